/*
 * Binds a BaseDialog button to the static onGoPayClick of YPShowConfirmOrderActivity, together
 * with an order wrapper. lambdaFactory$ takes the activity and wrapper and returns either a
 * PatchProxy-provided listener or a new instance holding both. Unless PatchProxy takes the click,
 * onClick forwards them, plus the click object, to onGoPayClick. Both fields are final, so one
 * listener always pairs the same activity with the same wrapper.
 */
package com.calbefen.activity;

import com.calbefen.model.show.MYShowOrderWrapper;
import com.calbefen.view.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog button listener that carries the order wrapper captured when it was created. A click
 * always acts on that snapshot, not on any later order.
 */
public final class GoPayClickListener implements BaseDialog.OnButtonClickListener {
    /**
     * Shared static value that the factory and every instance check before running their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPShowConfirmOrderActivity activity;
    /**
     * Only the reference is held, so any changes made to this wrapper object after creation are
     * visible when the click is forwarded.
     */
    private final MYShowOrderWrapper wrapper;

    /**
     * The wrapper is stored as given, and a null wrapper is accepted and forwarded.
     */
    public GoPayClickListener(YPShowConfirmOrderActivity activity, MYShowOrderWrapper wrapper) {
        this.activity = activity;
        this.wrapper = wrapper;
    }

    public static BaseDialog.OnButtonClickListener lambdaFactory$(YPShowConfirmOrderActivity activity, MYShowOrderWrapper wrapper) {
        // Both the activity and the wrapper go to PatchProxy, so a patched route sees the same
        // order.
        if (PatchProxy.isSupport(new Object[]{activity, wrapper}, null, changeQuickRedirect, true, "438538aa50bc49caa916a8685a4bec27", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class, MYShowOrderWrapper.class}, BaseDialog.OnButtonClickListener.class)) {
            return (BaseDialog.OnButtonClickListener) PatchProxy.accessDispatch(new Object[]{activity, wrapper}, null, changeQuickRedirect, true, "438538aa50bc49caa916a8685a4bec27", new Class[]{YPShowConfirmOrderActivity.class, MYShowOrderWrapper.class}, BaseDialog.OnButtonClickListener.class);
        }
        // Default path, where both values are stored unchecked.
        return new GoPayClickListener(activity, wrapper);
    }

    @Override // com.calbefen.view.dialog.BaseDialog.OnButtonClickListener
    public void onClick(Object dialog) {
        // When PatchProxy handles the click, the activity never receives the wrapper or the click
        // argument.
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "6db4e27abe5a1568933ba769a7a8b6f8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "6db4e27abe5a1568933ba769a7a8b6f8", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument order is the activity, then the captured wrapper, then the raw click
            // object, which is passed through without a cast.
            YPShowConfirmOrderActivity.onGoPayClick(this.activity, this.wrapper, dialog);
        }
    }
}
