package com.calrevex.base.util;

import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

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
        // The literal "mounted" is the value of Environment.MEDIA_MOUNTED. A read-only mount
        // reports "mounted_ro" and so yields false.
        return PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, true, "a1007d984fd5ba4459fa5519e84f58b1", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, true, "a1007d984fd5ba4459fa5519e84f58b1", new Class[0], Boolean.TYPE)).booleanValue() : Environment.getExternalStorageState().equals("mounted");
    }
}
