/*
 * Wraps a vertical RecyclerView, a pull-to-refresh layout and a load-state view into one widget
 * that loads list data page by page through a caller-supplied loader. setAdapterAndLoader must run
 * first: it wires up the adapter, scroll detection and retry handling, then asks the loader for
 * the page at offset 0. Later pages are requested when scrolling stops with the last item in view.
 * Every result comes back through fillData, which replaces or appends content, clears the
 * in-flight flag and decides whether more pages remain. Most methods first offer the call to
 * PatchProxy and run their own body only when it is not taken.
 */
package com.calrevex.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.calrevex.R;
import com.calrevex.base.view.CommonLoadView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AutoPagedRecyclerView extends LinearLayout {
    /**
     * Passed to every PatchProxy.isSupport check in this class; when a check succeeds, the call
     * goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Page-size threshold: a successful page with fewer than this many items (20) marks the list
     * as complete, and removals that leave fewer than this many items trigger a refill.
     */
    public static final int MAX = 20;
    protected Context context;
    protected RecyclerView mRecyclerView;
    private AutoPagedAdapter mAdapter;
    private CommonLoadView mLoadView;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Set when the last page has arrived (a short page or no content at all); while true,
     * loadMore, removeItemAndNotifyDatasetChanged and notifyRefresh request nothing. fillData
     * clears it before evaluating each result.
     */
    protected boolean isLoadWalaComplete = false;
    /**
     * In-flight flag for paging requests, separate from the loadMore methods of the same name; it
     * stops duplicate requests and is cleared only by fillData.
     */
    protected boolean loadMore = false;
    private OnRefreshListener mOnRefreshListener;
    private IAutoDataLoader iLoader;
    /**
     * Only its zero or non-zero value is read, in fillData: 0 means the next result replaces the
     * adapter's data, any other value means it is appended. Paging and refill paths set it to the
     * adapter's item count before calling the loader.
     */
    private int mFrom = 0;

    /**
     * The only constructor takes an AttributeSet, so the view is meant to be created by layout
     * inflation. context is stored before initLayout because loadLayout inflates with it.
     */
    public AutoPagedRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        if (PatchProxy.isSupport(new Object[]{context, attr}, this, changeQuickRedirect, false, "47c19fc6ea8d7f970ae85db2757c3f3c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attr}, this, changeQuickRedirect, false, "47c19fc6ea8d7f970ae85db2757c3f3c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.context = context;
        initLayout();
    }

    /**
     * Inflation must come before the findViewById lookups, so any layout supplied by an overriding
     * loadLayout must contain the three ids used below. Because this runs from the constructor, an
     * override of loadLayout or afterLoadLayout runs before the subclass's own field initializers.
     */
    private void initLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d299085f8e9d8091d4e81c32ab653a68", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d299085f8e9d8091d4e81c32ab653a68", new Class[0], Void.TYPE);
            return;
        }
        loadLayout();
        mRecyclerView = findViewById(R.id.autopaged_reyclerView);
        mLoadView = findViewById(R.id.tipRL);
        mRefreshLayout = findViewById(R.id.autopaged_refreshlayout);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayout = new LinearLayoutManager(context);
        mLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayout);
        afterLoadLayout();
    }

    public void loadLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f0ef8af9b4d36a7850b5cd98808072f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f0ef8af9b4d36a7850b5cd98808072f", new Class[0], Void.TYPE);
        } else {
            LayoutInflater.from(context).inflate(R.layout.auto_paged_layout, this);
        }
    }

    /**
     * Empty hook that runs once the views are found and the vertical layout manager is installed.
     */
    public void afterLoadLayout() {
    }

    public void setAdapterAndLoader(AutoPagedAdapter adapter, IAutoDataLoader loader) {
        if (PatchProxy.isSupport(new Object[]{adapter, loader}, this, changeQuickRedirect, false, "c086a2d1a1766e674692135723f0fd96", 4611686018427387904L, new Class[]{AutoPagedAdapter.class, IAutoDataLoader.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, loader}, this, changeQuickRedirect, false, "c086a2d1a1766e674692135723f0fd96", new Class[]{AutoPagedAdapter.class, IAutoDataLoader.class}, Void.TYPE);
        } else {
            setAdapterAndLoader(adapter, loader, false);
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    /**
     * The adapter and loader are stored before the first loadData call, so a loader that calls
     * fillData right away already finds mAdapter set. When enableRepulled is false, the swipe
     * layout is disabled and pull-to-refresh cannot start.
     */
    public void setAdapterAndLoader(AutoPagedAdapter adapter, IAutoDataLoader loader, boolean enableRepulled) {
        if (PatchProxy.isSupport(new Object[]{adapter, loader, new Byte(enableRepulled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "81e2ad0735a2ecdb62c098f09e7bfd30", 4611686018427387904L, new Class[]{AutoPagedAdapter.class, IAutoDataLoader.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, loader, new Byte(enableRepulled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "81e2ad0735a2ecdb62c098f09e7bfd30", new Class[]{AutoPagedAdapter.class, IAutoDataLoader.class, Boolean.TYPE}, Void.TYPE);
        } else {
            mAdapter = adapter;
            iLoader = loader;
            if (enableRepulled) {
                mRefreshLayout.setEnabled(true);
                // The spinner scales in and travels from 0 to 100 pixels from the top.
                mRefreshLayout.setProgressViewOffset(true, 0, 100);
                mRefreshLayout.setColorSchemeResources(R.color.theme);
                // A pull gesture runs refreshData(true), which also notifies mOnRefreshListener.
                // Inside the lambda, this is the enclosing view.
                mRefreshLayout.setOnRefreshListener(() -> {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90a2ae8ff967aa59995ad451b10def87", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90a2ae8ff967aa59995ad451b10def87", new Class[0], Void.TYPE);

                    } else {
                        refreshData(true);
                    }
                });
            } else {
                mRefreshLayout.setEnabled(false);
            }
            mRecyclerView.setAdapter(mAdapter);
            // setOnScrollListener replaces any listener set by an earlier call, so calling this
            // method again does not stack scroll handlers.
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                private boolean mLastItemVisible;
                // Its own per-listener field, separate from the outer static one; the two
                // overrides below check this field.
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "83445ba6de2a67c1612a60593839a595", 4611686018427387904L, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "83445ba6de2a67c1612a60593839a595", new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE);
                        return;
                    }
                    LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    int position = manager.findLastVisibleItemPosition();
                    // True only for a downward scroll that ends with the last adapter position
                    // visible. For example, with 25 items and last visible position 24 while dy is
                    // 6, it is true. Any upward or zero scroll resets it to false.
                    mLastItemVisible = (dy > 0) && (position == manager.getItemCount() - 1);
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "a54ef49cc7adcf139da295d4f7a618f5", 4611686018427387904L, new Class[]{RecyclerView.class, int.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "a54ef49cc7adcf139da295d4f7a618f5", new Class[]{RecyclerView.class, int.class}, Void.TYPE);
                        return;
                    }
                    // Paging waits until the fling or drag has settled, so one gesture produces at
                    // most one request, and the flag's guards block any more.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                        loadMore();
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            if (iLoader != null) {
                // Requests the first page as soon as the adapter is attached.
                iLoader.loadData(0, this);
            }
            // The load view's retry action requests offset 0 again without touching mFrom or the
            // paging flags.
            mLoadView.setCommonLoadListener(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5c0682b391cec17115608560a31dc15", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5c0682b391cec17115608560a31dc15", new Class[0], Void.TYPE);
                } else if (iLoader != null) {
                    iLoader.loadData(0, this);
                }
            });
        }
    }

    /**
     * Uses the content count as the next offset. After two full pages (40 items), for example, the
     * loader is asked for loadData(40). Requires setAdapterAndLoader to have run, because mAdapter
     * is used without a null check.
     */
    public void loadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "012a2232f533b7bf62a3d3a9274f49f6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "012a2232f533b7bf62a3d3a9274f49f6", new Class[0], Void.TYPE);
        } else {
            loadMore(mAdapter.getContentCount());
        }
    }

    public void loadMore(int from) {
        if (PatchProxy.isSupport(new Object[]{new Integer(from)}, this, changeQuickRedirect, false, "41ac1ce3101daa7cd584cd618fd8d026", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(from)}, this, changeQuickRedirect, false, "41ac1ce3101daa7cd584cd618fd8d026", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (!isLoadWalaComplete && !loadMore) {
            loadMore = true;
            if (iLoader != null) {
                // mFrom takes the item count, but the loader gets the from argument; fillData only
                // checks whether mFrom is zero.
                mFrom = mAdapter.getItemCount();
                iLoader.loadData(from, this);
            }
        }
    }

    /**
     * Reports whether the last adapter position is visible, whatever the scroll direction. On an
     * empty list, findLastVisibleItemPosition returns -1 and the item count minus one is also -1,
     * so this returns true.
     */
    public boolean ifLoadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76d2315ba9f3d9b2b39fa48d6d8905cb", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76d2315ba9f3d9b2b39fa48d6d8905cb", new Class[0], Boolean.TYPE);
        }
        boolean loadMore = false;
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = manager.findLastVisibleItemPosition();
        if (position == manager.getItemCount() - 1) {
            loadMore = true;
        }
        return loadMore;
    }

    /**
     * The listener is told only for animated, pull-driven refreshes. A non-animated refresh calls
     * mLoadView.startLoad() instead.
     */
    public void refreshData(boolean withAnim) {
        if (PatchProxy.isSupport(new Object[]{new Byte(withAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ebf03549ffa7048e9bea4ee36afe444c", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(withAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ebf03549ffa7048e9bea4ee36afe444c", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            if (withAnim && mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }
            if (!withAnim) {
                mLoadView.startLoad();
            }
            // The loader is asked for offset 0 before mAdapter.refreshData() runs. mAdapter must
            // be set, because it is not null-checked here.
            if (iLoader != null) {
                iLoader.loadData(0, this);
            }
            mAdapter.refreshData();
        }
    }

    /**
     * Makes the next fillData replace content rather than append. The paths in this class that
     * request offset 0 do not change mFrom themselves.
     */
    public void resetFromIndex() {
        mFrom = 0;
    }

    /**
     * Receives each load result. Both flags are cleared first, so a failed request can be retried
     * by scrolling, and a later full page reopens paging.
     */
    public void fillData(List data, boolean isError) {
        if (PatchProxy.isSupport(new Object[]{data, new Byte(isError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e7b457482b893614729598b5c0c75dd3", 4611686018427387904L, new Class[]{List.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, new Byte(isError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e7b457482b893614729598b5c0c75dd3", new Class[]{List.class, Boolean.TYPE}, Void.TYPE);
        } else {
            isLoadWalaComplete = false;
            loadMore = false;
            // Stops the pull-to-refresh spinner for any result, success or error.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // On error with items already shown, the items are kept and only mLoadView.loadSuccess() runs.
            // The loadFail() call is reached only when there is no content.
            if (isError) {
                if (mAdapter.getContentCount() == 0) {
                    mLoadView.loadFail();
                    return;
                }
            } else {
                // A non-zero mFrom means this result answers a paging or refill request, so it is
                // appended.
                if (mFrom == 0) {
                    mAdapter.updataData(data);
                } else {
                    mAdapter.addData(data);
                }
                // Checked after the update, so an empty first page or an append that leaves
                // nothing shows the empty-state view and closes paging.
                if (mAdapter.getContentCount() == 0) {
                    isLoadWalaComplete = true;
                    mLoadView.noData(R.drawable.default_noactivity, "\u60a8\u8fd8\u6ca1\u6709\u6536\u85cf\u54e6");
                    return;
                }
                // a page shorter than MAX is the last one
                if (data == null || data.size() < MAX) {
                    isLoadWalaComplete = true;
                    mLoadView.loadSuccess();
                    mAdapter.loadComplete();
                    return;
                }
                // Reached only for a full page of MAX or more items, so paging stays open.
                mAdapter.notifyDataSetChanged();
            }
            mLoadView.loadSuccess();
        }
    }

    /**
     * Despite its name, returns true when the list can no longer scroll upward, meaning it is at
     * the top, or when mLoadView is visible over the list.
     */
    public boolean canScrollUp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af0f4d57a4c0b1a9a3433b17a01fbe8e", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af0f4d57a4c0b1a9a3433b17a01fbe8e", new Class[0], Boolean.TYPE);
        }
        if (mLoadView.getVisibility() == VISIBLE) {
            return true;
        }
        return !mRecyclerView.canScrollVertically(-1);
    }

    public void notifyDataSetChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6248c1ce45663422c868a42718d36cab", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6248c1ce45663422c868a42718d36cab", new Class[0], Void.TYPE);
        } else if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Indexes outside 0 to getItemCount()-1 are ignored. With 5 items, for example, index 5 does
     * nothing.
     */
    public void notifyItemChanged(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "07f819b1ba32e155f81e7899980bff83", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "07f819b1ba32e155f81e7899980bff83", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (mAdapter != null && index >= 0 && index < mAdapter.getItemCount()) {
            mAdapter.notifyItemChanged(index);
        }
    }

    /**
     * The empty-state view appears as soon as the last item is removed, and a refill request may
     * still follow below.
     */
    public void removeItemAndNotifyDatasetChanged(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "ce2ba6fa732eded54e5f1705263cfc0f", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "ce2ba6fa732eded54e5f1705263cfc0f", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (mAdapter != null) {
            mAdapter.removeItemAndNotifyDatasetChanged(index);
            if (mAdapter.getContentCount() == 0) {
                mLoadView.noData(R.drawable.default_noactivity, "\u60a8\u8fd8\u6ca1\u6709\u6536\u85cf\u54e6");
            }
            // After a removal, a page that has dropped below MAX is refilled from the current content
            // count. This happens only when no load is running and more pages remain.
            if (!isLoadWalaComplete && !loadMore && mAdapter.getContentCount() < MAX && iLoader != null) {
                loadMore = true;
                // If the item count is 0 here, mFrom becomes 0 and the refill result replaces the
                // data instead of being appended.
                mFrom = mAdapter.getItemCount();
                // Example: removing one item from 20 leaves 19, so loadData(19) asks for items
                // after the ones still shown.
                iLoader.loadData(mAdapter.getContentCount(), this);
            }
        }
    }

    /**
     * Applies the same empty-state check and refill rule as a removal, for content changes made
     * directly on the adapter.
     */
    public void notifyRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8dd73d36348dd8131e50f8d375205c79", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8dd73d36348dd8131e50f8d375205c79", new Class[0], Void.TYPE);
        } else if (mAdapter != null) {
            if (mAdapter.getContentCount() == 0) {
                mLoadView.noData(R.drawable.default_noactivity, "\u60a8\u8fd8\u6ca1\u6709\u6536\u85cf\u54e6");
            }
            if (!isLoadWalaComplete && !loadMore && mAdapter.getContentCount() < MAX && iLoader != null) {
                loadMore = true;
                mFrom = mAdapter.getItemCount();
                iLoader.loadData(mAdapter.getContentCount(), this);
            }
        }
    }

    /**
     * Each call gets a start offset and this view; fillData is the method here that takes a page
     * and clears the in-flight flag.
     */
    public interface IAutoDataLoader {
        void loadData(int start, AutoPagedRecyclerView loadView);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Returns null until setAdapterAndLoader has run.
     */
    public AutoPagedAdapter getAdapter() {
        return mAdapter;
    }
}
