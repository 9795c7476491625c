package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps a call-button click event to the cinema bound to the row at the time of the click.
 */
public final class CallCinemaMapper implements rx.functions.g {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CinemaItemView cinemaItemView;

    public static rx.functions.g create(CinemaItemView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
                "7617d7361bea1c5b76e07b3a24cd1f59", 4611686018427387904L, new Class[]{CinemaItemView.class},
                rx.functions.g.class)) {
            return (rx.functions.g) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
                    "7617d7361bea1c5b76e07b3a24cd1f59", new Class[]{CinemaItemView.class}, rx.functions.g.class);
        }
        return new CallCinemaMapper(view);
    }

    public CallCinemaMapper(CinemaItemView cinemaItemView) {
        this.cinemaItemView = cinemaItemView;
    }

    @Override
    public Object a(Object click) {
        if (PatchProxy.isSupport(new Object[]{click}, this, changeQuickRedirect, false,
                "4127c131225e59e40c345fbb43657a06", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{click}, this, changeQuickRedirect, false,
                    "4127c131225e59e40c345fbb43657a06", new Class[]{Object.class}, Object.class);
        }
        return CinemaItemView.getCinemaOnTap(cinemaItemView, (Void) click);
    }
}
