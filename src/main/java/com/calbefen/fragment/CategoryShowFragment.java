/*
 * Shows a paged, pull-to-refresh list of dramas for one category and sends item taps to detail,
 * seat-choice or buy screens. initView builds the list, its footer and a scroll listener, then
 * starts the first load. loadDramaList requests page mCurPage of MAX_NUM items through DramaApi
 * and passes the result to onLoadDramaSuccess or onLoadDramaFailed. Success merges the page into
 * mListDrama, the list the adapter shares, puts current-city items before other-city ones and
 * updates the footer. A scroll that settles on the last item, a swipe refresh, a retry on the load
 * view and a "change_setting_change" broadcast each start a load, and canStillLoadAfter limits
 * scroll-triggered paging to one request at a time.
 */
package com.calbefen.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.activity.DramaDetailActivity;
import com.calbefen.adapter.drama.HotShowRecyclerAdapter;
import com.calbefen.base.BaseFragment;
import com.calbefen.base.OnDramaTransitionItemClickListener;
import com.calbefen.bridge.ContextHolder;
import com.calbefen.chooseseat.YPShowChooseSeatActivity;
import com.calbefen.model.show.Drama;
import com.calbefen.model.show.DramaListFeed;
import com.calbefen.model.show.GWDramaType;
import com.calbefen.net.CacheDuration;
import com.calbefen.net.DramaApi;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.util.StringUtils;
import com.calbefen.view.CommonLoadView;
import com.calbefen.view.DramaStatisticHelper;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Implements both adapter callbacks, and the fragment is passed twice to the adapter constructor
 * so item taps come back here.
 */
public class CategoryShowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , HotShowRecyclerAdapter.ISwitchToShowDetail, HotShowRecyclerAdapter.ISwitchToShowDetailOrBuy {

    private static final String TAG = CategoryShowFragment.class.getSimpleName();
    private RecyclerView mLvShow;
    /**
     * Backing list handed to HotShowRecyclerAdapter in initView; it is cleared and refilled in
     * place and never reassigned, so the adapter sees each change after notifyDataSetChanged.
     */
    private List<Drama> mListDrama = new ArrayList<>();
    private HotShowRecyclerAdapter mShowAdapter;
    private View mLlNodata;
    private SwipeRefreshLayout mRefreshLayout;
    private CommonLoadView mLoadView;
    private View mRootView;
    private GWDramaType mDramaType;
    private View mHotFootLoadingView;
    private TextView mTvMoreHotShow;
    /**
     * Scratch lists onLoadDramaSuccess uses to split mListDrama into current-city (isCurrentCity
     * 1) and other-city (isCurrentCity 0) items; both are cleared before each split.
     */
    private List<Drama> mCityDramaList = new ArrayList<>();
    private List<Drama> mMoreDramaList = new ArrayList<>();
    private View mLlMoreHot;
    private View mTheEndTip;
    private BroadcastReceiver mBrr;
    /**
     * Next page to request. Refresh and the settings broadcast reset it to 1, and it advances only
     * after a non-empty page arrives, so after a failure the same page is requested again.
     */
    private int mCurPage = 1;
    // 一页返回数据条数
    private static final int MAX_NUM = 20;
    /**
     * Items of the latest non-empty page, minus later-page duplicates of recommended items; this
     * is what gets appended to mListDrama.
     */
    private List<Drama> dramaList = new ArrayList<>();
    /**
     * Page-1 items whose commendsign is "1"; later pages drop any item whose dramaid matches one
     * of these.
     */
    private List<Drama> hotDrama = new ArrayList<>();
    /**
     * Paging flag from the latest non-empty response; onLoadDramaFailed reads it to reopen paging.
     */
    private boolean isHasMore = false;
    /**
     * Gate for scroll-triggered paging. The scroll listener clears it before requesting, and a
     * response sets it again only when more pages exist, so further scrolls cannot start a
     * parallel request for the same page.
     */
    private boolean canStillLoadAfter = true;
    /**
     * This field belongs to each instance. The two-argument newInstance sets it for the fragment
     * it creates. While it is set, detail navigation goes through the listener
     * instead of starting DramaDetailActivity.
     */
    private OnDramaTransitionItemClickListener mDramaTransitionItemClickListener;

    /**
     * Collects every list request so onDestroy can unsubscribe them together.
     */
    private CompositeSubscription mSubscription;

    public CategoryShowFragment() {
        mSubscription = new CompositeSubscription();
    }

    /**
     * The type may be null; initView then substitutes the "hot" type.
     */
    public static CategoryShowFragment newInstance(GWDramaType dramaType) {
        CategoryShowFragment fragment = new CategoryShowFragment();
        fragment.setDramaType(dramaType);
        return fragment;

    }

