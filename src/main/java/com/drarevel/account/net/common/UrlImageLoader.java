/*
 * Downloads an image over HTTP and shows it in an ImageView. fetchBitmap runs a blocking call,
 * reads the body with readAllBytes and decodes it with BitmapFactory. showBitmap puts a non-null
 * result on the view. loadBitmap and setBitmap make those two private steps public. Every method
 * first lets PatchProxy run a replacement body, keyed by changeQuickRedirect.
 */
package com.drarevel.account.net.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.drarevel.account.AccountManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.squareup.okhttp.OkHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class UrlImageLoader {
    /**
     * Static hook read by every PatchProxy check in this class, the constructor's included.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor has no body of its own; only a replacement body can give it work.
     */
    public UrlImageLoader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d6586524ca4299898e28bada76bf548a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d6586524ca4299898e28bada76bf548a", new Class[0], Void.TYPE);
        }
    }

    /**
     * The URL is wrapped in a stream, mapped to a Bitmap by UrlToBitmap, switched by the async
     * transformer, and then set on the view.
     */
    public static void load(String url, ImageView imageView) {

        if (PatchProxy.isSupport(new Object[]{url, imageView}, null, changeQuickRedirect, true, "1cdd3bdc4779f71c696e4440c45468fa", 4611686018427387904L, new Class[]{String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, imageView}, null, changeQuickRedirect, true, "1cdd3bdc4779f71c696e4440c45468fa", new Class[]{String.class, ImageView.class}, Void.TYPE);
        } else {

            // The chain starts as soon as subscribe is called, and only an onNext action is
            // passed, with no error handler.
            rx.Observable.just(url).map(UrlToBitmap.getInstance()).compose(AsyncTransformers.asyncTransformer()).subscribe(BitmapViewAction.create(imageView));
        }
    }

    /**
     * This returns null on any failure or on data that cannot be decoded. Errors are reported to
     * AccountManager, not thrown, so the stream never sees an error.
     */
    private static Bitmap fetchBitmap(String url) {
        Bitmap bitmap = null;
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "49a31525379ee4222208fc7b2d5be9bb", 4611686018427387904L, new Class[]{String.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "49a31525379ee4222208fc7b2d5be9bb", new Class[]{String.class}, Bitmap.class);
        }
        // Building the request and the call sits outside the try, so the catch covers only
        // executing and reading.
        final Request okhttpRequest = new Request.Builder().url(url).build();
        // Each image load creates a new OkHttpClient, so no connection pool is shared between
        // loads.
        final RawCall okhttpCall = OkHttpCallFactory.create(new OkHttpClient()).get(okhttpRequest);

        try {
            // execute is synchronous, so the calling thread waits for the whole response. An
            // exception from it, from body() or from reading lands in the catch below.
            InputStream inputStream = okhttpCall.execute().body().source();
            if (inputStream != null) {

                byte[] bitmapBytes = readAllBytes(inputStream);
                if (bitmapBytes != null) {
                    // decodeByteArray gives null for bytes it cannot decode and for an empty
                    // array; either way bitmap stays null.
                    bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
                }
            }
        } catch (Exception e) {
            // Only the message is reported, and the stack trace is dropped.
            AccountManager.getInstance().report(UrlImageLoader.class, "显示图片失败", e.getMessage());
        }

        return bitmap;
    }

    private static void showBitmap(ImageView imageView, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{imageView, bitmap}, null, changeQuickRedirect, true, "6efbf9fdd556d42a92e28585be4318de", 4611686018427387904L, new Class[]{ImageView.class, Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, bitmap}, null, changeQuickRedirect, true, "6efbf9fdd556d42a92e28585be4318de", new Class[]{ImageView.class, Bitmap.class}, Void.TYPE);
            return;
        }
        // A null bitmap leaves the image already in the view unchanged.
        if (null != bitmap) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * This reads in 1024-byte chunks until end of stream and closes the input stream. An empty
     * stream gives an empty array, never null.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws Exception {
        if (PatchProxy.isSupport(new Object[]{inputStream}, null, changeQuickRedirect, true, "646a21c3e2b925115e508f66509cdda1", 4611686018427387904L, new Class[]{InputStream.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{inputStream}, null, changeQuickRedirect, true, "646a21c3e2b925115e508f66509cdda1", new Class[]{InputStream.class}, byte[].class);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // A 1024-byte buffer: a 3000-byte body takes reads of 1024, 1024 and 952 bytes, then read
        // returns -1 and the loop ends.
        byte[] buffer = new byte[1024];
        int len;

        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        byteArrayOutputStream.close();
        // The input stream is closed here, so the caller cannot read it again.
        inputStream.close();

        return byteArrayOutputStream.toByteArray();
    }


    /**
     * Public entry to the private fetch; it blocks and returns null on any failure.
     */
    public static Bitmap loadBitmap(String url) {
        return fetchBitmap(url);
    }
    /**
     * Public entry to showBitmap; it touches the view, so it belongs on the thread that owns that
     * view.
     */
    public static void setBitmap(ImageView imageView, Bitmap bitmap){
        showBitmap(imageView, bitmap);
    }

}
