/*
 * Wraps Glide's GlideDrawableImageViewTarget so that an ad image load reports its outcome through
 * two RxJava Action0 callbacks. The constructors store the callbacks and pass the ImageView and
 * loop count to the base target. Glide then calls onResourceReady when the drawable arrives, which
 * runs the start callback and lets the base class place the image. On failure it calls
 * onLoadFailed, which only runs the error callback. Either callback may be null.
 */
package com.calrevex.base.ad;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdImageTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    public static ChangeQuickRedirect redirector;
    /**
     * Both callbacks stay null if a patch takes over the four-argument constructor, which is why
     * each use checks for null.
     */
    private rx.functions.Action0 startCallback;
    private rx.functions.Action0 errorCallback;


    public AdImageTarget(final ImageView imageView, final rx.functions.Action0 startCallback, final rx.functions.Action0 errorCallback) {
        // -1 matches GlideDrawable.LOOP_FOREVER, so an animated drawable repeats without limit.
        this(imageView, -1, startCallback, errorCallback);
        // The patch check runs after delegation because Java requires this(...) to be the first
        // statement.
        if (PatchProxy.isSupport(new Object[]{imageView, startCallback, errorCallback}, this, redirector, false, "1851a0f9dcd72200c04e70f326e368fb", 6917529027641081856L, new Class[]{ImageView.class, rx.functions.Action0.class, rx.functions.Action0.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, startCallback, errorCallback}, this, redirector, false, "1851a0f9dcd72200c04e70f326e368fb", new Class[]{ImageView.class, rx.functions.Action0.class, rx.functions.Action0.class}, Void.TYPE);
        }
    }

    public AdImageTarget(final ImageView imageView, final int maxLoopCount, final rx.functions.Action0 startCallback, final rx.functions.Action0 errorCallback) {
        super(imageView, maxLoopCount);
        // When a patch handles construction, the early return skips the field assignments below.
        if (PatchProxy.isSupport(new Object[]{imageView, Integer.valueOf(maxLoopCount), startCallback, errorCallback}, this, redirector, false, "9e5accaa349c146b60cff7c5ec64b870", 6917529027641081856L, new Class[]{ImageView.class, Integer.TYPE, rx.functions.Action0.class, rx.functions.Action0.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, Integer.valueOf(maxLoopCount), startCallback, errorCallback}, this, redirector, false, "9e5accaa349c146b60cff7c5ec64b870", new Class[]{ImageView.class, Integer.TYPE, rx.functions.Action0.class, rx.functions.Action0.class}, Void.TYPE);
            return;
        }
        this.startCallback = startCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onResourceReady(final com.bumptech.glide.load.resource.drawable.GlideDrawable resource, final com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
        if (PatchProxy.isSupport(new Object[]{resource, animation}, this, redirector, false, "cb06b5c41015ab9bd983987c0dea6bfb", 4611686018427387904L, new Class[]{com.bumptech.glide.load.resource.drawable.GlideDrawable.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resource, animation}, this, redirector, false, "cb06b5c41015ab9bd983987c0dea6bfb", new Class[]{com.bumptech.glide.load.resource.drawable.GlideDrawable.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE);
            return;
        }
        // The start callback fires before super.onResourceReady places the drawable, so the caller is told the
        // ad is starting before the image appears.
        if (this.startCallback != null) {
            this.startCallback.call();
        }
        // The base class sets the drawable on the ImageView and starts it when it is animated.
        super.onResourceReady(resource, animation);
    }

    @Override
    public void onLoadFailed(final Exception ex, final Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{ex, drawable}, this, redirector, false, "ef5a71bed3c3968a691bc4db6cc05b6e", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ex, drawable}, this, redirector, false, "ef5a71bed3c3968a691bc4db6cc05b6e", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
            return ;
        }
        // Only the callback runs here. The exception and error drawable are not passed on, so the
        // caller learns just that the load failed.
        if (this.errorCallback != null) {
            this.errorCallback.call();
        }
    }

}
