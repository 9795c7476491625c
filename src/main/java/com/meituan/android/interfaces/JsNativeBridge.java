/*
 * Lets native code push a JSON message to the page's JavaScript.
 */
package com.meituan.android.interfaces;

/**
 * The way back to the web page: sends a JSON message to its JavaScript.
 */
public interface JsNativeBridge {

    void sendToJs(String message);
}
