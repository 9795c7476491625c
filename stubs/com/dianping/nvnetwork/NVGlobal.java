/*
 * Stand-in for the NV network SDK's global set-up (app id, source, name and the union id that
 * its long-link tunnel reports), which no registry serves. It keeps what the app hands it; the
 * requests themselves go through NVDefaultNetworkService's plain HTTP client.
 */
package com.dianping.nvnetwork;

import android.content.Context;

public final class NVGlobal {

    /** Gives the SDK the device's union id when it asks. */
    public interface UnionIdCallback {
        String unionid();
    }

    private static Context context;
    private static int appId;
    private static int source;
    private static String name;
    private static UnionIdCallback unionIdCallback;
    private static boolean debug;

    public static void init(Context ctx, int id, int src, String appName, UnionIdCallback callback) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appId = id;
        source = src;
        name = appName;
        unionIdCallback = callback;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static int appId() {
        return appId;
    }

    /** The union id that the app reports, null before init or when the app has none. */
    public static String unionId() {
        return unionIdCallback == null ? null : unionIdCallback.unionid();
    }
}
