/*
 * Callbacks the container's WebViewClient calls after its own handling. A true result from
 * shouldOverrideUrlLoading stops the url before the scheme and prefix white lists are consulted.
 */
package com.sankuai.meituan.android.knb.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

/**
 * The page's loading as the app sees it.
 */
public interface OnWebClientListener {
    /**
     * True when the app takes the url itself.
     */
    boolean shouldOverrideUrlLoading(String url);

    void onPageStarted(String url, Bitmap favicon);

    void onPageFinished(String url);

    void onReceivedError(int errorCode, String description, String failingUrl);

    /**
     * The container calls cancel on the handler after this method returns, whatever the listener
     * did.
     */
    void onReceivedSslError(SslErrorHandler handler, SslError error);
}
