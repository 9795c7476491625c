/*
 * Shows a tabbed list of show categories loaded from the server, with an ad banner on top and a
 * closable announcement bar. onCreateView inflates the layout and calls initView to bind views and
 * start the loading indicator. It then calls loadDramaType to fetch categories and wire the tab
 * strip to the main pager, and posts the banner request 300 ms later and the announcement request
 * 1000 ms later. All three requests go into mSubscription, which is cleared in onDestroyView, and
 * a broadcast receiver registered in onCreate re-requests the banner on a settings change. Outside
 * callers choose a tab through onTagSelected: the choice is applied at once when categories are
 * loaded, or stored in mDramaType and mIsFromHome and applied when loadDramaType succeeds.
 */
package com.calbefen.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calbefen.R;
import com.calbefen.adapter.drama.MainShowTabAdapter;
import com.calbefen.base.OnDramaTransitionItemClickListener;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.bridge.ContextHolder;
import com.calbefen.model.DrareVelAdModel;
import com.calbefen.model.DrareVelAdResponse;
import com.calbefen.model.show.DramaTypeListFeed;
import com.calbefen.model.show.GWDramaType;
import com.calbefen.model.show.MYAnnounceResponse;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.GlideImageLoader;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.IntentRouter;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.CommonLoadView;
import com.calbefen.view.GWViewPager;
import com.calbefen.view.PagePoint;
import com.calbefen.view.PagerSlidingTabStrip;
import com.calbefen.view.YPBulletinBoardView;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

/**
 * onSelected is the tab strip's callback for tab changes; loadDramaType registers this fragment
 * with the strip on each successful load.
 */
public class ShowListFragment extends MainFragment implements PagerSlidingTabStrip.IDramaTypeSelectListener {
    private static final String TAG = ShowListFragment.class.getSimpleName();
    /**
     * Ad position id sent as positionIds in the banner request and reported as positionId with
     * every ad exposure and click.
     */
    private static final int SHOW_TOP_ADID = 1044;
    /**
     * Tab text size in sp; sp2px converts it to pixels before it reaches the tab strip.
     */
    private static final int TAB_TEXT_SIZE = 14;

    // 用于多块广告切换时的展示上报，以免重复
    private static final HashSet<Long> advertDisplaySet = new HashSet<>();
    /**
     * The same list instance is handed to MainShowTabAdapter, so a reload replaces its contents in
     * place instead of swapping the reference.
     */
    private List<GWDramaType> mListDramaType = new ArrayList<>();
    /**
     * Holds "" while the first tab is selected and the selected entry's dramaType otherwise;
     * before categories load it also holds a pending tag from onTagSelected.
     */
    private String mDramaType = "";
    /**
     * Written by onSelected and, as a side effect, by hasType; setSelectedTab relies on the latter
     * to know which page to show.
     */
    private int mCurrentPosition = 0;
    /**
     * Pending-selection flag: when true, the next successful loadDramaType calls
     * setSelectedTab(mDramaType) and then resets it.
     */
    private boolean mIsFromHome = false;

    /**
     * Banner width divided by height; for example, a 1080 px wide screen gives 1080 / 4.68 + 0.5 =
     * 231.27, truncated to a 231 px pager height.
     */
    public static final float ASPECT_RATIO = 4.68f;

    public View mRootView = null;
    private OnDramaTransitionItemClickListener dramaTransitionItemClickListener;
    private GWViewPager mMainPage;
    private PagerSlidingTabStrip mPageTab;
    private MainShowTabAdapter mTabAdapter;

    private FrameLayout bannerLayout;
    private Handler mHandler = new Handler();
    private ViewPager mViewPager;
    private PagePoint mBannerGuide;
    private YPBulletinBoardView mBulletinBoardView;
    private View closeBulletin;

