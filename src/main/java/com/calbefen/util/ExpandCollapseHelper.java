/*
 * Animates a content view open and shut by driving its layout height, turns an arrow view to
 * match, and swaps the label of a toggle TextView. toggle is the single entry point. It reads the
 * content view's visibility to pick a direction, rotates the arrow first, then either expands from
 * height 0 to the fixed expandedHeight or collapses from the current height to 0. Visibility is
 * the only state the steps share, and the arrow and height animation agree only because both read
 * it before expand changes it. Each method yields to a Robust patch through PatchProxy when one is
 * installed.
 */
package com.calbefen.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExpandCollapseHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its visibility decides the direction and its layout height is animated; it must already have
     * layout params, since every animation frame writes into them.
     */
    private View contentView;
    private View arrowView;
    private RotateAnimation arrowAnimation;
    /**
     * Height written to the content view at the end of an expand; the view keeps this fixed height
     * afterwards rather than its content size.
     */
    private int expandedHeight;
    private TextView toggleText;

    public static ExpandCollapseHelper create(Context context, View contentView, View arrowView, TextView toggleText, int expandedHeight) {
        if (PatchProxy.isSupport(new Object[]{context, contentView, arrowView, toggleText, new Integer(expandedHeight)}, null, changeQuickRedirect, true, "454e930b4826eeb72c2ad39010f18695", 4611686018427387904L, new Class[]{Context.class, View.class, View.class, TextView.class, Integer.TYPE}, ExpandCollapseHelper.class)) {
            return (ExpandCollapseHelper) PatchProxy.accessDispatch(new Object[]{context, contentView, arrowView, toggleText, new Integer(expandedHeight)}, null, changeQuickRedirect, true, "454e930b4826eeb72c2ad39010f18695", new Class[]{Context.class, View.class, View.class, TextView.class, Integer.TYPE}, ExpandCollapseHelper.class);
        }
        return new ExpandCollapseHelper(context, contentView, arrowView, toggleText, expandedHeight);
    }

    public ExpandCollapseHelper(Context context, View contentView, View arrowView, TextView toggleText, int expandedHeight) {
        if (PatchProxy.isSupport(new Object[]{context, contentView, arrowView, toggleText, new Integer(expandedHeight)}, this, changeQuickRedirect, false, "f6de92ad79ac76ae91126caf4f3ef515", 6917529027641081856L, new Class[]{Context.class, View.class, View.class, TextView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, contentView, arrowView, toggleText, new Integer(expandedHeight)}, this, changeQuickRedirect, false, "f6de92ad79ac76ae91126caf4f3ef515", new Class[]{Context.class, View.class, View.class, TextView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.contentView = contentView;
        this.arrowView = arrowView;
        this.expandedHeight = expandedHeight;
        this.toggleText = toggleText;
    }

    /**
     * A view that is INVISIBLE or GONE counts as closed and is expanded. Collapse leaves the view
     * VISIBLE until its animator ends, so a toggle during a collapse takes the collapse branch
     * again from the partly shrunk height.
     */
    public void toggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d2ff51c2a7bc49c484f171b910e6441", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d2ff51c2a7bc49c484f171b910e6441", new Class[0], Void.TYPE);
            return;
        }
        // Must run before expand or collapse: expand sets VISIBLE at once, so a later call would
        // read the new state and turn the arrow the wrong way.
        animateArrow();
        if (contentView.getVisibility() == View.VISIBLE) {
            collapse(contentView, toggleText);
        } else {
            expand(contentView, toggleText);
        }
    }

    private void animateArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f0859565372f23d92776e8b1644fd71", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f0859565372f23d92776e8b1644fd71", new Class[0], Void.TYPE);
            return;
        }
        // Open content turns the arrow from 180 back to 0 degrees, closed content from 0 to 180;
        // both pivot on the arrow's centre (0.5 of its own width and height).
        if (contentView.getVisibility() == View.VISIBLE) {
            arrowAnimation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            arrowAnimation = new RotateAnimation(0, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        arrowAnimation.setDuration(30);
        arrowAnimation.setInterpolator(new LinearInterpolator());
        arrowAnimation.setRepeatMode(Animation.REVERSE);
        // Holds the arrow at its end angle after the 30 ms turn; without it the view would snap
        // back to its unrotated drawing.
        arrowAnimation.setFillAfter(true);
        arrowView.startAnimation(arrowAnimation);
    }

    private void expand(final View view, final TextView textView) {
        if (PatchProxy.isSupport(new Object[]{view, textView}, this, changeQuickRedirect, false, "2fa95160809e3feadf8ed71fc4fb923a", 4611686018427387904L, new Class[]{View.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, textView}, this, changeQuickRedirect, false, "2fa95160809e3feadf8ed71fc4fb923a", new Class[]{View.class, TextView.class}, Void.TYPE);
            return;
        }
        // Made visible before the animator starts so each height step is drawn; the height always
        // restarts from 0, wherever a running collapse left it.
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createHeightAnimator(view, 0, expandedHeight);
        animator.start();
        // The label changes as the expand starts, while collapse restores its label only when its
        // animator ends.
        textView.setText("收起");
    }

    private void collapse(final View view, final TextView textView) {
        if (PatchProxy.isSupport(new Object[]{view, textView}, this, changeQuickRedirect, false, "b9ab2e57d278f9cc64a596392779c052", 4611686018427387904L, new Class[]{View.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, textView}, this, changeQuickRedirect, false, "b9ab2e57d278f9cc64a596392779c052", new Class[]{View.class, TextView.class}, Void.TYPE);
            return;
        }
        // Starts from the measured height, not expandedHeight, so the view shrinks from whatever
        // size it currently has.
        ValueAnimator animator = createHeightAnimator(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "1ab2207c88eeb652a4cc6e8b794ba4ef", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "1ab2207c88eeb652a4cc6e8b794ba4ef", new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                // GONE is set only once the height reaches 0, so the shrink stays visible; it also
                // makes the next toggle choose expand.
                view.setVisibility(View.GONE);
                textView.setText("更多购票人");
            }
        });
        animator.start();
    }

    /**
     * Returns an unstarted animator with the default ValueAnimator duration; callers add listeners
     * and start it. Each frame copies the animated int into the layout height and reassigns the
     * params so the view lays out again, e.g. going from 0 to 300 it steps through the pixel
     * heights in between.
     */
    private ValueAnimator createHeightAnimator(final View view, int start, int end) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(start), new Integer(end)}, this, changeQuickRedirect, false, "7c2e0d58c0d3b41bf048fdb32630ac43", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, ValueAnimator.class)) {
            return (ValueAnimator) PatchProxy.accessDispatch(new Object[]{view, new Integer(start), new Integer(end)}, this, changeQuickRedirect, false, "7c2e0d58c0d3b41bf048fdb32630ac43", new Class[]{View.class, Integer.TYPE, Integer.TYPE}, ValueAnimator.class);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "cfd6718a3d13228c95c32cbd9df21bd3", 4611686018427387904L, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "cfd6718a3d13228c95c32cbd9df21bd3", new Class[]{ValueAnimator.class}, Void.TYPE);
                    return;
                }
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return valueAnimator;
    }
}
