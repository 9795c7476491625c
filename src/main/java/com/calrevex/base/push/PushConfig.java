/*
 * Supplies the push service's settings as a PushSwitch subclass. The enable flag, channel and MAC
 * address are read from AppEnvironment's static fields on each call, the app name from string
 * resources, and the home URI, icons and notification color are fixed values.
 */
package com.calrevex.base.push;

import com.dianping.base.push.pushservice.PushSwitch;
import com.calrevex.base.R;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushConfig extends PushSwitch {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PushConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d21d1c52bccc9b89a22640821454e3b9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d21d1c52bccc9b89a22640821454e3b9", new Class[0], Void.TYPE);
        }
    }

    @Override
    public boolean isEnabled() {
        // Read on every call, so a change to AppEnvironment.enabled applies at the next check.
        return AppEnvironment.enabled;
    }

    @Override
    public String getChannel() {
        return AppEnvironment.appChannel;
    }

    @Override
    public String getMacAddress() {
        return AppEnvironment.macAddress;
    }

    @Override
    public String getAppName() {
        // Resolved each time from the app_name string through the context that AppContext holds.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c3cc4fc9a9fbb7229b0f1d94a95a0bf", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c3cc4fc9a9fbb7229b0f1d94a95a0bf", new Class[0], String.class) : AppContext.getContext().getString(R.string.app_name);
    }

    @Override
    public String getHomeUri() {
        return "calrevex://www.movietickets.example/home";
    }

    @Override
    public int getNotificationIcon() {
        // The notification, small and large icon getters all return this same drawable.
        return R.drawable.icon;
    }

    @Override
    public int getSmallIcon() {
        return R.drawable.icon;
    }

    @Override
    public int getLargeIcon() {
        return R.drawable.icon;
    }

    @Override
    public int getNotificationColor() {
        // Returns the color's resource id, not a resolved ARGB value.
        return R.color.light_red;
    }
}
