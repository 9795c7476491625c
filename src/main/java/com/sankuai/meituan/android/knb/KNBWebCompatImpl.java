/*
 * Hosts a web page inside an activity and bridges the page to native handlers. onCreate stores the
 * activity and start url and registers this object with JsHandlerFactory; onCreateView builds a
 * column of title bar, 2 dp progress bar and web view, with an optional error mask over the web
 * view; onActivityCreated then loads the saved or start url. Page calls come in through Bridge,
 * which posts each call to the main thread, where handleCall asks the factory for a handler,
 * checks the host white list, keeps the handler and runs it. Handlers answer or push events
 * through loadJs, and subscribe/publish route actions to whichever handler subscribed. onDestroy
 * unregisters, destroys every kept handler and the web view; after that the web-view calls do
 * nothing.
 */
package com.sankuai.meituan.android.knb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.KNBJsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.ui.ITitleBar;
import com.dianping.titans.ui.TitansUIManager;
import com.dianping.titans.widget.BaseTitleBar;
import com.dianping.titans.widget.LineTitleLayout;
import com.dianping.titansadapter.TitansWebManager;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The web container: a title bar over a progress bar and the web view. The page reaches the
 * bridge through the object "KNBNative" (call(method, args, callbackId)); each call makes a new
 * handler of JsHandlerFactory, which answers through window.KNBCore.callback(id, result).
 */
public class KNBWebCompatImpl implements KNBWebCompat, KNBWebCompat.WebSettings, KNBWebCompat.WebHandler, KNBJsHost {
    /**
     * Exposed to the page as window.KNBNative by addJavascriptInterface in onCreateView, so page
     * scripts depend on this exact name.
     */
    public static final String JS_INTERFACE = "KNBNative";