    public static CategoryShowFragment newInstance(GWDramaType typeBean, OnDramaTransitionItemClickListener itemClickListener) {
        CategoryShowFragment fragment = new CategoryShowFragment();
        fragment.setDramaType(typeBean);
        fragment.mDramaTransitionItemClickListener = itemClickListener;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void setDramaType(GWDramaType dramaType) {
        this.mDramaType = dramaType;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The root view is inflated once and reused. onDestroyView detaches it from its parent so
        // the same view can be returned when the fragment's view is created again.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.fragment_categoryshow, viewGroup, false);
            initView(mRootView);
        }
        // Each call builds a new receiver, so the previous one is unregistered first and only one
        // stays registered on the shared context.
        if (mBrr != null) {
            ContextHolder.getContext().unregisterReceiver(mBrr);
        }
        mBrr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On a settings change the list and the more-hot section are emptied and hidden,
                // and page 1 is requested again as a refresh through the default, uncached API.
                if ("change_setting_change".equalsIgnoreCase(intent.getAction())) {
                    mListDrama.clear();
                    if (mShowAdapter != null) {
                        mShowAdapter.clear();
                        mShowAdapter.setShowOtherCityPoi(-1);
                    }
                    if (mShowAdapter != null) {
                        mShowAdapter.setHeaderView(null);
                    }
                    mLlMoreHot.setVisibility(View.GONE);
                    mTvMoreHotShow.setVisibility(View.GONE);
                    mMoreDramaList.clear();
                    mCurPage = 1;
                    loadDramaList(true, false);
                }
            }
        };
        IntentFilter ift = new IntentFilter();
        ift.addAction("change_setting_change");
        ContextHolder.getContext().registerReceiver(mBrr, ift);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBrr != null) {
            ContextHolder.getContext().unregisterReceiver(mBrr);
        }
        // Unsubscribes pending list requests so their callbacks no longer run after destruction.
        mSubscription.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) mRootView.getParent()).removeView(mRootView);
    }

    private void initView(View rootView) {
        mLlMoreHot = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.include_categoryshow, null);
        mTvMoreHotShow = (TextView) mLlMoreHot.findViewById(R.id.tv_more_hot);
        mLlMoreHot.setVisibility(View.GONE);
        mTvMoreHotShow.setVisibility(View.GONE);
        mRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.refresh_view);
        mRefreshLayout.setColorSchemeResources(R.color.theme);
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setOnRefreshListener(this);
        mLvShow = (RecyclerView) rootView.findViewById(R.id.listview_show);
        mLvShow.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ContextHolder.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLvShow.setLayoutManager(mLayoutManager);
        mLoadView = (CommonLoadView) mRootView.findViewById(R.id.common_loading_view);
        // The adapter gets mListDrama itself plus this fragment as both tap callbacks.
        mShowAdapter = new HotShowRecyclerAdapter(ContextHolder.getContext(), mListDrama, this, this);
        mLvShow.setAdapter(mShowAdapter);
        // Empty-state view that addHeader later installs as the adapter header.
        mLlNodata = LayoutInflater.from(getActivity()).inflate(R.layout.view_show_empty,
                mLvShow, false);
        initHotFooterLoadMore();
        initRecyclerView();
        // A retry from the load view goes through create(true), the cached API that prefers a
        // response up to one day old.
        mLoadView.setCommonLoadListener(() -> loadDramaList(true, true));

        // With no type set, the "hot" category is used; both branches request page 1 as a refresh
        // right away.
        if (mDramaType == null) {
            GWDramaType typeHot = new GWDramaType();
            typeHot.name = "推荐";
            typeHot.dramaType = "hot";
            mDramaType = typeHot;
            loadDramaList(true, false);
        } else {
            loadDramaList(true, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The footer holds a loading indicator, shown while more pages exist, and an end tip, shown
     * once paging stops; onLoadDramaSuccess toggles both.
     */
    private void initHotFooterLoadMore() {
        View dramaListFootLoading = LayoutInflater.from(ContextHolder.getContext())
                .inflate(R.layout.walalist_loading_layout, mLvShow, false);
        if (mShowAdapter != null) {
            mShowAdapter.setFooterView(dramaListFootLoading);
        }
        mHotFootLoadingView = dramaListFootLoading
                .findViewById(R.id.wala_list_foot_layout);
        mHotFootLoadingView.setBackgroundColor(getResources().getColor(R.color.play_date_bg));
        mHotFootLoadingView.setVisibility(View.GONE);
        mTheEndTip = dramaListFootLoading.findViewById(R.id.end_tips);
    }

    private void initRecyclerView() {
        mLvShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging starts only when scrolling has stopped after a downward scroll reached
                // the last item, and only while canStillLoadAfter allows it. Clearing the flag
                // first blocks repeated triggers until a response arrives.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    if (canStillLoadAfter) {
                        canStillLoadAfter = false;
                        loadDramaList(false, false);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mLvShow.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Recomputed on every scroll event: with 25 items, a downward scroll showing
                // position 24 sets it true, while an upward scroll or a still-hidden last row sets
                // it false.
                mLastItemVisible = (dy > 0) && (lastVisibleItem == layoutManager.getItemCount() - 1);
            }

        });
    }

    /**
     * refresh tells onLoadDramaSuccess to clear the list first, and isReload picks the cached API.
     * For example, onRefresh calls (true, false), so it requests page 1 from the default API and
     * replaces the list on success.
     */
    private void loadDramaList(boolean refresh, boolean isReload) {
        onLoadDramaStart();
        mSubscription.add(
                create(isReload)
                        .rxDramaList(mDramaType.dramaType, Integer.toString(mCurPage), Integer.toString(MAX_NUM))
                        .compose(SchedulerTransformer.getSchedulerTransformer())
                        .subscribe(dramaList -> onLoadDramaSuccess(dramaList, refresh, !isReload),
                                throwable -> onLoadDramaFailed(refresh)));
    }

    /**
     * Only the load-view retry prefers a cached response (up to one day old); every other load
     * uses the default API.
     */
    private DramaApi create(boolean isReload) {
        if (isReload) {
            return DramaApiHolder.getInstance().getCachedApi(CachePolicy.PREFER_CACHE, CacheDuration.ONE_DAY);
        }
        return DramaApiHolder.getInstance().getDefaultApi();
    }

    @Override
    public void switchToShowDetail(ImageView view, String logo, String dramaId) {
        if (mDramaTransitionItemClickListener != null) {
            Bundle arg = new Bundle();
            arg.putString("dramaid", dramaId);
            mDramaTransitionItemClickListener.onDramaClick(view, logo, arg);
        } else {
            Intent intent = new Intent(ContextHolder.getContext(), DramaDetailActivity.class);
            intent.putExtra("dramaid", dramaId);
            startActivity(intent);
        }
    }


    private void onLoadDramaSuccess(DramaListFeed feed, boolean isRefresh, boolean refresh) {
        List<Drama> items = feed.getDramaList();
        // Stops the pull-to-refresh spinner whether or not the page has items.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (isRefresh) {
            mListDrama.clear();
        }

        // A non-empty page is filtered, appended and regrouped below. An empty page skips all of
        // that and leaves mCurPage unchanged.
        if (items != null && !items.isEmpty()) {
            DramaStatisticHelper.onDramaCategoryView(new CategoryShowFragment(), items);
            if (dramaList != null) {
                dramaList.clear();
                dramaList.addAll(items);
            }
            // Page 1 records recommended items. Later pages drop repeats of them: if page 1 marked
            // an item with dramaid "7", a page-2 item with dramaid "7" is removed from dramaList
            // before the append.
            if (mCurPage == 1) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).commendsign != null && "1".equals(items.get(i).commendsign))
                        hotDrama.add(items.get(i));
                }
            } else {
                for (int i = 0; i < items.size(); i++) {
                    for (int j = 0; j < hotDrama.size(); j++) {
                        if (items.get(i).dramaid.equals(hotDrama.get(j).dramaid))
                            dramaList.remove(items.get(i));
                    }
                }
            }
            mCurPage++;
            //对返回的结果进行判断
            isHasMore = feed.getPaging() != null ? feed.getPaging().isHasMore() : false;
            if (feed.getPaging() != null && isHasMore) {
                canStillLoadAfter = true;
                mHotFootLoadingView.setVisibility(View.VISIBLE);
                mTheEndTip.setVisibility(View.GONE);
            } else {
                canStillLoadAfter = false;
                mHotFootLoadingView.setVisibility(View.GONE);
                mTheEndTip.setVisibility(View.VISIBLE);
            }
            if (mShowAdapter != null) {
                mShowAdapter.setHeaderView(null);
            }
            // After appending, the whole accumulated list is regrouped, not just the new page.
            mListDrama.addAll(dramaList);
            mCityDramaList.clear();
            mMoreDramaList.clear();
            // Only items with a non-empty modular_type are kept, and any isCurrentCity value other
            // than 0 or 1 is dropped. For example, A(type "x", city 1), B(type "x", city 0) and
            // C(empty type) become [A, B].
            for (int i = 0; i < mListDrama.size(); i++) {
                if (StringUtils.isNotEmpty(mListDrama.get(i).modular_type)) {
                    if (mListDrama.get(i).isCurrentCity == 0) {
                        mMoreDramaList.add(mListDrama.get(i));
                    } else if (mListDrama.get(i).isCurrentCity == 1) {
                        mCityDramaList.add(mListDrama.get(i));
                    }
                }
            }
            // The empty-state header appears whenever no current-city item exists, even if
            // other-city items are listed under it.
            if (mCityDramaList.isEmpty()) {
                addHeader();
            } else {
                if (mShowAdapter != null) {
                    mShowAdapter.setHeaderView(null);
                }
            }
            // Rebuilds the shared list in place: current-city items first, then other-city items.
            mListDrama.clear();
            mListDrama.addAll(mCityDramaList);
            if (!mMoreDramaList.isEmpty()) {
                mListDrama.addAll(mMoreDramaList);
                if (mShowAdapter != null) {
                    mShowAdapter.setShowOtherCityPoi(-1);
                }
            }

            mLoadView.loadSuccess();
            if (mShowAdapter != null) {
                mShowAdapter.notifyDataSetChanged();
            }
        } else {
            // Empty page: the end tip shows, and canStillLoadAfter stays cleared by the scroll
            // listener, so paging stops. On a refresh the list was already cleared, so only the
            // empty-state header shows.
            mHotFootLoadingView.setVisibility(View.GONE);
            mTheEndTip.setVisibility(View.VISIBLE);
            if (isRefresh) {
                mLoadView.loadSuccess();
                addHeader();
                mShowAdapter.notifyDataSetChanged();
            } else {
                mLoadView.loadSuccess();
            }
        }
    }

    private void onLoadDramaFailed(boolean isRefresh) {
        // A refresh failure stops the spinner and shows the fail state only if the load view is on
        // screen, so existing items stay visible.
        if (isRefresh) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            if (mLoadView.getVisibility() == View.VISIBLE) {
                mLoadView.loadFail();
            }
        } else {
            // A paging failure reopens paging only if the last successful response reported more
            // pages. mCurPage is unchanged, so the next settled scroll retries the same page.
            if (isHasMore) {
                canStillLoadAfter = isHasMore;
            }
        }
    }

    private void onLoadDramaStart() {
        // The full loading view appears only when nothing is listed, so paging and refreshes over
        // existing items do not cover them.
        if (mListDrama != null && mListDrama.isEmpty()) {
            mLoadView.startLoad();
        }
    }

    private void addHeader() {
        if (mShowAdapter != null) {
            mShowAdapter.setHeaderView(mLlNodata);
        }
    }


    @Override
    public void onRefresh() {
        // Restarts from page 1. onLoadDramaSuccess clears the list because refresh is true.
        mCurPage = 1;
        loadDramaList(true, false);
    }

    @Override
    public void switchToShowDetailOrBuy(boolean isSelectedSeat, Drama drama, ImageView draweeView) {
        // A false isSelectedSeat goes to the buy path in afterLoadDrama. A true one opens
        // DramaDetailActivity directly, without the transition listener.
        if (!isSelectedSeat) {
            switchToBuy(drama, draweeView);
        } else {
            Intent intent = new Intent(ContextHolder.getContext(), DramaDetailActivity.class);
            intent.putExtra("dramaid", drama.dramaid);
            startActivity(intent);
        }
    }

    private void switchToBuy(Drama drama, ImageView view) {
        afterLoadDrama(drama, view);
    }

    /**
     * A null drama does nothing. Seat-selection dramas, and dramas that are neither seat nor
     * unseat, open YPShowChooseSeatActivity. Unseat dramas open the detail screen with "is_to_buy"
     * set to true, through the listener when one is set.
     */
    private void afterLoadDrama(Drama drama, ImageView draweeView) {
        if (drama != null) {
            if (drama.isSelectedSeat()) {
                YPShowChooseSeatActivity.launch(getActivity(), drama.dramaid);
            } else if (drama.isSelectedUnseat()) {
                if (mDramaTransitionItemClickListener != null) {
                    Bundle arg = new Bundle();
                    arg.putString("dramaid", drama.dramaid);
                    arg.putBoolean("is_to_buy", true);
                    mDramaTransitionItemClickListener.onDramaClick(draweeView, drama.logo, arg);
                } else {
                    Intent intent = new Intent(ContextHolder.getContext(), DramaDetailActivity.class);
                    intent.putExtra("dramaid", drama.dramaid);
                    intent.putExtra("is_to_buy", true);
                    startActivity(intent);

                }
            } else {
                YPShowChooseSeatActivity.launch(getActivity(), drama.dramaid);
            }
        }
    }

}
