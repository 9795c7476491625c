/*
 * Shows the detail page for one drama and routes the user's buying, reminding, sharing and liking
 * actions. Arguments give a drama id or a serialized Drama, and onCreateView builds the views and
 * calls loadDramaDetial. A successful load fills the poster header, title, venue and bottom bar,
 * then reads the follow status and either starts a purchase check or loads the play list.
 * Bottom-bar actions go through loadQuestions, which may ask for login or a question dialog before
 * doSomethingByNeedAnswer dispatches on an action code from 1 to 5. Broadcasts registered in
 * onCreate trigger reloads, the seat preview and the like animation. Each network subscription
 * joins mSubscriptions, which onDestroy clears after unregistering the receiver and blanking the
 * views.
 */
package com.calbefen.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calbefen.R;
import com.calbefen.activity.DramaOrderShareActivity;
import com.calbefen.base.BaseFragment;
import com.calbefen.base.DetailGroupHelper;
import com.calbefen.base.Provider;
import com.calbefen.base.SharePosterBaseDialog;
import com.calbefen.base.swipebacklibs.app.SwipeBackActivity;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.chooseseat.CalendarStockOutCheckinFragment;
import com.calbefen.chooseseat.StockOutCheckinFragment;
import com.calbefen.chooseseat.YPShowChooseSeatActivity;
import com.calbefen.model.show.Drama;
import com.calbefen.model.show.DramaDetailWrapper;
import com.calbefen.model.show.DramaQuestion;
import com.calbefen.model.show.MYNewFavorVO;
import com.calbefen.model.show.SaleRemindRequest;
import com.calbefen.model.show.SaleRemindWrapper;
import com.calbefen.model.show.YPShowUnSeatListResponse;
import com.calbefen.model.theatre.Theatre;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.GlideImageLoader;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.stateasync.DramaFavorManager;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.BitmapUtil;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.StatisticsHelper;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.CommonLoadView;
import com.calbefen.view.MoviePosterListView;
import com.calbefen.view.detail.DramaDetailBottomHelper;
import com.calbefen.view.detail.DramaDetailBottomView;
import com.calbefen.view.detail.DramaDetailRootViewGroup;
import com.calbefen.view.preview.BigImagePreview;
import com.calbefen.view.preview.ImagePreviewActivityHelper;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.time.ServerTime;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handles its own back, poster-up, share and like clicks, and acts as the loading view's listener
 * so that commonLoad can retry a failed load.
 */
