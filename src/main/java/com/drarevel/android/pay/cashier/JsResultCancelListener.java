package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog button listener that hands its JsResult to
 * a confirm, so the alert's JsResult gets its answer from the
 * button press.
 */
public final class JsResultCancelListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final JsResult result;

    public JsResultCancelListener(JsResult result) {
        this.result = result;
    }

    public static DialogInterface.OnClickListener create(JsResult result) {
        // When a Robust patch is installed for this method, the patched factory supplies the
        // listener and the constructor below is never reached.
        if (PatchProxy.isSupport(new Object[]{result}, null, changeRedirect, true, "28074b54533f5c61547d217e7646b73c", 4611686018427387904L, new Class[]{JsResult.class}, DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{result}, null, changeRedirect, true, "28074b54533f5c61547d217e7646b73c", new Class[]{JsResult.class}, DialogInterface.OnClickListener.class);
        }
        return new JsResultCancelListener(result);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A patched onClick replaces the whole body; returning here keeps the confirm from also
        // running.
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "dd1a522d15991f6eaf0471fab72410a7", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "dd1a522d15991f6eaf0471fab72410a7", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.result.confirm();
    }
}
