/*
 * Models one aLog entry as a tag, a message and an optional extra, and renders it as a single
 * delimited text line. The nested TimedEntry pairs a content string with the time it was created
 * and writes both out as JSON.
 */
package com.meituan.mars.android.libmain.log.model;

import android.text.TextUtils;

import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * aLog 日志体。
 */
public class AlogRecord {
    public String message;
    public String extra;
    public String tag;
    public static ChangeQuickRedirect changeQuickRedirect;

    public AlogRecord(String tag, String message, String extra) {
        if (PatchProxy.isSupport(new Object[]{tag, message, extra}, this, changeQuickRedirect, false, "a1e6609128fea0cf22dbc9a3d6f34480", 6917529027641081856L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, extra}, this, changeQuickRedirect, false, "a1e6609128fea0cf22dbc9a3d6f34480", new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        this.tag = tag;
        this.message = message;
        this.extra = extra;
    }

    /**
     * Puts the message between two copies of the tag, appends extra when it is non-empty, and ends
     * with a newline; e.g. tag "GPS", message "fix" and extra null give "#GPS#fix#GPS#\n". A null
     * tag or message is written as the text "null".
     */
    public String format() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f55c9a636092eacc8e717d9c170c70dc", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f55c9a636092eacc8e717d9c170c70dc", new Class[0], String.class);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("#" + tag + "#")
                .append(message)
                .append("#" + tag + "#");
        if (!TextUtils.isEmpty(extra)) {
            sb.append(extra);
        }
        sb.append('\n');
        return sb.toString();
    }

    /**
     * Records the local wall-clock time when the entry is constructed, not when it is serialised.
     */
    public static class TimedEntry {
        public String time;
        public String content;
        public static ChangeQuickRedirect changeQuickRedirect;

        public TimedEntry(String content) {
            if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "b09892b4d1bfd93ba9335d7c822df73e", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "b09892b4d1bfd93ba9335d7c822df73e", new Class[]{String.class}, Void.TYPE);
                return;
            }
            String time;
            try {
                // Each call builds its own SimpleDateFormat, so no instance of that
                // non-thread-safe class is shared between threads. If formatting throws, time is
                // set to null.
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            } catch (Throwable throwable) {
                time = null;
            }
            this.time = time;
            this.content = content;
        }

        public String toJson() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d2c3b91469453ef5121ef65f09787f64", 4611686018427387904L, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d2c3b91469453ef5121ef65f09787f64", new Class[0], String.class);
            }
            // putOpt skips null values, so a null time yields JSON with only "Content". A
            // JSONException is logged and the partly filled object is still returned.
            JSONObject json = new JSONObject();
            try {
                json.putOpt("Time", time);
                json.putOpt("Content", content);
            } catch (JSONException throwable) {
                LogUtils.log(throwable);
            }
            return json.toString();
        }
    }
}
