/*
 * The host drives the container by calling the methods that mirror Fragment lifecycle callbacks
 * from its own callbacks of the same names. It reaches the settings and the loaded page through
 * getWebSettings and getWebHandler.
 */
package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dianping.titans.ui.TitansUIManager;
import com.dianping.titans.widget.BaseTitleBar;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;

/**
 * The web container as a page of the app holds it: the page hands on its lifecycle, the
 * container shows the title bar and the web view and runs the bridge.
 */
public interface KNBWebCompat {

    /**
     * Comes first in the mirrored lifecycle, with the host activity and its arguments, before
     * onCreateView builds the container's view.
     */
    void onCreate(Activity activity, Bundle arguments);

    View onCreateView(LayoutInflater inflater, ViewGroup container);

    void onActivityCreated(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * The host forwards its own activity and permission results through this method and the next.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void setOnWebViewClientListener(OnWebClientListener listener);

    /**
     * Adds a listener; each one in turn adds its parameters to the url that is loaded.
     */
    void setOnAnalyzeParamsListener(OnAnalyzeParamsListener listener);

    WebSettings getWebSettings();

    WebHandler getWebHandler();

    /**
     * A get and set pair for the TitansUIManager.
     */
    interface WebSettings {
        void setUIManager(TitansUIManager manager);

        TitansUIManager getUIManager();
    }

    /**
     * Acts on the loaded page: it loads urls, swaps the title bar and gives access to the WebView
     * itself.
     */
    interface WebHandler {
        void loadUrl(String url);

        void replaceTitleBar(BaseTitleBar titleBar);

        BaseTitleBar getTitleBar();

        /**
         * The url that the page was opened with, before redirects.
         */
        String getOriginalUrl();

        WebView getWebView();
    }
}
