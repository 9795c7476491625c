/*
 * Hosts a vertical RecyclerView inside a SwipeRefreshLayout, with a CommonLoadView for the
 * loading, failure and empty states, and pages data in through an IAutoDataLoader. The caller
 * wires an adapter and a loader with setAdapterAndLoader, which at once asks for the page starting
 * at 0; results come back through fillData, which either replaces or appends the page and decides
 * whether more pages exist. Further pages are requested when a downward scroll settles with the
 * last item visible, and when a removal leaves fewer than MAX items. Two flags, loadMore (a
 * request is pending) and isLoadWalaComplete (no more pages), gate those scroll- and
 * removal-driven requests, and every fillData call clears both. Most methods first let PatchProxy
 * dispatch to a registered replacement through changeQuickRedirect, and skip their own body when
 * one is found.
 */
package com.calbefen.view.autoloadview;

import com.calrevex.views.AutoPagedAdapter;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calbefen.R;
import com.calrevex.base.view.CommonLoadView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import java.util.List;

public class AutoPagedRecyclerView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page size, shared by all instances because it is static: fillData treats a page with fewer
     * items than this as the last one, and removals top the list back up while it holds fewer.
     */
    private static int MAX = 20;
    protected Context context;
    protected RecyclerView mRecyclerView;
    /**
     * 加载数据的起始下标，也可用mAdapter.getItemCount获取
     */
    private int mFrom = 0;
    private CommonLoadView mLoadView;
    private AutoPagedAdapter mAdapter;
    private IAutoDataLoader iLoader;
    private SwipeRefreshLayout mRefreshLayout;
    private OnRefreshListener mOnRefreshListener;
    /**
     * Set once fillData sees an empty list or a short page; it blocks scroll- and removal-driven
     * requests until the next fillData call clears it.
     */
    protected boolean isLoadWalaComplete = false;
    /**
     * True while a page request started by loadMore, a removal or notifyRefresh is pending, so
     * repeated scroll events do not send duplicate requests; fillData clears it.
     */
    protected boolean loadMore = false;

    public static int getMAX() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "876736908d7c572cf58507e9fa119004", RobustBitConfig.DEFAULT_VALUE, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "876736908d7c572cf58507e9fa119004", new Class[0], Integer.TYPE)).intValue();
        }
        return MAX;
    }

    /**
     * Changes the page size for every instance, including ones already showing data.
     */
    public static void setMAX(int MAX) {
        if (PatchProxy.isSupport(new Object[]{new Integer(MAX)}, null, changeQuickRedirect, true, "a4bc224571ab12170654b186e3255487", RobustBitConfig.DEFAULT_VALUE, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(MAX)}, null, changeQuickRedirect, true, "a4bc224571ab12170654b186e3255487", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            AutoPagedRecyclerView.MAX = MAX;
        }
    }

    /**
     * Only this two-argument constructor exists, so the view is built from XML attributes, and it
     * inflates and wires its children straight away.
     */
    public AutoPagedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2d8b3258d6672cec586d827196753683", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2d8b3258d6672cec586d827196753683", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.context = context;
        initLayout();
    }

    /**
     * Order matters: loadLayout must inflate the children before they are looked up by id, and
     * afterLoadLayout runs last so it sees the recycler already set up with a vertical
     * LinearLayoutManager. Because this runs from the constructor, overrides of either hook
     * execute before subclass field initializers.
     */
    private void initLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3dc2054a1841beb05b909c608d7d31b5", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3dc2054a1841beb05b909c608d7d31b5", new Class[0], Void.TYPE);
            return;
        }
        loadLayout();
        // Whatever layout loadLayout inflates must contain these three ids; findViewById returns
        // null for a missing id, and the first call on that child then throws a
        // NullPointerException.
        mRecyclerView = (RecyclerView) findViewById(R.id.autopaged_reyclerView);
        mLoadView = (CommonLoadView) findViewById(R.id.tipRL);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.autopaged_refreshlayout);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        afterLoadLayout();
    }

    /**
     * Inflates the default layout with this view as its attached parent; a subclass may override
     * it to inflate a different layout that holds the same ids.
     */
    public void loadLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6354ac73fb43e657c6aa8dd1e8386c17", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6354ac73fb43e657c6aa8dd1e8386c17", new Class[0], Void.TYPE);
        } else {
            LayoutInflater.from(context).inflate(R.layout.auto_paged_layout, this);
        }
    }

    /**
     * Empty hook for subclasses, called once at the end of initLayout.
     */
    public void afterLoadLayout() {
    }

    /**
     * Same as the three-argument form with pull-to-refresh disabled.
     */
    public void setAdapterAndLoader(AutoPagedAdapter adapter, IAutoDataLoader loader) {
        if (PatchProxy.isSupport(new Object[]{adapter, loader}, this, changeQuickRedirect, false, "70214a6ae940d792ee92ddeb3971f8aa", RobustBitConfig.DEFAULT_VALUE, new Class[]{AutoPagedAdapter.class, IAutoDataLoader.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, loader}, this, changeQuickRedirect, false, "70214a6ae940d792ee92ddeb3971f8aa", new Class[]{AutoPagedAdapter.class, IAutoDataLoader.class}, Void.TYPE);
        } else {
            setAdapterAndLoader(adapter, loader, false);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Installs the adapter and loader, configures pull-to-refresh, attaches scroll-driven paging
     * and the retry handler, and immediately asks for the page at 0. A null loader means no
     * requests are made. loadMore, refreshData and fillData call the adapter directly, so it must
     * not be null.
     */
    public void setAdapterAndLoader(AutoPagedAdapter adapter, IAutoDataLoader loader, boolean isEnableRefresh) {
        if (PatchProxy.isSupport(new Object[]{adapter, loader, new Byte(isEnableRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f69c9b0edbc0dbdbeba1be40b9c833f9", RobustBitConfig.DEFAULT_VALUE, new Class[]{AutoPagedAdapter.class, IAutoDataLoader.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, loader, new Byte(isEnableRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f69c9b0edbc0dbdbeba1be40b9c833f9", new Class[]{AutoPagedAdapter.class, IAutoDataLoader.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        mAdapter = adapter;
        iLoader = loader;
        if (isEnableRefresh) {
            mRefreshLayout.setEnabled(true);
            // The spinner scales in between 0 and 100 pixels from the top; a pull calls
            // refreshData(true), which also notifies mOnRefreshListener.
            mRefreshLayout.setProgressViewOffset(true, 0, 100);
            mRefreshLayout.setColorSchemeResources(R.color.theme);
            mRefreshLayout.setOnRefreshListener(() -> refreshData(true));
        } else {
            mRefreshLayout.setEnabled(false);
        }
        mRecyclerView.setAdapter(mAdapter);
        // setOnScrollListener keeps a single listener, so calling this method again replaces the
        // earlier listener instead of adding a second one.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembered from the latest onScrolled call and read when scrolling stops.
            private boolean mLastItemVisible;
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "5276b130f6d443f3f1775c9ef7d9747c", RobustBitConfig.DEFAULT_VALUE, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "5276b130f6d443f3f1775c9ef7d9747c", new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

                // True only if the latest delta moved downward (dy > 0) and the last visible
                // position is the final one the layout manager knows. A list shorter than the
                // screen never scrolls, so it only reports dy 0 and never pages this way.
                mLastItemVisible = (dy > 0 && lastPosition == linearLayoutManager.getItemCount() - 1);
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "1dcc336da0ef519d1c7930a9e9b75927", RobustBitConfig.DEFAULT_VALUE, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "1dcc336da0ef519d1c7930a9e9b75927", new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Paging starts when the scroll settles, not on every scroll step; loadMore's
                // flags then drop the request if one is already pending or the list is complete.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLastItemVisible) {
                        loadMore();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The first page is requested without checking the flags and without resetting mFrom.
        if (iLoader != null) {
            iLoader.loadData(0, AutoPagedRecyclerView.this);
        }
        // The load view's retry action asks for the first page again.
        mLoadView.setCommonLoadListener(new CommonLoadView.CommonLoadListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void commonLoad() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d340640c71b09b573a04b2fccbf3572e", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d340640c71b09b573a04b2fccbf3572e", new Class[0], Void.TYPE);
                } else if (iLoader != null) {
                    iLoader.loadData(0, AutoPagedRecyclerView.this);
                }
            }
        });
    }

    /**
     * Starts from the adapter's content count, so 40 loaded rows request the page beginning at 40.
     */
    public void loadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de2a1dbe8a7ba09dc62273c19bb5c2f4", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de2a1dbe8a7ba09dc62273c19bb5c2f4", new Class[0], Void.TYPE);
            return;
        }
        loadMore(mAdapter.getContentCount());
    }

    public void loadMore(int from) {
        if (PatchProxy.isSupport(new Object[]{new Integer(from)}, this, changeQuickRedirect, false, "e591447fc04b3034ff7fd307625c6a96", RobustBitConfig.DEFAULT_VALUE, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(from)}, this, changeQuickRedirect, false, "e591447fc04b3034ff7fd307625c6a96", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The flag is raised before the loader null check, so with no loader it stays set until a
        // fillData call clears it.
        if (!isLoadWalaComplete && !loadMore) {
            loadMore = true;
            if (iLoader != null) {
                //将mFrom指向需要加载的position
                mFrom = mAdapter.getItemCount();
                iLoader.loadData(from, AutoPagedRecyclerView.this);
            }
        }
    }

    /**
     * Reports whether the final position is visible, ignoring scroll direction and flags. With no
     * items, findLastVisibleItemPosition returns NO_POSITION (-1) and getItemCount() - 1 is also
     * -1, so an empty list reports true.
     */
    public boolean ifLoadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "53fe3e8008d9e441a43e4d9a0d5f64e2", RobustBitConfig.DEFAULT_VALUE, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53fe3e8008d9e441a43e4d9a0d5f64e2", new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (lastPosition == linearLayoutManager.getItemCount() - 1) {
            result = true;
        }
        return result;
    }

    /**
     * With setIndex0 true it notifies the refresh listener; with false it shows the loading state
     * instead. Either way it asks for the page at 0 and then calls the adapter's refreshData.
     * mFrom and both flags are left unchanged, so fillData replaces the content only if mFrom is
     * already 0, which resetFromIndex ensures.
     */
    public void refreshData(boolean setIndex0) {
        if (PatchProxy.isSupport(new Object[]{new Byte(setIndex0 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6c6805cfea084087ff3f638fd85cbc13", RobustBitConfig.DEFAULT_VALUE, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(setIndex0 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6c6805cfea084087ff3f638fd85cbc13", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (setIndex0 && mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
        if (!setIndex0) {
            mLoadView.startLoad();
        }
        if (iLoader != null) {
            iLoader.loadData(0, AutoPagedRecyclerView.this);
        }
        mAdapter.refreshData();
    }

    /**
     * Makes the next fillData call replace the adapter's data instead of appending to it.
     */
    public void resetFromIndex() {

        mFrom = 0;
    }

    /**
     * When isNet is true, datas is not applied: an empty adapter shows the load-failure state, and
     * a non-empty one keeps its rows and shows success.
     */
    public void fillData(List datas, boolean isNet) {
        if (PatchProxy.isSupport(new Object[]{datas, new Byte(isNet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ac247df230976e09bf0b92a997bc10b7", RobustBitConfig.DEFAULT_VALUE, new Class[]{List.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{datas, new Byte(isNet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ac247df230976e09bf0b92a997bc10b7", new Class[]{List.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Clearing both flags first lets paging resume on the next scroll; an empty or short page
        // sets isLoadWalaComplete again below.
        isLoadWalaComplete = false;
        loadMore = false;
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (isNet) {
            if (mAdapter.getContentCount() == 0) {
                mLoadView.loadFail();
                return;
            }
        } else {
            // mFrom 0 marks a first page, which replaces the data; any other value appends.
            if (mFrom == 0) {
                mAdapter.updataData(datas);
            } else {
                mAdapter.addData(datas);
            }
            if (mAdapter.getContentCount() == 0) {
                isLoadWalaComplete = true;
                mLoadView.noData(R.drawable.default_noactivity, "您还没有收藏哦");
                return;
            } else {
                // A short page ends paging. With MAX 20, a page of 7 sets the complete flag and
                // tells the adapter loading is done. A page of exactly 20 keeps paging open, so
                // one more request may return an empty page, which then ends it. A null list
                // counts as the last page.
                if (datas == null || datas.size() < MAX) {
                    isLoadWalaComplete = true;
                    mLoadView.loadSuccess();
                    mAdapter.loadComplete();
                    return;
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        mLoadView.loadSuccess();
    }

    /**
     * True when the load view is visible or the list is already at its top, where
     * canScrollVertically(-1) is false.
     */
    public boolean canScrollUp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b448756cfeb82a64fc4ce36a14bbfb65", RobustBitConfig.DEFAULT_VALUE, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b448756cfeb82a64fc4ce36a14bbfb65", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return mLoadView.getVisibility() == View.VISIBLE || !mRecyclerView.canScrollVertically(-1);
    }

    public void notifyDataSetChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d4c5485d1d96fe2c3161f609593c86d", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d4c5485d1d96fe2c3161f609593c86d", new Class[0], Void.TYPE);
            return;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "93eb18b703f408da28ca627811e681ef", RobustBitConfig.DEFAULT_VALUE, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "93eb18b703f408da28ca627811e681ef", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Out-of-range positions are ignored instead of being passed on; the bound uses
        // getItemCount.
        if (mAdapter != null && position >= 0 && position < mAdapter.getItemCount()) {
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Removes a row, shows the empty state if no content remains, then tops the list back up. With
     * MAX 20 and 20 rows, removing one leaves 19, so the page starting at 19 is requested unless
     * the list is complete or a request is pending. Unlike loadMore, the flag is raised only when
     * a loader exists.
     */
    public void removeItemAndNotifyDatasetChanged(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "551f355f81b6ac58cc8400af488ebb15", RobustBitConfig.DEFAULT_VALUE, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "551f355f81b6ac58cc8400af488ebb15", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (mAdapter != null) {
            mAdapter.removeItemAndNotifyDatasetChanged(position);
            if (mAdapter.getContentCount() == 0) {
                mLoadView.noData(R.drawable.default_noactivity, "您还没有收藏哦");
            }
            if (!isLoadWalaComplete && !loadMore && mAdapter.getContentCount() < MAX) {
                if (iLoader != null) {
                    loadMore = true;
                    mFrom = mAdapter.getItemCount();
                    iLoader.loadData(mAdapter.getContentCount(), AutoPagedRecyclerView.this);
                }
            }
        }
    }

    /**
     * Runs the same empty-state and top-up checks as after a removal, without removing anything
     * first.
     */
    public void notifyRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95118bd15615897d9e6be706e1e084ca", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95118bd15615897d9e6be706e1e084ca", new Class[0], Void.TYPE);
            return;
        }
        if (mAdapter != null) {
            if (mAdapter.getContentCount() == 0) {
                mLoadView.noData(R.drawable.default_noactivity, "您还没有收藏哦");
            }
            if (!isLoadWalaComplete && !loadMore && mAdapter.getContentCount() < MAX) {
                if (iLoader != null) {
                    loadMore = true;
                    mFrom = mAdapter.getItemCount();
                    iLoader.loadData(mAdapter.getContentCount(), AutoPagedRecyclerView.this);
                }
            }
        }
    }

    public AutoPagedAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Receives the start index (0 for the first page or a reload) and this view; paging state is
     * reset only when fillData is called on it.
     */
    public interface IAutoDataLoader {
        void loadData(int from, AutoPagedRecyclerView view);
    }

    /**
     * Called by refreshData when setIndex0 is true, before the reload request is sent.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
