/*
 * Wraps Glide behind a shared loader, so callers can load a URL into an ImageView or receive a
 * decoded Bitmap or GIF bytes through a callback. The ImageView overloads cascade: shorter forms
 * fill in the default placeholder and error drawables and delegate to the longest form, which
 * builds one Glide request from the view's context. Overloads that take a size suffix first
 * rewrite the URL with ImageUrlUtil.replaceSizePlaceholder. Callback loads go into a SimpleTarget
 * whose onResourceReady and onLoadFailed forward to BitmapCallback or ByteArrayCallback. When no
 * view is given, they use a RequestManager cached from the first context's application context.
 * Each method and callback first lets PatchProxy take over when a redirect applies.
 */
package com.calbefen.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calbefen.R;
import com.calbefen.bridge.ContextHolder;
import com.calbefen.util.ImageUrlUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Callers normally reach the loader through getInstance. The public constructor still allows
 * separate instances, and each one keeps its own cached RequestManager and defaults.
 */
public class GlideImageLoader {

    /**
     * Static redirect handle for the outer methods; each anonymous target declares its own
     * instance field of the same name for its callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = GlideImageLoader.class.getSimpleName();

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static GlideImageLoader instance;

    /**
     * The constructor sets this and defaultError to the same drawable. If PatchProxy redirects the
     * constructor, both stay 0 unless the redirect sets them.
     */
    private int defaultPlaceholder;
    private int defaultError;
    /**
     * Filled lazily by getRequestManager(Context) from the application context of the first
     * context passed. It is then reused even when a later call passes a different context.
     */
    private RequestManager requestManager;

