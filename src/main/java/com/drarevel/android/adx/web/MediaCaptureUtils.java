/*
 * Builds the pieces of a camera capture: a file name, a file under external storage, a URI for
 * that file that another app can use, and the capture intent that points the camera at it. Callers
 * chain them in that order, and a null from getExternalFile flows through toContentUri into
 * createCaptureIntent, ending in a toast and a null intent. Each method first lets PatchProxy run
 * a replacement supplied through changeQuickRedirect instead of its own body.
 */
package com.drarevel.android.adx.web;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaCaptureUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createCaptureIntent(Context context, Uri imageFile) {
        if (PatchProxy.isSupport(new Object[]{context, imageFile}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Context.class, Uri.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, imageFile}, null, changeQuickRedirect, true, "", new Class[]{Context.class, Uri.class}, Intent.class);
        } else if (imageFile == null) {
            // A null URI means no file could be made; the user gets a long toast and the caller
            // gets null instead of an intent.
            Toast.makeText(context, "SD卡不存在，无法使用拍照功能", 1).show();
            return null;
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Flags 1 and 2 grant the camera app read and write access to the URI; the ClipData
            // set below carries that grant to the URI in the output extra.
            intent.addFlags(1);
            intent.addFlags(2);
            // The output extra makes the camera write the full image to imageFile instead of
            // returning a thumbnail.
            intent.putExtra("output", imageFile);
            intent.setClipData(ClipData.newRawUri("uris", imageFile));
            return intent;
        }
    }

    public static Uri toContentUri(Context request, File file) {
        if (PatchProxy.isSupport(new Object[]{request, file}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Context.class, File.class}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{request, file}, null, changeQuickRedirect, true, "", new Class[]{Context.class, File.class}, Uri.class);
        }
        // This authority must match a FileProvider declared for the package, otherwise
        // getUriForFile throws.
        String ttPackageName = request.getPackageName() + ".fileprovider";
        Uri pictureUrl = null;
        if (file == null) {
            return pictureUrl;
        }
        // From API 24 a file URI handed to another app throws, so a FileProvider content URI is
        // used; older versions get the plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(request, ttPackageName, file);
        }
        return Uri.fromFile(file);
    }

    public static boolean isExternalStorageAvailable() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Only the mounted state, readable and writable, counts as available.
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static File getExternalFile(String fileName) {
        File dir;
        if (PatchProxy.isSupport(new Object[]{fileName}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{fileName}, null, changeQuickRedirect, true, "", new Class[]{String.class}, File.class);
        } else if (!isExternalStorageAvailable()) {
            return null;
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), "drarevel");
            // The folder is created on first use; null results when storage is missing or the
            // folder cannot be created.
            if (dir.exists() || dir.mkdirs()) {
                return new File(dir.getPath(), fileName);
            }
            return null;
        }
    }

    public static String createImageFileName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "", new Class[0], String.class);
        }
        // The current time, formatted by the given pattern, plus the .jpg suffix; how unique names
        // are depends on that pattern.
        return new SimpleDateFormat("").format(new Date()) + ".jpg";
    }
}
