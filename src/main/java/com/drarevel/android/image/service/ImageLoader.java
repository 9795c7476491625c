/*
 * Contract for an IProvider that loads images into an ImageView from a String url, a Uri, a File
 * or a resource id. Variants add a corner radius with a CornerType, a placeholder resource, an
 * error resource, or a full LoadOptions to the plain load. Other members return a Bitmap or File
 * directly, deliver the Bitmap to an ImageLoadCallback, clear the memory or disk cache, supply
 * placeholder drawables, and pause or resume requests grouped by a tag object.
 */
package com.drarevel.android.image.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.drarevel.android.image.service.builder.LoadOptions;
import com.drarevel.android.image.service.builder.CornerType;
import com.drarevel.android.serviceloader.IProvider;

import java.io.File;

public interface ImageLoader extends IProvider {
    void load(ImageView imageView, String url);

    void load(ImageView imageView, Uri uri);

    void load(ImageView imageView, File file);

    void load(ImageView imageView, int resourceId);

    void loadWithRadius(ImageView imageView, String url, int radius, CornerType transformationTyp);

    void loadWithRadius(ImageView imageView, Uri uri, int radius, CornerType radiusTransformationTyp);

    void loadWithPlaceHolder(ImageView imageView, String url, int placeHolder);

    void loadWithPlaceHolder(ImageView imageView, Uri uri, int placeHolder);

    void loadWithPlaceHolder(ImageView imageView, int resourceId, int placeHolder);

    void loadWithPlaceHoderAndError(ImageView imageView, String url, int placeHolder, int error);

    void loadWithPlaceHoderAndError(ImageView imageView, Uri uri, int placeHolder, int error);

    void clearMemoryCache(Context context);

    void clearDiskCache(Context context);

    /**
     * Declared to throw, so callers handle failure at the call itself rather than through a
     * callback.
     */
    Bitmap loadBitmap(String url) throws Exception;

    Bitmap loadBitmap(Uri uri) throws Exception;

    Bitmap loadBitmap(String url, int radius, int maxSize)throws Exception;

    Bitmap loadBitmap(Uri uri, int radius, int maxSize)throws Exception;

    File loadSync(View view, String url);

    /**
     * The result goes to callback.onBitmapLoaded or callback.onLoadFailed instead of into a view.
     */
    void loadTarget(String url, ImageLoadCallback callback);

    void loadTarget(Uri uri, ImageLoadCallback callback);

    Drawable getEmptyPlaceHolder();

    Drawable getLoadingPlaceHolder();

    void pauseTag(Context context, Object o);

    void resumeTag(Context context, Object o);

    /**
     * LoadOptions bundles the per-request settings produced by LoadOptions.Builder.
     */
    void advanceLoad(ImageView imageView, String url, LoadOptions options);

    void advanceLoad(ImageView imageView, Uri uri, LoadOptions loadOptions);

    void advanceLoad(ImageView imageView, File file, LoadOptions loadOptions);

    void advanceLoad(ImageView imageView, int resourceId, LoadOptions loadOptions);
}
