/*
 * Starts the KNB web activity for a URL. The URL is form-encoded as UTF-8 and passed to
 * KNBActivity.buildWebIntent, and the resulting intent is started on the given context. Every
 * member is static. TAG is filled in the static initializer and used only for logging the encoding
 * exception.
 */
package com.calrevex.base.knb;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class KnbLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0a4538ef887073904b6bddde25b953f4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0a4538ef887073904b6bddde25b953f4", new Class[0], Void.TYPE);
        } else {
            TAG = KnbLauncher.class.getSimpleName();
        }
    }

    public KnbLauncher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dfb92834b5199fd7ff71db5ec771514d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dfb92834b5199fd7ff71db5ec771514d", new Class[0], Void.TYPE);
        }
    }

    public static void launchKnbActivity(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, "5afdd388acb52fe67bc4393a96a92383", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, true, "5afdd388acb52fe67bc4393a96a92383", new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }

        Intent intent = null;
        try {
            // URLEncoder applies form encoding, so the whole URL becomes a single value. For
            // example, a space turns into + and an ampersand into %26. UTF-8 is a charset every
            // Java platform must support, so this encoding succeeds.
            String encode = URLEncoder.encode(url, "UTF-8");
            intent = KNBActivity.buildWebIntent(context, encode);
        } catch (UnsupportedEncodingException e) {
            Log.i(TAG, e.toString(), e);
        }
        context.startActivity(intent);
    }
}
