/*
 * Delivers each CardBinCheckResultWrapper emitted by an RxJava stream to onCardBinCheckResult on
 * the CardBinCheckActivity captured by create. It calls that instance method directly rather than
 * going through a static helper on the activity.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.model.CardBinCheckResultWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CardBinWrapperAction implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final CardBinCheckActivity activity;

    public CardBinWrapperAction(CardBinCheckActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CardBinCheckActivity activity) {
        // A patched create returns its own Action1, so no CardBinWrapperAction is built on that
        // path.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "c8452a559fa3391febe698b4b29fdd74", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "c8452a559fa3391febe698b4b29fdd74", new Class[]{CardBinCheckActivity.class}, Action1.class);
        }
        return new CardBinWrapperAction(activity);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeRedirect, false, "471c09f6a0952dc4b30b59ecadcda6c8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeRedirect, false, "471c09f6a0952dc4b30b59ecadcda6c8", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast demands a CardBinCheckResultWrapper, and any other emitted type raises
        // ClassCastException. The activity is reached only after the patch check declines.
        this.activity.onCardBinCheckResult((CardBinCheckResultWrapper) o);
    }
}
