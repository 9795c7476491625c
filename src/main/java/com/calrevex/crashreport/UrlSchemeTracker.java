/*
 * Keeps an in-memory trail of URL scheme events. recordCreate and recordShow add prefixed,
 * timestamped entries to a newest-first debug log of bounded size, and recordCreate also keeps the
 * raw URL in a newest-first list of recent schemes. When the AppEnvironment debug flag is on, the
 * entries and the query parameter names of matching URLs also go to logcat. All state is static
 * and shared by every caller, and getDebugLogs hands out the live log list.
 */
package com.calrevex.crashreport;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.util.TimeUtils;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;

public class UrlSchemeTracker {
    /**
     * Passed to every PatchProxy.isSupport check below; when a check succeeds, accessDispatch
     * handles the call and the body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 最近创建的 url scheme，新的在前。
     */
    private static final LinkedList<String> recentUrlSchemes = new LinkedList<String>();
    /**
     * Newest-first log of create and show events, each suffixed with a timestamp; appendLog bounds
     * its size.
     */
    private static final LinkedList<String> debugLogs = new LinkedList<String>();
    /**
     * A single formatter shared by every call, using the device's default locale.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static final String logTag = UrlSchemeTracker.class.getSimpleName();

    public UrlSchemeTracker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f22199d33e34f0cb89d30e06ad8c6d59", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f22199d33e34f0cb89d30e06ad8c6d59", new Class[0], Void.TYPE);
        }
    }

    @SuppressWarnings("unchecked")
    public static LinkedList<String> getDebugLogs() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "430ecc90c75f7895999160365b052677", 4611686018427387904L, new Class[0], LinkedList.class)) {
            return (LinkedList<String>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "430ecc90c75f7895999160365b052677", new Class[0], LinkedList.class);
        }
        // Returns the live list itself, not a snapshot, so later appendLog calls show up in it and
        // any change made by the caller alters the stored log.
        return debugLogs;
    }

    public static void recordCreate(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "472d444dd0c5f9a2a3d900a098b4e81f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "472d444dd0c5f9a2a3d900a098b4e81f", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Null or empty URLs are dropped before any logging, so nothing about them is recorded
        // anywhere.
        if (TextUtils.isEmpty(url)) return;

        appendLog("create: " + url);

        // Unlike the logcat copy in appendLog, this line is written whether or not debug is
        // enabled.
        Log.d(logTag, "urlSchema: " + url);

        logUrlSchemeParams(url);

        // 如果超过10个url
        if (recentUrlSchemes.size() > 10) {
            // The list is trimmed before adding, and only when it holds more than 10, so it tops
            // out at 11: with 11 held, the oldest goes and the new URL brings it back to 11.
            recentUrlSchemes.removeLast();
        }
        recentUrlSchemes.addFirst(url);
    }

    /**
     * Show events only enter the debug log; they are not added to recentUrlSchemes and get no
     * parameter dump.
     */
    public static void recordShow(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "d8167ec91086e29426594fe6a431102a", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "d8167ec91086e29426594fe6a431102a", new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(url)) return;

        appendLog("show: " + url);
    }

    private static void appendLog(String log) {
        if (PatchProxy.isSupport(new Object[]{log}, null, changeQuickRedirect, true, "135735e50b130ac3e80d821a10ba893f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{log}, null, changeQuickRedirect, true, "135735e50b130ac3e80d821a10ba893f", new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(log)) return;

        // Same trim-before-add rule, so the log holds at most 21 entries: with 21 held, the oldest
        // is removed and the new entry makes 21 again.
        if (debugLogs.size() > 20) {
            debugLogs.removeLast();
        }
        // The time comes from TimeUtils.currentTimeMillis formatted as yyyy-MM-dd HH:mm:ss, so an
        // entry reads "create: <url> <date> <time>".
        debugLogs.addFirst(log + " " + dateFormat.format(new Date(TimeUtils.currentTimeMillis())));

        if (isDebugEnabled()) {
            // The time is read and formatted a second time here, so the logcat line can differ
            // slightly from the stored entry.
            Log.d(logTag, "putUrlSchemeInternal: " + log + " " + dateFormat.format(new Date(TimeUtils.currentTimeMillis())));
        }
    }

    private static void logUrlSchemeParams(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "75a461160f23d3ca227b0620d8775f28", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "75a461160f23d3ca227b0620d8775f28", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The debug check comes before parsing, so URLs are never parsed when debug is off.
        if (!isDebugEnabled()) return;

        if (TextUtils.isEmpty(url)) return;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Only this one literal scheme is reported; any other scheme, or a URL without one
        // (getScheme returns null), logs nothing.
        if ("dianping".equals(scheme)) {
            String remoteScheme = uri.getHost();
            Set<String> names = uri.getQueryParameterNames();
            StringBuilder sb = new StringBuilder();
            for (String name : names) {
                sb.append(" param: ").append(name);
            }
            // Logs the host and the query parameter names, never their values; a URL with host web
            // and query a=1&b=2 logs "scheme: web param: a param: b".
            Log.d(logTag, "showUrlSchemeParams: scheme: " + remoteScheme + sb.toString());
        }
    }

    /**
     * Gates the logcat output in appendLog and the parameter dump; the in-memory lists are updated
     * either way.
     */
    private static boolean isDebugEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "875a3d127067d36b110802221742bb87", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "875a3d127067d36b110802221742bb87", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return AppEnvironment.enabled;
    }
}
