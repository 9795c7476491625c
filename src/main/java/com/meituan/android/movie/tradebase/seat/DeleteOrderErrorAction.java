/*
 * Adapts the error path of SeatPresenter.deleteOrder to RxJava: each instance keeps one presenter
 * and hands the failure, cast to Throwable, to SeatPresenter.onDeleteOrderError, which shows it
 * through showCancelError and logs it when a view is attached.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DeleteOrderErrorAction implements rx.functions.Action1 {

    /**
     * Passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final SeatPresenter presenter;

    public DeleteOrderErrorAction(SeatPresenter seatPresenter) {
        presenter = seatPresenter;
    }

    public static rx.functions.Action1 create(SeatPresenter presenter) {
        // create is static, so the check passes null as the receiver and true; when a patch
        // applies, its Action1 is returned instead of a new instance.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "c1ccb088d21302e2aaf24d9a69ad4a1f", 4611686018427387904L, new Class[]{SeatPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "c1ccb088d21302e2aaf24d9a69ad4a1f", new Class[]{SeatPresenter.class}, rx.functions.Action1.class);
        }
        return new DeleteOrderErrorAction(presenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "c386451e9f2eb17cd672fbe3fce033c2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "c386451e9f2eb17cd672fbe3fce033c2", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Receives the delete stream's error, so the raw Object is cast back to Throwable; any
        // other type throws ClassCastException.
        SeatPresenter.onDeleteOrderError(presenter, (Throwable) obj);
    }
}
