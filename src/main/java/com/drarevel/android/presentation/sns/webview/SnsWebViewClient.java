/*
 * Base page listener whose callbacks for page start, page finish, load errors and SSL errors do
 * nothing, and whose URL hook returns false. ActivityWebViewClient in WebViewClientHelper extends
 * it and overrides only shouldOverrideUrlLoading. The static changeQuickRedirect field is handed
 * to PatchProxy so that an installed patch can take over the constructor.
 */
package com.drarevel.android.presentation.sns.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SnsWebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SnsWebViewClient() {
        // When PatchProxy reports a patch for this constructor, the patch runs; the body is empty,
        // so nothing else happens either way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2777a0ce519bee6c8daace1457ab6413", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2777a0ce519bee6c8daace1457ab6413", new Class[0], Void.TYPE);
        }
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
    }

    public void onPageFinished(WebView webView, String url) {
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
    }

    /**
     * Returning false leaves the URL to be loaded; ActivityWebViewClient narrows this to http and
     * https.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }
}
