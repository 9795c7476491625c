/*
 * Configures the WebView once, from its only constructor. Every unpatched instance therefore
 * starts with file access and password saving off and JavaScript on. initSettings first runs the
 * version-gated removal, then applies the settings, then removes the same three interface names on
 * every version.
 */
package com.drarevel.account.view;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// WebView that drops the built-in JavaScript bridges and ignores added interfaces below API 17
public class JsSafeWebView extends WebView {
    public static ChangeQuickRedirect patchRedirect;

    public JsSafeWebView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "2bbc9ec795b93bf7f9c9e47180945a20", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "2bbc9ec795b93bf7f9c9e47180945a20", new Class[]{Context.class}, Void.TYPE);
        } else {
            // initSettings runs only on the unpatched path. A patched constructor leaves the
            // WebView's default settings.
            initSettings();
        }
    }

    private void initSettings() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fd93fa3368a9a5847b4e2d9d91040ef8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fd93fa3368a9a5847b4e2d9d91040ef8", new Class[0], Void.TYPE);
        } else {
            // On API 11 to 16 searchBoxJavaBridge_ is removed both here and again below. From API
            // 17 on, only the later call applies.
            removeSearchBoxBridge();
            getSettings().setAllowFileAccess(false);
            getSettings().setSavePassword(false);
            // JavaScript stays enabled even though the bridges are removed, so loaded pages can
            // still run scripts.
            getSettings().setJavaScriptEnabled(true);
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }
    }

    private void removeSearchBoxBridge() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "150045ea453d30ebdb0b620b02f65bef", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "150045ea453d30ebdb0b620b02f65bef", new Class[0], Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        if (PatchProxy.isSupport(new Object[]{object, name}, this, patchRedirect, false, "7990330664f12d230791cc1cb5d1fca7", 4611686018427387904L, new Class[]{Object.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object, name}, this, patchRedirect, false, "7990330664f12d230791cc1cb5d1fca7", new Class[]{Object.class, String.class}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= 17) {
            super.addJavascriptInterface(object, name);
        }
    }
}