    private CommonLoadView mLoadView;
    private DisplayMetrics mDisplayMetrics;
    /**
     * Collects the category, banner and announcement requests so they can all be unsubscribed
     * together when the view is destroyed.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();
    private BroadcastReceiver mBrr;

    /**
     * Reports a tab click with the city code, the current tab index and the current category; the
     * category is "" while the first tab is selected.
     */
    private PagerSlidingTabStrip.IOnClickListener mIOnClickListener = new PagerSlidingTabStrip.IOnClickListener() {
        @Override
        public void onClick() {
            Map<String, String> map = new HashMap<>();
            map.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
            map.put("index", Integer.toString(mCurrentPosition));
            map.put( "category_id", mDramaType);
            StatisticTracker.trackModelClick(new ShowListFragment(), "", "", map);
        }
    };

    public ShowListFragment() {
    }

    /**
     * Arguments are set to an empty Bundle; nothing here reads them back.
     */
    public static ShowListFragment newInstance() {
        ShowListFragment fragment = new ShowListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration uses getActivity(), so the fragment must already be attached; onDestroy
        // unregisters the same receiver.
        registerBroadcast();
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_show, container, false);
        initView();
        loadDramaType();
        // Both delayed requests run after initView, which they depend on: requestBanner reads
        // mDisplayMetrics, and the callbacks touch views bound there.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestBanner();
            }
        }, 300);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAnnounce();
            }
        }, 1000);
        return mRootView;
    }

    private void registerBroadcast() {
        // The filter accepts two actions, but only "change_setting_change" leads to a banner
        // refresh; any other received action changes nothing.
        mBrr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("change_setting_change".equalsIgnoreCase(intent.getAction())) {
                    requestBanner();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("change_setting_change");
        filter.addAction("show_notice_updated_all_citys");
        getActivity().registerReceiver(this.mBrr, filter);
    }

    public void setOnDramaTransitionItemClickListener(OnDramaTransitionItemClickListener listener) {
        this.dramaTransitionItemClickListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes every pending request but keeps the composite usable, so a later
        // onCreateView can add new requests to it.
        mSubscription.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mBrr is set in onCreate, so it is non-null whenever onCreate has run.
        if (mBrr != null) {
            getActivity().unregisterReceiver(this.mBrr);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.addPageInfo(AppUtil.generatePageInfoKey(this), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticTracker.trackPageView(new ShowListFragment(), "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Because the set is static, clearing it here also resets deduplication for every other
        // instance of this fragment.
        if (!hidden && advertDisplaySet != null) {
            // 重新显示时允许再次上报广告曝光
            advertDisplaySet.clear();
        }
    }

    private void initView() {

        mDisplayMetrics = getActivity().getResources().getDisplayMetrics();

        bannerLayout = (FrameLayout) mRootView.findViewById(R.id.discovery_container);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.discovery_viewpager);
        // Sizes the banner pager from the screen width and ASPECT_RATIO, rounding to the nearest
        // pixel.
        mViewPager.getLayoutParams().height = (int) (mDisplayMetrics.widthPixels / ASPECT_RATIO + 0.5);
        mBannerGuide = (PagePoint) mRootView.findViewById(R.id.discovery_guide);
        mBulletinBoardView = (YPBulletinBoardView) mRootView.findViewById(R.id.bbv_bulletin);
        closeBulletin = mRootView.findViewById(R.id.close_bulletin);
        closeBulletin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBulletinBoardView.setVisibility(View.GONE);
                closeBulletin.setVisibility(View.GONE);
            }
        });

        mLoadView = (CommonLoadView) mRootView.findViewById(R.id.common_loading_view);
        // The loading view stays up until loadDramaType's callback calls loadSuccess or loadFail.
        mLoadView.setVisibility(View.VISIBLE);
        mLoadView.startLoad();

        mMainPage = (GWViewPager) mRootView.findViewById(R.id.vp_main);
        // Keeps one category page on each side of the current one alive while paging.
        mMainPage.setOffscreenPageLimit(1);
        mPageTab = (PagerSlidingTabStrip) mRootView.findViewById(R.id.pagetab);

        // The load view's retry action simply re-runs the category request.
        mLoadView.setCommonLoadListener(new CommonLoadView.CommonLoadListener() {
            @Override
            public void commonLoad() {
                loadDramaType();
            }
        });
    }

    private void loadDramaType() {
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxDramaType()
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The subscriber is a raw Action1, so the response arrives as Object and
                        // is cast to the feed type.
                        DramaTypeListFeed mDramaTypeFeed = (DramaTypeListFeed) o;
                        List<GWDramaType> mListType = mDramaTypeFeed.getmDramaTypeList();
                        // A null or empty category list counts as a failure; the existing tabs and
                        // adapter are left untouched.
                        if (mListType == null || mListType.isEmpty()) {
                            mLoadView.loadFail();
                            return;
                        }
                        mLoadView.loadSuccess();
                        // The result may arrive after the fragment is detached; isAdded() prevents
                        // calling getChildFragmentManager() in that state.
                        if (isAdded()) {
                            mListDramaType.clear();
                            mListDramaType.addAll(mListType);
                            // Each successful load builds a new adapter over the shared list and
                            // rebinds the tab strip to the pager.
                            mTabAdapter = new MainShowTabAdapter(getChildFragmentManager(), mListDramaType, dramaTransitionItemClickListener);
                            mMainPage.setAdapter(mTabAdapter);
                            mPageTab.setmDramaTypeSelectListener(ShowListFragment.this);
                            mPageTab.setOnClickListener(mIOnClickListener);
                            mPageTab.setViewPager(mMainPage);
                            mPageTab.setTextColorResource(R.color.gray_color);
                            mPageTab.setTextColorResource(R.color.dialog_title);
                            // Passes the tab size in pixels; for example, 14 sp becomes 42 px when
                            // scaledDensity is 3.0.
                            mPageTab.setTextSize(sp2px(ContextHolder.getContext(), TAB_TEXT_SIZE));
                            // Applies a selection requested through onTagSelected before the
                            // categories existed.
                            if (mIsFromHome) {
                                setSelectedTab(mDramaType);
                                mIsFromHome = false;
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        // Any request error shows the failure state, from which commonLoad can
                        // retry.
                        mLoadView.loadFail();
                    }
                }));
    }

    /**
     * 状态改变
     */
    @Override
    public void onSelected(int currentPosition) {
        // The position is stored before the empty check, so it is kept even when no categories are
        // loaded.
        mCurrentPosition = currentPosition;
        if (mListDramaType == null || mListDramaType.isEmpty()) {
            return;
        }
        // Position 0 maps to "", which the click report sends as the category; other positions
        // send their entry's dramaType.
        if (currentPosition != 0) {
            mDramaType = mListDramaType.get(currentPosition).dramaType;
        } else if (currentPosition == 0) {
            mDramaType = "";
        }

        // The event is always sent for the new position, with "" when the entry has no name.
        if (StringUtils.isNotEmpty(mListDramaType.get(currentPosition).name)) {
            doUmengCustomEvent("Show_DramaType", mListDramaType.get(currentPosition).name);
        } else {
            doUmengCustomEvent("Show_DramaType", "");
        }
    }

    /**
     * With a non-empty tag and loaded categories, the tab is selected now; otherwise the tag is
     * stored and applied by loadDramaType. An empty tag is stored too, but setSelectedTab("") then
     * selects nothing, because hasType rejects blank types and "" is not "all".
     */
    public void onTagSelected(String tag) {
        // 数据未加载时先记录，加载完成后再选中
        if (StringUtils.isNotEmpty(tag) && mListDramaType != null && !mListDramaType.isEmpty()) {
            setSelectedTab(tag);
        } else {
            mDramaType = tag;
            mIsFromHome = true;
        }
    }

    /**
     * Index 0 or below is ignored. An index inside the loaded list selects the tab whose dramaType
     * sits at that index; otherwise only the pending flag is set. For example, index 5 with 3
     * loaded categories sets the flag, and the later load selects by whatever mDramaType then
     * holds.
     */
    public void onTagSelected(int index) {
        if (index <= 0) {
            return;
        }
        if (mListDramaType != null && mListDramaType.size() > index) {
            if (mListDramaType.get(index) != null) {
                String dramaType = mListDramaType.get(index).dramaType;
                setSelectedTab(dramaType);
            }
        } else {
            mIsFromHome = true;
        }
    }

    /**
     * hasType must run first, because it stores the matching index in mCurrentPosition. "all" (any
     * case) maps to the first tab, and an unknown type leaves the page unchanged.
     */
    private void setSelectedTab(String type) {
        // 若type是演出页tab，直接显示
        // all 对应第一个tab
        if (hasType(type)) {
            mMainPage.setCurrentItem(mCurrentPosition);
        } else if ("all".equalsIgnoreCase(type)) {
            mCurrentPosition = 0;
            mMainPage.setCurrentItem(mCurrentPosition);
        }
    }

    private boolean hasType(String dramaType) {
        if (StringUtils.isBlank(dramaType) || mListDramaType == null || mListDramaType.isEmpty()) {
            return false;
        }
        // The match ignores case and stops at the first matching entry, so for duplicate types the
        // lower index wins.
        for (int i = 0; i < mListDramaType.size(); i++) {
            if (mListDramaType.get(i).dramaType.equalsIgnoreCase(dramaType)) {
                mCurrentPosition = i;
                return true;
            }
        }
        return false;
    }

    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before truncating to round to the nearest pixel.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 请求获取图片
     */
    private void requestBanner() {
        // Query parameters for the ad request; the screen size comes from mDisplayMetrics, which
        // initView fills in.
        Map<String, String> hashMapServer = new HashMap<>();
        hashMapServer.put("clientType", "android");
        hashMapServer.put("version_name", BridgeFactory.getBaseBridge().getVersionName());
        hashMapServer.put("positionIds", Integer.toString(SHOW_TOP_ADID));
        hashMapServer.put("phoneModel", "android");
        hashMapServer.put("screenHeight", mDisplayMetrics.heightPixels + "");
        hashMapServer.put("screenWidth", mDisplayMetrics.widthPixels + "");
        mSubscription.add(DramaApiHolder.getInstance().getAltApi()
                .rxAD(hashMapServer)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        DrareVelAdResponse adResponse = (DrareVelAdResponse) o;
                        // Only the first ad slot in the response is used, as the existing note
                        // says; an empty slot or empty response hides the whole banner.
                        if (null != adResponse && adResponse.getData() != null && adResponse.getData().size() > 0) {
                            // 只显示第一个广告位的数据
                            if (adResponse.getData().get(0).getConfig() == null || adResponse.getData().get(0).getConfig().isEmpty()) {
                                bannerLayout.setVisibility(View.GONE);
                                return;
                            }

                            // Clearing first means each banner response reports its first ad
                            // again, even if it was reported before.
                            if (advertDisplaySet != null) {
                                advertDisplaySet.clear();
                            }
                            // The first ad is reported here because the page listener added in
                            // setAdData only reacts to later page changes.
                            DrareVelAdModel model = adResponse.getData().get(0).getConfig().get(0);
                            // Set.add returns false for an ad id already present, which skips a
                            // duplicate exposure report.
                            if (model != null && advertDisplaySet.add(model.adId)) {
                                Map<String, Object> extras = new HashMap<>();
                                extras.put("positionId", Integer.toString(SHOW_TOP_ADID));
                                extras.put("", model.adId + "");
                                extras.put("materialId", model.materialId + "");
                                extras.put("index", model.frame + "");
                                // m.c日志上报
                                StatisticTracker.trackView("","", extras);

                                // When the ad carries a view-monitoring URL, it is also requested
                                // through the ad bridge.
                                if (model.monitor != null && !TextUtils.isEmpty(model.monitor.viewUrl)) {
                                    BridgeFactory.getAdBridge().requestMonitor(model.monitor.viewUrl);
                                }
                            }
                            setAdData(adResponse.getData().get(0).getConfig());
                        } else {
                            bannerLayout.setVisibility(View.GONE);
                        }
                    }
                }, Actions.empty()));
    }

    private void setAdData(final List<DrareVelAdModel> list) {
        // Each call installs a new adapter built on the given list.
        mViewPager.setAdapter(new AdAdapter(list));
        // With more than one ad, the dot indicator is shown with one dot per ad and page changes
        // report exposures; with one ad, the indicator is hidden.
        if (list.size() > 1) {
            mBannerGuide.setVisibility(View.VISIBLE);
            mBannerGuide.setPaddingSpaceWidth(ToastUtil.dp2px(getActivity(), 10));
            mBannerGuide.addView(list.size(), getActivity());
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the index inside the list; for example, position 4 with 3 ads gives
                    // index 1.
                    int index = position % list.size();
                    DrareVelAdModel model = list.get(index);
                    if (model != null && advertDisplaySet.add(model.adId)) {
                        Map<String, Object> extras = new HashMap<>();
                        extras.put("positionId", Integer.toString(SHOW_TOP_ADID));
                        extras.put("", model.adId + "");
                        extras.put("materialId", model.materialId + "");
                        extras.put("index", model.frame + "");
                        // m.c日志上报
                        StatisticTracker.trackView("","", extras);

                        if (model.monitor != null && !TextUtils.isEmpty(model.monitor.viewUrl)) {
                            BridgeFactory.getAdBridge().requestMonitor(model.monitor.viewUrl);
                        }
                    }
                    // The indicator follows every page change, whether or not an exposure was
                    // reported.
                    mBannerGuide.updateMark(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            mBannerGuide.setVisibility(View.GONE);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        // The banner container is shown only after the adapter is set, which undoes any earlier
        // GONE from an empty response.
        bannerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Creates one ImageView per ad and uses the view itself as the page key, which is why
     * isViewFromObject compares by identity.
     */
    public class AdAdapter extends PagerAdapter {
        private List<DrareVelAdModel> mAdList;

        public AdAdapter(List<DrareVelAdModel> adlist) {
            mAdList = adlist;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            int count = 0;
            if (mAdList != null) {
                count = mAdList.size();
            }
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final DrareVelAdModel model = mAdList.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The ad model is attached to the view under R.id.banner_id.
            imageView.setTag(R.id.banner_id, model);
            GlideImageLoader.getInstance().loadImage(model.image, imageView, R.drawable.default_img);
            container.addView(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing unless the ad has a link; otherwise the link opens, the
                    // click is reported, and the click-monitoring URL is requested when present.
                    if (model != null && model.link != null) {
                        IntentRouter.openUrl(getContext(), model.link);
                        Map<String, Object> extras = new HashMap<>();
                        extras.put("positionId", Integer.toString(SHOW_TOP_ADID));
                        extras.put("", model.adId + "");
                        extras.put("materialId", model.materialId + "");
                        // m.c日志上报
                        StatisticTracker.trackClick("","", extras);

                        if (model.monitor != null && !TextUtils.isEmpty(model.monitor.clickUrl)) {
                            BridgeFactory.getAdBridge().requestMonitor(model.monitor.clickUrl);
                        }
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Detaches the page view the pager no longer needs, matching the addView in
            // instantiateItem.
            container.removeView(view);
        }
    }

    private void loadAnnounce() {
        mSubscription.add(DramaApiHolder.getInstance().getRemoteApi()
                .rxGetAnnounce(15)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        MYAnnounceResponse announceResponse = (MYAnnounceResponse) o;
                        // The announcement is shown only when the response reports success,
                        // carries an announcement and has non-empty noticeInfo.
                        if (announceResponse != null && announceResponse.success() && announceResponse.getMyAnnounce() != null) {
                            String infoDtl = announceResponse.getMyAnnounce().noticeInfo;
                            if (!TextUtils.isEmpty(infoDtl)) {
                                showAnnounce(infoDtl);
                            }
                        }
                    }
                }, Actions.empty()));
    }

    private void showAnnounce(String info) {
        // Guards against the bulletin views not being bound yet; they are set in initView.
        if (mBulletinBoardView != null && closeBulletin != null) {
            mBulletinBoardView.setText(info);
            mBulletinBoardView.show();
            // The close button is shown together with the bulletin, and clicking it hides both
            // (see initView).
            closeBulletin.setVisibility(View.VISIBLE);
        }
    }
}
