/*
 * Turns a SeatInfoRequest into the seat-info Observable for loadSeatInfo's flatMap; because that
 * pipeline subscribes on the io scheduler, this call and the service request run off the main
 * thread.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatInfoRequestFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Supplies the seatService used by fetchSeatInfo.
     */
    private final SeatPresenter presenter;

    public SeatInfoRequestFunc(SeatPresenter seatPresenter) {
        presenter = seatPresenter;
    }

    public static rx.functions.Func1 create(SeatPresenter presenter) {
        // When a patch applies to create, its Func1 is returned in place of a new instance.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "b2a93e87db4d02e681f249da49b4e42c", 4611686018427387904L, new Class[]{SeatPresenter.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "b2a93e87db4d02e681f249da49b4e42c", new Class[]{SeatPresenter.class}, rx.functions.Func1.class);
        }
        return new SeatInfoRequestFunc(presenter);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "e58974460986105fd94e601b792d7aab", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "e58974460986105fd94e601b792d7aab", new Class[]{Object.class}, Object.class);
        }
        // The request is passed by reference and its fields are read later on the io thread, so
        // the caller must finish filling them before loadSeatInfo.
        return SeatPresenter.fetchSeatInfo(presenter, (SeatPresenter.SeatInfoRequest) obj);
    }
}
