/*
 * First mapping step of the refund click stream built in DealOrderCouponsView.refundClicks. create
 * binds each instance to one view. call turns every click item into that view's pageInfo by
 * delegating to DealOrderCouponsView.pageInfoOf. The value is read on each click rather than when
 * the stream is built, so later setData calls are reflected. The result may be null, and
 * PageInfoNonNullFunc filters that out in the next step.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class OrderPageInfoFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final DealOrderCouponsView owner;

    public OrderPageInfoFunc(DealOrderCouponsView owner) {
        this.owner = owner;
    }

    public static Func1 create(DealOrderCouponsView owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, patchRedirect, true,
                "286b9a70a86f00d6c0b575d1778fd366", 4611686018427387904L,
                new Class[]{DealOrderCouponsView.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{owner}, null,
                    patchRedirect, true, "286b9a70a86f00d6c0b575d1778fd366",
                    new Class[]{DealOrderCouponsView.class},
                    Func1.class);
        }
        return new OrderPageInfoFunc(owner);
    }

    @Override
    public Object call(Object aVoid) {
        if (PatchProxy.isSupport(new Object[] { aVoid }, this, patchRedirect, false,
                "c853b7a2fe55912ec65a6cb49d9db8c7", 4611686018427387904L,
                new Class[] { Object.class }, Object.class)) {
            return  PatchProxy.accessDispatch(new Object[] { aVoid }, this,
                    patchRedirect, false, "c853b7a2fe55912ec65a6cb49d9db8c7",
                    new Class[] { Object.class }, Object.class);
        }
        // The input is cast to Void and then ignored by pageInfoOf; only the arrival of a click
        // matters.
        return DealOrderCouponsView.pageInfoOf(owner, (Void) aVoid);
    }
}
