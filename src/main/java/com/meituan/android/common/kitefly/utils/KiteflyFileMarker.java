/*
 * Tells whether this is the first call for the current pair of APK hash and UUID. It keeps one
 * empty marker file named after that pair in the kitefly_info folder under the cache directory and
 * deletes any older markers when it writes a new one.
 */
package com.meituan.android.common.kitefly.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class KiteflyFileMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 创建指示文件，如果指示文件原先不存在，返回true，否则返回false
     */
    public static boolean createMarkerFile(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "fa9204297bc121d990714e048818acb9", 6917529027641081856L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "fa9204297bc121d990714e048818acb9", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            String versionCode = ApkHashUtils.getApkHash(context);
            String uuid = com.meituan.uuid.UuidManager.getInstance().getUuid(context);
            // If either value is empty, it returns false without touching the disk, so true can
            // only come once both are available.
            if (TextUtils.isEmpty(versionCode)) {
                return false;
            }
            if (TextUtils.isEmpty(uuid)) {
                return false;
            }
            // The name has the form "<apk hash>:<uuid>", so a change in either value gives a new
            // name.
            String markerName = versionCode + ":" + uuid;
            File markerDir = new File(context.getCacheDir() + "/kitefly_info", markerName);
            // An existing marker means this pair was already seen, so only the first call for each
            // pair returns true.
            if (markerDir.exists()) {
                return false;
            }
            File parent = markerDir.getParentFile();
            parent.mkdirs();
            // Removes everything else in the folder first, so at most the newest marker remains
            // and an earlier pair is not remembered.
            File[] children = parent.listFiles();
            if (children != null) {
                for (File child : children) {
                    child.delete();
                }
            }
            markerDir.createNewFile();
            return true;
        } catch (Throwable error) {
            return false;
        }
    }
}
