/*
 * Routes each Throwable from an RxJava stream to the held presenter's onCheckEndorseError, so it
 * can serve as an error callback. create returns a new instance bound to one presenter, and call
 * does nothing beyond forwarding its argument.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    /**
     * Each method consults this first; when a patch is supported, it runs through accessDispatch
     * and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public ErrorAction(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Action1 create(OrderDetailPresenter orderDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "6c660ab231dd7b4be1616fa3ed884435", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "6c660ab231dd7b4be1616fa3ed884435", new Class[]{OrderDetailPresenter.class}, Action1.class);
        }
        return new ErrorAction(orderDetailPresenter);
    }

    /**
     * The argument is cast to Throwable, so only an error value may arrive here; any other type
     * throws ClassCastException inside the callback.
     */
    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b1d29379baf762d753cb5911162fee8f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b1d29379baf762d753cb5911162fee8f", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        OrderDetailPresenter.onCheckEndorseError(this.presenter, (Throwable) obj);
    }
}
