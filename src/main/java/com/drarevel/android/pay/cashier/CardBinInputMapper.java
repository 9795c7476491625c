/*
 * Maps each emitted String to the result of CardBinCheckActivity.submitCardBin for the activity
 * captured by create. Whatever that method returns becomes the mapped value in the RxJava chain.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CardBinInputMapper implements Func1 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Fixed at construction, so every call submits against this same activity.
     */
    private final CardBinCheckActivity activity;

    public CardBinInputMapper(CardBinCheckActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(CardBinCheckActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "2de40da9d5f09750839ab1198bfee119", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "2de40da9d5f09750839ab1198bfee119", new Class[]{CardBinCheckActivity.class}, Func1.class);
        }
        return new CardBinInputMapper(activity);
    }

    @Override
    public Object call(Object o) {
        // The check is negated: without a patch, the mapped value comes straight from
        // submitCardBin, and otherwise the patch's return value is used.
        if (!PatchProxy.isSupport(new Object[]{o}, this, changeRedirect, false, "9f3fa10108e1849d2da31e6916c893e9", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return CardBinCheckActivity.submitCardBin(this.activity, (String) o);
        }
        return PatchProxy.accessDispatch(new Object[]{o}, this, changeRedirect, false, "9f3fa10108e1849d2da31e6916c893e9", new Class[]{Object.class}, Object.class);
    }
}
