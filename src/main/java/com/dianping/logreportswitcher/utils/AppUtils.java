/*
 * Reads the APP_NAME manifest meta-data and builds the request headers used when fetching switcher
 * configuration.
 */
package com.dianping.logreportswitcher.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.dianping.logreportswitcher.SwitcherConfig;
import com.dianping.logreportswitcher.SwitcherLogger;

import java.util.HashMap;

public class AppUtils {
    /**
     * Returns an empty string for a null context, a missing APP_NAME entry or any lookup failure,
     * including absent meta-data, so callers never get null.
     */
    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String name = bundle.getString("APP_NAME");
            if (name == null) {
                return "";
            }
            return name;
        } catch (Exception e) {
        }
        return "";
    }

    public static HashMap<String, String> buildHeaders(Context context, SwitcherConfig config) {
        HashMap<String, String> headers = new HashMap<>();
        if (config != null) {
            // An empty or null union id is sent as the literal text "null". With a null config
            // this header is left out entirely.
            headers.put("unionId", TextUtils.isEmpty(config.getUnionId()) ? "null" : config.getUnionId());
        }
        try {
            // This header carries the APP_NAME value returned by getAppName.
            headers.put("versionName", getAppName(context));
        } catch (Exception e) {
            SwitcherLogger.logError("APPUtils", e);
        }
        return headers;
    }
}
