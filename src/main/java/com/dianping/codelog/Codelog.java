/*
 * Static logging entry point. init runs once: it stores the context and callback, builds the
 * appender list from CodelogConfig.getLevelIndices (0 for console, 1 for file), then opens each
 * appender. info and error check the class, build a tag from the class name and optional method
 * text, and send the text to every appender at the matching level. Calls made before init reach no
 * appender, because the list is empty.
 */
package com.dianping.codelog;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.codelog.Appender.Appender;
import com.dianping.codelog.Appender.ConsoleAppender;
import com.dianping.codelog.Appender.FileAppender;
import com.dianping.codelog.Utils.CodelogConfig;
import com.dianping.codelog.Utils.DebugLog;
import com.dianping.codelog.Utils.LogFormatter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class Codelog {
    private static final String tag = Codelog.class.getSimpleName();

    private static LogCallback callback;
    /**
     * Filled only inside init. A type listed twice in the indices adds the same instance twice, so
     * each message reaches that appender twice.
     */
    private static ArrayList<Appender> appenders = new ArrayList<Appender>();
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static Context context;

    public static LogCallback getCallback() {
        return callback;
    }

    // The two-argument form logs at normal level.
    public static void info(Class<?> clazz, String tag) {
        info(clazz, null, tag);
    }

    /**
     * A null class throws, while method may be null. The argument named tag becomes the message
     * given to the appenders; the appender tag comes from the class name.
     */
    public static void info(Class<?> clazz, String method, String tag) {
        if (clazz == null) {
            throw new NullPointerException("clazz can not null...");
        }

        dispatch(CodelogConfig.getLevelNormal(), clazz, method, tag);
    }

    public static void error(Class<?> clazz, String tag) {
        error(clazz, null, tag);
    }

    public static void error(Class<?> clazz, String method, String tag) {
        if (clazz == null) {
            throw new NullPointerException("clazz can not null...");
        }

        dispatch(CodelogConfig.getLevelError(), clazz, method, tag);
    }

    /**
     * The first check returns early after setup. compareAndSet ensures only one caller performs
     * setup, and a later init with another context or callback is ignored.
     */
    public static void init(Context context, LogCallback callback) {
        if (initialized.get()) {
            return;
        }

        if (initialized.compareAndSet(false, true)) {

            // The context is stored before FileAppender.getInstance runs, because FileAppender's
            // static fields read Codelog.getContext when that class loads.
            Codelog.context = context;
            Codelog.callback = callback;

            for (int i = 0; i < CodelogConfig.getLevelIndices().length; i++) {
                if (CodelogConfig.getLevelIndices()[i] == 0) {
                    appenders.add(ConsoleAppender.getInstance());
                } else if (CodelogConfig.getLevelIndices()[i] == 1) {
                    appenders.add(FileAppender.getInstance());
                } else if (CodelogConfig.getLevelIndices()[i] != 2) {
                    // type 2 is accepted but adds no appender
                    DebugLog.error(tag, "appender:" + CodelogConfig.getLevelIndices()[i] + " is unsupported.");
                }
            }

            if (appenders != null && !appenders.isEmpty()) {
                for (Appender appender : appenders) {
                    appender.open();
                }
            }
        }

    }

    /**
     * If formatMethod returns empty text, the tag is just the class name. Otherwise it is the
     * class name, "::", and that text.
     */
    private static void dispatch(String level, Class<?> clazz, String method, String tag) {
        if (appenders != null && !appenders.isEmpty()) {
            boolean hasException = false;

            // A Throwable subclass sets hasException. Only FileAppender receives that flag; other
            // appenders get the plain call.
            if (Throwable.class.isAssignableFrom(clazz)) {
                hasException = true;
            }

            String lineInfo = LogFormatter.formatMethod(method);
            for (int i = 0; i < appenders.size(); i++) {
                if (hasException && appenders.get(i) instanceof FileAppender) {
                    dispatchToFile((FileAppender) appenders.get(i), level, TextUtils.isEmpty(lineInfo) ? clazz.getName() : clazz.getName() + "::" + lineInfo, tag, hasException);
                } else {
                    dispatchToAppender(appenders.get(i), level, TextUtils.isEmpty(lineInfo) ? clazz.getName() : clazz.getName() + "::" + lineInfo, tag);
                }
            }
        }
    }

    private static void dispatchToFile(FileAppender appender, String level, String tag, String msg, boolean hasException) {
        if (appender == null) {
            return;
        }

        // A level that matches neither the normal nor the error level (ignoring case) is dropped
        // silently.
        if (CodelogConfig.getLevelNormal().equalsIgnoreCase(level)) {
            appender.info(level, tag, msg, hasException);
        } else if (CodelogConfig.getLevelError().equalsIgnoreCase(level)) {
            appender.error(level, tag, msg, hasException);
        }
    }

    private static void dispatchToAppender(Appender appender, String level, String tag, String msg) {
        if (appender == null) {
            return;
        }

        if (CodelogConfig.getLevelNormal().equalsIgnoreCase(level)) {
            appender.info(level, tag, msg);
        } else if (CodelogConfig.getLevelError().equalsIgnoreCase(level)) {
            appender.error(level, tag, msg);
        }
    }

    /**
     * The host's hook, given at init.
     */
    public interface LogCallback {
    }

    /**
     * Returns the stored context's application context, or null before init.
     */
    public static Context getContext() {
        return context == null ? null : context.getApplicationContext();
    }
}
