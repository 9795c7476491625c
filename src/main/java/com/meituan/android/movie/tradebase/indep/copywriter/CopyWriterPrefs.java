/*
 * Static accessors keep the copy writer's app id, version and app key under fixed preference keys
 * through CopyWriterUtils, and each read passes its own fallback value. CopyWriterManager reads
 * all three and writes the version during init.
 */
package com.meituan.android.movie.tradebase.indep.copywriter;

import android.content.Context;

import com.meituan.android.movie.tradebase.util.indep.CopyWriterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CopyWriterPrefs {
    public static ChangeQuickRedirect quickRedirect;

    public static int getPreAppId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "eb79490f9542fdded00d62484980e0a3", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "eb79490f9542fdded00d62484980e0a3", new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        // 9 is passed as the fallback; nothing in this class writes this key.
        return CopyWriterUtils.getInt(context, "movie_copywriter_pre_appid", 9);
    }

    public static int getPreVersion(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "b7ebb0f800148dc44fbc321949489dac", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "b7ebb0f800148dc44fbc321949489dac", new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        // 0 is passed as the fallback, the same value init records when no bean is cached.
        return CopyWriterUtils.getInt(context, "movie_copywriter_pre_version", 0);
    }

    public static void setPreVersion(Context context, int version) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(version)}, null, quickRedirect, true, "9e05caee3194de255d29ad9bb91e502b", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(version)}, null, quickRedirect, true, "9e05caee3194de255d29ad9bb91e502b", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Writes under the same key that getPreVersion reads.
            CopyWriterUtils.saveInt(context, "movie_copywriter_pre_version", version);
        }
    }

    public static String getPreAppKey(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "dc8e5d00515394419e7535c776bfcea6", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "dc8e5d00515394419e7535c776bfcea6", new Class[]{Context.class}, String.class);
        }
        // The result feeds both the appKey query parameter in fetchCopyWriter and getCacheKey.
        return CopyWriterUtils.getString(context, "movie_copywriter_pre_appkey", "YOUR_APP_KEY");
    }

    public static void setPreAppKey(Context context, String appKey) {
        if (PatchProxy.isSupport(new Object[]{context, appKey}, null, quickRedirect, true, "e5f6f2559fee858b917dce54d1687d5c", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, appKey}, null, quickRedirect, true, "e5f6f2559fee858b917dce54d1687d5c", new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            // Writes under the key getPreAppKey reads. The cache key picks up the new value only
            // the next time init runs, since setCacheKey is called only there.
            CopyWriterUtils.saveString(context, "movie_copywriter_pre_appkey", appKey);
        }
    }
}
