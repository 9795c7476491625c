/*
 * Slides a recommendation view down and fades it as content scrolls, measuring each drag or fling
 * from the offset where the current touch went down. When the touch ends, it animates the view
 * back or away. It serves both as a NestedScrollView scroll-change listener and as a
 * MovieScrollView touch listener. onTouchDown sets the baseline, onScrollChange follows drags and
 * sets the view GONE once it passes the recommendation height, onTouchUp restores a partial
 * offset, and onScrolled hands a predicted fling end to updateRecommend. touchDownScrollY,
 * translationOffset and the animator fields are the state these callbacks share.
 */
package com.meituan.android.movie.tradebase.seatorder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.widget.NestedScrollView;

import com.meituan.android.movie.tradebase.orderdetail.view.DealRecommendView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendFadeController implements NestedScrollView.OnScrollChangeListener, MovieScrollView.ScrollTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last set started by the drag or restore paths. updateRecommend reads it to
     * continue from the view's current animated values or to queue after it. hideRecommend uses a
     * local set, so that set never appears here.
     */
    private AnimatorSet animatorSet;
    private DealRecommendView recommendView;
    private NestedScrollView.OnScrollChangeListener delegateListener;
    /**
     * Notified only when the drag path in onScrollChange sets the view to GONE.
     */
    private HiddenListener hideCallback;
    /**
     * These are the animators of the set held in animatorSet. updateRecommend samples their
     * animated values while that set runs.
     */
    private ObjectAnimator alphaAnimator;
    private ObjectAnimator translationAnimator;
    /**
     * The scroll offset at the last touch down. Drag distances and fling targets are measured from
     * it.
     */
    private int touchDownScrollY = 0;
    /**
     * How far the view is shifted down from rest, in px. It is reset to 0 on touch down, and 0
     * means there is nothing to restore on touch up.
     */
    private int translationOffset = 0;

    public interface HiddenListener {
        void onHidden();
    }

    public RecommendFadeController(DealRecommendView recommendView) {
        if (PatchProxy.isSupport(new Object[]{recommendView}, this, changeQuickRedirect, false, "ce2c175f9fea75727ff4c4da4a727854", 6917529027641081856L, new Class[]{DealRecommendView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recommendView}, this, changeQuickRedirect, false, "ce2c175f9fea75727ff4c4da4a727854", new Class[]{DealRecommendView.class}, Void.TYPE);
            return;
        }
        this.recommendView = recommendView;
    }

    public void setHiddenListener(HiddenListener callback) {
        this.hideCallback = callback;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (PatchProxy.isSupport(new Object[]{nestedScrollView, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, changeQuickRedirect, false, "2560ad098274ed8b029537a94c1c1ca2", 4611686018427387904L, new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{nestedScrollView, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, changeQuickRedirect, false, "2560ad098274ed8b029537a94c1c1ca2", new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (this.delegateListener != null) {
            this.delegateListener.onScrollChange(nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
        }
        // 8 is View.GONE and 0 is View.VISIBLE. Nothing happens once the view is gone or while the
        // content sits above the touch-down offset. Example with touchDownScrollY 100 and a
        // recommend height of 200: scrollY 350 is 250 past the baseline, which exceeds 200, so the
        // view is hidden and the callback fires.
        if (this.recommendView.getVisibility() != 8 && scrollY >= this.touchDownScrollY) {
            if (scrollY - this.touchDownScrollY > this.recommendView.getRecommendHeight()) {
                this.recommendView.setVisibility(8);
                if (this.hideCallback != null) {
                    this.hideCallback.onHidden();
                }
            } else if (oldScrollY < scrollY && scrollY - this.touchDownScrollY < this.recommendView.getRecommendHeight()) {
                // Scrolling down within range, with baseline 100, height 200, oldScrollY 240 and
                // scrollY 250: the view moves from 140 to 150 px and alpha becomes 1 - 150/200 =
                // 0.25. Both alpha endpoints come from the same distance, so alpha is set rather
                // than faded. A zero height makes the float division give infinity or NaN instead
                // of throwing.
                this.translationOffset = scrollY - this.touchDownScrollY;
                float startAlpha = 1.0f - (((float) this.translationOffset) / ((float) this.recommendView.getRecommendHeight()));
                float endAlpha = 1.0f - (((float) (scrollY - this.touchDownScrollY)) / ((float) this.recommendView.getRecommendHeight()));
                this.translationAnimator = ObjectAnimator.ofFloat(this.recommendView, "translationY", new float[]{(float) (oldScrollY - this.touchDownScrollY), (float) this.translationOffset});
                this.alphaAnimator = ObjectAnimator.ofFloat(this.recommendView, "alpha", new float[]{startAlpha, endAlpha});
                this.animatorSet = new AnimatorSet();
                this.animatorSet.play(this.translationAnimator).with(this.alphaAnimator);
                this.animatorSet.start();
            } else if (scrollY < oldScrollY && this.recommendView.getVisibility() == 0) {
                // Scrolling back up while visible, with baseline 100, height 200, oldScrollY 250
                // and scrollY 230: alpha goes from 0.25 to 1 - 131/200 = 0.345 and the view moves
                // from 150 to 130 px.
                float startAlpha = 1.0f - (((float) (oldScrollY - this.touchDownScrollY)) / ((float) this.recommendView.getRecommendHeight()));
                float endAlpha;
                if (scrollY > this.touchDownScrollY) {
                    // As in the other branches this is 1 minus the ratio, so alpha falls with
                    // distance.
                    endAlpha = 1.0f - (((float) ((scrollY + 1) - this.touchDownScrollY)) / ((float) this.recommendView.getRecommendHeight()));
                } else {
                    // At or above the touch-down offset, the view returns to full opacity.
                    endAlpha = 1.0f;
                }
                // The offset is clamped at 0 so the view is never moved above its rest position.
                // For example, scrollY 80 with baseline 100 gives 0.
                this.translationOffset = Math.max(scrollY - this.touchDownScrollY, 0);
                this.translationAnimator = ObjectAnimator.ofFloat(this.recommendView, "translationY", new float[]{(float) (oldScrollY - this.touchDownScrollY), (float) this.translationOffset});
                this.alphaAnimator = ObjectAnimator.ofFloat(this.recommendView, "alpha", new float[]{startAlpha, endAlpha});
                this.animatorSet = new AnimatorSet();
                this.animatorSet.play(this.translationAnimator).with(this.alphaAnimator);
                this.animatorSet.start();
            }
        }
    }

    @Override
    public void onTouchUp(int currY) {
        if (PatchProxy.isSupport(new Object[]{new Integer(currY)}, this, changeQuickRedirect, false, "ccb3786445f75811ac437e1347f116ad", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(currY)}, this, changeQuickRedirect, false, "ccb3786445f75811ac437e1347f116ad", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.translationOffset != 0 && this.recommendView.getVisibility() == 0) {
            restoreRecommend();
        }
    }

    @Override
    public void onTouchDown(int currY) {
        // This method has no patch guard, unlike the others. Resetting the offset keeps a tap
        // without scrolling from triggering a restore on touch up.
        this.touchDownScrollY = currY;
        this.translationOffset = 0;
    }

    @Override
    public void onScrolled(int currY) {
        if (PatchProxy.isSupport(new Object[]{new Integer(currY)}, this, changeQuickRedirect, false, "90558455785067c37db7c916bd55b721", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(currY)}, this, changeQuickRedirect, false, "90558455785067c37db7c916bd55b721", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if ((currY > 0 || currY > this.touchDownScrollY) && this.recommendView.getVisibility() != 8) {
            updateRecommend(currY);
        }
    }

    private void restoreRecommend() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0fc72881122d4e46618be3d233765aaf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0fc72881122d4e46618be3d233765aaf", new Class[0], Void.TYPE);
            return;
        }
        // Animates from the current offset and its matching alpha back to rest. For example,
        // offset 150 with height 200 moves from 150 to 0 px and alpha from 0.25 to 1. No duration
        // is set here.
        float endAlpha = 1.0f - (((float) this.translationOffset) / ((float) this.recommendView.getRecommendHeight()));
        this.translationAnimator = ObjectAnimator.ofFloat(this.recommendView, "translationY", new float[]{(float) this.translationOffset, 0.0f});
        this.alphaAnimator = ObjectAnimator.ofFloat(this.recommendView, "alpha", new float[]{endAlpha, 1.0f});
        this.animatorSet = new AnimatorSet();
        this.animatorSet.play(this.translationAnimator).with(this.alphaAnimator);
        this.animatorSet.start();
    }

    public void hideRecommend() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d19062e159e30700180150e524962489", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d19062e159e30700180150e524962489", new Class[0], Void.TYPE);
            return;
        }
        // Slides the view down by its full height while fading alpha to 0 over 300 ms, then sets
        // the view GONE when the set ends. It neither calls the hidden callback nor resets
        // translationOffset.
        this.translationAnimator = ObjectAnimator.ofFloat(this.recommendView, "translationY", new float[]{0.0f, (float) this.recommendView.getRecommendHeight()});
        this.alphaAnimator = ObjectAnimator.ofFloat(this.recommendView, "alpha", new float[]{1.0f, 0.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(this.translationAnimator).with(this.alphaAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "4fc59b72c5b8c913dfa453da1c6845da", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "4fc59b72c5b8c913dfa453da1c6845da", new Class[]{Animator.class}, Void.TYPE);
                } else {
                    RecommendFadeController.this.recommendView.setVisibility(8);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    public void updateRecommend(int currY) {
        if (PatchProxy.isSupport(new Object[]{new Integer(currY)}, this, changeQuickRedirect, false, "1e73177859eeeb6f05295608a0458fac", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(currY)}, this, changeQuickRedirect, false, "1e73177859eeeb6f05295608a0458fac", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        float toOffset;
        float toAlpha;
        float fromOffset;
        float fromAlpha;
        // With no running set, the start values come from translationOffset: 150 of 200 gives
        // offset 150 and alpha 0.25. While a set runs, the values the view currently shows are
        // sampled instead.
        if (this.animatorSet == null || !this.animatorSet.isRunning()) {
            fromOffset = (float) this.translationOffset;
            fromAlpha = 1.0f - (((float) this.translationOffset) / ((float) this.recommendView.getRecommendHeight()));
        } else {
            fromOffset = ((Float) this.translationAnimator.getAnimatedValue()).floatValue();
            fromAlpha = ((Float) this.alphaAnimator.getAnimatedValue()).floatValue();
        }
        // There are only two end states. Past the recommendation height from the baseline, the
        // view goes fully hidden (offset equal to the height, alpha 0); otherwise it returns to
        // rest (offset 0, alpha 1). With baseline 100 and height 200, currY 400 hides and currY
        // 250 restores. The view is not set to GONE here.
        if (currY - this.touchDownScrollY > this.recommendView.getRecommendHeight()) {
            toOffset = (float) this.recommendView.getRecommendHeight();
            toAlpha = 0.0f;
        } else {
            toOffset = 0.0f;
            toAlpha = 1.0f;
        }
        ObjectAnimator offsetAnimator = ObjectAnimator.ofFloat(this.recommendView, "translationY", new float[]{fromOffset, toOffset});
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this.recommendView, "alpha", new float[]{fromAlpha, toAlpha});
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(offsetAnimator).with(fadeAnimator);
        if (this.animatorSet == null) {
            if (Float.compare(toOffset, fromOffset) != 0 && Float.compare(toAlpha, fromAlpha) != 0) {
                return;
            }
            animatorSet.start();
            return;
        }
        // A previous set that has already finished sends no further end event, so start now.
        if (!this.animatorSet.isRunning()) {
            animatorSet.start();
            return;
        }
        // While the previous set runs, the new set is queued to start when that set ends rather
        // than alongside it. The new set is not stored in animatorSet.
        this.animatorSet.addListener(new Animator.AnimatorListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "ec1885c026bfabc43a84a389d9127e9a", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "ec1885c026bfabc43a84a389d9127e9a", new Class[]{Animator.class}, Void.TYPE);
                } else {
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }
}
