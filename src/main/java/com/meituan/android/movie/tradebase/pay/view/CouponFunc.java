/*
 * Rx mapping function that turns a click event into the coupon of the AbstractDiscountView it was
 * created for; couponSelect applies it after its throttling step.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CouponFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The row whose stored coupon each call returns.
     */
    private final AbstractDiscountView owner;

    public CouponFunc(AbstractDiscountView abstractDiscountView) {
        this.owner = abstractDiscountView;
    }

    /**
     * Builds a new instance per call unless a PatchProxy redirect supplies one.
     */
    public static Func1 create(AbstractDiscountView abstractDiscountView) {
        return PatchProxy.isSupport(new Object[]{abstractDiscountView}, null, patchRedirect, true, "7f22ca872af581c762f5eb2e2761879e", 4611686018427387904L, new Class[]{AbstractDiscountView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{abstractDiscountView}, null, patchRedirect, true, "7f22ca872af581c762f5eb2e2761879e", new Class[]{AbstractDiscountView.class}, Func1.class) : new CouponFunc(abstractDiscountView);
    }

    @Override
    public Object call(Object obj) {
        // The input is cast to Void, as click events carry no value; a non-null value of another
        // type would throw ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "5c90208d676b15682578b1297fdb20de", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "5c90208d676b15682578b1297fdb20de", new Class[]{Object.class}, Object.class) : AbstractDiscountView.getCoupon(this.owner, (Void) obj);
    }
}
