/*
 * Stand-in for the outside "com.wangl.ke" SDK that CalrevexMainActivity.onCreate calls with the
 * activity and an app id. No registry serves it; as a plain stand-in it records the call and
 * starts nothing (the SDK's service isn't reachable here).
 */
package com.wangl.ke;

import android.content.Context;

public class skipUtil {

    private static String lastAppId;

    public static void skipke(Context context, String appId) {
        lastAppId = appId;
    }

    /** The app id of the last call, null before any. */
    public static String getLastAppId() {
        return lastAppId;
    }
}
