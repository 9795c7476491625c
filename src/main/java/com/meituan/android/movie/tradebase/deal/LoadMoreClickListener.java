/*
 * Click handler for the "load more" footer that RecommendDealsView.renderDeals adds while
 * collapsed. It captures the owning view, the footer itself and the list size at build time. A
 * click forwards them to RecommendDealsView.expandRemainingDeals, which hides the footer, appends
 * the folded rows and emits on loadMoreClicks.
 */
package com.meituan.android.movie.tradebase.deal;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadMoreClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final View footerView;
    /**
     * Holds the full deal count that renderDeals passed, not the number left; expandRemainingDeals
     * uses it as the loop bound, so 8 appends indices 5 to 7.
     */
    private final int remainingCount;
    /**
     * The view whose deals list is read at click time, not at construction.
     */
    private final RecommendDealsView recommendView;

    public LoadMoreClickListener(RecommendDealsView recommendDealsView, View view, int i) {
        this.recommendView = recommendDealsView;
        this.footerView = view;
        this.remainingCount = i;
    }

    /**
     * Static factory used by renderDeals. If no patch intercepts, it builds a listener over the
     * same three values.
     */
    public static View.OnClickListener create(RecommendDealsView recommendDealsView, View view, int i) {
        return !PatchProxy.isSupport(new Object[]{recommendDealsView, view, new Integer(i)}, null, changeQuickRedirect, true, "bf58cbcdd76f0b4686bf6cfc00306d1b", 4611686018427387904L, new Class[]{RecommendDealsView.class, View.class, Integer.TYPE}, View.OnClickListener.class) ? new LoadMoreClickListener(recommendDealsView, view, i) : (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{recommendDealsView, view, new Integer(i)}, null, changeQuickRedirect, true, "bf58cbcdd76f0b4686bf6cfc00306d1b", new Class[]{RecommendDealsView.class, View.class, Integer.TYPE}, View.OnClickListener.class);
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "300f0882f5963ea1f522a2be3d9b0f61", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            // All captured values are fixed at build time, so a click uses the count from the
            // render that created this footer.
            RecommendDealsView.expandRemainingDeals(this.recommendView, this.footerView, this.remainingCount, view);
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "300f0882f5963ea1f522a2be3d9b0f61", new Class[]{View.class}, Void.TYPE);
        }
    }
}
