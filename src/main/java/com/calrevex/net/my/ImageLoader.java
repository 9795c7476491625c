/*
 * Loads images through Glide along two paths. View loads bind a URL, or a key plus rule turned
 * into a URL by ImageUrlBuilder, straight into an ImageView with placeholder and error drawables.
 * Callback loads hand the decoded bitmap to a BitmapCallback instead. The overloads chain
 * downward, each filling missing arguments from placeholderRes and errorRes until the full form
 * runs. View loads take a fresh RequestManager from the view's context on every call, while
 * callback loads share one cached manager bound to the application context.
 */
package com.calrevex.net.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calrevex.R;
import com.calrevex.base.ImageUrlBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Glide-based image loading with a shared default placeholder and error image.
 */
public class ImageLoader {

    private static String TAG;

    /**
     * Static hook passed to every PatchProxy check, including the static methods' checks, which
     * pass null as the target.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Created on the first getInstance call. The constructor is public, so other instances with
     * their own defaults and cache can exist beside it.
     */
    private static ImageLoader instance;

    /**
     * Filled lazily by getRequestManager(Context) and reused by both loadBitmap forms; the view
     * loads never touch it.
     */
    private RequestManager requestManager;

    /**
     * Default placeholder for the overloads that take none; nothing in this class changes it after
     * the constructor.
     */
    private int placeholderRes;

