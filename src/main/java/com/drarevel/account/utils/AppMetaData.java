/*
 * Reads string values from the application's manifest meta-data bundle through PackageManager. The
 * three-argument getMetaData does the lookup and falls back to a caller default. The two-argument
 * form passes an empty default, and getMetaDataWithoutPrefix builds on that form to require and
 * strip a prefix. Each method first offers the call to the Robust patch hook and runs its local
 * body only when no patch takes it.
 */
package com.drarevel.account.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 获取Application中配置的参数
 */
public final class AppMetaData {
    /**
     * Robust patch hook for the static methods; when a patch claims a method, its result is
     * returned in place of the local lookup.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 从AndroidManifest.xml中Application节点下的Meta-data元素中读取相应的内容
     *
     * @param context   Context
     * @param key       key键
     * @param defValues default value
     * @return key对应的value or defaultValues
     */
    public static String getMetaData(Context context, String key, String defValues) {
        if (PatchProxy.isSupport(new Object[]{context, key, defValues}, null, changeQuickRedirect, true, "566bbfcfa9b13b5c42002429e1432c78", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, key, defValues}, null, changeQuickRedirect, true, "566bbfcfa9b13b5c42002429e1432c78", new Class[]{Context.class, String.class, String.class}, String.class);
        } else {
            try {
                // GET_META_DATA is needed, since without it the returned ApplicationInfo carries
                // no metaData bundle.
                final ApplicationInfo applicationInfo = context
                        .getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    final Bundle metaData = applicationInfo.metaData;
                    // Any stored type, such as a number or boolean, becomes text through
                    // String.valueOf. A missing bundle or missing key yields null.
                    final String metaStr = metaData != null && metaData.get(key) != null ? String.valueOf(metaData
                            .get(key)) : null;
                    // A null or empty value leaves defValues as the caller passed it, so an empty
                    // entry behaves like an absent one.
                    if (!TextUtils.isEmpty(metaStr)) {
                        defValues = metaStr;
                    }
                }

            } catch (final Exception e) {
                // Any failure, for example the package lookup throwing, is logged and swallowed,
                // and the method still returns the default rather than propagating.
                Log.e("TAG", e.getMessage());
            }
            return defValues;
        }
    }

    /**
     * 从AndroidManifest.xml中Application节点下的Meta-data元素中读取相应的内容
     *
     * @param context Context
     * @param key     key键
     * @return key对应的value or 空字符串
     */
    public static String getMetaData(Context context, String key) {
        // Delegates with an empty default, so a missing or empty key comes back as an empty
        // string, never null, unless a patch takes the call.
        return PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true, "fe412a51132e47422ff3020ade9f5508", 4611686018427387904L, new Class[]{Context.class, String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true, "fe412a51132e47422ff3020ade9f5508", new Class[]{Context.class, String.class}, String.class) : getMetaData(context, key, "");
    }

    /**
     * 从AndroidManifest.xml中读取Meta-data内容并去掉约定前缀
     *
     * @param context Context
     * @param key     key键
     * @param prefix  约定前缀
     * @return 去掉前缀后的value；不以前缀开头时为空字符串
     */
    public static String getMetaDataWithoutPrefix(Context context, String key, String prefix) {
        if (PatchProxy.isSupport(new Object[]{context, key, prefix}, null, changeQuickRedirect, true, "53ba79d1048ece7912ea7e03b900f901", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, key, prefix}, null, changeQuickRedirect, true, "53ba79d1048ece7912ea7e03b900f901", new Class[]{Context.class, String.class, String.class}, String.class);
        } else {
            String metaData = getMetaData(context, key);
            String excludePrefix = metaData;
            // No value, or an empty one, gives an empty string whatever the prefix is.
            if (TextUtils.isEmpty(metaData)) {
                return "";
            } else {
                // A null or empty prefix skips the check and returns the value unchanged.
                if (!TextUtils.isEmpty(prefix)) {
                    if (!metaData.startsWith(prefix)) {
                        return "";
                    }
                    // Example: value "abc123" with prefix "abc" gives "123"; with prefix "xyz" the
                    // check above returns an empty string.
                    excludePrefix = metaData.substring(prefix.length());
                }

            }
            return excludePrefix;
        }
    }

}
