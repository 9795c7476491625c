/*
 * Gathers one delivery report as a JSON string, putting the message, the push token, the app id,
 * the package, the Android SDK level, the device model and the device clock beside the status.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

/**
 * Builds the report of what became of a push message (status 101 shown, 102 repeated,
 * 103 expired, 201 opened) with the app and device it concerns.
 */
public class PushMessageBuilder {

    public static String build(Context context, int status, JSONObject push) {
        JSONObject report = new JSONObject();
        // A failing put is only logged, and the report still carries every field put before it.
        try {
            report.put("status", status);
            report.put("push", push);
            // org.json drops a key whose value is null, so before registration the report has no
            // token field.
            report.put("token", PushBootstrap.getPushToken(context));
            report.put("appid", PushBootstrap.appId);
            report.put("package", context.getPackageName());
            report.put("os", "android");
            report.put("osversion", String.valueOf(Build.VERSION.SDK_INT));
            report.put("model", Build.MODEL);
            report.put("time", System.currentTimeMillis());
        } catch (Exception e) {
            PushLog.error(e.toString());
        }
        return report.toString();
    }
}
