/*
 * Wraps a SeatPresenter in an RxJava Action1 so that each emitted value is passed, together with
 * that presenter, to the static SeatPresenter.showSeatInfo. create builds the wrapper once, and
 * call then runs once per emission, always against the same presenter.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Success callback for loadSeatInfo. It runs on the main thread because of observeOn, and it hands
 * the loaded seat info to the presenter's showSeatInfo helper.
 */
public final class ShowSeatInfoAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once at construction and never replaced; it is not checked for null, so a null presenter
     * reaches showSeatInfo as it is.
     */
    private final SeatPresenter presenter;

    public ShowSeatInfoAction(SeatPresenter seatPresenter) {
        presenter = seatPresenter;
    }

    /**
     * Static factory that gives the same result as the constructor unless a patch supplies the
     * action through PatchProxy.
     */
    public static rx.functions.Action1 create(SeatPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "3ee57868ac8af5e794cfcc45d8a01252", 4611686018427387904L, new Class[]{SeatPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "3ee57868ac8af5e794cfcc45d8a01252", new Class[]{SeatPresenter.class}, rx.functions.Action1.class);
        }
        return new ShowSeatInfoAction(presenter);
    }

    @Override
    public void call(Object obj) {
        // When a patch handles call, the forwarding below is skipped entirely.
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "d6c475d220d2f11cbe4ce4d400623912", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "d6c475d220d2f11cbe4ce4d400623912", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The value must be a MovieSeatInfo, otherwise the cast throws and the subscriber's error
        // path takes over.
        SeatPresenter.showSeatInfo(presenter, (MovieSeatInfo) obj);
    }
}
