/*
 * Routes each PayInfo emitted on an Rx stream to PayPresenter.openRouteFromResult, passing the
 * held presenter as the first argument; create builds one new wrapper per call.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayIntentResultCallG implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Unlike the sibling wrappers, this presenter reaches the callee without a cast, so any
     * PayPresenter works here.
     */
    private final PayPresenter presenter;

    public PayIntentResultCallG(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Action1 create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "afc6d9a85a5ae45785856ee8e826889e", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "afc6d9a85a5ae45785856ee8e826889e", new Class[]{PayPresenter.class}, rx.functions.Action1.class) : new PayIntentResultCallG(payPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "6736dc88edfb335c7c0b5871b6ca7cbb", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "6736dc88edfb335c7c0b5871b6ca7cbb", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The PayInfo cast is the only type check on this path; an item of another type throws
            // ClassCastException before openRouteFromResult runs.
            PayPresenter.openRouteFromResult(this.presenter, (PayInfo) obj);
        }
    }
}
