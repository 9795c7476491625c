/*
 * Static helpers that read device and app identifiers for the ad module: the IMEI, Android ID,
 * Wi-Fi MAC address and app version name, plus a check for an environment interface on the
 * classpath. Most of them catch failures of the platform call instead of throwing, but the
 * fallback differs by method: an empty string, a null passed through from the platform, or
 * "undefined". Callers must handle each case.
 */
package com.drarevel.android.adx.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DeviceInfoUtils {
    public static ChangeQuickRedirect patchRedirect;

    // get imei
    public static String getImei(Context context) {
        // A missing service, a denied permission or a null result from getDeviceId all end as an
        // empty string. A found value is trimmed, so " abc " becomes "abc", and the result is
        // never null.
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "8d39834bf37217310f52de7dcb57dfc2", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "8d39834bf37217310f52de7dcb57dfc2", new Class[]{Context.class}, String.class);
        }

        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                imei = telephonyManager.getDeviceId();
            }

            if (!TextUtils.isEmpty(imei)) {
                imei = imei.trim();
            } else {
                imei = "";
            }
        } catch (Exception e) {
            // ignore
        }

        return imei;
    }

    public static String getAndroidId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "6e11b7442d6312dc6b6e386d730754c2", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "6e11b7442d6312dc6b6e386d730754c2", new Class[]{Context.class}, String.class);
        }
        String androidId = "";
        try {
            // Settings.Secure.getString can return null, and that null is returned as is; only an
            // exception yields the empty string.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // ignore
        }

        return androidId;
    }

    public static String getMacAddress(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "fdcf7ab5855e4aa022fc0c27278e0476", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "fdcf7ab5855e4aa022fc0c27278e0476", new Class[]{Context.class}, String.class);
        }
        String wifiMacAddress = "";
        // This line sits outside the try, so a null context throws here instead of returning the
        // fallback.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            try {
                // Any exception here, including one from a null connection info, leaves the result
                // as the empty string.
                wifiMacAddress = wifiManager.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                // ignore
            }
        }
        return wifiMacAddress;
    }

    public static String getAppVersionName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "9149002b7cdb182be47e1939a3406981", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "9149002b7cdb182be47e1939a3406981", new Class[]{Context.class}, String.class);
        }
        PackageManager packageManager = context.getPackageManager();
        // The result is "undefined" only when the package lookup fails; a null versionName from
        // the package comes back as null.
        String versionName = "undefined";
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionName;
    }

    public static boolean hasEnvironmentModule() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "e5d8291d4fbe9e82801e185b2dd7f6e9", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "e5d8291d4fbe9e82801e185b2dd7f6e9", new Class[0], Boolean.TYPE);
        }
        try {
            // Loading the class by name needs no compile-time reference to it. forName throws when
            // the class is absent and never returns null, so false comes from the catch, which
            // also covers linkage errors.
            Class clazz = Class.forName("com.drarevel.android.service.environment.IEnvironment");
            if (clazz != null) {
                return true;
            }
        } catch (Throwable e) {
            // ignore
        }
        return false;
    }
}
