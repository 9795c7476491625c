package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps a row-click event to the cinema bound to the row at the time of the click.
 */
public final class ItemCinemaMapper implements rx.functions.g {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CinemaItemView cinemaItemView;

    public static rx.functions.g create(CinemaItemView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
                "328965a04420abcf75cdedfccaa4ade2", 4611686018427387904L, new Class[]{CinemaItemView.class},
                rx.functions.g.class)) {
            return (rx.functions.g) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
                    "328965a04420abcf75cdedfccaa4ade2", new Class[]{CinemaItemView.class}, rx.functions.g.class);
        }
        return new ItemCinemaMapper(view);
    }

    public ItemCinemaMapper(CinemaItemView cinemaItemView) {
        this.cinemaItemView = cinemaItemView;
    }

    @Override
    public Object a(Object click) {
        if (PatchProxy.isSupport(new Object[]{click}, this, changeQuickRedirect, false,
                "e8a9de6dfef90f52b59a3f12bed99141", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{click}, this, changeQuickRedirect, false,
                    "e8a9de6dfef90f52b59a3f12bed99141", new Class[]{Object.class}, Object.class);
        }
        return CinemaItemView.getCinema(cinemaItemView, (Void) click);
    }
}
