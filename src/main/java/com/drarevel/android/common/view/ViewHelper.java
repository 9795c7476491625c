package com.drarevel.android.common.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wraps one root view and offers id-based setters that return this, so calls can be chained; every
 * lookup searches only beneath the wrapped root.
 */
public class ViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected View view;
    /**
     * Static, so each new instance overwrites the loader for every instance, and the last
     * constructed helper's context decides which provider is held.
     */
    private static ImageLoader imageLoader;

    public ViewHelper(View p) {
        // When a patch is installed through changeQuickRedirect, the patched body runs instead and
        // the normal constructor steps below are skipped.
        if (PatchProxy.isSupport(new Object[]{p}, this, changeQuickRedirect, false, "a7a7c3d6c20e51ff5b5c5092e13b179b", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{p}, this, changeQuickRedirect, false, "a7a7c3d6c20e51ff5b5c5092e13b179b", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.view = p;
        // The view must be non-null here, since its context is read to resolve the image loader
        // provider.
        imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(p.getContext(), ImageLoader.class);
    }

    public View getView() {
        return view;
    }

    /**
     * Same as findViewById; the result type is inferred from the call site, so a wrong target type
     * fails with a ClassCastException at the caller.
     */
    public <T extends View> T getViewById(int p) {
        if (PatchProxy.isSupport(new Object[]{new Integer(p)}, this, changeQuickRedirect, false, "b2868aefcb29d40c09c675e84508c5d5", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(p)}, this, changeQuickRedirect, false, "b2868aefcb29d40c09c675e84508c5d5", new Class[]{Integer.TYPE}, View.class);
        }
        return findViewById(p);
    }

    public ViewHelper setBackgroundColor(int p, int p1) {
        if (PatchProxy.isSupport(new Object[]{p, p1}, this, changeQuickRedirect, false, "d72fe4fbaef8fc62368257ec6fdd7559", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{p, p1}, this, changeQuickRedirect, false, "d72fe4fbaef8fc62368257ec6fdd7559", new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class);
        }
        // A missing id gives null and the next call throws NullPointerException; these setters
        // assume the id exists under the root.
        View view = findViewById(p);
        view.setBackgroundColor(p1);
        return this;
    }

    public ViewHelper setBackgroundRes(int p, int p1) {
        if (PatchProxy.isSupport(new Object[]{p, p1}, this, changeQuickRedirect, false, "3d642939e8ed380a5e65f611b786fd7e", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{p, p1}, this, changeQuickRedirect, false, "3d642939e8ed380a5e65f611b786fd7e", new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class);
        }
        View view = findViewById(p);
        view.setBackgroundResource(p1);
        return this;
    }

    public ViewHelper setVisibility(int p, int p1) {
        if (PatchProxy.isSupport(new Object[]{p, p1}, this, changeQuickRedirect, false, "ae66a8031fe0a918b713f4865591858f", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{p, p1}, this, changeQuickRedirect, false, "ae66a8031fe0a918b713f4865591858f", new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class);
        }
        View view = findViewById(p);
        // Skips the call when the state already matches, so repeated calls with the same value
        // change nothing.
        if (view.getVisibility() != p1) {
            view.setVisibility(p1);
        }
        return this;
    }

    /**
     * Sets the view's single untyped tag, replacing any earlier one; the int is the view id, not a
     * tag key.
     */
    public ViewHelper setTag(int p, Object p1) {
        if (PatchProxy.isSupport(new Object[]{p, p1}, this, changeQuickRedirect, false, "033b13eddbb9e50d3f760490ee2d4edf", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{p, p1}, this, changeQuickRedirect, false, "033b13eddbb9e50d3f760490ee2d4edf", new Class[]{Integer.TYPE, Object.class}, ViewHelper.class);
        }
        findViewById(p).setTag(p1);
        return this;
    }

    public ViewHelper setOnClickListener(int p, View.OnClickListener p1) {
        if (PatchProxy.isSupport(new Object[]{p, p1}, this, changeQuickRedirect, false, "6eb83f837ad6089d169e849ec0c6e7ff", 4611686018427387904L, new Class[]{Integer.TYPE, View.OnClickListener.class}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{p, p1}, this, changeQuickRedirect, false, "6eb83f837ad6089d169e849ec0c6e7ff", new Class[]{Integer.TYPE, View.OnClickListener.class}, ViewHelper.class);
        }
        findViewById(p).setOnClickListener(p1);
        return this;
    }

    /**
     * The cast requires the found view to be an ImageView; any other view type throws
     * ClassCastException, and the same holds for the other image setters.
     */
    public ViewHelper setImageResource(int p, int p1) {
        if (PatchProxy.isSupport(new Object[]{p, p1}, this, changeQuickRedirect, false, "57cb4bcc64613399134ffece3ded4fcd", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{p, p1}, this, changeQuickRedirect, false, "57cb4bcc64613399134ffece3ded4fcd", new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class);
        }
        ((ImageView) findViewById(p)).setImageResource(p1);
        return this;
    }

    public ViewHelper setImageDrawable(int p, Drawable p1) {
        if (PatchProxy.isSupport(new Object[]{p, p1}, this, changeQuickRedirect, false, "d254353a32751ac65ad488aef1690fea", 4611686018427387904L, new Class[]{Integer.TYPE, Drawable.class}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{p, p1}, this, changeQuickRedirect, false, "d254353a32751ac65ad488aef1690fea", new Class[]{Integer.TYPE, Drawable.class}, ViewHelper.class);
        }
        ((ImageView) findViewById(p)).setImageDrawable(p1);
        return this;
    }

    public ViewHelper setImageBitmap(int p, Bitmap p1) {
        if (PatchProxy.isSupport(new Object[]{p, p1}, this, changeQuickRedirect, false, "97686197b3b1e0ed8556caef922eb8d9", 4611686018427387904L, new Class[]{Integer.TYPE, Bitmap.class}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{p, p1}, this, changeQuickRedirect, false, "97686197b3b1e0ed8556caef922eb8d9", new Class[]{Integer.TYPE, Bitmap.class}, ViewHelper.class);
        }
        ((ImageView) findViewById(p)).setImageBitmap(p1);
        return this;
    }

    /**
     * The found view must be a TextView, or the cast throws; the same rule applies to the color
     * and size setters below.
     */
    public ViewHelper setText(int p, String p1) {
        if (PatchProxy.isSupport(new Object[]{p, p1}, this, changeQuickRedirect, false, "f91658d79014ca33fcf852d9459ace67", 4611686018427387904L, new Class[]{Integer.TYPE, String.class}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{p, p1}, this, changeQuickRedirect, false, "f91658d79014ca33fcf852d9459ace67", new Class[]{Integer.TYPE, String.class}, ViewHelper.class);
        }
        ((TextView) findViewById(p)).setText(p1);
        return this;
    }

    public ViewHelper setTextColor(int p, int p1) {
        if (PatchProxy.isSupport(new Object[]{p, p1}, this, changeQuickRedirect, false, "411b358acd23b8a5bc37b93b96a24d9a", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{p, p1}, this, changeQuickRedirect, false, "411b358acd23b8a5bc37b93b96a24d9a", new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class);
        }
        ((TextView) findViewById(p)).setTextColor(p1);
        return this;
    }

    /**
     * The size goes through TextView.setTextSize(float), which reads it in scaled pixels, so 14f
     * means 14sp.
     */
    public ViewHelper setTextSize(int p, float p1) {
        if (PatchProxy.isSupport(new Object[]{p, new Float(p1)}, this, changeQuickRedirect, false, "38bb0037450ee332b6f2a0eaf68bde45", 4611686018427387904L, new Class[]{Integer.TYPE, Float.TYPE}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{p, new Float(p1)}, this, changeQuickRedirect, false, "38bb0037450ee332b6f2a0eaf68bde45", new Class[]{Integer.TYPE, Float.TYPE}, ViewHelper.class);
        }
        ((TextView) findViewById(p)).setTextSize(p1);
        return this;
    }

    /**
     * Searches the wrapped root and its descendants; it returns null when no view has the id.
     */
    public <T extends View> T findViewById(int p) {
        if (PatchProxy.isSupport(new Object[]{p}, this, changeQuickRedirect, false, "d09190143bd92014883eb9ed3546e447", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{p}, this, changeQuickRedirect, false, "d09190143bd92014883eb9ed3546e447", new Class[]{Integer.TYPE}, View.class);
        }
        return view.findViewById(p);
    }
}
