/*
 * Blurs a bitmap with the RenderScript intrinsic Gaussian blur and returns a new mutable bitmap,
 * or the unblurred source if anything fails. The source is brought to ARGB_8888, copied into a
 * mutable destination, wrapped in input and output allocations, run through the script and copied
 * back.
 */
package com.calbefen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BitmapBlur {
    /**
     * Patch hook read by the PatchProxy check at the top of each method; when a redirect is
     * reported, accessDispatch runs instead and the body below is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    private static final String logTag = BitmapBlur.class.getSimpleName();

    public BitmapBlur() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "29a75cf9ed2d668e1dba894798f48fb5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "29a75cf9ed2d668e1dba894798f48fb5", new Class[0], Void.TYPE);
        }
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        Bitmap destBitmap = null;
        if (PatchProxy.isSupport(new Object[]{context, bitmap, new Integer(radius)}, null, quickRedirect, true, "1a100277a277b418f125d8964e666311", 4611686018427387904L, new Class[]{Context.class, Bitmap.class, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, bitmap, new Integer(radius)}, null, quickRedirect, true, "1a100277a277b418f125d8964e666311", new Class[]{Context.class, Bitmap.class, Integer.TYPE}, Bitmap.class);
        }
        try {
            // The blur element is U8_4, four 8-bit channels, so other configs are converted first;
            // from here on bitmap may be the converted copy, which the catch blocks return.
            if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                bitmap = BitmapUtil.copyBitmap(bitmap, Bitmap.Config.ARGB_8888);
            }
            destBitmap = bitmap.copy(bitmap.getConfig(), true);
            RenderScript renderScript = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            // ScriptIntrinsicBlur accepts radii above 0 up to 25; any other value throws, and the
            // catch below returns the input unblurred.
            script.setRadius(radius);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(destBitmap);
            renderScript.destroy();
            input.destroy();
            output.destroy();
            script.destroy();
            return destBitmap;
        } catch (OutOfMemoryError e) {
            destBitmap = bitmap;
            Log.i(logTag, e.toString(), e);
            return destBitmap;
        } catch (Exception e2) {
            destBitmap = bitmap;
            Log.i(logTag, e2.toString(), e2);
            return destBitmap;
        }
    }
}
