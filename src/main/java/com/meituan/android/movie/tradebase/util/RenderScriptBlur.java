/*
 * Blurs a bitmap with the platform's intrinsic blur script. The public blur() passes the stored
 * context to a static worker. The worker caps the radius at 25, copies the input into a mutable
 * output bitmap, runs the script from an input allocation into an output allocation, and copies
 * the result back. It then destroys every RenderScript object it created and returns the new
 * bitmap, leaving the source bitmap unchanged.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Class that implements background blur using the newer RenderScript style.
 */
public class RenderScriptBlur {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored at construction and used to create a new RenderScript context on every blur call.
     */
    private Context context;

    private static Bitmap blurWithRenderScript(Context context, Bitmap original, float f) {
        if (PatchProxy.isSupport(new Object[]{context, original, new Float(f)}, null, changeQuickRedirect, true, "b897e3078a1a1ec724a83514485c8913", 4611686018427387904L, new Class[]{Context.class, Bitmap.class, Float.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, original, new Float(f)}, null, changeQuickRedirect, true, "b897e3078a1a1ec724a83514485c8913", new Class[]{Context.class, Bitmap.class, Float.TYPE}, Bitmap.class);
        } else if (f < 0.0f) {
            throw new IllegalArgumentException("radius must be positive.");
        } else {
            float radius;
            Bitmap input = original;
            Bitmap out;
            // Radii above 25 are clamped, so a request of 40 blurs exactly like 25.
            if (f > 25.0f) {
                radius = 25.0f;
            } else {
                radius = f;
            }
            // The mutable copy keeps the source config and receives the blurred pixels, so
            // original is only read.
            out = original.copy(original.getConfig(), true);
            RenderScript rs = RenderScript.create(context);
            // U8_4 means four unsigned bytes per pixel, the element layout the intrinsic blur runs
            // on.
            ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation overlayInAlloc = Allocation.createFromBitmap(rs, input);
            Allocation overlayOutAlloc = Allocation.createFromBitmap(rs, out);
            intrinsicBlur.setRadius(radius);
            intrinsicBlur.setInput(overlayInAlloc);
            // forEach reads through the input allocation and writes blurred pixels into the output
            // allocation. copyTo then moves them into out.
            intrinsicBlur.forEach(overlayOutAlloc);
            overlayOutAlloc.copyTo(out);
            // The allocations, the script and the context are destroyed after each blur, so
            // nothing carries over to the next call.
            overlayInAlloc.destroy();
            overlayOutAlloc.destroy();
            intrinsicBlur.destroy();
            rs.destroy();
            // releaseAllContexts exists only from API 23 onward, hence the version check.
            if (Build.VERSION.SDK_INT >= 23) {
                RenderScript.releaseAllContexts();
            }
            return out;
        }
    }

    public RenderScriptBlur(Context _context) {
        if (PatchProxy.isSupport(new Object[]{_context}, this, changeQuickRedirect, false, "a001855956b581ab0958863dda47cb83", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{_context}, this, changeQuickRedirect, false, "a001855956b581ab0958863dda47cb83", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = _context;
    }

    public Bitmap blur(Bitmap bmp, float radius) {
        if (PatchProxy.isSupport(new Object[]{bmp, new Float(radius)}, this, changeQuickRedirect, false, "774d62b68efee8d79b3e66b22d13c1a5", 4611686018427387904L, new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{bmp, new Float(radius)}, this, changeQuickRedirect, false, "774d62b68efee8d79b3e66b22d13c1a5", new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class);
        }
        return blurWithRenderScript(this.context, bmp, radius);
    }
}
