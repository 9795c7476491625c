/*
 * Drives the header of a detail screen that is bound to one Activity: a title bar, a bottom
 * function view and a poster list that sits behind a scrolling pager. initDetailViewListener
 * registers lambdas and listeners on the pager, so scrolling calls manageTitleAnim to fade the
 * title in or out and onScrollStateChanged to slide the bottom view and top layout together.
 * Poster reveal (topViewAnimShow) and dismissal (onScrollerDismiss) run view animations and report
 * their start and end through IDetailInterceptor.modifyAnimState. maskVisible fades the poster
 * mask and reports the new state to PullStatusChange. initTitleSize must run before
 * onScrollStateChanged, because until then topHeight is 0 and the top layout slides no distance.
 */
package com.calbefen.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.util.PreferenceUtil;
import com.calbefen.util.ScreenUtil;
import com.calbefen.view.MoviePosterListView;
import com.calbefen.view.detail.DetailBaseHeadedViewPager;

/**
 * 详情页功能组件 包括 标题更新 等等
 */
public class DetailGroupHelper implements View.OnClickListener {

    private static final String TAG = DetailGroupHelper.class.getSimpleName();
    private PullStatusChange pullStatusChange;

    /**
     * Receives true after a poster reveal finishes and false when the pager is dismissed, via
     * maskVisible.
     */
    public interface PullStatusChange {
        public void callback(boolean isOpen);
    }

    private ImageView backBtn;
    private TextView titleTV;
    private ImageView shareBtn;
    private View topTitleBackground;
    private View topLayout;
    private View divider;
    /**
     * Chooses between the liked and disliked icon each time setLikeBtnBg runs.
     */
    private boolean mLiked = false;
    private boolean mLikeLight = false;
    private ImageView mLikeBtn;
    private boolean mShowDivider = true;

    private String mFrom;
    private IDetailInterceptor iGetter;
    /**
     * Guards onScrollStateChanged. While a bottom slide is running, further show or hide requests
     * are dropped rather than queued, and only that animation's end listener clears the flag.
     */
    private boolean isAniming = false;
    /**
     * Sum of status bar and action bar heights, set by initTitleSize. It is used as the slide
     * distance of the top layout.
     */
    private int topHeight = 0;

    public void setLikeBtn(ImageView likeBtn) {
        mLikeBtn = likeBtn;
    }

    public void setLikeBtn(ImageView likeBtn, final boolean like) {
        mLikeBtn = likeBtn;
        mLiked = like;
    }

    /**
     * Only stores the flag. The icon changes the next time manageTitleAnim calls setLikeBtnBg.
     */
    public void refreshLikeStatus(boolean like) {
        mLiked = like;

    }

    public boolean isLikeLight() {
        return mLikeLight;
    }

    public void setShareBtn(ImageView shareBtn) {
        this.shareBtn = shareBtn;
    }

    public void setShowDivider(boolean showDivider) {
        mShowDivider = showDivider;
    }

    //取消顶部点赞按钮点亮
    private void clearLikeBtnBg() {
        if (mLikeBtn != null) {
            mLikeLight = false;
            mLikeBtn.setImageResource(R.drawable.icon_up_dislike);
        }
    }

    /**
     * Picks the icon from mLiked alone and resets mLikeLight to false. A null like button, set
     * neither by setter, makes this a no-op.
     */
    private void setLikeBtnBg(boolean needLight) {
        if (mLikeBtn != null) {
            if (mLiked) {
                mLikeBtn.setImageResource(R.drawable.icon_up_like);
            } else {
                mLikeBtn.setImageResource(R.drawable.icon_up_dislike);
            }
            mLikeLight = false;
        }
    }

    private void clearShareBtnBg() {
        setShareBtnBg(false);
    }

    /**
     * needLight selects the highlighted share icon, used while the title background is shown, or
     * the default icon. Nothing happens until setShareBtn has been called.
     */
    private void setShareBtnBg(boolean needLight) {
        if (shareBtn != null) {
            shareBtn.setImageResource(needLight ? R.drawable.share_orange_bg : R.drawable.cinema_detail_title_share);
        }
    }

    /**
     * topTitleLayout must contain the back button, title, background, top layout and divider ids.
     * Back and top layout clicks are routed to onClick. A view with a click listener is clickable,
     * so touches on the top layout are consumed instead of reaching views behind it.
     */
    public DetailGroupHelper(String from, Activity activity, View topTitleLayout,
                             IDetailInterceptor iGetter) {

        this.mActivity = activity;
        this.iGetter = iGetter;
        mFrom = from;
        backBtn = (ImageView) topTitleLayout.findViewById(R.id.detail_title_back);
        titleTV = (TextView) topTitleLayout.findViewById(R.id.detail_title_title);
        topTitleBackground = topTitleLayout.findViewById(R.id.detail_header_title_background);
        topLayout = topTitleLayout.findViewById(R.id.detail_header_top_layout);
        divider = topTitleLayout.findViewById(R.id.divider);
        backBtn.setOnClickListener(this);
        topLayout.setOnClickListener(this);
    }

