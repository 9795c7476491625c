/*
 * Static helpers for app-wide chores: checking whether a named process is in the foreground,
 * reporting connectivity, reading the distribution channel and version name, deriving device
 * identifiers, adding a launcher shortcut once, and shutting the app down. exitApp ties several of
 * these together. It may call createShortcutIfNeeded, then disableNetworkMocks, then clears shared
 * state, finishes the activity and kills the process. Device identifiers come from the telephony
 * service and secure settings, and getDeviceUuid caches its result in a static field for the rest
 * of the process.
 */
package com.calrevex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.calrevex.R;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.network.MockCallFactory;
import com.calrevex.base.network.SigningMockCallFactory;
import com.calrevex.base.util.AlipayConfig;
import com.calrevex.base.util.AppEnvironment;
import com.calrevex.main.CoverActivity;
import com.calbefen.util.PreferenceUtil;
import com.calbefen.util.StatisticsHelper;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.share.library.ShareUtils;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class SystemUtils {
    private static final String TAG = SystemUtils.class.getSimpleName();
    /**
     * An empty value means the UUID has not been computed yet. If computing it fails, the field
     * stays empty and the next call tries again.
     */
    private static String deviceUuid = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    public SystemUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6538c0cd34915ea1d10a9b85ac05447", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6538c0cd34915ea1d10a9b85ac05447", new Class[0], Void.TYPE);
        }
    }

    public static boolean isAppForeground(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "cc3e232cdf46b780df30636d6a4d288d", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "cc3e232cdf46b780df30636d6a4d288d", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // True only when a process named exactly "com.calrevex" is at foreground importance. A
        // process whose name has a ":suffix" does not match.
        return isProcessForeground(context, "com.calrevex");
    }

    /**
     * Returns false for a null argument, a null process list, no matching entry, or any exception
     * thrown while querying. It never throws.
     */
    public static boolean isProcessForeground(Context context, String processName) {
        List<ActivityManager.RunningAppProcessInfo> processes;
        if (PatchProxy.isSupport(new Object[]{context, processName}, null, changeQuickRedirect, true, "83a012bfc65f8cd01770e19676c0cd36", 4611686018427387904L, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, processName}, null, changeQuickRedirect, true, "83a012bfc65f8cd01770e19676c0cd36", new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (processName == null || context == null) {
            return false;
        } else {
            try {
                processes = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
                if (processes == null) {
                    return false;
                }
                Iterator<ActivityManager.RunningAppProcessInfo> it = processes.iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo process = it.next();
                    // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    if (process.processName.equals(processName) && process.importance == 100) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
                return false;
            }
        }
    }

    public static String getAppChannel() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c7d03e463bd6ed4930e78e0884d46c04", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c7d03e463bd6ed4930e78e0884d46c04", new Class[0], String.class);
        }
        // An empty or null channel falls back to the payment app code. For example, a channel of
        // "" makes the method return AlipayConfig.getAlipayAppCode().
        String channelId = AppEnvironment.channel;
        if (TextUtils.isEmpty(channelId)) {
            return AlipayConfig.getAlipayAppCode();
        }
        return channelId;
    }

    public static boolean hasNetwork(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "20ee70de088bacc51a70c0aac9151f2e", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "20ee70de088bacc51a70c0aac9151f2e", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // Wi-Fi is checked first and short-circuits the check. So isMobileConnected, along with
        // its logging, only runs when Wi-Fi is not connected.
        return isWifiConnected(context) || isMobileConnected(context);
    }

    public static boolean isMobileConnected(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "3bbee21b43680142244624c77b36c9b7", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "3bbee21b43680142244624c77b36c9b7", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        boolean isMobileConnected = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
        // getNetworkInfo returns null when the device has no network of the requested type, and
        // the null check treats that as not connected.
        NetworkInfo network = connectivity.getNetworkInfo(0);
        if (network != null && network.isConnected()) {
            isMobileConnected = true;
        }
        if (isMobileConnected) {
            // Both outcomes are logged under the current thread's name, so every call leaves a
            // trace.
            CommonUtil.log(Thread.currentThread().getName(), "isNetContected");
        } else {
            CommonUtil.log(Thread.currentThread().getName(), "isNetDisconnected");
        }
        return isMobileConnected;
    }

    public static boolean isWifiConnected(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "68a5727cf29fff38b2f141fde38c113b", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "68a5727cf29fff38b2f141fde38c113b", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        boolean isWifiConnected = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo network = connectivity.getNetworkInfo(1);
        if (network != null && network.isConnected()) {
            isWifiConnected = true;
        }
        return isWifiConnected;
    }

    /**
     * Returns the telephony device id when it is usable, otherwise the secure ANDROID_ID,
     * otherwise "". The result is never null. Any exception, such as a SecurityException when
     * phone-state permission is missing, also yields "".
     */
    public static String getDeviceImei(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "cf85d13b165a199faf388986c8a5e1bb", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "cf85d13b165a199faf388986c8a5e1bb", new Class[]{Context.class}, String.class);
        }
        String device_id = "";
        try {
            device_id = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
            // falls back to ANDROID_ID when no usable IMEI is available
            if (device_id == null || "000000000000000".equals(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(), "android_id");
                if (device_id != null) {
                    CommonUtil.log("requestCount", "ANDROID_ID:" + device_id);
                } else {
                    device_id = "";
                }
            } else {
                // The identifier itself is written to the log under the tag "requestCount", as it
                // is for the ANDROID_ID branch above.
                CommonUtil.log("requestCount", "imei:" + device_id);
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
            device_id = "";
        }
        return device_id;
    }

    /**
     * Returns "" when the package lookup throws. If the package declares no versionName, the value
     * read can still be null.
     */
    public static String readVersionName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "5db49d7f0b334677f23b88c5ec7738fb", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "5db49d7f0b334677f23b88c5ec7738fb", new Class[]{Context.class}, String.class);
        }
        String versionId = "";
        PackageManager pm = context.getPackageManager();
        try {
            versionId = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
        return versionId;
    }

    public static String getVersionName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "62431167fb78ee260b18c2d7abed5906", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "62431167fb78ee260b18c2d7abed5906", new Class[0], String.class);
        }
        // Uses the app-wide context from AppContext so callers need not supply one. That context
        // must have been set up before this is called.
        return readVersionName(AppContext.getContext());
    }

    /**
     * The steps run in a fixed order. The optional shortcut is added while the activity is still
     * alive, then mocks are switched off, temporary share files are cleared, location updates are
     * stopped and statistics are flushed. Only after that is the activity finished and the process
     * killed. An exception in any earlier step stops the later ones, including the kill. flag
     * affects only the shortcut step.
     */
    public static void exitApp(Activity activity, boolean flag) {
        if (PatchProxy.isSupport(new Object[]{activity, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f4ab05d937f69aa65a0ab355a16ca874", 4611686018427387904L, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f4ab05d937f69aa65a0ab355a16ca874", new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (flag) {
            createShortcutIfNeeded(activity);
        }
        disableNetworkMocks();
        ShareUtils.clearTempFiles();
        LocationHelper.getInstance(activity.getApplicationContext()).stopLocating();
        StatisticsHelper.flush(activity);
        activity.finish();
        // killProcess ends this process immediately, so nothing after it runs and any work still
        // queued in the app is dropped.
        Process.killProcess(Process.myPid());
    }

    /**
     * Switches mock behaviour off in the statistics library and in both network call factories.
     * exitApp calls it before the process is killed.
     */
    public static void disableNetworkMocks() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "87cbffc2678bfb8a3c78746ea1588a41", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "87cbffc2678bfb8a3c78746ea1588a41", new Class[0], Void.TYPE);
            return;
        }
        Statistics.disableMock();
        SigningMockCallFactory.setMockEnabled(false);
        MockCallFactory.setMockEnabled(false);
    }

    public static void createShortcutIfNeeded(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "43fbe15ec17ee87e6534d27c9c5f6037", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "43fbe15ec17ee87e6534d27c9c5f6037", new Class[]{Context.class}, Void.TYPE);
        } else if (!PreferenceUtil.getInstance(context).getBoolean("shortcut_setting")) {
            createShortcut(context);
            PreferenceUtil.getInstance(context).putBoolean("shortcut_setting", true);
        }
    }

    public static void createShortcut(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "1e54c13844aa7154390cef643e35ecea", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "1e54c13844aa7154390cef643e35ecea", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Builds the launcher install-shortcut broadcast. The "duplicate" extra set to false asks
        // the launcher not to add a second icon with the same name. Launchers that ignore this
        // broadcast add nothing, and no error comes back.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra("android.intent.extra.shortcut.NAME", context.getString(R.string.app_name));
        shortcut.putExtra("duplicate", false);
        Intent shortcutIntent = new Intent("android.intent.action.MAIN");
        shortcutIntent.addCategory("android.intent.category.LAUNCHER");
        // The shortcut opens CoverActivity through an explicit component with the MAIN action and
        // LAUNCHER category, so it starts the same screen as a normal launch.
        shortcutIntent.setComponent(new ComponentName(context.getPackageName(), CoverActivity.class.getName()));
        shortcut.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
        shortcut.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context, R.drawable.icon));
        context.sendBroadcast(shortcut);
    }

    /**
     * Builds a name-based UUID from three device values. The most significant 64 bits come from
     * the ANDROID_ID string's hash. The least significant bits combine the device id's hash,
     * shifted into the top 32 bits, with the SIM serial's hash, ORed in after widening to long.
     */
    public static String getDeviceUuid(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "545c27d8289e9d96cec6c8457c0c1edc", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "545c27d8289e9d96cec6c8457c0c1edc", new Class[]{Context.class}, String.class);
        }
        try {
            if (TextUtils.isEmpty(deviceUuid)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                // Concatenating with "" turns a null result into the string "null". For example,
                // with no SIM the serial becomes "null", which still hashes to a fixed value
                // instead of throwing.
                String tmDevice = "" + tm.getDeviceId();
                String tmSerial = "" + tm.getSimSerialNumber();
                String androidId = "" + Settings.Secure.getString(context.getContentResolver(), "android_id");
                // computed once and cached for the process lifetime
                deviceUuid = new UUID((long) androidId.hashCode(), (((long) tmDevice.hashCode()) << 32) | ((long) tmSerial.hashCode())).toString();
            }
        } catch (Exception e) {
            // On an exception, such as a missing phone-state permission, deviceUuid keeps its
            // previous value. On a first call that value is "", which is what gets returned.
            Log.i(TAG, e.toString(), e);
        }
        return deviceUuid;
    }
}
