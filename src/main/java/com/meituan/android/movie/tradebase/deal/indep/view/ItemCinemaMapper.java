/*
 * Maps each tap on a whole CinemaItemView row to the cinema the row currently holds. It is used in
 * observePayment after the 400 ms throttle. It reads the view's field at tap time instead of
 * copying the cinema when created, so recycled rows report their rebound data.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemCinemaMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every call, so this view must stay non-null for getCinema to dereference it.
     */
    private final CinemaItemView cinemaItemView;

    /**
     * Static factory; a patch found by PatchProxy may return a different mapper instead.
     */
    public static rx.functions.Func1 create(CinemaItemView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
                "328965a04420abcf75cdedfccaa4ade2", 4611686018427387904L, new Class[]{CinemaItemView.class},
                rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
                    "328965a04420abcf75cdedfccaa4ade2", new Class[]{CinemaItemView.class}, rx.functions.Func1.class);
        }
        return new ItemCinemaMapper(view);
    }

    public ItemCinemaMapper(CinemaItemView cinemaItemView) {
        this.cinemaItemView = cinemaItemView;
    }

    @Override
    public Object call(Object click) {
        if (PatchProxy.isSupport(new Object[]{click}, this, changeQuickRedirect, false,
                "e8a9de6dfef90f52b59a3f12bed99141", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{click}, this, changeQuickRedirect, false,
                    "e8a9de6dfef90f52b59a3f12bed99141", new Class[]{Object.class}, Object.class);
        }
        // click must be null or a Void; the cast throws ClassCastException otherwise.
        return CinemaItemView.getCinema(cinemaItemView, (Void) click);
    }
}
