/*
 * Bridges an RxJava onNext callback to MovieBIndCouponBlock.delegatePerformBind. create captures
 * the block, and call casts each emitted value to String and hands both to that static method. As
 * in the other wrappers, each method first lets PatchProxy run a redirected version through
 * quickRedirect and skips its own body when it does.
 */
package com.calrevex.trade.toolbox;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Action that hands a String to MovieBIndCouponBlock.delegatePerformBind.
 */
public final class CouponStringAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The block every call is forwarded to. It is fixed at construction, so one action serves one
     * block.
     */
    private final MovieBIndCouponBlock couponBlock;

    public CouponStringAction(MovieBIndCouponBlock couponBlock) {
        this.couponBlock = couponBlock;
    }

    public static Action1 create(MovieBIndCouponBlock couponBlock) {
        if (PatchProxy.isSupport(new Object[]{couponBlock}, null, quickRedirect, true, "30fbd9cf80af5b072b1a09e209f55e4d", 4611686018427387904L, new Class[]{MovieBIndCouponBlock.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{couponBlock}, null, quickRedirect, true, "30fbd9cf80af5b072b1a09e209f55e4d", new Class[]{MovieBIndCouponBlock.class}, Action1.class);
        } else {
            return new CouponStringAction(couponBlock);
        }
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "14b05e4cf9fff168375c020dcf7324c9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "14b05e4cf9fff168375c020dcf7324c9", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Null passes the String cast unchanged; any other value that is not a String throws
            // ClassCastException.
            MovieBIndCouponBlock.delegatePerformBind(couponBlock, (String) o);
        }
    }
}
