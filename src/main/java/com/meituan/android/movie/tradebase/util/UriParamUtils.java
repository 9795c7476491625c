/*
 * Reads typed query parameters from a Uri, falling back to a caller-supplied default when the Uri
 * is null, when the parameter is missing or empty, or when its text fails the numeric check. The
 * single-key readers are all built on the OrDefault methods. The FromKeys methods run the same
 * readers over several keys in array order and return the first value that differs from the
 * default. Each method first lets PatchProxy intercept the call.
 */
package com.meituan.android.movie.tradebase.util;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UriParamUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static long getLongParam(Uri uri, String key) {
        if (PatchProxy.isSupport(new Object[]{uri, key}, null, patchRedirect, true, "c70c45cd82872d32228ba2d78174d268", 4611686018427387904L, new Class[]{Uri.class, String.class}, Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[]{uri, key}, null, patchRedirect, true, "c70c45cd82872d32228ba2d78174d268", new Class[]{Uri.class, String.class}, Long.TYPE)).longValue();
        }
        // A default of 0 means a missing parameter and an explicit value of 0 look the same to the
        // caller.
        return getLongParamOrDefault(uri, key, 0L);
    }

    public static long getLongParamOrDefault(Uri uri, String key, long defaultValue) {
        String queryParameter;
        if (PatchProxy.isSupport(new Object[]{uri, key, new Long(defaultValue)}, null, patchRedirect, true, "675202bbccdd4d3a754707d2ab366396", 4611686018427387904L, new Class[]{Uri.class, String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[]{uri, key, new Long(defaultValue)}, null, patchRedirect, true, "675202bbccdd4d3a754707d2ab366396", new Class[]{Uri.class, String.class, Long.TYPE}, Long.TYPE)).longValue();
        } else if (uri != null && !TextUtils.isEmpty(queryParameter = uri.getQueryParameter(key)) && StringUtils.isNumeric(queryParameter)) {
            // Nothing catches a parse failure here, so if StringUtils.isNumeric passes a digit
            // string too large for a long, the NumberFormatException from Long.parseLong reaches
            // the caller.
            return Long.parseLong(queryParameter);
        } else {
            return defaultValue;
        }
    }

    public static int getIntParamOrDefault(Uri uri, String key, int defaultValue) {
        String queryParameter;
        if (PatchProxy.isSupport(new Object[]{uri, key, new Integer(defaultValue)}, null, patchRedirect, true, "635a3a080b872614488c7e43786e574d", 4611686018427387904L, new Class[]{Uri.class, String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{uri, key, new Integer(defaultValue)}, null, patchRedirect, true, "635a3a080b872614488c7e43786e574d", new Class[]{Uri.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (uri == null || TextUtils.isEmpty(queryParameter = uri.getQueryParameter(key)) || !StringUtils.isNumeric(queryParameter)) {
            return defaultValue;
        } else {
            try {
                // isNumeric has already passed, so this catch covers text such as 3000000000 that
                // lies outside int range and therefore falls back to defaultValue.
                return Integer.parseInt(queryParameter);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    public static String getStringParam(Uri uri, String key) {
        if (PatchProxy.isSupport(new Object[]{uri, key}, null, patchRedirect, true, "8b90abe526fbc9e6746afca77a11e649", 4611686018427387904L, new Class[]{Uri.class, String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{uri, key}, null, patchRedirect, true, "8b90abe526fbc9e6746afca77a11e649", new Class[]{Uri.class, String.class}, String.class);
        }
        // With an empty-string default, the method returns an empty string for a missing parameter
        // rather than null.
        return getStringParamOrDefault(uri, key, "");
    }

    public static String getStringParamOrDefault(Uri uri, String key, String defaultValue) {
        String queryParameter;
        if (PatchProxy.isSupport(new Object[]{uri, key, defaultValue}, null, patchRedirect, true, "48b4c279a35a9a8da3a1bf702828ca11", 4611686018427387904L, new Class[]{Uri.class, String.class, String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{uri, key, defaultValue}, null, patchRedirect, true, "48b4c279a35a9a8da3a1bf702828ca11", new Class[]{Uri.class, String.class, String.class}, String.class);
        } else if (uri == null || TextUtils.isEmpty(queryParameter = uri.getQueryParameter(key))) {
            return defaultValue;
        } else {
            return queryParameter;
        }
    }

    // returns the value of the first key whose parameter differs from the default
    public static int getIntParamFromKeys(Uri uri, String[] keys, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{uri, keys, new Integer(defaultValue)}, null, patchRedirect, true, "69e7b80037123363c52d066ec7f1fd71", 4611686018427387904L, new Class[]{Uri.class, String[].class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{uri, keys, new Integer(defaultValue)}, null, patchRedirect, true, "69e7b80037123363c52d066ec7f1fd71", new Class[]{Uri.class, String[].class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // A key whose value equals defaultValue cannot be told apart from a missing key, so with
        // default 0, the query a=0&b=5 and keys {a, b}, the result is 5; a null keys array throws
        // NullPointerException.
        for (String key : keys) {
            int value = getIntParamOrDefault(uri, key, defaultValue);
            if (value != defaultValue) {
                return value;
            }
        }
        return defaultValue;
    }

    /**
     * Keys are tried in array order and the first long that differs from defaultValue wins, e.g.
     * with default -1, the query id=&cid=42 and keys {id, cid}, the empty id gives -1 and cid
     * gives 42.
     */
    public static long getLongParamFromKeys(Uri uri, String[] keys, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{uri, keys, new Long(defaultValue)}, null, patchRedirect, true, "20fd8eaa4626a3c41f747fbaa33fa396", 4611686018427387904L, new Class[]{Uri.class, String[].class, Long.TYPE}, Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[]{uri, keys, new Long(defaultValue)}, null, patchRedirect, true, "20fd8eaa4626a3c41f747fbaa33fa396", new Class[]{Uri.class, String[].class, Long.TYPE}, Long.TYPE)).longValue();
        }
        for (String key : keys) {
            long value = getLongParamOrDefault(uri, key, defaultValue);
            if (value != defaultValue) {
                return value;
            }
        }
        return defaultValue;
    }

    public static String getStringParamFromKeys(Uri uri, String[] keys, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{uri, keys, defaultValue}, null, patchRedirect, true, "57c88ee28293189c76fa174021eccd81", 4611686018427387904L, new Class[]{Uri.class, String[].class, String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{uri, keys, defaultValue}, null, patchRedirect, true, "57c88ee28293189c76fa174021eccd81", new Class[]{Uri.class, String[].class, String.class}, String.class);
        }
        for (String key : keys) {
            String value = getStringParamOrDefault(uri, key, defaultValue);
            // TextUtils.equals compares by content and accepts nulls, so a null defaultValue works
            // and any non-empty parameter counts as different from it.
            if (!TextUtils.equals(value, defaultValue)) {
                return value;
            }
        }
        return defaultValue;
    }
}
