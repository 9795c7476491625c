/*
 * Wraps an existing view in a new container, either a MovieLoadingLayoutImpl or a
 * SwipeRefreshLayout, by building the container and adding the view as its child. It also builds a
 * scroll listener that leaves a SwipeRefreshLayout's pull gesture enabled only while a ListView
 * sits at its very top. The listener takes the refresh layout and the list as separate arguments,
 * so it can be attached to a list wrapped by wrapInSwipeRefresh. Each public method first checks
 * PatchProxy.isSupport against patchRedirect, and when that returns true it returns
 * PatchProxy.accessDispatch's result without running its own body.
 */
package com.calrevex.trade.loadingview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calrevex.trade.bridge.MovieLoadingLayoutImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingViewHelper {
    /**
     * Passed to the static-method guards in this class; the anonymous listener declares its own
     * instance field of the same name instead.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Uses the view's own context, so a null view fails at getContext(); the wrapping itself is
     * done by createLoadingLayout.
     */
    public static com.calrevex.trade.bridge.MovieLoadingLayoutImpl wrapInLoadingLayout(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, "d458b6ff8c39b14f6279e9431c7e2ae1", 4611686018427387904L, new Class[]{View.class}, com.calrevex.trade.bridge.MovieLoadingLayoutImpl.class)) {
            return (com.calrevex.trade.bridge.MovieLoadingLayoutImpl) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, "d458b6ff8c39b14f6279e9431c7e2ae1", new Class[]{View.class}, com.calrevex.trade.bridge.MovieLoadingLayoutImpl.class);
        }
        return createLoadingLayout(view, view.getContext());
    }

    public static SwipeRefreshLayout wrapInSwipeRefresh(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, "fe8cf61b65218c05c53289a57593ebbc", 4611686018427387904L, new Class[]{View.class}, SwipeRefreshLayout.class)) {
            return (SwipeRefreshLayout) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, "fe8cf61b65218c05c53289a57593ebbc", new Class[]{View.class}, SwipeRefreshLayout.class);
        }
        // The view becomes the layout's only child; it must not already have a parent, or addView
        // throws.
        SwipeRefreshLayout layout = new SwipeRefreshLayout(view.getContext());
        layout.addView(view);
        return layout;
    }

    public static AbsListView.OnScrollListener createScrollListener(final SwipeRefreshLayout swiperefresh, final ListView listView) {
        if (PatchProxy.isSupport(new Object[]{swiperefresh, listView}, null, patchRedirect, true, "91a3e3d6bcfd995c5c126f67475b68ed", 4611686018427387904L, new Class[]{SwipeRefreshLayout.class, ListView.class}, AbsListView.OnScrollListener.class)) {
            return (AbsListView.OnScrollListener) PatchProxy.accessDispatch(new Object[]{swiperefresh, listView}, null, patchRedirect, true, "91a3e3d6bcfd995c5c126f67475b68ed", new Class[]{SwipeRefreshLayout.class, ListView.class}, AbsListView.OnScrollListener.class);
        }
        return new AbsListView.OnScrollListener() {
            // Instance field read only by this listener's own onScroll guard, separate from the
            // class's static patchRedirect.
            public ChangeQuickRedirect patchRedirect;

            // Scroll-state changes are ignored; the enabled state is recomputed only in onScroll.
            public void onScrollStateChanged(AbsListView absview, int scrollState) {
            }

            public void onScroll(AbsListView absview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Defaults to false, so a null list or a list with no children leaves refresh
                // disabled.
                boolean enabled = false;
                if (PatchProxy.isSupport(new Object[]{absview, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, patchRedirect, false, "c8925d9f9afc239636736e2668a37575", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{absview, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, patchRedirect, false, "c8925d9f9afc239636736e2668a37575", new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Pull-to-refresh is only allowed while the list is scrolled to its very top
                if (!(listView == null || listView.getChildCount() <= 0)) {
                    boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                    // Both checks are needed: item 0 can be visible yet partly scrolled off, e.g.
                    // a first child top of -40 gives false here.
                    boolean firstChildAtTop = listView.getChildAt(0).getTop() == 0;
                    enabled = firstItemVisible && firstChildAtTop;
                }
                // Runs on every onScroll callback, so the refresh gesture tracks the list position
                // as it scrolls.
                swiperefresh.setEnabled(enabled);
            }
        };
    }

    /**
     * The context need not be the view's own; the view is added as the new layout's child and must
     * not already have a parent.
     */
    public static com.calrevex.trade.bridge.MovieLoadingLayoutImpl createLoadingLayout(View view, Context context) {
        if (PatchProxy.isSupport(new Object[]{view, context}, null, patchRedirect, true, "81ad97466411d951f676442972668f7c", 4611686018427387904L, new Class[]{View.class, Context.class}, com.calrevex.trade.bridge.MovieLoadingLayoutImpl.class)) {
            return (com.calrevex.trade.bridge.MovieLoadingLayoutImpl) PatchProxy.accessDispatch(new Object[]{view, context}, null, patchRedirect, true, "81ad97466411d951f676442972668f7c", new Class[]{View.class, Context.class}, com.calrevex.trade.bridge.MovieLoadingLayoutImpl.class);
        }
        com.calrevex.trade.bridge.MovieLoadingLayoutImpl movieLoadingLayoutImpl = new com.calrevex.trade.bridge.MovieLoadingLayoutImpl(context);
        movieLoadingLayoutImpl.addView(view);
        return movieLoadingLayoutImpl;
    }
}
