/*
 * Opens a URL by URL-encoding it as UTF-8, asking the ad bridge from BridgeFactory for an Intent
 * built from the encoded text, and starting that Intent from the given Context. Every method first
 * asks Robust's PatchProxy whether a patch is registered in changeQuickRedirect. If one is, the
 * patch runs through accessDispatch and the original body is skipped.
 */
package com.calbefen.knb;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calbefen.bridge.BridgeFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlLauncher {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag, set in the static block unless a patch replaces that block.
     */
    private static String TAG;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "92af2c006744fe926ad0a43d2c5cdf47", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "92af2c006744fe926ad0a43d2c5cdf47", new Class[0], Void.TYPE);
        } else {
            TAG = UrlLauncher.class.getSimpleName();
        }
    }

    public UrlLauncher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c528f5a8ba9cee1d997161415ee1cf5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c528f5a8ba9cee1d997161415ee1cf5", new Class[0], Void.TYPE);
        }
    }

    public static void openUrl(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, "48f774d08bb50cda058f4dceb02dab64", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, true, "48f774d08bb50cda058f4dceb02dab64", new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = null;
        try {
            // The bridge receives the encoded form, so a URL such as "a b&c" arrives as "a+b%26c".
            // A null url makes URLEncoder throw before the bridge is reached.
            intent = BridgeFactory.getAdBridge().getIntent(context, URLEncoder.encode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.i(TAG, e.toString(), e);
        }
        context.startActivity(intent);
    }
}
