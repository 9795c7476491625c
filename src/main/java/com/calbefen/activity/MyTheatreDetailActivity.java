/*
 * Shows a theatre's detail screen: a poster header, an information panel, and a follow button that
 * reflects and changes whether the user follows the theatre. onCreate reads the theatre id, name
 * and model from the launch intent, or the id from a deep-link query parameter. It then builds the
 * views and requests the theatre detail over the network. When the detail arrives, the screen
 * fills in name, address and poster and fetches the follow status, which sets the follow icon. A
 * broadcast receiver refreshes that icon when the follow action fires elsewhere, and onDestroy
 * unregisters it and clears all pending network subscriptions.
 */
package com.calbefen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calbefen.R;
import com.calbefen.base.BaseActivity;
import com.calbefen.base.DetailGroupHelper;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.model.show.MYNewFavorVO;
import com.calbefen.model.theatre.Theatre;
import com.calbefen.model.theatre.TheatreDetail;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.GlideImageLoader;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.stateasync.FavorStateManager;
import com.calbefen.util.StatisticsHelper;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.MoviePosterListView;
import com.calbefen.view.MyTheaterDetailRootViewGroup;
import com.calbefen.view.detail.DetailBaseHeadedViewPager;
import com.calbefen.view.preview.BigImagePreview;
import com.drarevel.account.model.MYUserInfo;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class MyTheatreDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = MyTheatreDetailActivity.class.getSimpleName();
    private RelativeLayout rootView;
    private MoviePosterListView actorPosterListview;
    private MyTheaterDetailRootViewGroup detailRootView;             //根View
    private View posterFlowLayout;                                //腰封的根布局
    private View movieHLogoLayout;                                //头部海报layout
    private ImageView hlogoView;
    private ImageView iwtvLike;
    private ImageView mDetailTitleBack;
    private ImageView upBtn;                                      //顶部往上按钮
    private Theatre theatre;
    private String theatreId;
    private String theatreName;
    private TheatreDetail theatreDetail;
    private Drawable mLoadingDrawable;
    private View bottomFunctionLayout;                           //底部功能按钮
    /**
     * Set through the DetailGroupHelper callback while the top-view animation runs; it is volatile
     * and stops the up button, music indicator and back key from starting a second animation.
     */
    private volatile boolean animRunning = false;
    private BigImagePreview mImgBig;
    private rx.subscriptions.CompositeSubscription mSubscriptions;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private DetailGroupHelper mTitleHelper;
    private ImageView shareBtn;
    private BroadcastReceiver mReceiver;
    /**
     * Guards initViews so the header poster layout is added to the poster list only once.
     */
    private boolean isLoadVedioView = false;
    /**
     * Last poster bitmap loaded for the header, kept for sharing.
     */
    private Bitmap shareBitmap;
    public MyTheatreDetailActivity() {
        // Placeholder drawable shown in the header until the poster bitmap loads.
        mLoadingDrawable = new ColorDrawable(Color.parseColor(""));
        mSubscriptions = new rx.subscriptions.CompositeSubscription();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                // Only the follow-click broadcast is handled; it repaints the follow icon from the
                // current detail.
                if (action.equalsIgnoreCase("action_theatre_detail_like_click")) {
                    initLike(theatreDetail);
                }
            }
        };
        isLoadVedioView = false;
    }

    /**
     * Packs the id, name and serializable theatre model under the keys that initData reads back.
     */
    public static void launch(Context context, String theatreId, String name, Theatre mTheatre) {
        Intent intent = new Intent(context, MyTheatreDetailActivity.class);
        intent.putExtra("theatre_id", theatreId);
        intent.putExtra("theatre_name", name);
        intent.putExtra("theatre_model", mTheatre);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        enableHomeAsUp(false);
        // Order matters: initData must set theatreId before the request, and findViews must create
        // mTitleHelper and the views before initViews and the network callback use them.
        initData();
        findViews();
        initViews();
        requestTheatreInfo(theatreId);
        detailRootView.setBigImg(mImgBig);
        detailRootView.setISwipeActionController(new DetailBaseHeadedViewPager.ISwipeActionController() {
            @Override
            public void enableSwipe(boolean enable) {
                applySwipeBackEnable(MyTheatreDetailActivity.this, enable);
            }
        });
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerBroadcast();
        //统计-进入Pv
        Statistics.addPageInfo(AppUtil.generatePageInfoKey(this), "");
    }

    public static void applySwipeBackEnable(MyTheatreDetailActivity instance, boolean enable) {
        instance.setSwipeBackEnable(enable);
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_theatre_detail_like_click");
        registerReceiver(mReceiver, filter);
    }

    @Override
    public void parseUri() {
        // A deep link's "theaterid" query parameter overrides the intent extra, but only when it
        // is non-empty.
        Uri data = getIntent().getData();
        if (data != null) {
            String strtheaterId = data.getQueryParameter("theaterid");
            if (!StringUtils.isEmptyText(strtheaterId)) {
                theatreId = strtheaterId;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (detailRootView != null) {
            // Refreshes the root group's bound state each time the screen returns to the
            // foreground.
            detailRootView.updateBindState();
        }

        StatisticTracker.trackPageView(this, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is dropped only when the bitmap is still live; it is not recycled here.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap = null;
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        // Releases the poster list, the header image and queued handler messages; clearing
        // mSubscriptions cancels in-flight requests so their callbacks never touch destroyed
        // views.
        actorPosterListview.onDestroy();
        hlogoView.setImageResource(0);
        handler.removeCallbacksAndMessages(null);
        mSubscriptions.clear();
        FavorStateManager.getInstance(this).dispose();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        theatre = (Theatre) getIntent().getSerializableExtra("theatre_model");
        theatreId = getIntent().getStringExtra("theatre_id");
        theatreName = getIntent().getStringExtra("theatre_name");
        // Runs after the extras are read so that a deep-link id wins over the "theatre_id" extra.
        parseUri();
    }

    /**
     * 寻找view
     */
    private void findViews() {
        rootView = (RelativeLayout) findViewById(R.id.rl_actor_detail_root);
        actorPosterListview = (MoviePosterListView) findViewById(R.id.mplv_actor_detail_poster_list);
        detailRootView = (MyTheaterDetailRootViewGroup) findViewById(R.id.actor_detail_rootgroup);
        iwtvLike = (ImageView) detailRootView.findViewById(R.id.iwtv_therater_detail_like);
        mDetailTitleBack = (ImageView) findViewById(R.id.detail_title_back);
        upBtn = (ImageView) findViewById(R.id.actor_detail_poster_buttonup);
        posterFlowLayout = findViewById(R.id.actor_detai_poster_flow);
        // The header poster layout is inflated without a parent; initViews later inserts it at
        // position 0 of the poster list.
        movieHLogoLayout = LayoutInflater.from(this).inflate(R.layout.threater_pictrue_item, null);

        hlogoView = (ImageView) movieHLogoLayout.findViewById(R.id.movie_picture_logo);

        //先展示默认的图image
        hlogoView.setImageDrawable(mLoadingDrawable);
        mImgBig = provide();
        bottomFunctionLayout = findViewById(R.id.rl_actor_detail_function_bottom);
        shareBtn = (ImageView) findViewById(R.id.btn_share);
        shareBtn.setOnClickListener(this);
        // Sizes the status-bar background view to the status bar height; any failure is only
        // logged, so the rest of the setup still runs.
        try {
            int statusBarHeight = ScreenUtil.getStatusBarResHeight(this);
            RelativeLayout.LayoutParams paraback = (RelativeLayout.LayoutParams) findViewById(R.id.view_status_backgroud_actor).getLayoutParams();
            paraback.height = statusBarHeight;
        } catch (Exception ex) {
            Log.i(TAG, ex.toString(), ex);
        }
        // The interceptor lets the helper report animation state back into animRunning and reopen
        // the top view from the music indicator when the panel is hidden.
        mTitleHelper = new DetailGroupHelper(getClass().getName(), this, rootView, new DetailGroupHelper.IDetailInterceptor() {
            @Override
            public void modifyAnimState(boolean running) {
                animRunning = running;
            }

            @Override
            public boolean onMusicIndicatorClick() {
                // Returns true, consuming the click, only when the detail panel is hidden and no
                // animation is running.
                if (detailRootView.getVisibility() != View.VISIBLE && !animRunning) {
                    TopViewAnimShow();
                    return true;
                }
                return false;
            }

            @Override
            public void hideFriendCommentTip() {

            }
        });
        // The share button starts hidden and is handed to the helper, which controls it from then
        // on.
        shareBtn.setVisibility(View.GONE);
        mTitleHelper.setShareBtn(shareBtn);
        mImgBig.Init(rootView, this);
        detailRootView.setBigImg(mImgBig);
    }


    /**
     * init all views
     */
    private void initViews() {
        mTitleHelper.initTitleSize(this);
        // The poster flow area and the header image share the same size: full screen width by
        // getMovieHeaderHeight().
        posterFlowLayout.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(this), getMovieHeaderHeight()));
        iwtvLike.setOnClickListener(this);
        iwtvLike.setImageResource(R.drawable.threater_follow);
        upBtn.setOnClickListener(this);
        mDetailTitleBack.setOnClickListener(this);
        detailRootView.setBaseData(this);
        detailRootView.setTheaterName(theatreName);
        mTitleHelper.initDetailViewListener(detailRootView, bottomFunctionLayout, actorPosterListview);
        if (StringUtils.isNotEmpty(theatreName)) {
            mTitleHelper.setName(theatreName);
        }
        if (!isLoadVedioView) {
            actorPosterListview.addView(movieHLogoLayout, 0, new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(this), getMovieHeaderHeight()));
            hlogoView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(this), getMovieHeaderHeight()));
            movieHLogoLayout.findViewById(R.id.movie_picture_mask).setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(this), getMovieHeaderHeight()));
            isLoadVedioView = true;
        }
    }

    @Override
    public int getMovieHeaderHeight() {
        // Header height is a fixed 190 dp, converted to pixels for this screen.
        return ScreenUtil.dpToPx(this, 190.0F);
    }

    private void startHeaderLogoLoader(String url) {
        // Empty URLs and URLs containing "default_logo.png" skip loading and show the bundled
        // theatre background instead.
        if (!TextUtils.isEmpty(url) && !url.contains("default_logo.png")) {
            // Because "https" contains "http", the prefix is added only when "http" appears
            // nowhere; a scheme-relative address starting with two slashes becomes "https:"
            // followed by it.
            if (!url.contains("http") && !url.contains("https")) {
                url = "https:" + url;
            }
            Object o = posterFlowLayout.getTag(R.id.posterview_tag_url);
            // A boolean tag on posterFlowLayout marks that a load has started, so later calls for
            // this screen do not start another download.
            if (o == null || !(boolean) o) {
                posterFlowLayout.setTag(R.id.posterview_tag_url, true);
                GlideImageLoader.getInstance().loadBitmap(getApplicationContext(), url, "",
                        new GlideImageLoader.BitmapCallback() {

                            @Override
                            public void onSuccess(Bitmap data) {
                                if (data != null) {
                                    // On success the bitmap is stored for sharing and shown both
                                    // in the header image and in the poster flow's own logo view.
                                    shareBitmap = data;
                                    hlogoView.setImageBitmap(data);
                                    ((ImageView) posterFlowLayout.findViewById(R.id.movie_picture_logo)).setImageBitmap(data);
                                } else {
                                    hlogoView.setImageDrawable(mLoadingDrawable);
                                }
                            }

                            @Override
                            public void onFailed(Throwable ex) {
                                hlogoView.setImageResource(R.drawable.bg_theatre);
                            }
                        });
            }
        } else {
            hlogoView.setImageResource(R.drawable.bg_theatre);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iwtv_therater_detail_like) {
            //剧院详情 关注点击
            Map<String, String> tags1 = new HashMap<>();
            // The statistics title falls back to the raw theatre id when the detail or its name is
            // missing.
            if (theatreDetail != null && StringUtils.isNotEmpty(theatreDetail.theatrename)) {
                tags1.put("title", theatreDetail.theatrename);
            } else {
                tags1.put("title", theatreId);
            }
            StatisticsHelper.onEventWithMap(getApplicationContext(), "Theatre_Follow_Click", tags1);
            Map<String, String> statParmas = new HashMap<>();
            statParmas.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
            StatisticTracker.trackModelClick(this, "", "", statParmas);
            // A logged-in user goes straight to collectionTask. Otherwise login runs first, and
            // its callback re-fetches the follow status with bIsFollow true, which then calls
            // collectionTask.
            if (UserManager.getInstance().isLoggedIn()) {
                collectionTask();
            } else {
                UserManager.getInstance().login(this, (MYUserInfo user) -> {
                            getFollowStatus(true);
                        }
                );
            }
        } else if (id == R.id.actor_detail_poster_buttonup) {
            if (!animRunning) {
                TopViewAnimShow();
            }
        } else if (id == R.id.detail_title_back) {
            finish();
        }
    }

    @Override
    public boolean disableActionBarDivider() {
        return true;
    }

    @Override
    public boolean enableActionBarOverlay() {
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_threatre_detail;
    }

    private void setTheatreDetailViews(TheatreDetail theatreDetailFeed) {
        if (theatreDetailFeed == null) {
            return;
        }
        theatreDetail = theatreDetailFeed;
        // When the detail has no address, the theatre name is shown in the address slot instead.
        if (theatreDetail != null && !StringUtils.isNotEmpty(theatreDetail.address)) {
            detailRootView.setTheaterAddress(theatreName);
        } else {
            detailRootView.setTheaterAddress(theatreDetail.address);
        }
        // The name passed in the intent is preferred over the detail's theatrename, and an empty
        // string is used when neither exists.
        detailRootView.setTheaterName(StringUtils.isNotEmpty(theatreName) ? theatreName : theatreDetail != null ? theatreDetail.theatrename : "");
        mTitleHelper.setName(StringUtils.isNotEmpty(theatreName) ? theatreName : theatreDetail != null ? theatreDetail.theatrename : "");
        mTitleHelper.setShareBtn(null);

        if (theatreDetail != null) {
            // The poster URL is normalised here with the same "https:" rule as
            // startHeaderLogoLoader, and the result is written back into the detail.
            if (theatreDetail.postUrl != null && !theatreDetail.postUrl.contains("http") && !theatreDetail.postUrl.contains("https")) {
                theatreDetail.postUrl = "https:" + theatreDetail.postUrl;
            }
            startHeaderLogoLoader(theatreDetail.postUrl);
        }
        // Passing false means the follow-status result only repaints the icon and never triggers a
        // follow action.
        getFollowStatus(false);
        detailRootView.setTheaterDetail(theatreDetail);
    }

    private void initLike(Theatre theatre) {
        // TheatreDetail is passed here where a Theatre is expected; the icon shows the following
        // drawable when FavorStateManager reports the theatre as favoured.
        if (FavorStateManager.getInstance(this).isFavored(theatre)) {
            iwtvLike.setImageResource(R.drawable.threaterfollowing);
        } else {
            iwtvLike.setImageResource(R.drawable.threater_follow);
        }
    }

    private void collectionTask() {
        if (theatreDetail != null) {
            // Hands the loaded detail to FavorStateManager; nothing happens before the detail has
            // loaded.
            FavorStateManager.getInstance(this).setCurrentTheatre(theatreDetail);
        }
    }

    private void requestTheatreInfo(String telId) {
        // Adding the subscription to mSubscriptions lets onDestroy cancel it. The transformer sets
        // the threads the request and callback run on.
        mSubscriptions.add(DramaApiHolder.getInstance().getDefaultApi().rxTheatreDetail(telId)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(schedaleTheatreFeed -> {
                    if (schedaleTheatreFeed != null) {
                        theatreDetail = schedaleTheatreFeed.getTheatreDetail();
                        // The requested id is copied into the detail because getFollowStatus
                        // parses theatreid as a Long for its request.
                        theatreDetail.theatreid = theatreId;
                        setTheatreDetailViews(theatreDetail);
                    }
                }, (Throwable error) -> {
                    ToastUtil.showToast(this, "");
                }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back is handled in priority order: close the big-image preview first, then reopen a
        // hidden top view when no animation runs, and only then fall through to the default
        // behaviour.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mImgBig.isShowBigImg()) {
                mImgBig.BigImgOut();
            } else if ((detailRootView.getVisibility() != View.VISIBLE) && !animRunning) {
                TopViewAnimShow();
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Delegates to DetailGroupHelper, which animates the detail panel, poster list, bottom bar and
     * poster flow back into view.
     */
    private void TopViewAnimShow() {
        mTitleHelper.topViewAnimShow(detailRootView, actorPosterListview, bottomFunctionLayout, posterFlowLayout);
    }

    /**
     * Requires theatreDetail to be loaded with a numeric theatreid, since both are read before the
     * request is built. A successful reply stores favorStatus as a string in iscollect and the
     * follow id; an empty, failed or null reply sets iscollect to "1".
     */
    public void getFollowStatus(boolean bIsFollow) {
        mSubscriptions.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateGetMYFavorVO(Integer.valueOf(2),
                Long.valueOf(theatreDetail.theatreid)).compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(scheduleResult -> {
                            if (scheduleResult != null) {
                                if (scheduleResult.getData() != null && scheduleResult.success()) {
                                    MYNewFavorVO data = (MYNewFavorVO) scheduleResult.getData();
                                    theatreDetail.iscollect = data.favorStatus + "";
                                    theatreDetail.followId = data.id;
                                } else {
                                    theatreDetail.iscollect = "1";
                                }
                            } else {
                                theatreDetail.iscollect = "1";
                            }

                            // The follow flow (true) continues into collectionTask, while a plain
                            // refresh (false) only updates the icon.
                            if (bIsFollow) {
                                collectionTask();
                            } else {
                                initLike(theatreDetail);
                            }
                        }
                        , error -> {
                            ToastUtil.showToast(this, this.getString(R.string.tip_network_error));
                        })

        );
    }
}
