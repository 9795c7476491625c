/*
 * Shows a theatre's dramas in a ListView that pages itself. The scroll listener notices when the
 * list end is near and calls loadDramas, which requests one page of up to MAX items and appends it
 * to mDatas, the list the adapter reads. mCurPage, canStillLoadAfter and the footer views hold the
 * shared paging state; each response moves the page on and decides whether another load may start.
 * Taps in the adapter come back through the two callback interfaces and open the detail screen or
 * the seat-choosing flow. onDestory should be called when the page goes away so pending requests
 * are dropped.
 */
package com.calbefen.view.venue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.calbefen.R;
import com.calbefen.activity.DramaDetailActivity;
import com.calbefen.adapter.HotShowAdapter;
import com.calbefen.chooseseat.YPShowChooseSeatActivity;
import com.calbefen.model.show.Drama;
import com.calbefen.model.theatre.VenueDramaWrapper;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.StatisticsHelper;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.PagePoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 剧院页滑动的页面，包括listview和多图banner
 */

public class ThreaterDramaList implements HotShowAdapter.ISwitchToShowDetail, HotShowAdapter.ISwitchToShowDetailOrBuy, ThreaterDramaControl {
    /**
     * Page size sent with every drama request.
     */
    private static final int MAX = 30;
    /**
     * Banner width divided by height; the ViewPager height is derived from it.
     */
    public static final float ASPECT_RATIO = 1.97F;
    private List<Drama> mDatas;
    private HotShowAdapter mAdapter;
    private ListView mListView;
    private View mHotFootLoadingView;
    private View mTheEndTip;
    private View mListRootView;
    private View mRlNoData;
    private Context mContext;
    /**
     * Next page number to request. It starts at 1 and grows by one after each non-empty response.
     */
    private int mCurPage = 1;
    /**
     * Gate for scroll-triggered loads. It is cleared when a load starts and set again only when
     * more pages remain or a next-page request fails.
     */
    private boolean canStillLoadAfter = true;
    private boolean mLastItemVisible = false;
    private boolean isHasMore = false;
    /**
     * Kept from the last loadDramas call so that scroll-triggered loads ask for the same theatre.
     */
    private String theatreId = "";
    private DisplayMetrics mDisplayMetrics;
    private View itemView;
    private ViewPager mViewPager;
    private PagePoint mBannerGuide;
    private CompositeSubscription mSubscription = new CompositeSubscription();

