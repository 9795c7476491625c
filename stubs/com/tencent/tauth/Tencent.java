/* Stand-in for the QQ open SDK (com.tencent.tauth; not served by any registry): behaves as when QQ is not installed. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    /** Without QQ the share can't start: the listener hears an error. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "QQ is not installed", null));
        }
    }
    /**
     * Always false, unlike the SDK, which reports whether a signed-in session is held.
     */
    public boolean isSessionValid() {
        return false;
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    /** QQ is not installed: nothing is started, -1. */
    public int login(Activity activity, String scope, IUiListener listener) {
        return -1;
    }

    public void logout() {
    }

    /** No activity result is QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, android.content.Intent data, IUiListener listener) {
        return false;
    }
}
