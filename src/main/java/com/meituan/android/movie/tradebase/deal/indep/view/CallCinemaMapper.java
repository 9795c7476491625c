/*
 * Maps each tap on a CinemaItemView's call button to the cinema that view holds at the moment of
 * the tap. CinemaItemView.observeCancel builds one mapper per view and uses it inside map() after
 * the 400 ms throttle. The tap value is only cast, so the result depends solely on the view's
 * current cinema field.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CallCinemaMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view whose cinema field is read on every call, not a snapshot taken at creation, so a
     * rebound view yields its new cinema.
     */
    private final CinemaItemView cinemaItemView;

    public static rx.functions.Func1 create(CinemaItemView view) {
        // Static factory; when PatchProxy reports a patch for this method, the patched result is
        // returned instead of a new mapper.
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
                "7617d7361bea1c5b76e07b3a24cd1f59", 4611686018427387904L, new Class[]{CinemaItemView.class},
                rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
                    "7617d7361bea1c5b76e07b3a24cd1f59", new Class[]{CinemaItemView.class}, rx.functions.Func1.class);
        }
        return new CallCinemaMapper(view);
    }

    public CallCinemaMapper(CinemaItemView cinemaItemView) {
        this.cinemaItemView = cinemaItemView;
    }

    @Override
    public Object call(Object click) {
        if (PatchProxy.isSupport(new Object[]{click}, this, changeQuickRedirect, false,
                "4127c131225e59e40c345fbb43657a06", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{click}, this, changeQuickRedirect, false,
                    "4127c131225e59e40c345fbb43657a06", new Class[]{Object.class}, Object.class);
        }
        // The cast throws ClassCastException unless click is null or a Void.
        return CinemaItemView.getCinemaOnTap(cinemaItemView, (Void) click);
    }
}
