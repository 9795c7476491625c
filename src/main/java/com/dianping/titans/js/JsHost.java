/*
 * Gives a handler the page that called it. The factory sets it on each handler,
 * BaseJsHandler.jsCallback answers through loadJs on the main thread, and JsHandlerFactory.publish
 * calls publish on every registered host; subscribe and unsubscribe pair an action with the
 * handler that receives those deliveries.
 */
package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.ui.ITitleBar;
import com.dianping.titans.ui.TitansUIManager;
import com.dianping.titans.widget.BaseTitleBar;

/**
 * What a JS handler may use of the page that called it.
 */
public interface JsHost {
    Context getContext();

    Activity getActivity();

    WebView getWebView();

    ITitleBar getTitleBarHost();

    void replaceTitleBar(BaseTitleBar titleBar);

    TitansUIManager getUIManager();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    void setBackgroundColor(int color);

    /**
     * Runs a script in the page.
     */
    void loadJs(String script);

    /**
     * The handler gets the data of each later publish of the action.
     */
    void subscribe(String action, BaseJsHandler handler);

    void unsubscribe(String action);

    /**
     * Delivers a published action to this page's subscriber of it; true when there was one.
     */
    boolean publish(String action, Object data);
}
