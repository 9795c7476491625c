/*
 * Supplies the InitConfig that AppLifecycleMonitor hands to CrashReporter.init. It provides a
 * fixed token, a debug flag, a JSON object of app, user, session, location and network fields, and
 * a text block from getProcessName. getExtraInfo gathers its fields from several app-wide helpers
 * and wraps each one, so a failure is logged and that field left out while the rest are still
 * filled. The network field comes from getNetworkType, which caches the ConnectivityManager across
 * calls.
 */
package com.calrevex.crashreport;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.dianping.crashreport.init.InitConfig;
import com.calrevex.CalrevexApp;
import com.calrevex.base.UserAccount;
import com.calrevex.base.UuidManager;
import com.calrevex.base.util.AppEnvironment;
import com.calrevex.util.LocationHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class CrashExtraInfo implements InitConfig {
    public static ChangeQuickRedirect patchRedirect;
    public static final String logTag = CrashExtraInfo.class.getSimpleName();
    /**
     * Fetched lazily on the first getNetworkType call and reused after that. If the service lookup
     * returns null, the field stays null and the next call tries again.
     */
    private ConnectivityManager connectivityManager;

    public CrashExtraInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e8a2adf333bd95df0c8a1f3412be7498", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e8a2adf333bd95df0c8a1f3412be7498", new Class[0], Void.TYPE);
        }
    }

    @Override // com.dianping.crashreport.init.InitConfig
    public String getToken() {
        return "106";
    }

    @Override // com.dianping.crashreport.init.InitConfig
    public boolean isDebug() {
        return AppEnvironment.enabled;
    }

    /**
     * Returns unknown when there is no connectivity manager, no active network, or any exception.
     * Otherwise type 0 (TYPE_MOBILE) yields something like mobile(LTE,internet), 1 (TYPE_WIFI)
     * yields wifi, and any other type yields its type name.
     */
    private String getNetworkType() {
        String networkType = "unknown";
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d3224509bc1bb7a3511783fc59883aa8", 4611686018427387904L, new Class[0], String.class)) {
            networkType = (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d3224509bc1bb7a3511783fc59883aa8", new Class[0], String.class);
        } else {
            try {
                if (this.connectivityManager == null) {
                    // connectivity is the system service name behind Context.CONNECTIVITY_SERVICE.
                    this.connectivityManager = (ConnectivityManager) CalrevexApp.getContext().getSystemService("connectivity");
                }
                if (this.connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        switch (activeNetworkInfo.getType()) {
                            case 0:
                                return "mobile(" + activeNetworkInfo.getSubtypeName() + "," + activeNetworkInfo.getExtraInfo() + ")";
                            case 1:
                                return "wifi";
                            default:
                                return activeNetworkInfo.getTypeName();
                        }
                    }
                }
            } catch (Exception e) {
                Log.i(logTag, e.toString(), e);
            }
        }
        return networkType;
    }

    @Override // com.dianping.crashreport.init.InitConfig
    public JSONObject getExtraInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b721e710504afc2615a0ed2fd738b646", 4611686018427387904L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b721e710504afc2615a0ed2fd738b646", new Class[0], JSONObject.class);
        }
        JSONObject jSONObject = new JSONObject();
        // Every field has its own try block, so one failing source, such as the location helper,
        // does not leave the whole object empty.
        try {
            jSONObject.put("appVersion", AppEnvironment.versionName);
        } catch (Exception e) {
            Log.i(logTag, e.toString(), e);
        }
        try {
            jSONObject.put("unionId", UuidManager.getUuid());
        } catch (Exception e2) {
            Log.i(logTag, e2.toString(), e2);
        }
        try {
            jSONObject.put("deviceid", AppEnvironment.appChannel);
        } catch (Exception e3) {
            Log.i(logTag, e3.toString(), e3);
        }
        try {
            jSONObject.put("dpid", "DP");
        } catch (Exception e4) {
            Log.i(logTag, e4.toString(), e4);
        }
        try {
            // sessionId is empty before the first activity is created and null once the last one
            // is destroyed. This entry therefore reflects the session state at the moment the
            // report is built.
            jSONObject.put("sessionid", AppLifecycleMonitor.sessionId);
        } catch (Exception e5) {
            Log.i(logTag, e5.toString(), e5);
        }
        try {
            jSONObject.put("cityid", LocationHelper.getCityNewCodeWithDefault(CalrevexApp.getContext()));
        } catch (Exception e6) {
            Log.i(logTag, e6.toString(), e6);
        }
        try {
            jSONObject.put("token", UserAccount.getInstance().getToken());
        } catch (Exception e7) {
            Log.i(logTag, e7.toString(), e7);
        }
        try {
            jSONObject.put("network", getNetworkType());
        } catch (Exception e8) {
            Log.i(logTag, e8.toString(), e8);
        }
        try {
            jSONObject.put("processName", com.dianping.util.ProcessUtils.getProcessName(CalrevexApp.getContext()));
        } catch (Exception e9) {
            Log.i(logTag, e9.toString(), e9);
        }
        try {
            jSONObject.put("processor", com.dianping.util.ProcessUtils.isMainProcess(CalrevexApp.getContext()) ? "main" : "sub");
        } catch (Exception e10) {
            Log.i(logTag, e10.toString(), e10);
        }
        // Latitude and longitude share one try block. If lat is stored and the lng lookup then
        // throws, the object keeps lat without lng.
        try {
            jSONObject.put("lat", LocationHelper.getLatitude());
            jSONObject.put("lng", LocationHelper.getLongitude());
        } catch (Exception e11) {
            Log.i(logTag, e11.toString(), e11);
        }
        return jSONObject;
    }

    @Override // com.dianping.crashreport.init.InitConfig
    public String getProcessName() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d7ad12366a8aeb964aab8a0faab62c43", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d7ad12366a8aeb964aab8a0faab62c43", new Class[0], String.class);
        }
        StringBuilder sb = new StringBuilder();
        // Each log entry is followed by a newline, so two entries give a trailing newline and an
        // empty list gives an empty string.
        for (String debugLog : UrlSchemeTracker.getDebugLogs()) {
            sb.append(debugLog).append("\n");
        }
        return sb.toString();
    }
}
