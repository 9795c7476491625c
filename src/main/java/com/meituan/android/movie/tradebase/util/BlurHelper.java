/*
 * Chooses a blur backend and forwards blur requests to it. create() checks the SDK version once
 * and stores either a RenderScriptBlur or null in impl. blur() repeats the same version check, so
 * it reads impl only on the branch where create() stored a RenderScriptBlur; on the other branch
 * it builds a new BitmapBlurHelper for each call. Every method first lets a patch registered in
 * changeQuickRedirect handle the call instead.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Class that provides an interface to perform background blurs.
 */
public final class BlurHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds a RenderScriptBlur or null, as chosen by create(). The cast in blur() depends on both
     * methods taking the same version branch.
     */
    private Object impl;

    public BlurHelper(Object impl) {
        // When a patch is registered in changeQuickRedirect, the call goes to it and the
        // assignment below is skipped. The same guard opens every method here.
        if (PatchProxy.isSupport(new Object[]{impl}, this, changeQuickRedirect, false, "49e4fc112dcd14841c8349687fe86ce7", 6917529027641081856L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{impl}, this, changeQuickRedirect, false, "49e4fc112dcd14841c8349687fe86ce7", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        this.impl = impl;
    }

    public static BlurHelper create(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "35d05bf8f3f9fc0a5809244b20539543", 4611686018427387904L, new Class[]{Context.class}, BlurHelper.class)) {
            return (BlurHelper) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "35d05bf8f3f9fc0a5809244b20539543", new Class[]{Context.class}, BlurHelper.class);
        } else if (Build.VERSION.SDK_INT >= Integer.MAX_VALUE) {
            // The RenderScript path is effectively disabled: this version threshold is never reached.
            return new BlurHelper(new RenderScriptBlur(context));
        } else {
            return new BlurHelper(null);
        }
    }

    public Bitmap blur(Bitmap bmp, float radius) {
        if (PatchProxy.isSupport(new Object[]{bmp, new Float(radius)}, this, changeQuickRedirect, false, "8242716c9e6efc306e746d0af3b51cbf", 4611686018427387904L, new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{bmp, new Float(radius)}, this, changeQuickRedirect, false, "8242716c9e6efc306e746d0af3b51cbf", new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class);
        } else if (Build.VERSION.SDK_INT >= Integer.MAX_VALUE) {
            return ((RenderScriptBlur) this.impl).blur(bmp, radius);
        } else {
            // The float radius is truncated toward zero, so 2.9 becomes 2. A new helper wraps bmp
            // on every call.
            return new BitmapBlurHelper(bmp).blur((int) radius);
        }
    }
}
