package com.drarevel.android.pay.cashier.bridge;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Host-supplied services the cashier depends on; one instance is registered through
 * PayManager.setBridge.
 */
public interface PayBridge {

    <T> T getConfig(String name, Class<T> type);

    void logError(Class clazz, String message, Throwable e, Object data);

    void loadImage(String url, ImageView imageView);

    void openUrl(Activity context, String url);

    void openUrlForResult(Activity context, String url, int requestCode);

    void showToast(Activity context, String message);

    /**
     * An API instance of the given interface, sending its requests to the given base URL.
     */
    <T> T createApi(String baseUrl, Class<T> service);

    /**
     * The web view is passed as Object, so the implementation decides which view type it accepts.
     */
    JsBridgeCallback createCallback(Object mWebView);

}
