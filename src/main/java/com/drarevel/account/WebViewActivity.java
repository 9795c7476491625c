/*
 * Screen that shows a web page. createIntent packs a URL into the intent, and onCreate inflates
 * the layout and reads the URL back. When the URL is non-empty, onCreate adds a new JsSafeWebView
 * to the root container and loads it; otherwise the screen closes. onDestroy tears the web view
 * down, and each method first lets a Robust patch in patchRedirect take the call.
 */
package com.drarevel.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.account.view.JsSafeWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * webView项目
 */
public class WebViewActivity extends BaseActivity {
    public static ChangeQuickRedirect patchRedirect;
    private ViewGroup rootView;
    private JsSafeWebView webView;
    /**
     * URL read from the launch intent; a web view is created only when this value is non-empty.
     */
    private String url;

    /**
     * The "url" extra key must match the one onCreate reads.
     */
    public static Intent createIntent(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, patchRedirect, true, "7628aa220ac1a4a716c67317c909fd52", 4611686018427387904L, new Class[]{Context.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, url}, null, patchRedirect, true, "7628aa220ac1a4a716c67317c909fd52", new Class[]{Context.class, String.class}, Intent.class);
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    public WebViewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "724b52be2c38698d8e32583f7dd074c4", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "724b52be2c38698d8e32583f7dd074c4", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "7bac773b7ba55e2416ff7b768bcb1131", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "7bac773b7ba55e2416ff7b768bcb1131", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.movie_icon_back);
        // Inflated without a parent, so layout_ attributes on the layout's root are dropped, and
        // setContentView then makes the view fill the window.
        View view = LayoutInflater.from(WebViewActivity.this).inflate(R.layout.movie_webview_layout, null);
        setContentView(view);
        url = getIntent().getStringExtra("url");
        // A null or empty URL closes the screen before any web view exists, which leaves webView
        // null.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            rootView = (ViewGroup) findViewById(R.id.root);
            // The web view is built in code with this activity as its context and added as a child
            // of the R.id.root container.
            webView = new JsSafeWebView(this);
            rootView.addView(webView);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "82e936a1ff54df30b2202d33b721ba09", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "82e936a1ff54df30b2202d33b721ba09", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // webView is null when the URL was empty or after an earlier teardown. Child views are
        // removed before destroy(), and clearing the field drops this activity's reference to the
        // web view.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
