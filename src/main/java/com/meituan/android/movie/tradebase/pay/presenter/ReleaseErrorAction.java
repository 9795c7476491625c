/*
 * Carries a failed deal-order release back into SeatOrderPayPresenter. create captures the
 * presenter and the ReleaseParams of the attempt, and call passes both with the Throwable to the
 * static onReleaseError. releaseDealOrder builds one of these per release as the error side of its
 * subscriber. PatchProxy is checked first in create and in call.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * 错误处理2
 */
public final class ReleaseErrorAction implements Action1 {

    /**
     * Static patch hook for both methods. A supported call skips the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The params of the release that failed. onReleaseError logs them with the error, so they show
     * which order id was involved.
     */
    private final SeatOrderPayPresenter.ReleaseParams listener;
    /**
     * Needed because onReleaseError is static. It re-subscribes the couponUse stream on this
     * presenter.
     */
    private final SeatOrderPayPresenter presenter;

    public ReleaseErrorAction(final SeatOrderPayPresenter presenter, final SeatOrderPayPresenter.ReleaseParams listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    /**
     * Factory used in place of the constructor; when a patch is installed for this signature, the
     * patched result is returned instead of a new instance.
     */
    public static Action1 create(final SeatOrderPayPresenter presenter, final SeatOrderPayPresenter.ReleaseParams data) {
        return PatchProxy.isSupport(new Object[]{presenter, data}, null, patchRedirect, true, "b18e7fc69ceb0a3416104f5fae710c21", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, SeatOrderPayPresenter.ReleaseParams.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter, data}, null, patchRedirect, true, "b18e7fc69ceb0a3416104f5fae710c21", new Class[]{SeatOrderPayPresenter.class, SeatOrderPayPresenter.ReleaseParams.class}, Action1.class) : new ReleaseErrorAction(presenter, data);
    }

    @Override
    public void call(final Object ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, patchRedirect, false, "631478af2d230ddbd555d89b898ce475", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ignored}, this, patchRedirect, false, "631478af2d230ddbd555d89b898ce475", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument is cast to Throwable, so this action must only be subscribed as an
            // error handler; any other value throws ClassCastException.
            SeatOrderPayPresenter.onReleaseError(presenter, listener, (Throwable) ignored);
        }
    }
}
