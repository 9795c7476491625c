/*
 * Writes bitmaps to JPEG files on device storage. saveImage stores a picture in a shared "movie"
 * folder under the public Pictures directory, asks the media scanner to index it through
 * scanMediaFile, and reports success or failure with a toast on the given Activity. saveTempImage
 * instead writes into a per-app cache subfolder returned by getOrCreateDir and hands back the file
 * path. The only shared state is saveDirectory, set when the class is loaded and read by
 * saveImage.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public final class ImageStoreUtils {
    /**
     * Absolute path of the public folder used by saveImage; it is assigned only in the static
     * initializer.
     */
    private static String saveDirectory;

    // Robust hot-patch hook; when a patch is installed, PatchProxy dispatches the calls to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a6ee3c5f3652be081c13b4131b19918b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a6ee3c5f3652be081c13b4131b19918b", new Class[0], Void.TYPE);
        } else {
            saveDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "movie";
        }
    }

    public ImageStoreUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8705880a2148652ebbd42eae286b3fec", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8705880a2148652ebbd42eae286b3fec", new Class[0], Void.TYPE);
        }
    }

    public static void saveImage(Activity activity, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{activity, bitmap}, null, changeQuickRedirect, true, "7e9a57f8064e1255bcb9996fd15d6bd3", 4611686018427387904L, new Class[]{Activity.class, Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, bitmap}, null, changeQuickRedirect, true, "7e9a57f8064e1255bcb9996fd15d6bd3", new Class[]{Activity.class, Bitmap.class}, Void.TYPE);
            return;
        }
        // Without mounted external storage there is nowhere to write, so the method stops after a
        // toast and no file is created.
        if (!isSdCardMounted()) {
            ToastUtils.showActivityToast(activity, "无法保存, 请检查是否已插入sd卡", -1);
            return;
        }
        // The name is movie_, then the current time in milliseconds written in hexadecimal, then
        // .jpg; a time of 255 ms gives movie_ff.jpg, so two saves in the same millisecond get the
        // same name.
        String fileName = String.format("%s_%s%s", "movie", Long.toHexString(new Date().getTime()), ".jpg");
        // The folder is created on first use; the File built for mkdirs names the same path as
        // saveDirectory.
        if (!new File(saveDirectory).exists()) {
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "movie").mkdirs();
        }
        File imageFile = new File(new File(saveDirectory), fileName);
        // A leftover file with the same name is removed first, so the new image replaces it.
        if (imageFile.exists()) {
            imageFile.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
            // JPEG quality is 90 out of 100; flush pushes buffered bytes to the file before the
            // media scanner is asked to read it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            scanMediaFile(imageFile.getAbsolutePath(), activity);
            ToastUtils.showActivityToast(activity, "图片保存成功", -1);
        } catch (Exception e) {
            ToastUtils.showActivityToast(activity, "图片保存失败", -1);
            Log.e("MovieImageStoreUtils", e.getMessage());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Log.e("MovieImageStoreUtils", e.getMessage());
                }
            }
        }
    }

    private static boolean isSdCardMounted() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1a96c7ac0928991aa16a056651ac238e", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1a96c7ac0928991aa16a056651ac238e", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // "mounted" is the string value of Environment.MEDIA_MOUNTED, so read-only or removed
        // storage counts as not mounted.
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static void scanMediaFile(String path, Context context) {
        if (PatchProxy.isSupport(new Object[]{path, context}, null, changeQuickRedirect, true, "b984c2dce0cad5fbd7dc30183a4a522d", 4611686018427387904L, new Class[]{String.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path, context}, null, changeQuickRedirect, true, "b984c2dce0cad5fbd7dc30183a4a522d", new Class[]{String.class, Context.class}, Void.TYPE);
            return;
        }
        Uri uri = Uri.parse("file://" + path);
        try {
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        } catch (Exception e) {
            CodeLogger.logErrorWithValue(ImageStoreUtils.class, "图片保存成功, 但发送广播失败", e.getMessage(), e);
        }
    }

    /**
     * Writes the bitmap at full JPEG quality into the mt_maoyao subfolder of the app cache and
     * returns the file's path; a current time of 1000 ms gives the name 1000.jpg. Exceptions are
     * logged under the tag getImageUrl rather than thrown.
     */
    public static String saveTempImage(Context context, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{context, bitmap}, null, changeQuickRedirect, true, "47f7cb5848c96be8c7f3786642ff9fdb", 4611686018427387904L, new Class[]{Context.class, Bitmap.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, bitmap}, null, changeQuickRedirect, true, "47f7cb5848c96be8c7f3786642ff9fdb", new Class[]{Context.class, Bitmap.class}, String.class);
        }
        File file = null;
        try {
            File dir = getOrCreateDir(context, "mt_maoyao");
            String fileName = System.currentTimeMillis() + ".jpg";
            file = new File(dir, fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            Log.e("getImageUrl", e.toString());
        } catch (IOException e) {
            Log.e("getImageUrl", e.toString());
        }
        // file is still null if getOrCreateDir threw, so null is returned then.
        return file == null ? null : file.getPath();
    }

    /**
     * Returns dirName inside the external cache directory, or inside the internal cache directory
     * when the external one is reported as null, and creates it if needed.
     */
    public static File getOrCreateDir(Context context, String dirName) throws IOException {
        if (PatchProxy.isSupport(new Object[]{context, dirName}, null, changeQuickRedirect, true, "09371404a4ef1cbbb17e680f98fd99a7", 4611686018427387904L, new Class[]{Context.class, String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context, dirName}, null, changeQuickRedirect, true, "09371404a4ef1cbbb17e680f98fd99a7", new Class[]{Context.class, String.class}, File.class);
        }
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = context.getCacheDir();
        }
        File file = new File(externalCacheDir, dirName);
        // An existing directory is returned as is; otherwise mkdirs must succeed. A path that
        // exists as a plain file, or that cannot be created, leads to the IOException below.
        if (file.isDirectory() || file.mkdirs()) {
            return file;
        }
        throw new IOException("Can not make a directory from either external or internal storage.");
    }
}
