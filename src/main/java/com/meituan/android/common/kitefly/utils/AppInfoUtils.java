/*
 * Gathers app and device facts: version name, package name, SIM operator, a token from manifest
 * meta-data, process name, Wi-Fi state and a text label for the network type, plus a deflate
 * helper. Each public getX keeps its value in a static field and calls its private loadX only
 * while that field is empty, so an empty or null lookup is retried on the next call, while a
 * non-empty value is never refreshed. Every method first asks PatchProxy.isSupport and, when it
 * answers true, returns PatchProxy.accessDispatch's result instead of running its own body. Load
 * failures are caught and mostly become an empty string.
 */
package com.meituan.android.common.kitefly.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.zip.Deflater;

public class AppInfoUtils {
    /**
     * Handed to every PatchProxy check in this class; being public and static, it can be assigned
     * from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String packageName;
    private static String versionName;
    private static String simOperator;
    /**
     * Public, so other code may preset the token; getToken loads it only while this is empty.
     */
    public static String token;
    public static String processName;

    /**
     * Maps the integer codes from NetworkTypeUtils.getNetworkType to Chinese labels; only keys -2
     * through 4 are filled.
     */
    private static SparseArray<String> networkTypes;

    static {
        // When this redirect is taken, the block below does not run, so networkTypes is not filled
        // here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9606a184514ab3291b4712c04bceda23", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9606a184514ab3291b4712c04bceda23", new Class[0], Void.TYPE);
        } else {
            networkTypes = new SparseArray<>();
            // Labels in order: unknown network state, no network, Wi-Fi, wap, then 2G, 3G and 4G
            // for codes 2 to 4.
            networkTypes.put(-2, "未知网络状态");
            networkTypes.put(-1, "没有网络");
            networkTypes.put(0, "WIFI网络");
            networkTypes.put(1, "wap");
            networkTypes.put(2, "2G网络");
            networkTypes.put(3, "3G网络");
            networkTypes.put(4, "4G网络");
        }
    }

    /**
     * Returns true only when an active network exists, its type is 1
     * (ConnectivityManager.TYPE_WIFI) and it reports itself available. A null context or any
     * throwable, such as a missing ConnectivityManager, gives false.
     */
    public static boolean isWifiConnected(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "fa0e79ed2e20a39530a01febdedac2ab", 6917529027641081856L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "fa0e79ed2e20a39530a01febdedac2ab", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        if (context == null) {
            return false;
        }
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            Binder.flushPendingCommands();
            return networkInfo != null && networkInfo.getType() == 1 && networkInfo.isAvailable();
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Example: a first call with a null context returns "" and leaves the field empty, so a later
     * call with a real context still loads the name.
     */
    public static String getVersionName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "dda0a6a6481c5d0436a2247035f6ebcc", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "dda0a6a6481c5d0436a2247035f6ebcc", new Class[]{Context.class}, String.class);
        }
        if (TextUtils.isEmpty(versionName)) {
            versionName = loadVersionName(context);
        }
        return versionName;
    }

    private static String loadVersionName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "c9969d2b54e67c11161b421258cc6d26", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "c9969d2b54e67c11161b421258cc6d26", new Class[]{Context.class}, String.class);
        }
        if (context == null) {
            return "";
        }
        String version = "";
        try {
            // A failed lookup leaves version as "". A null versionName passes straight through,
            // and getVersionName then tries again on its next call.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionName;
        } catch (Exception e) {
        }

        return version;
    }

    public static String getPackageName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "7ed7d9a4ca6579127980b62f9de6fc92", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "7ed7d9a4ca6579127980b62f9de6fc92", new Class[]{Context.class}, String.class);
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = loadPackageName(context);
        }
        return packageName;
    }

    private static String loadPackageName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "26952f0bd84666a45854d14ef0673f59", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "26952f0bd84666a45854d14ef0673f59", new Class[]{Context.class}, String.class);
        }
        if (context == null) {
            return "";
        }
        String packageName = "";
        try {
            // Reads the name through the application context; any exception leaves "".
            packageName = context.getApplicationContext().getPackageName();
        } catch (Exception e) {
        }

        return packageName;
    }

    /**
     * 获取运营商信息，取不到时返回""
     */
    public static String getSimOperator(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "45fbeab9d83c03bec86bac5308f20661", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "45fbeab9d83c03bec86bac5308f20661", new Class[]{Context.class}, String.class);
        }
        // A device without a SIM yields "", which is not kept, so every call on such a device
        // repeats the telephony lookup.
        if (TextUtils.isEmpty(simOperator)) {
            simOperator = loadSimOperator(context);
        }
        return simOperator;
    }

    private static String loadSimOperator(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "af1157385fab13e1742d2d8dc49511aa", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "af1157385fab13e1742d2d8dc49511aa", new Class[]{Context.class}, String.class);
        }
        String simOperator = "";
        try {
            if (context == null) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Null and empty operator strings both collapse to "". A missing telephony service
            // makes tm null, and the NullPointerException is caught, also leaving "".
            simOperator = TextUtils.isEmpty(tm.getSimOperator()) ? "" : tm.getSimOperator();
        } catch (Exception e) {

        }

        return simOperator;
    }

    public static String getToken(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "753971e3ca61b6373fbf066958767e22", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "753971e3ca61b6373fbf066958767e22", new Class[]{Context.class}, String.class);
        }
        if (TextUtils.isEmpty(token)) {
            token = loadToken(context);
        }
        return token;
    }

    /**
     * Reads the "kitefly_token" entry from the application's manifest meta-data. Null metaData
     * throws and is caught, giving "". A missing key makes getString return null, so getToken
     * returns null and retries on its next call.
     */
    private static String loadToken(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "9b2585890ba69b62d0c2bbee9f9162fc", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "9b2585890ba69b62d0c2bbee9f9162fc", new Class[]{Context.class}, String.class);
        }
        if (context == null) {
            return "";
        }
        String token = "";
        try {
            ApplicationInfo applicationInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            token = applicationInfo.metaData.getString("kitefly_token");
            Logger.debug("FLY_DEBUG", token);
        } catch (Throwable err) {
            err.printStackTrace();
            token = "";
        }

        return token;
    }

    /**
     * The context is not used; the name comes from loadProcessName.
     */
    public static String getProcessName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "f60b4df6fdd848adfbbd131dcbf11b26", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "f60b4df6fdd848adfbbd131dcbf11b26", new Class[]{Context.class}, String.class);
        }
        if (TextUtils.isEmpty(processName)) {
            processName = loadProcessName();
        }
        return processName;
    }

    /**
     * Public, so it can be called directly and bypass the cache. Through reflection it calls the
     * static ActivityThread.currentActivityThread() and then getProcessName() on the returned
     * instance. Any failure prints the stack trace and leaves "".
     */
    public static String loadProcessName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7a24385faf8df93b46dca838a737ad25", 6917529027641081856L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7a24385faf8df93b46dca838a737ad25", new Class[0], String.class);
        }
        String name = "";
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object activityThread = method.invoke(null);
            Method getProcessName = activityThreadClass.getDeclaredMethod("getProcessName");
            getProcessName.setAccessible(true);
            name = (String) getProcessName.invoke(activityThread);
        } catch (Throwable err) {
            err.printStackTrace();
        }

        return name;
    }

    /**
     * A null argument is ignored; an IOException from close is printed and not rethrown.
     */
    private static void closeQuietly(Closeable closeable) {
        if (PatchProxy.isSupport(new Object[]{closeable}, null, changeQuickRedirect, true, "b095f8fefc5d89b307bc41bf73158af1", 6917529027641081856L, new Class[]{Closeable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{closeable}, null, changeQuickRedirect, true, "b095f8fefc5d89b307bc41bf73158af1", new Class[]{Closeable.class}, Void.TYPE);
        } else if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses data with java.util.zip.Deflater at the given level and returns the zlib-wrapped
     * bytes. Output is drained in 1024-byte chunks; for example, 2500 compressed bytes take three
     * passes writing 1024, 1024 and 452 bytes.
     */
    public static byte[] deflate(byte[] data, int level) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(level)}, null, changeQuickRedirect, true, "b553061f95ef6456c3e1541cda938eb0", 6917529027641081856L, new Class[]{byte[].class, Integer.TYPE}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data, new Integer(level)}, null, changeQuickRedirect, true, "b553061f95ef6456c3e1541cda938eb0", new Class[]{byte[].class, Integer.TYPE}, byte[].class);
        }
        Deflater compressor = new Deflater(level);
        compressor.setInput(data);
        // finish() must come before the loop: it marks the input as complete, which is what lets
        // finished() eventually turn true and end the loop.
        compressor.finish();

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            while (!compressor.finished()) {
                int i = compressor.deflate(buf);
                bos.write(buf, 0, i);
            }
            bos.flush();
            // end() frees the native memory held by the Deflater; the object cannot be used
            // afterwards.
            compressor.end();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bos);
        }
        // toByteArray still works after closeQuietly, because closing a ByteArrayOutputStream has
        // no effect.
        return bos.toByteArray();
    }

    /**
     * Returns the label for the code from NetworkTypeUtils. For a code outside -2 to 4,
     * SparseArray.get returns null.
     */
    public static String getNetworkType(Context appcontext) {
        if (PatchProxy.isSupport(new Object[]{appcontext}, null, changeQuickRedirect, true, "ef969d46fa7f82940d97d6800a561499", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{appcontext}, null, changeQuickRedirect, true, "ef969d46fa7f82940d97d6800a561499", new Class[]{Context.class}, String.class);
        }
        int key = com.sankuai.common.utils.NetworkTypeUtils.getNetworkType(appcontext);
        return networkTypes.get(key);
    }
}
