/*
 * Reads the MeituanMapSDK string from the app manifest's application meta-data and caches it in a
 * static field for later calls.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MetaDataReader {
    /**
     * Cache shared by all callers; it stays null until a read finds the key, so a missing entry is
     * read again on each call that has a context.
     */
    private static String mapSdkKey;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String getMapSdkKey(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "9becfe4357614b8874c5e7682a9d3b80", 4611686018427387904L, new Class[]{Context.class}, String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "9becfe4357614b8874c5e7682a9d3b80", new Class[]{Context.class}, String.class);
        }
        // Without a context only the cached value can be returned, which is null before any
        // successful read.
        if (context == null) {
            return mapSdkKey;
        }
        if (mapSdkKey != null) {
            return mapSdkKey;
        }
        //从 manifest 的 meta-data 中读取 MeituanMapSDK
        try {
            ApplicationInfo appInfo;
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            mapSdkKey = appInfo.metaData != null ? appInfo.metaData.getString("MeituanMapSDK") : null;
            return mapSdkKey;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mapSdkKey;
    }
}
