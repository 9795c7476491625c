/*
 * Hosts a cashier payment page in a WebView and turns page events into calls on a WebPayHandler
 * built by WebPayHandlerFactory. onCreate reads the URL, title, trade number and pay channel from
 * saved state, from a data Uri's query parameters or from intent extras, then builds the handler
 * and configures the WebView, which posts the first load. URL navigation is handed to the handler
 * through PayWebViewClient. Load errors, SSL errors and the page's JavaScript dialogs become
 * AlertDialogs whose buttons retry the load, pass a failure message to the handler, or answer the
 * page. The handler reports back through WebPayCallback: onPayResult returns a result to the
 * caller and launchIntent starts another activity, and both finish this one.
 */
package com.drarevel.android.pay.cashier;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.drarevel.android.pay.cashier.model.CashierPayResult;
import com.drarevel.android.pay.cashier.webpay.WebPayCallback;
import com.drarevel.android.pay.cashier.webpay.WebPayHandler;
import com.drarevel.android.pay.cashier.webpay.WebPayHandlerFactory;

import java.io.File;

/**
 * Activity to load cashier by web view.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebPayActivity extends AppCompatActivity implements WebPayCallback {

    /**
     * Assigned in onCreate and destroyed in onDestroy; every load goes through postLoadUrl.
     */
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Created once in onCreate, after tradeNum and payChannel are known; every cancel, failure and
     * URL decision goes through it.
     */
    private WebPayHandler presenter;
    private String pageTitle;
    /**
     * The initial page URL. It is saved across recreation and compared with failing URLs to choose
     * between the retry dialog and the close dialog. Later navigations never update it.
     */
    private String currentUrl;
    private String tradeNum;
    /**
     * Stays 0 when no channel is given or when the Uri value is not a number.
     */
    private int payChannel = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set only when there is no saved state and getIntent returns null. The failure is
        // reported further down, after the handler exists, because the handler is what receives
        // it.
        boolean invalidIntent = false;
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the intent, so a recreated activity reloads the same URL
        // and keeps the same channel and trade number.
        if (savedInstanceState != null) {
            currentUrl = savedInstanceState.getString("url");
            payChannel = savedInstanceState.getInt("payChannel", 0);
            pageTitle = savedInstanceState.getString("title");
            tradeNum = savedInstanceState.getString("tradeNum");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                Uri uri = intent.getData();
                // A data Uri takes priority over extras. With a Uri, payChannel arrives as text:
                // payChannel=3 gives 3, while payChannel=abc is caught and leaves 0.
                if (uri != null) {
                    currentUrl = uri.getQueryParameter("url");
                    pageTitle = uri.getQueryParameter("title");
                    tradeNum = uri.getQueryParameter("tradeNum");
                    String channelText = uri.getQueryParameter("payChannel");
                    if (!TextUtils.isEmpty(channelText)) {
                        try {
                            payChannel = Integer.valueOf(channelText);
                        } catch (NumberFormatException ignore) {
                        }
                    }
                } else {
                    currentUrl = intent.getStringExtra("url");
                    payChannel = intent.getIntExtra("payChannel", 0);
                    pageTitle = intent.getStringExtra("title");
                    tradeNum = intent.getStringExtra("tradeNum");
                }
                // Falls back to the activity's own title, or an empty string, so this path never
                // ends with a null title. Restored state keeps whatever was saved.
                if (TextUtils.isEmpty(pageTitle)) {
                    pageTitle = getTitle() != null ? getTitle().toString() : "";
                }
            } else {
                invalidIntent = true;
            }
        }

        setContentView(R.layout.cashier_activity_web_pay);

        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.top_progress);
        // The activity is passed twice: once as the host and once as the WebPayCallback that the
        // handler reports to.
        presenter = WebPayHandlerFactory.create(this, this, tradeNum, payChannel);

        // Must run after the handler is created, because it installs PayWebViewClient, which calls
        // the handler, and it queues the first load.
        this.initWebSettings();

        if (invalidIntent) {
            presenter.onFailed(getString(R.string.cashier_net_empty_tips));
        }
    }

    /**
     * Configures the WebView, installs the download, chrome and view clients, then posts the load
     * of currentUrl and sets the title; onCreate calls it once, after the views and handler exist.
     */
    private void initWebSettings() {
        WebSettings webSettings;
        Context context = webView.getContext().getApplicationContext();

        webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Web database and app cache storage are kept under the application's own database and
        // cache directories, in entries named webview.
        webSettings.setDatabasePath(context.getDatabasePath("webview").getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(context.getApplicationContext().getCacheDir().getAbsolutePath()
                + File.separator + "webview");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP subresources on HTTPS pages from API 21 on; older versions keep the
            // platform default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setHorizontalScrollBarEnabled(false);
        // Removes JavaScript bridges that some older system WebViews register, and the lines below
        // turn off file access, so loaded pages reach less of the device.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // download listener
        webView.setDownloadListener(new DownloadHandler());
        // web chrome client
        webView.setWebChromeClient(new PayWebChromeClient());
        // web view client
        webView.setWebViewClient(new PayWebViewClient());

        // A version check plus a catch-all keep a WebView without this setter from crashing
        // onCreate; a failure leaves the default behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            } catch (Throwable ignore) {
            }
        }

        // The load is posted rather than started directly, so it runs as a later message after
        // onCreate has returned.
        postLoadUrl(currentUrl);
        setTitle(pageTitle);
    }

    /**
     * Queues a load on the WebView's message queue. Null or empty URLs are ignored and exceptions
     * from loadUrl are swallowed. It serves the first page, retries, and replacing a failed page
     * with about:blank.
     */
    public void postLoadUrl(final String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        try {
                            webView.loadUrl(url);
                        } catch (Exception ignore) {
                        }
                    }
                }
            });
        }
    }

    /**
     * save some state
     *
     * @param outState save
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These are the same four keys onCreate reads back. pageTitle may by now hold a title
        // received from the page rather than the one passed in.
        outState.putString("url", currentUrl);
        outState.putInt("payChannel", payChannel);
        outState.putString("title", pageTitle);
        outState.putString("tradeNum", tradeNum);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Always reports the event as handled. When the superclass cannot navigate up, the handler
        // is told the payment was cancelled instead.
        boolean success = super.onSupportNavigateUp();
        if (!success) {
            presenter.onCancel();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the page directly. OK cancels the payment through the handler, Cancel
        // only dismisses, and the dialog cannot be dismissed by touching outside it or pressing
        // back.
        showDialog(
                null,
                getString(R.string.cashier_make_sure_cancel_pay),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().onCancel();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops any load in progress and destroys the WebView so it does not keep working after
        // the activity is gone.
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    @Override
    public void onPayResult(CashierPayResult pr) {
        // Always returns RESULT_OK; the outcome travels only in the extras that writeTo puts on
        // the Intent.
        Intent data = new Intent();
        pr.writeTo(data);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void launchIntent(Intent intent) {
        // Replaces this page with the given activity: it is started and this one finishes.
        startActivity(intent);
        finish();
    }

    /**
     * Shared builder for non-cancelable OK/Cancel dialogs. view is optional, for example the
     * prompt's EditText. A null listener, as the SSL dialog passes for Cancel, makes the button
     * only close the dialog.
     */
    public void showDialog(View view, String message, DialogInterface.OnClickListener yesClick, DialogInterface.OnClickListener noClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.cashier_alert_title);
        builder.setMessage(message);
        if (view != null) {
            builder.setView(view);
        }
        builder.setPositiveButton(android.R.string.ok, yesClick);
        builder.setNegativeButton(android.R.string.cancel, noClick);
        builder.setCancelable(false);
        builder.show();
    }

    private WebPayHandler getPresenter() {
        return presenter;
    }

    /**
     * Shown when the initial URL itself fails. Retry reposts the same URL, and Cancel reports a
     * load failure to the handler.
     */
    public void showNetError(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.cashier_alert_title);
        builder.setMessage(getString(R.string.cashier_net_error_tips));
        builder.setPositiveButton(R.string.cashier_retry, WebPayConfirmClickListener.create(this, url));
        builder.setNegativeButton(android.R.string.cancel, WebPayRetryClickListener.create(this, url));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The static helpers take the activity explicitly, so the listener classes hold no hidden
     * outer reference. dialog and which are not used.
     */
    static void retryLoad(WebPayActivity activity, String url, DialogInterface dialog, int which) {
        activity.postLoadUrl(url);
    }

    static void reportLoadFailure(WebPayActivity activity, String url, DialogInterface dialog, int which) {
        // The failure message is the failing URL followed by a fixed suffix.
        activity.presenter.onFailed(url + "加载失败");
    }

    /**
     * Shown when a main-frame page other than currentUrl fails. Its only button reports the
     * failure, so this dialog offers no retry.
     */
    public void showLoadError(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.cashier_alert_title);
        builder.setMessage(getString(R.string.cashier_net_error_tips));
        builder.setPositiveButton(android.R.string.ok, WebPayCloseClickListener.create(this, url));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Builds the same message as reportLoadFailure, but is reached from the single-button dialog
     * of showLoadError.
     */
    static void reportLoadFailureAgain(WebPayActivity activity, String url, DialogInterface dialog, int which) {
        activity.presenter.onFailed(url + "加载失败");
    }

    /**
     * Bound to the Retry button of showNetError; it keeps the activity and URL so a click can
     * repost the load.
     */
    private static class WebPayConfirmClickListener implements DialogInterface.OnClickListener {
        private WebPayActivity outerA;
        private String errorUrl;

        private WebPayConfirmClickListener(WebPayActivity outerA, String errorUrl) {
            this.outerA = outerA;
            this.errorUrl = errorUrl;
        }

        public static DialogInterface.OnClickListener create(WebPayActivity outerA, String errorUrl) {
            return new WebPayConfirmClickListener(outerA, errorUrl);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            WebPayActivity.retryLoad(outerA, errorUrl, dialog, which);
        }
    }

    /**
     * Bound to the Cancel button of showNetError; a click reports the failure through
     * reportLoadFailure and does not retry.
     */
    private static class WebPayRetryClickListener implements DialogInterface.OnClickListener {
        private WebPayActivity outerA;
        private String errorUrl;

        private WebPayRetryClickListener(WebPayActivity outerA, String errorUrl) {
            this.outerA = outerA;
            this.errorUrl = errorUrl;
        }

        public static DialogInterface.OnClickListener create(WebPayActivity outerA, String errorUrl) {
            return new WebPayRetryClickListener(outerA, errorUrl);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            WebPayActivity.reportLoadFailure(outerA, errorUrl, dialog, which);
        }
    }

    /**
     * Bound to the only button of showLoadError.
     */
    private static class WebPayCloseClickListener implements DialogInterface.OnClickListener {
        private WebPayActivity outerA;
        private String errorUrl;

        private WebPayCloseClickListener(WebPayActivity outerA, String errorUrl) {
            this.outerA = outerA;
            this.errorUrl = errorUrl;
        }

        public static DialogInterface.OnClickListener create(WebPayActivity outerA, String errorUrl) {
            return new WebPayCloseClickListener(outerA, errorUrl);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            WebPayActivity.reportLoadFailureAgain(outerA, errorUrl, dialog, which);
        }
    }

    /**
     * Hands every download to another app by firing ACTION_VIEW on the download URL; user agent,
     * MIME type and size are ignored. If no app can handle the URL, startActivity throws
     * ActivityNotFoundException.
     */
    public class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Drives the progress bar and the title from the page, and replaces the page's JavaScript
     * dialogs with native ones.
     */
    public class PayWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (progressBar != null) {
                // At 100 the bar is hidden, and only onPageStarted shows it again. Lower values
                // just update it, so the bar stays hidden until the next page starts.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Empty titles are ignored so the passed-in title stays. A page title also replaces
            // pageTitle, so it is what onSaveInstanceState keeps.
            if (!TextUtils.isEmpty(title)) {
                pageTitle = title;
                WebPayActivity.this.setTitle(title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true tells the WebView this dialog is handled here. The page waits until a
            // button calls confirm or cancel on the result: OK confirms and Cancel cancels.
            showDialog(null, message, JsResultCancelListener.create(result), JsResultDismissListener.create(result));

            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // OK confirms, so the page's confirm() returns true; Cancel cancels, so it returns
            // false.
            showDialog(null, message, JsResultConfirmListener.create(result), JsResultDismissListener.create(result));

            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            // The EditText, prefilled with the page's default value, becomes the dialog's view. OK
            // returns its current text, and Cancel cancels, which the page sees as null.
            EditText editText = new EditText(view.getContext());
            editText.setText(defaultValue);
            showDialog(editText, message, JsPromptConfirmListener.create(result, editText), JsPromptCancelListener.create(result));

            return true;
        }
    }

    /**
     * Bound to the alert's OK button; a click confirms the pending JsResult.
     */
    private static class JsResultCancelListener implements DialogInterface.OnClickListener {
        private JsResult result;

        private JsResultCancelListener(JsResult result) {
            this.result = result;
        }

        public static DialogInterface.OnClickListener create(JsResult result) {
            return new JsResultCancelListener(result);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            result.confirm();
        }
    }

    /**
     * Bound to the confirm dialog's OK button; a click confirms the JsResult.
     */
    private static class JsResultConfirmListener implements DialogInterface.OnClickListener {
        private JsResult result;

        private JsResultConfirmListener(JsResult result) {
            this.result = result;
        }

        public static DialogInterface.OnClickListener create(JsResult result) {
            return new JsResultConfirmListener(result);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            result.confirm();
        }
    }

    /**
     * Cancel listener shared by alerts and confirms; a click cancels the JsResult.
     */
    private static class JsResultDismissListener implements DialogInterface.OnClickListener {
        private JsResult result;

        private JsResultDismissListener(JsResult result) {
            this.result = result;
        }

        public static DialogInterface.OnClickListener create(JsResult result) {
            return new JsResultDismissListener(result);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            result.cancel();
        }
    }

    /**
     * Reads the EditText only when clicked, so it returns whatever the user typed last.
     */
    private static class JsPromptConfirmListener implements DialogInterface.OnClickListener {
        private JsPromptResult result;
        private EditText editText;

        private JsPromptConfirmListener(JsPromptResult result, EditText editText) {
            this.result = result;
            this.editText = editText;
        }

        public static DialogInterface.OnClickListener create(JsPromptResult result, EditText editText) {
            return new JsPromptConfirmListener(result, editText);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            result.confirm(editText.getText().toString());
        }
    }

    /**
     * Cancel listener for prompts; a click cancels the JsPromptResult.
     */
    private static class JsPromptCancelListener implements DialogInterface.OnClickListener {
        private JsPromptResult result;

        private JsPromptCancelListener(JsPromptResult result) {
            this.result = result;
        }

        public static DialogInterface.OnClickListener create(JsPromptResult result) {
            return new JsPromptCancelListener(result);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            result.cancel();
        }
    }

    /**
     * Bound to the OK button of the SSL error dialog; it passes the click and the error to the
     * owning PayWebViewClient.
     */
    private static class SslErrorClickListener implements DialogInterface.OnClickListener {
        private PayWebViewClient payWebClient;
        private SslError sslError;

        private SslErrorClickListener(PayWebViewClient payWebClient, SslError sslError) {
            this.payWebClient = payWebClient;
            this.sslError = sslError;
        }

        public static DialogInterface.OnClickListener create(PayWebViewClient payWebClient, SslError sslError) {
            return new SslErrorClickListener(payWebClient, sslError);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            payWebClient.handleSslDialog(sslError, dialog, which);
        }
    }

    /**
     * Hands navigation decisions to the handler and turns main-frame load errors and SSL errors
     * into dialogs.
     */
    public class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The handler decides: true stops the WebView from loading the URL, false lets it load
            // normally.
            return presenter.handleUrl(url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // Shows the bar again at every page start, since onProgressChanged hides it at 100.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Acts only below API 23. From M on, the WebResourceRequest overload below handles
            // errors, so each failure leads to one dialog.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (currentUrl.equals(failingUrl)) {
                    showNetError(failingUrl);
                } else {
                    showLoadError(failingUrl);
                }
                // Replaces the WebView's error page with a blank page while the dialog is shown;
                // Retry later reposts the failing URL.
                postLoadUrl("about:blank");
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            // Subresource failures, such as a missing image, are ignored; only the main document
            // leads to a dialog.
            if (request.isForMainFrame()) {
                String url = request.getUrl().toString();
                if (currentUrl.equals(url)) {
                    showNetError(url);
                } else {
                    showLoadError(url);
                }
                postLoadUrl("about:blank");
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // The base implementation cancels the handler, so the page never proceeds past the
            // certificate error. A blank page is then loaded, and OK reports the failure while
            // Cancel only closes the dialog and leaves the blank page.
            super.onReceivedSslError(webView, handler, error);
            postLoadUrl("about:blank");
            showDialog(null, getString(R.string.cashier_ssl_error_tips), SslErrorClickListener.create(this, error), null);
        }

        /**
         * Dismisses the dialog, then reports the error's URL, followed by a fixed suffix, to the
         * handler as a failure.
         */
        void handleSslDialog(SslError error, DialogInterface dialog, int which) {
            dialog.dismiss();
            getPresenter().onFailed(error.getUrl() + "证书错误");
        }
    }
}
