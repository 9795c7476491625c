/*
 * The page lies at rest when mMove is 0. Touch handling moves it by changing the layout's own
 * scroll, and every move goes through place(), which tells the move and title listeners.
 * onInterceptTouchEvent decides when a downward pull is taken over, onTouchEvent turns the
 * finger's travel into steps of the move, and release() either dismisses the page or animates it
 * back to 0. A subclass supplies the head by overriding getHeadView() and may change the pager
 * height with getViewPagerHeight().
 */
package com.calbefen.view.detail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calbefen.R;

/**
 * The root of a detail page: a head view (made by the subclass in {@link #getHeadView()}) over a
 * pager of content pages. While the content stands at its top, a pull downwards moves the whole
 * page down (its "move"), which the poster behind it follows through the {@link onScrollerListener};
 * let go far enough, the page is dismissed to show the poster, else it springs back. Scrolling the
 * content up hides the head and scrolling it down shows it again ({@link #onScrollerShow}).
 */
public class DetailBaseHeadedViewPager extends RelativeLayout {
    /** Switches the host's swipe-back gesture off while the page is pulled. */
    public interface ISwipeActionController {
        void enableSwipe(boolean enable);
    }

    /** Told when the page is first moved from its rest. */
    public interface IContentMoveListener {
        void onMoved();
    }

    /** Follows the page's move: to a place, by a step, and its dismissal over a time in ms. */
    public interface onScrollerListener {
        void onScrollerTo(int y);

        void onScrollerBy(int dy);

        void onScrollerDismiss(int whenScroll);
    }

    /** Told when the head is to be shown or hidden as the content scrolls. */
    public interface OnScrollerShowListener {
        void onScrollerShow(boolean isShow);
    }

    /** Told whether the title bar is to be shown, and whether with an animation. */
    public interface ITitleListener {
        void onTitleShow(boolean isShow, boolean hasAnim);
    }

    /** The pager of the content pages, which keeps each page's view by its position. */
    public static class MainViewPager extends ViewPager {
        private final SparseArray<Object> mObjects = new SparseArray<>();

        public MainViewPager(Context context) {
            super(context);
        }

        public void setObjectForPosition(Object object, int position) {
            // Pages must be registered here by position, because currentPage() looks them up this
            // way to learn whether the content is at its top.
            mObjects.put(position, object);
        }

        public Object findViewFromObject(int position) {
            return mObjects.get(position);
        }
    }

    /** The time of the dismissal and of the spring back, in ms. */
    private static final int DISMISS_TIME = 300;

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected View headView;
    protected View headScrollerView;
    protected MainViewPager mainViewPager;
    protected OnScrollerShowListener scrollerListener;

    private onScrollerListener mScrollerListener;
    private ITitleListener mTitleListener;
    private ISwipeActionController mSwipeActionController;
    private IContentMoveListener mContentMoveListener;
    private ImageView mDownBtn;
    /**
     * The distance a finger must travel before a move counts as a pull or as a scroll.
     */
    private final int mTouchSlop;
    private boolean mCanPull = true;
    private boolean mAnimUpRun;
    /**
     * True from the intercepted move until up or cancel; only then does onTouchEvent move the
     * page.
     */
    private boolean mPulling;
    /**
     * How far the page now sits below its rest, in pixels, never below 0 during a pull.
     */
    private int mMove;
    private float mDownY, mLastY;
    /**
     * The move at the time of the finger's down, so that a pull taken up again continues from
     * where the page was.
     */
    private int mDownMove;

