/*
 * Maps a URL to a file inside a fixed cache directory on external storage, naming the file after
 * the URL's hash code. getCacheFile builds the name and asks getExternalDir for the directory,
 * which is created on demand while storage is mounted. Each method first offers the call to an
 * installed Robust patch through PatchProxy and runs its own body only when no patch takes it.
 */
package com.calbefen.util;

import android.os.Environment;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class CacheFileUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String tag = CacheFileUtil.class.getSimpleName();

    public CacheFileUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b8dfeca7ba6a184cbb0a1b2d0ddd666", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b8dfeca7ba6a184cbb0a1b2d0ddd666", new Class[0], void.class);
        }
    }

    /**
     * The name is the decimal String.hashCode, which may be negative (for example "-1234567"), so
     * two URLs with equal hashes share one file, and a null url throws. When storage is not
     * mounted the parent is null, and the result is a bare relative name.
     */
    public static File getCacheFile(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "547b8623475ab4d5b3f7acb4398c83e2", 4611686018427387904L, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "547b8623475ab4d5b3f7acb4398c83e2", new Class[]{String.class}, File.class);
        }
        return new File(getExternalDir("/calrevex/cache"), Integer.toString(url.hashCode()));
    }

    private static File getExternalDir(String dirAbsPath) {
        if (PatchProxy.isSupport(new Object[]{dirAbsPath}, null, changeQuickRedirect, true, "7ac4d4e3eff90b90b8bb687d9004695d", 4611686018427387904L, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{dirAbsPath}, null, changeQuickRedirect, true, "7ac4d4e3eff90b90b8bb687d9004695d", new Class[]{String.class}, File.class);
        }
        File file = null;
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                file = new File(Environment.getExternalStorageDirectory(), dirAbsPath);
            } catch (Exception e) {
                file = new File(Environment.getExternalStorageDirectory(), dirAbsPath);
                Log.i(tag, e.toString(), e);
            }
            // Throws only when the directory is still missing and mkdirs fails, so an existing
            // directory passes without a write.
            if (file != null && !file.exists() && !file.mkdirs()) {
                throw new RuntimeException("can't make dirs calrevex/cache in " + file.getAbsolutePath());
            }
        }
        return file;
    }
}
