/*
 * Wraps a PayPresenter as an Action1 whose call forwards each PayInfo to the static
 * MoviePayActivity.showConfirmLoading, unless a Robust patch replaces it. Because the action
 * returns nothing, any stream it is attached to keeps emitting its original items.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Side-effect action that calls showConfirmLoading with each PayInfo and leaves the stream unchanged.
 */
public final class PayLoadingAction implements rx.functions.Action1 {

    /**
     * Static and shared by every instance and the factory. When a patch matches a hashed
     * signature, that patch runs instead of the local code.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This must really be a MoviePayActivity, because call casts it before showing the loading
     * state.
     */
    private final PayPresenter presenter;

    public PayLoadingAction(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Action1 create(PayPresenter payPresenter) {
        // When a patch claims this factory, the patch supplies the returned Action1, and no
        // PayLoadingAction is built.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "46993552b0833c2dfd5572d68d4f439b", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "46993552b0833c2dfd5572d68d4f439b", new Class[]{PayPresenter.class}, rx.functions.Action1.class) : new PayLoadingAction(payPresenter);
    }

    @Override
    public final void call(Object value) {
        // When a patch claims call, showConfirmLoading is not run locally.
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "bc848795e60b116988ed30ebdfc3a49f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "bc848795e60b116988ed30ebdfc3a49f", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Two casts happen here. A presenter that is not a MoviePayActivity, or an item that
            // is not a PayInfo, throws ClassCastException, while a null item passes through.
            MoviePayActivity.showConfirmLoading((MoviePayActivity) this.presenter, (PayInfo) value);
        }
    }
}