    private Activity activity;
    private Bundle arguments;
    /**
     * The "url" argument, or else the first url that passes through loadUrl (after the params
     * listeners). handleCall uses it as the caller's url once the web view is gone.
     */
    private String originalUrl;
    private WebView webView;
    private FrameLayout titleBarContainer;
    /**
     * May be set through replaceTitleBar before onCreateView; onCreateView then attaches it
     * instead of making a default bar.
     */
    private BaseTitleBar titleBar;
    /**
     * Made on first use by getDynamicTitleBar and then reused.
     */
    private LineTitleLayout dynamicTitleBar;
    private ProgressBar progressBar;
    /**
     * Null when the UI manager names no mask layout or inflating failed; every use checks for
     * null.
     */
    private View maskView;
    private FrameLayout webContainer;
    /**
     * Read for the progress drawable and mask layout only in onCreateView, so setUIManager must
     * come before that call to affect them.
     */
    private TitansUIManager uiManager = new TitansUIManager();
    private OnWebClientListener webClientListener;
    /**
     * Applied in registration order by loadUrl; null and duplicate listeners are never added.
     */
    private final List<OnAnalyzeParamsListener> analyzeParamsListeners = new ArrayList<OnAnalyzeParamsListener>();
    /**
     * One handler per action: a second subscribe for the same action replaces the first.
     */
    private final Map<String, BaseJsHandler> subscribers = new HashMap<String, BaseJsHandler>();
    /**
     * Every handler that passed the checks in handleCall, kept until onDestroy so it also receives
     * activity results.
     */
    private final List<BaseJsHandler> handlers = new ArrayList<BaseJsHandler>();
    /**
     * Bridge calls arrive on a thread the web view owns; posts through this handler move them to
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Activity activity, Bundle arguments) {
        this.activity = activity;
        this.arguments = arguments;
        // A null bundle or no "url" entry leaves no start url, so onActivityCreated loads nothing
        // unless a saved "url" exists.
        this.originalUrl = arguments == null ? null : arguments.getString("url");
        // Undone by removeHost in onDestroy.
        JsHandlerFactory.addHost(this);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The views are built on the activity that onCreate stored, so onCreate has to run first.
        Context context = activity;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBarContainer = new FrameLayout(context);
        root.addView(titleBarContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // A resource id of 0 means none; if loading the drawable fails, the default horizontal
        // drawable stays.
        if (uiManager.getProgressDrawableResId() != 0) {
            try {
                progressBar.setProgressDrawable(context.getResources().getDrawable(uiManager.getProgressDrawableResId()));
            } catch (Exception ignored) {
            }
        }
        // Height is 2 dp in pixels: a density of 3 gives 6 px.
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (2 * context.getResources().getDisplayMetrics().density)));
        webContainer = new FrameLayout(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        String ua = webView.getSettings().getUserAgentString();
        // The extra agent text is appended after a space; when the system gives no agent string,
        // it becomes the whole string.
        webView.getSettings().setUserAgentString((ua == null ? "" : ua + " ") + TitansWebManager.ua());
        webView.addJavascriptInterface(new Bridge(), JS_INTERFACE);
        webView.setWebViewClient(new Client());
        webView.setWebChromeClient(new ChromeClient());
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The mask stays hidden until onReceivedError shows it; tapping it hides it again and
        // reloads the page.
        if (uiManager.getMaskLayoutResId() != 0) {
            try {
                maskView = LayoutInflater.from(context).inflate(uiManager.getMaskLayoutResId(), webContainer, false);
                maskView.setVisibility(View.GONE);
                maskView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        maskView.setVisibility(View.GONE);
                        webView.reload();
                    }
                });
                webContainer.addView(maskView);
            } catch (Exception e) {
                maskView = null;
            }
        }
        // Height 0 with weight 1 gives the web area all the space left below the title bar and
        // progress bar.
        root.addView(webContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // A bar handed to replaceTitleBar before this point could not be attached then, because
        // the container did not exist yet.
        if (titleBar == null) {
            replaceTitleBar(new BaseTitleBar(context));
        } else {
            attachTitleBar();
        }
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A "url" in the saved state wins over the start url; an empty or null result loads
        // nothing.
        String url = savedInstanceState != null && savedInstanceState.getString("url") != null
                ? savedInstanceState.getString("url") : originalUrl;
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        // The web view is null before onCreateView and after onDestroy, so the check covers both.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        JsHandlerFactory.removeHost(this);
        // Iterates over a copy, so changes to the list while handlers are being destroyed cannot
        // break the loop.
        for (BaseJsHandler handler : new ArrayList<BaseJsHandler>(handlers)) {
            handler.onDestroy();
        }
        handlers.clear();
        subscribers.clear();
        if (webView != null) {
            // Taken out of its parent before destroy; setting the field to null then turns loadJs,
            // setBackgroundColor, onResume and onPause into no-ops.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every kept handler receives each result, not only the one that started the activity.
        for (BaseJsHandler handler : new ArrayList<BaseJsHandler>(handlers)) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void setOnWebViewClientListener(OnWebClientListener listener) {
        this.webClientListener = listener;
    }

    @Override
    public void setOnAnalyzeParamsListener(OnAnalyzeParamsListener listener) {
        if (listener != null && !analyzeParamsListeners.contains(listener)) {
            analyzeParamsListeners.add(listener);
        }
    }

    @Override
    public WebSettings getWebSettings() {
        return this;
    }

    @Override
    public WebHandler getWebHandler() {
        return this;
    }

    // WebSettings

    @Override
    public void setUIManager(TitansUIManager manager) {
        // A null manager falls back to a fresh default one, so uiManager is never null.
        this.uiManager = manager == null ? new TitansUIManager() : manager;
    }

    @Override
    public TitansUIManager getUIManager() {
        return uiManager;
    }

    // WebHandler

    @Override
    public void loadUrl(String url) {
        if (url == null) {
            return;
        }
        // Each listener gets the url returned by the previous one; for example, two listeners
        // appending "a=1" and then "b=2" produce a url carrying both, in that order.
        for (OnAnalyzeParamsListener listener : analyzeParamsListeners) {
            url = listener.appendAnalyzeParams(url);
        }
        // Only the first url fills originalUrl, and only when the arguments gave none.
        if (originalUrl == null) {
            originalUrl = url;
        }
        // Before onCreateView the url is only recorded and not loaded.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void replaceTitleBar(BaseTitleBar newTitleBar) {
        if (newTitleBar == null) {
            return;
        }
        this.titleBar = newTitleBar;
        attachTitleBar();
    }

    private void attachTitleBar() {
        // Before onCreateView there is no container; the bar is kept and attached there later.
        if (titleBarContainer == null || titleBar == null) {
            return;
        }
        titleBarContainer.removeAllViews();
        // A view can have only one parent, so the bar is taken out of any earlier container before
        // it is added here.
        if (titleBar.getParent() instanceof ViewGroup) {
            ((ViewGroup) titleBar.getParent()).removeView(titleBar);
        }
        titleBarContainer.addView(titleBar);
        titleBar.setOnTitleBarEventListener(new BaseTitleBar.OnTitleBarEventListener() {
            @Override
            public void onEvent(JSONObject event) {
                // The event's JSON text becomes the call's argument; the guards make this a no-op
                // on pages that do not define KNBCore.titleBarEvent.
                loadJs("window.KNBCore && window.KNBCore.titleBarEvent && window.KNBCore.titleBarEvent(" + event + ");");
            }
        });
    }

    @Override
    public BaseTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public String getOriginalUrl() {
        return originalUrl;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    // KNBJsHost

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public ITitleBar getTitleBarHost() {
        return titleBar;
    }

    @Override
    public LineTitleLayout getDynamicTitleBar() {
        // Created once, placed at the right of the title bar and vertically centred. It stays null
        // while there is no activity or no title bar.
        if (dynamicTitleBar == null && activity != null && titleBar != null) {
            dynamicTitleBar = new LineTitleLayout(activity);
            titleBar.addView(dynamicTitleBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL));
        }
        return dynamicTitleBar;
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (webView != null) {
            webView.setBackgroundColor(color);
        }
    }

    @Override
    public void loadJs(String script) {
        if (webView == null) {
            return;
        }
        // evaluateJavascript exists from API 19; older systems run the script as a javascript:
        // url.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    @Override
    public void subscribe(String action, BaseJsHandler handler) {
        subscribers.put(action, handler);
    }

    @Override
    public void unsubscribe(String action) {
        subscribers.remove(action);
    }

    @Override
    public boolean publish(String action, Object data) {
        // Without a subscriber nothing is sent and the result is false. publish("x", null) sends
        // {"status":"action","action":"x","data":null} through that handler's callback; if
        // building the JSON fails, the partial object is still sent.
        final BaseJsHandler handler = subscribers.get(action);
        if (handler == null) {
            return false;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put("status", "action");
            json.put("action", action);
            json.put("data", data == null ? JSONObject.NULL : data);
        } catch (Exception ignored) {
        }
        handler.jsCallback(json);
        return true;
    }

    /**
     * Runs one call of the page: the handler of the method, if there is one and the page may
     * call it.
     */
    public void handleCall(String method, String args, String callbackId) {
        JsBean bean = new JsBean(method, args, callbackId);
        // Caller url for the white-list check: the page now shown, or the start url after the web
        // view is destroyed.
        bean.url = webView == null ? originalUrl : webView.getUrl();
        BaseJsHandler handler = JsHandlerFactory.createJsHandler(this, bean);
        // An unknown method still gets an answer: a throwaway handler with an empty exec replies
        // with error -3 on the page's callback id. It is not kept.
        if (handler == null) {
            BaseJsHandler reply = new BaseJsHandler() {
                @Override
                public void exec() {
                }
            };
            reply.setJsHost(this);
            reply.setJsBean(bean);
            reply.jsCallbackError(-3, "no such method: " + method);
            return;
        }
        // Handlers of type 1 skip the host check. Any other type from a host off the list gets
        // error -4 and is neither run nor kept.
        if (handler.jsHandlerType() != 1 && !isHostAllowed(bean.url)) {
            handler.jsCallbackError(-4, "no auth");
            return;
        }
        // Kept so that onActivityResult and onDestroy reach it.
        handlers.add(handler);
        handler.doExec();
    }

