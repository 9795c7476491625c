/*
 * Maps an RxJava value through MovieBIndCouponBlock.delegateCheckResult: the input is cast to
 * MovieBIndCouponBlock.Result, and whatever that method returns becomes the output. The class
 * holds no state, so the static initializer makes one instance, which getInstance shares. The
 * initializer and each method first let PatchProxy redirect the call through quickRedirect.
 */
package com.calrevex.trade.toolbox;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Func that hands a MovieBIndCouponBlock.Result to MovieBIndCouponBlock.checkResult.
 */
public final class CouponResultFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set only by the static block's normal branch. If that block is redirected, instance stays
     * null, and getInstance returns null unless it is redirected too.
     */
    private static CouponResultFunc instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "8cd4d83f64f22a55b83cbe53e5800801", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "8cd4d83f64f22a55b83cbe53e5800801", new Class[0], Void.TYPE);
        } else {
            instance = new CouponResultFunc();
        }
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "8b108665a28cd2da14987f38dc0362d2", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "8b108665a28cd2da14987f38dc0362d2", new Class[0], Func1.class);
        } else {
            return instance;
        }
    }

    @Override
    public Object call(Object input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, quickRedirect, false, "b1a9a41d00657c3591004349b2630e8d", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{input}, this, quickRedirect, false, "b1a9a41d00657c3591004349b2630e8d", new Class[]{Object.class}, Object.class);
        } else {
            return MovieBIndCouponBlock.delegateCheckResult((MovieBIndCouponBlock.Result) input);
        }
    }
}
