/*
 * Hosts a WebView that shows a page given by URL and passes browser events to the host activity.
 * The URL and title arrive as fragment arguments in onCreate, and the page loads in
 * onActivityCreated once onViewCreated has found the views. Three inner objects handle the
 * WebView's events: the chrome client reports progress and titles and takes file pickers, the
 * WebViewClient routes URLs by scheme, and the download listener hands downloads to other apps.
 * When each page finishes, a network call keyed by the URL's last path segment decides whether the
 * host shows a share action. Uploads that started in the web page finish in onActivityResult.
 */
package com.drarevel.android.adx.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.drarevel.android.adx.R;
import com.drarevel.android.adx.bean.ThirdPartyResponse;
import com.drarevel.android.adx.net.RetrofitServiceFactory;
import com.drarevel.android.adx.net.ServiceApi;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import rx.Subscription;

public class ThirdPartyWebFragment extends Fragment {
    /**
     * PatchProxy reads this field at the top of every static or instance method here; the inner
     * classes and anonymous objects each declare their own instance field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the schemes the WebView keeps loading itself; the static initializer fills it once for
     * the class, and handleUri reads it.
     */
    private static List<String> httpSchemes;
    protected WebView webView;
    protected ProgressBar progressBar;
    protected String url;
    protected String title;
    /**
     * Holds the schemes whose links leave the WebView as a VIEW intent and are never loaded in the
     * page; the no-argument constructor fills it for each instance.
     */
    private List<String> externalSchemes;
    /**
     * Created in onCreate and holds the page's pending upload callback until onActivityResult
     * delivers or cancels it, so it must exist before any chooser opens.
     */
    private FileChooser fileChooserHandler;
    /**
     * Non-null only while attached to an activity that implements WebFragmentCallback; every use
     * below checks it for null, so a host without the interface still gets a working page with no
     * toolbar updates.
     */
    private WebFragmentCallback listener;
    /**
     * The last share response from requestResponse; it is stored even when no listener is
     * attached.
     */
    private ThirdPartyResponse response;
    protected ServiceApi serviceApi;
    private Subscription subscription;
    /**
     * Last path segment of the argument URL, used as the key for the share request in
     * requestResponse.
     */
    private String pageName;

    /**
     * Packs url and title under the "url" and "title" keys that onCreate reads back; use this
     * factory so the arguments survive when the fragment is recreated.
     */
    public static ThirdPartyWebFragment newInstance(String url, String title) {
        // If PatchProxy reports a patch for this method, the call goes to accessDispatch and its
        // result is returned instead of running the body below; the same guard opens every method
        // in this file.
        if (PatchProxy.isSupport(new Object[]{url, title}, null, changeQuickRedirect, true, "727ca90e0092a7f39db53c9e505f2b1b", 4611686018427387904L, new Class[]{String.class, String.class}, ThirdPartyWebFragment.class)) {
            return (ThirdPartyWebFragment) PatchProxy.accessDispatch(new Object[]{url, title}, null, changeQuickRedirect, true, "727ca90e0092a7f39db53c9e505f2b1b", new Class[]{String.class, String.class}, ThirdPartyWebFragment.class);
        }
        ThirdPartyWebFragment fragment = new ThirdPartyWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    static {
        // Under a static patch, the dispatch call replaces the assignment, and httpSchemes stays
        // unset.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7829df1be0ff95b6fe22f072b24fa2ee", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7829df1be0ff95b6fe22f072b24fa2ee", new Class[0], Void.TYPE);
        } else {
            httpSchemes = Arrays.asList("http", "https");
        }
    }

