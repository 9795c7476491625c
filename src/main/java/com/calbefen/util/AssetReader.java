/*
 * Loads one file from the app's assets and returns its bytes decoded as UTF-8, or the empty string
 * when opening or reading throws IOException. The stream is closed in a finally block whether
 * reading succeeded or not. Read and close errors are both logged, never rethrown. A PatchProxy
 * redirect, when it applies, supplies the returned value instead of the body.
 */
package com.calbefen.util;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;

public class AssetReader {
    public static ChangeQuickRedirect patchRedirect;
    private static String logTag;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "e570fff593872a7fa79f869451562000", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "e570fff593872a7fa79f869451562000", new Class[0], void.class);
        } else {
            logTag = AssetReader.class.getSimpleName();
        }
    }

    public AssetReader() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9f02ed393354207b108fc9745a61bbd4", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9f02ed393354207b108fc9745a61bbd4", new Class[0], void.class);
        }
    }

    public static String readAssetAsString(Context context, String path) {
        // Declared before the redirect check because both branches assign it and the single return
        // below hands it back.
        String retval = "";
        if (PatchProxy.isSupport(new Object[]{context, path}, null, patchRedirect, true, "168005d77e34d63254a04646f40f5e45", 4611686018427387904L, new Class[]{Context.class, String.class}, String.class)) {
            retval = (String) PatchProxy.accessDispatch(new Object[]{context, path}, null, patchRedirect, true, "168005d77e34d63254a04646f40f5e45", new Class[]{Context.class, String.class}, String.class);
        } else {
            InputStream inputStream = null;
            try {
                inputStream = context.getAssets().open(path);
                // The buffer is sized from available(), the count the stream reports as readable
                // without blocking, and filled by one read call. For example, a 120-byte asset
                // gives a 120-byte array decoded into one string.
                int length = inputStream.available();
                byte[] bytes = new byte[length];
                inputStream.read(bytes);
                // The charset is named explicitly, so the result does not depend on the device's
                // default charset.
                retval = new String(bytes, "utf-8");
            } catch (IOException e) {
                Log.i(logTag, e.toString(), e);
            } finally {
                // The close has its own try, so a failure there is logged without replacing the
                // result or escaping the method.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    Log.i(logTag, e.toString(), e);
                }
            }
        }
        return retval;
    }
}
