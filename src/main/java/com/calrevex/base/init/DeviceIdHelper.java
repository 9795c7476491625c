/*
 * Produces a device identifier string. It uses the telephony device id when one can be read, and
 * otherwise a 15-character uppercase hex prefix of an MD5 digest. That digest is taken over a
 * digit string built from Build field lengths, plus ANDROID_ID and the wifi MAC address. A
 * SecurityException or wifi failure is logged and skipped, an unavailable MD5 yields "", and any
 * other exception yields "DeviceId0". The static initializer sets TAG, which every log call uses.
 */
package com.calrevex.base.init;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG;

    static {
        // If PatchProxy redirects the static initializer, TAG stays null, and later Log.i calls
        // run with a null tag.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "083338857c3e951e88ca4b626b6f43d9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "083338857c3e951e88ca4b626b6f43d9", new Class[0], Void.TYPE);
            TAG = null;
        } else {
            TAG = DeviceIdHelper.class.getSimpleName();
        }
    }

    public DeviceIdHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "993c02c277791179b4ad0935fbde92dd", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "993c02c277791179b4ad0935fbde92dd", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns the telephony device id; without one, the first 15 hex digits of an MD5 over
     * build properties, ANDROID_ID and the wifi MAC address.
     */
    public static String getDeviceId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "75292d034dadf81f00ce36c02d7c88b2", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "75292d034dadf81f00ce36c02d7c88b2", new Class[]{Context.class}, String.class);
        }

        // Stays null until one branch assigns it; every normal path below assigns a value before
        // the return.
        String returnStr = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceID = null;
            if (telephonyManager != null) {
                try {
                    // Reading the device id may throw SecurityException without the phone-state
                    // permission. It is caught here so the code falls back to the hash instead of
                    // reaching the outer "DeviceId0" handler.
                    deviceID = telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    Log.i(TAG, e.toString(), e);
                }
            }

            if (!TextUtils.isEmpty(deviceID)) {
                returnStr = deviceID == null ? "" : deviceID.trim();
            } else {
                StringBuffer buffer = new StringBuffer();
                // Starts with "35" and then appends one digit per Build field: its length mod 10.
                // Thirteen fields give a 15-character string; for example BRAND "google" (length
                // 6) contributes 6 and MODEL "Pixel 10" (length 8) contributes 8.
                buffer.append("35").append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10);
                buffer.append(Build.CPU_ABI.length() % 10).append(Build.DEVICE.length() % 10);
                buffer.append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10);
                buffer.append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10);
                buffer.append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10);
                buffer.append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10);
                buffer.append(Build.USER.length() % 10);

                String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String serial = null;
                String wifi_mac = null;
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    try {
                        // A missing or failing wifi service only leaves wifi_mac null; the
                        // exception is logged and hashing continues.
                        WifiInfo info = wifi.getConnectionInfo();
                        wifi_mac = info.getMacAddress();
                    } catch (Exception e) {
                        Log.i(TAG, e.toString(), e);
                    }
                }

                // String concatenation renders each null operand as the text "null", so a null
                // android_id or wifi_mac still adds a fixed piece to the hashed source.
                String uuidSource = null + buffer.toString() + android_id + wifi_mac + serial;

                MessageDigest digest = null;
                try {
                    digest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    Log.i(TAG, e.toString(), e);
                }
                // Without an MD5 implementation the method returns "" rather than "DeviceId0".
                if (digest == null) {
                    return "";
                }

                digest.update(uuidSource.getBytes(), 0, uuidSource.length());
                byte[] r = digest.digest();
                StringBuffer sb = new StringBuffer("");
                for (byte aR : r) {
                    // Masking with 0xFF turns the signed byte into 0..255; values up to 0xF get a
                    // leading "0", so each byte always becomes two hex digits (0x0A -> "0a", 0xB3
                    // -> "b3").
                    int b = aR & 0xFF;
                    if (b <= 0xF) {
                        sb.append("0");
                    }
                    sb.append(Integer.toHexString(b));
                }

                String retUid = sb.toString().toUpperCase();
                // MD5 gives 16 bytes, so 32 hex digits; only the first 15 are kept, for example
                // "9E107D9D372BB6826BD81D3542A419D6" becomes "9E107D9D372BB68".
                if (retUid.length() > 15) {
                    retUid = retUid.substring(0, 15);
                }
                returnStr = retUid.trim();
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
            // Any unexpected exception in either branch, such as a null Build field or connection
            // info, replaces the result with this fixed marker.
            returnStr = "DeviceId0";
        }

        return returnStr;
    }
}
