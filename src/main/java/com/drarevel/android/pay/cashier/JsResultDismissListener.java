/*
 * Lets a dialog button cancel a WebView JavaScript dialog. create ties the listener to one
 * JsResult, and onClick cancels it without looking at the dialog or the button index, so a
 * JavaScript confirm waiting on it sees a negative answer.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog button listener that hands its JsResult to
 * a cancel.
 */
public final class JsResultDismissListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Fixed at construction, so any button using this listener cancels this same result.
     */
    private final JsResult result;

    public JsResultDismissListener(JsResult result) {
        this.result = result;
    }

    public static DialogInterface.OnClickListener create(JsResult result) {
        // On the patched path, the returned listener comes from the patch and no instance is made
        // here.
        if (PatchProxy.isSupport(new Object[]{result}, null, changeRedirect, true, "6de8e4b26b10775bc7510dc19dff6534", 4611686018427387904L, new Class[]{JsResult.class}, DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{result}, null, changeRedirect, true, "6de8e4b26b10775bc7510dc19dff6534", new Class[]{JsResult.class}, DialogInterface.OnClickListener.class);
        }
        return new JsResultDismissListener(result);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A patched onClick replaces the whole body; returning here keeps the cancel from also
        // running on the same JsResult.
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "8cbb1ac2afde41bde1b5116ca39a2756", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "8cbb1ac2afde41bde1b5116ca39a2756", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Calling cancel rather than confirm is the only difference from JsResultConfirmListener.
        this.result.cancel();
    }
}
