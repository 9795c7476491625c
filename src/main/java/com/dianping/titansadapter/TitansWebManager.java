/*
 * Stores the app's name and version for the user agent, hands the performer to BridgeManager and
 * starts KNBWebManager with the environment and white set. Call init before ua; otherwise ua ends
 * with "app/".
 */
package com.dianping.titansadapter;

import android.content.Context;

import com.dianping.titans.js.BridgeManager;
import com.sankuai.meituan.android.knb.KNBWebManager;

/**
 * The app's one call to set up its web pages: the container with the app's device ids and white
 * lists, and the performer of the bridge methods that the app does itself.
 */
public class TitansWebManager {
    private static volatile String sAppName = "app";
    private static volatile String sAppVersion = "";

    public static void init(Context context, String appName, String appVersion, IJSBPerformer performer,
                            KNBWebManager.IEnvironment environment, KNBWebManager.IWhiteSet whiteSet) {
        sAppName = appName;
        sAppVersion = appVersion;
        BridgeManager.setJSBPerformer(performer);
        KNBWebManager.init(context, environment, whiteSet);
    }

    /**
     * What the container adds to the web view's user agent, so that a page knows the bridge is
     * there.
     */
    public static String ua() {
        // On Android 13 with name "demo" and version "2.0", this gives "TitansX/11.14.12 KNB/1.0
        // android/13 demo/2.0".
        return "TitansX/11.14.12 KNB/1.0 android/" + android.os.Build.VERSION.RELEASE + " " + sAppName + "/" + sAppVersion;
    }
}
