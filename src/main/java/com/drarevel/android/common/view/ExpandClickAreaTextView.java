/*
 * A TextView that, once attached to a window, widens its touch area by 5 dp above and below
 * through a TouchDelegate installed on its parent. The static expandClickArea does this for any
 * view. It posts to the parent so the view's hit rectangle is read on a later turn of the UI
 * message queue, grows that rectangle by the given pixel amounts, and makes it the parent's touch
 * delegate. Each method runs the PatchProxy redirect check first.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExpandClickAreaTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The redirect check comes after super and has no return, so the TextView constructor has
     * always run.
     */
    public ExpandClickAreaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a04f154c2802628610548350ebf5d984", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a04f154c2802628610548350ebf5d984", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public ExpandClickAreaTextView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "75c24ba3aebac5275c7a692ae886bc1f", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "75c24ba3aebac5275c7a692ae886bc1f", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e89184ef23c47d9780416e8cff806719", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e89184ef23c47d9780416e8cff806719", new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // DensityUtils.dp2px turns 5 dp into pixels. Left and right stay 0, so only the height of
        // the touch area grows.
        expandClickArea(this, 0, DensityUtils.dp2px(5.0f), 0, DensityUtils.dp2px(5.0f));
    }

    public static void expandClickArea(final View view, final int left, final int top, final int right, final int bottom) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, null, changeQuickRedirect, true, "9d199c96da5beb78708e5539818f72ce", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, null, changeQuickRedirect, true, "9d199c96da5beb78708e5539818f72ce", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (view != null && view.getParent() != null) {
            final View parent = (View) view.getParent();
            // Posting lets the parent finish its pending layout first, so getHitRect reports the
            // view's placed position.
            parent.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "85f9d52e648bdddc85809b23807b3756", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "85f9d52e648bdddc85809b23807b3756", new Class[0], Void.TYPE);
                        return;
                    }
                    Rect bounds = new Rect();
                    // The hit rectangle is in the parent's coordinates, which TouchDelegate uses.
                    // For example, bounds (0,100,200,140) with top and bottom of 10 px become
                    // (0,90,200,150).
                    view.getHitRect(bounds);
                    bounds.left -= left;
                    bounds.top -= top;
                    bounds.right += right;
                    bounds.bottom += bottom;
                    // A View holds only one TouchDelegate, so this replaces whatever delegate the
                    // parent had, including one set for a sibling.
                    parent.setTouchDelegate(new TouchDelegate(bounds, view));
                }
            });
        }
    }
}
