/*
 * Binds a CardBinCheckActivity and a CardBinCheckResultWrapper.CardBinCheckResult chosen at
 * creation. Each time an RxJava stream emits, the action passes both, plus the emitted value, to
 * CardBinCheckActivity.continueUnionPay. The emitted value is forwarded as a plain Object with no
 * cast, so checking its type is left to continueUnionPay.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.model.CardBinCheckResultWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CardBinResultAction implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final CardBinCheckActivity activity;
    /**
     * Captured once in create and reused unchanged for every emission, so repeated calls all see
     * the same check result.
     */
    private final CardBinCheckResultWrapper.CardBinCheckResult result;

    public CardBinResultAction(CardBinCheckActivity activity, CardBinCheckResultWrapper.CardBinCheckResult result) {
        this.activity = activity;
        this.result = result;
    }

    public static Action1 create(CardBinCheckActivity activity, CardBinCheckResultWrapper.CardBinCheckResult result) {
        // A patched create supplies the Action1 itself. Otherwise a fresh instance is built on
        // every call, each holding its own activity and result pair.
        if (PatchProxy.isSupport(new Object[]{activity, result}, null, changeRedirect, true, "5a7f1865a1854ba6c2d1c01b0e4e2cd9", 4611686018427387904L, new Class[]{CardBinCheckActivity.class, CardBinCheckResultWrapper.CardBinCheckResult.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity, result}, null, changeRedirect, true, "5a7f1865a1854ba6c2d1c01b0e4e2cd9", new Class[]{CardBinCheckActivity.class, CardBinCheckResultWrapper.CardBinCheckResult.class}, Action1.class);
        }
        return new CardBinResultAction(activity, result);
    }

    @Override
    public void call(Object o) {
        // A patched call replaces the body, and the return keeps continueUnionPay from also
        // running.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeRedirect, false, "9601334973250a6ae073cf25fd189dad", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeRedirect, false, "9601334973250a6ae073cf25fd189dad", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        CardBinCheckActivity.continueUnionPay(this.activity, this.result, o);
    }
}
