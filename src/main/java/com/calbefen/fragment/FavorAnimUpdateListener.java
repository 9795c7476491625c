/*
 * Forwards every frame update of a ValueAnimator to DramaDetailFragment, together with the
 * ImageView bound when the listener was made. The factory creates one listener per fragment and
 * view pair. onAnimationUpdate hands the animator itself to the handler rather than an extracted
 * value. Both methods defer to a Robust patch when PatchProxy.isSupport finds one through the
 * static changeQuickRedirect.
 */
package com.calbefen.fragment;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FavorAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaDetailFragment fragment;
    /**
     * This is the view the handler receives; it is fixed for the listener's lifetime, so animating
     * another view needs a new listener.
     */
    private final ImageView view;

    public FavorAnimUpdateListener(final DramaDetailFragment fragment,
                                   final ImageView view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener lambdaFactory$(final DramaDetailFragment fragment,
                                                                      final ImageView view) {
        if (PatchProxy.isSupport(new Object[]{fragment, view}, null, changeQuickRedirect, true, "9bbbafb9c3234ccb8e9063e76140cf8e", 4611686018427387904L, new Class[]{DramaDetailFragment.class, ImageView.class}, ValueAnimator.AnimatorUpdateListener.class)) {
            return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(new Object[]{fragment, view}, null, changeQuickRedirect, true, "9bbbafb9c3234ccb8e9063e76140cf8e", new Class[]{DramaDetailFragment.class, ImageView.class}, ValueAnimator.AnimatorUpdateListener.class);
        }
        return new FavorAnimUpdateListener(fragment, view);
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "a000252677beb247ce9ab3185a179678", 4611686018427387904L, new Class[]{ValueAnimator.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "a000252677beb247ce9ab3185a179678", new Class[]{ValueAnimator.class}, void.class);
        } else {
            // Android calls onAnimationUpdate once per animation frame, so this handler runs many
            // times during a single animation.
            DramaDetailFragment._lambda$showFavorAnim$28(fragment, view, animator);
        }
    }

}