    public void initTitleSize(Context context) {

        // For example, a 24 px status bar plus a 56 px action bar gives 80 px. The casts require
        // both views to sit in a RelativeLayout, and the params are changed in place.
        topHeight = ScreenUtil.getStatusBarResHeight(context) + ScreenUtil.getActionBarHeight(context);
        ((RelativeLayout.LayoutParams) topTitleBackground.getLayoutParams()).height = topHeight;
        ((RelativeLayout.LayoutParams) topLayout.getLayoutParams()).height = topHeight;
    }

    /**
     * Checking titleTV visibility makes repeated calls harmless: a show request while the title is
     * already visible, or a hide while it is hidden, does nothing. Both branches swap the back,
     * share and like icons together, so they stay consistent with the background.
     */
    public void manageTitleAnim(boolean isShow, boolean hasAnim) {

        //不需要动画
        if (!hasAnim) {
            if (isShow && titleTV.getVisibility() != View.VISIBLE) {
                topTitleBackground.setVisibility(View.VISIBLE);
                backBtn.setImageResource(R.drawable.icon_backgrey);
                setShareBtnBg(true);
                setLikeBtnBg(true);
                titleTV.setVisibility(View.VISIBLE);
                // The divider is toggled only when mFrom equals the main activity's class name.
                // Otherwise it keeps whatever visibility it already has.
                if ("com.calrevex.main.CalrevexMainActivity".equals(mFrom)) {
                    divider.setVisibility(View.VISIBLE);
                }
            } else if (!isShow && titleTV.getVisibility() == View.VISIBLE) {
                topTitleBackground.setVisibility(View.INVISIBLE);
                titleTV.setVisibility(View.INVISIBLE);
                backBtn.setImageResource(R.drawable.icon_movie_title);
                setShareBtnBg(false);
                setLikeBtnBg(false);
                if ("com.calrevex.main.CalrevexMainActivity".equals(mFrom)) {
                    divider.setVisibility(View.GONE);
                }
            }
            return;
        }

        if (isShow && titleTV.getVisibility() != View.VISIBLE) {
            // Background fades from 0 to 1 over 200 ms after a 100 ms delay, ending at 300 ms. The
            // title meanwhile scales up from its centre in 200 ms.
            AlphaAnimation topTitleShowAni = new AlphaAnimation(0, 1);
            topTitleShowAni.setDuration(200);
            topTitleShowAni.setStartOffset(100);
            topTitleBackground.setVisibility(View.VISIBLE);
            topTitleBackground.startAnimation(topTitleShowAni);
            backBtn.setImageResource(R.drawable.icon_backgrey);
            setShareBtnBg(true);
            setLikeBtnBg(true);

            ScaleAnimation titleShowAni = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            titleShowAni.setDuration(200);
            titleTV.setVisibility(View.VISIBLE);
            titleTV.startAnimation(titleShowAni);
            if ("com.calrevex.main.CalrevexMainActivity".equals(mFrom)) {
                divider.setVisibility(View.VISIBLE);
            }
        } else if (!isShow && titleTV.getVisibility() == View.VISIBLE) {
            AlphaAnimation topTitleShowAni = new AlphaAnimation(1, 0);
            topTitleShowAni.setDuration(200);
            topTitleShowAni.setStartOffset(100);
            // A parent still draws a child that has a running animation even when the child is
            // invisible. Setting INVISIBLE first therefore lets the fade-out and shrink play and
            // leaves the views hidden afterwards.
            topTitleBackground.setVisibility(View.INVISIBLE);
            topTitleBackground.startAnimation(topTitleShowAni);
            ScaleAnimation titleShowAni = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            titleShowAni.setDuration(200);
            titleTV.setVisibility(View.INVISIBLE);
            titleTV.startAnimation(titleShowAni);
            backBtn.setImageResource(R.drawable.icon_movie_title);
            setShareBtnBg(false);
            setLikeBtnBg(false);
            if ("com.calrevex.main.CalrevexMainActivity".equals(mFrom)) {
                divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * alpha is a distance in pixels, not an opacity. With topHeight 80, showing slides the top
     * layout from 80 px above its place down to 0, and hiding slides it up by 80 over 200 ms.
     */
    public void manageTitleLayoutTransAnim(boolean isShow, int alpha) {

        if (isShow) {
            TranslateAnimation trans = new TranslateAnimation(0, 0, -alpha, 0);
            trans.setDuration(200);
            topLayout.setVisibility(View.VISIBLE);
            topLayout.startAnimation(trans);
        } else {
            TranslateAnimation trans = new TranslateAnimation(0, 0, 0, -alpha);
            trans.setDuration(200);
            topLayout.setVisibility(View.GONE);
            topLayout.startAnimation(trans);
        }
    }

    public boolean isTitleShow() {
        return (topLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Showing slides bottomLayout up from one full height below its place to 0. Hiding slides it
     * down by its height and only sets GONE in the end listener, so the view stays drawn during
     * the slide. Each direction also slides the top layout the same way.
     */
    public void onScrollStateChanged(View bottomLayout, boolean isShow) {

        if (!isAniming) {
            if (isShow && bottomLayout.getVisibility() != View.VISIBLE) {

                TranslateAnimation mShowAction = new TranslateAnimation(0, 0, bottomLayout.getHeight(), 0);
                mShowAction.setDuration(200);
                mShowAction.setAnimationListener(new SimpleAnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAniming = false;
                    }
                });
                // Set before starting the animation so that scroll events arriving during the 200
                // ms slide are ignored.
                isAniming = true;
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout.startAnimation(mShowAction);
                manageTitleLayoutTransAnim(true, topHeight);
            } else if (!isShow && bottomLayout.getVisibility() == View.VISIBLE) {
                TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, 0, bottomLayout.getHeight());
                mHiddenAction.setDuration(200);
                mHiddenAction.setAnimationListener(new SimpleAnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAniming = false;
                        bottomLayout.setVisibility(View.GONE);
                    }

                });
                isAniming = true;
                bottomLayout.startAnimation(mHiddenAction);
                manageTitleLayoutTransAnim(false, topHeight);
            }
        }
    }

