/*
 * Owns one SnsWebView and its JavaScript bridge, builds both in the constructor, and offers
 * loadHtml plus resume, pause and destroy for the hosting fragment to call from its lifecycle.
 * Because it implements Action1<String>, an instance can be passed straight to an Rx subscribe,
 * and each emitted string is then loaded as the page. In debug environments, page console messages
 * are also written to the Android log.
 */
package com.drarevel.android.presentation.sns;

import android.app.Activity;
import android.util.Log;
import android.webkit.ConsoleMessage;

import com.drarevel.android.presentation.sns.webview.CustomWebChromeClient;
import com.drarevel.android.presentation.sns.webview.SnsWebView;
import com.drarevel.android.presentation.sns.webview.WebViewClientHelper;
import com.drarevel.android.presentation.sns.webview.bridge.WebBridge;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.environment.IEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SnsWebController implements rx.functions.Action1<String>{


    public static ChangeQuickRedirect patchRedirect;
    private SnsWebView webView;
    /**
     * Built around the WebView in initWebView and exposed to page scripts. It is also told to
     * release audio focus on both pause and destroy.
     */
    private WebBridge jsBridge;


      private IEnvironment environment;


    @Override
    public void call(String s) {
        loadHtml(s);
    }

    /**
     * environment must be assigned before initWebView, because initWebView reads
     * environment.isDebug(); swapping the two lines would throw NullPointerException.
     */
    public SnsWebController(Activity  ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, this, patchRedirect, false, "109516ba3370f1978973c4fa4c3b5e0e", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ctx}, this, patchRedirect, false, "109516ba3370f1978973c4fa4c3b5e0e", new Class[]{Activity.class}, Void.TYPE);
        } else {
            environment = (IEnvironment) ServiceProviderLoader.getProvider(ctx.getApplicationContext(), IEnvironment.class);
            initWebView(ctx);
        }
    }


    private void initWebView(Activity  ctx) {
        if(PatchProxy.isSupport(new Object[]{ctx}, this,  patchRedirect, false, "bfff12d0a262742303892e05ea453a38", 4611686018427387904L,new Class[]{Activity.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{ctx}, this,  patchRedirect, false, "bfff12d0a262742303892e05ea453a38",new Class[]{Activity.class},void.class);
        }else {
            webView = new SnsWebView(ctx);
            // The bridge receives the WebView created on the previous line. The assignment after
            // it replaces the field with whatever installWebViewClient returns, and later calls
            // use that instance.
            jsBridge = new WebBridge(ctx, webView);
            // Allows the WebView to load file-scheme resources.
            webView.getSettings().setAllowFileAccess(true);
            webView = WebViewClientHelper.installWebViewClient(ctx, webView);
            if (environment.isDebug()) {
                webView.addChromeListener(new CustomWebChromeClient() {

                    public ChangeQuickRedirect patchRedirect;

                    // Returning true marks each console message as handled, so the WebView does
                    // not also apply its default reporting.
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        if (PatchProxy.isSupport(new Object[]{consoleMessage}, this, patchRedirect, false, "18611fc8ee20a2702367a84235815d0e", 4611686018427387904L, new Class[]{ConsoleMessage.class}, Boolean.TYPE)) {
                            return (boolean) PatchProxy.accessDispatch(new Object[]{consoleMessage}, this, patchRedirect, false, "18611fc8ee20a2702367a84235815d0e", new Class[]{ConsoleMessage.class}, boolean.class);
                        } else {
                            Log.d("MyApplication", consoleMessage.message() + " -- From line "
                                    + consoleMessage.lineNumber() + " of "
                                    + consoleMessage.sourceId());
                            return true;
                        }
                    }
                });
            }
            // Page scripts reach the bridge's exposed methods under the global name myugcbridge.
            // It is registered after the client setup, so it attaches to the final webView
            // instance.
            webView.addJavascriptInterface(jsBridge, "myugcbridge");
        }
    }

    /**
     * A null MIME type lets the WebView treat the data as text/html. The same base URL also serves
     * as the history URL, so relative links in the HTML resolve against it.
     */
    public void loadHtml(String html) {
        if (PatchProxy.isSupport(new Object[]{html}, this, patchRedirect, false, "2ab946c77a73b838fb669c8cb0c6bbd5", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{html}, this, patchRedirect, false, "2ab946c77a73b838fb669c8cb0c6bbd5", new Class[]{String.class}, Void.TYPE);
        } else {
            webView.loadDataWithBaseURL("http://m.filmsite.example", html, null, "UTF-8", "http://m.filmsite.example");
        }
    }

    public SnsWebView getWebView() {
        return this.webView;
    }

    public void resume() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "f1a794819a831d11b9b18ca2d76e6749", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "f1a794819a831d11b9b18ca2d76e6749", new Class[]{}, Void.TYPE);
        } else {
            webView.onResume();
        }
    }

    /**
     * Besides pausing the WebView, this releases audio focus through the bridge, so a hidden page
     * does not keep holding it.
     */
    public void pause() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "d32fd2c3c4f6eab98fd01c2889b72a29", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "d32fd2c3c4f6eab98fd01c2889b72a29", new Class[]{}, Void.TYPE);
        } else {
            webView.onPause();
            jsBridge.releaseAudioFocus();
        }
    }

    /**
     * removeAllViews detaches child views before the WebView is destroyed. Afterwards, loadHtml,
     * resume and getWebView's result must not be used again.
     */
    public void destroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "220d7510e481ebadc4f97b958ca8b083", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "220d7510e481ebadc4f97b958ca8b083", new Class[]{}, Void.TYPE);
        } else {
            webView.removeAllViews();
            webView.destroy();
            jsBridge.releaseAudioFocus();
        }
    }
}
