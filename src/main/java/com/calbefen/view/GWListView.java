/*
 * Provides a ListView that measures tall enough to lay out all its rows, keeping the incoming
 * width constraint unchanged. Each constructor and onMeasure first asks PatchProxy whether a
 * replacement is registered through changeQuickRedirect, and dispatches to it when one is.
 */
package com.calbefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GWListView extends ListView {

    /**
     * Shared by all instances and passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = GWListView.class.getSimpleName();

    public GWListView(Context context) {
        super(context);
        // The patch check can only follow super(...), because Java requires the superclass
        // constructor to run first.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9b224ab4071ccf1da0f4023063ff73dc", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9b224ab4071ccf1da0f4023063ff73dc", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public GWListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f67aa6484a7a79b2a74fcfd2ef4c90bd", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f67aa6484a7a79b2a74fcfd2ef4c90bd", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public GWListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "f6845026d62230ffaf18f0bd09feade0", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "f6845026d62230ffaf18f0bd09feade0", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    // Measures with an effectively unbounded height so every item is laid out (e.g. inside a ScrollView).
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "ab0170bc6c739777997aa2d7f21746b0", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "ab0170bc6c739777997aa2d7f21746b0", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            // Once the replacement has measured, this return keeps super.onMeasure from running as
            // well.
            return;
        }
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the lower 30.
        // Integer.MAX_VALUE >> 2 is 536870911, which is below 2^30 = 1073741824, so the spec stays
        // valid.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
