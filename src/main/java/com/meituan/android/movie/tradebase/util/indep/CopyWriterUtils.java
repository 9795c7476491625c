/*
 * Merges server-sent copy texts into a cached MovieCopyWriterBean, and stores simple values in one
 * private SharedPreferences file named movie_copywriter_pref. mergeCopyWriter takes the cached
 * bean and the network bean, adds the new texts, then strips disabled keys through removeKeys.
 * isEmptyMap and isEmptyList serve as the null-or-empty tests throughout. The save and get pairs
 * for strings and ints all use that same file, so a key written by saveString is read back by
 * getString. Every method first asks PatchProxy whether patchRedirect holds a redirect, and if so
 * runs the dispatched call instead of its own body.
 */
package com.meituan.android.movie.tradebase.util.indep;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.movie.tradebase.indep.copywriter.model.MovieCopyWriterBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CopyWriterUtils {
    /**
     * redirect info *
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Treats null and a map with no entries alike, so callers need no separate null check; size()
     * < 1 is the same test as isEmpty().
     */
    public static boolean isEmptyMap(Map<String, String> s) {
        if (PatchProxy.isSupport(new Object[]{s}, null, patchRedirect, true,
                "6b48cbe89953f322d1c53dc55e02ee57", 4611686018427387904L,
                new Class[]{Map.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{s}, null, patchRedirect, true,
                    "6b48cbe89953f322d1c53dc55e02ee57",
                    new Class[]{Map.class}, Boolean.TYPE)).booleanValue();
        }
        return s == null || s.size() < 1;
    }

    /**
     * Same null-or-empty test as isEmptyMap, applied here to the list of disabled keys.
     */
    public static boolean isEmptyList(ArrayList<String> s) {
        if (PatchProxy.isSupport(new Object[]{s}, null, patchRedirect, true,
                "5b7555dce71e433536c8cafbb27e918f", 4611686018427387904L,
                new Class[]{ArrayList.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{s}, null, patchRedirect, true,
                    "5b7555dce71e433536c8cafbb27e918f",
                    new Class[]{ArrayList.class}, Boolean.TYPE)).booleanValue();
        }
        return s == null || s.size() < 1;
    }

    /**
     * When cacheBean is given, it is edited in place and returned, so the caller's cache object
     * and the result are the same object. netWork must not be null, because its versionId is read
     * unconditionally. With equal versions, for example cache 5 and network 5, nothing is merged
     * or removed.
     */
    public static MovieCopyWriterBean mergeCopyWriter(MovieCopyWriterBean cacheBean, MovieCopyWriterBean netWork) {
        if (PatchProxy.isSupport(new Object[]{cacheBean, netWork}, null, patchRedirect, true,
                "52ed8bb2abbe8001b9494318a26e2aa3", 4611686018427387904L,
                new Class[]{MovieCopyWriterBean.class, MovieCopyWriterBean.class},
                MovieCopyWriterBean.class)) {
            return (MovieCopyWriterBean) PatchProxy.accessDispatch(new Object[]{cacheBean, netWork}, null,
                    patchRedirect, true, "52ed8bb2abbe8001b9494318a26e2aa3",
                    new Class[]{MovieCopyWriterBean.class, MovieCopyWriterBean.class}, MovieCopyWriterBean.class);
        }
        // A missing cache is replaced by a new bean so the merge below always has a target to
        // write into.
        MovieCopyWriterBean copyWriterbean = cacheBean == null ? new MovieCopyWriterBean() : cacheBean;
        // A null or empty texts map is replaced so putAll below never runs on null; a non-empty
        // map is kept and edited in place.
        if (isEmptyMap(copyWriterbean.texts)) {
            copyWriterbean.texts = new HashMap<>();
        }
        // New texts and disabled texts apply only when the server version is strictly newer. The
        // comparison is taken once here so both steps below can run in the same call. With cache 3
        // and network 5 carrying both texts and disabledTexts, both are applied and the version
        // becomes 5.
        boolean isNewer = netWork.versionId > copyWriterbean.versionId;
        if (isNewer && !isEmptyMap(netWork.texts)) {
            copyWriterbean.texts.putAll(netWork.texts);
            // The version moves forward only when something is applied. A newer network bean with
            // empty texts and empty disabledTexts leaves the cached versionId unchanged, so that
            // version still counts as newer on a later call.
            copyWriterbean.versionId = netWork.versionId;
        }
        // Removal runs for a newer version with a non-empty disabled list, whether or not texts
        // were merged above.
        if (isNewer && !isEmptyList(netWork.disabledTexts)) {
            // The reassignment is needed because removeKeys returns a new HashMap when the map is
            // empty, which happens here if the cache had no texts and the network sent none.
            copyWriterbean.texts = removeKeys(copyWriterbean.texts, netWork.disabledTexts);
            copyWriterbean.versionId = netWork.versionId;
        }
        return copyWriterbean;
    }

    /**
     * Removes every key listed in disableTexts from prefTexts and returns the map. For {a, b, c}
     * with [b, x], the result is {a, c}: x is absent and ignored, and a key listed twice is
     * removed once, with the second pass finding nothing. A null or empty prefTexts yields a new
     * empty HashMap, and an empty disableTexts returns prefTexts untouched.
     */
    public static Map<String, String> removeKeys(Map<String, String> prefTexts, ArrayList<String> disableTexts) {
        if (PatchProxy.isSupport(new Object[]{prefTexts, disableTexts}, null, patchRedirect, true,
                "9905d537598b29c4b4849037fa07d3ae", 4611686018427387904L,
                new Class[]{Map.class, ArrayList.class}, Map.class)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[]{prefTexts, disableTexts}, null,
                    patchRedirect, true, "9905d537598b29c4b4849037fa07d3ae",
                    new Class[]{Map.class, ArrayList.class}, Map.class);
        }
        if (isEmptyMap(prefTexts)) {
            prefTexts = new HashMap<>();
        } else if (isEmptyList(disableTexts)) {
            return prefTexts;
        } else {
            int i = 0;
            while (i < disableTexts.size()) {
                if (prefTexts.containsKey(disableTexts.get(i))) {
                    prefTexts.remove(disableTexts.get(i));
                }
                i++;
            }
        }
        return prefTexts;
    }

    /**
     * Closes the resource if it is non-null. Checked exceptions such as IOException are discarded,
     * but RuntimeException is rethrown, so unchecked failures still reach the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.isSupport(new Object[]{closeable}, null, patchRedirect, true,
                "959a41036ae01cef346071ec6dde5fba", 4611686018427387904L,
                new Class[]{Closeable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{closeable}, null, patchRedirect, true,
                    "959a41036ae01cef346071ec6dde5fba", new Class[]{Closeable.class}, Void.TYPE);
            return;
        }
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e2) {
            }
        }
    }

    public static boolean saveString(Context context, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{context, key, value}, null, patchRedirect, true,
                "4a783fc2eefb5cbbfb23fc4824cc27b3", 4611686018427387904L,
                new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, key, value}, null, patchRedirect, true,
                    "4a783fc2eefb5cbbfb23fc4824cc27b3",
                    new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        // Mode 0 is Context.MODE_PRIVATE; this file name is shared with getString, saveInt and
        // getInt.
        SharedPreferences sp = context.getSharedPreferences("movie_copywriter_pref", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously, blocking the calling thread, and returns whether the write
        // reached storage; that flag becomes this method's result.
        return editor.commit();
    }

    public static String getString(Context context, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{context, key, value}, null, patchRedirect, true,
                "be5afa1f696068f8c06dd3c63be90bb0", 4611686018427387904L,
                new Class[]{Context.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, key, value}, null, patchRedirect, true,
                    "be5afa1f696068f8c06dd3c63be90bb0",
                    new Class[]{Context.class, String.class, String.class}, String.class);
        }
        SharedPreferences sp = context.getSharedPreferences("movie_copywriter_pref", 0);
        // value is only the fallback returned when key has no entry; nothing is stored.
        return sp.getString(key, value);
    }

    public static boolean saveInt(Context context, String key, int value) {
        if (PatchProxy.isSupport(new Object[]{context, key, new Integer(value)}, null, patchRedirect, true,
                "228f58a4ab20b079254be24bdfc5995b", 4611686018427387904L,
                new Class[]{Context.class, String.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, key, new Integer(value)}, null,
                    patchRedirect, true, "228f58a4ab20b079254be24bdfc5995b",
                    new Class[]{Context.class, String.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        SharedPreferences sp = context.getSharedPreferences("movie_copywriter_pref", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // Same synchronous commit as saveString, so the result reports whether the int was
        // persisted.
        return editor.commit();
    }

    public static int getInt(Context context, String key, int value) {
        if (PatchProxy.isSupport(new Object[]{context, key, new Integer(value)}, null, patchRedirect, true,
                "dc642090d24552cb584d4130bc6da7d1", 4611686018427387904L,
                new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, key, new Integer(value)}, null,
                    patchRedirect, true, "dc642090d24552cb584d4130bc6da7d1",
                    new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        SharedPreferences sp = context.getSharedPreferences("movie_copywriter_pref", 0);
        // value is the default for a missing key. SharedPreferences throws ClassCastException if
        // the key holds a non-int, such as one written by saveString.
        return sp.getInt(key, value);
    }

    /**
     * Logs under the tag copywriter: the throwable's message when it is non-null and non-empty,
     * otherwise the literal error, so a null argument is accepted. Only the message is logged, not
     * the stack trace.
     */
    public static void logError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, patchRedirect, true,
                "6398e1f9c7b025b37a20585499fe1479", 4611686018427387904L,
                new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, patchRedirect, true,
                    "6398e1f9c7b025b37a20585499fe1479", new Class[]{Throwable.class}, Void.TYPE);
        } else if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            Log.e("copywriter", error.getMessage());
        } else {
            Log.e("copywriter", "error");
        }
    }
}
