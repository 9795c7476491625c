/*
 * A FrameLayout that inflates a content frame and lets the user drag it to the right from the left
 * edge of the screen, drawing a shadow and a dimming scrim in the strip it uncovers.
 * onInterceptTouchEvent records the DOWN point, and determineDrag claims horizontal moves that
 * start within 100 px of the screen's left edge. onTouchEvent then moves the frame with the finger
 * and, on release, animates it back to 0 or out to the full width. All movement goes through
 * setTranslate, which also sets the scrim opacity and, once the frame reaches the full width,
 * posts a runnable that hides the layout and notifies the listeners. onDestroy runs the same exit
 * from code, and mAnimFinished holds off touches and onDestroy while an animation runs; each
 * method first offers its call to PatchProxy and runs its own body only when PatchProxy.isSupport
 * returns false.
 */
package com.calrevex.main.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.calrevex.R;
import com.calrevex.base.AnimatorEndListener;
import com.calrevex.base.util.DisplayUtils;
import com.calbefen.util.CallbackHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 删除当前fragment的滑动事件
 */
public class MovieTransitionLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The top byte is the scrim's full alpha, which drawScrim scales by mScrimOpacity; the low 24
     * bits give the colour of the dimming.
     */
    private static final int DEFAULT_SCRIM_COLOR = 0x99000000;
    private static final int FULL_ALPHA = 255;
    private static final int INVALID_POINTER = -1;
    /**
     * Milliseconds for a slide across the whole width; calDuration scales it down for shorter
     * distances, and onDestroy uses it unchanged.
     */
    private static final int DURATION = 500;

    /**
     * Shared scratch rect: drawChild fills it with the child's hit rect, and drawShadow and
     * drawScrim then read it, so both must run after getHitRect within the same drawChild call.
     */
    private Rect mTmpRect = new Rect();

    private Drawable mShadowLeft;

    private View mContentFrame;

    /**
     * Ranges from 0 to 1; setTranslate sets it from the current offset, and drawChild resets it to
     * 0 once the child sits at the full width.
     */
    private float mScrimOpacity = 0.0f;

    private int mScrimColor = DEFAULT_SCRIM_COLOR;

    public interface OnSwipeListener {
        void onOver();
    }

    public interface OnDramaSwipeListener {
        void onOver();
    }

    private OnSwipeListener mListener;

    private OnDramaSwipeListener mDramaSwipeListener;

    private float startX;
    private float currentX;
    private float pullSpace = 0;
    /**
     * When false, onTouchEvent still consumes drags but no longer moves the frame; release and
     * onDestroy clear it, and setCanPull or drawChild (frame back at 0 with resetFromEnd true) set
     * it again.
     */
    private boolean enablePull = true;

    /**
     * Set by the first onDestroy; while it is set, onInterceptTouchEvent takes every DOWN, and a
     * second onDestroy hides the layout at once.
     */
    private boolean isDestroyed = false;

    private boolean resetFromEnd = true;    //根据滑动的距离判断是回退还是暂存区，true为暂存区，false为回退区

    private Context context;

    public MovieTransitionLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9754511d1b108a6ea283f48537934dad", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9754511d1b108a6ea283f48537934dad", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.context = context;
            init();
        }
    }

    public MovieTransitionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9606096c1cc874c64037f28b29665ef9", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9606096c1cc874c64037f28b29665ef9", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.context = context;
            init();
        }
    }

    public MovieTransitionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "18c9714079d30ce0ee63dc072fd00c55", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "18c9714079d30ce0ee63dc072fd00c55", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.context = context;
            init();
        }
    }

    /**
     * Puts the frame straight back at offset 0 without an animation and clears isDestroyed, so the
     * layout can be swiped again after an exit; resetFromEnd follows enable, so drawChild re-arms
     * pulling only when this call allowed it. It uses mContentFrame, so init must have run first.
     */
    public void setCanPull(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "7b7e9185746359e78b1890c563144698", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "7b7e9185746359e78b1890c563144698", new Class[]{boolean.class}, Void.TYPE);
        } else {
            this.enablePull = enable;
            mContentFrame.setTranslationX(0);
            isDestroyed = false;
            resetFromEnd = enable;
        }
    }

    /**
     * Runs from every constructor once context is stored: it reads the paging touch slop, loads
     * the left-edge shadow, inflates the content layout into this view and keeps the frame that
     * every later translation moves.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb3914582005e6a6ceddc50d7e5e8eb5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb3914582005e6a6ceddc50d7e5e8eb5", new Class[0], Void.TYPE);
        } else {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
            mShadowLeft = getResources().getDrawable(R.drawable.shadow_left);
            View view = LayoutInflater.from(context).inflate(R.layout.transition_content_frame, this);
            mContentFrame = view.findViewById(R.id.container_swipe_frame);
            mHandler = new CallbackHandler();
        }
    }

    /**
     * Draws the child first, then records its hit rect so the shadow and scrim land on top of it
     * and to its left. A left edge equal to getWidth() means the frame is fully off screen, so the
     * scrim is dropped; a left edge of 0 with resetFromEnd true means it has settled back, so
     * pulling is enabled again.
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (PatchProxy.isSupport(new Object[]{canvas, child, new Long(drawingTime)}, this, changeQuickRedirect, false, "cd887fb91579e530fff806851f99a877", 4611686018427387904L, new Class[]{Canvas.class, View.class, Long.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{canvas, child, new Long(drawingTime)}, this, changeQuickRedirect, false, "cd887fb91579e530fff806851f99a877", new Class[]{Canvas.class, View.class, Long.TYPE}, Boolean.TYPE);
        } else {
            final boolean ret = super.drawChild(canvas, child, drawingTime);
            child.getHitRect(mTmpRect);
            if (mTmpRect.left == getWidth()) {
                // Fully along swiped, none shadow and scrim remains.
                mScrimOpacity = 0f;
            } else if (mTmpRect.left == 0 && resetFromEnd) {
                // Fully along drawn, reset pull.
                enablePull = true;
            }
            if (mScrimOpacity >= 0) {
                drawShadow(canvas, child);
                drawScrim(canvas, child);
            }
            return ret;
        }
    }

    /**
     * Scales the colour's own alpha by mScrimOpacity and fills only the strip left of the child.
     * Example: alpha 0x99 is 153, and at opacity 0.5 it becomes 76, which is shifted back into the
     * top byte over the same RGB.
     */
    private void drawScrim(Canvas canvas, View child) {
        if (PatchProxy.isSupport(new Object[]{canvas, child}, this, changeQuickRedirect, false, "8110d5e00fc5cab2fff553bf061822f2", 4611686018427387904L, new Class[]{Canvas.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, child}, this, changeQuickRedirect, false, "8110d5e00fc5cab2fff553bf061822f2", new Class[]{Canvas.class, View.class}, Void.TYPE);
        } else {
            final int baseAlpha = (mScrimColor & 0xff000000) >>> 24;
            final int alpha = (int) (baseAlpha * mScrimOpacity);
            final int color = alpha << 24 | (mScrimColor & 0xffffff);
            final Rect clipRect = mTmpRect;
            canvas.clipRect(0, 0, clipRect.left, clipRect.bottom);
            canvas.drawColor(color);
        }
    }

    /**
     * Places the shadow drawable so it ends one pixel inside the child's left edge and reaches its
     * intrinsic width to the left, over the child's full height. Its alpha follows mScrimOpacity:
     * 255 at opacity 1, fading as the frame moves right.
     */
    private void drawShadow(Canvas canvas, View child) {
        if (PatchProxy.isSupport(new Object[]{canvas, child}, this, changeQuickRedirect, false, "4842ea7636452293316b62e3c7e026cd", 4611686018427387904L, new Class[]{Canvas.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, child}, this, changeQuickRedirect, false, "4842ea7636452293316b62e3c7e026cd", new Class[]{Canvas.class, View.class}, Void.TYPE);
        } else {
            final Rect childRect = mTmpRect;
            final int left = childRect.left - mShadowLeft.getIntrinsicWidth();
            final int top = childRect.top;
            final int right = childRect.left + 1;
            final int bottom = childRect.bottom;
            mShadowLeft.setBounds(left, top, right, bottom);
            mShadowLeft.setAlpha((int) (mScrimOpacity * FULL_ALPHA));
            mShadowLeft.draw(canvas);
        }
    }

    /**
     * Paging touch slop in pixels from ViewConfiguration; determineDrag uses a quarter of it.
     */
    private int mTouchSlop;
    /**
     * Raw screen coordinates of the DOWN event, replaced by the point where a drag is detected;
     * onTouchEvent measures the pull from this X.
     */
    private float mLastMotionX;
    private float mLastMotionY;
    protected int mActivePointerId = INVALID_POINTER;
    /**
     * Set only by determineDrag and cleared on UP or CANCEL; it decides whether events are
     * intercepted and whether onTouchEvent handles them at all.
     */
    private boolean mIsBeingDrag = false;

    /**
     * Claims the gesture when the horizontal distance from the recorded point exceeds a quarter of
     * the slop and beats the vertical distance. The division is on ints, so a slop of 30 gives 7.
     * A move of 10 px right and 4 px down then starts a drag, and the anchor moves to that point
     * so the frame starts from 0 instead of jumping by 10.
     */
    private void determineDrag(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "7d76ed2b7b0608c9f08258e491020c6b", 4611686018427387904L, new Class[]{MotionEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "7d76ed2b7b0608c9f08258e491020c6b", new Class[]{MotionEvent.class}, Void.TYPE);
        } else {
            final float x = event.getRawX();
            final float dx = Math.abs(x - mLastMotionX);
            final float y = event.getRawY();
            final float dy = Math.abs(y - mLastMotionY);
            final float touchSlop = mTouchSlop / 4;
            if (dx > touchSlop && dx > dy) {
                mIsBeingDrag = true;
                mLastMotionX = x;
                mLastMotionY = y;
            }
        }
    }

    /**
     * Returns mIsBeingDrag, so children keep receiving events until determineDrag claims a
     * horizontal move.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "00bbd61ba7f82f0848500cc1b9dbd6f9", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "00bbd61ba7f82f0848500cc1b9dbd6f9", new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else {
            float rawX = event.getRawX();

            boolean shouldIntercept = false;
            final int action = event.getAction() & MotionEventCompat.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // Only moves whose raw X is under 100 px can start a drag; a move further
                    // right returns false without changing mIsBeingDrag.
                    if (rawX < 100) {
                        determineDrag(event);
                    } else return shouldIntercept;
                    break;
                case MotionEvent.ACTION_DOWN:
                    // After onDestroy the layout takes each DOWN itself, so its children receive
                    // no new gestures while it leaves.
                    if (isDestroyed) {
                        return true;
                    }
                    final int index = MotionEventCompat.getActionIndex(event);
                    // The DOWN position is stored in raw screen coordinates, matching what
                    // determineDrag later compares against it.
                    mActivePointerId = MotionEventCompat.getPointerId(event, index);
                    if (mActivePointerId == INVALID_POINTER)
                        break;
                    mLastMotionX = event.getRawX();
                    mLastMotionY = event.getRawY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    mIsBeingDrag = false;
                    break;
            }
            return mIsBeingDrag;
        }
    }

    /**
     * Handles a gesture only after it has been intercepted as a drag; while pulling is disabled or
     * an animation runs, it still consumes events but does not move the frame.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "0c73aeff4451bd1bc2c19b0f60d8da22", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "0c73aeff4451bd1bc2c19b0f60d8da22", new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else {
            if (!mIsBeingDrag) return false;
            if (!enablePull) {
                return true;
            }
            if (!isAnimFinished()) {
                return true;
            }
            currentX = event.getRawX();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    startX = currentX;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    mIsBeingDrag = false;
                    enablePull = false;
                    int currenLeft = (int) mContentFrame.getTranslationX();
                    // Below 400 px the frame slides back to 0. Otherwise resetFromEnd is cleared
                    // so drawChild won't re-arm pulling, and the frame slides to the full width,
                    // where setTranslate posts the exit. On a 1080 px layout, release at 300
                    // returns over 300*500/1080 = 138 ms; release at 600 exits over 480*500/1080 =
                    // 222 ms.
                    if (currenLeft < 400) {
                        executeAnimScroll(currenLeft, 0, calDuration(currenLeft));
                    } else {
                        resetFromEnd = false;
                        executeAnimScroll(currenLeft, getWidth(), calDuration(getWidth() - currenLeft));
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The pull is measured from the anchor set in determineDrag. A finger left of
                    // it gives a negative value, which is clamped and not applied, so the frame
                    // stays where it last was instead of moving left.
                    pullSpace = currentX - mLastMotionX;
                    if (pullSpace < 0) {
                        pullSpace = 0;
                    } else {
                        setTranslate(pullSpace);
                    }
                    return true;
            }
            return true;
        }
    }

    /**
     * Scales DURATION by the fraction of the width still to travel, in integer math; before
     * layout, when the width is 0, it returns a fixed 400 ms to avoid dividing by zero. A result
     * of 0, such as a release at offset 0, makes executeAnimScroll skip the animation.
     */
    private int calDuration(int value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "21a6ff53c273e79c5ed00b8ebddbdb09", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "21a6ff53c273e79c5ed00b8ebddbdb09", new Class[]{Integer.TYPE}, Integer.TYPE);
        } else {
            int width = getWidth();
            return width == 0 ? 400 : value * DURATION / width;
        }
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab8b4b8487aedf64a363187ba12eb943", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab8b4b8487aedf64a363187ba12eb943", new Class[0], Void.TYPE);
        } else {
            onDestroy(false);
        }
    }

    /**
     * Ignored while an animation runs. The first call marks the layout destroyed, blocks pulling
     * and moves the frame to the full width, either at once or over DURATION; reaching the width
     * makes setTranslate post the hide and the listener calls. A later call, with the flag still
     * set, hides the layout directly without notifying listeners.
     */
    public void onDestroy(boolean immediate) {
        if (PatchProxy.isSupport(new Object[]{new Byte(immediate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "51fabe8063d408e44902d5db3cbe4574", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(immediate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "51fabe8063d408e44902d5db3cbe4574", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            if (!isAnimFinished()) {
                return;
            }
            if (isDestroyed) {
                setAlpha(0f);
                setVisibility(GONE);
            } else {
                isDestroyed = true;
                resetFromEnd = false;
                enablePull = false;
                if (immediate) {
                    setTranslate(getWidth());
                } else {
                    executeAnimScroll(0, getWidth(), DURATION);
                    invalidate();
                }
            }
        }
    }

    /**
     * False from the start of a slide animation until its end callback; onTouchEvent and onDestroy
     * check it so they never start a second animation over a running one.
     */
    private AtomicBoolean mAnimFinished = new AtomicBoolean(true);

    private boolean isAnimFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0149121b8ce4ff7810a31bbd117ace44", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0149121b8ce4ff7810a31bbd117ace44", new Class[0], Boolean.TYPE);
        } else {
            return mAnimFinished.get();
        }
    }

    /**
     * Animates the frame's offset from `from` to `to` with deceleration. ObjectAnimator resolves
     * the "translate" property to setTranslate, so every frame also updates the scrim, and the end
     * value triggers the exit check. With a duration of 0 or less nothing runs and mAnimFinished
     * stays unchanged.
     */
    private void executeAnimScroll(int from, int to, int duration) {
        if (PatchProxy.isSupport(new Object[]{from, to, new Integer(duration)}, this, changeQuickRedirect, false, "652d5b2ca475f129931aa809bd0a6487", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{from, to, new Integer(duration)}, this, changeQuickRedirect, false, "652d5b2ca475f129931aa809bd0a6487", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            if (duration > 0) {
                mAnimFinished.set(false);
                final ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translate", new float[]{from, to});
                anim.setInterpolator(new DecelerateInterpolator());
                anim.setDuration(duration);
                anim.addListener(new AnimatorEndListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "e3e98d5926afb2eca75bf2ff404e7f56", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "e3e98d5926afb2eca75bf2ff404e7f56", new Class[]{Animator.class}, Void.TYPE);
                        } else {
                            super.onAnimationEnd(animation);
                            mAnimFinished.set(true);
                        }
                    }
                });
                anim.start();
            }
        }
    }

    private CallbackHandler mHandler;

    /**
     * Runs after the frame reaches the full width: it hides the whole layout and tells whichever
     * listeners are set that the swipe is over. setTranslate removes any pending copy before
     * posting, so repeated arrivals at the width within 10 ms notify only once.
     */
    private Runnable mScrollRunnable = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a0646c754251d44ca08efaaef7493a9", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a0646c754251d44ca08efaaef7493a9", new Class[0], Void.TYPE);
            } else {
                MovieTransitionLayout.this.setAlpha(0f);
                MovieTransitionLayout.this.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onOver();
                }
                if (mDramaSwipeListener != null) {
                    mDramaSwipeListener.onOver();
                }
            }
        }
    };

    /**
     * The single path for moving the frame, used by drags, animations and an immediate onDestroy.
     * Opacity falls linearly to 0 at width plus shadow width minus 200. Example: width 1080 and a
     * 20 px shadow give 900, so offset 450 yields 0.5, and past 900 it clamps to 0. Only an offset
     * that DisplayUtils.floatsEqual matches to the width schedules mScrollRunnable, 10 ms later.
     */
    public void setTranslate(float tran) {
        if (PatchProxy.isSupport(new Object[]{new Float(tran)}, this, changeQuickRedirect, false, "314948f67e595e78d302b039f2026631", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(tran)}, this, changeQuickRedirect, false, "314948f67e595e78d302b039f2026631", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            mScrimOpacity = 1 - Math.abs(tran / (getWidth() + mShadowLeft.getIntrinsicWidth() - 200));
            if (mScrimOpacity < 0) {
                mScrimOpacity = 0;
            }
            if (DisplayUtils.floatsEqual(tran, getWidth())) {
                mHandler.removeCallbacks(mScrollRunnable);
                mHandler.postDelayed(mScrollRunnable, 10);
            }
            mContentFrame.setTranslationX(tran);
            this.invalidate();
        }
    }

    /**
     * The listener is called from mScrollRunnable after the layout is hidden; passing null stops
     * those calls.
     */
    public void setOnOnDramaSwipeListener(OnDramaSwipeListener listener) {
        mDramaSwipeListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mListener = listener;
    }
}
