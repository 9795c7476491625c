/*
 * A LinearLayoutManager for RecyclerView that turns off predictive item animations and stops
 * exceptions raised while laying out children from propagating. Its constructors pass straight to
 * the matching LinearLayoutManager constructors and then consult PatchProxy, with no further setup
 * after that.
 */
package com.calrevex.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * Static hook for the PatchProxy checks; supportsPredictiveItemAnimations has no such check,
     * so it always returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = CustomLinearLayoutManager.class.getSimpleName();

    public CustomLinearLayoutManager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "bfca38e8136d0327ef4781485689be64", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "bfca38e8136d0327ef4781485689be64", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * orientation and reverseLayout are handed unchanged to LinearLayoutManager.
     */
    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(orientation), new Byte(reverseLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "00d979d30538c000d5120666e18ce29b", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(orientation), new Byte(reverseLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "00d979d30538c000d5120666e18ce29b", new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        }
    }

    /**
     * Used when the layout manager is named in XML; the base constructor reads orientation and
     * related settings from attrs.
     */
    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "4d6a85f857483b26f7dd00131e5a6ef0", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "4d6a85f857483b26f7dd00131e5a6ef0", new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Returning false tells RecyclerView to skip the extra pre-layout pass used to animate items
     * moving in from or out to off-screen positions, so item changes appear without those
     * predictive animations.
     */
    @Override // android.support.v7.widget.LinearLayoutManager, android.support.v7.widget.RecyclerView.LayoutManager
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override // android.support.v7.widget.LinearLayoutManager, android.support.v7.widget.RecyclerView.LayoutManager
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{recycler, state}, this, changeQuickRedirect, false, "6fa5b32f40662b8cf477c8b6b8ed7eb3", 4611686018427387904L, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state}, this, changeQuickRedirect, false, "6fa5b32f40662b8cf477c8b6b8ed7eb3", new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE);
            return;
        }
        // Any Exception from the base layout pass is logged with its stack trace at info level and
        // not rethrown, so this pass ends where the exception occurred; an Error still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
    }
}
