/*
 * Holds process-wide container settings in static volatile fields. init stores the application
 * context, environment and white lists and then initialises KNBConfig; setDebug can be called at
 * any time. Before init, getContext and getEnvironment return null, while getWhiteSet falls back
 * to defaults.
 */
package com.sankuai.meituan.android.knb;

import android.content.Context;

import java.util.Set;

/**
 * The web container's set-up: the app's environment (device ids), the white lists and the debug
 * flag. The app calls init once at start.
 */
public class KNBWebManager {
    private static volatile IEnvironment sEnvironment;
    private static volatile IWhiteSet sWhiteSet;
    private static volatile boolean sDebug;
    private static volatile Context sContext;

    /**
     * The device as the container reports it.
     */
    public interface IEnvironment {
        String getUUID();

        String getDeviceId();
    }

    /**
     * The white lists: schemes that a page may open outside the container, hosts whose pages may
     * call the bridge's restricted methods (none listed: no host is restricted), and url prefixes
     * that are handed to the system as app links.
     */
    public interface IWhiteSet {
        Set<String> getSchemeWhiteSet();

        Set<String> getHostWhiteSet();

        Set<String> getPrefixWhiteSet();
    }

    public static void init(Context context, IEnvironment environment, IWhiteSet whiteSet) {
        // The application context is stored, so the static field does not hold on to an activity.
        sContext = context.getApplicationContext();
        sEnvironment = environment;
        sWhiteSet = whiteSet;
        KNBConfig.init(context);
    }

    public static Context getContext() {
        return sContext;
    }

    public static IEnvironment getEnvironment() {
        return sEnvironment;
    }

    public static IWhiteSet getWhiteSet() {
        IWhiteSet set = sWhiteSet;
        // With no set given, each call makes a new DefaultWhiteSetImpl, so changes made to a
        // returned default set are not kept between calls.
        return set != null ? set : new com.sankuai.meituan.android.knb.impl.DefaultWhiteSetImpl();
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
