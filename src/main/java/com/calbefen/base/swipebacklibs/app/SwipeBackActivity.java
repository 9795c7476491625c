/*
 * Base activity that adds a swipe-back gesture by delegating to SwipeBackActivityHelper. onCreate
 * builds the helper after the superclass setup and the doInOnCreate hook. onPostCreate attaches
 * the helper's layout using the value of enableSwipe, and the interface methods forward to that
 * layout. View lookups fall back to the helper's layout when the activity's own search finds
 * nothing.
 */
package com.calbefen.base.swipebacklibs.app;

import android.os.Bundle;
import android.view.View;

import com.calbefen.base.AbstractBaseActivity;
import com.calbefen.base.swipebacklibs.SwipeBackLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SwipeBackActivity extends AbstractBaseActivity implements SwipeBackActivityBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCreate creates it; getSwipeBackLayout, setSwipeBackEnable and
     * scrollToFinishActivity dereference it, so they must not be called earlier.
     */
    private SwipeBackActivityHelper mHelper;

    public SwipeBackActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "04a88bc15e0dfee80b220a0bcbba742b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "04a88bc15e0dfee80b220a0bcbba742b", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b90b9066ea4cbe96421c443e30918b06", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b90b9066ea4cbe96421c443e30918b06", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Order matters: super.onCreate first, then the hook, then the helper, whose
        // onActivityCreate makes the window background transparent and inflates the swipe layout.
        super.onCreate(savedInstanceState);
        doInOnCreate();
        this.mHelper = new SwipeBackActivityHelper(this);
        this.mHelper.onActivityCreate();
    }

    /**
     * Empty hook that subclasses override to run code after super.onCreate and before the helper
     * is built.
     */
    public void doInOnCreate() {
    }

    /**
     * Returning false still attaches the layout but leaves the activity opaque and stops edge
     * touches from making it translucent.
     */
    public boolean enableSwipe() {
        return true;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d5c43c726e8aff12c31ac0c9cc9f243a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d5c43c726e8aff12c31ac0c9cc9f243a", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onPostCreate(savedInstanceState);
        // enableSwipe() is read here once; changing its answer later has no effect on the helper.
        this.mHelper.onPostCreate(enableSwipe());
    }

    @Override
    public View findViewById(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "99edf2d7094dfa305f87ad2e21ee0076", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "99edf2d7094dfa305f87ad2e21ee0076", new Class[]{Integer.TYPE}, View.class);
        }
        View v = super.findViewById(id);
        // The mHelper check covers lookups made before onCreate builds the helper.
        if (v == null && this.mHelper != null) {
            return this.mHelper.findViewById(id);
        }
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f856b44f9b6b586845211292e83a0d82", 4611686018427387904L, new Class[0], SwipeBackLayout.class)) {
            return (SwipeBackLayout) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f856b44f9b6b586845211292e83a0d82", new Class[0], SwipeBackLayout.class);
        }
        return this.mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "379dcaa36813ee2769c4b7a5d85fd9dc", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "379dcaa36813ee2769c4b7a5d85fd9dc", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Toggles only the layout's gesture; the helper's translucency flag is untouched.
            getSwipeBackLayout().setEnableGesture(enable);
        }
    }

    @Override
    public void scrollToFinishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dde6d56c7a8f02100279bf58fd7b010a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dde6d56c7a8f02100279bf58fd7b010a", new Class[0], Void.TYPE);
        } else {
            getSwipeBackLayout().scrollToFinishActivity();
        }
    }
}
