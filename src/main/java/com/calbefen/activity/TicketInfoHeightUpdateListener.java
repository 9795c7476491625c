/*
 * Drives the fold animation of the ticket list. expandTextViewWithAnim registers an instance from
 * lambdaFactory$ on an int ValueAnimator. On each frame, onAnimationUpdate hands the animator to
 * the static updateTicketInfoHeight, which copies the animated value into the layout height of the
 * ticket text view. Every fold or unfold makes a new listener, and PatchProxy may claim either
 * entry point first.
 */
package com.calbefen.activity;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Relays every animation frame to the activity's text-expansion handler. It runs once per frame,
 * so work added here multiplies per frame. The listener holds the activity for as long as the
 * animator retains it.
 */
public final class TicketInfoHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Static and shared by every listener; the update method passes it to a check on every frame.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; its ticket text view is the view that gets resized.
     */
    private final YPShowConfirmOrderActivity activity;

    public TicketInfoHeightUpdateListener(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static ValueAnimator.AnimatorUpdateListener lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // When PatchProxy supports the call, the dispatched listener is returned instead of a new
        // one.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "a8720cbd35173c824a26c3c44e5be8ca", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, ValueAnimator.AnimatorUpdateListener.class)) {
            return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "a8720cbd35173c824a26c3c44e5be8ca", new Class[]{YPShowConfirmOrderActivity.class}, ValueAnimator.AnimatorUpdateListener.class);
        }
        // Default route: a new listener for each animator, holding only the activity.
        return new TicketInfoHeightUpdateListener(activity);
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The PatchProxy support check runs on every frame before any forwarding happens.
        if (PatchProxy.isSupport(new Object[]{valueAnimator}, this, changeQuickRedirect, false, "b3c6e7a7ba8c552c90f6335339cace7b", 4611686018427387904L, new Class[]{ValueAnimator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{valueAnimator}, this, changeQuickRedirect, false, "b3c6e7a7ba8c552c90f6335339cace7b", new Class[]{ValueAnimator.class}, Void.TYPE);
        } else {
            // The animator is passed through untouched, so the activity reads the current value
            // from it.
            YPShowConfirmOrderActivity.updateTicketInfoHeight(this.activity, valueAnimator);
        }
    }
}
