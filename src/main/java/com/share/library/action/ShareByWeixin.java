/*
 * Sends share content to WeChat through its open SDK, either as a text or web-page message or as a
 * raw image message. share stores the content and callback, and dispatchShare picks a path: with
 * retryCount 2 it shares an image, taken from bitmap, from a local file path in content, or from
 * url loaded by Glide into sendTarget; otherwise it loads url as a thumbnail through thumbTarget.
 * Image messages are JPEG-compressed on an RxJava io thread and sent on the main thread. A
 * receiver registered in the constructor for the "weixinshare" action turns the SDK result code
 * into 1, 2 or 3 for the callback.
 */
package com.share.library.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.share.library.ResultCallback;
import com.share.library.ShareConfigProvider;
import com.share.library.ShareContent;
import com.share.library.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShareByWeixin implements ShareAction {

    /**
     * 3 selects WXSceneSession and 4 selects WXSceneTimeline; any other value leaves req.scene at
     * its default. It is also passed back to the listener with each result.
     */
    private int shareScene;

    /**
     * Registered once in the constructor and unregistered on the first "weixinshare" broadcast, so
     * only one result per instance reaches the callback.
     */
    private WeixinShareReceiver receiver;

    private IWXAPI api;

    public Context appContext;

    private static final String TAG = ShareByWeixin.class.getSimpleName();

    private Bitmap thumbnail;

    private ShareContent shareData;

    private ResultCallback listener;

    /**
     * The application context keeps the receiver and IWXAPI from holding an Activity. If
     * registration throws, the error is logged and construction still succeeds, but no result will
     * reach the listener.
     */
    public ShareByWeixin(Context context, int shareScene) {
        this.appContext = context.getApplicationContext();
        this.shareScene = shareScene;
        String appId = ShareConfigProvider.getConfig().getWechatAppId();
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        try {
            registerReceiver();
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
    }

    @Override
    public void share(ShareContent shareData, ResultCallback listener) {
        this.shareData = shareData;
        this.listener = listener;
        if (shareData != null) {
            dispatchShare();
        }
    }

    /**
     * When WeChat is missing, a toast is shown and the listener is never called. Example:
     * retryCount 2, bitmap null, content "/sdcard/a.png" loads that file through Glide into
     * sendTarget and then shareBitmap.
     */
    private void dispatchShare() {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(appContext, "未安装微信");
            return;
        }
        if (shareData.retryCount == 2) {
            if (shareData.bitmap != null) {
                shareBitmap(shareData.bitmap, listener);
            } else if (!TextUtils.isEmpty(shareData.content)) {
                Uri uri = Uri.fromFile(new File(shareData.content));
                Glide.with(appContext).load(uri)
                        .asBitmap().into(sendTarget);
            } else if (!TextUtils.isEmpty(shareData.url)) {
                Glide.with(appContext)
                        .load(shareData.url)
                        .asBitmap().into(sendTarget);
            } else {
                // With no image source, a text or web-page message is built, using the configured
                // icon as thumbnail when siteUrl is set.
                sendToWeixin(null);
            }
        } else {
            if (!TextUtils.isEmpty(shareData.url)) {
                Glide.with(appContext)
                        .load(shareData.url)
                        .asBitmap().into(thumbTarget);
            } else {
                sendToWeixin(null);
            }
        }
    }

    /**
     * Load failure still sends the message without the downloaded thumbnail, so a bad url does not
     * block the share.
     */
    private SimpleTarget<Bitmap> thumbTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            sendWithThumb(resource);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            sendWithThumb(null);
        }
    };

    /**
     * On failure shareBitmap gets null and returns without sending anything or calling the
     * listener.
     */
    private SimpleTarget<Bitmap> sendTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            shareBitmap(resource, listener);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            shareBitmap(null, listener);
        }
    };

    /**
     * When an image loaded but there is no title, description or link, it is also shared as an
     * image; sendToWeixin still runs afterwards. Because shareBitmap works asynchronously, the
     * text request is sent before the image request.
     */
    private void sendWithThumb(Bitmap thumb) {
        if (thumb != null
                && TextUtils.isEmpty(shareData.title)
                && TextUtils.isEmpty(shareData.imagePath)
                && TextUtils.isEmpty(shareData.siteUrl)) {
            shareBitmap(thumb, listener);
        }
        sendToWeixin(thumb);
    }

    private void sendToWeixin(Bitmap thumb) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, labels the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = buildMessage(thumb);
        if (3 == shareScene) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (4 == shareScene) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    /**
     * imagePath serves as both description and text body. Without siteUrl a plain text object is
     * sent and no thumbnail is attached. With siteUrl the thumbnail comes from the passed bitmap,
     * else from the stored thumbnail field, else from the configured icon resource; if decoding
     * the icon returns null, no thumbnail is set.
     */
    private WXMediaMessage buildMessage(Bitmap thumb) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = shareData.title;
        msg.description = shareData.imagePath;
        if (TextUtils.isEmpty(shareData.siteUrl)) {
            msg.mediaObject = new WXTextObject(shareData.imagePath);
        } else {
            if (thumb != null) {
                msg.setThumbImage(scaleThumb(thumb));
            } else if (thumbnail != null) {
                msg.setThumbImage(scaleThumb(thumbnail));
                // Recycled and cleared after scaling so the stored thumbnail is used for one
                // message only.
                thumbnail.recycle();
                thumbnail = null;
            } else {
                Bitmap icon = BitmapFactory.decodeResource(appContext.getResources(), ShareConfigProvider.getConfig().getShareIconResId());
                if (icon != null) {
                    msg.setThumbImage(scaleThumb(icon));
                }
            }
            msg.mediaObject = new WXWebpageObject(shareData.siteUrl);
        }
        return msg;
    }

    /**
     * Fits the image inside 150x150 while keeping its aspect ratio, enlarging small images too.
     * Example: 600x300 gives scale min(0.25, 0.5) = 0.25 and a 150x75 result; 100x50 gives scale
     * 1.5 and also 150x75.
     */
    public Bitmap scaleThumb(Bitmap thumb) {
        final int thumbSize = 150;
        float scale = Math.min(
                (float) thumbSize / thumb.getWidth(), (float) thumbSize / thumb.getHeight());
        int outWidth = (int) (thumb.getWidth() * scale);
        int outHeight = (int) (thumb.getHeight() * scale);
        return Bitmap.createScaledBitmap(thumb, outWidth, outHeight, false);
    }

    private void registerReceiver() {
        receiver = new WeixinShareReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("weixinshare");
        appContext.registerReceiver(receiver, filter);
    }

    /**
     * Exceptions such as the IllegalArgumentException from unregistering twice are logged and
     * ignored.
     */
    private void unregisterReceiver() {
        try {
            if (appContext != null && receiver != null) {
                appContext.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
    }

    public class WeixinShareReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters before reading the extras, so a broadcast without "result" still ends
            // listening but produces no callback.
            unregisterReceiver();
            if (intent.hasExtra("result")) {
                int result = intent.getIntExtra("result", Integer.MIN_VALUE);
                switch (result) {
                    // ERR_OK maps to 1, ERR_USER_CANCEL to 3, and every other code to 2; only
                    // ERR_AUTH_DENIED gets its own toast text.
                    case BaseResp.ErrCode.ERR_OK:
                        callback(1);
                        ToastUtils.showToast(context, "分享成功");
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        callback(3);
                        ToastUtils.showToast(context, "分享取消");
                        break;
                    default:
                        callback(2);
                        String tips = "未知异常";
                        if (result == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                            tips = "认证失败";
                        }
                        ToastUtils.showToast(context, tips);
                        break;
                }
            }
        }


        /**
         * Uses the listener last set by share or shareBitmap, not the one that started this
         * particular request.
         */
        public void callback(int shareResult) {
            if (listener != null) {
                listener.onResult(shareScene, shareResult);
            }
        }
    }

    /**
     * A null bitmap does nothing. When the installed WeChat does not support the API, the method
     * returns silently without a toast or callback. Compression and scaling run on Schedulers.io
     * and the request is sent from the main thread.
     */
    public void shareBitmap(final Bitmap bitmap, ResultCallback listener) {
        this.listener = listener;
        if (bitmap != null) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.showToast(appContext, "未安装微信");
                return;
            }
            if (api.isWXAppSupportAPI()) {
                Observable.just(new WXMediaMessage())
                        .map(new Func1<WXMediaMessage, SendMessageToWX.Req>() {
                            @Override
                            public SendMessageToWX.Req call(WXMediaMessage msg) {
                                // Compresses the full image toward 10240 bytes; see compressBitmap
                                // for when that limit can be exceeded.
                                WXImageObject imageObj = new WXImageObject(compressBitmap(bitmap, 10240));
                                msg.mediaObject = imageObj;

                                // halve the thumbnail until it fits within 250x250 pixels
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // Example: 1000x800 (800000 pixels) halves to 500x400 (200000),
                                // then to 250x200 (50000), which fits 62500. Integer halving keeps
                                // the aspect ratio only roughly.
                                while (width * height > 250 * 250) {
                                    width /= 2;
                                    height /= 2;
                                }
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, width, height, true);
                                ByteArrayOutputStream byteArrayOut = null;
                                try {
                                    byteArrayOut = new ByteArrayOutputStream();
                                    thumbBmp.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOut);
                                    msg.thumbData = byteArrayOut.toByteArray();
                                } catch (Exception e) {
                                    Observable.error(e);
                                } finally {
                                    if (byteArrayOut != null) {
                                        try {
                                            byteArrayOut.close();
                                        } catch (IOException e1) {
                                            Log.i(TAG, e1.toString(), e1);
                                        }
                                    }
                                }
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = String.valueOf(System.currentTimeMillis());
                                req.message = msg;
                                // Same scene mapping as sendToWeixin.
                                if (3 == shareScene) {
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                } else if (4 == shareScene) {
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                }
                                return req;
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<SendMessageToWX.Req>() {
                            @Override
                            public void onNext(SendMessageToWX.Req req) {
                                sendRequest(req);
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Exceptions thrown inside the map step arrive here; only a toast
                                // is shown and the listener is not called.
                                ToastUtils.showToast(appContext, "分享失败");
                            }

                            public void sendRequest(SendMessageToWX.Req req) {
                                api.sendReq(req);
                            }
                        });
            }
        }
    }

    /**
     * Starts at JPEG quality 100 and recompresses 10 points lower each time until the output is at
     * most compressLength bytes or quality reaches 10. That makes at most ten compressions, and
     * the last result is returned even if it is still over the limit.
     */
    public static byte[] compressBitmap(Bitmap bmp, int compressLength) {
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length > compressLength && options != 10) {
            // Clears the earlier attempt so the buffer holds only the latest encoding.
            baos.reset();
            options -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return baos.toByteArray();
    }
}
