/*
 * Gathers device and app details into static fields and combines them with a per-instance content
 * string and timestamp into one JSON object for upload. init fills the shared fields from Build,
 * the telephony service, the package manager and ConfigProvider. Every instance then reports those
 * same values, and only content and time differ between instances. An instance serialised before
 * init carries whatever static values exist at that moment, and toJson leaves out any that are
 * still null.
 */
package com.meituan.mars.android.libmain.log.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.meituan.mars.android.libmain.provider.ConfigProvider;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息，与日志一起按照服务端要求打包发回服务端。
 */
public class DeviceLogInfo {
    /**
     * 手机具体型号
     */
    private static String phoneModel;

    /**
     * 手机系统版本
     */
    private static String systemVersion;

    /**
     * 用户 ID
     */
    private static String userId;

    /**
     * 用户 UUID
     */
    private static String uuid;

    /**
     * 是否为主进程
     */
    private static boolean mainProcess;

    /**
     * 手机 IMEI
     */
    private static String imei;

    /**
     * SDK 版本号
     */
    private static String sdkVersion;

    /**
     * 内容
     */
    private String content;

    /**
     * 当前时间
     */
    private String time;

    /**
     * 是否是DEBUG版本打包
     */
    private static boolean debug;

    /**
     * 日志组件版本号
     */
    private static String loggerVersion;

    /**
     * 包名与版本名
     */
    private static String packageInfo;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4604cb678dea7998dd33b5e38dc2efb5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4604cb678dea7998dd33b5e38dc2efb5", new Class[0], Void.TYPE);
        } else {
            // mainProcess reads as true until init replaces it with the value from ConfigProvider.
            mainProcess = true;
        }
    }

    public DeviceLogInfo(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "0497dc7ffecc4d4d0b3edde523483ae0", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "0497dc7ffecc4d4d0b3edde523483ae0", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The timestamp is taken when the instance is created, using the same yyyy-MM-dd HH:mm:ss
        // pattern as AlogRecord.TimedEntry.
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        this.content = content;
    }

    /**
     * Must run with a valid Context before the device fields can appear in reports; calling it
     * again overwrites them from the same sources.
     */
    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "b91ba3a5a767a5a4560724e50a1573b6", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "b91ba3a5a767a5a4560724e50a1573b6", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        phoneModel = Build.MODEL;
        systemVersion = Build.VERSION.RELEASE;
        debug = LocationUtils.isBuildConfigDebug(context);
        loggerVersion = "1.6";
        try {
            // getDeviceId can throw, for example a SecurityException without phone-state
            // permission. The exception is swallowed, so imei keeps its earlier value, which is
            // null on the first run.
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Throwable throwable) {
        }
        packageInfo = buildPackageInfo(context);
        mainProcess = ConfigProvider.getInstance(context).isMainProcess();
    }

    /**
     * Returns null only when JSONObject throws. Because putOpt drops nulls, unset keys such as
     * UserID, UUID or IMEI are left out rather than written as null. isDebug and isMainProc are
     * always present because they are boxed primitives.
     */
    public String toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2a7ae85cd43eabcf1120f6e52e0800e", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2a7ae85cd43eabcf1120f6e52e0800e", new Class[0], String.class);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("time", time);
            jsonObject.putOpt("phone_model", phoneModel);
            jsonObject.putOpt("system_version", systemVersion);
            jsonObject.putOpt("UserID", userId);
            jsonObject.putOpt("UUID", uuid);
            jsonObject.putOpt("IMEI", imei);
            jsonObject.putOpt("sdk_version", sdkVersion);
            jsonObject.putOpt("logger_version", loggerVersion);
            jsonObject.putOpt("content", content);
            jsonObject.putOpt("isDebug", debug);
            jsonObject.putOpt("packageInfo", packageInfo);
            jsonObject.putOpt("isMainProc", mainProcess);
            return jsonObject.toString();
        } catch (JSONException e) {
            LogUtils.log(getClass(), e);
            return null;
        }
    }

    /**
     * Returns "packageName:versionName", e.g. "com.example.app:2.3.1". The name comes from the
     * application context, while the version lookup uses context.getPackageName(). Any exception
     * gives null, and packageInfo is then left out of the JSON.
     */
    private static String buildPackageInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "e42ff8868271624194d8307132ef538e", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "e42ff8868271624194d8307132ef538e", new Class[]{Context.class}, String.class);
        }
        String packageName = context.getApplicationContext().getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return packageName + ":" + pi.versionName;
        } catch (Throwable e) {
            LogUtils.log(DeviceLogInfo.class, e);
            return null;
        }
    }
}