    public DetailBaseHeadedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mainViewPager = new MainViewPager(context);
        mainViewPager.setId(R.id.detail_main_view_pager);
        // Both getViewPagerHeight() and getHeadView() run from this constructor, before a
        // subclass's own field initialisers, so their overrides must not depend on those fields.
        int pagerHeight = getViewPagerHeight();
        // Only a positive height is used as given; the default MATCH_PARENT value or 0 fall back
        // to MATCH_PARENT.
        addView(mainViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pagerHeight > 0 ? pagerHeight : ViewGroup.LayoutParams.MATCH_PARENT));
        getHeadView();
        if (headView != null) {
            // The head is added after the pager, so it is drawn over the top of the content.
            addView(headView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mDownBtn = new ImageView(context);
        mDownBtn.setImageResource(R.drawable.calendar_arrow_down);
        mDownBtn.setVisibility(GONE);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(CENTER_HORIZONTAL);
        // The arrow is added last, pinned to the top centre, so it draws above both the pager and
        // the head.
        addView(mDownBtn, params);
    }

    /** The height of the pager; the whole height by default. */
    public int getViewPagerHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** Makes {@link #headView}; a page without a head makes none. */
    public void getHeadView() {
    }

    /** The height that the head covers over the content. */
    public int getHeadHeight() {
        return headView == null ? 0 : headView.getHeight();
    }

    public void setOnScrollerListener(onScrollerListener listener) {
        mScrollerListener = listener;
    }

    public void setOnScrollerShowListener(OnScrollerShowListener listener) {
        scrollerListener = listener;
    }

    public void setTitleListener(ITitleListener listener) {
        mTitleListener = listener;
    }

    public void setISwipeActionController(ISwipeActionController controller) {
        mSwipeActionController = controller;
    }

    public void setIContentMoveListener(IContentMoveListener listener) {
        mContentMoveListener = listener;
    }

    /** Whether a pull on the content may move the page. */
    public void setCanPull(boolean canPull) {
        mCanPull = canPull;
    }

    /** Set while the page's way back up runs; the page takes no pull meanwhile. */
    public void setAnimUpRun(boolean animUpRun) {
        mAnimUpRun = animUpRun;
    }

    /** Shows or hides the arrow that guides to pull the page down. */
    public void showDownBtn(boolean show) {
        mDownBtn.setVisibility(show ? VISIBLE : GONE);
    }

    public int getMove() {
        return mMove;
    }

    /** Moves the page to y below its rest and tells the listeners. */
    public void setMove(int y) {
        // Reports the absolute place, unlike moveBy, which reports the step.
        place(y);
        if (mScrollerListener != null) {
            mScrollerListener.onScrollerTo(y);
        }
    }

    /** Moves the page by a step of the user's pull and tells the listeners of the step. */
    private void moveBy(int dy) {
        // The new place is relative to the current mMove, so calls add up.
        place(mMove + dy);
        if (mScrollerListener != null) {
            mScrollerListener.onScrollerBy(dy);
        }
    }

    private void place(int y) {
        // onMoved fires only when the page leaves 0, so it fires again after each return to rest.
        if (mMove == 0 && y != 0 && mContentMoveListener != null) {
            mContentMoveListener.onMoved();
        }
        mMove = y;
        // A negative vertical scroll shows the children shifted down by y pixels.
        scrollTo(0, -y);
        if (mTitleListener != null) {
            // The title is shown only while the page sits exactly at rest.
            mTitleListener.onTitleShow(y == 0, false);
        }
    }

    /** Tells the head's listener to show or hide the head. */
    public void onScrollerShow(boolean isShow) {
        if (scrollerListener != null) {
            scrollerListener.onScrollerShow(isShow);
        }
    }

    /** Brings the content of the shown page back to its top. */
    public void scrollTop() {
        scrollTop(false);
    }

    public void scrollTop(boolean need2FastScroll) {
        View page = currentPage();
        if (page != null) {
            // Resets the shown page's own scroll, then brings the whole page back to rest through
            // setMove, so the listeners follow.
            page.scrollTo(0, 0);
        }
        if (mMove != 0) {
            setMove(0);
        }
    }

    private View currentPage() {
        Object object = mainViewPager.findViewFromObject(mainViewPager.getCurrentItem());
        // Returns null when nothing is registered for the current position or the object is not a
        // View.
        return object instanceof View ? (View) object : null;
    }

    /** The shown page stands at its top, so a pull down moves the page. */
    private boolean contentAtTop() {
        View page = currentPage();
        // A missing page counts as being at its top, so the pull still works.
        return page == null || !page.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While pulling is switched off or the way back up runs, touches pass through untouched.
        if (!mCanPull || mAnimUpRun) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                // Records where the finger and the page started this gesture; onTouchEvent
                // measures from here.
                mDownMove = mMove;
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    // Only a downward travel past the slop, with the content at its top, takes the
                    // gesture away from the content and turns the host's swipe off.
                    if (dy > 0 && contentAtTop()) {
                        mPulling = true;
                        if (mSwipeActionController != null) mSwipeActionController.enableSwipe(false);
                        return true;
                    }
                    // Any other travel past the slop only shows the head when moving down and
                    // hides it when moving up; this happens on every such move event, not just
                    // once.
                    onScrollerShow(dy > 0);
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mPulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mLastY = event.getY();
                // The page follows half the finger's travel and is clamped at 0. For example, with
                // mDownMove 0 and the finger 160 px below mDownY the target is 80, so the step is
                // 80 - mMove. A later position 140 px below gives 70, a step of -10.
                moveBy(Math.max(0, mDownMove + (int) ((mLastY - mDownY) / 2)) - mMove);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // The host's swipe is turned back on before the page settles.
                if (mSwipeActionController != null) mSwipeActionController.enableSwipe(true);
                release();
                return true;
            default:
                // Other actions are consumed too, so the rest of the gesture stays with this view.
                return true;
        }
    }

    /** A page let go past a quarter of its height is dismissed; otherwise it springs back. */
    private void release() {
        // For example, a page 1600 px high is dismissed when let go beyond 400 px. This branch
        // leaves mMove as it is and only tells the listeners.
        if (mMove > getHeight() / 4) {
            if (mScrollerListener != null) {
                mScrollerListener.onScrollerDismiss(DISMISS_TIME);
            }
            if (mTitleListener != null) {
                mTitleListener.onTitleShow(false, true);
            }
        } else if (mMove != 0) {
            // The spring back runs through setMove on each frame, so the poster listener gets
            // absolute places down to 0 and onTitleShow becomes true at the end.
            ValueAnimator animator = ValueAnimator.ofInt(mMove, 0);
            animator.setDuration(DISMISS_TIME);
            animator.addUpdateListener(animation -> setMove((Integer) animation.getAnimatedValue()));
            animator.start();
        }
    }
}
