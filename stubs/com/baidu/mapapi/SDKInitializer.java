/* Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry): a plain map that keeps its state and draws no tiles. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