    /**
     * Returns the bar to its scrolled-to-top look: the top layout stays visible, the title and
     * background are hidden, and the share and like icons go back to defaults.
     */
    public void resetTitle() {

        titleTV.setText("");
        titleTV.setVisibility(View.INVISIBLE);
        backBtn.setImageResource(R.drawable.icon_movie_title);
        topLayout.setVisibility(View.VISIBLE);
        topTitleBackground.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.GONE);
        clearShareBtnBg();
        clearLikeBtnBg();
    }

    /**
     * Unlike resetTitle, this hides the whole top layout and removes the share button instead of
     * resetting its icon.
     */
    public void clearTitle() {
        titleTV.setText("");
        titleTV.setVisibility(View.INVISIBLE);
        backBtn.setImageResource(R.drawable.icon_movie_title);
        topLayout.setVisibility(View.INVISIBLE);
        topTitleBackground.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.GONE);
        shareBtn.setVisibility(View.GONE);
    }

    public void setName(String name) {
        titleTV.setText(name);
    }

    /**
     * Any exception thrown while handling the click, including from finish() or the interceptor,
     * is logged at info level rather than propagated.
     */
    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.music_indicator_btn:
                    if (iGetter != null) {
                        iGetter.onMusicIndicatorClick();
                    }
                    break;
                case R.id.detail_title_back:
                    mActivity.finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
    }

    /*******************************************************************************
     * 获取海报 框处理
     *******************************************************************************/

    private Activity mActivity;

    /**
     * isAnim true fades the movie_picture_mask child from 0 to 1 and false fades it from 1 to 0,
     * each over 300 ms. The listener is then told isAnim. Exceptions are logged and swallowed, so
     * the callback is skipped if lookup or animation throws.
     */
    public void maskVisible(ViewGroup posterListView, boolean isAnim) {
        try {
            if (isAnim) {
                ObjectAnimator me22 = ObjectAnimator.ofFloat(posterListView.findViewById(R.id.movie_picture_mask), "alpha",
                        0f, 1f).setDuration(300);
                me22.start();
            } else {
                ObjectAnimator me22 = ObjectAnimator.ofFloat(posterListView.findViewById(R.id.movie_picture_mask), "alpha",
                        1f, 0f);
                me22.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                me22.setDuration(300).start();
            }
            if (pullStatusChange != null) {
                pullStatusChange.callback(isAnim);
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
    }


    /**
     * scroller模式,带按钮消失
     *
     * @param scrollView
     * @param posterListView
     * @param bottomFunctionButton
     * @param mapFavourableLayout
     * @param posterFlowLayout
     */
    public void topViewAnimShow(final DetailBaseHeadedViewPager scrollView, final MoviePosterListView posterListView,
                                final Button bottomFunctionButton, final View mapFavourableLayout, final View posterFlowLayout) {

        try {
            // Stops any running fling on the poster list so its scrollY is stable when read below.
            if (!posterListView.getScroller().isFinished()) {
                posterListView.getScroller().forceFinished(true);
            }

            final int maxHeight;
            final int targetY;
            final boolean isMovieHidden;

            int dispWidth = ScreenUtil.computeDrawerWidth(mActivity);

            if (posterListView.getScrollY() > dispWidth) {
                maxHeight = ScreenUtil.getScreenHeight(mActivity);
                targetY = 0;
                isMovieHidden = false;
            } else {
                maxHeight = ScreenUtil.getScreenHeight(mActivity);
                targetY = posterListView.getScrollY();
                isMovieHidden = true;
            }

            ScrollerAnimation animation = new ScrollerAnimation(scrollView, -maxHeight, targetY, 500);
            if (iGetter != null) {
                // Tells the interceptor an animation is starting. The end listener reports the
                // matching false.
                iGetter.modifyAnimState(true);
            }

            animation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {

                    if (iGetter != null) {
                        iGetter.modifyAnimState(false);
                    }
                    // Order matters on completion: the animation is cleared before the pager is
                    // made visible and moved to targetY, so the final position is not overwritten
                    // by the finished animation.
                    scrollView.setAnimUpRun(false);

                    scrollView.clearAnimation();
                    scrollView.setVisibility(View.VISIBLE);
                    scrollView.setMove(targetY);

                    // After a reveal, the bottom button and poster flow are hidden and the list is
                    // scrolled back to the top. The mask then fades in through maskVisible(true).
                    if (!isMovieHidden) {
                        bottomFunctionButton.setVisibility(View.INVISIBLE);
                        posterFlowLayout.setVisibility(View.INVISIBLE);
                        posterListView.scrollTo(0, 0);
                    }
                    maskVisible(posterListView, true);
                }

            });

            scrollView.startAnimation(animation);

            if (mapFavourableLayout != null) {
                mapFavourableLayout.setVisibility(View.VISIBLE);
                Animation anim = new TranslateAnimation(0, 0, mapFavourableLayout.getHeight(), 0);
                // The 500 ms offset matches the pager animation's duration, so this 150 ms slide
                // up from one layout height below starts as the pager finishes.
                anim.setStartOffset(500);
                anim.setDuration(150);
                mapFavourableLayout.startAnimation(anim);
            }

            if (!isMovieHidden) {
                bottomFunctionButton.setVisibility(View.INVISIBLE);
                posterFlowLayout.setVisibility(View.VISIBLE);
                // The mask is removed from layout here and fades in again only after the pager
                // animation ends.
                posterFlowLayout.findViewById(R.id.movie_picture_mask).setVisibility(View.GONE);
                animPoster(posterListView, posterFlowLayout);
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }

    }

    /**
     * scroller模式,无底部按钮
     *
     * @param scrollView
     * @param posterListView
     * @param mapFavourableLayout
     * @param posterFlowLayout
     */
    public void topViewAnimShow(final DetailBaseHeadedViewPager scrollView, final MoviePosterListView posterListView,
                                final View mapFavourableLayout, final View posterFlowLayout) {
        try {
            if (!posterListView.getScroller().isFinished()) {
                posterListView.getScroller().forceFinished(true);
            }

            final int maxHeight;
            final int targetY;
            final boolean isMovieHidden;

            int dispWidth = ScreenUtil.computeDrawerWidth(mActivity);

            if (posterListView.getScrollY() > dispWidth) {
                maxHeight = ScreenUtil.getScreenHeight(mActivity);
                targetY = 0;
                isMovieHidden = false;
            } else {
                maxHeight = ScreenUtil.getScreenHeight(mActivity);
                targetY = posterListView.getScrollY();
                isMovieHidden = true;
            }

            ScrollerAnimation animation = new ScrollerAnimation(scrollView, -maxHeight, targetY, 500);
            if (iGetter != null) {
                iGetter.modifyAnimState(true);
            }

            animation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (iGetter != null) {
                        iGetter.modifyAnimState(false);
                    }
                    scrollView.setAnimUpRun(false);
                    scrollView.clearAnimation();
                    scrollView.setVisibility(View.VISIBLE);
                    scrollView.setMove(targetY);

                    if (!isMovieHidden) {
                        posterFlowLayout.setVisibility(View.INVISIBLE);
                        posterListView.scrollTo(0, 0);
                    }
                    maskVisible(posterListView, true);
                }

            });

            scrollView.startAnimation(animation);
            mapFavourableLayout.setVisibility(View.VISIBLE);
            Animation anim = new TranslateAnimation(0, 0, mapFavourableLayout.getHeight(), 0);
            anim.setStartOffset(500);
            anim.setDuration(150);
            mapFavourableLayout.startAnimation(anim);
            if (!isMovieHidden) {
                posterFlowLayout.setVisibility(View.VISIBLE);
                posterFlowLayout.findViewById(R.id.movie_picture_mask).setVisibility(View.GONE);
                animPoster(posterListView, posterFlowLayout);
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
    }

    public void setPullStatusChange(PullStatusChange pullStatusChange) {
        this.pullStatusChange = pullStatusChange;
    }

    /**
     * Slides the poster frame down from one frame height above its place over 500 ms, matching the
     * pager animation. At the end it resets the list's move field to 0.
     */
    private void animPoster(final MoviePosterListView posterListView, View posterFrameLayout) {
        Animation anim = new TranslateAnimation(0, 0, -posterFrameLayout.getHeight(), 0);
        anim.setDuration(500);
        anim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                posterListView.move = 0;
            }
        });
        posterFrameLayout.startAnimation(anim);
    }

    /**
     * 初始化scroller监听，带footerView
     *
     * @param scrollView
     * @param bottomFunctionButton
     */
    public void initDetailViewListener(DetailBaseHeadedViewPager scrollView, final View bottomFunctionButton) {
        scrollView.setTitleListener((isShow, hasAnim) -> manageTitleAnim(isShow, hasAnim));
        scrollView.setOnScrollerShowListener(isShow -> {
            onScrollStateChanged(bottomFunctionButton, isShow);
        });
    }

    public void initDetailViewListener(final DetailBaseHeadedViewPager scrollView, final View bottomFunctionButton,
                                       final MoviePosterListView posterListView) {

        // Registers the title and bottom-bar listeners first, then adds forwarding of scroll
        // offsets to the poster list and the dismiss handling.
        initDetailViewListener(scrollView, bottomFunctionButton);

        scrollView.setOnScrollerListener(new DetailBaseHeadedViewPager.onScrollerListener() {
            @Override
            public void onScrollerTo(int y) {
                posterListView.scrollViewTo(y);
            }

            @Override
            public void onScrollerBy(int dy) {
                posterListView.scrollViewBy(dy);
            }

            // whenScroll is the duration in ms of the bottom button's slide down by its own
            // height. When it ends, the pager and button are set GONE and the interceptor is told
            // the animation is over.
            @Override
            public void onScrollerDismiss(int whenScroll) {
                TranslateAnimation hiddenAction = new TranslateAnimation(
                        0, 0,
                        0, bottomFunctionButton.getHeight());

                hiddenAction.setDuration(whenScroll);
                if (iGetter != null) {
                    iGetter.modifyAnimState(true);
                }
                hiddenAction.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (iGetter != null) {
                            iGetter.modifyAnimState(false);
                        }
                        scrollView.setVisibility(View.GONE);
                        scrollView.clearAnimation();
                        bottomFunctionButton.setVisibility(View.GONE);
                    }
                });

                bottomFunctionButton.startAnimation(hiddenAction);

                // Shown only once: the first dismissal while the preference is still true stores
                // false and hides the pager's down button. Later dismissals skip this.
                if (shouldShowArrowGuide()) {
                    changeShowArrowGuide();
                    scrollView.showDownBtn(false);
                }
                if (iGetter != null) {
                    iGetter.hideFriendCommentTip();
                }
                // Fades the poster mask out and reports false to PullStatusChange.
                maskVisible(posterListView, false);
            }
        });
    }

    /**
     * 是否需要显示下滑图片提示
     */
    public boolean shouldShowArrowGuide() {
        // Defaults to true when the key has never been written, so the guide shows until
        // changeShowArrowGuide runs.
        return PreferenceUtil.getInstance(mActivity).getBoolean("SHOW_DETAIL_HELP_ARROW", true);
    }

    private void changeShowArrowGuide() {
        PreferenceUtil.getInstance(mActivity).putBoolean("SHOW_DETAIL_HELP_ARROW", false);
    }

    /**
     * modifyAnimState is called with true before and false after the pager animations and the
     * dismiss slide. hideFriendCommentTip is called on every dismissal. onMusicIndicatorClick's
     * return value is ignored by onClick.
     */
    public interface IDetailInterceptor {
        public void modifyAnimState(boolean isStart);

        public void hideFriendCommentTip();

        public boolean onMusicIndicatorClick();

    }

}