    public GlideImageLoader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc9ed65203be11c6d56659f094e58510", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc9ed65203be11c6d56659f094e58510", new Class[0], Void.TYPE);
        } else {
            defaultPlaceholder = R.drawable.default_img;
            defaultError = R.drawable.default_img;
        }
    }

    /**
     * The first null check avoids taking the class lock after creation. The second check, inside
     * the lock, keeps two racing threads from each creating an instance.
     */
    public static GlideImageLoader getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3e5df8f251dcdb10cb5079860d020d98", 4611686018427387904L, new Class[0], GlideImageLoader.class)) {
            return (GlideImageLoader) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3e5df8f251dcdb10cb5079860d020d98", new Class[0], GlideImageLoader.class);
        } else {
            if (instance == null) {
                synchronized (GlideImageLoader.class) {
                    if (instance == null) {
                        instance = new GlideImageLoader();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Uses both defaults, so a failed load shows the same drawable as the placeholder.
     */
    public void loadImage(String url, ImageView view) {
        if (PatchProxy.isSupport(new Object[]{url, view}, this, changeQuickRedirect, false, "19d2e64b195cea2d3ae9f34be23b969e", 4611686018427387904L, new Class[]{String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, view}, this, changeQuickRedirect, false, "19d2e64b195cea2d3ae9f34be23b969e", new Class[]{String.class, ImageView.class}, Void.TYPE);
        } else {
            loadImage(url, view, defaultPlaceholder, defaultError);
        }
    }

    /**
     * Custom placeholder while loading, default drawable on error.
     */
    public void loadImage(String url, ImageView view, int placeHolderId) {
        if (PatchProxy.isSupport(new Object[]{url, view, new Integer(placeHolderId)}, this, changeQuickRedirect, false, "3530b5aa743f81626d7141a0342df553", 4611686018427387904L, new Class[]{String.class, ImageView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, view, new Integer(placeHolderId)}, this, changeQuickRedirect, false, "3530b5aa743f81626d7141a0342df553", new Class[]{String.class, ImageView.class, Integer.TYPE}, Void.TYPE);
        } else {
            loadImage(url, view, placeHolderId, defaultError);
        }
    }

    /**
     * A null or empty URL does nothing at all: no placeholder is set, and the view keeps whatever
     * it showed before.
     */
    public void loadImage(String url, ImageView view, int placeHolderId, int errorResource) {
        if (PatchProxy.isSupport(new Object[]{url, view, new Integer(placeHolderId), new Integer(errorResource)}, this, changeQuickRedirect, false, "be3428fbdfa38a9bcb0de5fc8589b291", 4611686018427387904L, new Class[]{String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, view, new Integer(placeHolderId), new Integer(errorResource)}, this, changeQuickRedirect, false, "be3428fbdfa38a9bcb0de5fc8589b291", new Class[]{String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            // asBitmap asks Glide for a static Bitmap, so an animated GIF URL shows a single
            // frame. The RequestManager comes from the view's own context on every call.
            getRequestManager(view).load(url).asBitmap().placeholder(placeHolderId).error(errorResource).into(view);
        }
    }

    /**
     * The suffix forms have no empty-URL check; the rewritten URL goes straight to Glide.
     */
    public void loadImage(String originalUrl, String sizeSuffix, ImageView view) {
        if (PatchProxy.isSupport(new Object[]{originalUrl, sizeSuffix, view}, this, changeQuickRedirect, false, "1c41d434d0c2fbcae80b7f05a68ba034", 4611686018427387904L, new Class[]{String.class, String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{originalUrl, sizeSuffix, view}, this, changeQuickRedirect, false, "1c41d434d0c2fbcae80b7f05a68ba034", new Class[]{String.class, String.class, ImageView.class}, Void.TYPE);
        } else {
            loadImage(originalUrl, sizeSuffix, view, defaultPlaceholder);
        }
    }

    public void loadImage(String originalUrl, String sizeSuffix, ImageView view, int placeHolderId) {
        if (PatchProxy.isSupport(new Object[]{originalUrl, sizeSuffix, view, new Integer(placeHolderId)}, this, changeQuickRedirect, false, "52d98c0835ee9bc0bc172cf47c5c1541", 4611686018427387904L, new Class[]{String.class, String.class, ImageView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{originalUrl, sizeSuffix, view, new Integer(placeHolderId)}, this, changeQuickRedirect, false, "52d98c0835ee9bc0bc172cf47c5c1541", new Class[]{String.class, String.class, ImageView.class, Integer.TYPE}, Void.TYPE);
        } else {
            loadImage(originalUrl, sizeSuffix, view, placeHolderId, defaultError);
        }
    }

    public void loadImage(String originalUrl, String sizeSuffix, ImageView view, int placeHolderId, int errorResource) {
        if (PatchProxy.isSupport(new Object[]{originalUrl, sizeSuffix, view, new Integer(placeHolderId), new Integer(errorResource)}, this, changeQuickRedirect, false, "22e0747ead19fa078972cd96a9920ff5", 4611686018427387904L, new Class[]{String.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{originalUrl, sizeSuffix, view, new Integer(placeHolderId), new Integer(errorResource)}, this, changeQuickRedirect, false, "22e0747ead19fa078972cd96a9920ff5", new Class[]{String.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // The suffix is a size path segment such as "/150.200/", which
            // ImageSizeSelector.getSizeSuffix produces, and it is handed unchanged to ImageUrlUtil
            // for the rewrite.
            String newUrl = ImageUrlUtil.replaceSizePlaceholder(originalUrl, sizeSuffix);
            getRequestManager(view).load(newUrl).asBitmap().placeholder(placeHolderId).error(errorResource).into(view);
        }
    }

    /**
     * The view is optional here, and only the default placeholder is set, with no error drawable.
     * On failure this code leaves the view alone and only reports the exception to the callback.
     */
    public void loadImage(String originalUrl, String sizeSuffix, final ImageView imageView, final BitmapCallback callback) {
        if (PatchProxy.isSupport(new Object[]{originalUrl, sizeSuffix, imageView, callback}, this, changeQuickRedirect, false, "a5985c2ac82503ea49ee11b59aec5283", 4611686018427387904L, new Class[]{String.class, String.class, ImageView.class, BitmapCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{originalUrl, sizeSuffix, imageView, callback}, this, changeQuickRedirect, false, "a5985c2ac82503ea49ee11b59aec5283", new Class[]{String.class, String.class, ImageView.class, BitmapCallback.class}, Void.TYPE);
        } else {
            // With a view, the request uses the view's context through the static
            // getRequestManager. Without a view, it falls back to ContextHolder's context through
            // the cached instance manager.
            String newUrl = ImageUrlUtil.replaceSizePlaceholder(originalUrl, sizeSuffix);

            (imageView != null ? getRequestManager(imageView) : getRequestManager(ContextHolder.getContext())).load(newUrl).asBitmap().placeholder(defaultPlaceholder).into(new SimpleTarget<Bitmap>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (PatchProxy.isSupport(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "998fe6199af1decfd8577a5f58623e5d", 4611686018427387904L, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "998fe6199af1decfd8577a5f58623e5d", new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                    } else {
                        // The view is updated before the callback runs, so the callback already
                        // sees the bitmap on screen. A null view or null callback is simply
                        // skipped.
                        if (imageView != null) {
                            imageView.setImageBitmap(resource);
                        }
                        if (callback != null) {
                            callback.onSuccess(resource);
                        }
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (PatchProxy.isSupport(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, "606e7d77fe6ad53339b70c687b81b43e", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, "606e7d77fe6ad53339b70c687b81b43e", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                    } else {
                        // super.onLoadFailed runs before the callback so the base target's failure
                        // handling still happens. A null callback means the failure is dropped
                        // silently.
                        super.onLoadFailed(e, errorDrawable);
                        if (callback != null) {
                            callback.onFailed(e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the URL exactly as given, with no size rewrite and no placeholder. The context matters
     * only while requestManager is still unset.
     */
    public void loadBitmap(Context context, String originalUrl, final BitmapCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, originalUrl, callback}, this, changeQuickRedirect, false, "a0bdf4de99e5ac15e1bb7c2b5b424c68", 4611686018427387904L, new Class[]{Context.class, String.class, BitmapCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, originalUrl, callback}, this, changeQuickRedirect, false, "a0bdf4de99e5ac15e1bb7c2b5b424c68", new Class[]{Context.class, String.class, BitmapCallback.class}, Void.TYPE);
        } else {

            // The no-argument SimpleTarget lets Glide decode at the image's original size, so the
            // callback receives a full-size Bitmap.
            getRequestManager(context).load(originalUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (PatchProxy.isSupport(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "a19571245885807be9685847446058b9", 4611686018427387904L, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "a19571245885807be9685847446058b9", new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                    } else if (callback != null) {
                        callback.onSuccess(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (PatchProxy.isSupport(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, "d5ddf3f5d5103c40b2c4e059511eac89", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, "d5ddf3f5d5103c40b2c4e059511eac89", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                    } else {
                        super.onLoadFailed(e, errorDrawable);
                        if (callback != null) {
                            callback.onFailed(e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same flow as the three-argument loadBitmap, except the URL is first rewritten with the size
     * suffix.
     */
    public void loadBitmap(Context context, String originalUrl, String sizeSuffix, final BitmapCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, originalUrl, sizeSuffix, callback}, this, changeQuickRedirect, false, "de676bfb1a154dad7a908b1f490196b2", 4611686018427387904L, new Class[]{Context.class, String.class, String.class, BitmapCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, originalUrl, sizeSuffix, callback}, this, changeQuickRedirect, false, "de676bfb1a154dad7a908b1f490196b2", new Class[]{Context.class, String.class, String.class, BitmapCallback.class}, Void.TYPE);
        } else {
            String newUrl = ImageUrlUtil.replaceSizePlaceholder(originalUrl, sizeSuffix);

            getRequestManager(context).load(newUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (PatchProxy.isSupport(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "b3ba3f3d171c1f6dfd02730afb42aedf", 4611686018427387904L, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "b3ba3f3d171c1f6dfd02730afb42aedf", new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                    } else if (callback != null) {
                        callback.onSuccess(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (PatchProxy.isSupport(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, "83ee0fabd931f0b6e479f4c7b40f9b22", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, "83ee0fabd931f0b6e479f4c7b40f9b22", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                    } else {
                        super.onLoadFailed(e, errorDrawable);
                        if (callback != null) {
                            callback.onFailed(e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Delivers a GIF as raw bytes rather than showing it. The callback receives the data held by
     * the drawable's decoder, not a Bitmap.
     */
    public void loadGif(Context context, String url, final ByteArrayCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, url, callback}, this, changeQuickRedirect, false, "09483046326c8d022ef7f9985d54c653", 4611686018427387904L, new Class[]{Context.class, String.class, ByteArrayCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url, callback}, this, changeQuickRedirect, false, "09483046326c8d022ef7f9985d54c653", new Class[]{Context.class, String.class, ByteArrayCallback.class}, Void.TYPE);
        } else {
            // DiskCacheStrategy.SOURCE keeps the downloaded source data in Glide's disk cache,
            // which fits a caller that wants the original bytes back.
            getRequestManager(context).load(url).asGif().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .into(new SimpleTarget<GifDrawable>() {

                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                            if (PatchProxy.isSupport(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "968599720735a31c9bcb3296a2950b24", 4611686018427387904L, new Class[]{GifDrawable.class, GlideAnimation.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "968599720735a31c9bcb3296a2950b24", new Class[]{GifDrawable.class, GlideAnimation.class}, Void.TYPE);
                            } else if (callback != null) {
                                // Success goes to the callback only. A null callback means the
                                // decoded data is discarded.
                                callback.onSuccess(resource.getDecoder().getData());
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            if (PatchProxy.isSupport(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, "bbc7af7be7b6b6df3e089a45bd693acd", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, "bbc7af7be7b6b6df3e089a45bd693acd", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                            } else {
                                super.onLoadFailed(e, errorDrawable);
                                if (callback != null) {
                                    callback.onFailed(e);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Static and uncached, so every call goes through Glide.with on the view's current context. A
     * null view throws NullPointerException at getContext.
     */
    private static RequestManager getRequestManager(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "67580bb51158508f134e703869ae105f", 4611686018427387904L, new Class[]{View.class}, RequestManager.class)) {
            return (RequestManager) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "67580bb51158508f134e703869ae105f", new Class[]{View.class}, RequestManager.class);
        } else {
            return Glide.with(view.getContext());
        }
    }

    /**
     * Uses the application context, so requests from this manager are not tied to an activity's
     * lifecycle. Only the first caller's context is read; later ones are ignored once the field is
     * set.
     */
    private RequestManager getRequestManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "aa1aa5a2a90690b0a86ac8643c4bffd5", 4611686018427387904L, new Class[]{Context.class}, RequestManager.class)) {
            return (RequestManager) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "aa1aa5a2a90690b0a86ac8643c4bffd5", new Class[]{Context.class}, RequestManager.class);
        } else {
            if (requestManager == null) {
                requestManager = Glide.with(context.getApplicationContext());
            }
            return requestManager;
        }
    }

    /**
     * Receives a decoded Bitmap on success, or the exception from Glide's onLoadFailed on failure.
     */
    public interface BitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onFailed(Throwable throwable);
    }

    /**
     * loadGif uses this callback to return GIF data as a byte array, or the failure exception.
     */
    public interface ByteArrayCallback {
        void onSuccess(byte[] bytes);

        void onFailed(Throwable throwable);
    }
}
