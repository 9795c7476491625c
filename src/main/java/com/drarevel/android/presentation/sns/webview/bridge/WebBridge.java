/*
 * Exposes native services to page JavaScript through @JavascriptInterface methods on a WebView:
 * image fetching, audio focus for video, a height adjustment after rendering, and analytics
 * events. The constructor caches the activity, the view, an AudioManager, a Gson parser, the
 * analytics client, the image loader and the screen's pixel size, and later calls read these
 * fields. loadImage decodes a JSON request and downloads a resized image on an IO thread. It then
 * calls the page's renderImage function on the main thread with a local file URI, or with an empty
 * string when there is no image. Each method first lets PatchProxy replace it with a patch.
 */
package com.drarevel.android.presentation.sns.webview.bridge;

import android.app.Activity;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.concurrent.Callable;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;

public class WebBridge {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of the injected javascript: calls and of the layout change; it is also passed as the
     * first argument to imageLoader.loadSync.
     */
    private WebView webView;
    /**
     * May be null if the system service lookup returns null; every audio method checks for that
     * before use.
     */
    private AudioManager audioManager;
    public ImageLoader imageLoader;
    public Gson gson;
    public IAnalyseClient analyseClient;
    private Activity activity;

    /**
     * Raw pixel sizes read once in the constructor; this class never refreshes them if the display
     * changes.
     */
    public int screenWidth;
    public int screenHeight;

    public WebBridge(Activity activity, WebView webView) {
        if (PatchProxy.isSupport(new Object[]{activity, webView}, this, changeQuickRedirect, false, "1fe9df02ed08a73c6bf3cbca72067fcc", 6917529027641081856L, new Class[]{Activity.class, WebView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, webView}, this, changeQuickRedirect, false, "1fe9df02ed08a73c6bf3cbca72067fcc", new Class[]{Activity.class, WebView.class}, Void.TYPE);
            return;
        }
        this.gson = new Gson();
        this.activity = activity;
        this.webView = webView;
        this.audioManager = (AudioManager) activity.getSystemService("audio");
        // sendMge calls analyseClient without a null check, so this lookup is expected to return a
        // provider.
        this.analyseClient = (IAnalyseClient) ServiceProviderLoader.getProvider(activity, IAnalyseClient.class);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        this.imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(activity, ImageLoader.class);

    }

    @JavascriptInterface
    public void openImagePreview(String str) {
    }