    public ThirdPartyWebFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f0382a7b5e7f207f2a7f42b420b2075", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f0382a7b5e7f207f2a7f42b420b2075", new Class[0], Void.TYPE);
            return;
        }
        // A link whose scheme is in this list goes straight to startIntentSafely in handleUri, so
        // adding a scheme here takes it out of the WebView. The match is an exact string
        // comparison against Uri.getScheme.
        this.externalSchemes = Arrays.asList("tel", "geo", "mailto", "imeituan", "meituanpayment", "weixin", "mqqapi", "alipay", "alipays",
                "mttower", "wtloginmqq", "qqmap", "bizmeituan", "baidumap", "iosamap", "comgooglemaps", "meituanmovie");
    }

    /**
     * Reads the arguments and creates the service API before any view exists, so pageName and
     * serviceApi are ready when the first page finishes loading.
     */
    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3f6d2dcc4a3326fbfd1872a1f20c5034", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3f6d2dcc4a3326fbfd1872a1f20c5034", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The chooser takes this fragment so it can start pickers and receive their results
        // through onActivityResult below.
        this.fileChooserHandler = new FileChooser(this);
        if (getArguments() != null) {
            this.url = getArguments().getString("url");
            this.title = getArguments().getString("title");
            int startindex = this.url.lastIndexOf("/") + 1;
            this.pageName = this.url.substring(startindex, this.url.length());
        }
        // A new Retrofit service is built for each fragment instance; requestResponse is its only
        // user here.
        this.serviceApi = new RetrofitServiceFactory().createService(ServiceApi.class);
    }

    /**
     * Any context that does not implement the callback leaves listener null, and the fragment then
     * runs without reporting to its host.
     */
    @Override // android.support.v4.app.Fragment
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "665ae55b0db59488043ce496e3e6d402", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "665ae55b0db59488043ce496e3e6d402", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
        if (context instanceof WebFragmentCallback) {
            this.listener = (WebFragmentCallback) context;
        }
    }

    /**
     * Clears the listener so late WebView callbacks after detach do not reach a finished activity.
     */
    @Override // android.support.v4.app.Fragment
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08a2136d92b43d06157fe257d8f7f54f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "08a2136d92b43d06157fe257d8f7f54f", new Class[0], Void.TYPE);
            return;
        }
        super.onDetach();
        this.listener = null;
    }

    /**
     * Inflates a layout that must contain a ProgressBar with id pbGuideWeb and a WebView with id
     * scroll, since onViewCreated looks up both.
     */
    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "878aa22616163732683db153be28fdcb", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "878aa22616163732683db153be28fdcb", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) : inflater.inflate(R.layout.movie_topic_fragment, container, false);
    }

    /**
     * Only finds the views; all WebView setup waits until onActivityCreated, which needs webView
     * to be non-null.
     */
    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "56611ce5fa5937c4d58da162057ce20f", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "56611ce5fa5937c4d58da162057ce20f", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.progressBar = (ProgressBar) view.findViewById(R.id.pbGuideWeb);
        this.webView = (WebView) view.findViewById(R.id.scroll);
    }

    /**
     * Configures the WebView, attaches the three event handlers and then loads the page. The
     * handlers must be set before loadUrl so that the first navigation already passes through
     * UrlInterceptClient.
     */
    @Override // android.support.v4.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d2498da81c34e3fc25a23108eea96265", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d2498da81c34e3fc25a23108eea96265", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Uses the application context so the database and cache paths do not hold on to the
        // activity.
        Context context = this.webView.getContext().getApplicationContext();
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Web databases go under the app's "webview" database path, and the app cache goes to a
        // "webview" folder inside the cache directory on the next setting.
        webSettings.setDatabasePath(context.getDatabasePath("webview").getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(context.getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "webview");
        webSettings.setCacheMode(-1);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, HTTP content inside an HTTPS page is blocked; older versions
            // keep the platform default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        this.webView.setHorizontalScrollBarEnabled(false);
        // Removes the named JavaScript interfaces before any page loads, so page script cannot
        // call them.
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webView.removeJavascriptInterface("accessibility");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
        // Turns off file access so pages cannot read local files through file URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        this.webView.setDownloadListener(new ExternalDownloadListener());
        this.webView.setWebChromeClient(new InternalWebChromeClient());
        this.webView.setWebViewClient(new UrlInterceptClient());
        // The call sits in a try block, and any Throwable is swallowed, so a WebView that rejects
        // this setting still loads the page, only without autoplay.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            } catch (Throwable th) {
            }
        }
        // The argument URL wins, and the saved "url" is used only when no argument URL was given.
        // Because onSaveInstanceState stores this.url, the saved value is the argument URL and not
        // the page the user navigated to.
        if (!TextUtils.isEmpty(this.url)) {
            loadUrl(this.url);
        } else if (savedInstanceState != null) {
            loadUrl(savedInstanceState.getString("url"));
        }
        // A title argument sets the activity title once here. onReceivedTitle then skips page
        // titles, so the fixed title is never replaced.
        if (!TextUtils.isEmpty(this.title)) {
            getActivity().setTitle(this.title);
        }
    }

    /**
     * Ignores null or empty URLs. Otherwise the load runs on the WebView's message queue, after
     * any pending view work, rather than inside the caller's frame. Calling this before
     * onViewCreated would fail on the null webView.
     */
    public void loadUrl(final String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "82d13925277f2c18762ac41d85dcd0c6", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "82d13925277f2c18762ac41d85dcd0c6", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            this.webView.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf9e605231839211e7a440d190482b3c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf9e605231839211e7a440d190482b3c", new Class[0], Void.TYPE);
                    } else if (ThirdPartyWebFragment.this.webView != null) {
                        ThirdPartyWebFragment.this.webView.loadUrl(url);
                    }
                }
            });
        }
    }

    /**
     * Saves only the URL the fragment was opened with; history and scroll position are not kept.
     */
    @Override // android.support.v4.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "d0250f9d4efd3baecef71abf33b7797b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "d0250f9d4efd3baecef71abf33b7797b", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        outState.putString("url", this.url);
    }

    /**
     * Hides the bar with View.GONE. Callers include onProgressChanged at 100 and onPageFinished,
     * so the bar may be hidden twice for one page.
     */
    public void hideProgressBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0713877388b1cdbb1ffe73d7795f0347", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0713877388b1cdbb1ffe73d7795f0347", new Class[0], Void.TYPE);
        } else if (this.progressBar != null) {
            this.progressBar.setVisibility(8);
        }
    }

    /**
     * Always returns true, so the caller should treat the back press as consumed. With history it
     * goes back one page, and with no history or no WebView it closes the activity.
     */
    public boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0895b14e9094b3ba7dae95430c494374", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0895b14e9094b3ba7dae95430c494374", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.webView == null || !this.webView.canGoBack()) {
            finishActivity();
        } else {
            this.webView.goBack();
        }
        return true;
    }

    /**
     * Only finishes when the fragment is still added, so a back press that arrives during teardown
     * does nothing.
     */
    private void finishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76a4ec1a1fb662891ca6778fecb5167f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76a4ec1a1fb662891ca6778fecb5167f", new Class[0], Void.TYPE);
        } else if (isAdded()) {
            getActivity().finish();
        }
    }

    @Keep
    public class InternalWebChromeClient extends WebChromeClient {
        public ChangeQuickRedirect changeQuickRedirect;

        public InternalWebChromeClient() {
            if (PatchProxy.isSupport(new Object[]{ThirdPartyWebFragment.this}, this, changeQuickRedirect, false, "ae691a728b2daf625cae94c44012a7f5", 6917529027641081856L, new Class[]{ThirdPartyWebFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ThirdPartyWebFragment.this}, this, changeQuickRedirect, false, "ae691a728b2daf625cae94c44012a7f5", new Class[]{ThirdPartyWebFragment.class}, Void.TYPE);
            }
        }

        /**
         * Stores a single-file callback in the chooser handler; the accept type is ignored, and
         * the Uri arrives later through deliverResult.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            if (PatchProxy.isSupport(new Object[]{valueCallback, acceptType}, this, changeQuickRedirect, false, "cd3a2476596d0325f8c5357ec2f0cc81", 4611686018427387904L, new Class[]{ValueCallback.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{valueCallback, acceptType}, this, changeQuickRedirect, false, "cd3a2476596d0325f8c5357ec2f0cc81", new Class[]{ValueCallback.class, String.class}, Void.TYPE);
                return;
            }
            ThirdPartyWebFragment.this.fileChooserHandler.setUploadCallback(valueCallback);
        }

        /**
         * Same as the two-argument form; the capture hint is also ignored.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            if (PatchProxy.isSupport(new Object[]{valueCallback, acceptType, capture}, this, changeQuickRedirect, false, "4be4d18204a6a6140259474ce8f06a6b", 4611686018427387904L, new Class[]{ValueCallback.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{valueCallback, acceptType, capture}, this, changeQuickRedirect, false, "4be4d18204a6a6140259474ce8f06a6b", new Class[]{ValueCallback.class, String.class, String.class}, Void.TYPE);
                return;
            }
            ThirdPartyWebFragment.this.fileChooserHandler.setUploadCallback(valueCallback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (PatchProxy.isSupport(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, "98900c6fc7a15a1027da655970b8ec82", 4611686018427387904L, new Class[]{WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, "98900c6fc7a15a1027da655970b8ec82", new Class[]{WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE)).booleanValue();
            }
            ThirdPartyWebFragment.this.fileChooserHandler.setMultiUploadCallback(filePathCallback);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, "8f38f789824684ea162e1a6b4675c89c", 4611686018427387904L, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, "8f38f789824684ea162e1a6b4675c89c", new Class[]{WebView.class, Integer.TYPE}, Void.TYPE);
            } else if (newProgress == 100) {
                ThirdPartyWebFragment.this.hideProgressBar();
            } else {
                if (ThirdPartyWebFragment.this.listener != null) {
                    ThirdPartyWebFragment.this.listener.setLoadingProgress(newProgress);
                }
                if (ThirdPartyWebFragment.this.progressBar != null) {
                    ThirdPartyWebFragment.this.progressBar.setProgress(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (PatchProxy.isSupport(new Object[]{view, title}, this, changeQuickRedirect, false, "78213dd1d9e831601f074b513f04a25c", 4611686018427387904L, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, title}, this, changeQuickRedirect, false, "78213dd1d9e831601f074b513f04a25c", new Class[]{WebView.class, String.class}, Void.TYPE);
                return;
            }
            super.onReceivedTitle(view, title);
            if (ThirdPartyWebFragment.this.isAdded() && TextUtils.isEmpty(ThirdPartyWebFragment.this.title) && !TextUtils.isEmpty(title) && ThirdPartyWebFragment.this.listener != null) {
                ThirdPartyWebFragment.this.listener.showTitle(title);
            }
        }
    }

    /**
     * Routes each link by scheme and keeps the host's back button and share action in step with
     * page loads.
     */
    public class UrlInterceptClient extends WebViewClient {
        public ChangeQuickRedirect changeQuickRedirect;

        public UrlInterceptClient() {
            if (PatchProxy.isSupport(new Object[]{ThirdPartyWebFragment.this}, this, changeQuickRedirect, false, "d95c819ed336cf232742981b64641776", 6917529027641081856L, new Class[]{ThirdPartyWebFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ThirdPartyWebFragment.this}, this, changeQuickRedirect, false, "d95c819ed336cf232742981b64641776", new Class[]{ThirdPartyWebFragment.class}, Void.TYPE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, "768de194b7cca296b2e0a746415c3fe8", 4611686018427387904L, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, "768de194b7cca296b2e0a746415c3fe8", new Class[]{WebView.class, String.class}, Void.TYPE);
                return;
            }
            super.onPageFinished(view, url);
            ThirdPartyWebFragment.this.hideProgressBar();
            ThirdPartyWebFragment.this.requestResponse();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (PatchProxy.isSupport(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, "e71e3c921cbc25ee0093ade52c39716a", 4611686018427387904L, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, "e71e3c921cbc25ee0093ade52c39716a", new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE);
                return;
            }
            super.onPageStarted(view, url, favicon);
            if (ThirdPartyWebFragment.this.listener == null) {
                return;
            }
            if (ThirdPartyWebFragment.this.webView == null || !ThirdPartyWebFragment.this.webView.canGoBack()) {
                ThirdPartyWebFragment.this.listener.setBackVisibility(8);
            } else {
                ThirdPartyWebFragment.this.listener.setBackVisibility(0);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, "9e0a4053ad8cb0b5112edf4d9594aa2f", 4611686018427387904L, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, "9e0a4053ad8cb0b5112edf4d9594aa2f", new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue();
            }
            return handleUri(Uri.parse(url));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (PatchProxy.isSupport(new Object[]{view, request}, this, changeQuickRedirect, false, "9e57ee81b7f547a835e99040f848eb06", 4611686018427387904L, new Class[]{WebView.class, WebResourceRequest.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, request}, this, changeQuickRedirect, false, "9e57ee81b7f547a835e99040f848eb06", new Class[]{WebView.class, WebResourceRequest.class}, Boolean.TYPE)).booleanValue();
            }
            return handleUri(request.getUrl());
        }

        public boolean handleUri(Uri uri) {
            if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, "2d869e28a6daa7157d53d18920b0436d", 4611686018427387904L, new Class[]{Uri.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, "2d869e28a6daa7157d53d18920b0436d", new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
            } else if (uri == null) {
                return false;
            } else {
                if (ThirdPartyWebFragment.this.externalSchemes.contains(uri.getScheme())) {
                    // Returns true even if no app handles the link, since startIntentSafely
                    // swallows that failure; the WebView then shows nothing for that link.
                    ThirdPartyWebFragment.startIntentSafely(ThirdPartyWebFragment.this.getContext(), new Intent("android.intent.action.VIEW", uri));
                    return true;
                } else if (ThirdPartyWebFragment.httpSchemes.contains(uri.getScheme()) || ThirdPartyWebFragment.this.externalSchemes.contains(uri.getScheme())) {
                    return false;
                } else {
                    // Only activities that accept browsable links can receive this intent.
                    // Clearing the component and selector means no target set inside the URI can
                    // pick the receiving app.
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(335544320);
                    // If no activity takes the intent, or the start fails in any other way, the
                    // exception is caught and the method returns false, which leaves the WebView
                    // to try the URL itself.
                    try {
                        ThirdPartyWebFragment.this.getContext().startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
            }
        }
    }

    /**
     * Passes each download URL to other apps as a VIEW intent. The user agent, content
     * disposition, MIME type and length are not used, and a URL that no app handles is dropped
     * without notice.
     */
    public class ExternalDownloadListener implements DownloadListener {
        public ChangeQuickRedirect changeQuickRedirect;

        public ExternalDownloadListener() {
            if (PatchProxy.isSupport(new Object[]{ThirdPartyWebFragment.this}, this, changeQuickRedirect, false, "9323c2d53987b614a5dfeb29acc78579", 6917529027641081856L, new Class[]{ThirdPartyWebFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ThirdPartyWebFragment.this}, this, changeQuickRedirect, false, "9323c2d53987b614a5dfeb29acc78579", new Class[]{ThirdPartyWebFragment.class}, Void.TYPE);
            }
        }

        @Override // android.webkit.DownloadListener
        public void onDownloadStart(String url, String userAgentString, String contentDisposition, String mimetype, long contentLength) {
            if (PatchProxy.isSupport(new Object[]{url, userAgentString, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, "73eb97ad3b2d3a2fb72e0f37d634c2e2", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{url, userAgentString, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, "73eb97ad3b2d3a2fb72e0f37d634c2e2", new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE);
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            ThirdPartyWebFragment.startIntentSafely(ThirdPartyWebFragment.this.getContext(), intent);
        }
    }

    /**
     * Starts the intent and ignores ActivityNotFoundException, so a link that no app handles is
     * silently dropped. A null intent is ignored; other exceptions still reach the caller.
     */
    public static void startIntentSafely(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, true, "bd84b6e954ec3cb9d575efd78e450c79", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, null, changeQuickRedirect, true, "bd84b6e954ec3cb9d575efd78e450c79", new Class[]{Context.class, Intent.class}, Void.TYPE);
        } else if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Removes the WebView from its parent before destroying it, then stops the share request so
     * its callbacks no longer run once the fragment is gone.
     */
    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c910e7aba05461f4593b0438e51b8e1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c910e7aba05461f4593b0438e51b8e1", new Class[0], Void.TYPE);
            return;
        }
        if (this.webView != null) {
            ViewGroup parent = (ViewGroup) this.webView.getParent();
            if (parent != null) {
                parent.removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        if (this.subscription != null) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches the share settings for pageName. The network call runs on the IO scheduler, and both
     * callbacks run on the main thread because they touch the host's views. Each call replaces the
     * stored subscription, so onDestroy unsubscribes the latest one.
     */
    private void requestResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4dc4f99b8abe0db29f5681c39686fe43", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4dc4f99b8abe0db29f5681c39686fe43", new Class[0], Void.TYPE);
        } else {
            this.subscription = this.serviceApi.getThirdPartyResponse(this.pageName).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ThirdPartyResponse>() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void handleResponse(ThirdPartyResponse response) {
                    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "41108762e357cad175cecb4cd0fdfc9f", 4611686018427387904L, new Class[]{ThirdPartyResponse.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "41108762e357cad175cecb4cd0fdfc9f", new Class[]{ThirdPartyResponse.class}, Void.TYPE);
                        return;
                    }
                    // The response is stored first, so it is kept even when no host listener is
                    // attached.
                    ThirdPartyWebFragment.this.response = response;
                    if (ThirdPartyWebFragment.this.listener == null) {
                        return;
                    }
                    // Sharing shows only when data.share equals 1. A response with share 0, a
                    // missing data block or a null response passes 4 (INVISIBLE), which hides the
                    // action but keeps its space in the host layout.
                    if (ThirdPartyWebFragment.this.response == null || ThirdPartyWebFragment.this.response.data == null || ThirdPartyWebFragment.this.response.data.share != 1) {
                        ThirdPartyWebFragment.this.listener.setShareVisibility(4);
                        return;
                    }
                    // Visibility is set before the data is handed over, and the data object itself
                    // is passed as is.
                    ThirdPartyWebFragment.this.listener.setShareVisibility(0);
                    ThirdPartyWebFragment.this.listener.setShareData(ThirdPartyWebFragment.this.response.data);
                }

                @Override
                public void call(ThirdPartyResponse thirdPartyResponse) {
                    handleResponse(thirdPartyResponse);
                }
            }, new rx.functions.Action1<Throwable>() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void handleError(Throwable throwable) {
                    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "210f5642bfe490a3cb992a518ef960b3", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "210f5642bfe490a3cb992a518ef960b3", new Class[]{Throwable.class}, Void.TYPE);
                    } else if (ThirdPartyWebFragment.this.listener != null) {
                        ThirdPartyWebFragment.this.listener.setShareVisibility(4);
                    }
                }

                @Override
                public void call(Throwable error) {
                    handleError(error);
                }
            });
        }
    }

    /**
     * The host activity implements this to mirror the page state. The visibility methods receive
     * View constants, 0 to show and 8 or 4 to hide, and setLoadingProgress receives values from 0
     * to 99 only.
     */
    public interface WebFragmentCallback {
        void setBackVisibility(int i);

        void setLoadingProgress(int i);

        void setShareData(ThirdPartyResponse.ThirdPartyShareBean thirdPartyShareBean);

        void setShareVisibility(int i);

        void showTitle(String title);
    }

    /**
     * Needs an attached activity and a share bean, or it does nothing. A null or empty channel set
     * from the host bridge also ends the call without sharing.
     */
    public void share(ThirdPartyResponse.ThirdPartyShareBean shareBean) {
        if (PatchProxy.isSupport(new Object[]{shareBean}, this, changeQuickRedirect, false, "46e362fe77e5e33d9e2efb64f4178842", 4611686018427387904L, new Class[]{ThirdPartyResponse.ThirdPartyShareBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareBean}, this, changeQuickRedirect, false, "46e362fe77e5e33d9e2efb64f4178842", new Class[]{ThirdPartyResponse.ThirdPartyShareBean.class}, Void.TYPE);
        } else if (getActivity() != null && isAdded() && shareBean != null) {
            // Looks up the share bridge through the service loader with the application context.
            // The activity itself is passed only to the final share call.
            IShareBridge shareBridge = (IShareBridge) ServiceProviderLoader.getProvider(getActivity().getApplicationContext(), IShareBridge.class);
            Set<Integer> channelSet = shareBridge.getHostAppChannelSet();
            if (channelSet != null && !channelSet.isEmpty()) {
                // Builds one ShareParams per channel code, and each entry carries the same icon,
                // link, title and content. The channel set {1, 2} gives two entries, at keys 1 and
                // 2, with identical fields.
                SparseArray<ShareParams> shareParamsSparseArray = new SparseArray<>(channelSet.size());
                for (Integer code : channelSet) {
                    int key = code.intValue();
                    ShareParams shareParam = new ShareParams();
                    shareParam.imageUrl = shareBean.iconUrl;
                    shareParam.link = shareBean.srcUrl;
                    shareParam.title = shareBean.shareTitle;
                    shareParam.content = shareBean.shareContent;
                    shareParamsSparseArray.append(key, shareParam);
                }
                shareBridge.share(getActivity(), shareParamsSparseArray);
            }
        }
    }

    /**
     * Completes or cancels the pending page upload. Request code 331 with RESULT_OK (-1) delivers
     * the Intent's data Uri, and 330 with RESULT_OK delivers null. A cancelled result for either
     * code, or any other request code, cancels the upload. An activity result for an unrelated
     * request therefore also clears a pending upload.
     */
    @Override // android.support.v4.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "6e084d2ac4ce918ddfd7aca5104257fe", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "6e084d2ac4ce918ddfd7aca5104257fe", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 330 && requestCode != 331) {
            this.fileChooserHandler.cancelUpload();
        } else if (resultCode != -1) {
            this.fileChooserHandler.cancelUpload();
        } else {
            // For 331, the intent must be non-null, since getData is called on it directly.
            this.fileChooserHandler.deliverResult(requestCode == 331 ? intent.getData() : null);
        }
    }
}
