/*
 * Base for receivers of an image load result: implementations get the Bitmap through
 * onBitmapLoaded or the Exception through onLoadFailed, and may override onStart.
 */
package com.drarevel.android.image.service;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ImageLoadCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Object tag;

    /**
     * Empty by default, so overriding it is optional.
     */
    public void onStart() {
    }

    public ImageLoadCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e561191528bcb45945fe2c0681b703d3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e561191528bcb45945fe2c0681b703d3", new Class[0], Void.TYPE);
        }
    }

    @Deprecated
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 加载完成的callback
     *
     * @param bitmap 加载得到的bitmap
     */
    public abstract void onBitmapLoaded(Bitmap bitmap);

    /**
     * Receives the exception that ended the load instead of a Bitmap.
     */
    public abstract void onLoadFailed(Exception e);
}
