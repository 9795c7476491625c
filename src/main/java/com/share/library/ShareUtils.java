/*
 * Runs one share: checks the content, may pull a bitmap from a caller's provider, turns an
 * in-memory image into a JPEG under external storage, and hands the prepared content to an action
 * that ShareActionFactory creates for the numeric share type. Failures are caught in doShare,
 * shown as a toast and reported to the optional ResultCallback with errCode 2. shareToPlatform and
 * the older shareByChannel both end in doShare; the latter first maps a platform name to a type.
 * Temp images pile up in one folder until clearTempFiles empties it.
 */
package com.share.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.PlatformActionListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.share.library.action.ShareActionFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag, assigned in the static initializer below; it stays null if a patch handles that
     * block.
     */
    private static String TAG;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "32bf69f5f810bf2c5655446a674c0f5c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "32bf69f5f810bf2c5655446a674c0f5c", new Class[0], Void.TYPE);
        } else {
            TAG = ShareUtils.class.getSimpleName();
        }
    }

    /**
     * Supplies an image lazily; doShare calls it only when the content has neither a bitmap nor
     * text.
     */
    public interface BitmapProvider {
        Bitmap getBitmap();
    }

    /**
     * Fire-and-forget variant: no provider and no callback, so failures surface only as toasts.
     */
    public static void shareToPlatform(Context context, ShareContent shareContent, int shareType) {
        if (PatchProxy.isSupport(new Object[]{context, shareContent, new Integer(shareType)}, null, changeQuickRedirect, true, "22debc720d129a69b9bd87294509c19f", 4611686018427387904L, new Class[]{Context.class, ShareContent.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, shareContent, new Integer(shareType)}, null, changeQuickRedirect, true, "22debc720d129a69b9bd87294509c19f", new Class[]{Context.class, ShareContent.class, Integer.TYPE}, Void.TYPE);
        } else {
            doShare(context, shareContent, shareType, null, null);
        }
    }

    /**
     * Order matters: the provider is consulted before prepareContent, so a provided bitmap can
     * still be written to a file and moved into content. Example: content.content empty, bitmap
     * null, provider returns an image; it is saved as sharetemp/tempshare<millis>.jpg and content
     * becomes that path before the action runs.
     */
    public static void doShare(Context context, ShareContent content, int shareType, BitmapProvider bitmapProvider, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, content, new Integer(shareType), bitmapProvider, callback}, null, changeQuickRedirect, true, "5499741927dd0f81f69931ecdb53a47b", 4611686018427387904L, new Class[]{Context.class, ShareContent.class, Integer.TYPE, BitmapProvider.class, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, content, new Integer(shareType), bitmapProvider, callback}, null, changeQuickRedirect, true, "5499741927dd0f81f69931ecdb53a47b", new Class[]{Context.class, ShareContent.class, Integer.TYPE, BitmapProvider.class, ResultCallback.class}, Void.TYPE);
            return;
        }
        try {
            // A null content stops here with an error toast and errCode 2; the factory is never
            // called.
            if (content == null) {
                ToastUtils.showToast(context, "分享数据有误");
                if (callback != null) {
                    callback.onResult(shareType, 2);
                }
            } else {
                if (content.bitmap == null && TextUtils.isEmpty(content.content) && bitmapProvider != null) {
                    content.bitmap = bitmapProvider.getBitmap();
                }
                // Both the factory and share receive the callback; this method itself reports only
                // errCode 2, from its two failure paths.
                ShareActionFactory.create(context, shareType, callback).share(prepareContent(content), callback);
            }
        } catch (Exception ex) {
            Log.i(TAG, ex.toString(), ex);
            ToastUtils.showToast(context, "分享失败");
            if (callback != null) {
                callback.onResult(shareType, 2);
            }
        }
    }

    // Replaces an in-memory bitmap by the path of a saved temp file
    private static ShareContent prepareContent(ShareContent originShareContent) {
        if (PatchProxy.isSupport(new Object[]{originShareContent}, null, changeQuickRedirect, true, "9d3aef6ee8d5876fe3abd22573c5cf8e", 4611686018427387904L, new Class[]{ShareContent.class}, ShareContent.class)) {
            return (ShareContent) PatchProxy.accessDispatch(new Object[]{originShareContent}, null, changeQuickRedirect, true, "9d3aef6ee8d5876fe3abd22573c5cf8e", new Class[]{ShareContent.class}, ShareContent.class);
        }
        // Mutates and returns the caller's own object. Text wins: when content already holds text
        // the bitmap is left as is, and the file write happens only for image-only shares.
        if (TextUtils.isEmpty(originShareContent.content) && originShareContent.bitmap != null) {
            String path = saveBitmapToFile(originShareContent.bitmap);
            // A failed save keeps the bitmap, so the share goes on with the image in memory.
            if (path != null) {
                originShareContent.content = path;
                originShareContent.bitmap = null;
            }
        }
        return originShareContent;
    }

    /**
     * Case-insensitive name-to-type table: SinaWeibo 1, QQ 2, Wechat 3, WechatMoments 4; for
     * example "wechatmoments" gives 4, and any other name, including a null platform string, gives
     * -1. platformInfo itself must not be null.
     */
    private static int getPlatformType(PlatformInfo platformInfo) {
        return PatchProxy.isSupport(new Object[]{platformInfo}, null, changeQuickRedirect, true, "f1c9ece8c8684531988132c28b5443cb", 4611686018427387904L, new Class[]{PlatformInfo.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{platformInfo}, null, changeQuickRedirect, true, "f1c9ece8c8684531988132c28b5443cb", new Class[]{PlatformInfo.class}, Integer.TYPE)).intValue() : "SinaWeibo".equalsIgnoreCase(platformInfo.platform) ? 1 : "QQ".equalsIgnoreCase(platformInfo.platform) ? 2 : "Wechat".equalsIgnoreCase(platformInfo.platform) ? 3 : "WechatMoments".equalsIgnoreCase(platformInfo.platform) ? 4 : -1;
    }

    @Deprecated
    public static void shareByChannel(Context context, ShareContent shareContent, PlatformInfo platform, BitmapProvider bitmapProvider) {
        if (PatchProxy.isSupport(new Object[]{context, shareContent, platform, bitmapProvider}, null, changeQuickRedirect, true, "f2b016dc58848a013590ee00be84fdf8", 4611686018427387904L, new Class[]{Context.class, ShareContent.class, PlatformInfo.class, BitmapProvider.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, shareContent, platform, bitmapProvider}, null, changeQuickRedirect, true, "f2b016dc58848a013590ee00be84fdf8", new Class[]{Context.class, ShareContent.class, PlatformInfo.class, BitmapProvider.class}, Void.TYPE);
            return;
        }
        // Only the four known names reach doShare, with no callback; -1 shows a toast directly
        // through Toast rather than ToastUtils.
        int platformType = getPlatformType(platform);
        if (platformType != -1) {
            doShare(context, shareContent, platformType, bitmapProvider, null);
        } else {
            Toast.makeText(context, "不支持该类型分享!", 0).show();
        }
    }

    public static String saveBitmapToFile(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, null, changeQuickRedirect, true, "9c1760a02c9cdb5630f9b45f1a05dd7c", 4611686018427387904L, new Class[]{Bitmap.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bitmap}, null, changeQuickRedirect, true, "9c1760a02c9cdb5630f9b45f1a05dd7c", new Class[]{Bitmap.class}, String.class);
        }
        // The name is unique per millisecond only; two saves in the same millisecond target the
        // same file.
        String action = Environment.getExternalStorageDirectory().getPath() + "/sharetemp/" + ("tempshare" + System.currentTimeMillis() + ".jpg");
        File file = new File(action);
        // The mkdirs result is not checked; if the folder cannot be made, opening the stream below
        // throws and the method returns null.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            try {
                file.createNewFile();
                out = new FileOutputStream(file);
                // JPEG at quality 90, whatever the bitmap's source format.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ex) {
                        Log.i(TAG, ex.toString(), ex);
                    }
                }
                // Success returns the full path that prepareContent stores in content.
                return action;
            } catch (Throwable th) {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ex2) {
                        Log.i(TAG, ex2.toString(), ex2);
                    }
                }
                throw th;
            }
        } catch (Exception ex3) {
            Log.i(TAG, ex3.toString(), ex3);
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex4) {
                    Log.i(TAG, ex4.toString(), ex4);
                }
            }
            return null;
        }
    }

    public static void recordShare(Context context, long ansId, String coopsnsId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(ansId), coopsnsId}, null, changeQuickRedirect, true, "fc946b4863311152a516cd8ec8f522df", 4611686018427387904L, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(ansId), coopsnsId}, null, changeQuickRedirect, true, "fc946b4863311152a516cd8ec8f522df", new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE);
        }
    }

    public static void authorize(Context context, final PlatformInfo platformInfo, final PlatformActionListener platformActionListener) {
        if (PatchProxy.isSupport(new Object[]{context, platformInfo, platformActionListener}, null, changeQuickRedirect, true, "5beaaf9642d124cb82bfa0c5b44db864", 4611686018427387904L, new Class[]{Context.class, PlatformInfo.class, PlatformActionListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, platformInfo, platformActionListener}, null, changeQuickRedirect, true, "5beaaf9642d124cb82bfa0c5b44db864", new Class[]{Context.class, PlatformInfo.class, PlatformActionListener.class}, Void.TYPE);
        }
    }

    /**
     * Removes what saveBitmapToFile wrote: each direct entry of sharetemp, or sharetemp itself if
     * it is a plain file. File.delete does not remove non-empty subfolders, and failures are
     * logged and swallowed.
     */
    public static void clearTempFiles() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2fccfaba96e29b4ae8e21997476cae20", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2fccfaba96e29b4ae8e21997476cae20", new Class[0], Void.TYPE);
            return;
        }
        try {
            String path = Environment.getExternalStorageDirectory().getPath() + "/sharetemp/";
            File file = new File(path);
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // listFiles returns null on an I/O error or when the path is not a folder;
                    // both cases skip the loop.
                    if (files != null && files.length != 0) {
                        for (File file2 : files) {
                            file2.delete();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.i(TAG, ex.toString(), ex);
        }
    }

    public ShareUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e02802bb9875936d09f7d95758c5b8d1", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e02802bb9875936d09f7d95758c5b8d1", new Class[0], Void.TYPE);
        }
    }
}
