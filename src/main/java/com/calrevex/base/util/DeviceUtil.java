/*
 * Returns the AppEnvironment statics directly, so each value is "" until AppEnvironment.init runs.
 */
package com.calrevex.base.util;

/**
 * The device and app values that web pages get as cookies, read from AppEnvironment.
 */
public class DeviceUtil {

    public static String getAppSource() {
        return AppEnvironment.channel;
    }

    public static String getDeviceId() {
        return AppEnvironment.deviceId;
    }

    public static String getImei() {
        // appChannel holds the device id, which AppEnvironment.init copies from deviceId.
        return AppEnvironment.appChannel;
    }

    public static String getAppVersion() {
        return AppEnvironment.versionName;
    }
}
