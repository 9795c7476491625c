/*
 * Saves bitmaps as PNG under the public Pictures directory, checks external storage state and free
 * space, asks the media scanner to index a file, and builds a device UUID that is cached for the
 * process. saveBitmap writes only when isExternalStorageMounted reports mounted and
 * hasEnoughExternalSpace returns false, that is, when at least 3 MB are free.
 * hasEnoughExternalSpace relies on hasEnoughSpace for the StatFs calculation. Each method first
 * gives PatchProxy a chance to handle the call, some through changeQuickRedirect and the rest
 * through patchRedirect.
 */
package com.calrevex.base.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 存储操作工具类
 * 
 */
public class StorageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d28256a2b945506ec65b567acfb2bb1d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d28256a2b945506ec65b567acfb2bb1d", new Class[0], Void.TYPE);
        } else {
            TAG = StorageUtils.class.getSimpleName();
        }
    }

    public StorageUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d88e4c2ccdcf16f338be1e30f199ab5e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d88e4c2ccdcf16f338be1e30f199ab5e", new Class[0], Void.TYPE);
        }

    }

    public static boolean isExternalStorageMounted() {
        // Compares the state with "mounted", the value of Environment.MEDIA_MOUNTED.
        return PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, true, "a1007d984fd5ba4459fa5519e84f58b1", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, true, "a1007d984fd5ba4459fa5519e84f58b1", new Class[0], Boolean.TYPE)).booleanValue() : Environment.getExternalStorageState().equals("mounted");
    }

    public static String saveBitmap(Bitmap bitmap, String fileName) {
        if (PatchProxy.isSupport(new Object[]{ bitmap, fileName }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ Bitmap.class, String.class }, String.class)) {
            return ((String) PatchProxy.accessDispatch(new Object[]{ bitmap, fileName }, null, patchRedirect, true, "", new Class[]{ Bitmap.class, String.class }, String.class));
        }
        if (bitmap == null) {
            return "";
        }
        // filePath ends as the absolute path on success, "" for a null bitmap or any exception,
        // and null when storage is unmounted or has under 3 MB free, because the write block is
        // then skipped.
        FileOutputStream fos = null;
        String filePath = null;
        try {
            // hasEnoughExternalSpace() is true when storage is unmounted or low on space
            if (isExternalStorageMounted() && !hasEnoughExternalSpace()) {
                // The file goes into an exampleapp folder under the public Pictures directory,
                // which is created along with its parents if missing.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/exampleapp";
                File newpath = new File(path);
                if (!newpath.exists()) {
                    newpath.mkdirs();
                }
                File file = new File(path, fileName);
                // An existing file with the same name is deleted first, so the new image replaces
                // it.
                if (file.exists()) {
                    file.delete();
                }
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                filePath = file.getAbsolutePath();
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
            filePath = "";
        } finally {
            // Runs on success and failure alike, so an opened stream is always closed. A failing
            // close is only logged and leaves filePath unchanged.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.i(TAG, e.toString(), e);
                }
            }
        }
        return filePath;
    }

    /**
     * 通知系统更新相册
     */
    public static void scanMediaFile(Context context, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{ context, uri }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ Context.class, Uri.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[]{ context, uri }, null, patchRedirect, true, "", new Class[]{ Context.class, Uri.class }, void.class);
            return;
        }
        // The broadcast carries the given uri. saveBitmap does not send it, so a saved file is
        // indexed only after a separate call here.
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
    * Returns true when the external storage is not mounted or its free space is below the threshold.
    * 
    */
    public static boolean hasEnoughExternalSpace() {
        if (PatchProxy.isSupport(new Object[]{  }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{  }, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{  }, null, patchRedirect, true, "", new Class[]{  }, boolean.class));
        }
        // An unmounted state also returns true, the same as low space, so callers need
        // isExternalStorageMounted to tell the two cases apart, as saveBitmap does.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == true) {
            return hasEnoughSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
        } else {
            return true;
        }
    }

    /**
    * Returns true when the free space at the specified path is below 3 MB.
    * 
    */
    private static boolean hasEnoughSpace(String path) {
        if (PatchProxy.isSupport(new Object[]{ path }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ String.class }, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ path }, null, patchRedirect, true, "", new Class[]{ String.class }, boolean.class));
        }
        try {
            StatFs mStats = new StatFs(path);
            // The block size is widened to long before multiplying so the product cannot overflow
            // int. For example, 4096-byte blocks with 700 available give 2,867,200 bytes, which is
            // under 3,145,728 (3 × 1024 × 1024), so the result is true.
            if ((((long) mStats.getBlockSize() * mStats.getAvailableBlocks()) < 3145728L)) {
                return true;
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
        // Reached when at least 3 MB are free or when StatFs throws, so a failing path is reported
        // as not low on space.
        return false;
    }

    /**
     * Cached in a static field for the life of the process and filled by the first successful
     * getDeviceUuid call.
     */
    private static String deviceUuid = "";
    public static ChangeQuickRedirect patchRedirect;

    public static String getDeviceUuid(Context context) {
        if (PatchProxy.isSupport(new Object[]{ context }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ Context.class }, String.class)) {
            return ((String) PatchProxy.accessDispatch(new Object[]{ context }, null, patchRedirect, true, "", new Class[]{ Context.class }, String.class));
        }
        try {
            // Computed only while the cache is unset. Any exception, such as one from the
            // phone-state calls, is logged and leaves the cache unset, so the next call tries
            // again.
            if (TextUtils.isEmpty(deviceUuid)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Concatenating with "" turns a null result into the text "null", so hashCode can
                // still be called.
                String tmDevice = "" + tm.getDeviceId();
                String tmSerial = "" + tm.getSimSerialNumber();
                String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                // The ANDROID_ID hash fills the high 64 bits. The device id hash, shifted left 32
                // bits and OR'd with the SIM serial hash, fills the low 64 bits.
                UUID uuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
                deviceUuid = uuid.toString();
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
        return deviceUuid;
    }
}
