/*
 * Wraps a single WebView in a FrameLayout so callers can place it in layouts and reach it through
 * getmWebView. Each constructor first runs the PatchProxy check; when no patch takes over, it
 * calls init. init builds the WebView, makes it full width with a height that follows its content,
 * forces software layering and adds it as the container's only child. release blanks the page and
 * hides the WebView but does not remove or destroy it, so it stays attached as a child.
 */
package com.calrevex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyWebViewContainer extends FrameLayout {

    /**
     * PatchProxy reads this hot-patch hook; when it reports a patch for a method, accessDispatch
     * runs that patch instead of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in init, so it stays null if a patch takes over construction or init; release
     * checks for null for that reason.
     */
    private WebView mWebView;

    public MyWebViewContainer(Context context) {
        super(context);
        // If a patch handles this constructor, init is skipped and mWebView remains null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "799caa211e29d161f6d7c070128edd96", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "799caa211e29d161f6d7c070128edd96", new Class[]{Context.class}, Void.TYPE);
        } else {
            init(context);
        }
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0d82d3433c279cc5f07f455cfb772d22", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0d82d3433c279cc5f07f455cfb772d22", new Class[]{Context.class}, Void.TYPE);
        } else {
            mWebView = new WebView(context);
            mWebView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Software layering makes the WebView render without hardware acceleration.
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            addView(mWebView);
        }
    }

    public MyWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6942d826a7919310731def5f1226303e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6942d826a7919310731def5f1226303e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            init(context);
        }
    }

    public MyWebViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "c3e6a62548a9c0bb74f308927808d128", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "c3e6a62548a9c0bb74f308927808d128", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            init(context);
        }
    }

    /**
     * Returns null if init never ran; callers load content and change settings through this
     * reference.
     */
    public WebView getmWebView() {
        return mWebView;
    }

    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ef0877480754eda05512d170f07a421", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ef0877480754eda05512d170f07a421", new Class[0], Void.TYPE);
        } else if (mWebView != null) {
            // Loading an empty HTML document clears whatever page was shown. The software layer
            // type is set again in case a caller changed it through getmWebView.
            mWebView.loadData("", "text/html", "utf-8");
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mWebView.setVisibility(GONE);
        }
    }
}
