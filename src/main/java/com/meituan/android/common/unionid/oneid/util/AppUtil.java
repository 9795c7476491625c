/*
 * Gathers app, OS and device identifiers for the one id request, with one static getter per field,
 * each taking a Context even when it goes unused. Hardware and telephony reads are wrapped in
 * try/catch and passed through nonNull. A missing permission, absent hardware or an unsupported
 * API level therefore yields "" rather than an exception or null. getLocalId is the only method
 * that writes state: on first use it creates a random id and saves it in OneIdSharePref.
 */
package com.meituan.android.common.unionid.oneid.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.common.unionid.UnionIdSharedPref;
import com.meituan.android.common.unionid.oneid.cache.OneIdSharePref;
import com.meituan.uuid.UuidStore;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * What the one id request tells about the app and the device. A value that the device withholds
 * (no permission, no such hardware) is "".
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public final class AppUtil {

    private AppUtil() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getApp(Context context) {
        try {
            CharSequence label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSdkVersion(Context context) {
        // The API level as a number string, for example "26".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** The user id is set by the app on the device info (setUserId); the device itself has none. */
    public static String getUserId(Context context) {
        return "";
    }

    public static String getUnionId(Context context) {
        // Gives "" until a union id has been saved in UnionIdSharedPref.
        return UnionIdSharedPref.getInstance(context).getUnionId();
    }

    public static String getLocalUUID(Context context) {
        return UuidStore.getInstance().getUuid(context);
    }

    /** The id of the other app family's account system; this app has none. */
    public static String getDPID(Context context) {
        return "";
    }

    public static String getOS(Context context) {
        return "android";
    }

    public static String getOSName(Context context) {
        return "Android";
    }

    public static String getOSVersion(Context context) {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static String getClientType(Context context) {
        return "android";
    }

    public static String getIMEI1(Context context) {
        return imei(context, 0);
    }

    public static String getIMEI2(Context context) {
        return imei(context, 1);
    }

    public static String getMEID(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            // getMeid exists only from API 26, so older devices get "" without the call; a refused
            // permission is caught and also ends in "".
            return tm == null || Build.VERSION.SDK_INT < 26 ? "" : nonNull(tm.getMeid());
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        try {
            return nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Throwable t) {
            return "";
        }
    }

    /** The advertising id needs the store's services, which this app doesn't use. */
    public static String getAdId(Context context) {
        return "";
    }

    public static String getSerialNumber(Context context) {
        try {
            // Build.getSerial needs API 26 and a permission, and a refused call is caught and
            // gives ""; older levels read the Build.SERIAL field.
            return nonNull(Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL);
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getBluetoothMac(Context context) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // A device with no Bluetooth adapter gives "".
            return adapter == null ? "" : nonNull(adapter.getAddress());
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getWifiMac(Context context) {
        try {
            // The Wi-Fi service is taken from the application context; a null manager or null
            // connection info gives "".
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null ? "" : nonNull(info.getMacAddress());
        } catch (Throwable t) {
            return "";
        }
    }

    /** An id made from what every device has: its Android id, brand and model. */
    public static String getSimulatedId(Context context) {
        try {
            // The Android id, brand, model and manufacturer are joined with "|". When the Android
            // id is unavailable, the string starts with "|" and the hash rests on the build fields
            // alone.
            String source = getAndroidId(context) + "|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.MANUFACTURER;
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte 0 to 255, so every byte becomes exactly two
                // lower-case hex digits and the result is 32 characters; for example, byte -1
                // becomes "ff".
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure of the digest or the encoding gives "".
            return "";
        }
    }

    public static String getBrand(Context context) {
        return nonNull(Build.BRAND);
    }

    public static String getDeviceModel(Context context) {
        return nonNull(Build.MODEL);
    }

    // Without phone-state permission the call throws; this is caught and "" is returned.
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            return tm == null ? "" : nonNull(tm.getSubscriberId());
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getICCID(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            return tm == null ? "" : nonNull(tm.getSimSerialNumber());
        } catch (Throwable t) {
            return "";
        }
    }

    /** The operator of the SIM (MCC and MNC). */
    public static String getMNO(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            return tm == null ? "" : nonNull(tm.getSimOperator());
        } catch (Throwable t) {
            return "";
        }
    }

    /** The local id that stands in for the one id; made and kept the first time it is asked for. */
    public static synchronized String getLocalId(Context context) {
        // The method is synchronized, so concurrent first calls cannot each create and save a
        // different id; the check and the save happen under one lock.
        OneIdSharePref prefs = OneIdSharePref.getInstance(context);
        String localId = prefs.getLocalSimulatedOneid();
        if (TextUtils.isEmpty(localId)) {
            // A random UUID without its dashes, 32 hex characters long. It is saved, and every
            // later call returns it unchanged until the preferences are cleared.
            localId = UUID.randomUUID().toString().replace("-", "");
            prefs.setLocalSimulatedOneid(localId);
        }
        return localId;
    }

    private static String imei(Context context, int slot) {
        try {
            TelephonyManager tm = telephony(context);
            if (tm == null) {
                return "";
            }
            // From API 26 each SIM slot is asked directly; below that, only slot 0 is answered
            // through getDeviceId and slot 1 gives "".
            if (Build.VERSION.SDK_INT >= 26) {
                return nonNull(tm.getImei(slot));
            }
            return slot == 0 ? nonNull(tm.getDeviceId()) : "";
        } catch (Throwable t) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        // This may return null on devices without telephony, and the callers check for it.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String nonNull(String value) {
        // Turns null into "", so the getters that use it never return null.
        return value == null ? "" : value;
    }
}
