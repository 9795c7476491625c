/* Stand-in for the Weibo SDK (sign-in), which no registry serves: Weibo is never installed here. */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Weibo is not installed: an authorization fails, answered as the SDK does after its own screen,
 * half a second later on the main thread; no activity result is Weibo's.
 */
public class SsoHandler {
    protected Activity activity;
    protected WbAuthListener authListener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        this.authListener = listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onFailure(new WbConnectErrorMessage("not_installed", "Weibo is not installed")), 500);
        }
    }

    /**
     * Ignores the activity result, which the SDK would pass on to the listener.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
