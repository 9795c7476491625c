/*
 * Action1 for error callbacks: each emitted Throwable is passed, with the stored presenter, to the
 * static OrderDetailPresenter.onDealsError. create wraps a presenter in a new instance. create and
 * call consult PatchProxy first and run dispatched code instead when it reports support.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class RetryErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public RetryErrorAction(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Action1 create(OrderDetailPresenter orderDetailPresenter) {
        return PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "ec41cc2575d516a0e1c53a8c99e382d8", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "ec41cc2575d516a0e1c53a8c99e382d8", new Class[]{OrderDetailPresenter.class}, Action1.class) : new RetryErrorAction(orderDetailPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c4c8a5a903d7ec72f10328f5837a4414", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c4c8a5a903d7ec72f10328f5837a4414", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Taking a Throwable fits an onError slot; a non-Throwable emission throws
            // ClassCastException here.
            OrderDetailPresenter.onDealsError(this.presenter, (Throwable) obj);
        }
    }
}
