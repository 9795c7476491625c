/*
 * Implements the cashier's PayBridge by handing each service to an existing app helper. Config
 * comes from SharedPreferences read with Gson; errors go to ErrorLogger; images load with Glide.
 * Web pages open through MovieRouter, toasts go through ToastUtils, APIs come from the trade
 * Retrofit facade and callbacks are PageEventTracker objects. Only the application context is
 * held, so one instance can live as long as the registration.
 */
package com.calrevex.trade.bridge;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrevex.base.statistic.PageEventTracker;
import com.calrevex.base.util.ErrorLogger;
import com.calrevex.base.util.ToastUtils;
import com.calrevex.trade.MovieGsonFactory;
import com.calrevex.trade.network.TradeResponseCodec;
import com.calrevex.trade.network.TradeRetrofitServiceFacade;
import com.drarevel.android.pay.cashier.bridge.JsBridgeCallback;
import com.drarevel.android.pay.cashier.bridge.PayBridge;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.route.MovieRouter;

/**
 * The app's services for the cashier, registered once at start through PayManager.setBridge.
 */
public class PayBridgeImpl implements PayBridge {
    /**
     * Name of the private preferences file that getConfig reads; nothing in this class writes to
     * it.
     */
    private static final String CONFIG_PREFS = "pay_config";
    private final Context context;

    public PayBridgeImpl(Context context) {
        // Keeps the application context rather than the one passed in, so the bridge never holds
        // an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * A config value is kept as JSON under its name; a missing one is null.
     */
    @Override
    public <T> T getConfig(String name, Class<T> type) {
        String json = this.context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).getString(name, null);
        // A stored string is parsed by the shared Gson into the requested type. Malformed JSON
        // makes fromJson throw, and the exception reaches the caller.
        return json == null ? null : MovieGsonFactory.getGson().fromJson(json, type);
    }

    @Override
    public void logError(Class clazz, String message, Throwable e, Object data) {
        ErrorLogger.logError(clazz, message, e, data);
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        // Uses the view's own context rather than the stored one, so the load follows the view's
        // screen. No placeholder or error image is set.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    @Override
    public void openUrl(Activity context, String url) {
        // Both open methods build the same web-page intent; the result variant only adds the
        // request code for onActivityResult.
        context.startActivity(MovieRouter.webPageIntent(url));
    }

    @Override
    public void openUrlForResult(Activity context, String url, int requestCode) {
        context.startActivityForResult(MovieRouter.webPageIntent(url), requestCode);
    }

    @Override
    public void showToast(Activity context, String message) {
        ToastUtils.showToast(context, message);
    }

    @Override
    public <T> T createApi(String baseUrl, Class<T> service) {
        // Every call goes to the trade facade's createService with caching ignored, the trade
        // response codec and the shared Gson.
        return TradeRetrofitServiceFacade.getInstance().mFacade.createService(baseUrl, service, CachePolicy.IGNORE_CACHE, TradeResponseCodec.getInstance(), MovieGsonFactory.getGson());
    }

    /**
     * The cashier's page (the object that CashierBridgeHolder is built for) is tracked by the app's
     * PageEventTracker: responses name the page, calls in are written as its model-view and click
     * events.
     */
    @Override
    public JsBridgeCallback createCallback(final Object mWebView) {
        // A new tracker for every call, so each web view object gets its own.
        return new PageEventTracker(mWebView);
    }
}
