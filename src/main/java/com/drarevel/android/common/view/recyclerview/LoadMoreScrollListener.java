/*
 * Abstract scroll listener that calls onLoadMore on the main thread when a list laid out by a
 * LinearLayoutManager has scrolled far enough that its last item is attached. Each qualifying
 * scroll event cancels whatever is still queued and posts a fresh callback delayMillis later, so a
 * burst of scroll events produces a single onLoadMore after the last one. Subclasses supply
 * onLoadMore.
 */
package com.drarevel.android.common.view.recyclerview;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onLoadMore();

    /**
     * Bound to the main looper, so the delayed callback runs on the UI thread wherever the
     * listener was constructed.
     */
    private Handler handler;
    private int delayMillis;

    /**
     * The argument is the delay in milliseconds before onLoadMore runs.
     */
    public LoadMoreScrollListener(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "2ba79835d552d897b26d51b1df4c783e", 6917529027641081856L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "2ba79835d552d897b26d51b1df4c783e", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.handler = new Handler(Looper.getMainLooper());
        this.delayMillis = i;
    }

    public LoadMoreScrollListener() {
        // Default delay is 300 ms.
        this(300);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ffcd00713cbe60b934aa8d31a918336", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ffcd00713cbe60b934aa8d31a918336", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "a9d81e619ed07525eb8ede0b355a92de", 4611686018427387904L, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "a9d81e619ed07525eb8ede0b355a92de", new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        // Other layout managers, or a missing adapter, make scroll events do nothing.
        if (recyclerView.getLayoutManager() != null && (recyclerView.getLayoutManager() instanceof LinearLayoutManager) && recyclerView.getAdapter() != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int childCount = linearLayoutManager.getChildCount();
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int itemCount = linearLayoutManager.getItemCount();
            // childCount is the number of attached rows. Example: first visible position 17, 3
            // children and 20 items give 17 + 3 = 20 >= 20, so loading is scheduled; with 16 as
            // first visible, 19 < 20 and nothing happens. The childCount check keeps an empty list
            // from triggering.
            if (childCount > 0 && findFirstVisibleItemPosition + childCount >= itemCount) {
                // Passing null clears every pending callback on this handler, so each qualifying
                // event restarts the delay.
                this.handler.removeCallbacksAndMessages(null);
                this.handler.postDelayed(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a0a96aed86a644172f13579c88ae5aa", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a0a96aed86a644172f13579c88ae5aa", new Class[0], Void.TYPE);
                        } else {
                            LoadMoreScrollListener.this.onLoadMore();
                        }
                    }
                }, this.delayMillis);
            }
        }
    }
}
