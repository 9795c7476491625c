/*
 * Tells whether the device has a usable network and rewrites image URLs whose path carries a /w.h/
 * size placeholder. The one-argument resizeImageUrl hands off to the two-argument form with a null
 * size, which picks the default dimensions.
 */
package com.drarevel.android.presentation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns false for a null context or when ConnectivityManager reports no active network;
     * otherwise the active network's isAvailable() decides.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "bfc0ac38834617cf4dc80bf42422f2fb", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "bfc0ac38834617cf4dc80bf42422f2fb", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        if (context == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        return activeNetworkInfo.isAvailable();
    }

    public static String resizeImageUrl(String url) {
        return PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "79afbca6359d02ed920909be261861f7", 4611686018427387904L, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "79afbca6359d02ed920909be261861f7", new Class[]{String.class}, String.class) : resizeImageUrl(url, null);
    }

    /**
     * A null or empty url becomes an empty string, and a url without /w.h/ is returned as is.
     * Every /w.h/ occurrence is replaced. An empty or null size gives /130.180/, while size
     * 200.300 turns a/w.h/b.jpg into a/200.300/b.jpg.
     */
    public static String resizeImageUrl(String url, String size) {
        if (PatchProxy.isSupport(new Object[]{url, size}, null, changeQuickRedirect, true, "ad3a0b13325f538b2e89afcfc184bfd6", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, size}, null, changeQuickRedirect, true, "ad3a0b13325f538b2e89afcfc184bfd6", new Class[]{String.class, String.class}, String.class);
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("/w.h/")) {
            return TextUtils.isEmpty(size) ? url.replace("/w.h/", "/130.180/") : url.replace("/w.h/", "/" + size + "/");
        }
        return url;
    }
}
