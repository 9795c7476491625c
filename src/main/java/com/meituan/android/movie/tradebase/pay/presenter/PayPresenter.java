/*
 * Presenter for the pay screen. Once it is bound to a PayView, it holds a subscription to the
 * view's dealSelect stream, registered through addSubscription from the PresenterHolder base.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.pay.PayView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 支付界面的presenter
 */
public class PayPresenter extends PresenterHolder<PayView> {

    public static ChangeQuickRedirect patchRedirect60;
    public PayPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect60, false, "c650b29c592381248a6e82fea2040102", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect60, false, "c650b29c592381248a6e82fea2040102", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void setPresenter(PayView payView) {
        if (PatchProxy.isSupport(new Object[]{payView}, this, patchRedirect60, false, "21726d878ce3753d142a0c3dc4874047", 4611686018427387904L, new Class[]{PayView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payView}, this, patchRedirect60, false, "21726d878ce3753d142a0c3dc4874047", new Class[]{PayView.class}, Void.TYPE);
        } else {
            // Binding through super first attaches the view before dealSelect is subscribed;
            // retry() then resubscribes after every error without limit, so failures of that
            // stream never reach the empty error action.
            super.setPresenter(payView);
            // 订阅界面事件流，结果与错误均忽略
            addSubscription(payView.dealSelect().retry().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        }
    }
}