    /**
     * Default error drawable for the overloads that take none; like placeholderRes, it is only
     * assigned in the constructor.
     */
    private int errorRes;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "5b57f2c7e1b10cdc51a1f5cada4534fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "5b57f2c7e1b10cdc51a1f5cada4534fd", new Class[0], Void.TYPE);
        } else {
            TAG = ImageLoader.class.getSimpleName();
        }
    }

    /**
     * Placeholder and error image both default to the same drawable.
     */
    public ImageLoader() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "69527b0340a94b04e3595a2108e57ece", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "69527b0340a94b04e3595a2108e57ece", new Class[0], Void.TYPE);
        } else {
            placeholderRes = R.drawable.default_img;
            errorRes = R.drawable.default_img;
        }
    }

    /**
     * 获取单例对象
     * @return
     */
    public static ImageLoader getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "da53b918a6ffc443c3074014e99fef99", 4611686018427387904L, new Class[0], ImageLoader.class)) {
            return (ImageLoader) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "da53b918a6ffc443c3074014e99fef99", new Class[0], ImageLoader.class);
        }
        // Double-checked lazy init; without the inner recheck two threads could each create an
        // instance. The field is not volatile.
        if (null == instance) {
            synchronized (ImageLoader.class) {
                if (null == instance) {
                    instance = new ImageLoader();
                }
            }
        }
        // Every caller of getInstance gets this same object, so its defaults and its cached
        // request manager are shared.
        return instance;
    }

    /**
     * 加载图片url
     * @param imageUrl
     * @param imageView
     */
    public void load(String imageUrl, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{imageUrl, imageView}, this, redirect, false, "72819b1bbb5deaba99a6fcb407b02ca1", 4611686018427387904L, new Class[]{String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageUrl, imageView}, this, redirect, false, "72819b1bbb5deaba99a6fcb407b02ca1", new Class[]{String.class, ImageView.class}, Void.TYPE);
            return;
        }
        // Uses the instance defaults for both placeholder and error image.
        load(imageUrl, imageView, placeholderRes, errorRes);
    }

    /**
     * 加载图片url,指定加载时图片.
     * @param imageUrl
     * @param imageView
     * @param placeholderRes
     */
    public void load(String imageUrl, ImageView imageView, int placeholderRes) {
        // Only the placeholder is overridden, so loading shows the caller's drawable while a
        // failed load still falls back to default_img.
        if (PatchProxy.isSupport(new Object[]{imageUrl, imageView, new Integer(placeholderRes)}, this, redirect, false, "8107eb6231c207d51234c35352972eee", 4611686018427387904L, new Class[]{String.class, ImageView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageUrl, imageView, new Integer(placeholderRes)}, this, redirect, false, "8107eb6231c207d51234c35352972eee", new Class[]{String.class, ImageView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only the placeholder is overridden; the error image stays the default.
        load(imageUrl, imageView, placeholderRes, errorRes);
    }

    /**
     * 加载图片url,指定加载时和加载错误时图片.
     * @param imageUrl
     * @param imageView
     * @param placeholderRes
     * @param errorRes
     */
    public void load(String imageUrl, ImageView imageView, int placeholderRes, int errorRes) {
        // Both drawables go straight to Glide for this one request; the instance defaults are not
        // changed.
        if (PatchProxy.isSupport(new Object[]{imageUrl, imageView, new Integer(placeholderRes), new Integer(errorRes)}, this, redirect, false, "e045ff20ee7a7014b4fbe3a8783f54e1", 4611686018427387904L, new Class[]{String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageUrl, imageView, new Integer(placeholderRes), new Integer(errorRes)}, this, redirect, false, "e045ff20ee7a7014b4fbe3a8783f54e1", new Class[]{String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        //没有图片资源,什么都不做.
        if (TextUtils.isEmpty(imageUrl)) {
            // Returning here leaves the view's current image in place: Glide is never called, so
            // no placeholder is set and no earlier request on the view is replaced.
            return;
        }
        // The request manager comes from the view's own context, so loads follow that view's
        // lifecycle; the image is bound straight into the view.
        getRequestManager(imageView).load(imageUrl).asBitmap().placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    /**
     * 加载图片key和尺寸
     * @param imageKey
     * @param imageRule
     * @param imageView
     */
    public void load(String imageKey, String imageRule, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{imageKey, imageRule, imageView}, this, redirect, false, "a638bd9e5368cabd3cd4c55b0652decf", 4611686018427387904L, new Class[]{String.class, String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageKey, imageRule, imageView}, this, redirect, false, "a638bd9e5368cabd3cd4c55b0652decf", new Class[]{String.class, String.class, ImageView.class}, Void.TYPE);
        } else {
            // Fills in the placeholder, and the next overload adds errorRes. So load(key, rule,
            // view) ends in the five-argument form with default_img for both drawables.
            load(imageKey, imageRule, imageView, placeholderRes);
        }

    }

    /**
     * 加载图片key和规则,指定图片默认显示的图片.
     * @param imageKey
     * @param imageRule
     * @param imageView
     * @param placeholderRes
     */
    public void load(String imageKey, String imageRule, ImageView imageView, int placeholderRes) {
        if (PatchProxy.isSupport(new Object[]{imageKey, imageRule, imageView, new Integer(placeholderRes)}, this, redirect, false, "d09e0540a116fa4887d478e44c4460de", 4611686018427387904L, new Class[]{String.class, String.class, ImageView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageKey, imageRule, imageView, new Integer(placeholderRes)}, this, redirect, false, "d09e0540a116fa4887d478e44c4460de", new Class[]{String.class, String.class, ImageView.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Completes the chain with the instance's errorRes.
            load(imageKey, imageRule, imageView, placeholderRes, errorRes);
        }
    }

    /**
     * 加载图片key和规则,指定图片默认显示和加载错误时显示的图片.
     * @param imageKey
     * @param imageRule
     * @param imageView
     * @param placeholderRes
     * @param errorRes
     */
    public void load(String imageKey, String imageRule, ImageView imageView, int placeholderRes, int errorRes) {
        if (PatchProxy.isSupport(new Object[]{imageKey, imageRule, imageView, new Integer(placeholderRes), new Integer(errorRes)}, this, redirect, false, "f1417b7699966c078b2d4d45bf2618f6", 4611686018427387904L, new Class[]{String.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageKey, imageRule, imageView, new Integer(placeholderRes), new Integer(errorRes)}, this, redirect, false, "f1417b7699966c078b2d4d45bf2618f6", new Class[]{String.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Unlike the URL variant, there is no empty check here; the built URL is loaded whatever
        // the key is.
        String url = ImageUrlBuilder.build(imageKey, imageRule);
        // The same Glide chain as the URL variant: a per-view request manager, bitmap decoding,
        // the placeholder while loading and the error drawable on failure.
        getRequestManager(imageView).load(url).asBitmap().placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    /**
     * 加载图片url,使用回调返回.
     * @param context
     * @param imageUrl
     * @param callback
     */
    /**
     * The same load for a caller that listens in universal-image-loader's form: the bitmap or the
     * failure goes to the listener's onLoadingComplete / onLoadingFailed, with no view.
     */
    public void loadBitmap(Context context, final String imageUrl, final com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        // onLoadingStarted fires before the Glide request is issued. The view argument is null in
        // every listener call because no view takes part. The listener is dereferenced at once, so
        // it must not be null.
        listener.onLoadingStarted(imageUrl, null);
        // Delegates to the BitmapCallback form, adapting each outcome to the listener's methods.
        loadBitmap(context, imageUrl, new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                listener.onLoadingComplete(imageUrl, null, bitmap);
            }

            @Override
            public void onFailed(Throwable throwable) {
                // Every Glide failure maps to FailType.UNKNOWN, with Glide's exception kept as the
                // cause.
                listener.onLoadingFailed(imageUrl, null, new com.nostra13.universalimageloader.core.assist.FailReason(com.nostra13.universalimageloader.core.assist.FailReason.FailType.UNKNOWN, throwable));
            }
        });
    }

    /**
     * Unlike the view loads, a null or empty url is not filtered out here; it goes to Glide as is.
     * No placeholder or error drawable is set, because there is no view to show them.
     */
    public void loadBitmap(Context context, String imageUrl, final BitmapCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, imageUrl, callback}, this, redirect, false, "ba54f68054430017cf684e1c325dc73c", 4611686018427387904L, new Class[]{Context.class, String.class, BitmapCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageUrl, callback}, this, redirect, false, "ba54f68054430017cf684e1c325dc73c", new Class[]{Context.class, String.class, BitmapCallback.class}, Void.TYPE);
            return;
        }

        // Bitmap is delivered to the callback instead of a view; a null callback means results are
        // dropped.
        getRequestManager(context).load(imageUrl).asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

            // Instance field of the anonymous target, separate from the outer static redirect; the
            // checks inside this target use it.
            public ChangeQuickRedirect redirect;

            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                if (PatchProxy.isSupport(new Object[]{bitmap, animation}, this, redirect, false, "04e56d869882d0a5576170a30ab15723", 4611686018427387904L, new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap, animation}, this, redirect, false, "04e56d869882d0a5576170a30ab15723", new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE);
                    return;
                }
                if (null != callback) {
                    callback.onSuccess(bitmap);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable drawable) {
                if (PatchProxy.isSupport(new Object[]{e, drawable}, this, redirect, false, "ad629d6dbb384aae848e327e8c33b3ac", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e, drawable}, this, redirect, false, "ad629d6dbb384aae848e327e8c33b3ac", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                    return;
                }
                // The parent failure handling runs first, then the callback is told of the error.
                super.onLoadFailed(e, drawable);
                if (null != callback) {
                    callback.onFailed(e);
                }
            }
        });
    }

    /**
     * 加载图片key和规则,使用回调返回.
     * @param context
     * @param imageKey
     * @param imageRule
     * @param callback
     */
    public void loadBitmap(Context context, String imageKey, String imageRule, final BitmapCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, imageKey, imageRule, callback}, this, redirect, false, "30d968944e0415d4c30911df9ed9889c", 4611686018427387904L, new Class[]{Context.class, String.class, String.class, BitmapCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageKey, imageRule, callback}, this, redirect, false, "30d968944e0415d4c30911df9ed9889c", new Class[]{Context.class, String.class, String.class, BitmapCallback.class}, Void.TYPE);
            return;
        }

        // The URL is built from key and rule before loading, with no empty check on either.
        String imageUrl = ImageUrlBuilder.build(imageKey, imageRule);
        // From here the flow matches the URL form: the shared application-context manager, a
        // bitmap target, and the callback told of success or failure.
        getRequestManager(context).load(imageUrl).asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

            // This target's own PatchProxy hook, distinct from the outer static redirect.
            public ChangeQuickRedirect redirect;

            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                if (PatchProxy.isSupport(new Object[]{bitmap, animation}, this, redirect, false, "dcf41a5411649cd8aac0540631f1a9b3", 4611686018427387904L, new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap, animation}, this, redirect, false, "dcf41a5411649cd8aac0540631f1a9b3", new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE);
                    return;
                }
                if (null != callback) {
                    callback.onSuccess(bitmap);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable drawable) {
                if (PatchProxy.isSupport(new Object[]{e, drawable}, this, redirect, false, "aa52e0f71adc95df8a96243d2c1621ef", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e, drawable}, this, redirect, false, "aa52e0f71adc95df8a96243d2c1621ef", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                    return;
                }
                // As in the URL form, the parent failure handling runs before the callback is
                // told.
                super.onLoadFailed(e, drawable);
                if (null != callback) {
                    callback.onFailed(e);
                }
            }
        });
    }

    /**
     * Static and uncached: each call fetches a manager tied to the view's context.
     */
    private static RequestManager getRequestManager(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, redirect, true, "60e3f8255e76f93a2792701304ba8f8e", 4611686018427387904L, new Class[]{View.class}, RequestManager.class)) {
            return (RequestManager) PatchProxy.accessDispatch(new Object[]{view}, null, redirect, true, "60e3f8255e76f93a2792701304ba8f8e", new Class[]{View.class}, RequestManager.class);
        }
        // The view must not be null, since its context is read at once; Glide.with chooses from
        // that context's type which lifecycle the requests follow.
        return Glide.with(view.getContext());
    }

    /**
     * Cached on first use and tied to the application context, so callback loads outlive any one
     * screen. The first context passed fixes it for all later calls, and the lazy init is
     * unsynchronized.
     */
    private RequestManager getRequestManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "97e6a1ae25b78a7f6c5ed9f9ee76d29e", 4611686018427387904L, new Class[]{Context.class}, RequestManager.class)) {
            return (RequestManager) PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "97e6a1ae25b78a7f6c5ed9f9ee76d29e", new Class[]{Context.class}, RequestManager.class);
        }
        if (null == requestManager) {
            // getApplicationContext makes the cached manager independent of the context passed in,
            // so this long-lived singleton does not keep a screen's Activity alive.
            requestManager = Glide.with(context.getApplicationContext());
        }
        return requestManager;
    }

    /**
     * Receives the loaded bitmap or the failure cause from loadBitmap.
     */
    public interface BitmapCallback {
        /**
         * Each target in this class calls exactly one of the two methods per load: onSuccess on a
         * ready bitmap, onFailed on a failed load.
         */
        void onSuccess(Bitmap bitmap);

        /**
         * Receives the Exception that Glide passes to onLoadFailed, typed here as Throwable.
         */
        void onFailed(Throwable e);
    }

}
