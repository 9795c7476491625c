/*
 * Turns a String from an RxJava stream into whatever MovieBIndCouponBlock.delegateObserveBind
 * returns for the captured block and that String, for use where a Func1 mapping is expected.
 * create builds one wrapper per block. Every method first offers the call to PatchProxy, and the
 * plain body runs only when no redirect through quickRedirect is supported.
 */
package com.calrevex.trade.toolbox;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Func that hands a String to MovieBIndCouponBlock.delegateObserveBind.
 */
public final class CouponStringFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final MovieBIndCouponBlock couponBlock;

    public CouponStringFunc(MovieBIndCouponBlock couponBlock) {
        this.couponBlock = couponBlock;
    }

    public static Func1 create(MovieBIndCouponBlock couponBlock) {
        if (PatchProxy.isSupport(new Object[]{couponBlock}, null, quickRedirect, true, "683775219d01565f0e2ffc33779e1f3d", 4611686018427387904L, new Class[]{MovieBIndCouponBlock.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{couponBlock}, null, quickRedirect, true, "683775219d01565f0e2ffc33779e1f3d", new Class[]{MovieBIndCouponBlock.class}, Func1.class);
        } else {
            return new CouponStringFunc(couponBlock);
        }
    }

    @Override
    public Object call(Object input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, quickRedirect, false, "212d3c8f981fdb345560619188e359e1", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{input}, this, quickRedirect, false, "212d3c8f981fdb345560619188e359e1", new Class[]{Object.class}, Object.class);
        } else {
            // The result is returned untyped, so the downstream consumer must expect whatever
            // delegateObserveBind yields.
            return MovieBIndCouponBlock.delegateObserveBind(couponBlock, (String) input);
        }
    }
}
