/*
 * Adapts an RxJava error callback. create wraps a MovieBIndCouponBlock, and each call casts the
 * emitted object to Throwable and passes it, with that block, to
 * MovieBIndCouponBlock.delegateError. Every method first asks PatchProxy whether the static
 * quickRedirect takes over the call, and the normal body runs only if it does not.
 */
package com.calrevex.trade.toolbox;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Action that hands a Throwable to MovieBIndCouponBlock.delegateError.
 */
public final class CouponErrorAction implements Action1 {
    /**
     * Shared by every instance. When PatchProxy.isSupport accepts it for a method's signature,
     * accessDispatch runs in place of that method's body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final MovieBIndCouponBlock couponBlock;

    public CouponErrorAction(MovieBIndCouponBlock couponBlock) {
        this.couponBlock = couponBlock;
    }

    public static Action1 create(MovieBIndCouponBlock couponBlock) {
        if (PatchProxy.isSupport(new Object[]{couponBlock}, null, quickRedirect, true, "82576193c25894d29c07eb33c2004536", 4611686018427387904L, new Class[]{MovieBIndCouponBlock.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{couponBlock}, null, quickRedirect, true, "82576193c25894d29c07eb33c2004536", new Class[]{MovieBIndCouponBlock.class}, Action1.class);
        } else {
            return new CouponErrorAction(couponBlock);
        }
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "09297ea4f2c693ce1fbc0535fdf8f87c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "09297ea4f2c693ce1fbc0535fdf8f87c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a Throwable fails the cast with ClassCastException before
            // delegateError is reached.
            MovieBIndCouponBlock.delegateError(couponBlock, (Throwable) o);
        }
    }
}