    public ThreaterDramaList(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        mDatas = new ArrayList<>();
        mListRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_threater_listview, null);
        mListView = (ListView) mListRootView.findViewById(R.id.mylistview);
        mRlNoData = LayoutInflater.from(mContext).inflate(R.layout.theater_detail_no_show, null);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        // The top padding is 100dp plus the status bar height, so the first rows start below the
        // area the page overlays.
        mListView.setPadding(0, ToastUtil.dpToPx(mContext, 100.0F) + ScreenUtil.getStatusBarResHeight(mContext), 0, 0);
        mAdapter = new HotShowAdapter(mContext, mDatas, this, this, 1);
        // The no-data header is added before setAdapter, which older Android versions require for
        // header views. It shows until a non-empty page arrives.
        mListView.addHeaderView(mRlNoData);
        View footView = LayoutInflater.from(mContext).inflate(R.layout.walalist_loading_layout, null);
        mListView.addFooterView(footView);
        mHotFootLoadingView = footView.findViewById(R.id.wala_list_foot_layout);
        mHotFootLoadingView.setBackgroundColor(mContext.getResources().getColor(R.color.play_date_bg));
        mHotFootLoadingView.setVisibility(View.GONE);
        mTheEndTip = footView.findViewById(R.id.end_tips);
        mListView.setAdapter(mAdapter);
        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_discovery_banner, null);
        mViewPager = (ViewPager) itemView.findViewById(R.id.discovery_viewpager);
        // With a 1080px-wide screen the height is 1080 / 1.97 + 0.5 = 548.7, which is truncated to
        // 548px. The + 0.5 rounds to the nearest pixel.
        mViewPager.getLayoutParams().height = (int) ((float) mDisplayMetrics.widthPixels / ASPECT_RATIO + 0.5);
        mBannerGuide = (PagePoint) itemView.findViewById(R.id.discovery_guide);


        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scroll state 0 is idle. The flag is cleared before the request so repeated idle
                // events cannot start overlapping loads. A response that reports more pages, or a
                // failed request, sets it again.
                if (scrollState == 0 && mLastItemVisible && canStillLoadAfter) {
                    canStillLoadAfter = false;
                    loadDramas(theatreId, false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The last item counts as visible when the window reaches within one row of the
                // end. With 32 items (header, 30 rows, footer), first 20 and 11 visible gives 31
                // >= 31, so it is true. An empty list never counts.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
            }
        });
    }


    @Override
    public void loadAds(String theaterId) {
    }

    @Override
    public void loadDramas(String theaterId, final boolean isRefresh) {
        this.theatreId = theaterId;
        Map<String, String> params = new HashMap<>();
        params.put("shopId", theaterId);
        // A refresh always asks for page 1; otherwise mCurPage is sent. After a refresh, mCurPage
        // is reset to 1 and then incremented, so the next scroll load asks for page 2.
        params.put("pageNo", Integer.toString(isRefresh ? 1 : mCurPage));
        params.put("pageSize", Integer.toString(MAX));
        params.put("token", UserManager.getInstance().getToken());
        // A failed request leaves the list and the footer as they were. A failed next-page
        // request sets the load flag again so loading can be retried.
        mSubscription.add(
                DramaApiHolder.getInstance().getDefaultApi().rxGetDramaByVenue(params).compose(SchedulerTransformer.getSchedulerTransformer())
                        .subscribe(new Action1<VenueDramaWrapper>() {
                            @Override
                            public void call(VenueDramaWrapper result) {
                                List<Drama> list = result.getList();
                                // The old items are dropped only once the refresh response
                                // arrives, so the list keeps showing them while the request is
                                // pending.
                                if (isRefresh) {
                                    mDatas.clear();
                                    mCurPage = 1;
                                }
                                if (list != null && !list.isEmpty()) {
                                    // The no-data header is removed only if it is found among the
                                    // first visible children. Once it is gone, the header count no
                                    // longer includes it.
                                    if (mListView.getHeaderViewsCount()>0) {
                                        for (int i = 0; i < mListView.getHeaderViewsCount(); i++) {
                                            View view = mListView.getChildAt(i);
                                            if (view == mRlNoData) {
                                                mListView.removeHeaderView(mRlNoData);
                                            }
                                        }
                                    }
                                    mCurPage++;
                                    // A missing paging object is treated as no more pages.
                                    isHasMore = result.getPaging() != null ? result.getPaging().isHasMore() : false;
                                    // When more pages remain, the loading footer shows and scroll
                                    // loads are allowed again. Otherwise the end tip shows and the
                                    // gate stays closed.
                                    if (result.getPaging() != null && isHasMore) {
                                        canStillLoadAfter = true;
                                        mHotFootLoadingView.setVisibility(View.VISIBLE);
                                        mTheEndTip.setVisibility(View.GONE);
                                    } else {
                                        canStillLoadAfter = false;
                                        mHotFootLoadingView.setVisibility(View.GONE);
                                        mTheEndTip.setVisibility(View.VISIBLE);
                                    }
                                    mDatas.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                } else if (isRefresh) { //刷新时网络返回了空,刷新列表
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    //显示尾部“没有更多了”
                                    mHotFootLoadingView.setVisibility(View.GONE);
                                    mTheEndTip.setVisibility(View.VISIBLE);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed refresh leaves the gate as it was, so it does not start
                                // scroll loading on its own.
                                if (!isRefresh) {
                                    canStillLoadAfter = true;
                                }
                            }
                        }));
    }

    @Override
    public View getView() {
        return mListView;
    }

    @Override
    public HotShowAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestory() {
        // clear unsubscribes pending requests so their callbacks do not touch the views
        // afterwards. The CompositeSubscription stays usable for later adds.
        mSubscription.clear();
    }

    @Override
    public void switchToShowDetail(ImageView shareView, String dramaId) {
        // Opens the detail screen for the given drama id. shareView is not used.
        Intent intent = new Intent(mContext, DramaDetailActivity.class);
        intent.putExtra("dramaid", dramaId);
        mContext.startActivity(intent);
    }

    @Override
    public void switchToShowDetailOrBuy(boolean isBuy, Drama show, ImageView mImageViewPuRevolve) {
        Map<String, String> map;
        // When isBuy is false, the tap is logged as a ticket purchase and the buy flow starts.
        // When it is true, it is logged as a drama click and the detail screen opens.
        if (!isBuy) {  //直接购买
            map = new HashMap<>();
            // The title is added only for a non-null show with a non-empty name, so the event may
            // be sent with an empty map.
            if (show != null && StringUtils.isNotEmpty(show.dramaname)) {
                map.put("title", show.dramaname);
            }
            StatisticsHelper.onEventWithMap(mContext, "Theatre_Buy_Ticket_Click", map);
            StatisticsHelper.onEventWithMap(mContext, "Theatre_Buy_Ticket_Click", map);
            switchToBuy(show, mImageViewPuRevolve);
        } else {
            map = new HashMap<>();
            if (show != null && StringUtils.isNotEmpty(show.dramaname)) {
                map.put("title", show.dramaname);
            }
            StatisticsHelper.onEventWithMap(mContext, "Theatre_HotDramaClick", map);
            StatisticsHelper.onEventWithMap(mContext, "Theatre_HotDramaClick", map);
            Intent intent = new Intent(mContext, DramaDetailActivity.class);
            // A null show still opens the detail screen, with an empty id.
            intent.putExtra("dramaid", show != null ? show.dramaid : "");
            mContext.startActivity(intent);
        }
    }

    private void switchToBuy(final Drama dramaObj, final ImageView ivShow) {
        afterLoadDrama(dramaObj, ivShow);
    }

    /**
     * Picks a screen from the drama's seat mode. A seat-selected drama, or one that is neither
     * seat-selected nor unseat-selected, goes to the seat-choosing activity. An unseat-selected
     * drama opens the detail screen with is_to_buy set. A null drama opens nothing.
     */
    private void afterLoadDrama(final Drama dramaObj, final ImageView ivShow) {
        if (dramaObj != null) {
            if (dramaObj.isSelectedSeat()) {
                // Launching the seat-choosing activity needs an Activity context. Any other
                // context throws a RuntimeException.
                if (mContext instanceof Activity) {
                    YPShowChooseSeatActivity.launch((Activity) mContext, dramaObj.dramaid);
                } else {
                    throw new RuntimeException("Context 不是 activity");
                }
            } else if (dramaObj.isSelectedUnseat()) {
                Intent intent = new Intent(mContext, DramaDetailActivity.class);
                intent.putExtra("dramaid", dramaObj.dramaid);
                intent.putExtra("is_to_buy", true);
                mContext.startActivity(intent);
            } else {
                if (mContext instanceof Activity) {
                    YPShowChooseSeatActivity.launch((Activity) mContext, dramaObj.dramaid);
                } else {
                    throw new RuntimeException("Context 不是 activity");
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        String selectStatus = "";
        String dramaName = "";
        // Only an openSeat of "1", compared ignoring case, gives 选座. Any other value, or a null
        // drama, gives 非选座.
        if (dramaObj != null && StringUtils.isNotEmpty(dramaObj.openSeat) && "1".equalsIgnoreCase(dramaObj.openSeat)) {
            selectStatus = "选座";
        } else {
            selectStatus = "非选座";
        }
        if (dramaObj != null && StringUtils.isNotEmpty(dramaObj.dramaname)) {
            dramaName = dramaObj.dramaname;
        }
        map.put("IsSelectSeat", selectStatus);
        map.put("DramaName", dramaName);
        // Set joins the name and the status. A drama named X with openSeat "1" gives "X选座", and a
        // null drama gives "非选座".
        map.put("Set", dramaName + selectStatus);
    }

}
