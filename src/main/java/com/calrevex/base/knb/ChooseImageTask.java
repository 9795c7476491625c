/*
 * An AsyncTask that turns picked image uris into PhotoInfo entries. doInBackground runs readImage
 * for every uri of every request and puts the readable ones into the shared result object.
 * onPostExecute then picks the delegate's fail or success callback, depending on whether any image
 * was read. Each uri gets two passes. The first pass decodes only the bounds to work out the
 * scaled size. The second pass decodes pixels only when base64 output is asked for.
 */
package com.calrevex.base.knb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.dianping.titans.js.IJSHandlerDelegate;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the images that the page's chooseImage picked (gallery or camera) off the main thread and
 * answers the page with one PhotoInfo each: its uri as localId and its size after scaling to the
 * request's maxWidth/maxHeight; with returnType "base64" also the scaled image as JPEG in base64.
 */
public class ChooseImageTask extends AsyncTask<ChooseImageTask.ImageRequest, Void, com.dianping.titansmodel.PhotoListResult> {

    /**
     * One batch of uris together with the pick parameters that govern scaling, quality and return
     * type.
     */
    public static class ImageRequest {
        public List<Uri> uris;
        public com.dianping.titansmodel.apimodel.PhotoPickParams config;
    }

    private final IJSHandlerDelegate<com.dianping.titansmodel.PhotoListResult> delegate;
    /**
     * Filled in place: doInBackground replaces its photoInfos and hands the same object to
     * onPostExecute.
     */
    private final com.dianping.titansmodel.PhotoListResult result;

    public ChooseImageTask(IJSHandlerDelegate<com.dianping.titansmodel.PhotoListResult> delegate, com.dianping.titansmodel.PhotoListResult result) {
        this.delegate = delegate;
        this.result = result;
    }

    @Override
    protected com.dianping.titansmodel.PhotoListResult doInBackground(ImageRequest... requests) {
        List<com.dianping.titansmodel.PhotoInfo> infos = new ArrayList<>();
        // With no context every request is skipped, the result ends up empty, and the page gets
        // failCallback.
        Context context = delegate.getContext();
        for (ImageRequest request : requests) {
            if (request == null || request.uris == null || context == null) {
                continue;
            }
            for (Uri uri : request.uris) {
                com.dianping.titansmodel.PhotoInfo info = readImage(context, uri, request.config);
                if (info != null) {
                    infos.add(info);
                }
            }
        }
        // Always a non-null array, even when empty, so the length check in onPostExecute cannot
        // hit null.
        result.photoInfos = infos.toArray(new com.dianping.titansmodel.PhotoInfo[0]);
        return result;
    }

    private static com.dianping.titansmodel.PhotoInfo readImage(Context context, Uri uri, com.dianping.titansmodel.apimodel.PhotoPickParams config) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // This pass reads only the header into outWidth and outHeight; no pixels are
            // allocated.
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            // A uri the resolver cannot open is skipped, and the other uris go on.
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
            // The first decode has consumed this stream, which is why the base64 branch opens the
            // uri a second time.
            in.close();
            int width = bounds.outWidth;
            int height = bounds.outHeight;
            // Non-positive sizes mean the data could not be decoded as an image, so it is skipped.
            if (width <= 0 || height <= 0) {
                return null;
            }
            float scale = 1f;
            // The scale is the smaller of the two limit ratios and never above 1. For example,
            // 4000×3000 with limits of 1000×1000 gives ratios of 0.25 and 0.333, so the scale is
            // 0.25 and the size 1000×750.
            if (config != null && config.maxWidth > 0 && width > config.maxWidth) {
                scale = Math.min(scale, (float) config.maxWidth / width);
            }
            if (config != null && config.maxHeight > 0 && height > config.maxHeight) {
                // A limit of 0 or below means that side has no limit.
                scale = Math.min(scale, (float) config.maxHeight / height);
            }
            com.dianping.titansmodel.PhotoInfo info = new com.dianping.titansmodel.PhotoInfo();
            info.localId = uri.toString();
            info.width = Math.round(width * scale);
            info.height = Math.round(height * scale);
            if (config != null && "base64".equalsIgnoreCase(config.returnType)) {
                InputStream data = context.getContentResolver().openInputStream(uri);
                BitmapFactory.Options decode = new BitmapFactory.Options();
                int sample = 1;
                // Doubles the sample size while one more halving still stays at or above the
                // target. For 4000×3000 towards 1000×750: 2000≥1000 and 1500≥750 give 2, then
                // 1000≥1000 and 750≥750 give 4, then 500<1000 stops, so the image is decoded at
                // 1000×750. Math.max(1, …) keeps a target that rounded to 0 from letting the loop
                // run forever.
                while (width / (sample * 2) >= Math.max(1, info.width) && height / (sample * 2) >= Math.max(1, info.height)) {
                    sample *= 2;
                }
                decode.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeStream(data, null, decode);
                if (data != null) {
                    data.close();
                }
                if (bitmap != null) {
                    // A power-of-two sample only gets close to the target, so the exact size is
                    // made here; with scale 1 the sample stays 1 and no resize is needed.
                    if (scale < 1f) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, info.width, info.height, true);
                    }
                    // A quality of 0, below 0 or above 100 falls back to 100.
                    int quality = config.quality > 0 && config.quality <= 100 ? config.quality : 100;
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    // NO_WRAP leaves out line breaks, so the page gets one unbroken base64 string.
                    info.base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                }
            }
            return info;
        } catch (Exception | OutOfMemoryError e) {
            Log.i(ChooseImageTask.class.getSimpleName(), e.toString(), e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(com.dianping.titansmodel.PhotoListResult photoListResult) {
        // Fails only when nothing at all was read; a batch with some skipped uris still succeeds
        // with the readable ones.
        if (photoListResult.photoInfos.length == 0) {
            photoListResult.errorMsg = "no image could be read.";
            delegate.failCallback(photoListResult);
        } else {
            delegate.successCallback(photoListResult);
        }
    }
}
