/*
 * Adapts Glide image loads to the MovieImageLoader interface. The URL-plus-size variants combine
 * their parts with ImageUrlBuilder.buildUrl and then pass the result to a few core loaders. Those
 * loaders either bind a Bitmap straight into an ImageView or deliver it through an
 * ImageLoadCallback. Requests tied to a view use a RequestManager built from that view's context,
 * while view-less callback loads share one lazily created application-context manager held in
 * mRequestManager. For local sources, loadBitmap reads a width/height pair from a size string,
 * fills a missing side from the file's stored bounds, and reports the result to Glide. Tag images
 * for TextViews are scaled and placed by TextViewDrawableTarget, GIFs become Movie objects from
 * their raw bytes, and most methods first check PatchProxy and return its dispatched result when
 * it reports a redirect.
 */
package com.calrevex.trade.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;
import com.calrevex.base.ImageUrlBuilder;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.common.view.TagInfo;
import com.meituan.android.movie.tradebase.util.UriPathResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * Instance state is just the placeholder used by the ImageView-plus-callback load and a lazily
 * cached application-level RequestManager. Each load otherwise creates its own target object.
 */
public class MovieImageLoaderImpl implements MovieImageLoader {
    /**
     * Static redirect slot passed to each PatchProxy check in the outer class. The anonymous
     * targets and the nested class consult their own patchRedirect fields instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Upper bound, in pixels, applied separately to each dimension that loadBitmap reports to
     * Glide. Larger parsed or derived sizes are clamped to 4096.
     */
    public static final int DISPLAY_BITMAP_MAX_SIZE = 4096;
    /**
     * Passed as the request placeholder only by the ImageView-plus-callback loadImage; no other
     * load in this class reads it.
     */
    private int placeHolder;
    /**
     * Created from the application context on the first getRequestManager call and reused
     * afterwards, so view-less loads are not bound to any one screen's lifecycle.
     */
    private RequestManager mRequestManager;

