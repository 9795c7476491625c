/*
 * Service-loader provider of image loading. The overloads differ in how the address is given (a
 * full URL, or a base URL plus a size suffix) and where the result goes (an ImageView, a callback
 * or a TextView drawable). They also differ in whether a placeholder resource is used, and GIFs
 * arrive as android.graphics.Movie.
 */
package com.meituan.android.movie.tradebase.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.movie.tradebase.common.view.TagInfo;

import rx.functions.Action1;

/**
 * The image loader that the host app lends the trade module.
 */
public interface MovieImageLoader extends IProvider {
    /**
     * An abstract class, so subclasses need only implement onBitmapLoaded.
     */
    abstract class ImageLoadCallback {
        public abstract void onBitmapLoaded(Bitmap bitmap);

        /** A failed load; nothing by default. */
        public void onError(Throwable error) {
        }
    }

    void loadImage(Context context, String imageUrl, ImageView imageView);

    void loadImage(Context context, String baseUrl, String sizeSuffix, ImageView imageView);

    void loadImage(Context context, String baseUrl, String sizeSuffix, int defaultDrawableRes, ImageView imageView);

    void loadImage(Context context, String baseUrl, String sizeSuffix, ImageView imageView, ImageLoadCallback callback);

    void loadImage(Context context, String imageUrl, ImageLoadCallback callback);

    void loadImage(Context context, String baseUrl, String sizeSuffix, ImageLoadCallback callback);

    void loadBitmap(Context context, String url, String size, ImageLoadCallback callback);

    /**
     * Returns a URL string instead of loading anything; the int array carries the requested size.
     */
    String mapShareUrl(String baseUrl, int[] size);

    void loadTextViewDrawable(Context context, TextView textView, TagInfo config);

    void loadGifImage(Context context, String imageUrl, Action1<Movie> callback);
}
