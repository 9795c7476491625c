/*
 * Confirms a WebView JavaScript prompt with the text typed into an EditText when the bound dialog
 * button is clicked. create pairs one JsPromptResult with the EditText that collects the answer.
 * onClick reads the field at click time rather than at creation, so the page receives the edits
 * made while the dialog is open.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class JsPromptConfirmListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final JsPromptResult result;
    /**
     * Read only inside onClick, where its current content converted with toString becomes the
     * prompt's answer. An empty field confirms with an empty string.
     */
    private final EditText editText;

    public JsPromptConfirmListener(JsPromptResult result, EditText editText) {
        this.result = result;
        this.editText = editText;
    }

    public static DialogInterface.OnClickListener create(JsPromptResult result, EditText editText) {
        // With a patch installed, the returned listener comes from the patch rather than from this
        // constructor.
        if (PatchProxy.isSupport(new Object[]{result, editText}, null, changeRedirect, true, "937a86b9033a3b2aa7530c14e1e33e28", 4611686018427387904L, new Class[]{JsPromptResult.class, EditText.class}, DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{result, editText}, null, changeRedirect, true, "937a86b9033a3b2aa7530c14e1e33e28", new Class[]{JsPromptResult.class, EditText.class}, DialogInterface.OnClickListener.class);
        }
        return new JsPromptConfirmListener(result, editText);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A patched onClick replaces the whole body; returning here keeps the confirm from also
        // running on the same JsPromptResult.
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "aa66a57670c226c0d23743d2516f11df", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "aa66a57670c226c0d23743d2516f11df", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.result.confirm(this.editText.getText().toString());
    }
}
