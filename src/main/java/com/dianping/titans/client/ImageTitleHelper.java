/*
 * Loads an image on a background thread and applies it to a title on the main thread. Every
 * outcome, success included, goes through ISetTitleListener as a numeric code that getErrMsg turns
 * into text.
 */
package com.dianping.titans.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.dianping.titans.ui.ITitleContentV2;

import java.io.InputStream;
import java.net.URL;

/**
 * Puts an image (a web address or inline base64 data) in the title's place.
 * Error codes: 0 none, 1 no page, 2 no image, 3 no title, 4 image not loaded.
 */
public class ImageTitleHelper {

    public interface ISetTitleListener {
        void onErr(ITitleContentV2 titleContent, String url, int errCode);
    }

    public static String getErrMsg(int code) {
        switch (code) {
            case 0:
                return "";
            case 1:
                return "no host";
            case 2:
                return "no image url";
            case 3:
                return "no title content";
            // Code 4 and any unknown code give the same text.
            default:
                return "image load failed";
        }
    }

    public static void setImgTitle(Context context, final ITitleContentV2 titleContent, final String imageUrl, final ISetTitleListener listener) {
        // An empty address is reported at once on the caller's thread with code 2.
        if (TextUtils.isEmpty(imageUrl)) {
            listener.onErr(titleContent, imageUrl, 2);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception, or data the decoder cannot read, leaves the bitmap null, which
                // later gives code 4.
                Bitmap bitmap = null;
                try {
                    if (imageUrl.startsWith("data:")) {
                        // Everything after the first comma is treated as base64. With no comma,
                        // indexOf gives -1 and the whole string is decoded.
                        byte[] bytes = Base64.decode(imageUrl.substring(imageUrl.indexOf(',') + 1), Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } else {
                        InputStream in = new URL(imageUrl).openStream();
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    }
                } catch (Exception ignored) {
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // These checks run on the main thread in this order: no bitmap gives 4, a
                        // detached title gives 3, and otherwise the image is set and 0 is
                        // reported.
                        if (result == null) {
                            listener.onErr(titleContent, imageUrl, 4);
                        } else if (titleContent.isDetachedFromWindow()) {
                            listener.onErr(titleContent, imageUrl, 3);
                        } else {
                            titleContent.setTitleImage(result);
                            listener.onErr(titleContent, imageUrl, 0);
                        }
                    }
                });
            }
        }, "image-title").start();
    }
}
