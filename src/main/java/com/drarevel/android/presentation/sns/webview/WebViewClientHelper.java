/*
 * Attaches a scheme-filtering listener to an SnsWebView. installWebViewClient wraps the activity
 * in an ActivityWebViewClient, registers it through addPageListener and returns the same view so
 * the call can be chained. The listener holds the activity only through a WeakReference and lets
 * through only http and https URLs. Each method first asks PatchProxy whether a patch replaces it,
 * and if so returns the patch's result instead of running its own body.
 */
package com.drarevel.android.presentation.sns.webview;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WebViewClientHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * userCenterNavigator must be non-null, because addPageListener is called on it directly; each
     * call creates and adds a new ActivityWebViewClient.
     */
    public static SnsWebView installWebViewClient(Activity activity, SnsWebView userCenterNavigator) {
        if (PatchProxy.isSupport(new Object[]{activity, userCenterNavigator}, null, changeQuickRedirect, true, "823d5d83d3a0db06b262e9dde7285acf", 4611686018427387904L, new Class[]{Activity.class, SnsWebView.class}, SnsWebView.class)) {
            return (SnsWebView) PatchProxy.accessDispatch(new Object[]{activity, userCenterNavigator}, null, changeQuickRedirect, true, "823d5d83d3a0db06b262e9dde7285acf", new Class[]{Activity.class, SnsWebView.class}, SnsWebView.class);
        }
        userCenterNavigator.addPageListener(new ActivityWebViewClient(activity));
        return userCenterNavigator;
    }

    public static class ActivityWebViewClient extends SnsWebViewClient {
        public static ChangeQuickRedirect changeQuickRedirect2;
        /**
         * Holds lower-case schemes, compared against the lower-cased scheme of each requested URL.
         */
        private List<String> allowedSchemes;
        /**
         * Weak, so this listener does not by itself keep the activity reachable after it is gone.
         */
        private WeakReference<Activity> activityRef;

        public ActivityWebViewClient(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect2, false, "379755a49afd9a70fa73da897f629ec1", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect2, false, "379755a49afd9a70fa73da897f629ec1", new Class[]{Activity.class}, Void.TYPE);
                // When a patch handles construction, this return skips the field setup, and both
                // fields stay null.
                return;
            }
            this.allowedSchemes = new ArrayList(Arrays.asList("http", "https"));
            this.activityRef = new WeakReference<>(activity);
        }

        // Only http(s) URLs are loaded by the WebView; any other scheme is swallowed.
        @Override // com.drarevel.android.presentation.sns.webview.SnsWebViewClient
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect2, false, "b0c55ad06448d20f0056ea4006e52fa7", 4611686018427387904L, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect2, false, "b0c55ad06448d20f0056ea4006e52fa7", new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue();
            }
            // Case is ignored: a scheme written "HTTPS" lower-cases to "https", is found in the
            // list, and false is returned so the page loads. A scheme such as "tel" falls through.
            if (this.allowedSchemes.contains(Uri.parse(url).getScheme().toLowerCase())) {
                return false;
            }
            // Whether or not the activity has been collected, the result is true, so a non-http(s)
            // URL is never loaded here.
            if (this.activityRef.get() == null) {
                return true;
            }
            return true;
        }
    }
}
