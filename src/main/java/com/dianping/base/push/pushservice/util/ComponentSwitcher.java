/*
 * Enables or disables manifest components of this app by class, so that only the chosen vendor's
 * components run. It also decides whether the app's own push channel should start.
 */
package com.dianping.base.push.pushservice.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dianping.base.push.pushservice.PushBootstrap;
import com.dianping.base.push.pushservice.PushLog;

/**
 * Turns the manifest's push components on or off, so that only the chosen vendor's run.
 */
public class ComponentSwitcher {

    /**
     * DONT_KILL_APP applies the change without stopping the running app. Any Throwable, such as
     * one for a class missing from the manifest, is logged and the state is left as it was.
     */
    private static void set(Context context, Class<?> cls, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Throwable e) {
            PushLog.error("ComponentSwitcher", cls.getName() + ": " + e);
        }
    }

    /**
     * The service and receiver forms all call set the same way; only their names differ.
     */
    public static void enableService(Context context, Class<?> cls) {
        set(context, cls, true);
    }

    public static void disableService(Context context, Class<?> cls) {
        set(context, cls, false);
    }

    public static void enableReceiver(Context context, Class<?> cls) {
        set(context, cls, true);
    }

    public static void disableReceiver(Context context, Class<?> cls) {
        set(context, cls, false);
    }

    /**
     * The own channel runs when push is on for the app and the user.
     */
    public static boolean shouldStartDpPush(Context context) {
        // False when no PushSwitch has been set.
        return PushBootstrap.pushSwitch != null && PushBootstrap.pushSwitch.isPushEnabled(context);
    }
}
