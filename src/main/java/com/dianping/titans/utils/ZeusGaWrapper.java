/*
 * Forwards the container's statistics calls to one helper that the app installs in a static field.
 * Until a helper is set, or after it is set to null, every call is dropped.
 */
package com.dianping.titans.utils;

import android.content.Context;

/**
 * Where the container's statistics go: the app sets a helper, and the container's page views and
 * events reach it.
 */
public class ZeusGaWrapper {
    /**
     * Volatile, so a helper set on one thread is seen by calls made on any other thread.
     */
    private static volatile IZeusGaHelper helper;

    public interface IZeusGaHelper {
        void ga(Context context, String category, String action, int value, String label);

        void pv(long time, String command, int network, int code, int tunnel, int requestBytes, int responseBytes, int responseTime);
    }

    public static void setHelper(IZeusGaHelper zeusGaHelper) {
        helper = zeusGaHelper;
    }

    public static void ga(Context context, String category, String action, int value, String label) {
        // Read once into a local so that the null check and the call use the same helper, even if
        // setHelper runs in between.
        IZeusGaHelper h = helper;
        if (h != null) {
            h.ga(context, category, action, value, label);
        }
    }

    public static void pv(long time, String command, int network, int code, int tunnel, int requestBytes, int responseBytes, int responseTime) {
        IZeusGaHelper h = helper;
        if (h != null) {
            h.pv(time, command, network, code, tunnel, requestBytes, responseBytes, responseTime);
        }
    }
}