    static boolean isHostAllowed(String url) {
        // A null or empty host list allows every page. Otherwise the host must equal an entry or
        // end with "." plus the entry: with "a.com" listed, "m.a.com" passes but "ba.com" fails. A
        // null url or a url without a host, such as "about:blank", fails.
        Set<String> hosts = KNBWebManager.getWhiteSet().getHostWhiteSet();
        if (hosts == null || hosts.isEmpty()) {
            return true;
        }
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String allowed : hosts) {
            if (host.equals(allowed) || host.endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the url leaves the container: a listed scheme, or an app link of a listed prefix,
     * opened by the system.
     */
    boolean openOutside(String url) {
        KNBWebManager.IWhiteSet whiteSet = KNBWebManager.getWhiteSet();
        Uri uri = Uri.parse(url);
        // Prefixes are tested even when the scheme already matched. With the default sets,
        // "tel:123" is outside because "tel" is listed.
        boolean outside = uri.getScheme() != null && whiteSet.getSchemeWhiteSet().contains(uri.getScheme());
        for (String prefix : whiteSet.getPrefixWhiteSet()) {
            outside |= url.startsWith(prefix);
        }
        if (!outside) {
            return false;
        }
        // A failure to start the activity (for example, no app for the scheme) is swallowed, but
        // true is still returned, so the web view does not load the url either.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (activity != null) {
                activity.startActivity(intent);
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    public class Bridge {
        @JavascriptInterface
        public void call(final String method, final String args, final String callbackId) {
            // The arguments are final so the posted Runnable can use them; calls run later on the
            // main thread, in the order they were posted.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleCall(method, args, callbackId);
                }
            });
        }
    }

    private class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The app's listener is asked first; otherwise openOutside decides, and false lets the
            // web view load the url itself.
            if (webClientListener != null && webClientListener.shouldOverrideUrlLoading(url)) {
                return true;
            }
            return openOutside(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new load hides a mask left from an earlier error.
            if (maskView != null) {
                maskView.setVisibility(View.GONE);
            }
            if (webClientListener != null) {
                webClientListener.onPageStarted(url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // onProgressChanged shows the bar again whenever progress is below 100.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (webClientListener != null) {
                webClientListener.onPageFinished(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (maskView != null) {
                // Tapping the now visible mask reloads the page.
                maskView.setVisibility(View.VISIBLE);
            }
            if (webClientListener != null) {
                webClientListener.onReceivedError(errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (webClientListener != null) {
                webClientListener.onReceivedSslError(handler, error);
            }
            // cancel is called after the listener in every case.
            handler.cancel();
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                // The bar shows while progress is below 100: 40 shows it at 40%, and 100 hides it.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Empty titles are ignored, so the previous title stays.
            if (titleBar != null && !TextUtils.isEmpty(title)) {
                titleBar.setWebTitle(title);
            }
        }
    }
}
