/*
 * Binds one DealSelectionDialog to its static cancel handler so the handler can serve as an Rx map
 * step. create builds the function, and call passes each item with the bound dialog to
 * DealSelectionDialog.onCancelClicked. Both steps check PatchProxy before taking the default path.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wraps DealSelectionDialog.onCancelClicked as an rx.functions.Func1, so its return value becomes the
 * mapped value.
 */
public final class CancelClickFunc implements rx.functions.Func1 {
    /**
     * Redirect read by the PatchProxy checks in create and call.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the dialog given to the constructor, and it is passed as the first argument on every
     * call.
     */
    private final DealSelectionDialog payInfo;

    public CancelClickFunc(DealSelectionDialog dealSelectionDialog) {
        this.payInfo = dealSelectionDialog;
    }

    public static rx.functions.Func1 create(DealSelectionDialog dealSelectionDialog) {
        // Factory. An installed Robust patch can supply a different instance.
        return PatchProxy.isSupport(new Object[]{dealSelectionDialog}, null, patchRedirect, true, "ebc716ae78f3859cd22edd05b521f6e8", 4611686018427387904L, new Class[]{DealSelectionDialog.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{dealSelectionDialog}, null, patchRedirect, true, "ebc716ae78f3859cd22edd05b521f6e8", new Class[]{DealSelectionDialog.class}, rx.functions.Func1.class) : new CancelClickFunc(dealSelectionDialog);
    }

    /**
     * Since the input is cast to Void, the stream mapped through this function must emit null
     * items. Any other object throws ClassCastException.
     */
    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // If a Robust patch exists, its result replaces the cancel handler's result. Otherwise the
        // input must be Void.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "920f7ef8ffd0a2172a23fe2f2fbf066a", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "920f7ef8ffd0a2172a23fe2f2fbf066a", new Class[]{Object.class}, Object.class) : DealSelectionDialog.onCancelClicked(this.payInfo, (Void) obj);
    }
}
