/*
 * Answers a WebView JavaScript prompt with a cancel when a dialog button bound to this listener is
 * pressed. create pairs the listener with one JsPromptResult, and onClick cancels that result
 * whichever button or dialog triggered it, so the page's prompt call gets no text back.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class JsPromptCancelListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Held for the life of the listener. onClick ignores its dialog and which arguments, so every
     * button wired to this listener cancels this same result.
     */
    private final JsPromptResult result;

    public JsPromptCancelListener(JsPromptResult result) {
        this.result = result;
    }

    public static DialogInterface.OnClickListener create(JsPromptResult result) {
        // When a patch is installed, create returns whatever listener the patch builds.
        if (PatchProxy.isSupport(new Object[]{result}, null, changeRedirect, true, "000cf49cc9157ae2b83e9c3a6bf23acc", 4611686018427387904L, new Class[]{JsPromptResult.class}, DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{result}, null, changeRedirect, true, "000cf49cc9157ae2b83e9c3a6bf23acc", new Class[]{JsPromptResult.class}, DialogInterface.OnClickListener.class);
        }
        return new JsPromptCancelListener(result);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A patched onClick replaces the whole body; returning here keeps the cancel from also
        // running on the same JsPromptResult.
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "71d98137e2dfa6e774bba1dc7013a3f2", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "71d98137e2dfa6e774bba1dc7013a3f2", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.result.cancel();
    }
}
