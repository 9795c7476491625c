/*
 * A FrameLayout that creates a WebView in code and adds it as a child. All three constructors
 * route to init, which sizes the view to full width and content height and gives it a software
 * layer. Callers reach the view through getmWebView and later call release to blank and hide it.
 * Each method first offers its call to PatchProxy, which may run a patch in place of the body.
 */
package com.calbefen.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyWebViewContainer extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until init runs. A constructor whose call is redirected by PatchProxy returns before
     * init and leaves this null, which is why release checks for null.
     */
    private WebView mWebView;

    public MyWebViewContainer(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "246da5b5f80c27297eb22babfe77b5d3", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "246da5b5f80c27297eb22babfe77b5d3", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c5888e5335b4cf51667cbed140161cfb", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c5888e5335b4cf51667cbed140161cfb", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.mWebView = new WebView(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the page fills the width and takes the
        // height of its content.
        this.mWebView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        // Type 1 is LAYER_TYPE_SOFTWARE, so the web content is drawn without a hardware layer.
        this.mWebView.setLayerType(1, null);
        addView(this.mWebView);
    }

    public MyWebViewContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "465acbbfe3f2b9b1f1687da57cec0e73", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "465acbbfe3f2b9b1f1687da57cec0e73", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        init(context);
    }

    public MyWebViewContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "acbae3121650667547443de1ddcf520c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "acbae3121650667547443de1ddcf520c", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        init(context);
    }

    /**
     * May return null when a patched constructor skipped init. After release it still returns the
     * same WebView, now hidden.
     */
    public WebView getmWebView() {
        return this.mWebView;
    }

    /**
     * Clears the page by loading empty HTML, keeps software rendering and sets visibility 8
     * (GONE). The WebView stays attached to this container.
     */
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fc10e755e6227ff5369e165001a9f4c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fc10e755e6227ff5369e165001a9f4c", new Class[0], Void.TYPE);
        } else if (this.mWebView != null) {
            this.mWebView.loadData("", "text/html", "utf-8");
            this.mWebView.setLayerType(1, null);
            this.mWebView.setVisibility(8);
        }
    }
}
