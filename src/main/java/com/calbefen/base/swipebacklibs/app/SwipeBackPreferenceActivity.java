/*
 * Adds an edge-swipe-to-close gesture to a preference screen by handing the work to a
 * SwipeBackActivityHelper created in onCreate. The helper is set up in two steps: onActivityCreate
 * right after the platform onCreate, then onPostCreate after the platform's onPostCreate. The
 * remaining methods forward to the helper or to the SwipeBackLayout it exposes. Every method first
 * asks PatchProxy whether a replacement is installed for it; if so, it dispatches there and skips
 * its own body.
 */
package com.calbefen.base.swipebacklibs.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import com.calbefen.base.swipebacklibs.SwipeBackLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SwipeBackPreferenceActivity extends PreferenceActivity implements SwipeBackActivityBase {
    /**
     * Redirect slot passed to every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCreate runs. The gesture methods dereference it, so they need onCreate to have
     * run first; findViewById tolerates null.
     */
    private SwipeBackActivityHelper mHelper;

    public SwipeBackPreferenceActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "acdb2f9c266fb0ca1d32dc5babe63cf0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "acdb2f9c266fb0ca1d32dc5babe63cf0", new Class[0], Void.TYPE);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a239f98cbdf33c82acf56f75180d67e3", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a239f98cbdf33c82acf56f75180d67e3", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Created only after super.onCreate returns; onPostCreate and the gesture methods all use
        // this same instance.
        this.mHelper = new SwipeBackActivityHelper(this);
        this.mHelper.onActivityCreate();
    }

    public void onPostCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0bb10b28aa3f0198ca88fa1d58c8a8b8", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0bb10b28aa3f0198ca88fa1d58c8a8b8", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onPostCreate(savedInstanceState);
        // Second stage of the helper's setup. It runs after super.onPostCreate and needs the
        // mHelper assigned in onCreate.
        this.mHelper.onPostCreate(true);
    }

    public View findViewById(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "2feef638ec48db0f834287e08b5f6acc", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "2feef638ec48db0f834287e08b5f6acc", new Class[]{Integer.TYPE}, View.class);
        }
        View v = super.findViewById(id);
        // A non-null hit from the activity's own hierarchy wins. Before onCreate mHelper is null,
        // so a miss then returns null instead of failing.
        if (v != null || this.mHelper == null) {
            return v;
        }
        // Fall back to views owned by the swipe-back helper
        return this.mHelper.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f140a86f2249af33c2c389966c3f6dc", 4611686018427387904L, new Class[0], SwipeBackLayout.class)) {
            return (SwipeBackLayout) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f140a86f2249af33c2c389966c3f6dc", new Class[0], SwipeBackLayout.class);
        } else {
            // Throws NullPointerException if called before onCreate assigns mHelper.
            return this.mHelper.getSwipeBackLayout();
        }
    }

    public void setSwipeBackEnable(boolean enable) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the redirect argument
        // array, while the declared parameter type stays boolean.
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "0659727788599ed1cb6302a34d3158e1", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "0659727788599ed1cb6302a34d3158e1", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Turns the gesture on or off on the layout the helper owns, so it also needs onCreate to
        // have run.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    public void scrollToFinishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d4d6fcd136d22d4048e19d408e06cd2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d4d6fcd136d22d4048e19d408e06cd2", new Class[0], Void.TYPE);
        } else {
            // Delegates to the helper's SwipeBackLayout, so it too depends on onCreate having run.
            getSwipeBackLayout().scrollToFinishActivity();
        }
    }
}
