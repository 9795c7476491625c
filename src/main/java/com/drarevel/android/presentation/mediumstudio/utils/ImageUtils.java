/*
 * Loads an image into an ImageView through ImageLoader, using a URL resized to the view's pixel
 * size. When the view has not been measured yet, it shows the loader's placeholder and defers the
 * request to a pre-draw listener that fires the load once.
 */
package com.drarevel.android.presentation.mediumstudio.utils;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageUtils {
    public static void loadImage(final ImageLoader imageLoader, final ImageView imageView, final String url) {
        if (PatchProxy.isSupport(new Object[]{imageLoader, imageView, url}, null, changeQuickRedirect, true, "dd88599dcd40b35cc8c82e65aa3738ce", 4611686018427387904L, new Class[]{ImageLoader.class, ImageView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageLoader, imageView, url}, null, changeQuickRedirect, true, "dd88599dcd40b35cc8c82e65aa3738ce", new Class[]{ImageLoader.class, ImageView.class, String.class}, Void.TYPE);
            return;
        }
        // Does nothing for a null view or a null or empty url. For a measured 300 by 200 view, the
        // size segment passed to ImageQualityUtils.resizeUrl is "/300.200/".
        if (imageView == null || TextUtils.isEmpty(url)) return;
        final int w = imageView.getMeasuredWidth();
        final int h = imageView.getMeasuredHeight();
        if (w != 0 && h != 0) {
            imageLoader.load(imageView, ImageQualityUtils.resizeUrl(url, "/" + w + "." + h + "/"));
            return;
        }
        // Otherwise it shows the placeholder and waits for the first pre-draw at which layout has
        // given the view a real size.
        imageView.setImageDrawable(imageLoader.getLoadingPlaceHolder());
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3d25fba23e3303e725511d4d8ca571d", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3d25fba23e3303e725511d4d8ca571d", new Class[0], Boolean.TYPE)).booleanValue();
                }
                int w = imageView.getWidth();
                int h = imageView.getHeight();
                // While either side is still 0, the listener stays registered and returns true so
                // drawing goes on; it tries again at the next pre-draw.
                if (w == 0 || h == 0) return true;
                String sizedUrl = "/" + w + "." + h + "/";
                imageLoader.load(imageView, ImageQualityUtils.resizeUrl(url, sizedUrl));
                // Removing itself after the load keeps later redraws from requesting the image
                // again.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }
    /**
     * Read by both PatchProxy checks here, the one in loadImage and the one in the listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
