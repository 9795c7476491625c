/*
 * Writes a Bitmap to a folder named after the app_name string resource under external storage and
 * returns the file's absolute path, or null when an I/O step fails. The file name is the last path
 * segment of a URL when getFileExtension and isImageExtension accept its extension; otherwise it
 * is the current millisecond time plus ".jpg". Every method first asks PatchProxy whether
 * changeQuickRedirect supports it. If so, it hands the call to PatchProxy.accessDispatch and skips
 * its own body.
 */
package com.calrevex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtils {
	/**
	 * Shared by every PatchProxy guard in this class; each guard passes it with that method's own
	 * identifying arguments.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String logTag = ImageFileUtils.class.getSimpleName();
	
	public ImageFileUtils(){
		// When PatchProxy reports support, the dispatched call is the only work this otherwise
		// empty constructor does.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2e662cd468a3f93280fc22e3471c67b", 6917529027641081856L, new Class[0], void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2e662cd468a3f93280fc22e3471c67b", new Class[0], void.class);
		}
	}
     
    public static String saveBitmap(Context context, Bitmap mBitmap, String url) {
    	if (PatchProxy.isSupport(new Object[]{context, mBitmap, url}, null, changeQuickRedirect, true, "571a2bcadf8bdfc87cb6710c17774faa", 4611686018427387904L, new Class[]{Context.class, Bitmap.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, mBitmap, url}, null, changeQuickRedirect, true, "571a2bcadf8bdfc87cb6710c17774faa", new Class[]{Context.class, Bitmap.class, String.class}, String.class);
        }
    	File filePic = null;
        // The path is the external storage root, then "/", then app_name, then "/"; a directory
        // that cannot be created shows up later as the IOException caught below.
        File dirFile = new File(Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name) + "/");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String[] split = url.split("/");
        String imageName = "";
        if (split != null && split.length > 0) {
            imageName = split[split.length - 1];
        }
        if (!isImageExtension(getFileExtension(imageName))) {
        	imageName = (System.currentTimeMillis()) + ".jpg";
        }

        filePic = new File(dirFile, imageName);
        FileOutputStream fOut = null;
        try {
            // An existing file is left in place by createNewFile and then truncated by the stream,
            // so saving the same name twice replaces the earlier image.
            filePic.createNewFile();
            fOut = new FileOutputStream(filePic);
            // Quality 100 has no effect on PNG, which is lossless.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
        } catch (IOException e) {
        	// Any I/O failure returns null; the finally block still runs first and closes the
        	// stream.
        	Log.i(logTag, e.toString(), e);
        	return null;
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ee) {
                	// A close failure is only logged, and the path below is still returned.
                	Log.i(logTag, ee.toString(), ee);
                }
            }
        }
        return filePic.getAbsolutePath();
    }

    /**
     * 获取文件扩展名
     */
    public static String getFileExtension(String fileName) {
    	// Returns the lowercased text after the last dot, or "" for null, empty or dot-free names;
    	// "a.b.JPG" gives "jpg" and "name." gives "".
    	if (PatchProxy.isSupport(new Object[]{fileName}, null, changeQuickRedirect, true, "9dfe02ffe6cdd38e9c9572b071fc3515", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{fileName}, null, changeQuickRedirect, true, "9dfe02ffe6cdd38e9c9572b071fc3515", new Class[]{String.class}, String.class);
        }
        String ext = "";
        if (!TextUtils.isEmpty(fileName)) {
            int index = fileName.lastIndexOf(".");
            if (index != -1) {
                ext = fileName.substring(index + 1).toLowerCase();
            }
            return ext;
        }
        return ext;
    }

    /**
     * 是否为图片扩展名
     */
    public static boolean isImageExtension(String ext) {
    	// Compares exact lowercase strings, which matches what getFileExtension returns; null, ""
    	// and any other value such as "webp" give false.
    	return PatchProxy.isSupport(new Object[]{ext}, null, changeQuickRedirect, true, "d1e157766358afb6210621170c9c3c6e", 4611686018427387904L, new Class[]{String.class}, boolean.class)? ((Boolean)PatchProxy.accessDispatch(new Object[]{ext}, null, changeQuickRedirect, true, "d1e157766358afb6210621170c9c3c6e", new Class[]{String.class}, boolean.class)).booleanValue():ext == null?false:("jpg".equals(ext) || "gif".equals(ext) || "png".equals(ext) || "jpeg".equals(ext) || "bmp".equals(ext) || "wbmp".equals(ext) || "ico".equals(ext) || "jpe".equals(ext));
    }

}
