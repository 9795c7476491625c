/*
 * A frame view that hosts one full-size WebView and fills it with HTML built from a template.
 * setCommonWebHtmlView optionally installs a WebViewClient and fetches the template through
 * getRawPattern. getRawPattern reads a raw resource once and keeps it in a static field shared by
 * all instances. A PatternCreater then runs directly on the calling thread, substitutes the given
 * content into the template and hands a WebPageObject to webPageObject. webPageObject loads either
 * the built HTML or a bundled error page. The owner calls onDestroy to release the WebView.
 */
package com.calrevex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.calrevex.R;
import com.calrevex.base.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;
import java.io.Serializable;

public class CommonWebHtmlView extends FrameLayout{
    public static final String TAG = CommonWebHtmlView.class.getSimpleName();
    private WebView mWebView;

    /**
     * Template text cached after the first successful read. Because it is static, every instance
     * and every thread sees the same value, and an empty value makes getRawPattern read the
     * resource again.
     */
    public static String patternHtml;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Result of one build. success says whether substitution worked, id is the page id passed in,
     * and htmlData holds the finished HTML, which only PatternCreater sets after construction.
     */
    public static class WebPageObject implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String htmlData;
        private boolean success;
        private String id;

        public WebPageObject(boolean success, String id) {
            if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), id}, this, changeQuickRedirect, false, "9c5e0db617b73966ffed8f12c6322cfc", 6917529027641081856L, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), id}, this, changeQuickRedirect, false, "9c5e0db617b73966ffed8f12c6322cfc", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
                return;
            }
            this.success = false;
            this.success = success;
            this.id = id;
        }
    }

    /**
     * Builds the page for one request. Although it is a Runnable, setCommonWebHtmlView calls run()
     * itself, so the substitution and the WebView load happen on the caller's thread.
     */
    public class PatternCreater implements Runnable {
        public ChangeQuickRedirect changeQuickRedirect;
        private String content;
        private String pageId;
        private String pattern;

        public PatternCreater(String pageId, String pattern, String content) {
            if (PatchProxy.isSupport(new Object[]{CommonWebHtmlView.this, pageId, pattern, content}, this, changeQuickRedirect, false, "04173565efebdb10fd7d1594af6783a4", 6917529027641081856L, new Class[]{CommonWebHtmlView.class, String.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{CommonWebHtmlView.this, pageId, pattern, content}, this, changeQuickRedirect, false, "04173565efebdb10fd7d1594af6783a4", new Class[]{CommonWebHtmlView.class, String.class, String.class, String.class}, Void.TYPE);
                return;
            }
            this.pageId = pageId;
            this.pattern = pattern;
            this.content = content;
        }

        @Override // java.lang.Runnable
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "48ac2449e9d04797a91869c02acceb63", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "48ac2449e9d04797a91869c02acceb63", new Class[0], Void.TYPE);
                return;
            }
            try {
                // String.replace swaps every occurrence of the placeholder marker for the content.
                // A null content throws a NullPointerException, which the catch below turns into a
                // failed WebPageObject and so into the error page. An empty template yields an
                // empty page that still counts as a success.
                this.pattern = this.pattern.replace("xxxxxxxxxx", this.content);
                WebPageObject pageObject = new WebPageObject(true, this.pageId);
                // htmlData is private to the nested class but reachable here because both classes
                // sit inside CommonWebHtmlView.
                pageObject.htmlData = this.pattern;
                CommonWebHtmlView.this.webPageObject(pageObject);
            } catch (Exception e) {
                Log.i(CommonWebHtmlView.TAG, e.toString(), e);
                CommonWebHtmlView.this.webPageObject(new WebPageObject(false, this.pageId));
            }
        }
    }

    public WebView getWebView() {
        return this.mWebView;
    }

    /**
     * Chains to the two-argument constructor, which chains on to the three-argument one where init
     * runs.
     */
    public CommonWebHtmlView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "62e4a3fdbdbe3fcdef2b6687c54b4f4d", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "62e4a3fdbdbe3fcdef2b6687c54b4f4d", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public CommonWebHtmlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8d5384a16b00f49ed0b0df0371acbc5f", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8d5384a16b00f49ed0b0df0371acbc5f", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public CommonWebHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "35d0d1b497e56169e378d6f8d70aff27", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "35d0d1b497e56169e378d6f8d70aff27", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            // init runs only when no redirect is reported; a redirected constructor leaves
            // mWebView null, which the null checks in onDestroy and webPageObject tolerate.
            init(context);
        }
    }

    /**
     * Releases the WebView: child views are removed first, then destroy is called, after which the
     * WebView cannot be used again.
     */
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "04123409bdefe778ee67a8c0dd042601", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "04123409bdefe778ee67a8c0dd042601", new Class[0], Void.TYPE);
        } else if (this.mWebView != null) {
            this.mWebView.removeAllViews();
            this.mWebView.destroy();
        }
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b775d9f33b1e26ac6a2140159bfe3b21", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b775d9f33b1e26ac6a2140159bfe3b21", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The WebView is created in code rather than inflated, using the context this view was
        // built with.
        this.mWebView = new WebView(context);
        // -1 for both dimensions is MATCH_PARENT, so the WebView fills this frame.
        addView(this.mWebView, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * Passing a null WebViewClient keeps whichever client the WebView already has.
     */
    public void setCommonWebHtmlView(String pageId, String content, WebViewClient webViewClient) {
        if (PatchProxy.isSupport(new Object[]{pageId, content, webViewClient}, this, changeQuickRedirect, false, "05845e6e818b40109c1916eaa192f28e", 4611686018427387904L, new Class[]{String.class, String.class, WebViewClient.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageId, content, webViewClient}, this, changeQuickRedirect, false, "05845e6e818b40109c1916eaa192f28e", new Class[]{String.class, String.class, WebViewClient.class}, Void.TYPE);
            return;
        }
        if (webViewClient != null) {
            this.mWebView.setWebViewClient(webViewClient);
        }
        new PatternCreater(pageId, getRawPattern(), content).run();
    }

    /**
     * Does nothing for a null result or a missing WebView. A failed build, or an id that
     * StringUtils.isBlankText rejects, loads the bundled error page from the app assets instead of
     * the HTML. For example, an empty pageId shows the error page even when substitution
     * succeeded.
     */
    private void webPageObject(WebPageObject data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "bab2cecde887b1373400a1bac0130dc0", 4611686018427387904L, new Class[]{WebPageObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "bab2cecde887b1373400a1bac0130dc0", new Class[]{WebPageObject.class}, Void.TYPE);
        } else if (data != null && this.mWebView != null) {
            if (!data.success || StringUtils.isBlankText(data.id)) {
                WebView webView = this.mWebView;
                webView.loadUrl("file:///android_asset/error_page.html");
                return;
            }
            WebView webView = this.mWebView;
            // Loaded with a base URL, so a "#" or "%" in the HTML stays part of the page.
            webView.loadDataWithBaseURL(null, data.htmlData, "text/html", "UTF-8", null);
        }
    }

    /**
     * Returns the cached template when it is non-empty; otherwise it reads the raw resource whole,
     * caches it and returns it. On a read error it returns an empty string and leaves the cache as
     * it was, so the next call tries again.
     */
    private String getRawPattern() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ffcdca65adbc538083fddb9fc1dceea", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ffcdca65adbc538083fddb9fc1dceea", new Class[0], String.class);
        } else if (patternHtml != null && patternHtml.length() > 0) {
            return patternHtml;
        } else {
            InputStream in = null;
            String html = "";
            try {
                in = getResources().openRawResource(R.raw.pattern);
                // The buffer is sized by available(), and one read call fills it.
                byte[] buffer = new byte[in.available()];
                in.read(buffer);
                // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
                patternHtml = new String(buffer);
                html = patternHtml;
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
                html = "";
            } finally {
                // The stream is closed whether or not reading succeeded; a failure while closing
                // is only logged.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ex) {
                        Log.i(TAG, ex.toString(), ex);
                    }
                }
            }
            return html;
        }
    }
}
