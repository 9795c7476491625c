/*
 * Collects the host app's answers for the push service: whether push is on, its channel and the
 * names and icons used on notifications. The user's own on/off choice lives in the "dppushservice"
 * preferences under pushEnabled.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * What the host app tells the push service: whether push runs, its channel and branding for the
 * notifications. Whether the user wants push is kept in the push preferences.
 */
public abstract class PushSwitch {
    static final String KEY_PUSH_ENABLED = "pushEnabled";

    public abstract boolean isEnabled();

    public abstract String getChannel();

    public abstract String getMacAddress();

    public abstract String getAppName();

    public abstract String getHomeUri();

    public abstract int getNotificationIcon();

    public abstract int getSmallIcon();

    public abstract int getLargeIcon();

    public abstract int getNotificationColor();

    public boolean isDebug() {
        return false;
    }

    public void setPushEnabled(Context context, boolean enabled) {
        PushPrefs.getInstance(context, "dppushservice").putBoolean(KEY_PUSH_ENABLED, enabled);
    }

    /**
     * Push runs only when the host enables it and the user hasn't turned it off. A user who never
     * chose counts as on.
     */
    public boolean isPushEnabled(Context context) {
        return isEnabled() && PushPrefs.getInstance(context, "dppushservice").getBoolean(KEY_PUSH_ENABLED, true);
    }
}
