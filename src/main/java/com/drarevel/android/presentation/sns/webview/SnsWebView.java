/*
 * A WebView subclass that turns on JavaScript, database, DOM storage and geolocation, installs its
 * own WebViewClient and WebChromeClient dispatchers, and forwards each callback to lists of
 * registered listeners. Page events go to pageListeners and browser-chrome events go to
 * chromeListeners. For boolean callbacks, the first listener that returns true ends the loop and
 * the dispatcher returns true; otherwise it returns false. Listeners are put at the front of their
 * list, so the newest runs first, and the DialogChromeListener added during construction answers
 * JavaScript alert, confirm and prompt with native dialogs. loadUrl passes non-APK URLs through
 * UrlDecorator before loading, and invalidate reports a fully loaded page to an optional
 * ContentDisplayListener.
 */
package com.drarevel.android.presentation.sns.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SnsWebView extends WebView {
    /**
     * Shared by all instances. Every outer-class method passes it to PatchProxy.isSupport, and
     * when that returns true the call goes to PatchProxy.accessDispatch and the method's own body
     * is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Page listeners in dispatch order, where index 0 is the listener most recently added through
     * addPageListener. The list is created in initListeners, so it stays null until the
     * constructor has run initView.
     */
    private List<SnsWebViewClient> pageListeners;
    /**
     * Chrome listeners, with the same front-insertion order. The list starts with the
     * DialogChromeListener from initListeners, which moves back one place each time
     * addChromeListener is called.
     */
    private List<CustomWebChromeClient> chromeListeners;
    /**
     * Built in initView from the constructor's Context and read only by loadUrl.
     */
    private UrlDecorator urlRewriter;
    /**
     * Optional; while it is null, invalidate reports nothing.
     */
    private ContentDisplayListener contentDisplayListener;

    /**
     * Called from invalidate once the page has non-zero content height and progress has reached
     * 100.
     */
    public interface ContentDisplayListener {
        void onContentDisplayed(WebView webView);
    }

    /**
     * WebViewClient installed by initView. It reads the outer pageListeners each time a callback
     * fires, so listeners added after construction are still reached, in list order.
     */
    public class PageEventDispatcher extends WebViewClient {
        public ChangeQuickRedirect patchRedirect;

        public PageEventDispatcher() {
            if (PatchProxy.isSupport(new Object[]{SnsWebView.this}, this, patchRedirect, false, "97d40bc135ea879a2d09e2dc98d1289b", 6917529027641081856L, new Class[]{SnsWebView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SnsWebView.this}, this, patchRedirect, false, "97d40bc135ea879a2d09e2dc98d1289b", new Class[]{SnsWebView.class}, Void.TYPE);
            }
        }

        /**
         * The result of super is ignored, so the answer depends only on the listeners. The first
         * listener that returns true stops the loop, and later listeners never see that URL.
         * Example: with listeners [A, B], where A returns false and B returns true, the method
         * returns true and WebView does not load the URL. If there are no listeners, or all return
         * false, it returns false and WebView loads the URL itself.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (PatchProxy.isSupport(new Object[]{view, url}, this, patchRedirect, false, "b0dcd87915c59765265336fe7850bab0", 4611686018427387904L, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, patchRedirect, false, "b0dcd87915c59765265336fe7850bab0", new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue();
            }
            super.shouldOverrideUrlLoading(view, url);
            Iterator it = SnsWebView.this.pageListeners.iterator();
            while (it.hasNext()) {
                if (((SnsWebViewClient) it.next()).shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * super runs before the listeners, and every listener is called whatever the others do.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (PatchProxy.isSupport(new Object[]{view, url, favicon}, this, patchRedirect, false, "806f1a1c8e58b97f43a1ab35a6357e32", 4611686018427387904L, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, url, favicon}, this, patchRedirect, false, "806f1a1c8e58b97f43a1ab35a6357e32", new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE);
                return;
            }
            super.onPageStarted(view, url, favicon);
            for (SnsWebViewClient dc : SnsWebView.this.pageListeners) {
                dc.onPageStarted(view, url, favicon);
            }
        }

        /**
         * Same order as onPageStarted: super first, then each listener from newest to oldest.
         */
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.isSupport(new Object[]{view, url}, this, patchRedirect, false, "51ebb776d31e94d51095312b23bc9423", 4611686018427387904L, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, url}, this, patchRedirect, false, "51ebb776d31e94d51095312b23bc9423", new Class[]{WebView.class, String.class}, Void.TYPE);
                return;
            }
            super.onPageFinished(view, url);
            for (SnsWebViewClient dc : SnsWebView.this.pageListeners) {
                dc.onPageFinished(view, url);
            }
        }

        /**
         * Uses the older four-argument error callback, and every listener receives each error.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, patchRedirect, false, "26d61a53ce1e23d8de2ef2fd5956c534", 4611686018427387904L, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, patchRedirect, false, "26d61a53ce1e23d8de2ef2fd5956c534", new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE);
                return;
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
            for (SnsWebViewClient dc : SnsWebView.this.pageListeners) {
                dc.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        /**
         * super runs first. The default WebViewClient implementation cancels the handler, so that
         * happens before any listener receives it.
         */
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (PatchProxy.isSupport(new Object[]{view, handler, error}, this, patchRedirect, false, "819dd5fa32425cf09e347adcd749c00e", 4611686018427387904L, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, handler, error}, this, patchRedirect, false, "819dd5fa32425cf09e347adcd749c00e", new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE);
                return;
            }
            super.onReceivedSslError(view, handler, error);
            for (SnsWebViewClient dc : SnsWebView.this.pageListeners) {
                dc.onReceivedSslError(view, handler, error);
            }
        }
    }

    /**
     * Returns the live list, not a copy. Adding or removing through it changes dispatch at once
     * and bypasses the front insertion that addChromeListener applies.
     */
    public static List getChromeListeners(SnsWebView webView) {
        return webView.chromeListeners;
    }

    /**
     * Live page-listener list, with the same effect as getChromeListeners.
     */
    public static List getPageListeners(SnsWebView webView) {
        return webView.pageListeners;
    }

    /**
     * initView runs only when PatchProxy does not take the call. Otherwise the settings,
     * dispatchers and listener lists are left to the dispatched code.
     */
    public SnsWebView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "9843890d1a79edfde59daf02fdf93a3c", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "9843890d1a79edfde59daf02fdf93a3c", new Class[]{Context.class}, Void.TYPE);
        } else {
            initView(context);
        }
    }

    /**
     * The dispatchers are installed before the lists exist. This works because they read the lists
     * only when a callback fires. initListeners must run before any addChromeListener or
     * addPageListener call, or that call hits a null list.
     */
    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "a8587b6e2531d1642ad7ded89fe29324", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "a8587b6e2531d1642ad7ded89fe29324", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setGeolocationEnabled(true);
        // Goes through this class's setWebChromeClient override, which only forwards to WebView.
        setWebChromeClient(new ChromeEventDispatcher());
        setWebViewClient(new PageEventDispatcher());
        // Needs the Context, which is why it is created here and not at field declaration.
        this.urlRewriter = new UrlDecorator(context);
        initListeners();
    }

    /**
     * Both lists are created fresh, so running this again would drop every registered listener.
     */
    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "29d4e540f31051385f3c7a8ac85080b2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "29d4e540f31051385f3c7a8ac85080b2", new Class[0], Void.TYPE);
            return;
        }
        this.chromeListeners = new ArrayList();
        this.pageListeners = new ArrayList();
        // Added first, so every later addChromeListener call puts its listener ahead of this one.
        // A later listener that returns true from onJsAlert, onJsConfirm or onJsPrompt stops these
        // dialogs from appearing.
        addChromeListener(new DialogChromeListener());
    }

    private boolean isNotApkUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, "030e741cf96939a7e8c21e764b4d343f", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, "030e741cf96939a7e8c21e764b4d343f", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        String lastSegment = Uri.parse(url).getLastPathSegment();
        if (lastSegment == null || !lastSegment.toLowerCase().endsWith(".apk")) {
            return true;
        }
        return false;
    }

    /**
     * APK links are loaded unchanged, and every other URL goes through
     * urlRewriter.appendCommonParams first. Only this one-argument overload is overridden here.
     */
    public void loadUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, "90fe227cf63a58364941ee5f76f5543a", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, "90fe227cf63a58364941ee5f76f5543a", new Class[]{String.class}, Void.TYPE);
        } else {
            // urlRewriter is set in initView, so calling this before the constructor finishes
            // would find it null.
            super.loadUrl(isNotApkUrl(url) ? this.urlRewriter.appendCommonParams(url) : url);
        }
    }

    /**
     * Replacing the client through this method detaches ChromeEventDispatcher. chromeListeners,
     * including the dialog listener, then stop receiving events, so add listeners with
     * addChromeListener instead.
     */
    @Deprecated
    public void setWebChromeClient(WebChromeClient client) {
        if (PatchProxy.isSupport(new Object[]{client}, this, patchRedirect, false, "1f8807e69f56e4182e0bb3a12799f783", 4611686018427387904L, new Class[]{WebChromeClient.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{client}, this, patchRedirect, false, "1f8807e69f56e4182e0bb3a12799f783", new Class[]{WebChromeClient.class}, Void.TYPE);
            return;
        }
        super.setWebChromeClient(client);
    }

    /**
     * Replacing the client here detaches PageEventDispatcher, and pageListeners stop receiving
     * page events.
     */
    @Deprecated
    public void setWebViewClient(WebViewClient client) {
        if (PatchProxy.isSupport(new Object[]{client}, this, patchRedirect, false, "ef30edd6aee7ad62f43b669b47caa333", 4611686018427387904L, new Class[]{WebViewClient.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{client}, this, patchRedirect, false, "ef30edd6aee7ad62f43b669b47caa333", new Class[]{WebViewClient.class}, Void.TYPE);
            return;
        }
        super.setWebViewClient(client);
    }

    /**
     * Insertion at index 0 makes the newest listener run first. Duplicates are not checked, so
     * adding the same instance twice makes it receive each event twice. Example: after
     * addChromeListener(X) the list is [X, DialogChromeListener].
     */
    public void addChromeListener(CustomWebChromeClient listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "64fbf82a604d8307cf6e14010c2fbe98", 4611686018427387904L, new Class[]{CustomWebChromeClient.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "64fbf82a604d8307cf6e14010c2fbe98", new Class[]{CustomWebChromeClient.class}, Void.TYPE);
        } else {
            this.chromeListeners.add(0, listener);
        }
    }

    /**
     * Same front insertion as addChromeListener, with no duplicate check. The newest listener gets
     * the first chance to claim a URL in shouldOverrideUrlLoading.
     */
    public void addPageListener(SnsWebViewClient listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "52c2cbe7c4604124484475555f3c4037", 4611686018427387904L, new Class[]{SnsWebViewClient.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "52c2cbe7c4604124484475555f3c4037", new Class[]{SnsWebViewClient.class}, Void.TYPE);
        } else {
            this.pageListeners.add(0, listener);
        }
    }

    /**
     * super runs first, then the check. Nothing records that the report was already sent, so every
     * invalidate after a full load calls the listener again, and it must tolerate repeats.
     * Example: progress 80 gives no call; progress 100 with content height 0 gives no call;
     * progress 100 with height 1200 gives a call.
     */
    public void invalidate() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b21aa9cfc1de792f48361e894c9cd8e6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b21aa9cfc1de792f48361e894c9cd8e6", new Class[0], Void.TYPE);
            return;
        }
        super.invalidate();
        if (this.contentDisplayListener != null && getContentHeight() > 0 && getProgress() == 100) {
            this.contentDisplayListener.onContentDisplayed(this);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the report off.
     */
    public void setOnContentDisplayListener(ContentDisplayListener listener) {
        this.contentDisplayListener = listener;
    }

    /**
     * WebChromeClient installed by initView. It walks the outer chromeListeners on each callback,
     * newest listener first.
     */
    public class ChromeEventDispatcher extends WebChromeClient {
        public ChangeQuickRedirect patchRedirect;

        public ChromeEventDispatcher() {
            if (PatchProxy.isSupport(new Object[]{SnsWebView.this}, this, patchRedirect, false, "9db1ee7690f704359781cda75c4806d3", 6917529027641081856L, new Class[]{SnsWebView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SnsWebView.this}, this, patchRedirect, false, "9db1ee7690f704359781cda75c4806d3", new Class[]{SnsWebView.class}, Void.TYPE);
            }
        }

        /**
         * Unlike most callbacks here, super is not called. Every listener receives each progress
         * value.
         */
        public void onProgressChanged(WebView view, int newProgress) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(newProgress)}, this, patchRedirect, false, "75c2f256a74c34aeb47d3313741c620c", 4611686018427387904L, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(newProgress)}, this, patchRedirect, false, "75c2f256a74c34aeb47d3313741c620c", new Class[]{WebView.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            for (CustomWebChromeClient dc : SnsWebView.this.chromeListeners) {
                dc.onProgressChanged(view, newProgress);
            }
        }

        /**
         * super first, then every listener receives the title.
         */
        public void onReceivedTitle(WebView view, String title) {
            if (PatchProxy.isSupport(new Object[]{view, title}, this, patchRedirect, false, "0cf0f2afe85d95ead3bd6798b0827187", 4611686018427387904L, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, title}, this, patchRedirect, false, "0cf0f2afe85d95ead3bd6798b0827187", new Class[]{WebView.class, String.class}, Void.TYPE);
                return;
            }
            super.onReceivedTitle(view, title);
            for (CustomWebChromeClient dc : SnsWebView.this.chromeListeners) {
                dc.onReceivedTitle(view, title);
            }
        }

        /**
         * A true result tells WebView the alert is handled and the claiming listener owns the
         * JsResult. False leaves WebView to its default handling. DialogChromeListener returns
         * true, so false comes back only if it is removed through the live list or its method is
         * patched.
         */
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (PatchProxy.isSupport(new Object[]{view, url, message, result}, this, patchRedirect, false, "362022919c284e17ffaa86dd233a97c1", 4611686018427387904L, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url, message, result}, this, patchRedirect, false, "362022919c284e17ffaa86dd233a97c1", new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE)).booleanValue();
            }
            Iterator it = SnsWebView.this.chromeListeners.iterator();
            while (it.hasNext()) {
                if (((CustomWebChromeClient) it.next()).onJsAlert(view, url, message, result)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Same first-true-wins loop as onJsAlert, applied to confirm dialogs.
         */
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (PatchProxy.isSupport(new Object[]{view, url, message, result}, this, patchRedirect, false, "7b6cbf58a1c71d1c7e49349732ec1ac3", 4611686018427387904L, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url, message, result}, this, patchRedirect, false, "7b6cbf58a1c71d1c7e49349732ec1ac3", new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE)).booleanValue();
            }
            Iterator it = SnsWebView.this.chromeListeners.iterator();
            while (it.hasNext()) {
                if (((CustomWebChromeClient) it.next()).onJsConfirm(view, url, message, result)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Same first-true-wins loop for prompts. The listener that returns true must finish the
         * JsPromptResult.
         */
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (PatchProxy.isSupport(new Object[]{view, url, message, defaultValue, result}, this, patchRedirect, false, "c6daceea77189e020aa817ae59f160ad", 4611686018427387904L, new Class[]{WebView.class, String.class, String.class, String.class, JsPromptResult.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url, message, defaultValue, result}, this, patchRedirect, false, "c6daceea77189e020aa817ae59f160ad", new Class[]{WebView.class, String.class, String.class, String.class, JsPromptResult.class}, Boolean.TYPE)).booleanValue();
            }
            Iterator it = SnsWebView.this.chromeListeners.iterator();
            while (it.hasNext()) {
                if (((CustomWebChromeClient) it.next()).onJsPrompt(view, url, message, defaultValue, result)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * super first, then every listener receives the same view and callback.
         */
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (PatchProxy.isSupport(new Object[]{view, callback}, this, patchRedirect, false, "e2d236e30078b963ac4351bfed9f679c", 4611686018427387904L, new Class[]{View.class, CustomViewCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, callback}, this, patchRedirect, false, "e2d236e30078b963ac4351bfed9f679c", new Class[]{View.class, CustomViewCallback.class}, Void.TYPE);
                return;
            }
            super.onShowCustomView(view, callback);
            for (CustomWebChromeClient dc : SnsWebView.this.chromeListeners) {
                dc.onShowCustomView(view, callback);
            }
        }

        /**
         * super first, then every listener is told that the custom view is hidden.
         */
        public void onHideCustomView() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "48a790c03f6c1c5035e17634c74f15e1", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "48a790c03f6c1c5035e17634c74f15e1", new Class[0], Void.TYPE);
                return;
            }
            super.onHideCustomView();
            for (CustomWebChromeClient dc : SnsWebView.this.chromeListeners) {
                dc.onHideCustomView();
            }
        }

        /**
         * The first listener that returns true consumes the message. If none does, false leaves it
         * to WebView's default console handling.
         */
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (PatchProxy.isSupport(new Object[]{consoleMessage}, this, patchRedirect, false, "912b3b4ce58310a3c80f55c47ccfa060", 4611686018427387904L, new Class[]{ConsoleMessage.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{consoleMessage}, this, patchRedirect, false, "912b3b4ce58310a3c80f55c47ccfa060", new Class[]{ConsoleMessage.class}, Boolean.TYPE)).booleanValue();
            }
            Iterator it = SnsWebView.this.chromeListeners.iterator();
            while (it.hasNext()) {
                if (((CustomWebChromeClient) it.next()).onConsoleMessage(consoleMessage)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Answers JavaScript dialogs with AlertDialogs built on the WebView's Context. Each method
     * here returns true, so the JsResult belongs to this listener, and one of its buttons must
     * finish it.
     */
    public class DialogChromeListener extends CustomWebChromeClient {
        public ChangeQuickRedirect patchRedirect;

        public DialogChromeListener() {
            if (PatchProxy.isSupport(new Object[]{SnsWebView.this}, this, patchRedirect, false, "60dae22c31e308061f724932929c932e", 6917529027641081856L, new Class[]{SnsWebView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SnsWebView.this}, this, patchRedirect, false, "60dae22c31e308061f724932929c932e", new Class[]{SnsWebView.class}, Void.TYPE);
            }
        }

        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            if (PatchProxy.isSupport(new Object[]{view, url, message, result}, this, patchRedirect, false, "863b61a2279fdf97e048315784b79c8e", 4611686018427387904L, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url, message, result}, this, patchRedirect, false, "863b61a2279fdf97e048315784b79c8e", new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE)).booleanValue();
            }
            // The only button confirms the result. Confirming releases the page script that is
            // waiting on alert().
            AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
            dialog.setTitle("提示");
            dialog.setMessage(message);
            dialog.setPositiveButton(17039370, new DialogInterface.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                public void onClick(DialogInterface dialogInterface, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "975df4832cc0b8087ce526cadcbf1d7c", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "975df4832cc0b8087ce526cadcbf1d7c", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    result.confirm();
                }
            });
            // Without this, the back key or a touch outside would close the dialog without calling
            // confirm, and the page's alert() would keep waiting.
            dialog.setCancelable(false);
            dialog.create();
            // Any exception from show is dropped, and true is still returned, so WebView shows no
            // dialog of its own for this alert.
            try {
                dialog.show();
            } catch (Exception e) {
            }
            return true;
        }

        /**
         * The positive button confirms, so the script's confirm() returns true. The neutral button
         * cancels, so it returns false. Closing without a button is blocked below.
         */
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            if (PatchProxy.isSupport(new Object[]{view, url, message, result}, this, patchRedirect, false, "2d26c7a2064a96f6ec3e1eb5bab87af1", 4611686018427387904L, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url, message, result}, this, patchRedirect, false, "2d26c7a2064a96f6ec3e1eb5bab87af1", new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE)).booleanValue();
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
            dialog.setTitle("提示");
            dialog.setMessage(message);
            dialog.setPositiveButton(17039370, new DialogInterface.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                public void onClick(DialogInterface dialogInterface, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "810cb7b68b993fdd023e90a43525b8da", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "810cb7b68b993fdd023e90a43525b8da", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    result.confirm();
                }
            });
            // The neutral slot carries the cancel action. A dismissal that bypassed both buttons
            // would leave the JsResult unfinished, which is why setCancelable(false) follows.
            dialog.setNeutralButton(17039360, new DialogInterface.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                public void onClick(DialogInterface dialogInterface, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "816c3357b720705d7f68dbbc2574e483", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "816c3357b720705d7f68dbbc2574e483", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    result.cancel();
                }
            });
            dialog.setCancelable(false);
            dialog.create();
            // An exception from show is swallowed, and true is still returned.
            try {
                dialog.show();
            } catch (Exception e) {
            }
            return true;
        }

        /**
         * The text field starts with defaultValue. The positive button passes the field's current
         * text to confirm. Example: with default "abc", if the user appends "d", the script's
         * prompt() receives "abcd". The neutral button cancels, and prompt() then returns null.
         */
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            if (PatchProxy.isSupport(new Object[]{view, url, message, defaultValue, result}, this, patchRedirect, false, "e6370b0eab749757dcdd2064c2962831", 4611686018427387904L, new Class[]{WebView.class, String.class, String.class, String.class, JsPromptResult.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url, message, defaultValue, result}, this, patchRedirect, false, "e6370b0eab749757dcdd2064c2962831", new Class[]{WebView.class, String.class, String.class, String.class, JsPromptResult.class}, Boolean.TYPE)).booleanValue();
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
            dialog.setTitle("提示");
            dialog.setMessage(message);
            // Declared final so the positive button's listener can read its text when pressed.
            final EditText input = new EditText(view.getContext());
            input.setText(defaultValue);
            dialog.setView(input);
            dialog.setPositiveButton(17039370, new DialogInterface.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                public void onClick(DialogInterface dialogInterface, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "e5c839226e03f12a0ba256bccefad9f4", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "e5c839226e03f12a0ba256bccefad9f4", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    result.confirm(input.getText().toString());
                }
            });
            dialog.setNeutralButton(17039360, new DialogInterface.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                public void onClick(DialogInterface dialogInterface, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "f519bd4fd518f29b9ae8048109d4298f", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "f519bd4fd518f29b9ae8048109d4298f", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    result.cancel();
                }
            });
            // Keeps the two buttons as the only way out, so the prompt result is always confirmed
            // or cancelled once the dialog is shown.
            dialog.setCancelable(false);
            dialog.create();
            try {
                dialog.show();
            } catch (Exception e) {
            }
            return true;
        }
    }
}