    public MovieImageLoaderImpl() {
        // When PatchProxy reports a redirect for this signature, construction is handed to
        // accessDispatch and the default placeholder assignment below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "954d7447e5ac5174f89faaadcfb110fe", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "954d7447e5ac5174f89faaadcfb110fe", new Class[0], Void.TYPE);
        } else {
            this.placeHolder = com.calrevex.trade.R.drawable.default_img;
        }
    }

    public MovieImageLoaderImpl(int placeHolder) {
        if (PatchProxy.isSupport(new Object[]{new Integer(placeHolder)}, this, changeQuickRedirect, false, "1b4fe50213dd8da4963930df7605dfb3", 6917529027641081856L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(placeHolder)}, this, changeQuickRedirect, false, "1b4fe50213dd8da4963930df7605dfb3", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.placeHolder = com.calrevex.trade.R.drawable.default_img;
        // The caller's resource replaces the default assigned just above.
        this.placeHolder = placeHolder;
    }

    /**
     * Nothing to set up, because Glide managers are obtained on each call.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void loadImage(Context context, String imageUrl, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{context, imageUrl, imageView}, this, changeQuickRedirect, false, "1b7b1f4f3456f7a0183356c0fba70e92", 4611686018427387904L, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageUrl, imageView}, this, changeQuickRedirect, false, "1b7b1f4f3456f7a0183356c0fba70e92", new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            // asBitmap forces a still decode, so an animated GIF URL shows a single frame here.
            getRequestManagerByImageViewContext(imageView).load(imageUrl).asBitmap().into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, String baseUrl, String sizeSuffix, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{context, baseUrl, sizeSuffix, imageView}, this, changeQuickRedirect, false, "2953351c68e53dd5b2555914d4bb663e", 4611686018427387904L, new Class[]{Context.class, String.class, String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, baseUrl, sizeSuffix, imageView}, this, changeQuickRedirect, false, "2953351c68e53dd5b2555914d4bb663e", new Class[]{Context.class, String.class, String.class, ImageView.class}, Void.TYPE);
            return;
        }
        // Only the combined URL is passed on, so the empty-URL guard of the three-argument
        // overload applies to whatever buildUrl returns.
        loadImage(context, ImageUrlBuilder.buildUrl(baseUrl, sizeSuffix), imageView);
    }

    @Override
    public void loadImage(Context context, String baseUrl, String sizeSuffix, int defaultDrawableRes, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{context, baseUrl, sizeSuffix, new Integer(defaultDrawableRes), imageView}, this, changeQuickRedirect, false, "cbf8d1deb7c9e97d1a03ee52313269eb", 4611686018427387904L, new Class[]{Context.class, String.class, String.class, Integer.TYPE, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, baseUrl, sizeSuffix, new Integer(defaultDrawableRes), imageView}, this, changeQuickRedirect, false, "cbf8d1deb7c9e97d1a03ee52313269eb", new Class[]{Context.class, String.class, String.class, Integer.TYPE, ImageView.class}, Void.TYPE);
            return;
        }
        String imageUrl = ImageUrlBuilder.buildUrl(baseUrl, sizeSuffix);
        // Unlike the overloads around it, this path does not call asBitmap, so Glide chooses the
        // drawable type itself and a GIF may animate. defaultDrawableRes becomes the placeholder,
        // and there is no empty-URL guard.
        getRequestManagerByImageViewContext(imageView).load(imageUrl).placeholder(defaultDrawableRes).into(imageView);
    }

    /**
     * With a non-null view, the request uses that view's context manager, and the bitmap is set on
     * the view before callback.onBitmapLoaded runs. With a null view, the shared application-level
     * manager is used and only the callback receives the bitmap.
     */
    @Override
    public void loadImage(Context context, String baseUrl, String sizeSuffix, final ImageView imageView, final ImageLoadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, baseUrl, sizeSuffix, imageView, callback}, this, changeQuickRedirect, false, "414de2627591a11bcbd50fec46724f69", 4611686018427387904L, new Class[]{Context.class, String.class, String.class, ImageView.class, ImageLoadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, baseUrl, sizeSuffix, imageView, callback}, this, changeQuickRedirect, false, "414de2627591a11bcbd50fec46724f69", new Class[]{Context.class, String.class, String.class, ImageView.class, ImageLoadCallback.class}, Void.TYPE);
        } else {
            (imageView != null ? getRequestManagerByImageViewContext(imageView) : getRequestManager(context)).load(ImageUrlBuilder.buildUrl(baseUrl, sizeSuffix)).asBitmap().placeholder(this.placeHolder).into(new SimpleTarget<Bitmap>() {
                // Redirect slot checked by PatchProxy in this anonymous target's own methods.
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onResourceReady(Bitmap photo, GlideAnimation<? super Bitmap> animation) {
                    if (PatchProxy.isSupport(new Object[]{photo, animation}, this, patchRedirect, false, "fd81f0a93e22e21918c89d628d3cbad4", 4611686018427387904L, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{photo, animation}, this, patchRedirect, false, "fd81f0a93e22e21918c89d628d3cbad4", new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                        return;
                    }
                    // The view is updated first, so a callback that inspects or replaces the
                    // view's image already sees the loaded bitmap in place.
                    if (imageView != null) {
                        imageView.setImageBitmap(photo);
                    }
                    if (callback != null) {
                        callback.onBitmapLoaded(photo);
                    }
                }

                @Override
                public void onLoadFailed(Exception error, Drawable errorDrawable) {
                    if (PatchProxy.isSupport(new Object[]{error, errorDrawable}, this, patchRedirect, false, "2e9ec3385ea8d41b2fe8b6d4936e8a97", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{error, errorDrawable}, this, patchRedirect, false, "2e9ec3385ea8d41b2fe8b6d4936e8a97", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                        return;
                    }
                    // On failure the view is left unchanged; only the callback learns of the
                    // error, and a null callback makes the failure silent.
                    super.onLoadFailed(error, errorDrawable);
                    if (callback != null) {
                        callback.onError(error);
                    }
                }
            });
        }
    }

    @Override
    public void loadImage(Context context, String imageUrl, final ImageLoadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, imageUrl, callback}, this, changeQuickRedirect, false, "0dec536ce004ded89c07132d785eb040", 4611686018427387904L, new Class[]{Context.class, String.class, ImageLoadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageUrl, callback}, this, changeQuickRedirect, false, "0dec536ce004ded89c07132d785eb040", new Class[]{Context.class, String.class, ImageLoadCallback.class}, Void.TYPE);
        } else {
            getRequestManager(context).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                    if (PatchProxy.isSupport(new Object[]{bitmap, animation}, this, patchRedirect, false, "c05c80ddc20e3fe5aa55e05286223cce", 4611686018427387904L, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap, animation}, this, patchRedirect, false, "c05c80ddc20e3fe5aa55e05286223cce", new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                    } else if (callback != null) {
                        callback.onBitmapLoaded(bitmap);
                    }
                }

                @Override
                public void onLoadFailed(Exception error, Drawable errorDrawable) {
                    if (PatchProxy.isSupport(new Object[]{error, errorDrawable}, this, patchRedirect, false, "6987033514228c11134c9d18ad9c15ba", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{error, errorDrawable}, this, patchRedirect, false, "6987033514228c11134c9d18ad9c15ba", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                        return;
                    }
                    super.onLoadFailed(error, errorDrawable);
                    if (callback != null) {
                        callback.onError(error);
                    }
                }
            });
        }
    }

    @Override
    public void loadImage(Context context, String baseUrl, String sizeSuffix, ImageLoadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, baseUrl, sizeSuffix, callback}, this, changeQuickRedirect, false, "0f929af121aa93e2cea107a6b70a1f28", 4611686018427387904L, new Class[]{Context.class, String.class, String.class, ImageLoadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, baseUrl, sizeSuffix, callback}, this, changeQuickRedirect, false, "0f929af121aa93e2cea107a6b70a1f28", new Class[]{Context.class, String.class, String.class, ImageLoadCallback.class}, Void.TYPE);
        } else {
            // Combines base and suffix, then reuses the callback loader, so the result arrives
            // through the shared application-level manager.
            loadImage(context, ImageUrlBuilder.buildUrl(baseUrl, sizeSuffix), callback);
        }
    }

    @Override
    public void loadBitmap(Context context, final String url, String size, final ImageLoadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, url, size, callback}, this, changeQuickRedirect, false, "656bae30cb88ea3ac602a6e6183948bb", 4611686018427387904L, new Class[]{Context.class, String.class, String.class, ImageLoadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url, size, callback}, this, changeQuickRedirect, false, "656bae30cb88ea3ac602a6e6183948bb", new Class[]{Context.class, String.class, String.class, ImageLoadCallback.class}, Void.TYPE);
            return;
        }
        // The application context is captured because Glide asks the target for its size after
        // this method has returned, and checkPath needs a context at that point.
        final Context appContext = context.getApplicationContext();
        // Network URLs skip the size logic entirely. In that case size is treated as a URL size
        // suffix, and the work goes to the base-plus-suffix callback loader, so an http address
        // never reaches parseSize.
        if (URLUtil.isNetworkUrl(url)) {
            loadImage(context, url, size, callback);
            return;
        }
        // For non-network sources, size is parsed into a requested width and height; {0, 0} means
        // that no dimensions were found.
        final int[] sizes = parseSize(size);
        // Glide.with(context) binds this request to the caller's context, unlike the view-less
        // callback loaders that use the shared application manager.
        Glide.with(context).load(url).asBitmap().into(new BaseTarget<Bitmap>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                if (PatchProxy.isSupport(new Object[]{resource, animation}, this, patchRedirect, false, "1fbd3eb7e7e52281150cfbfdd5584ffb", 4611686018427387904L, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{resource, animation}, this, patchRedirect, false, "1fbd3eb7e7e52281150cfbfdd5584ffb", new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                } else {
                    callback.onBitmapLoaded(resource);
                }
            }

            @Override
            public void getSize(SizeReadyCallback cb) {
                if (PatchProxy.isSupport(new Object[]{cb}, this, patchRedirect, false, "9be5030ba284a25d978d94104dc75f83", 4611686018427387904L, new Class[]{SizeReadyCallback.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{cb}, this, patchRedirect, false, "9be5030ba284a25d978d94104dc75f83", new Class[]{SizeReadyCallback.class}, Void.TYPE);
                    return;
                }
                // Glide calls getSize before decoding, and the pair reported here becomes the
                // decode target size. Both values are non-negative, because parseSize only accepts
                // digits.
                int width = sizes[0];
                int height = sizes[1];
                // A missing dimension is derived from the local image's aspect ratio
                if (width > 0 && height == 0) {
                    // Example: width 300 with a 1200x800 file gives height 800*300/1200 = 200.
                    height = MovieImageLoaderImpl.this.getScaleHeight(width, MovieImageLoaderImpl.this.checkPath(appContext, url));
                } else if (width == 0 && height > 0) {
                    width = MovieImageLoaderImpl.this.getScaleWidth(height, MovieImageLoaderImpl.this.checkPath(appContext, url));
                } else if (width == 0 && height == 0) {
                    // With neither side known, Integer.MIN_VALUE is reported for both sides, which
                    // Glide reads as a request for the source image's own size.
                    width = Integer.MIN_VALUE;
                    height = Integer.MIN_VALUE;
                }
                // Each side is clamped on its own, and Integer.MIN_VALUE passes through untouched.
                // Example: size "/5000.0/" for a 1000x500 file first derives height 500*5000/1000
                // = 2500, then clamps the width, so 4096x2500 is reported.
                cb.onSizeReady(width > 4096 ? MovieImageLoaderImpl.DISPLAY_BITMAP_MAX_SIZE : width, height > 4096 ? MovieImageLoaderImpl.DISPLAY_BITMAP_MAX_SIZE : height);
            }

            @Override
            public void onLoadFailed(Exception error, Drawable errorDrawable) {
                if (PatchProxy.isSupport(new Object[]{error, errorDrawable}, this, patchRedirect, false, "c2d14aba7563ab7fed7145c8b608e0e6", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{error, errorDrawable}, this, patchRedirect, false, "c2d14aba7563ab7fed7145c8b608e0e6", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                    return;
                }
                // Failures go straight to the callback, with no retry and no network fallback.
                callback.onError(error);
            }
        });
    }

    /**
     * Turns the load source into a filesystem path for BitmapFactory. A scheme-less string such as
     * /sdcard/a.jpg is returned as its Uri path, while anything with a scheme, such as a content
     * or file URI, is resolved through UriPathResolver with the application context.
     */
    private String checkPath(Context appContext, String url) {
        if (PatchProxy.isSupport(new Object[]{appContext, url}, this, changeQuickRedirect, false, "58a01dcbd9e594212bf8fa7d1ef15ec7", 4611686018427387904L, new Class[]{Context.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{appContext, url}, this, changeQuickRedirect, false, "58a01dcbd9e594212bf8fa7d1ef15ec7", new Class[]{Context.class, String.class}, String.class);
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (TextUtils.isEmpty(uri.getScheme())) {
            return path;
        }
        return UriPathResolver.getPath(appContext, uri);
    }

    @Override
    public String mapShareUrl(String baseUrl, int[] size) {
        if (PatchProxy.isSupport(new Object[]{baseUrl, size}, this, changeQuickRedirect, false, "9ecec45fe139b04aa149e6cdf89566da", 4611686018427387904L, new Class[]{String.class, int[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{baseUrl, size}, this, changeQuickRedirect, false, "9ecec45fe139b04aa149e6cdf89566da", new Class[]{String.class, int[].class}, String.class);
        }
        // A null size falls back to a 1080x1920 request. Otherwise the caller's array goes to
        // buildSizedUrl unchanged, with no length check here.
        if (size == null) {
            return ImageQualityUtils.buildSizedUrl(baseUrl, new int[]{1080, 1920});
        }
        return ImageQualityUtils.buildSizedUrl(baseUrl, size);
    }

    /**
     * Despite the parameter name, loadBitmap passes its size string here. The first /W.H/ segment
     * is used: "/200.300/" gives {200, 300} and "/200./" gives {200, 0}. Null, empty or unmatched
     * input gives {0, 0}.
     */
    public int[] parseSize(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "54953bccaea4e45e593dc318d97500a2", 4611686018427387904L, new Class[]{String.class}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "54953bccaea4e45e593dc318d97500a2", new Class[]{String.class}, int[].class);
        } else if (TextUtils.isEmpty(url)) {
            return new int[]{0, 0};
        } else {
            // Both groups use *, so either side may be empty, and an empty side stays 0 rather
            // than failing.
            Matcher matcher = Pattern.compile("/([0-9]*)\\.([0-9]*)/").matcher(url);
            String widthStr = "";
            String heightStr = "";
            if (matcher.find()) {
                widthStr = matcher.group(1);
                heightStr = matcher.group(2);
            }
            int width = 0;
            if (!widthStr.isEmpty()) {
                // Digits too long for an int, such as 99999999999, throw NumberFormatException and
                // leave the side at 0, which getSize then treats as a missing dimension.
                try {
                    width = Integer.parseInt(widthStr);
                } catch (NumberFormatException e) {
                }
            }
            int height = 0;
            if (!heightStr.isEmpty()) {
                try {
                    height = Integer.parseInt(heightStr);
                } catch (NumberFormatException e2) {
                }
            }
            return new int[]{width, height};
        }
    }

    /**
     * Reads only the file's stored bounds, because inJustDecodeBounds decodes no pixels, and
     * scales width by the file's height-to-width ratio. The product and the division are both done
     * in int before Math.round, so fractions are truncated: width 100 on a 300x200 file gives
     * 200*100/300 = 66.
     */
    public int getScaleHeight(int width, String path) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), path}, this, changeQuickRedirect, false, "48c0d696efe964ef9b976189374f70a2", 4611686018427387904L, new Class[]{Integer.TYPE, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(width), path}, this, changeQuickRedirect, false, "48c0d696efe964ef9b976189374f70a2", new Class[]{Integer.TYPE, String.class}, Integer.TYPE)).intValue();
        }
        int height = 0;
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // An outWidth of 0 returns 0 instead of dividing by zero, and getSize then reports that 0
        // as the height.
        if (options.outWidth != 0) {
            return Math.round(options.outHeight * width / options.outWidth);
        }
        return height;
    }

    /**
     * Mirrors getScaleHeight with the axes swapped: height 150 on a 400x300 file gives 400*150/300
     * = 200. An outHeight of 0 returns 0.
     */
    public int getScaleWidth(int height, String path) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height), path}, this, changeQuickRedirect, false, "877ebca27bf4ba92614abce16a1737e4", 4611686018427387904L, new Class[]{Integer.TYPE, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(height), path}, this, changeQuickRedirect, false, "877ebca27bf4ba92614abce16a1737e4", new Class[]{Integer.TYPE, String.class}, Integer.TYPE)).intValue();
        }
        int width = 0;
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outHeight != 0) {
            return Math.round(options.outWidth * height / options.outHeight);
        }
        return width;
    }

    /**
     * Uses the view's own context so that Glide can bind the request to that screen's lifecycle.
     * Callers holding a possibly null view choose getRequestManager instead, as the callback
     * overload does.
     */
    private static RequestManager getRequestManagerByImageViewContext(View imageView) {
        if (PatchProxy.isSupport(new Object[]{imageView}, null, changeQuickRedirect, true, "f85a66c06f39bdb897550ff3cc47c43a", 4611686018427387904L, new Class[]{View.class}, RequestManager.class)) {
            return (RequestManager) PatchProxy.accessDispatch(new Object[]{imageView}, null, changeQuickRedirect, true, "f85a66c06f39bdb897550ff3cc47c43a", new Class[]{View.class}, RequestManager.class);
        }
        return Glide.with(imageView.getContext());
    }

    /**
     * Only the first caller's context matters. Its application context builds the manager, and
     * later calls return that cached instance whatever context they pass.
     */
    public RequestManager getRequestManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "39bb42bbd5023009dbd8466f18b35f74", 4611686018427387904L, new Class[]{Context.class}, RequestManager.class)) {
            return (RequestManager) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "39bb42bbd5023009dbd8466f18b35f74", new Class[]{Context.class}, RequestManager.class);
        }
        if (this.mRequestManager == null) {
            this.mRequestManager = Glide.with(context.getApplicationContext());
        }
        return this.mRequestManager;
    }

    @Override
    public void loadTextViewDrawable(Context context, TextView textView, TagInfo config) {
        if (PatchProxy.isSupport(new Object[]{context, textView, config}, this, changeQuickRedirect, false, "6ad3499effcdf83b51b37f32acb32cc8", 4611686018427387904L, new Class[]{Context.class, TextView.class, TagInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, textView, config}, this, changeQuickRedirect, false, "6ad3499effcdf83b51b37f32acb32cc8", new Class[]{Context.class, TextView.class, TagInfo.class}, Void.TYPE);
            return;
        }
        // The target is built before the empty check so that the fallback below can reuse its
        // config and TextView.
        TextViewDrawableTarget media = new TextViewDrawableTarget(textView, config);
        // With no image URL in config.text, no request is made; the target places the config.start
        // resource, if it is positive, on the side given by config.end.
        if (TextUtils.isEmpty(config.text)) {
            TextViewDrawableTarget.setDrawable(media, null);
            return;
        }
        DrawableTypeRequest<String> request = Glide.with(context).load(config.text);
        // When offset and length are both positive, they become the override width and height, so
        // Glide decodes near that size. Otherwise no override is set.
        if (config.offset <= 0 || config.length <= 0) {
            request.asBitmap().into(media);
        } else {
            request.asBitmap().override(config.offset, config.length).into(media);
        }
    }

    @Override
    public void loadGifImage(Context context, String imageUrl, final Action1<Movie> callback) {
        if (PatchProxy.isSupport(new Object[]{context, imageUrl, callback}, this, changeQuickRedirect, false, "50a67b0e9222ae6d63377c523740ff35", 4611686018427387904L, new Class[]{Context.class, String.class, Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageUrl, callback}, this, changeQuickRedirect, false, "50a67b0e9222ae6d63377c523740ff35", new Class[]{Context.class, String.class, Action1.class}, Void.TYPE);
        } else {
            // SOURCE disk caching keeps the original GIF bytes, which getData below hands to Movie
            // so the whole animation is decoded from memory. No failure handler is overridden, so
            // callback is called only after a successful load.
            Glide.with(context).load(imageUrl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GifDrawable>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> animation) {
                    if (PatchProxy.isSupport(new Object[]{resource, animation}, this, patchRedirect, false, "4ad5ed0fd8a8b0f670806f34e21e488c", 4611686018427387904L, new Class[]{GifDrawable.class, GlideAnimation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{resource, animation}, this, patchRedirect, false, "4ad5ed0fd8a8b0f670806f34e21e488c", new Class[]{GifDrawable.class, GlideAnimation.class}, Void.TYPE);
                        return;
                    }
                    // Movie.decodeStream returns null for bytes it can't parse, and that null is
                    // passed to callback as is.
                    callback.call(Movie.decodeStream(new ByteArrayInputStream(resource.getData())));
                }
            });
        }
    }

    /**
     * Puts a loaded or default bitmap on one side of a TextView, chosen by config.end.
     */
    public static class TextViewDrawableTarget extends ViewTarget<TextView, Bitmap> {
        /**
         * Redirect slot for this nested class, kept separate from the outer class's
         * changeQuickRedirect.
         */
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Both fields are set by the constructor and read on every placement: config.start,
         * config.end, config.offset and config.length drive the fallback, the side and the
         * scaling.
         */
        private TagInfo config;
        private TextView textView;

        /**
         * Static entry point used when no image is loaded. A null drawable falls back to
         * config.start.
         */
        public static void setDrawable(TextViewDrawableTarget target, Drawable drawable) {
            // Exposes the private placement method to the outer class's empty-URL path.
            target.applyCompoundDrawable(drawable);
        }

        public TextViewDrawableTarget(TextView view, TagInfo config) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{view, config}, this, patchRedirect, false, "15e0bca69140e1c626f74303df785219", 6917529027641081856L, new Class[]{TextView.class, TagInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, config}, this, patchRedirect, false, "15e0bca69140e1c626f74303df785219", new Class[]{TextView.class, TagInfo.class}, Void.TYPE);
                return;
            }
            this.textView = view;
            this.config = config;
        }

        private void applyCompoundDrawable(Drawable drawable) {
            if (PatchProxy.isSupport(new Object[]{drawable}, this, patchRedirect, false, "2b020e10ef98ebbd3716201b192191a9", 4611686018427387904L, new Class[]{Drawable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{drawable}, this, patchRedirect, false, "2b020e10ef98ebbd3716201b192191a9", new Class[]{Drawable.class}, Void.TYPE);
                return;
            }
            // With no drawable and config.start at 0 or below, the method returns and the TextView
            // keeps its current compound drawables.
            if (drawable == null) {
                if (this.config.start <= 0) {
                    return;
                }
                Context context = this.textView.getContext();
                int resId = this.config.start;
                drawable = ContextCompat.getDrawable(context, resId);
            }
            // config.end selects a slot in left, top, right, bottom order: 1 left, 2 top, 3 right,
            // 4 bottom. Each call sets all four slots, which clears the other three, and any other
            // value changes nothing.
            switch (this.config.end) {
                case 1:
                    this.textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    return;
                case 2:
                    this.textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    return;
                case 3:
                    this.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    return;
                case 4:
                    this.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
            if (PatchProxy.isSupport(new Object[]{resource, animation}, this, patchRedirect, false, "b5be7b29c209f36f4140113fbd814b92", 4611686018427387904L, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{resource, animation}, this, patchRedirect, false, "b5be7b29c209f36f4140113fbd814b92", new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                return;
            }
            // The unscaled drawable is the default; it is replaced only when the bitmap and both
            // target sizes are positive.
            Drawable drawable = new BitmapDrawable(this.textView.getResources(), resource);
            if (!(resource == null || resource.getWidth() <= 0 || resource.getHeight() <= 0 || this.config.length <= 0 || this.config.offset <= 0)) {
                Matrix matrix = new Matrix();
                // Each axis is scaled independently to exactly offset by length, so the aspect
                // ratio can change: a 40x20 bitmap with offset 20 and length 10 is scaled by 0.5
                // and 0.5 to 20x10.
                matrix.postScale(((float) this.config.offset) / ((float) resource.getWidth()), ((float) this.config.length) / ((float) resource.getHeight()));
                // The scaled bitmap's pixel size becomes the new drawable's intrinsic size, which
                // the placement call uses for its bounds.
                drawable = new BitmapDrawable(this.textView.getResources(), Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            // Scaled or not, the result goes through the config.end placement, so a config.end
            // outside 1 to 4 leaves the loaded image unused.
            applyCompoundDrawable(drawable);
        }
    }
}
