/*
 * Lets a dialog button answer a WebView alert or confirm with a positive result. create binds one
 * JsResult, and onClick confirms it whatever dialog or button index is passed in, which releases
 * the page that was waiting on that JavaScript dialog.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog button listener that hands its JsResult to
 * a confirm.
 */
public final class JsResultConfirmListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * The single result this listener answers. It is fixed at construction and shared by every
     * click routed here.
     */
    private final JsResult result;

    public JsResultConfirmListener(JsResult result) {
        this.result = result;
    }

    public static DialogInterface.OnClickListener create(JsResult result) {
        // A patched create supplies the listener itself, so the constructor below is skipped.
        if (PatchProxy.isSupport(new Object[]{result}, null, changeRedirect, true, "41600c8c39f7995311e9c2b2824ae793", 4611686018427387904L, new Class[]{JsResult.class}, DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{result}, null, changeRedirect, true, "41600c8c39f7995311e9c2b2824ae793", new Class[]{JsResult.class}, DialogInterface.OnClickListener.class);
        }
        return new JsResultConfirmListener(result);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A patched onClick replaces the whole body; returning here keeps the confirm from also
        // running on the same JsResult.
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "e300308b47c05de2b1cd234cc72854be", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "e300308b47c05de2b1cd234cc72854be", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // which is not consulted, so binding this listener to several buttons would confirm the
        // result from each of them.
        this.result.confirm();
    }
}
