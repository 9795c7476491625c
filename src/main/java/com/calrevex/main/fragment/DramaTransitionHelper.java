/*
 * Runs an animated hand-off from a tapped poster image into a drama detail fragment on KitKat and
 * newer, and on older devices just starts a detail activity instead. The constructor adds the
 * fragment early so it can build its views, then hides it after a second and wires a swipe-down on
 * the layout to hide it again. doTransition plays two chained animators whose every frame calls
 * setButtonLoc with an interpolated SimplePoint, moving the overlay image and its shadow from the
 * source view to the fixed poster slot. Near the end it starts the reveal mask, fills and shows
 * the fragment, then shows its content. onKeyDown closes the layout while it is visible.
 */
package com.calrevex.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calbefen.base.AbstractBaseActivity;
import com.calrevex.R;
import com.calrevex.base.AnimatorEndListener;
import com.calrevex.util.RouterLauncher;
import com.calrevex.views.RealAnimView;
import com.calbefen.fragment.DramaDetailFragment;
import com.calbefen.util.CallbackHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public class DramaTransitionHelper {
    public static final int SHADOW_HEIGHT = 20;
    private static final int SHADOW_ALPHA = 180;
    private static final String TAG = DramaTransitionHelper.class.getSimpleName();
    private static final int ANIM_DURATION = 400;
    public static final int REVEAL_DURATION = 500;
    private RealAnimView revealMask;//动画图片
    private MovieTransitionLayout tLayout;//DramaDetailFragment外ui
    private MovieTransitionOverlay imgOverlay;//图片完成动态位置
    private FragmentActivity mContext;
    private String mFrom;
    private DramaDetailFragment detail;//剧情详情界面
    private CallbackHandler mHandler;
    /**
     * Set to true when doTransition starts its animation; within this class it changes only
     * through setAnimating.
     */
    private AtomicBoolean mIsAnimating = new AtomicBoolean(false);

    public DramaTransitionHelper(final FragmentActivity context, MovieTransitionLayout tLayout, MovieTransitionOverlay imgOverlay, RealAnimView indicator, String from) {
        this.mContext = context;
        this.tLayout = tLayout;
        this.imgOverlay = imgOverlay;
        this.revealMask = indicator;
        this.mFrom = from;

        mHandler = new CallbackHandler();

        //下滑关闭DramaDetailFragment
        if (tLayout != null) {
            // The lambda reads detail when the swipe happens, so it sees the fragment created
            // below; any failure, a null fragment included, is caught and only logged.
            tLayout.setOnOnDramaSwipeListener(() -> {
                try {
                    detail.clearDataView();
                    context.getSupportFragmentManager().beginTransaction().hide(detail).commit();
                } catch (Exception e) {
                    Log.i(TAG, e.toString(), e);
                }
            });
        }
        //初始化DramaDetailFragment
        if (detail == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (this.tLayout != null) {
                this.tLayout.setVisibility(View.INVISIBLE);
            }
            detail = DramaDetailFragment.newInstance(this.mFrom);
            FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container_swipe_frame, detail, "drama_detail_fragment_tag");
            transaction.show(detail).commit();
            // Gives the freshly added fragment about a second to attach before it is cleared and
            // hidden, with the same catch-and-log handling as the swipe path.
            mHandler.postDelayed(() -> {
                try {
                    detail.clearDataView();
                    context.getSupportFragmentManager().beginTransaction().hide(detail).commit();
                } catch (Exception e) {
                    Log.i(TAG, e.toString(), e);
                }
            }, 1000);
        }
    }

    /**
     * @param view
     * @param pic        图片链接
     * @param titleSpace 状态栏高度
     * @param args       传递参数
     */
    public void doTransition(ImageView view, String pic, final int titleSpace, final Bundle args) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat no animation runs; the bundle is handed to the detail activity
            // unchanged.
            Intent intent = RouterLauncher.createDramaIntent(mContext, null, false, false);
            intent.putExtras(args);
            mContext.startActivity(intent);
        } else {
            setAnimating(true);
            //初始化起点位置
            int[] loc = new int[]{0, 0};
            if (view != null) {
                view.getLocationOnScreen(loc);
            }
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Service.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);

            final int toW = mContext.getResources().getDimensionPixelOffset(R.dimen.movie_poster_width);
            final int toH = mContext.getResources().getDimensionPixelOffset(R.dimen.movie_poster_height);
            if (view != null) {
                // Screen y is lowered by titleSpace so the overlay is placed in coordinates below
                // the status bar.
                imgOverlay.reset(loc[0], loc[1] - titleSpace, view.getWidth(), view.getHeight(), pic, view.getDrawable());
            }

            final int finalX = mContext.getResources().getDimensionPixelOffset(R.dimen.movie_poster_left_space) + 1;
            // The target slot is the poster margins, plus the header height for y, each plus one
            // pixel; the cast needs mContext to be an AbstractBaseActivity.
            final int finalY = ((AbstractBaseActivity) mContext).getMovieHeaderHeight() + mContext.getResources().getDimensionPixelOffset(R.dimen.movie_poster_top_space) + 1;

            // The middle frame is the slot padded by 20 by 30 pixels, or the source view padded
            // the same way when it is larger than the slot.
            final int maxW = toW + 20;
            final int maxH = toH + 30;

            int finalW = maxW;
            if (view != null && view.getWidth() > toW) {
                finalW = view.getWidth() + 20;
            }

            int finalH = maxH;
            if (view != null && view.getHeight() > toH) {
                finalH = view.getHeight() + 30;
            }
            //修正位置
            final int centerToX = finalX - (finalW - toW) / 2;
            final int centerToY = finalY - (finalH - toH) / 2;

            AnimatorSet group = new AnimatorSet();

            revealMask.setVisible(View.VISIBLE);
            ObjectAnimator r1 = ObjectAnimator.ofFloat(revealMask, "alpha", 0f, 1f);
            r1.setDuration(ANIM_DURATION);

            int startW = 0;
            int startH = 0;
            if (view != null) {
                startW = view.getWidth();
                startH = view.getHeight();
            }

            // First stage, 400 ms: from the source rectangle with no shadow to the enlarged,
            // centered frame with shadow alpha 180 and shadow width 20.
            ObjectAnimator a1 = ObjectAnimator.ofObject(this, "buttonLoc", new PointEvaluator(),
                    new SimplePoint(loc[0], loc[1] - titleSpace, startW, startH, 0, 0),
                    new SimplePoint(centerToX, centerToY, finalW, finalH, SHADOW_ALPHA, SHADOW_HEIGHT));

            a1.setDuration(ANIM_DURATION);

            // Second stage shrinks onto the exact slot and fades the shadow to zero; its 400 ms
            // delay makes it follow the first, so the motion ends at 900 ms.
            ObjectAnimator a2 = ObjectAnimator.ofObject(this, "buttonLoc", new PointEvaluator(),
                    new SimplePoint(centerToX, centerToY, finalW, finalH, SHADOW_ALPHA, SHADOW_HEIGHT),
                    new SimplePoint(finalX, finalY, toW, toH, 0, 0));
            a2.setDuration(REVEAL_DURATION);
            a2.setStartDelay(ANIM_DURATION);
            a2.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The reveal is centered on the slot's middle, e.g. finalX 31 and toW 200 give
                    // x 131.
                    revealMask.anim(finalX + toW / 2, finalY + toH / 2, imgOverlay, DramaTransitionHelper.this);
                    tLayout.setAlpha(1f);
                }
            });
            // All three run together; r1 fades the mask in over the same 400 ms as the first
            // stage.
            group.playTogether(r1, a1, a2);
            group.start();

            //启动动画，同时提前显示tLayout,动画是透明到不透明的效果
            tLayout.setVisibility(View.VISIBLE);
            tLayout.setCanPull(true);
            // Fills and shows the fragment at 400 ms, when the second stage begins.
            mHandler.postDelayed(() -> addFragment(args, view != null ? view.getDrawable() : null), ANIM_DURATION);
            //提前显示界面容器/view
            detail.initBefor();

            //动画结束后展示详情数据
            mHandler.postDelayed(() -> {
                //显示content和footer
                detail.initContent();
            }, 900);
        }
    }

    //根据情况调用addFragment或者fillData
    private boolean addFragment(Bundle args, Drawable drawable) {
        // True only when an existing fragment is reused; a new fragment gets the bundle as its
        // arguments instead.
        boolean hasAdd = false;
        FragmentTransaction transaction = mContext.getSupportFragmentManager().beginTransaction();
        // Written into the caller's bundle before branching, so both paths see the flag.
        args.putBoolean("MovieFromMain", true);
        //if detail null
        if (detail == null) {
            detail = DramaDetailFragment.newInstance(mFrom);
            detail.setArguments(args);
            transaction.add(R.id.container_swipe_frame, detail).commit();
        } else {
            detail.fillArgs(args);
            detail.fillData(drawable);
            transaction.show(detail).commit();
            hasAdd = true;
        }
        return hasAdd;
    }

    /**
     * onKeyDown callback
     *
     * @return
     */
    public boolean onKeyDown() {
        boolean result;
        // Back is consumed only while the layout is shown; the overlay is hidden first so no stray
        // image stays on screen.
        if (tLayout.getVisibility() == View.VISIBLE) {
            if (null != imgOverlay && imgOverlay.getVisibility() == View.VISIBLE) {
                imgOverlay.setVisibility(View.GONE);
            }
            tLayout.onDestroy();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * ObjectAnimator finds this setter by reflection from the property name "buttonLoc", so
     * renaming it stops the animation; each frame moves the overlay and redraws the shadow from
     * the same point.
     */
    public void setButtonLoc(final SimplePoint p) {
        imgOverlay.animChild(p.x, p.y, p.width, p.height, p.shaderWidth);
        revealMask.drawShader(p.shaderAlpha, p.x, p.y, p.width, p.height, p.shaderWidth);
    }

    public DramaDetailFragment getDetailFragment() {
        return this.detail;
    }

    public boolean isAnimating() {
        return mIsAnimating.get();
    }

    public void setAnimating(boolean animating) {
        this.mIsAnimating.set(animating);
    }

    /**
     * Inner class holding one animation frame: a rectangle plus shadow alpha and shadow width.
     */
    public class SimplePoint {
        public int x;
        public int y;
        public int width;
        public int height;
        public int shaderAlpha;
        public int shaderWidth;

        public SimplePoint(int x, int y, int width, int height, int shaderAlpha, int shaderWidth) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.shaderAlpha = shaderAlpha;
            this.shaderWidth = shaderWidth;
        }

        /**
         * Used by the evaluator; the casts drop fractions toward zero.
         */
        public SimplePoint(float x, float y, float width, float height, final float shaderAlpha, final float shaderWidth) {
            this.x = (int) x;
            this.y = (int) y;
            this.width = (int) width;
            this.height = (int) height;
            this.shaderAlpha = (int) shaderAlpha;
            this.shaderWidth = (int) shaderWidth;
        }
    }

    public class PointEvaluator implements TypeEvaluator<SimplePoint> {

        @Override
        public SimplePoint evaluate(float fraction, SimplePoint startValue, SimplePoint endValue) {
            // Linear interpolation of every field: at fraction 0.5, x from 100 to 300 gives 200,
            // and shadow alpha from 0 to 180 gives 90.
            float totalX = endValue.x - startValue.x;
            float totalY = endValue.y - startValue.y;
            float totalW = endValue.width - startValue.width;
            float totalH = endValue.height - startValue.height;
            float totalShaderAlpha = endValue.shaderAlpha - startValue.shaderAlpha;
            float totalShaderWidth = endValue.shaderWidth - startValue.shaderWidth;

            return new SimplePoint(startValue.x + totalX * fraction, startValue.y + totalY * fraction, startValue.width + totalW * fraction, startValue.height + totalH * fraction,
                    startValue.shaderAlpha + totalShaderAlpha * fraction, startValue.shaderWidth + totalShaderWidth * fraction);
        }
    }

}
