package com.calrevex.trade.bridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrevex.base.statistic.StatisticsHelper;
import com.calrevex.base.util.ErrorLogger;
import com.calrevex.base.util.ToastUtils;
import com.calrevex.trade.MovieGsonFactory;
import com.calrevex.trade.network.TradeResponseCodec;
import com.calrevex.trade.network.TradeRetrofitServiceFacade;
import com.drarevel.android.pay.cashier.bridge.JsBridgeCallback;
import com.drarevel.android.pay.cashier.bridge.PayBridge;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import java.util.Map;

/**
 * The app's services for the cashier, registered once at start through PayManager.setBridge.
 */
public class PayBridgeImpl implements PayBridge {
    private static final String CONFIG_PREFS = "pay_config";
    private final Context context;

    public PayBridgeImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A config value is kept as JSON under its name; a missing one is null.
     */
    @Override
    public <T> T getConfig(String name, Class<T> type) {
        String json = this.context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).getString(name, null);
        return json == null ? null : MovieGsonFactory.getGson().fromJson(json, type);
    }

    @Override
    public void logError(Class clazz, String message, Throwable e, Object data) {
        ErrorLogger.logError(clazz, message, e, data);
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    @Override
    public void openUrl(Activity context, String url) {
        context.startActivity(MovieRouter.webPageIntent2(url));
    }

    @Override
    public void openUrlForResult(Activity context, String url, int requestCode) {
        context.startActivityForResult(MovieRouter.webPageIntent2(url), requestCode);
    }

    @Override
    public void showToast(Activity context, String message) {
        ToastUtils.showToast(context, message);
    }

    @Override
    public <T> T createApi(String baseUrl, Class<T> service) {
        return TradeRetrofitServiceFacade.getInstance().mFacade.createService(baseUrl, service, CachePolicy.IGNORE_CACHE, TradeResponseCodec.getInstance(), MovieGsonFactory.getGson());
    }

    /**
     * A WebView host runs the scripts it is handed; any other host (the cashier page itself) has
     * them reported as its page view. Calls in are reported as events: type is the page id, data
     * the event id and hash the event type.
     */
    @Override
    public JsBridgeCallback createCallback(final Object mWebView) {
        return new JsBridgeCallback() {
            @Override
            public void invoke(String type, String data, String hash, Map<String, Object> callBackParams) {
                StatisticsHelper.sendEvent(type, data, hash, callBackParams);
            }

            @Override
            public void onResponse(String script) {
                if (mWebView instanceof WebView) {
                    ((WebView) mWebView).evaluateJavascript(script, null);
                } else {
                    StatisticsHelper.sendPageView(mWebView, script);
                }
            }
        };
    }
}
