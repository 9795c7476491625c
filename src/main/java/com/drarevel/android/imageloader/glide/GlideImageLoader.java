/*
 * Adapts Glide's request builders to the ImageLoader interface: each public method takes a source
 * (resource id, File, String or Uri), turns it into a Glide request, adds placeholder, error,
 * size, cache or transform settings, and sends the result to an ImageView, an ImageLoadCallback, a
 * preload, or a blocking caller. init must run first, because it fills in the application context,
 * the shared request manager and the default loading and error drawables that the other methods
 * read. Loads bound to a view build their request from the view's own context, while callback,
 * blocking and LoadOptions loads use the request manager for the whole application. Every
 * outer-class method except the two placeholder getters first asks PatchProxy whether its call is
 * redirected; if it is, the arguments go to PatchProxy.accessDispatch and the body is skipped. The
 * advanceLoad overloads route every LoadOptions field through addLoadConfig, which also chooses
 * where the result goes.
 */
package com.drarevel.android.imageloader.glide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.drarevel.android.image.service.ImageLoadCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.builder.LoadOptions;
import com.drarevel.android.image.service.builder.CornerType;
import com.drarevel.android.imageloader.glide.transformation.RoundedTransformation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
    /**
     * Static hook passed to the PatchProxy checks at the top of the outer class's own methods and
     * its two static helpers.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag used only when clearing a cache fails.
     */
    public static final String TAG = "GlideImageLoader";

    /**
     * Application context stored by init; RoundedTransformation and the BitmapTransformation in
     * addLoadConfig are built with it, so both need init to have run first.
     */
    private Context mContext;
    /**
     * Glide manager for the application context, created in init. Requests made through it follow
     * the application's lifecycle rather than one screen's, so they are not paused or cleared when
     * an Activity stops.
     */
    private RequestManager requestManager;
    /**
     * Default loading drawable read from the theme in init; the basic load overloads use it and
     * getLoadingPlaceHolder returns it. It stays null until init runs.
     */
    private Drawable mLoading;
    /**
     * Default error drawable read in init; used as the error image by the basic load and
     * loadWithPlaceHolder overloads and returned by getEmptyPlaceHolder.
     */
    private Drawable mError;

    /**
     * Builds no Glide state; every field stays null until init is called.
     */
    public GlideImageLoader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87e312803a496356f74fe8d99d755563", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87e312803a496356f74fe8d99d755563", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void init(Context application) {
        // A redirected call returns right after accessDispatch, so the real initialisation below
        // does not also run.
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, false, "1e2c14752ce89fe7ef838791f750fd12", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, false, "1e2c14752ce89fe7ef838791f750fd12", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Only the application context is kept, so a loader that lives a long time never holds on
        // to an Activity passed in here.
        mContext = application.getApplicationContext();
        // The shared manager is created once here; loadTarget, advanceLoad and loadBitmap all
        // depend on it and would fail with a null manager before init.
        this.requestManager = Glide.with(this.mContext);
        // With a null AttributeSet the values come from the style named by the theme attribute if
        // the application theme sets it, and otherwise from the default style resource.
        TypedArray imageLoadStyles = mContext.obtainStyledAttributes(null, R.styleable.drarevel_glide_image_loader_placeholder,
                R.attr.drarevel_glide_iamge_loader_placeholder_style, R.style.drarevel_glide_image_loader_defualt_placeholder);
        mLoading = imageLoadStyles.getDrawable(R.styleable.drarevel_glide_image_loader_placeholder_drarevel_glide_image_loader_placeholder_loading);
        mError = imageLoadStyles.getDrawable(R.styleable.drarevel_glide_image_loader_placeholder_drarevel_glide_image_loader_placeholder_error);
        // recycle hands the TypedArray back for reuse; the two drawables already fetched stay
        // usable afterwards.
        imageLoadStyles.recycle();
    }

    @Override
    public void load(ImageView img, int resId) {
        if (PatchProxy.isSupport(new Object[]{img, new Integer(resId)}, this, changeQuickRedirect, false, "2f8458bcc1dcb255964a0b87a335e573", 4611686018427387904L, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img, new Integer(resId)}, this, changeQuickRedirect, false, "2f8458bcc1dcb255964a0b87a335e573", new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The manager comes from the view's context, so the load follows that screen's
            // lifecycle. asBitmap decodes one still bitmap, so an animated source shows a single
            // frame. into(img) replaces any earlier request on the same view.
            getRequestManagerByImageViewContext(img).load(Integer.valueOf(resId)).asBitmap().placeholder(mLoading).error(mError).into(img);
        }
    }

    @Override
    public void load(ImageView img, File image) {
        if (PatchProxy.isSupport(new Object[]{img, image}, this, changeQuickRedirect, false, "58c35452abe87bc3ecf824294c5685de", 4611686018427387904L, new Class[]{ImageView.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img, image}, this, changeQuickRedirect, false, "58c35452abe87bc3ecf824294c5685de", new Class[]{ImageView.class, File.class}, Void.TYPE);
        } else {
            // Same defaults as the resource-id overload: mLoading while loading, mError on
            // failure.
            getRequestManagerByImageViewContext(img).load(image).asBitmap().placeholder(mLoading).error(mError).into(img);
        }
    }

    @Override
    public void load(ImageView img, String url) {
        if (PatchProxy.isSupport(new Object[]{img, url}, this, changeQuickRedirect, false, "509e70da08049feec4a960bcce4ef8a2", 4611686018427387904L, new Class[]{ImageView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img, url}, this, changeQuickRedirect, false, "509e70da08049feec4a960bcce4ef8a2", new Class[]{ImageView.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            // A null or empty url skips this branch entirely, so no request is made, no
            // placeholder or error is shown, and a reused view keeps whatever image it had before.
            getRequestManagerByImageViewContext(img).load(url).asBitmap().placeholder(mLoading).error(mError).into(img);
        }
    }

    @Override
    public void load(ImageView img, Uri image) {
        if (PatchProxy.isSupport(new Object[]{img, image}, this, changeQuickRedirect, false, "e692394aad1fc7eb8ebc26896a8bd7b3", 4611686018427387904L, new Class[]{ImageView.class, Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img, image}, this, changeQuickRedirect, false, "e692394aad1fc7eb8ebc26896a8bd7b3", new Class[]{ImageView.class, Uri.class}, Void.TYPE);
        } else {
            // Unlike the String overload, the Uri is not checked here before it is passed to
            // Glide.
            getRequestManagerByImageViewContext(img).load(image).asBitmap().placeholder(mLoading).error(mError).into(img);
        }
    }

    @Override
    public void loadWithPlaceHolder(ImageView img, int resId, int placeHolderResId) {
        if (PatchProxy.isSupport(new Object[]{img, new Integer(resId), new Integer(placeHolderResId)}, this, changeQuickRedirect, false, "e532b383b242f21866667af4a7cfdb11", 4611686018427387904L, new Class[]{ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img, new Integer(resId), new Integer(placeHolderResId)}, this, changeQuickRedirect, false, "e532b383b242f21866667af4a7cfdb11", new Class[]{ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // The caller's placeholder resource replaces mLoading, but failures still show the
            // default mError.
            getRequestManagerByImageViewContext(img).load(Integer.valueOf(resId)).asBitmap().placeholder(placeHolderResId).error(mError).into(img);
        }
    }

    @Override
    public void loadWithPlaceHolder(ImageView img, String url, int placeHolderResId) {
        if (PatchProxy.isSupport(new Object[]{img, url, new Integer(placeHolderResId)}, this, changeQuickRedirect, false, "0a3253b0697bd3c6d2c71d1e77816e5b", 4611686018427387904L, new Class[]{ImageView.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img, url, new Integer(placeHolderResId)}, this, changeQuickRedirect, false, "0a3253b0697bd3c6d2c71d1e77816e5b", new Class[]{ImageView.class, String.class, Integer.TYPE}, Void.TYPE);
        } else if (TextUtils.isEmpty(url)) {
            // With no url the placeholder becomes the final image at once and no request is
            // started.
            img.setImageResource(placeHolderResId);
        } else {
            // A non-empty url loads normally, with the given placeholder shown until the bitmap
            // arrives.
            getRequestManagerByImageViewContext(img).load(url).asBitmap().placeholder(placeHolderResId).error(mError).into(img);
        }
    }

    @Override
    public void loadWithPlaceHolder(ImageView img, Uri image, int placeHolderResId) {
        if (PatchProxy.isSupport(new Object[]{img, image, new Integer(placeHolderResId)}, this, changeQuickRedirect, false, "e0eff7b7546d5b55df3027cdd948581d", 4611686018427387904L, new Class[]{ImageView.class, Uri.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img, image, new Integer(placeHolderResId)}, this, changeQuickRedirect, false, "e0eff7b7546d5b55df3027cdd948581d", new Class[]{ImageView.class, Uri.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The Uri is handed to Glide without an emptiness check, unlike the String overload.
            getRequestManagerByImageViewContext(img).load(image).asBitmap().placeholder(placeHolderResId).error(mError).into(img);
        }
    }

    @Override
    public void loadWithPlaceHoderAndError(ImageView img, String url, int placeHolder, int error) {
        if (PatchProxy.isSupport(new Object[]{img, url, new Integer(placeHolder), new Integer(error)}, this, changeQuickRedirect, false, "5742129b6c7ef4e1fdfa0d6b75acd549", 4611686018427387904L, new Class[]{ImageView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img, url, new Integer(placeHolder), new Integer(error)}, this, changeQuickRedirect, false, "5742129b6c7ef4e1fdfa0d6b75acd549", new Class[]{ImageView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (TextUtils.isEmpty(url)) {
            // With no url the error resource is shown immediately; the placeholder id is not used
            // in that case.
            img.setImageResource(error);
        } else {
            // Only positive ids are applied, and neither mLoading nor mError is used as a
            // fallback, so passing 0 leaves that state with no drawable.
            addPlaceHolderAndError(getRequestManagerByImageViewContext(img).load(url), placeHolder, error).into(img);
        }
    }

    @Override
    public void loadWithPlaceHoderAndError(ImageView img, Uri image, int placeHolder, int error) {
        if (PatchProxy.isSupport(new Object[]{img, image, new Integer(placeHolder), new Integer(error)}, this, changeQuickRedirect, false, "484fe7bdb963ebd196cf1564ab96f625", 4611686018427387904L, new Class[]{ImageView.class, Uri.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img, image, new Integer(placeHolder), new Integer(error)}, this, changeQuickRedirect, false, "484fe7bdb963ebd196cf1564ab96f625", new Class[]{ImageView.class, Uri.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // No emptiness check here, so the error image only appears if Glide itself fails the
        // request.
        addPlaceHolderAndError(getRequestManagerByImageViewContext(img).load(image), placeHolder, error).into(img);
    }

    @Override
    public void loadTarget(String url, final ImageLoadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{url, callback}, this, changeQuickRedirect, false, "afca89820442ba883cff76500bd55b84", 4611686018427387904L, new Class[]{String.class, ImageLoadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, callback}, this, changeQuickRedirect, false, "afca89820442ba883cff76500bd55b84", new Class[]{String.class, ImageLoadCallback.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            // Uses the application-wide manager, so the load is not tied to a screen.
            // NoOpBitmapTarget's default size asks for the original dimensions. An empty url never
            // reaches this line, so the callback then gets neither onStart nor onLoadFailed.
            requestManager.load(url).asBitmap().into(new NoOpBitmapTarget() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadFailed(Exception e, Drawable drawable) {
                    if (PatchProxy.isSupport(new Object[]{e, drawable}, this, changeQuickRedirect, false, "9269a3b664329325dc6a039af13e8b65", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e, drawable}, this, changeQuickRedirect, false, "9269a3b664329325dc6a039af13e8b65", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                        return;
                    }
                    // The callback may be null; each event checks it separately, so a null
                    // callback still runs the load but drops every result.
                    if (callback != null) {
                        callback.onLoadFailed(e);
                    }
                }

                @Override
                public void onLoadStarted(Drawable drawable) {
                    if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "b78ff298cb509cb1d6b3b4e562578cd3", 4611686018427387904L, new Class[]{Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "b78ff298cb509cb1d6b3b4e562578cd3", new Class[]{Drawable.class}, Void.TYPE);
                        return;
                    }
                    if (callback != null) {
                        // Fires when Glide starts the request, before any decoding; the drawable
                        // argument is ignored because no placeholder was set.
                        callback.onStart();
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                    if (PatchProxy.isSupport(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "7d8aa7654da861505099b5b7677e515d", 4611686018427387904L, new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "7d8aa7654da861505099b5b7677e515d", new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE);
                        return;
                    }
                    if (callback != null) {
                        // The bitmap is passed on exactly as Glide delivered it, at its original
                        // size.
                        callback.onBitmapLoaded(resource);
                    }
                }
            });
        }
    }

    @Override
    public void loadTarget(Uri uri, final ImageLoadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{uri, callback}, this, changeQuickRedirect, false, "cd01101a816be7e61655124456691887", 4611686018427387904L, new Class[]{Uri.class, ImageLoadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri, callback}, this, changeQuickRedirect, false, "cd01101a816be7e61655124456691887", new Class[]{Uri.class, ImageLoadCallback.class}, Void.TYPE);
        } else {
            // Same callback wiring as the String overload, but the Uri is not checked before the
            // request starts.
            requestManager.load(uri).asBitmap().into(new NoOpBitmapTarget() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadFailed(Exception e, Drawable drawable) {
                    if (PatchProxy.isSupport(new Object[]{e, drawable}, this, changeQuickRedirect, false, "aaca5032e36745e3748add314b92ca3a", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e, drawable}, this, changeQuickRedirect, false, "aaca5032e36745e3748add314b92ca3a", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                        return;
                    }
                    if (callback != null) {
                        // A null callback simply drops the failure.
                        callback.onLoadFailed(e);
                    }
                }

                @Override
                public void onLoadStarted(Drawable drawable) {
                    if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "c653354489b7e7f5caa4f9a067627a12", 4611686018427387904L, new Class[]{Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "c653354489b7e7f5caa4f9a067627a12", new Class[]{Drawable.class}, Void.TYPE);
                        return;
                    }
                    if (callback != null) {
                        // A null callback drops the start event.
                        callback.onStart();
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                    if (PatchProxy.isSupport(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "1d17872b3acaa2f1d926eac2b0619e73", 4611686018427387904L, new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "1d17872b3acaa2f1d926eac2b0619e73", new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE);
                        return;
                    }
                    if (callback != null) {
                        // A null callback drops the bitmap.
                        callback.onBitmapLoaded(resource);
                    }
                }
            });
        }
    }

    @Override
    public void resumeTag(Context context, Object tag) {
        if (PatchProxy.isSupport(new Object[]{context, tag}, this, changeQuickRedirect, false, "8c29e5180f6448182e247a8f219360c2", 4611686018427387904L, new Class[]{Context.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, tag}, this, changeQuickRedirect, false, "8c29e5180f6448182e247a8f219360c2", new Class[]{Context.class, Object.class}, Void.TYPE);
        } else {
            // The tag is ignored: every paused request on this context's manager resumes, not only
            // those matching the tag.
            Glide.with(context).resumeRequests();
        }
    }

    @Override
    public void pauseTag(Context context, Object tag) {
        if (PatchProxy.isSupport(new Object[]{context, tag}, this, changeQuickRedirect, false, "11103aa421965f3fd4d1d5ef61194b23", 4611686018427387904L, new Class[]{Context.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, tag}, this, changeQuickRedirect, false, "11103aa421965f3fd4d1d5ef61194b23", new Class[]{Context.class, Object.class}, Void.TYPE);
        } else {
            // Pauses every request on the manager for this context; loads made through the
            // application-wide manager keep running unless the application context itself is
            // passed here.
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void advanceLoad(ImageView img, String url, LoadOptions options) {
        if (PatchProxy.isSupport(new Object[]{img, url, options}, this, changeQuickRedirect, false, "ec71dda4657599459f5fe51f8d8140be", 4611686018427387904L, new Class[]{ImageView.class, String.class, LoadOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img, url, options}, this, changeQuickRedirect, false, "ec71dda4657599459f5fe51f8d8140be", new Class[]{ImageView.class, String.class, LoadOptions.class}, Void.TYPE);
        } else {
            // Builds on the application-wide manager even though a view is given, so advanced
            // loads do not follow the view's screen lifecycle. The url is not checked, and options
            // must be non-null because addLoadConfig reads its fields directly.
            addLoadConfig(img, requestManager.load(url), options);
        }
    }

    @Override
    public void advanceLoad(ImageView img, Uri uri, LoadOptions options) {
        if (PatchProxy.isSupport(new Object[]{img, uri, options}, this, changeQuickRedirect, false, "20227028859ae483c73a627b5f3a713a", 4611686018427387904L, new Class[]{ImageView.class, Uri.class, LoadOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img, uri, options}, this, changeQuickRedirect, false, "20227028859ae483c73a627b5f3a713a", new Class[]{ImageView.class, Uri.class, LoadOptions.class}, Void.TYPE);
        } else {
            // Uri source; everything else is handled by addLoadConfig.
            addLoadConfig(img, requestManager.load(uri), options);
        }
    }

    @Override
    public void advanceLoad(ImageView img, File file, LoadOptions options) {
        if (PatchProxy.isSupport(new Object[]{img, file, options}, this, changeQuickRedirect, false, "82bce225617dc77551437b93480f5c0c", 4611686018427387904L, new Class[]{ImageView.class, File.class, LoadOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img, file, options}, this, changeQuickRedirect, false, "82bce225617dc77551437b93480f5c0c", new Class[]{ImageView.class, File.class, LoadOptions.class}, Void.TYPE);
        } else {
            // File source; everything else is handled by addLoadConfig.
            addLoadConfig(img, requestManager.load(file), options);
        }
    }

    @Override
    public void advanceLoad(ImageView img, int resId, LoadOptions options) {
        if (PatchProxy.isSupport(new Object[]{img, new Integer(resId), options}, this, changeQuickRedirect, false, "f3946e1a881b7a12398679f9b9f991dc", 4611686018427387904L, new Class[]{ImageView.class, Integer.TYPE, LoadOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img, new Integer(resId), options}, this, changeQuickRedirect, false, "f3946e1a881b7a12398679f9b9f991dc", new Class[]{ImageView.class, Integer.TYPE, LoadOptions.class}, Void.TYPE);
        } else {
            // Boxing the id lets Glide pick its loader for resource ids rather than treat the int
            // as some other model.
            addLoadConfig(img, requestManager.load(Integer.valueOf(resId)), options);
        }
    }

    @Override
    public Bitmap loadBitmap(String url, int width, int height) throws Exception {
        // into(width, height) returns a future, and get() blocks the calling thread until the
        // bitmap is decoded at that size. Failures come back as the future's exceptions, which
        // this method declares as Exception; Glide also rejects a blocking get on the main thread.
        return PatchProxy.isSupport(new Object[]{url, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, "3eb3fbdb09ab726af6d9b4d0b3ed07b0", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class) ? (Bitmap) PatchProxy.accessDispatch(new Object[]{url, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, "3eb3fbdb09ab726af6d9b4d0b3ed07b0", new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class) : (Bitmap) requestManager.load(url).asBitmap().into(width, height).get();
    }

    @Override
    public Bitmap loadBitmap(Uri uri, int width, int height) throws Exception {
        return PatchProxy.isSupport(new Object[]{uri, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, "d50f1724295f25eab527d3b6e0d0753b", 4611686018427387904L, new Class[]{Uri.class, Integer.TYPE, Integer.TYPE}, Bitmap.class) ? (Bitmap) PatchProxy.accessDispatch(new Object[]{uri, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, "d50f1724295f25eab527d3b6e0d0753b", new Class[]{Uri.class, Integer.TYPE, Integer.TYPE}, Bitmap.class) : (Bitmap) requestManager.load(uri).asBitmap().into(width, height).get();
    }

    @Override
    public Bitmap loadBitmap(String url) throws Exception {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the bitmap keeps the source's full
        // dimensions, which can use a lot of memory for large images.
        return PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "53b11bd548c7591ddca1f62d06da55db", 4611686018427387904L, new Class[]{String.class}, Bitmap.class) ? (Bitmap) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "53b11bd548c7591ddca1f62d06da55db", new Class[]{String.class}, Bitmap.class) : (Bitmap) requestManager.load(url).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
    }

    @Override
    public Bitmap loadBitmap(Uri uri) throws Exception {
        // Same blocking, full-size decode as the String overload, with a Uri source.
        return PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, "10d33b70b11f91dc4a2108c62ac82b54", 4611686018427387904L, new Class[]{Uri.class}, Bitmap.class) ? (Bitmap) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, "10d33b70b11f91dc4a2108c62ac82b54", new Class[]{Uri.class}, Bitmap.class) : (Bitmap) requestManager.load(uri).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
    }

    @Override
    public File loadSync(View view, String imgUrl) {
        if (PatchProxy.isSupport(new Object[]{view, imgUrl}, this, changeQuickRedirect, false, "5e97ec65892707d66ce232b4520c88a4", 4611686018427387904L, new Class[]{View.class, String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{view, imgUrl}, this, changeQuickRedirect, false, "5e97ec65892707d66ce232b4520c88a4", new Class[]{View.class, String.class}, File.class);
        }
        // downloadOnly fetches the original data into Glide's disk cache and produces the cached
        // File instead of a decoded bitmap; the view is only used for its context.
        com.bumptech.glide.request.FutureTarget<File> future = Glide.with(view.getContext()).load(imgUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            // Blocks until the download finishes. Any failure, including interruption, turns into
            // a null result, so callers must check for null and cannot learn the cause.
            return future.get();
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public void loadWithRadius(ImageView view, String url, int borderRadius, CornerType params) {
        if (PatchProxy.isSupport(new Object[]{view, url, new Integer(borderRadius), params}, this, changeQuickRedirect, false, "73f244faf470d23d057b389985256366", 4611686018427387904L, new Class[]{ImageView.class, String.class, Integer.TYPE, CornerType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, url, new Integer(borderRadius), params}, this, changeQuickRedirect, false, "73f244faf470d23d057b389985256366", new Class[]{ImageView.class, String.class, Integer.TYPE, CornerType.class}, Void.TYPE);
        } else {
            // borderRadius and params go straight to RoundedTransformation, with a fixed 0 as its
            // third argument. Unlike the load overloads, no placeholder or error drawable is set.
            // mContext must already be set by init.
            getRequestManagerByImageViewContext(view).load(url).asBitmap().transform(new Transformation[]{new RoundedTransformation(this.mContext, borderRadius, 0, params)}).into(view);
        }
    }

    @Override
    public void loadWithRadius(ImageView view, Uri uri, int borderRadius, CornerType params) {
        if (PatchProxy.isSupport(new Object[]{view, uri, new Integer(borderRadius), params}, this, changeQuickRedirect, false, "8285a9a72d67ca4a46ba4ca283fa6bc6", 4611686018427387904L, new Class[]{ImageView.class, Uri.class, Integer.TYPE, CornerType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, uri, new Integer(borderRadius), params}, this, changeQuickRedirect, false, "8285a9a72d67ca4a46ba4ca283fa6bc6", new Class[]{ImageView.class, Uri.class, Integer.TYPE, CornerType.class}, Void.TYPE);
        } else {
            // Uri form of the rounded load; same transformation arguments and no placeholder or
            // error drawable.
            getRequestManagerByImageViewContext(view).load(uri).asBitmap().transform(new Transformation[]{new RoundedTransformation(this.mContext, borderRadius, 0, params)}).into(view);
        }
    }

    @Override
    public Drawable getLoadingPlaceHolder() {
        // Returns whatever init read from the theme, or null before init; this getter has no
        // PatchProxy check.
        return this.mLoading;
    }

    @Override
    public Drawable getEmptyPlaceHolder() {
        // Returns the default error drawable from init, or null before init.
        return this.mError;
    }

    @Override
    public void clearMemoryCache(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "130fc7d9e02938592e63f2317e546994", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "130fc7d9e02938592e63f2317e546994", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        try {
            // Glide only allows clearMemory on the main thread; a call from elsewhere throws, and
            // the catch logs it here instead of propagating it.
            Glide.get(context.getApplicationContext()).clearMemory();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void clearDiskCache(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c70505df2d86328eea6f2261dd2367c7", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c70505df2d86328eea6f2261dd2367c7", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        try {
            // Glide only allows clearDiskCache off the main thread, so calling this on the UI
            // thread ends in the logged exception rather than a cleared cache.
            Glide.get(context.getApplicationContext()).clearDiskCache();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    private static RequestManager getRequestManagerByImageViewContext(ImageView img) {
        // Glide.with on the view's context returns the manager for that Activity or Fragment host,
        // which pauses and clears its requests with the screen.
        return PatchProxy.isSupport(new Object[]{img}, null, changeQuickRedirect, true, "4426874cca8ff56388ee59e84845f783", 4611686018427387904L, new Class[]{ImageView.class}, RequestManager.class) ? (RequestManager) PatchProxy.accessDispatch(new Object[]{img}, null, changeQuickRedirect, true, "4426874cca8ff56388ee59e84845f783", new Class[]{ImageView.class}, RequestManager.class) : Glide.with(img.getContext());
    }

    private static com.bumptech.glide.BitmapRequestBuilder addPlaceHolderAndError(com.bumptech.glide.DrawableTypeRequest requestBuilder, int placeHolder, int error) {
        if (PatchProxy.isSupport(new Object[]{requestBuilder, new Integer(placeHolder), new Integer(error)}, null, changeQuickRedirect, true, "c4139065958b3154c69a2e142affb432", 4611686018427387904L, new Class[]{com.bumptech.glide.DrawableTypeRequest.class, Integer.TYPE, Integer.TYPE}, com.bumptech.glide.BitmapRequestBuilder.class)) {
            return (com.bumptech.glide.BitmapRequestBuilder) PatchProxy.accessDispatch(new Object[]{requestBuilder, new Integer(placeHolder), new Integer(error)}, null, changeQuickRedirect, true, "c4139065958b3154c69a2e142affb432", new Class[]{com.bumptech.glide.DrawableTypeRequest.class, Integer.TYPE, Integer.TYPE}, com.bumptech.glide.BitmapRequestBuilder.class);
        }
        // Converts to a bitmap request first, so the returned builder offers bitmap-only options
        // and the caller's into(img) shows a still image.
        com.bumptech.glide.BitmapRequestBuilder builder = requestBuilder.asBitmap();
        // Zero or negative means unset. For example, placeHolder 0 with a positive error id gives
        // a builder that only has the error drawable, and no default drawable fills the gap.
        if (placeHolder > 0) {
            builder.placeholder(placeHolder);
        }
        if (error > 0) {
            builder.error(error);
        }
        return builder;
    }

    /**
     * Applies each LoadOptions field to one request and then starts it in the single place chosen
     * at the end; options must be non-null.
     */
    private void addLoadConfig(ImageView view, com.bumptech.glide.DrawableTypeRequest requestBuilder, LoadOptions options) {
        if (PatchProxy.isSupport(new Object[]{view, requestBuilder, options}, this, changeQuickRedirect, false, "3a25a5f3cfbb07533585af4c279eb639", 4611686018427387904L, new Class[]{ImageView.class, com.bumptech.glide.DrawableTypeRequest.class, LoadOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, requestBuilder, options}, this, changeQuickRedirect, false, "3a25a5f3cfbb07533585af4c279eb639", new Class[]{ImageView.class, com.bumptech.glide.DrawableTypeRequest.class, LoadOptions.class}, Void.TYPE);
            return;
        }
        // From here on, request holds either the original drawable request or the bitmap version;
        // the later settings use GenericRequestBuilder methods that work on both.
        GenericRequestBuilder request = requestBuilder;
        // Options that only apply to bitmap requests switch the request to bitmap mode first
        if (options.transformation != null || options.crop || options.listener != null) {
            com.bumptech.glide.BitmapRequestBuilder glideBuilder = requestBuilder.asBitmap();
            if (options.transformation != null) {
                // Wraps the caller's transformation in a Glide BitmapTransformation built with
                // mContext, so this needs init to have run.
                glideBuilder = glideBuilder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.BitmapTransformation(this.mContext) {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        // The bitmap pool is not passed on; the caller's transformation gets only
                        // the source bitmap and the target size, and its return value becomes the
                        // request's result.
                        return PatchProxy.isSupport(new Object[]{pool, toTransform, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, "63b43020f24168068a5a7b1f2e01aca4", 4611686018427387904L, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class) ? (Bitmap) PatchProxy.accessDispatch(new Object[]{pool, toTransform, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, "63b43020f24168068a5a7b1f2e01aca4", new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class) : options.transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public String getId() {
                        // Glide 3 uses this id in the cache key for transformed results; it
                        // combines the class name with this instance's hashCode.
                        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b458f3e8bf6f28ab3e988d629f0841c7", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b458f3e8bf6f28ab3e988d629f0841c7", new Class[0], String.class) : getClass().getSimpleName() + hashCode();
                    }
                }});
            }
            if (options.crop) {
                glideBuilder = glideBuilder.centerCrop();
            }
            if (options.listener != null) {
                // Wraps the caller's listener in Glide's RequestListener interface, translating
                // each event.
                glideBuilder = glideBuilder.listener(new RequestListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onException(Exception e, Object obj, Target target, boolean isFirstResource) {
                        if (PatchProxy.isSupport(new Object[]{e, obj, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b917929778ddfc67578f48c469d0c8fe", 4611686018427387904L, new Class[]{Exception.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{e, obj, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b917929778ddfc67578f48c469d0c8fe", new Class[]{Exception.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
                        }
                        options.listener.onLoadFailed(e, obj, isFirstResource);
                        // Returning false lets Glide carry on as usual, so the error drawable is
                        // still set on the target after the listener is told.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (PatchProxy.isSupport(new Object[]{resource, model, target, new Byte(isFromMemoryCache ? (byte) 1 : (byte) 0), new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2d2778441d64f909d32d2102fced8f3d", 4611686018427387904L, new Class[]{Object.class, Object.class, Target.class, Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{resource, model, target, new Byte(isFromMemoryCache ? (byte) 1 : (byte) 0), new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2d2778441d64f909d32d2102fced8f3d", new Class[]{Object.class, Object.class, Target.class, Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
                        }
                        // The caller's listener receives isFirstResource before isFromMemoryCache,
                        // the reverse of the order Glide passes them in.
                        options.listener.onResourceReady(resource, model, isFirstResource, isFromMemoryCache);
                        return false;
                    }
                });
            }
            // Only in this branch does the bitmap builder replace the original request.
            request = glideBuilder;
        }
        if (!options.memoryCacheEnabled) {
            // The result is neither read from nor stored in the in-memory cache.
            request = request.skipMemoryCache(true);
        }
        if (!options.diskCacheEnabled) {
            // NONE stops this request from writing anything to the disk cache.
            request = request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        }
        // range fixes the requested size: min is the width, max the height.
        if (options.range != null) {
            // Both values are used as pixel sizes for the decode.
            request = request.override(options.range.min, options.range.max);
        }
        if (options.transitionDisabled) {
            // The result appears without Glide's default fade.
            request = request.dontAnimate();
        }
        if (options.priority > 0) {
            request = request.placeholder(options.priority);
        }
        if (options.errorHolder > 0) {
            // A positive errorHolder is shown on failure; otherwise no error drawable is set by
            // this method.
            request = request.error(options.errorHolder);
        }
        // Delivery: callback target first, then preload, then the image view
        if (options.callback != null) {
            // This branch runs only when options.callback is non-null, so the overrides below call
            // it without null checks.
            NoOpBitmapTarget target = new NoOpBitmapTarget() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadFailed(Exception e, Drawable drawable) {
                    if (PatchProxy.isSupport(new Object[]{e, drawable}, this, changeQuickRedirect, false, "fb8aa703f7c30e1144ad9100d49bbd1c", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e, drawable}, this, changeQuickRedirect, false, "fb8aa703f7c30e1144ad9100d49bbd1c", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                    } else {
                        options.callback.onLoadFailed(e);
                    }
                }

                @Override
                public void onLoadStarted(Drawable drawable) {
                    if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "19654213cbe275e73cec6622d7ae3dd4", 4611686018427387904L, new Class[]{Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "19654213cbe275e73cec6622d7ae3dd4", new Class[]{Drawable.class}, Void.TYPE);
                    } else {
                        options.callback.onStart();
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                    if (PatchProxy.isSupport(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "4cdaceac3dfb03be02c1263d7b02d279", 4611686018427387904L, new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "4cdaceac3dfb03be02c1263d7b02d279", new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE);
                    } else {
                        // The bitmap reaches the callback at whatever size the range,
                        // transformation or crop settings produced.
                        options.callback.onBitmapLoaded(resource);
                    }
                }
            };
            // The target is passed to the callback through setTag before the request starts.
            options.callback.setTag(target);
            // The result goes only to the callback target; the view, if any, is never filled in
            // this branch.
            request.into(target);
        } else if (options.size != null) {
            // With a size and no callback, the image is fetched and cached at that size but never
            // shown, even if a view was passed.
            request.preload(options.size.width, options.size.height);
        } else if (view != null) {
            // If there is no callback, no size and no view, the request is built but never
            // started, so nothing happens.
            request.into(view);
        }
    }

    // Bitmap target that ignores the result; subclasses override the callbacks they need.
    public class NoOpBitmapTarget extends SimpleTarget<Bitmap> {
        /**
         * Each subclass instance passes this field, not the outer static one, to its own
         * PatchProxy checks.
         */
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * SimpleTarget's no-argument constructor asks Glide for the original image size.
         */
        public NoOpBitmapTarget() {
            if (PatchProxy.isSupport(new Object[]{GlideImageLoader.this}, this, changeQuickRedirect, false, "23d6aaa3f530f330b900173eb14e17f4", 6917529027641081856L, new Class[]{GlideImageLoader.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{GlideImageLoader.this}, this, changeQuickRedirect, false, "23d6aaa3f530f330b900173eb14e17f4", new Class[]{GlideImageLoader.class}, Void.TYPE);
            }
        }

        /**
         * The empty body discards the bitmap; the anonymous subclasses in this class override it
         * to forward the result.
         */
        @Override
        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        }
    }
}
