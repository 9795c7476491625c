/*
 * Routes a dialog click to a WebPayActivity.PayWebViewClient, together with the SslError captured
 * when the listener was created. onClick hands the error, the clicked dialog and the button index
 * to the client's handleSslDialog, so the click's outcome is handled in the client rather than in
 * this class.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;
import android.net.http.SslError;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SslErrorClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final WebPayActivity.PayWebViewClient handler;
    /**
     * The error this dialog was built for. It is passed back unchanged, so handleSslDialog
     * receives the same SslError without the client having to store it.
     */
    private final SslError sslError;

    public SslErrorClickListener(WebPayActivity.PayWebViewClient handler, SslError sslError) {
        this.handler = handler;
        this.sslError = sslError;
    }

    public static DialogInterface.OnClickListener create(WebPayActivity.PayWebViewClient handler, SslError sslError) {
        // If a patch covers create, the patch returns the listener and neither captured value is
        // stored here.
        if (PatchProxy.isSupport(new Object[]{handler, sslError}, null, changeRedirect, true, "938f014d51a822fc69145d8159169d97", 4611686018427387904L, new Class[]{WebPayActivity.PayWebViewClient.class, SslError.class}, DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{handler, sslError}, null, changeRedirect, true, "938f014d51a822fc69145d8159169d97", new Class[]{WebPayActivity.PayWebViewClient.class, SslError.class}, DialogInterface.OnClickListener.class);
        }
        return new SslErrorClickListener(handler, sslError);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A patched onClick replaces the body, and the return stops handleSslDialog from also
        // running for the same click.
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "48204f803f467ba1ce1db6e29ea2b498", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "48204f803f467ba1ce1db6e29ea2b498", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Unlike the JsResult listeners, this one forwards which, so the handler can tell the
        // buttons apart even when they share one listener instance.
        this.handler.handleSslDialog(this.sslError, dialog, which);
    }
}
