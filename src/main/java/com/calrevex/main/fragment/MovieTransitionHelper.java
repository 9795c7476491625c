/*
 * Animates a tapped poster image from its on-screen spot to a fixed poster slot below the movie
 * header, then starts a reveal of the transition layout. doTransition reads the view's screen
 * position and dimension resources, seeds the overlay with the image, and runs an AnimatorSet
 * whose two point animators call setButtonLoc each frame to move the overlay image and redraw the
 * mask's shadow. The second animator's start hands control to the reveal mask, and a delayed
 * handler task updates the bundle. blockClick keeps a new transition from starting until the
 * layout's swipe listener reports onOver, and onKeyDown closes the layout on back press.
 */
package com.calrevex.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calbefen.base.AbstractBaseActivity;
import com.calbefen.fragment.MainFragment;
import com.calrevex.R;
import com.calrevex.base.AnimatorEndListener;
import com.calrevex.views.RealAnimView;
import com.calbefen.util.CallbackHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public class MovieTransitionHelper {

    /**
     * Length of the second phase, which shrinks the enlarged box into the final slot; it is also
     * the start delay base for nothing else, since the first phase uses ANIM_DURATION.
     */
    public static final int REVEAL_DURATION = 500;
    /**
     * Extra size added to the enlarged box and the shadow width reached at the end of the first
     * phase.
     */
    public static final int SHADOW_HEIGHT = 20;
    private static final int SHADOW_ALPHA = 180;
    private static final int ANIM_DURATION = 400;

    /**
     * Set when a transition starts and cleared only by the swipe listener's onOver, so taps in
     * between are ignored.
     */
    private boolean blockClick = false;

    public MovieTransitionHelper(FragmentActivity fragmentActivity, MovieTransitionLayout transitionLayout,
            MovieTransitionOverlay imgOverlay, RealAnimView revealMask) {
        mContext = fragmentActivity;
        tLayout = transitionLayout;
        this.imgOverlay = imgOverlay;
        this.revealMask = revealMask;

        mHandler = new CallbackHandler();

        if (tLayout != null) {
            tLayout.setOnSwipeListener(new MovieTransitionLayout.OnSwipeListener() {
                @Override
                public void onOver() {
                    blockClick = false;
                }

            });
        }
    }

    private FragmentActivity mContext;
    private MovieTransitionLayout tLayout;
    private MovieTransitionOverlay imgOverlay;
    private RealAnimView revealMask;
    private CallbackHandler mHandler;

    public void doTransition(final ImageView view, int marginRight, final Bundle bundle) {
        // On API levels below 19 nothing happens, and a call while blockClick is set is dropped.
        if (Build.VERSION.SDK_INT >= 19 && !blockClick) {
            setAnimating(true);
            blockClick = true;
            final int[] location = {0, 0};
            view.getLocationOnScreen(location);
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

            final int imgWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.movie_poster_width);
            final int imgHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.movie_poster_height);

            String url = (String) view.getTag();
            // The overlay starts exactly over the tapped view, with marginRight subtracted from
            // its vertical screen position.
            imgOverlay.reset(location[0], location[1] - marginRight, view.getWidth(), view.getHeight(), url, view.getDrawable());

            final int finalX = mContext.getResources().getDimensionPixelOffset(R.dimen.movie_poster_left_space) + 1;
            final int finalY = ((AbstractBaseActivity) mContext).getMovieHeaderHeight()
                    + mContext.getResources().getDimensionPixelOffset(R.dimen.movie_poster_top_space) + 1;

            // Example: imgWidth 200 and a view 180 wide give w = 220; imgHeight 300 and a view 280
            // high give h = 300 + 30 = 330, since 20 * 3 / 2 is 30 in integer math.
            int _w = imgWidth + SHADOW_HEIGHT;
            if (view.getWidth() > imgWidth) {
                _w = view.getWidth() + SHADOW_HEIGHT;
            }
            int _h = imgHeight + SHADOW_HEIGHT * 3 / 2;
            if (view.getHeight() > imgHeight) {
                _h = view.getHeight() + SHADOW_HEIGHT * 3 / 2;
            }
            final int w = _w;
            final int h = _h;
            // Centers the enlarged box on the final slot; with the numbers above, x = finalX - 10
            // and y = finalY - 15.
            final int x = finalX - (w - imgWidth) / 2;
            final int y = finalY - (h - imgHeight) / 2;

            AnimatorSet animSet = new AnimatorSet();
            revealMask.setVisible(0);
            // Fades the mask in over the same 400 ms as the first phase.
            ObjectAnimator oAnim1 = ObjectAnimator.ofFloat(revealMask, "alpha", 0, 1.0f);
            oAnim1.setDuration(ANIM_DURATION);
            // The property name "buttonLoc" makes ObjectAnimator call setButtonLoc, so renaming
            // that setter breaks both point animators.
            ObjectAnimator oAnim2 = ObjectAnimator.ofObject(MovieTransitionHelper.this, "buttonLoc", new PointEvaluator(),
                    new SimplePoint(location[0], location[1] - marginRight, view.getWidth(), view.getHeight(), 0, 0), new SimplePoint(x, y, w,
                            h, SHADOW_ALPHA, SHADOW_HEIGHT));
            oAnim2.setDuration(ANIM_DURATION);
            ObjectAnimator oAnim3 = ObjectAnimator.ofObject(MovieTransitionHelper.this, "buttonLoc",
                    new PointEvaluator(), new SimplePoint(x, y, w, h, SHADOW_ALPHA, SHADOW_HEIGHT), new SimplePoint(finalX, finalY, imgWidth,
                            imgHeight, 0, 0));
            oAnim3.setDuration(REVEAL_DURATION);
            // Delaying by ANIM_DURATION makes this phase begin when the first one ends, so the two
            // never write buttonLoc at the same time.
            oAnim3.setStartDelay(ANIM_DURATION);
            oAnim3.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The reveal is centered on the final poster's midpoint and begins as the
                    // shrink phase starts.
                    revealMask.anim(finalX + imgWidth / 2, finalY + imgHeight / 2, imgOverlay, MovieTransitionHelper.this);
                    tLayout.setAlpha(1f);
                }
            });
            animSet.playTogether(oAnim1, oAnim2, oAnim3);
            animSet.start();
            tLayout.setVisibility(View.VISIBLE);
            tLayout.setCanPull(true);

            // Runs at about the moment the first phase ends, with the view's drawable taken at
            // that time.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addFragment(bundle, view.getDrawable());
                }
            }, ANIM_DURATION);
        }
    }

    /**
     * Marks the bundle with MovieFromMain = true and always returns true.
     */
    private boolean addFragment(Bundle bundle, Drawable drawable) {
        android.support.v4.app.FragmentManager fm = mContext.getSupportFragmentManager();
        fm.beginTransaction();
        bundle.putBoolean("MovieFromMain", true);
        return true;
    }

    public boolean onKeyDown() {
        // Returns true only when the transition layout is showing, meaning the back press was
        // consumed; the overlay is hidden first if visible.
        if (tLayout.getVisibility() == View.VISIBLE) {
            if (imgOverlay != null && imgOverlay.getVisibility() == View.VISIBLE) {
                imgOverlay.setVisibility(View.GONE);
            }
            tLayout.onDestroy();
            return true;
        }
        return false;
    }

    /**
     * Called by the animators with each interpolated point; it keeps the overlay image and the
     * mask shadow in the same rectangle.
     */
    public void setButtonLoc(SimplePoint simplePoint) {
        imgOverlay.animChild(simplePoint.x, simplePoint.y, simplePoint.width, simplePoint.height, simplePoint.shaderWidth);
        revealMask.drawShader(simplePoint.shaderAlpha, simplePoint.x, simplePoint.y, simplePoint.width, simplePoint.height,
                simplePoint.shaderWidth);
    }

    public class SimplePoint {
        public int x, y, width, height, shaderAlpha, shaderWidth;

        public SimplePoint(int x, int y, int width, int height, int shaderAlpha, int shaderWidth) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.shaderAlpha = shaderAlpha;
            this.shaderWidth = shaderWidth;
        }

        /**
         * Float values are truncated toward zero, so interpolated positions drop their fractions.
         */
        public SimplePoint(float x, float y, float width, float height, float shaderAlpha, float shaderWidth) {
            this.x = (int) x;
            this.y = (int) y;
            this.width = (int) width;
            this.height = (int) height;
            this.shaderAlpha = (int) shaderAlpha;
            this.shaderWidth = (int) shaderWidth;
        }
    }

    public MainFragment getDetailFragment() {
        return null;
    }

    public class PointEvaluator implements TypeEvaluator<SimplePoint> {

        @Override
        public SimplePoint evaluate(float fraction, SimplePoint startPoint, SimplePoint endPoint) {
            // Linear interpolation of all six fields; for example, fraction 0.5 from x 100 to x 41
            // gives 70.5, stored as 70.
            SimplePoint point = new SimplePoint(startPoint.x + (endPoint.x - startPoint.x) * fraction, startPoint.y + (endPoint.y - startPoint.y)
                    * fraction, startPoint.width + (endPoint.width - startPoint.width) * fraction, startPoint.height
                    + (endPoint.height - startPoint.height) * fraction, startPoint.shaderAlpha
                    + (endPoint.shaderAlpha - startPoint.shaderAlpha) * fraction, startPoint.shaderWidth
                    + (endPoint.shaderWidth - startPoint.shaderWidth) * fraction);
            return point;
        }
    }

    /**
     * Set to true when a transition starts; the reveal mask receives this helper and can change
     * the flag through setAnimating.
     */
    private AtomicBoolean mIsAnimating = new AtomicBoolean(false);

    /*
     * 是否在显示动画
     */
    public boolean isAnimating() {
        return mIsAnimating.get();
    }

    /*
     * 设置是否在显示动画
     */
    public void setAnimating(boolean isAnimating) {
        mIsAnimating.set(isAnimating);
    }

}
