/*
 * Wraps one root view and offers id-based setters that each find a descendant with findViewById,
 * cast it to the widget type the setter needs, apply one property and return the same helper, so
 * calls can be chained. Each method first asks PatchProxy whether the shared changeQuickRedirect
 * can take the call; if so, the dispatched result is returned and the body below is skipped. The
 * constructor stores the root and also fills a static ImageLoader from the root's context, so that
 * loader is shared by every instance.
 */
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

public class ViewHelper {
    /**
     * Static, so every instance sees the same value; each method passes it to PatchProxy before
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of every lookup; protected so subclasses can reach it, and the setters search only this
     * view's subtree.
     */
    protected View view;
    /**
     * Static, so each newly built helper replaces the loader for all instances with the one found
     * for its own root's context.
     */
    private static ImageLoader imageLoader;

    public ViewHelper(View root) {
        // When a redirect is supported, the dispatched constructor runs instead and neither field
        // is set here.
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, "a7a7c3d6c20e51ff5b5c5092e13b179b", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, "a7a7c3d6c20e51ff5b5c5092e13b179b", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.view = root;
        // root must be non-null because its context is read here; a null root throws
        // NullPointerException.
        imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(root.getContext(), ImageLoader.class);
    }

    public View getView() {
        return view;
    }

    /**
     * Same lookup as findViewById, where T is inferred from the caller's assignment, so a wrong
     * widget type fails with ClassCastException at the call site, not inside this method.
     */
    public <T extends View> T getViewById(int viewId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, "b2868aefcb29d40c09c675e84508c5d5", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, "b2868aefcb29d40c09c675e84508c5d5", new Class[]{Integer.TYPE}, View.class);
        }
        return findViewById(viewId);
    }

    public ViewHelper setBackgroundColor(int viewId, int color) {
        if (PatchProxy.isSupport(new Object[]{viewId, color}, this, changeQuickRedirect, false, "d72fe4fbaef8fc62368257ec6fdd7559", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{viewId, color}, this, changeQuickRedirect, false, "d72fe4fbaef8fc62368257ec6fdd7559", new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class);
        }
        // findViewById returns null for an id that is not in the root's subtree, so every setter
        // throws NullPointerException on an unknown id rather than skipping it.
        View view = findViewById(viewId);
        view.setBackgroundColor(color);
        // Returning this lets calls chain, e.g. helper.setText(id, s).setVisibility(id,
        // View.VISIBLE).
        return this;
    }

    public ViewHelper setBackgroundRes(int viewId, int resId) {
        if (PatchProxy.isSupport(new Object[]{viewId, resId}, this, changeQuickRedirect, false, "3d642939e8ed380a5e65f611b786fd7e", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{viewId, resId}, this, changeQuickRedirect, false, "3d642939e8ed380a5e65f611b786fd7e", new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class);
        }
        View view = findViewById(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ViewHelper setVisibility(int viewId, int visibility) {
        if (PatchProxy.isSupport(new Object[]{viewId, visibility}, this, changeQuickRedirect, false, "ae66a8031fe0a918b713f4865591858f", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{viewId, visibility}, this, changeQuickRedirect, false, "ae66a8031fe0a918b713f4865591858f", new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class);
        }
        View view = findViewById(viewId);
        // The setter is skipped when the view already has the requested state, e.g. asking for
        // View.GONE on a view that is already GONE leaves it untouched.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public ViewHelper setTag(int viewId, Object tag) {
        if (PatchProxy.isSupport(new Object[]{viewId, tag}, this, changeQuickRedirect, false, "033b13eddbb9e50d3f760490ee2d4edf", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{viewId, tag}, this, changeQuickRedirect, false, "033b13eddbb9e50d3f760490ee2d4edf", new Class[]{Integer.TYPE, Object.class}, ViewHelper.class);
        }
        findViewById(viewId).setTag(tag);
        return this;
    }

    public ViewHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{viewId, listener}, this, changeQuickRedirect, false, "6eb83f837ad6089d169e849ec0c6e7ff", 4611686018427387904L, new Class[]{Integer.TYPE, View.OnClickListener.class}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{viewId, listener}, this, changeQuickRedirect, false, "6eb83f837ad6089d169e849ec0c6e7ff", new Class[]{Integer.TYPE, View.OnClickListener.class}, ViewHelper.class);
        }
        // Android marks the view clickable when a non-null listener is set; passing null drops the
        // listener.
        findViewById(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * The found view must be an ImageView or a subclass, or the cast throws ClassCastException;
     * setImageDrawable and setImageBitmap below have the same rule.
     */
    public ViewHelper setImageResource(int viewId, int resId) {
        if (PatchProxy.isSupport(new Object[]{viewId, resId}, this, changeQuickRedirect, false, "57cb4bcc64613399134ffece3ded4fcd", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{viewId, resId}, this, changeQuickRedirect, false, "57cb4bcc64613399134ffece3ded4fcd", new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class);
        }
        ((ImageView) findViewById(viewId)).setImageResource(resId);
        return this;
    }

    public ViewHelper setImageDrawable(int viewId, Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{viewId, drawable}, this, changeQuickRedirect, false, "d254353a32751ac65ad488aef1690fea", 4611686018427387904L, new Class[]{Integer.TYPE, Drawable.class}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{viewId, drawable}, this, changeQuickRedirect, false, "d254353a32751ac65ad488aef1690fea", new Class[]{Integer.TYPE, Drawable.class}, ViewHelper.class);
        }
        ((ImageView) findViewById(viewId)).setImageDrawable(drawable);
        return this;
    }

    public ViewHelper setImageBitmap(int viewId, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{viewId, bitmap}, this, changeQuickRedirect, false, "97686197b3b1e0ed8556caef922eb8d9", 4611686018427387904L, new Class[]{Integer.TYPE, Bitmap.class}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{viewId, bitmap}, this, changeQuickRedirect, false, "97686197b3b1e0ed8556caef922eb8d9", new Class[]{Integer.TYPE, Bitmap.class}, ViewHelper.class);
        }
        ((ImageView) findViewById(viewId)).setImageBitmap(bitmap);
        return this;
    }

    /**
     * The found view must be a TextView or a subclass, or the cast throws ClassCastException;
     * setTextColor and setTextSize have the same rule.
     */
    public ViewHelper setText(int viewId, String text) {
        if (PatchProxy.isSupport(new Object[]{viewId, text}, this, changeQuickRedirect, false, "f91658d79014ca33fcf852d9459ace67", 4611686018427387904L, new Class[]{Integer.TYPE, String.class}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{viewId, text}, this, changeQuickRedirect, false, "f91658d79014ca33fcf852d9459ace67", new Class[]{Integer.TYPE, String.class}, ViewHelper.class);
        }
        ((TextView) findViewById(viewId)).setText(text);
        return this;
    }

    public ViewHelper setTextColor(int viewId, int color) {
        if (PatchProxy.isSupport(new Object[]{viewId, color}, this, changeQuickRedirect, false, "411b358acd23b8a5bc37b93b96a24d9a", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{viewId, color}, this, changeQuickRedirect, false, "411b358acd23b8a5bc37b93b96a24d9a", new Class[]{Integer.TYPE, Integer.TYPE}, ViewHelper.class);
        }
        ((TextView) findViewById(viewId)).setTextColor(color);
        return this;
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels, so 14f gives 14sp, which grows
     * with the user's font-size setting.
     */
    public ViewHelper setTextSize(int viewId, float size) {
        if (PatchProxy.isSupport(new Object[]{viewId, new Float(size)}, this, changeQuickRedirect, false, "38bb0037450ee332b6f2a0eaf68bde45", 4611686018427387904L, new Class[]{Integer.TYPE, Float.TYPE}, ViewHelper.class)) {
            return (ViewHelper) PatchProxy.accessDispatch(new Object[]{viewId, new Float(size)}, this, changeQuickRedirect, false, "38bb0037450ee332b6f2a0eaf68bde45", new Class[]{Integer.TYPE, Float.TYPE}, ViewHelper.class);
        }
        ((TextView) findViewById(viewId)).setTextSize(size);
        return this;
    }

    /**
     * Searches the root and its descendants and returns the first match, or null if there is none.
     * Every setter above goes through this method, so a redirect installed for it also reaches
     * each setter that is not redirected itself.
     */
    public <T extends View> T findViewById(int viewId) {
        if (PatchProxy.isSupport(new Object[]{viewId}, this, changeQuickRedirect, false, "d09190143bd92014883eb9ed3546e447", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{viewId}, this, changeQuickRedirect, false, "d09190143bd92014883eb9ed3546e447", new Class[]{Integer.TYPE}, View.class);
        }
        return view.findViewById(viewId);
    }
}