    @JavascriptInterface
    public void loadImage(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "e50f3a1fc71cadb1dc0f8c4af17000bf", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "e50f3a1fc71cadb1dc0f8c4af17000bf", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(json)) {
            // Final so that the anonymous callbacks can still read id and url after this method
            // has returned.
            final BridgeLoadImage bridgeLoadImage = (BridgeLoadImage) gson.fromJson(json, BridgeLoadImage.class);
            // fromCallable defers the download until subscription. subscribeOn(io) runs it off the
            // calling thread, and observeOn(mainThread) delivers the result where WebView.loadUrl
            // may be called.
            Observable.fromCallable(new Callable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object call() throws Exception {
                    return resolveImageUri();
                }

                public String resolveImageUri() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52162780799226d9fd7dc2a8e87bed1a", 4611686018427387904L, new Class[0], String.class)) {
                        return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52162780799226d9fd7dc2a8e87bed1a", new Class[0], String.class);
                    }
                    // Blocks the IO thread: buildThumbnailUrl first rewrites the URL into a sized
                    // WebP request, then the loader fetches it to a local file.
                    File file = WebBridge.this.imageLoader.loadSync(WebBridge.this.webView, WebBridge.this.buildThumbnailUrl(bridgeLoadImage.url));
                    // A null file yields an empty string, which reaches render as a success; the
                    // page then gets the same empty URI as on the failure path.
                    if (file == null) {
                        return "";
                    }
                    try {
                        return Uri.fromFile(file).toString();
                    } catch (Throwable th) {
                        // propagate always throws, wrapping checked throwables in a
                        // RuntimeException, so the return below is not reached and the error goes
                        // to renderFailure.
                        rx.exceptions.Exceptions.propagate(th);
                        return "";
                    }
                }
            }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void render(String imageUri) {
                    if (PatchProxy.isSupport(new Object[]{imageUri}, this, changeQuickRedirect, false, "2f5e8fdf6f60960abd33da3c800e5173", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{imageUri}, this, changeQuickRedirect, false, "2f5e8fdf6f60960abd33da3c800e5173", new Class[]{String.class}, Void.TYPE);
                    } else {
                        WebBridge.this.webView.loadUrl("javascript:renderImage(" + bridgeLoadImage.id + ",\"" + imageUri + "\")");
                    }
                }

                @Override
                public void call(Object obj) {
                    render((String) obj);
                }
            }, new Action1() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void renderFailure(Throwable error) {
                    if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "d6216810e46b3df7587fe48adca20ce8", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "d6216810e46b3df7587fe48adca20ce8", new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    try {
                        // Reports the same id with an empty string; any exception from loadUrl
                        // here is ignored, so a failure never escapes the subscriber.
                        WebBridge.this.webView.loadUrl("javascript:renderImage(" + bridgeLoadImage.id + ",\"\")");
                    } catch (Throwable th2) {
                    }
                }

                @Override
                public void call(Object obj) {
                    renderFailure((Throwable) obj);
                }
            });
        }
    }

    @JavascriptInterface
    public void playVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "156f542624bd5719d7fb1e808f39f369", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "156f542624bd5719d7fb1e808f39f369", new Class[0], Void.TYPE);
        } else if (this.audioManager != null) {
            // Requests audio focus with no listener, so this class gets no notice if focus is
            // later lost; stopVideo and releaseAudioFocus give it back with the same null
            // listener.
            this.audioManager.requestAudioFocus(null, 3, 2);
        }
    }

    @JavascriptInterface
    public void stopVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "79a8466a34280a71c4014b73bd0e34e3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "79a8466a34280a71c4014b73bd0e34e3", new Class[0], Void.TYPE);
        } else if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(null);
        }
    }


    // Lets the WebView wrap its content when the rendered page is shorter than its parent.
    @JavascriptInterface
    public void onHtmlRenderFinish(final String contentHeight) {
        if (PatchProxy.isSupport(new Object[]{contentHeight}, this, changeQuickRedirect, false, "d7dc175b7789b2f602909f536d3c3f72", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{contentHeight}, this, changeQuickRedirect, false, "d7dc175b7789b2f602909f536d3c3f72", new Class[]{String.class}, Void.TYPE);
        } else {
            // JavaScript interface calls arrive off the main thread, so the read of the measured
            // height and the layout change are posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "742f864117d5a672577f5659a19d0d00", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "742f864117d5a672577f5659a19d0d00", new Class[0], Void.TYPE);
                        return;
                    }
                    // A non-numeric string, a null parent, or a parent that is not a View throws
                    // inside this try and is ignored, leaving the layout unchanged.
                    try {
                        // The page height is multiplied by the WebView's current scale: "400" at
                        // scale 2.5 gives 1000.
                        int scaledHeight = (int) (((float) Integer.valueOf(contentHeight).intValue()) * WebBridge.this.webView.getScale());
                        // Only shrinks to fit: continuing the example, a parent measured at 1200
                        // makes the height wrap its content, while taller content keeps the
                        // current height.
                        if (scaledHeight < ((View) WebBridge.this.webView.getParent()).getMeasuredHeight()) {
                            WebBridge.this.webView.getLayoutParams().height = -2;
                            WebBridge.this.webView.requestLayout();
                        }
                    } catch (Exception unused) {
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void sendMge(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "b3e4fbd8437bd2d6dada7927305dbbf7", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "b3e4fbd8437bd2d6dada7927305dbbf7", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Parse errors are swallowed, and fromJson returns null for null or empty input; in either
        // case nothing is logged.
        BridgeLogMge bridgeLogMge = null;
        try {
            bridgeLogMge = (BridgeLogMge) gson.fromJson(json, BridgeLogMge.class);
        } catch (Exception unused) {
        }
        if (bridgeLogMge != null) {
            // bid and lab are passed as parsed; either is null when it is absent from the JSON.
            this.analyseClient.logMge(bridgeLogMge.bid, bridgeLogMge.lab);
        }
    }

    /**
     * Not exposed to JavaScript; gives up focus the same way stopVideo does, for callers on the
     * native side.
     */
    public void releaseAudioFocus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9819e7ad8495f8b6c95314bd52b4fb93", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9819e7ad8495f8b6c95314bd52b4fb93", new Class[0], Void.TYPE);
        } else if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(null);
        }
    }

    public String buildThumbnailUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "d41b2eed8d2013ece1f3dfb14f947db9", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "d41b2eed8d2013ece1f3dfb14f947db9", new Class[]{String.class}, String.class);
        }
        // Each size is dpToPx(screen pixels) * 3 / 2 with integer truncation, so a converted value
        // of 1001 gives 1501; the trailing 2 is passed through unchanged.
        return ImageQualityUtils.toSizedWebpUrl(url, new int[]{DensityUtils.dpToPx(this.screenWidth) * 3 / 2, DensityUtils.dpToPx(this.screenHeight) * 3 / 2, 2});
    }
}
