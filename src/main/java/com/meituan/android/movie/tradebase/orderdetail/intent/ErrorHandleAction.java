/*
 * Sends each Throwable delivered by an RxJava stream to OrderDetailPresenter.onQuestionError,
 * passing the presenter given at creation. Instances come from create, one per call unless
 * patched, and hold no state other than that presenter.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ErrorHandleAction implements Action1 {
    /**
     * Patch hook read by PatchProxy at the start of every method here; a supported patch returns
     * early and bypasses the original body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public ErrorHandleAction(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Action1 create(OrderDetailPresenter orderDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "9063f5c6e5ef49921a9ed587af3de7aa", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "9063f5c6e5ef49921a9ed587af3de7aa", new Class[]{OrderDetailPresenter.class}, Action1.class);
        }
        return new ErrorHandleAction(orderDetailPresenter);
    }

    /**
     * Non-Throwable input throws ClassCastException at the cast, and null reaches onQuestionError
     * as null.
     */
    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "4173568df1b1f6bd7f0168f8393ccd6a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "4173568df1b1f6bd7f0168f8393ccd6a", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        OrderDetailPresenter.onQuestionError(this.presenter, (Throwable) obj);
    }
}
