/*
 * Passes each value an RxJava stream emits, without a cast, to
 * MovieBIndCouponBlock.delegateSuccess together with the block captured by create. Like the
 * sibling wrappers, the factory and call each check PatchProxy first and return early through
 * accessDispatch when quickRedirect handles them.
 */
package com.calrevex.trade.toolbox;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Action that hands its value to MovieBIndCouponBlock.delegateSuccess.
 */
public final class CouponVoidAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once in the constructor and reused by every call.
     */
    private final MovieBIndCouponBlock couponBlock;

    public CouponVoidAction(MovieBIndCouponBlock couponBlock) {
        this.couponBlock = couponBlock;
    }

    public static Action1 create(MovieBIndCouponBlock couponBlock) {
        if (PatchProxy.isSupport(new Object[]{couponBlock}, null, quickRedirect, true, "eb3781b3eadfbd07151b3ab94a5ed8a0", 4611686018427387904L, new Class[]{MovieBIndCouponBlock.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{couponBlock}, null, quickRedirect, true, "eb3781b3eadfbd07151b3ab94a5ed8a0", new Class[]{MovieBIndCouponBlock.class}, Action1.class);
        } else {
            return new CouponVoidAction(couponBlock);
        }
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "f9bf76e67fbebfea13b4eeabe84530cc", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "f9bf76e67fbebfea13b4eeabe84530cc", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Unlike the other actions, no cast is done here, so any value, including null,
            // reaches delegateSuccess as it is.
            MovieBIndCouponBlock.delegateSuccess(couponBlock, o);
        }
    }
}
