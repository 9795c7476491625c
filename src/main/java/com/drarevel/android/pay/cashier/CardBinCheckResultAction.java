/*
 * Adapts CardBinCheckActivity to an RxJava Action1 callback. Each emitted value is cast to
 * CardBinCheckActivity.CheckResult and passed to the static finishOnPayResult, together with the
 * activity captured at creation.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CardBinCheckResultAction implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Fixed at construction. Every call on this action reaches this same activity, which stays
     * referenced for as long as the action is.
     */
    private final CardBinCheckActivity activity;

    public CardBinCheckResultAction(CardBinCheckActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CardBinCheckActivity activity) {
        // When a patch is installed for create, the patch builds the returned Action1 and no
        // instance is made here.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "fb82614760f694a7015d54c51c667d68", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "fb82614760f694a7015d54c51c667d68", new Class[]{CardBinCheckActivity.class}, Action1.class);
        }
        return new CardBinCheckResultAction(activity);
    }

    @Override
    public void call(Object o) {
        // A patched call replaces the whole body, and the return stops finishOnPayResult from also
        // running.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeRedirect, false, "59a4c624d241af4d6bcdc0643a3e3f8c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeRedirect, false, "59a4c624d241af4d6bcdc0643a3e3f8c", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast throws ClassCastException if the stream emits anything other than a
        // CheckResult.
        CardBinCheckActivity.finishOnPayResult(this.activity, (CardBinCheckActivity.CheckResult) o);
    }
}
