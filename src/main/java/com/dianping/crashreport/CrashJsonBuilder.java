/*
 * Builds the JSON crash record and its plain-text form. buildReport fills one JSONObject with the
 * category, app token, debug flag, time, device and OS fields, thread and reason. putUuid tags
 * that object, and buildContent flattens every key into key=value lines, appends the full crash
 * text and the process name, and stores the result back into the same object under crashContent.
 * Each step changes the one object passed along, so the order of calls decides which keys appear
 * in the text.
 */
package com.dianping.crashreport;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

import com.dianping.codelog.Codelog;
import com.dianping.crashreport.init.InitConfig;

/**
 * The class will build a JSONObject which contains all the crash information.
 */
public class CrashJsonBuilder {
    public final static String logTag = CrashJsonBuilder.class.getSimpleName();
    /**
     * One formatter is shared for crashTime. On Android O and later it uses the display-category
     * locale; earlier releases use the default locale.
     */
    private static final SimpleDateFormat dateFormat;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault(Locale.Category.DISPLAY));
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    }

    public static JSONObject buildReport(int type, InitConfig config, String thread, String reason) {
        // Fields are written into the object returned by getExtraInfo when there is one, so its
        // own keys travel with the report. put replaces any extra key that has the same name as a
        // field below.
        JSONObject exception = config.getExtraInfo() == null ? new JSONObject() : config.getExtraInfo();

        try {
            exception.put("category", categoryName(type));
            exception.put("appId", config.getToken());
            exception.put("debug", config.isDebug());
            exception.put("crashTime", dateFormat.format(new Date(System.currentTimeMillis())));
            exception.put("platVersion", android.os.Build.VERSION.RELEASE); // platform version
            exception.put("os-build", android.os.Build.ID);
            exception.put("deviceBrand", android.os.Build.BRAND); // brand
            exception.put("deviceModel", android.os.Build.MODEL); // model
            exception.put("device-fingerprint", android.os.Build.FINGERPRINT);
            exception.put("platform", "android");
            exception.put("thread", thread);
            exception.put("reason", reason);

        } catch (Exception e) {
            // A failing put skips the puts after it, and the partly filled object is still
            // returned.
            e.printStackTrace();
            Codelog.error(CrashJsonBuilder.class, "------>" + e.getMessage());
        }

        return exception;
    }

    /**
     * Maps the numeric type to a category label: 3 gives ANR, 2 gives JNI, and 1 or any other
     * value falls back to THROWABLE.
     */
    private static String categoryName(int type) {
        String categoryName = "THROWABLE";
        if (type == 3) {
            categoryName = "ANR";
        } else if (type == 2) {
            categoryName = "JNI";
        }
        return categoryName;
    }

    /**
     * Produces the readable report: one key=value line per JSON key, three extra newlines, the raw
     * crash text, then a labelled line with the process name. For crash {category: ANR} and info
     * boom it yields category=ANR, blank lines, boom, and then the trailer. The text is also
     * stored in crash as crashContent, so any later serialisation of crash includes it.
     */
    public static String buildContent(InitConfig config, JSONObject crash, String info) {
        StringBuilder crashInfo = new StringBuilder("");
        String crashContent = "";
        try {
            Iterator iterator = crash.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                crashInfo.append(key + "=" + crash.getString(key) + "\n");
            }
            crashContent = crashInfo.append("\n").append("\n").append("\n").append(info).append("\n").append("\n")
                    .append("Url Schema history full:\n").append(config.getProcessName() + "\n").toString();
            putCrashContent(crash, crashContent);
        } catch (Exception e) {
            // If any step fails, the method returns an empty string and crashContent is not added.
            e.printStackTrace();
        }
        return crashContent;
    }

    /**
     * Failures are printed and swallowed, so callers cannot tell whether crashContent was set.
     */
    public static void putCrashContent(JSONObject crash, String info) {
        final String CRASH_CONTENT = "crashContent";
        try {
            crash.put(CRASH_CONTENT, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs failures instead of throwing. When it is called before buildContent, the uuid also
     * shows up in the text lines.
     */
    public static void putUuid(JSONObject crash, String uuid) {
        try {
            crash.put("uuid", uuid);
        } catch (Exception e) {
            Codelog.error(CrashJsonBuilder.class, e.getMessage());
        }
    }
}
