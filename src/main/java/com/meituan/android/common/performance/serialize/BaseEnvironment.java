/*
 * Describes the device and app that performance data comes from. The constructor fills the OS,
 * SDK, app version, maker, model and mccmnc fields once, and toJsonObject writes them into a
 * JSONObject together with the subclass's getToken and getUniqueId. The other getters read from
 * the context that PerformanceMonitor holds and return blank values while it has none; the screen
 * size is cached after its first read. Identity getters return empty strings and tuning getters
 * return fixed numbers, so subclasses can override them. Several methods first ask PatchProxy
 * whether patchRedirect handles them and, if so, return that dispatch's result instead of running
 * their own body.
 */
package com.meituan.android.common.performance.serialize;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.android.common.performance.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEnvironment {
    /**
     * Shared by every instance; when PatchProxy reports support for a method through this field,
     * the method's own body is skipped and PatchProxy.accessDispatch runs in its place.
     */
    public static ChangeQuickRedirect patchRedirect;
    private String logTag;
    private String osName;
    private String osVersion;
    private String sdkVersion;
    private String appVersion;
    private String deviceProvider;
    private String deviceType;
    private String mccmnc;
    private String screenResolution;

    /**
     * OS version, maker and model come straight from android.os.Build, while the app version and
     * mccmnc need the given context.
     */
    public BaseEnvironment(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "751fc1c543e35501a45bef0dce6e762e", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "751fc1c543e35501a45bef0dce6e762e", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.logTag = "MTPerformance.DefaultEnvironment";
        setOsName("Android");
        setOsVersion(Build.VERSION.RELEASE);
        setSdkVersion("2.3.91");
        setDeviceProvider(Build.MANUFACTURER);
        setDeviceType(Build.MODEL);
        // Both reads share one try, so a throw from the app version lookup also skips the mccmnc
        // lookup.
        try {
            setAppVersion(com.meituan.android.common.performance.utils.NetworkUtils.getAppVersionName(context));
            setMccmnc(com.meituan.android.common.performance.utils.NetworkUtils.getSimOperator(context));
        } catch (Throwable th) {
            // App version and operator stay unset when they cannot be read
        }
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceProvider(String deviceProvider) {
        this.deviceProvider = deviceProvider;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setMccmnc(String mccmnc) {
        this.mccmnc = mccmnc;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getDeviceProvider() {
        return this.deviceProvider;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    /**
     * This getter and the identity getters below it return an empty string unless a subclass
     * overrides them.
     */
    public String getUserId() {
        return "";
    }

    public String getUuid() {
        return "";
    }

    public String getSessionId() {
        return "";
    }

    /**
     * What goes with a crash report; the defaults are blank (the device's hashed id, this
     * process, the installed apk's hash), and subclasses may fill them in.
     */
    public String getMessage() {
        return "";
    }

    public String getExtra() {
        return "";
    }

    /**
     * Hashing is left to ApkHashUtils; an empty string comes back while PerformanceMonitor has no
     * context.
     */
    public String getApkHash() {
        Context context = PerformanceMonitor.getContext();
        return context == null ? "" : com.meituan.android.common.kitefly.utils.ApkHashUtils.getApkHash(context);
    }

    public String getSummary() {
        return "";
    }

    public long getProcessId() {
        return android.os.Process.myPid();
    }

    /**
     * Not cached: each call runs getHashedDeviceId again, including its system service lookups and
     * hashing.
     */
    public String getDeviceId() {
        return getHashedDeviceId();
    }

    public String getChannel() {
        return "";
    }

    /**
     * Reads the APP_NAME entry from the application's manifest meta-data; flag 128 is
     * PackageManager.GET_META_DATA.
     */
    public String getAppName() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "43b978cf5c667092ee6d19045815d682", 6917529027641081856L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "43b978cf5c667092ee6d19045815d682", new Class[0], String.class);
        }
        String appName = "";
        Context context = PerformanceMonitor.getContext();
        if (context == null) {
            return appName;
        }
        try {
            // A missing APP_NAME key yields null. Missing meta-data throws instead, and the catch
            // turns that into an empty string.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString("APP_NAME");
        } catch (Throwable th) {
            return appName;
        }
    }

    /**
     * Returns the telephony device id, trimmed, when one is available; otherwise it returns a
     * 15-character uppercase hex id derived from device properties. Any throw, such as from a null
     * context or from getDeviceId without phone-state permission, returns defaultId instead.
     */
    public String getHashedDeviceId() {
        String result;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0fe9c19129e95e79a6c049e5dd292048", 6917529027641081856L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0fe9c19129e95e79a6c049e5dd292048", new Class[0], String.class);
        }
        Context context = PerformanceMonitor.getContext();
        String defaultId = "DeviceId0";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            String deviceId = telephonyManager != null ? telephonyManager.getDeviceId() : null;
            if (TextUtils.isEmpty(deviceId)) {
                // Without an IMEI, derive an id from build properties, Android ID and MAC address
                StringBuilder fingerprintBuilder = new StringBuilder();
                // The fingerprint is the literal prefix followed by 13 digits, each the length of
                // a Build field mod 10. For example, a BRAND of "google" (6 chars) adds 6 and a
                // 12-character BOARD adds 2, so the fingerprint is always 15 characters.
                fingerprintBuilder.append("35");
                fingerprintBuilder.append(Build.BOARD.length() % 10);
                fingerprintBuilder.append(Build.BRAND.length() % 10);
                fingerprintBuilder.append(Build.CPU_ABI.length() % 10);
                fingerprintBuilder.append(Build.DEVICE.length() % 10);
                fingerprintBuilder.append(Build.DISPLAY.length() % 10);
                fingerprintBuilder.append(Build.HOST.length() % 10);
                fingerprintBuilder.append(Build.ID.length() % 10);
                fingerprintBuilder.append(Build.MANUFACTURER.length() % 10);
                fingerprintBuilder.append(Build.MODEL.length() % 10);
                fingerprintBuilder.append(Build.PRODUCT.length() % 10);
                fingerprintBuilder.append(Build.TAGS.length() % 10);
                fingerprintBuilder.append(Build.TYPE.length() % 10);
                fingerprintBuilder.append(Build.USER.length() % 10);
                String fingerprint = fingerprintBuilder.toString();
                String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                // A failed MAC lookup is logged and treated as absent, so it does not fall through
                // to defaultId.
                WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
                String macAddress;
                if (wifiManager != null) {
                    try {
                        macAddress = wifiManager.getConnectionInfo().getMacAddress();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        macAddress = null;
                    }
                } else {
                    macAddress = null;
                }
                // StringBuilder appends any null part as the text "null", so a missing Android ID
                // or MAC still gives a repeatable seed.
                StringBuilder seedBuilder = new StringBuilder();
                seedBuilder.append(deviceId);
                seedBuilder.append(fingerprint);
                seedBuilder.append(androidId);
                seedBuilder.append(macAddress);
                seedBuilder.append((String) null);
                String seed = seedBuilder.toString();
                String hex = "";
                MessageDigest messageDigest = null;
                // If MD5 is unavailable, messageDigest stays null and the update call throws; the
                // outer catch then returns defaultId.
                try {
                    messageDigest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                messageDigest.update(seed.getBytes(), 0, seed.length());
                // Each byte is masked to 0..255 and written as two hex digits, with values up to
                // 15 padded by a zero. Byte -1 becomes ff and byte 10 becomes 0a, so the 16-byte
                // digest gives 32 characters.
                for (byte b : messageDigest.digest()) {
                    int i = b & 255;
                    if (i <= 15) {
                        hex = hex + "0";
                    }
                    hex = hex + Integer.toHexString(i);
                }
                String upperCase = hex.toUpperCase();
                // Only the first 15 of the 32 uppercase characters are kept.
                if (upperCase.length() > 15) {
                    upperCase = upperCase.substring(0, 15);
                }
                result = upperCase.trim();
            } else {
                result = deviceId.trim();
            }
            return result;
        } catch (Throwable th) {
            return defaultId;
        }
    }

    /**
     * The first successful read is cached in screenResolution as width*height in pixels, for
     * example 1080*2340. With no context it returns an empty string and caches nothing, so a later
     * call tries again.
     */
    public final String getScreenResolution() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dc5cecf0c46d24ebed62892e8c4b22c6", 6917529027641081856L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dc5cecf0c46d24ebed62892e8c4b22c6", new Class[0], String.class);
        } else if (!TextUtils.isEmpty(this.screenResolution)) {
            return this.screenResolution;
        } else {
            Context context = PerformanceMonitor.getContext();
            if (context == null) {
                return "";
            }
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            this.screenResolution = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
            return this.screenResolution;
        }
    }

    /**
     * No call factory and no host URL by default; both return null unless a subclass overrides
     * them.
     */
    public RawCall.Factory getCallFactory() {
        return null;
    }

    public String getHostUrl() {
        return null;
    }

    /**
     * Returns the fixed label in the literal when PerformanceMonitor has no context; otherwise
     * NetworkUtils supplies the name.
     */
    public final String getNetworkType() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "70908b7777c02b704f6ebd2fad54b54b", 6917529027641081856L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "70908b7777c02b704f6ebd2fad54b54b", new Class[0], String.class);
        }
        Context context = PerformanceMonitor.getContext();
        if (context == null) {
            return "未知";
        }
        return com.meituan.android.common.performance.utils.NetworkUtils.getNetworkTypeName(context);
    }

    public long getTimeOffset() {
        return -1;
    }

    /**
     * Combines the fields set at construction with the subclass's getToken and getUniqueId.
     * org.json's put drops a key whose value is null, so an unset appVersion or mccmnc is left out
     * rather than written as null.
     */
    public JSONObject toJsonObject() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aa4f02a6fc566401ea3f464637d8bbfc", 6917529027641081856L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aa4f02a6fc566401ea3f464637d8bbfc", new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("os", this.osName);
            json.put("token", getToken());
            json.put("osVersion", this.osVersion);
            json.put("sdkVersion", this.sdkVersion);
            json.put("appVersion", this.appVersion);
            json.put("deviceProvider", this.deviceProvider);
            // A null unique id is written as an empty string, so the deviceId key is kept.
            json.put("deviceId", getUniqueId() == null ? "" : getUniqueId());
            json.put("deviceType", this.deviceType);
            json.put("mccmnc", this.mccmnc);
        } catch (JSONException e) {
            // The error is logged and the partly filled object is still returned.
            LogUtils.logErrorWithThrowable("MTPerformance.DefaultEnvironment", "DefaultEnvironment - getEnvironment :" + e.getMessage(), e);
        }
        return json;
    }

    /**
     * Fixed tuning numbers from here on; a subclass overrides any of them to change what callers
     * read.
     */
    public int getBatchLimit() {
        return 500;
    }

    public int getCacheLimit() {
        return 500;
    }

    public int getFlushInterval() {
        return 10;
    }

    public int getMaxRetries() {
        return 10;
    }

    public int getMaxFiles() {
        return 10;
    }

    public int getThreadCount() {
        return 5;
    }

    /**
     * Supplies the deviceId value written by toJsonObject; null is written there as an empty
     * string.
     */
    public abstract String getUniqueId();

    public abstract String getAppKey();

    /**
     * Supplies the token value written by toJsonObject.
     */
    public abstract String getToken();
}
