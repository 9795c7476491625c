/*
 * Forwards errors from an RxJava stream to the CardBinCheckActivity given to create by calling its
 * instance method onCardBinCheckError with each Throwable. The activity reference is fixed for the
 * action's lifetime.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CardBinErrorAction implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final CardBinCheckActivity activity;

    public CardBinErrorAction(CardBinCheckActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CardBinCheckActivity activity) {
        // If a patch is installed for create, its result is returned and the constructor is never
        // reached.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "63275b224ac5bc30e93f82ba76e6ad80", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "63275b224ac5bc30e93f82ba76e6ad80", new Class[]{CardBinCheckActivity.class}, Action1.class);
        }
        return new CardBinErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeRedirect, false, "f9b741fdb892d00d8c251893327507c2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeRedirect, false, "f9b741fdb892d00d8c251893327507c2", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast assumes the stream emits only Throwable values here. Anything else raises
        // ClassCastException before the activity sees it.
        this.activity.onCardBinCheckError((Throwable) o);
    }
}
