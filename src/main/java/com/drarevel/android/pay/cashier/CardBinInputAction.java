/*
 * Turns each String emitted by an RxJava stream into a call to
 * CardBinCheckActivity.showSubmittingDialog for the activity captured at creation. The action
 * holds no other state.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CardBinInputAction implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final CardBinCheckActivity activity;

    public CardBinInputAction(CardBinCheckActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CardBinCheckActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "8e91f1638a059a1b2e5858cc6a26c686", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "8e91f1638a059a1b2e5858cc6a26c686", new Class[]{CardBinCheckActivity.class}, Action1.class);
        }
        return new CardBinInputAction(activity);
    }

    @Override
    public void call(Object o) {
        // A patched call runs instead of the body, and the return stops the original
        // showSubmittingDialog call from running as well.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeRedirect, false, "90178b3fcad9a19e7f95023b082ce40d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeRedirect, false, "90178b3fcad9a19e7f95023b082ce40d", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The activity is passed explicitly because showSubmittingDialog is static. The cast
        // requires the emitted value to be a String, and a null passes through the cast unchanged.
        CardBinCheckActivity.showSubmittingDialog(this.activity, (String) o);
    }
}
