/*
 * Turns each OrderRequest emitted on an RxJava stream into a call to
 * SeatOrderPayPresenter.createOrderObservable for the presenter given to create. call has no
 * result, so nothing createOrderObservable may return is passed on. PayRequestMapper, by contrast,
 * returns createDealOrderSource's value for the stream to use.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayRequestAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect patchRedirect;
    private final SeatOrderPayPresenter presenter;

    public PayRequestAction(SeatOrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SeatOrderPayPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "49669ea000559c63f910086f06dcada3", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "49669ea000559c63f910086f06dcada3", new Class[]{SeatOrderPayPresenter.class}, rx.functions.Action1.class);
        } else {
            return new PayRequestAction(presenter);
        }
    }

    @Override
    public void call(Object request) {
        // A value of any type other than SeatOrderPayPresenter.OrderRequest fails the cast with
        // ClassCastException; under a PatchProxy redirect the presenter is not called at all.
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "9abfec7c98c72715c4e6bbc8e14aefb3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "9abfec7c98c72715c4e6bbc8e14aefb3", new Class[]{Object.class}, Void.TYPE);
        } else {
            SeatOrderPayPresenter.createOrderObservable(presenter, (SeatOrderPayPresenter.OrderRequest) request);
        }
    }
}