public class DramaDetailFragment extends BaseFragment
        implements View.OnClickListener, CommonLoadView.CommonLoadListener {

    /**
     * Public static field of the imported robust ChangeQuickRedirect type; no code in this class
     * reads or writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = DramaDetailFragment.class.getSimpleName();
    private ImageView mUpBtn;
    private CommonLoadView mLoadView;
    private BigImagePreview mImgBig;
    private DramaDetailRootViewGroup mDetailRootView;
    private View mBottomFunctionLayout;
    private ImageView mShareView;
    private View mDivider;
    private View mPosterFlowLayout;
    private MoviePosterListView moviePosterListview;
    private ImageView mLikeBtn;
    private String mFrom;
    private DramaFavorManager mHelper;
    private View mRoot;
    private DramaDetailBottomView mBottomView;
    private LayoutInflater mInflater;
    private IShareBridge shareBridge;
    private boolean mFromWidget = false;
    private boolean mFromSearch = false;
    protected boolean mLoadComplete = false;
    private SharePosterBaseDialog.onShareListener shareListener;
    private Dialog preViewDialog;
    private View movieHLogoLayout;
    private ImageView mHAdLogoView, mHlogoView;
    private DetailGroupHelper mTitleHelper;
    /**
     * Set only through DetailGroupHelper's modifyAnimState callback. It gates every
     * TopViewAnimShow call from the back key, the poster-up button and the music indicator, so one
     * header animation cannot start over another.
     */
    private volatile boolean mAnimRunning = false;
    /**
     * Picture list that only clearDataView touches, by emptying it.
     */
    private ArrayList<Drama.Picture> mPictureList = new ArrayList<Drama.Picture>();
    /**
     * Theatre list that clearDataView empties and sets to null when present.
     */
    private List<Theatre> mTheatreList;
    /**
     * Read from the "is_to_buy" argument. When true, the code starts a purchase flow by itself:
     * action 4 right after the detail loads (opened from search, not unseated), or action 3 once
     * the play list arrives.
     */
    private boolean isToBuy = false;
    /**
     * Read from the "from_activity" argument and passed unchanged to the calendar play sheet.
     */
    private boolean mFromTransition = false;
    /**
     * Holds every Rx subscription started here, so onDestroy can stop all pending callbacks with
     * one clear().
     */
    private rx.subscriptions.CompositeSubscription mSubscriptions = new rx.subscriptions.CompositeSubscription();
    private Animation mAniSelectTicketOpen;
    private View mSelectTicketBackground;
    private View mSelectTicketContainer;
    /**
     * Last play list with at least one entry. showUnSeatFragment does nothing while this is still
     * null.
     */
    private YPShowUnSeatListResponse mShowUnSeatListResponse;
    private StockOutCheckinFragment stockoutFragment;
    /**
     * Makes the first content-move event hide the poster flow only once. clearDataView resets it
     * to false.
     */
    private AtomicBoolean mContentMoved = new AtomicBoolean(false);
    /**
     * Set to true by initUnSeatFragment once plays exist and the sell state passes
     * filterInValidStatus.
     */
    private boolean canShowSeat;
    private Animation mAniFadeIn;
    private Animation mAniFadeOut;
    private Animation mAniSelectTicketClose;
    /**
     * Drama id used for every request. A serialized drama's id overrides the plain argument, and a
     * successful load overwrites it again.
     */
    private String mDramaId;
    private String mDramaName;
    private ImageView mBtnBack;
    private DramaQuestionFragment questionFragment;
    private CalendarStockOutCheckinFragment calendarFragment;
    /**
     * Current drama, or null before the first successful load and after clearDataView. Most
     * callbacks check it for null before use.
     */
    private Drama mDrama;

    /**
     * Handles the app broadcasts listed in registerBroadcast. The action strings here must match
     * the ones added to the filter there.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are not filtered out here, so the later equalsIgnoreCase
            // calls would be made on a null action.
            if (intent == null) return;
            String action = intent.getAction();
            // A refresh reloads the whole detail when none has loaded yet. Otherwise it reloads
            // only the play list, using the loaded drama's vote_type.
            if ("ACTION_REFRESH_INFO".equalsIgnoreCase(action)) {
                if (mDrama == null) {
                    loadDramaDetial(mDramaId);
                } else {
                    loadPlays(mDramaId, mDrama.vote_type);
                }
            } else if (action.equalsIgnoreCase("action_ticket_seat_icon_click")) {
                //预览选座页
                showSeatPreView();
            } else if (action.equalsIgnoreCase("action_drama_detail_like_click")) {
                //点击喜欢
                if (mDrama != null) {
                    // The animation starts first. Its alpha listener later redraws the icon from
                    // the favor manager's state while the button is nearly invisible.
                    showFavorAnim(mLikeBtn);
                    // Mirrors the manager's favor state into iscollect: "0" when favored, "1" when
                    // not. The collect event is then logged only for the favored case.
                    setFavor(mHelper.isFavored(mDrama));
                    if (mHelper.isFavored(mDrama)) {
                        HashMap<String, String> eventMap = new HashMap<String, String>();
                        eventMap.put("title", mDrama.dramaname);
                        doUmengCustomEvent("DramaDetail_Collect", eventMap);
                    }
                }
            }
        }
    };

    /**
     * Stores the caller key in mFrom. Nothing puts it in the arguments, so only this instance
     * carries it. DetailGroupHelper receives it, and onClick compares it to decide how the back
     * button leaves the page.
     */
    public static DramaDetailFragment newInstance(String from) {
        DramaDetailFragment fragment = new DramaDetailFragment();
        fragment.setFrom(from);
        return fragment;
    }

    private void setFrom(String key) {
        mFrom = key;
    }

    /**
     * Runs in an order later code needs: the favor manager and inflater must exist before
     * onCreateView uses them in findView, the receiver is paired with the unregister call in
     * onDestroy, and fillArgs sets mDramaId before initContent loads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = DramaFavorManager.getInstance(getActivity());
        mInflater = LayoutInflater.from(getActivity());
        registerBroadcast();
        fillArgs(getArguments());
    }

    /**
     * Registers on the host activity's context, so the receiver keeps receiving while that
     * activity is alive, until onDestroy unregisters it.
     */
    private void registerBroadcast() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("ACTION_REFRESH_INFO");
        mFilter.addAction("ACTION_REFRESH_INFO");
        mFilter.addAction("action_ticket_seat_icon_click");
        mFilter.addAction("action_drama_detail_like_click");
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    /**
     * A null bundle leaves every field at its default. A serialized "drama" takes priority over
     * "dramaid": with dramaid "12" and a drama whose dramaid is "34", mDramaId ends as "34" and
     * mDramaName comes from that drama.
     */
    public void fillArgs(Bundle arg) {
        if (arg != null) {
            isToBuy = arg.getBoolean("is_to_buy");
            mDramaId = arg.getString("dramaid");
            mDrama = (Drama) arg.getSerializable("drama");
            if (mDrama != null) {
                mDramaName = mDrama.dramaname;
            }
            mFromWidget = arg.getBoolean("MovieFrom", false);
            mFromSearch = arg.getBoolean("DramaFromSearch", false);
            if (mDrama != null) {
                mDramaId = mDrama.dramaid;
                mDramaName = mDrama.dramaname;
            }
            mFromTransition = arg.getBoolean("from_activity", false);
        }
    }

    /**
     * Delegates to the root view group, so it must not be called before onCreateView has run
     * findView.
     */
    public void fillData(Drawable drawable) {
        mDetailRootView.fillMoviePoster(drawable);
    }

    /**
     * The order matters. findView creates mTitleHelper and the views that initView configures;
     * initContent then starts the detail request; initSelectTicketView looks up the select-ticket
     * views last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.drama_detail_layout, container, false);
        findView();
        initView();
        initContent();
        loadAnimation();
        initSelectTicketView();
        return mRoot;
    }

    public void initBefor() {
    }

    /**
     * Loads only with a non-empty id and an activity that is not finishing. The header logo starts
     * from the serialized drama's logo, or null, so something shows before the detail response
     * arrives.
     */
    public void initContent() {
        if (!StringUtils.isEmptyText(mDramaId) && getActivity() != null && !getActivity().isFinishing()) {
            mDetailRootView.startMovieLogoLoader(mDrama != null ? mDrama.logo : null);
            loadDramaDetial(mDramaId);
        }
    }

    @Override
    public void scrollToTop() {
        mDetailRootView.scrollTo(0, 0);
    }

    /**
     * Unregistering and clearDataView share one try block, so an exception from unregisterReceiver
     * is only logged but also skips clearing the views. Clearing mSubscriptions afterwards stops
     * pending network callbacks from touching views that are being destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mReceiver != null)
                getActivity().unregisterReceiver(mReceiver);
            clearDataView();
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
        mSubscriptions.clear();
        mHelper.unsubscribeAll();
    }

    /**
     * Returns true only when the "report" argument is exactly "yes". Missing arguments, an empty
     * value or "YES" all give false.
     */
    private boolean needReport() {
        if (getArguments() != null) {
            String mNeedReport = getArguments().getString("report");
            if (!StringUtils.isEmptyText(mNeedReport) && "yes".equals(mNeedReport)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Page info is registered only for instances opened with report=yes, matching the page
     * tracking done in onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (needReport())
            Statistics.addPageInfo(AppUtil.generatePageInfoKey(this), "");
    }

    /**
     * The id is concatenated onto "", so a null mDramaId is sent as the text "null" rather than
     * being dropped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needReport()) {
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("drama_id", "" + mDramaId);
            StatisticTracker.trackPageWithParams(this, "", eventMap);
        }
    }

    /**
     * mImgBig comes from casting the host activity to Provider, so the host must implement
     * Provider or this cast throws. movieHLogoLayout is inflated without a parent.
     * seDramaDetailViews later inserts it as the first child of the poster list, which is why
     * mHlogoView is looked up in it rather than in mRoot.
     */
    private void findView() {
        mLoadView = (CommonLoadView) mRoot.findViewById(R.id.common_loading_view);
        mLoadView.setVisibility(View.GONE);
        mLoadView.setCommonLoadListener(this);
        moviePosterListview = (MoviePosterListView) mRoot.findViewById(R.id.movie_detail_poster_list);
        mUpBtn = (ImageView) mRoot.findViewById(R.id.movie_detail_poster_buttonup);
        mImgBig = (BigImagePreview) ((Provider) getActivity()).provide();
        mDetailRootView = (DramaDetailRootViewGroup) mRoot.findViewById(R.id.movie_detail_rootgroup);
        mBottomFunctionLayout = mRoot.findViewById(R.id.movie_detail_funtion_bottom);

        mShareView = (ImageView) mRoot.findViewById(R.id.movie_detail_share);
        mShareView.setVisibility(View.VISIBLE);
        mDivider = mRoot.findViewById(R.id.divider);
        mDivider.setVisibility(View.GONE);
        mPosterFlowLayout = mRoot.findViewById(R.id.movie_detai_poster_flow);
        mLikeBtn = (ImageView) mRoot.findViewById(R.id.movie_detail_like);

        mShareView.setVisibility(View.VISIBLE);

        mBottomView = (DramaDetailBottomView) mRoot.findViewById(R.id.drama_detail_bottom_view);
        movieHLogoLayout = mInflater.inflate(R.layout.movie_picture_item, null);
        mHAdLogoView = (ImageView) mRoot.findViewById(R.id.movie_picture_ads);
        mHlogoView = (ImageView) movieHLogoLayout.findViewById(R.id.movie_picture_logo);
        // Lets the root view group turn swipe-back on or off, but only when the host is a
        // SwipeBackActivity. Other hosts ignore the request.
        mDetailRootView.setISwipeActionController(enable -> {
            if (getActivity() != null && getActivity() instanceof SwipeBackActivity) {
                ((SwipeBackActivity) getActivity()).setSwipeBackEnable(enable);
            }
        });
        // The interceptor keeps mAnimRunning in step with the helper's animations. A
        // music-indicator tap is consumed only when the detail view is hidden and no animation is
        // running; then it brings the top view back.
        mTitleHelper = new DetailGroupHelper(mFrom, getActivity(), mRoot, new DetailGroupHelper.IDetailInterceptor() {
            @Override
            public void hideFriendCommentTip() {
            }

            @Override
            public void modifyAnimState(boolean mAnimRunning) {
                DramaDetailFragment.this.mAnimRunning = mAnimRunning;
            }

            @Override
            public boolean onMusicIndicatorClick() {
                if (mDetailRootView.getVisibility() != View.VISIBLE && !mAnimRunning) {
                    TopViewAnimShow();
                    return true;
                }
                return false;
            }
        });
        mTitleHelper.setShareBtn(mShareView);
        //设定图片展示页面分割线不可见
        mTitleHelper.setShowDivider(false);
        mBtnBack = (ImageView) mRoot.findViewById(R.id.detail_title_back);
        mBtnBack.setOnClickListener(this);
    }

    /**
     * With an activity, the header height equals the drawer width computed by ScreenUtil. Without
     * one, it falls back to 300 dp converted through ToastUtil.
     */
    private int getMovieHeaderHeight() {
        return getActivity() != null ? ScreenUtil.computeDrawerWidth(getContext()) : ToastUtil.dpToPx(getActivity(), 300.0F);
    }

    /**
     * The poster flow is sized to the full screen width by the header height, the same size given
     * later to the horizontal logo item, so the two line up.
     */
    private void initView() {
        mTitleHelper.initTitleSize(getActivity());
        mPosterFlowLayout.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()), getMovieHeaderHeight()));

        mUpBtn.setOnClickListener(this);
        mShareView.setOnClickListener(this);
        mLikeBtn.setOnClickListener(this);

        // Fires on every content move, but the atomic flag hides the poster flow only on the first
        // one until clearDataView resets it.
        mDetailRootView.setIContentMoveListener(() -> {
            if (!mContentMoved.get()) {
                mContentMoved.set(true);
                mPosterFlowLayout.setVisibility(View.INVISIBLE);
            }
        });
        mTitleHelper.initDetailViewListener(mDetailRootView, mBottomFunctionLayout,
                moviePosterListview);

        if (StringUtils.isNotEmpty(mDramaName)) {
            mTitleHelper.setName(mDramaName);
        }
        // The big-image preview is bound to this fragment's root before it is handed to the root
        // view group, which opens it on poster taps.
        mImgBig.Init(mRoot, getActivity());
        mDetailRootView.setBigImg(mImgBig);
        // Takes a snapshot bitmap of the tapped item and opens the image preview at the new
        // position, giving the preview a ready image for its entry.
        moviePosterListview.setItemClickListener((v, l, newPosition) -> {
            Bitmap bitmap = BitmapUtil.getBitmapFromView(v);
            ImagePreviewActivityHelper.startActivity(getActivity(),
                    v, l, bitmap, newPosition, 1);
        });
    }

    /**
     * A null id returns without showing the loading view. Outcomes: offline drama leads to
     * onLoadDramaDetailDownLine; a drama with success leads to onLoadDramaDetailSuccess; a drama
     * without success shows the server message and then the failure view; a null wrapper, null
     * drama or error leads to onLoadDramaDetailFailed.
     */
    private void loadDramaDetial(String dramaId) {
        if (dramaId == null) return;
        if (getActivity() != null && mLoadView != null) {
            mLoadView.startLoad();
            mLoadView.setVisibility(View.VISIBLE);
        }
        mSubscriptions.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxDramaDetail(dramaId)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe((DramaDetailWrapper dramaDetailWrapper) -> {
                    if (dramaDetailWrapper != null) {
                        if (dramaDetailWrapper.isDownLine()) {
                            onLoadDramaDetailDownLine();
                        } else {
                            Drama drama = dramaDetailWrapper.getDrama();
                            if (drama != null) {
                                if (dramaDetailWrapper.success()) {
                                    onLoadDramaDetailSuccess(drama);
                                } else {
                                    if (getActivity() != null) {
                                        ToastUtil.showToast(getActivity(), dramaDetailWrapper.getMsg());
                                    }
                                    onLoadDramaDetailFailed();
                                }
                            } else {
                                onLoadDramaDetailFailed();
                            }
                        }
                    } else {
                        onLoadDramaDetailFailed();
                    }
                }, (Throwable throwable) -> onLoadDramaDetailFailed()));
    }

    /**
     * Replaces the content with the offline message and icon. The detail view is hidden, the
     * bottom function bar stays visible, the title is cleared and the like button is hidden.
     */
    private void onLoadDramaDetailDownLine() {
        if (getActivity() != null)
            mLoadView.loadFail(R.drawable.icon_nowala, getResources().getString(R.string.tip_drama_down_line));

        mDetailRootView.downLineHide();
        mBottomFunctionLayout.setVisibility(View.VISIBLE);
        mTitleHelper.clearTitle();
        mLikeBtn.setVisibility(View.GONE);
    }

    /**
     * Failure is shown only while attached, which leaves the load view's retry path, commonLoad,
     * available.
     */
    private void onLoadDramaDetailFailed() {
        if (getActivity() != null)
            mLoadView.loadFail();
    }

    /**
     * Stores the drama first, because seDramaDetailViews, aboutVenue and getFollowStatus all read
     * mDrama. Opening from search with is_to_buy on a drama that is not unseated goes straight to
     * the action-4 purchase check. All other cases load the play list. Either way the loading view
     * is hidden.
     */
    private void onLoadDramaDetailSuccess(Drama drama) {
        if (drama == null) return;
        mDrama = drama;
        mDramaId = drama.dramaid;
        seDramaDetailViews(mDrama);
        aboutVenue(mDrama);
        getFollowStatus(false);
        if (isToBuy && mFromSearch && !mDrama.isSelectedUnseat()) {
            loadQuestions(mDrama.dramaid, 4, -1, "");
            if (getActivity() != null && mLoadView != null) {
                mLoadView.loadSuccess();
                mLoadView.setVisibility(View.GONE);
            }
        } else {
            if (getActivity() != null && mLoadView != null) {
                mLoadView.loadSuccess();
                mLoadView.setVisibility(View.GONE);
            }
            loadPlays(mDramaId, mDrama.vote_type);
        }
    }

    private void aboutVenue(Drama drama) {
        mDetailRootView.setVenueDetail(drama.getVenue());
    }

    /**
     * Sends the remind request with the current user token and the chosen book date. Both the
     * reply and an error end in a toast, and a failed reply gets the same toast call as a
     * successful one.
     */
    private void sendRemind(String bookDate) {
        SaleRemindRequest request = new SaleRemindRequest(mDramaId, bookDate);
        mSubscriptions.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxSaleRemind(UserManager.getInstance().getToken(), request)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe((SaleRemindWrapper saleRemindWrapper) -> {
                    String message = saleRemindWrapper.success() ? "" : "";
                    ToastUtil.showToast(getActivity(), message);
                }, (Throwable throwable) -> ToastUtil.showToast(getActivity(), "")));
    }

    /**
     * curTime is stamped from ServerTime before the bottom view receives the drama. Bottom-view
     * callbacks map to action codes for loadQuestions: buy is 1, sale remind is 2 (with its date)
     * and buy type is 5 (with the chosen type).
     */
    private void seDramaDetailViews(Drama drama) {
        if (drama == null) return;
        drama.curTime = ServerTime.currentTimeMillis();
        mBottomView.initView(getActivity(), drama, new DramaDetailBottomView.ICallBack() {
            @Override
            public void onBuy() {
                loadQuestions(mDrama != null ? mDrama.dramaid : null, 1, -1, "");
            }

            @Override
            public void onBuyType(int buyType) {
                loadQuestions(mDrama != null ? mDrama.dramaid : null, 5, buyType, "");
            }

            @Override
            public void onSaleRemind(String bookDate) {
                loadQuestions(mDrama != null ? mDrama.dramaid : null, 2, -1, bookDate);
            }

            @Override
            public void onDownFinish(String status) {
                mDetailRootView.refreshStatus(status);
            }
        });
        mBottomView.show();
        // 准备播放图标
        if (drama == null || !StringUtils.isNotEmpty(drama.videourl)) {
            movieHLogoLayout.findViewById(R.id.movie_picture_isplay).setVisibility(View.GONE);
            mPosterFlowLayout.findViewById(R.id.movie_picture_isplay).setVisibility(View.GONE);
        }
        mPosterFlowLayout.findViewById(R.id.movie_picture_mask).setVisibility(View.VISIBLE);
        movieHLogoLayout.findViewById(R.id.movie_picture_mask).setAlpha(1);

        ImageView v = (ImageView) mPosterFlowLayout.findViewById(R.id.movie_picture_logo);
        // Poster source in order of preference: appTopPic, then dramaPicture, then logo. With an
        // empty appTopPic and a set dramaPicture, the picture is used, even if logo is also set.
        String poster = "";
        if (StringUtils.isNotEmpty(mDrama.appTopPic)) {
            poster = mDrama.appTopPic;
        } else if (StringUtils.isNotEmpty(mDrama.dramaPicture)) {
            poster = mDrama.dramaPicture;
        } else {
            poster = mDrama.logo;
        }
        // The chosen URL is also stored as a tag on the poster flow, and clearDataView resets that
        // tag to "".
        mPosterFlowLayout.setTag(R.id.posterview_img_url, poster);
        // The same poster is loaded into three image views with the same "/90.120/" argument: the
        // header image, the ad logo and the horizontal list item.
        GlideImageLoader.getInstance().loadImage(poster, "/90.120/", v);
        GlideImageLoader.getInstance().loadImage(poster, "/90.120/", mHAdLogoView);
        GlideImageLoader.getInstance().loadImage(poster, "/90.120/", mHlogoView);
        mPosterFlowLayout.setVisibility(View.VISIBLE);
        if (moviePosterListview != null) {
            // Puts the horizontal logo item at index 0 of the poster list, sized like the header.
            // The item came from findView without a parent, so this insertion can happen only once
            // for that instance.
            moviePosterListview.addView(movieHLogoLayout, 0, new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()), getMovieHeaderHeight()));
            mHlogoView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()), getMovieHeaderHeight()));
            movieHLogoLayout.findViewById(R.id.movie_picture_mask).setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()), getMovieHeaderHeight()));
        }
        mDetailRootView.setDramaDetail(drama);
        mTitleHelper.setName(mDrama.dramaname);

        // Marks the detail as drawn. The field is protected, so it is visible outside this method.
        mLoadComplete = true;
    }

    /**
     * The parameter shadows the mDramaId field, and an empty value returns at once. The question
     * check always sends 3 as its second argument. A "403" code asks for login, then shows the
     * question dialog 300 ms later without querying again. Success with data goes to
     * doSomethingByNeedAnswer. Any other reply is ignored.
     */
    public void loadQuestions(String mDramaId, int confirmButtonAction, int check, String remindTime) {
        if (TextUtils.isEmpty(mDramaId)) return;
        mSubscriptions.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxCreateQueryQuestion(mDramaId, 3)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(result -> {
                    if (result != null && "403".equals(result.getCode())) {
                        //需要登陆
                        UserManager.getInstance().login(getActivity(), (MYUserInfo userInfo) ->
                                new Handler().postDelayed(
                                        () -> jumpToQuestion(mDramaId, confirmButtonAction, check, remindTime), 300L));
                    } else if (result != null && result.success() && result.getData() != null) {
                        //需要答题，做相应跳转
                        DramaQuestion dramaQuestion = (DramaQuestion) result.getData();
                        doSomethingByNeedAnswer(dramaQuestion, mDramaId, confirmButtonAction, check, remindTime);
                    }
                }, (Throwable throwable) -> {
                    // On error the load view is marked failed, then successful, then hidden. This
                    // leaves no spinner behind when the check ran while the loading view was up.
                    if (getActivity() != null && mLoadView != null) {
                        mLoadView.loadFail();
                        mLoadView.loadSuccess();
                        mLoadView.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * With needAnswer set, the user must pass the question dialog first. Otherwise the action runs
     * now: 1 buys, 2 sets a remind, 3 opens the play sheet only when viewStatus is 0, 4 buys from
     * the navigation button and 5 buys the chosen ticket type. Other codes do nothing.
     */
    private void doSomethingByNeedAnswer(DramaQuestion dramaQuestion, String mDramaId, int confirmButtonAction, int check, String remindTime) {
        if (dramaQuestion.needAnswer) {
            //需要回答问题
            jumpToQuestion(mDramaId, confirmButtonAction, check, remindTime);
        } else {
            //不需要调转如下
            switch (confirmButtonAction) {
                case 1:
                    //确定购买
                    switchToBuy();
                    break;
                case 2:
                    //设置提醒
                    sendRemind(remindTime);
                    break;
                case 3:
                    //导航来确定购买，进入购票
                    if (mDrama != null && DramaDetailBottomHelper.viewStatus(mDrama) == 0) {
                        showUnSeatFragment();
                    }
                    break;
                case 4:
                    //导航处确定购买
                    switchToBuyOnClick();
                    break;
                case 5:
                    //选择票种
                    switchToBuyType(check);
                    break;
            }
        }
    }

    /**
     * Opens DramaQuestionFragment under the tag "question" with a callback that finishes the same
     * action once the user answers. Actions 1, 3 and 4 pick their factory overload by casting the
     * lambda to its interface. Action 2 passes the remind date, and action 5 passes the chosen
     * ticket type. Unknown codes show nothing.
     */
    private void jumpToQuestion(String mDramaId, int confirmButtonAction, int check, String remindTime) {
        switch (confirmButtonAction) {
            case 1:
                questionFragment = DramaQuestionFragment.newInstance(mDramaId, (DramaQuestionFragment.ISwitchToBuy) () -> {
                    switchToBuy();
                }, confirmButtonAction);
                questionFragment.show(getChildFragmentManager(), "question");
                break;
            case 2:
                questionFragment = DramaQuestionFragment.newInstance(mDramaId, (bookDate) -> {
                    sendRemind(bookDate);
                }, remindTime, confirmButtonAction);
                questionFragment.show(getChildFragmentManager(), "question");
                break;
            case 3:
                questionFragment = DramaQuestionFragment.newInstance(mDramaId, (DramaQuestionFragment.IShowUnSeatFragment) () -> {
                    showUnSeatFragment();
                }, confirmButtonAction);
                questionFragment.show(getChildFragmentManager(), "question");
                break;
            case 4:
                //导航处确定购买
                questionFragment = DramaQuestionFragment.newInstance(mDramaId, (DramaQuestionFragment.ISwitchToBuyOnClick) () -> {
                    switchToBuyOnClick();
                }, confirmButtonAction);
                questionFragment.show(getChildFragmentManager(), "question");
                break;
            case 5:
                //选择票种
                questionFragment = DramaQuestionFragment.newInstance(mDramaId, (buyType) -> {
                    switchToBuyType(buyType);
                }, check, confirmButtonAction);
                questionFragment.show(getChildFragmentManager(), "question");
                break;
        }
    }

    /**
     * Requires mDrama to be set with a numeric dramaid, because Long.valueOf runs before the
     * request is sent. A failed or empty reply counts as not followed ("1"), which matches
     * setFavor's encoding. After a login, needCollect makes the reply run collectionTask instead
     * of just redrawing the like button.
     */
    public void getFollowStatus(boolean needCollect) {
        mSubscriptions.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxCreateGetMYFavorVO(1, Long.valueOf(mDrama.dramaid))
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(result -> {
                    if (mDrama != null) {
                        if (result != null) {
                            if (result.getData() == null || !result.success()) {
                                //不成功 iscollect为 1
                                mDrama.iscollect = "1";
                            } else {
                                MYNewFavorVO myFavorVO = (MYNewFavorVO) result.getData();
                                mDrama.followId = myFavorVO.id;
                                mDrama.iscollect = "" + myFavorVO.favorStatus;
                            }
                        } else {
                            //不成功 iscollect为 1
                            mDrama.iscollect = "1";
                        }
                        if (needCollect) {
                            collectionTask();
                        } else {
                            if (mDrama != null) {
                                mTitleHelper.setLikeBtn(mLikeBtn,
                                        DramaFavorManager.getInstance(getContext()).isFavored(mDrama));
                                initLikeBtn(mDrama, mLikeBtn);
                            }
                        }
                    }
                }, (Throwable throwable) ->
                        ToastUtil.showToast(getActivity(), getString(R.string.tip_network_error))));
    }

    /**
     * A favored drama gets the liked icon. Otherwise the unliked icon is orange when the title
     * helper reports a light state. The title helper's like state is updated either way so both
     * buttons agree.
     */
    public void initLikeBtn(Drama drama, ImageView btn) {
        if (DramaFavorManager.getInstance(getContext()).isFavored(drama)) {
            btn.setImageResource(R.drawable.icon_up_like);
            mTitleHelper.refreshLikeStatus(true);
        } else {
            btn.setImageResource(mTitleHelper.isLikeLight() ? R.drawable.icon_up_dislike_orange : R.drawable.icon_up_dislike);
            mTitleHelper.refreshLikeStatus(false);
        }
    }

    /**
     * Only the back key is handled, and the bottom view is cleared on every back press. The first
     * matching case wins: an open big image closes; a hidden detail view reappears unless an
     * animation runs; a visible page opened from a widget at the task root goes to the main tab.
     * Returning false lets the host apply default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            mBottomView.clear();
            if (mImgBig.isShowBigImg()) {
                mImgBig.BigImgOut();
                return true;
            } else if (mDetailRootView.getVisibility() != View.VISIBLE) {
                if (!mAnimRunning) {
                    TopViewAnimShow();
                    return true;
                }
            } else {
                if (mFromWidget && isBaseActivityInStack(getActivity())) {
                    backToMainActivity(1);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Retry from the loading view: the full detail when none has loaded, or only the play list
     * when the drama is already known.
     */
    @Override
    public void commonLoad() {
        if (mDrama == null) {
            loadDramaDetial(mDramaId);
        } else {
            loadPlays(mDramaId, mDrama.vote_type);
        }
    }

    /**
     * Passes the drama to the favor manager's updateDrama; with no drama loaded, nothing happens.
     */
    private void collectionTask() {
        if (mDrama != null) {
            mHelper.updateDrama(mDrama);
        }
    }


    /**
     * Encodes the favor state: "0" for favored and "1" for not favored, the same "1" that
     * getFollowStatus writes on failure.
     */
    public void setFavor(boolean havefollow) {
        if (mDrama != null) {
            mDrama.iscollect = havefollow ? "0" : "1";
        }
    }

    @Override
    public void doUmengCustomEvent(String eventId, Map<String, String> map) {
        StatisticsHelper.onEventWithMap(getActivity(), eventId, map);
    }

    /**
     * Only works while the fragment is visible. The dialog is built once and reused, so the seat
     * image URL is fixed when it is first built, and an empty string is used when the drama or its
     * seatUrl is missing. The window background is made transparent so only the image shows.
     */
    private void showSeatPreView() {
        if (!isVisible()) return;
        if (null == preViewDialog) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_image, null);
            preViewDialog = new Dialog(getActivity(), R.style.CustomDialog);
            preViewDialog.setContentView(view);
            preViewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            String url = "";
            if (null != mDrama && null != mDrama.seatUrl) {
                url = mDrama.seatUrl;
            }
            GlideImageLoader.getInstance().loadImage(url, (ImageView) view.findViewById(R.id.imageview));
        }
        if (!preViewDialog.isShowing()) {
            preViewDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // From a widget with this activity at the task root, back opens the main tab. A page
        // opened by the main activity broadcasts a back action instead of finishing, leaving the
        // host to close it. All other pages finish the activity.
        if (vid == R.id.detail_title_back) {
            if (mFromWidget && isBaseActivityInStack(getActivity())) {
                backToMainActivity(1);
            } else {
                if (getActivity() != null) {
                    if ("com.calrevex.main.CalrevexMainActivity".equals(mFrom)) {
                        Intent intentDouban = new Intent();
                        intentDouban.setAction("ACTION_FROMGEWARAMAINACTIVITY_BACK");
                        getContext().sendBroadcast(intentDouban);
                    } else {
                        getActivity().finish();
                    }
                }
            }
        } else if (vid == R.id.movie_detail_poster_buttonup) {
            // The header animation is skipped while one is already running.
            if (!mAnimRunning) {
                TopViewAnimShow();
            }
        } else if (vid == R.id.movie_detail_share) {
            //友盟统计------------分享
            Map<String, String> map = new HashMap<String, String>();
            map.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
            StatisticTracker.trackModelClick(new DramaDetailFragment(), "", "", map);
            // Resolved locally on each click, so the listener below does not depend on the
            // shareBridge field.
            IShareBridge shareBridge = (IShareBridge) ServiceProviderLoader.getProvider(getContext(), IShareBridge.class);
            new SharePosterBaseDialog(getActivity(), R.style.shareDialog, new SharePosterBaseDialog.onShareListener() {
                @Override
                public void onShareWeixin() {
                    HashMap<String, String> eventMap = new HashMap<String, String>();
                    eventMap.put("title", mDrama == null ? "title" : mDrama.dramaname);
                    eventMap.put("platform", "");
                    doUmengCustomEvent("DramaDetail_Share", eventMap);
                    shareBridge.share(getActivity(), 5, getShareWXModule());
                }

                @Override
                public void onShareSina() {
                    HashMap<String, String> eventMap = new HashMap<String, String>();
                    eventMap.put("title", mDrama == null ? "title" : mDrama.dramaname);
                    eventMap.put("platform", "");
                    doUmengCustomEvent("DramaDetail_Share", eventMap);
                    shareBridge.share(getActivity(), 3, getShareWEIBOModule());
                }

                @Override
                public void onShareQQ() {
                    HashMap<String, String> eventMap = new HashMap<String, String>();
                    eventMap.put("title", mDrama == null ? "title" : mDrama.dramaname);
                    eventMap.put("platform", "QQ");
                    doUmengCustomEvent("DramaDetail_Share", eventMap);
                    shareBridge.share(getActivity(), 1, getShareQQModule());
                }

                @Override
                public void onShareFriend() {
                    HashMap<String, String> eventMap = new HashMap<String, String>();
                    eventMap.put("title", mDrama == null ? "title" : mDrama.dramaname);
                    eventMap.put("platform", "");
                    doUmengCustomEvent("DramaDetail_Share", eventMap);
                    shareBridge.share(getActivity(), 4, getShareFRIENDSModule());
                }

                @Override
                public void onPoster() {
                    if (mDrama == null) return;
                    //统计次数--------------统计
                    Intent intent = new Intent(getActivity(), DramaOrderShareActivity.class);
                    intent.putExtra("dramaid", mDrama.dramaid);
                    intent.putExtra("dramaname", mDrama.dramaname);
                    intent.putExtra("playdate",
                            mDrama.time_layout);
                    intent.putExtra("cinemaaddress",
                            mDrama.theatrenames);
                    intent.putExtra("drama_logo",
                            mDrama.logo);
                    intent.putExtra("show_download",
                            2);
                    doUmengCustomEvent("PosterCreateClickOfDrama", "");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.main_to_schedule_in, 0);
                }

                @Override
                public void onCancel() {
                    doUmengCustomEvent("DramaDetailShareCancel", "");
                }
            }, true).show();
        } else if (vid == R.id.movie_detail_like) {
            // A logged-in user goes straight to collectionTask. Otherwise login first, then
            // getFollowStatus(true) reloads the follow state before collecting.
            Map<String, String> map = new HashMap<String, String>();
            map.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
            StatisticTracker.trackModelClick(new DramaDetailFragment(), "", "", map);

            if (UserManager.getInstance().isLoggedIn()) {
                collectionTask();
            } else {
                UserManager.getInstance().login(getActivity(), (MYUserInfo userInfo) -> getFollowStatus(true));
            }
        }
    }

    /**
     * Builds the same share handling as the inline listener in onClick, through
     * doUmengCustomEvent(String) and startActivity(). It reads the shareBridge field, so that
     * field must be set before any of these callbacks runs.
     */
    private void initShareListener() {
        shareListener = new SharePosterBaseDialog.onShareListener() {
            @Override
            public void onShareWeixin() {
                doUmengCustomEvent("");
                shareBridge.share(getActivity(), 5, getShareWXModule());
            }

            @Override
            public void onShareSina() {
                doUmengCustomEvent("");
                shareBridge.share(getActivity(), 3, getShareWEIBOModule());
            }

            @Override
            public void onShareQQ() {
                doUmengCustomEvent("QQ");
                shareBridge.share(getActivity(), 1, getShareQQModule());
            }

            @Override
            public void onShareFriend() {
                doUmengCustomEvent("");
                shareBridge.share(getActivity(), 4, getShareFRIENDSModule());
            }

            @Override
            public void onPoster() {
                if (mDrama == null) return;
                startActivity();
            }

            @Override
            public void onCancel() {
                doUmengCustomEvent("DramaDetailShareCancel", "");
            }
        };
    }

    /**
     * Assumes mDrama is non-null, which the onPoster callback checks before calling. The extras
     * and transition match the inline poster branch in onClick.
     */
    private void startActivity() {
        //统计次数--------------统计
        Intent intent = new Intent(getActivity(), DramaOrderShareActivity.class);
        intent.putExtra("dramaid", mDrama.dramaid);
        intent.putExtra("dramaname", mDrama.dramaname);
        intent.putExtra("playdate", mDrama.time_layout);
        intent.putExtra("cinemaaddress", mDrama.theatrenames);
        intent.putExtra("drama_logo", mDrama.logo);
        intent.putExtra("show_download", 2);
        doUmengCustomEvent("PosterCreateClickOfDrama", "");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.main_to_schedule_in, 0);
    }

    /**
     * Logs a share event for one platform. The title falls back to the literal "title" when no
     * drama is loaded.
     */
    private void doUmengCustomEvent(String type) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("title", mDrama == null ? "title" : mDrama.dramaname);
        eventMap.put("platform", type);
        doUmengCustomEvent("DramaDetail_Share", eventMap);
    }

    /**
     * Seat dramas open seat selection, unseated dramas open the play sheet, and a drama that is
     * neither also opens seat selection.
     */
    private void switchToBuyOnClick() {
        if (mDrama != null) {
            if (mDrama.isSelectedSeat()) {
                //选座
                YPShowChooseSeatActivity.launch(getActivity(), mDrama.dramaid);
            } else if (mDrama.isSelectedUnseat()) {
                //无座
                showUnSeatFragment();
            } else {
                //以防万一
                YPShowChooseSeatActivity.launch(getActivity(), mDrama.dramaid);
            }
        }
    }

    /**
     * Unseated dramas open the play sheet. Seat dramas open it too when stock is out and the drama
     * is really sold out, and otherwise go to seat selection. A drama that is neither does
     * nothing.
     */
    private void switchToBuy() {
        if (mDrama != null) {
            if (mDrama.isSelectedUnseat()) {
                //无座
                showUnSeatFragment();
            } else if (mDrama.isSelectedSeat()) {
                if (mDrama.isStockOut() && mDrama.isRealSellOut()) {
                    //无座，无票
                    showUnSeatFragment();
                } else {
                    //选座
                    YPShowChooseSeatActivity.launch(getActivity(), mDrama.dramaid);
                }
            }
        }
    }

    /**
     * A ticket type of 1 opens the play sheet. Type 2 follows the seat rule: the sheet when sold
     * out, seat selection otherwise. Any other value does nothing.
     */
    private void switchToBuyType(int check) {
        if (mDrama != null) {
            if (check == 1) {
                showUnSeatFragment();
            } else if (check == 2) {
                if (mDrama.isStockOut() && mDrama.isRealSellOut()) {
                    //无座，无票
                    showUnSeatFragment();
                } else {
                    //选座
                    YPShowChooseSeatActivity.launch(getActivity(), mDrama.dramaid);
                }
            }
        }
    }

    /**
     * Brings the detail view back over the poster list through the title helper, which reports its
     * progress through modifyAnimState.
     */
    private void TopViewAnimShow() {
        mTitleHelper.topViewAnimShow(mDetailRootView, moviePosterListview, mBottomFunctionLayout, mPosterFlowLayout);
    }

    /**
     * With no drama, returns empty ShareParams. This builder and the friends builder use
     * shareContentWithDateVenue(); Weibo uses buildShareContent() and QQ uses shareContent().
     */
    public ShareParams getShareWXModule() {
        ShareParams shareParams = new ShareParams();
        if (mDrama != null) {
            shareParams.title = mDrama.dramaname;
            shareParams.imageUrl = mDrama.shareContentWithDateVenue();
            shareParams.link = mDrama.shareLink;
            shareParams.content = mDrama.logo;
        }
        return shareParams;
    }

    public ShareParams getShareFRIENDSModule() {
        ShareParams shareParams = new ShareParams();
        if (mDrama != null) {
            shareParams.title = mDrama.dramaname;
            shareParams.imageUrl = mDrama.shareContentWithDateVenue();
            shareParams.link = mDrama.shareLink;
            shareParams.content = mDrama.logo;
        }
        return shareParams;
    }

    public ShareParams getShareWEIBOModule() {
        ShareParams shareParams = new ShareParams();
        if (mDrama != null) {
            shareParams.imageUrl = mDrama.buildShareContent();
            shareParams.link = mDrama.shareLink;
            shareParams.title = mDrama.dramaname;
            shareParams.content = mDrama.logo;
        }
        return shareParams;
    }

    public ShareParams getShareQQModule() {
        ShareParams shareParams = new ShareParams();
        if (mDrama != null) {
            shareParams.title = mDrama.dramaname;
            shareParams.imageUrl = mDrama.shareContent();
            shareParams.link = mDrama.shareLink;
            shareParams.content = mDrama.logo;
        }
        return shareParams;
    }


    /**
     * Returns the page to an empty state. mDrama becomes null so later callbacks skip their work,
     * the poster tags and images are reset, and mContentMoved is reset so the poster can hide
     * again.
     */
    public void clearDataView() {
        mBottomView.clear();
        mLikeBtn.setImageResource(R.drawable.icon_up_dislike);
        movieHLogoLayout.findViewById(R.id.movie_picture_isplay).setVisibility(View.GONE);
        mPosterFlowLayout.findViewById(R.id.movie_picture_isplay).setVisibility(View.GONE);
        moviePosterListview.onDestroy();
        moviePosterListview.scrollTo(0, 0);
        mPictureList.clear();
        mDrama = null;
        if (mTheatreList != null) {
            mTheatreList.clear();
            mTheatreList = null;
        }

        mHlogoView.setImageResource(R.color.movie_header_logo_bg);
        ((ImageView) mPosterFlowLayout.findViewById(R.id.movie_picture_logo))
                .setImageResource(R.color.movie_header_logo_bg);

        mPosterFlowLayout.setTag(R.id.posterview_tag_url, false);
        mPosterFlowLayout.setTag(R.id.posterview_img_url, "");
        mHAdLogoView.setVisibility(View.GONE);
        mPosterFlowLayout.setTag(R.id.posterview_tag_ad_url, false);
        mPosterFlowLayout.setTag(R.id.posterview_img_ad_url, "");

        mContentMoved.set(false);

        mDetailRootView.clear();
        mDetailRootView.setAnimUpRun(false);
        mDetailRootView.clearAnimation();
        mDetailRootView.setVisibility(View.VISIBLE);
        resetTitle();

        // Seat dialogs are dismissed allowing state loss because this can run from onDestroy,
        // after state has been saved.
        clearSeatFragment();
        mLoadView.setVisibility(View.GONE);
        System.gc();
    }

    /**
     * Makes the bottom function bar visible again, then resets the title helper.
     */
    private void resetTitle() {
        mBottomFunctionLayout.setVisibility(View.VISIBLE);
        mTitleHelper.resetTitle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the drama id under a movie-named getter.
     */
    public String getMovieId() {
        return mDramaId;
    }

    /**
     * True only when the top running task's base activity is the given activity. For example, a
     * page opened from a widget as the first screen of its task gives true, while a page pushed
     * over the main screen gives false. An empty task list also gives false.
     */
    public static boolean isBaseActivityInStack(Activity context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);

        if ((taskList.isEmpty()) || (!context.getComponentName().equals(taskList.get(0).baseActivity))) {
            return false;
        }
        return true;
    }

    private void initSelectTicketView() {
        // Logs the play-sheet close event each time the view is built, then finds the
        // select-ticket background and container.
        hideUnSeatFragment();
        mSelectTicketBackground = mRoot.findViewById(R.id.select_ticket_background);
        mSelectTicketContainer = mRoot.findViewById(R.id.select_ticket_container);
    }

    /**
     * Integer.parseInt runs before the request is sent, so voteType must be a numeric string. The
     * load view is hidden on any reply or error. Only a non-empty list replaces
     * mShowUnSeatListResponse, so an empty or failed reply keeps the previous list.
     */
    private void loadPlays(String mDramaId, String voteType) {
        mSubscriptions.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxShowList(mDramaId, Integer.parseInt(voteType))
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe((YPShowUnSeatListResponse response) -> {
                    if (getActivity() != null && mLoadView != null) {
                        mLoadView.loadSuccess();
                        mLoadView.setVisibility(View.GONE);
                    }

                    if (response != null && response.getList() != null && response.getList().size() > 0) {
                        //存在场次
                        mShowUnSeatListResponse = response;
                        initUnSeatFragment(response);
                    } else if (response != null && !response.success()) {
                        //获取场次失败
                    }
                }, (Throwable throwable) -> {
                    if (getActivity() != null && mLoadView != null) {
                        mLoadView.loadSuccess();
                        mLoadView.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * True when there is no drama, its sellstate is empty, or sellstate equals "5". In those cases
     * initUnSeatFragment does nothing.
     */
    private boolean filterInValidStatus() {
        return (mDrama == null || !StringUtils.isNotEmpty(mDrama
                .sellstate)) || "5".equals(mDrama.sellstate);
    }

    /**
     * Acts only for a valid sell state. With is_to_buy, it starts the action-3 purchase check,
     * which opens the play sheet once the questions pass.
     */
    private void initUnSeatFragment(YPShowUnSeatListResponse unSeatListResponse) {
        if (!filterInValidStatus()) {
            if (isToBuy) {
                loadQuestions(mDrama.dramaid, 3, -1, "");
            }
            canShowSeat = true;
        }
    }

    /**
     * Logs the open event even when no plays have loaded, and then shows nothing. The response
     * decides between the calendar sheet and the plain list sheet; the list sheet is given 0 as
     * its third argument.
     */
    private void showUnSeatFragment() {
        doUmengCustomEvent("Drama_PlayItem_Open", "Drama_PlayItem_Open");

        if (null != mShowUnSeatListResponse) {
            if (mShowUnSeatListResponse.showCalendar()) {
                calendarFragment = CalendarStockOutCheckinFragment.newInstance(mDrama, mShowUnSeatListResponse.getList(), mFromTransition);
                calendarFragment.show(getChildFragmentManager(), "calendarstockout");
            } else {
                stockoutFragment = StockOutCheckinFragment.newInstance(mDrama, mShowUnSeatListResponse.getList(), 0);
                stockoutFragment.show(getChildFragmentManager(), "stockout");
            }
        }
    }

    /**
     * Both sheet references are dropped after dismissal so a later clear does not dismiss them
     * twice.
     */
    private void clearSeatFragment() {
        if (null != calendarFragment) {
            calendarFragment.dismissAllowingStateLoss();
            calendarFragment = null;
        }

        if (null != stockoutFragment) {
            stockoutFragment.dismissAllowingStateLoss();
            stockoutFragment = null;
        }
    }

    /**
     * Only logs the close event; it does not touch any fragment.
     */
    private void hideUnSeatFragment() {
        doUmengCustomEvent("Drama_PlayItem_Close", "Drama_PlayItem_Close");
    }

    /**
     * Loads the fade and select-ticket open and close animations. Each needs an attached activity,
     * which onCreateView provides.
     */
    private void loadAnimation() {
        mAniFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.bk_fade_out);
        mAniFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.bk_fade_in);
        mAniSelectTicketOpen = AnimationUtils.loadAnimation(getActivity(), R.anim.select_seat_info_open);
        mAniSelectTicketClose = AnimationUtils.loadAnimation(getActivity(), R.anim.select_seat_info_close);
    }

    /**
     * Both scale animators pulse 1→2→1→0.8→1→0.8→1 over 3000 ms, while alpha goes 1→0→1 over 1500
     * ms. When alpha falls below 0.1, near 750 ms, the icon is redrawn from the favor state, so
     * the swap happens while the button is nearly invisible. It can run on several frames in that
     * range.
     */
    private void showFavorAnim(ImageView imageView) {
        AnimatorSet favorTouchAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnima = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 2, 1, 0.8f, 1, 0.8f, 1).setDuration(3000);
        ObjectAnimator scaleYAnima = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 2, 1, 0.8f, 1, 0.8f, 1).setDuration(3000);
        ObjectAnimator alphaAnima = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f, 1f).setDuration(1500);
        alphaAnima.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animValue = (float) animation.getAnimatedValue();
                if (animValue < 0.1f) {
                    initLikeBtn(mDrama, imageView);
                }
            }
        });
        favorTouchAnimatorSet.play(scaleXAnima).with(scaleYAnima).with(alphaAnima);
        favorTouchAnimatorSet.start();
    }

    /**
     * Opens the home tab through a view intent with FLAG_ACTIVITY_CLEAR_TOP, passing the tab index
     * and a close flag, then finishes this activity so it does not stay under the home screen.
     */
    public void backToMainActivity(int tab) {
        Uri uri = Uri.parse("calrevex://com.calrevex.movie/hometab").buildUpon().build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("seleted_menu", tab);
        intent.putExtra("is_close_movie", true);
        startActivity(intent);
        getActivity().finish();
    }
}
