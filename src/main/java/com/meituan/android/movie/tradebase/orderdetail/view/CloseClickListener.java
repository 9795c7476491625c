/*
 * Turns a click on the deal recommendation's close button into a call to the static
 * DealRecommendView.onCloseClick. That method hands the registered close listener the view's
 * window y-coordinate, as recorded at its last layout pass. DealRecommendView.setData creates one
 * through create and attaches it to the close image, but only if a close listener had been set
 * before setData ran.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that forwards to {@link DealRecommendView#onCloseClick(DealRecommendView, View)}.
 */
public final class CloseClickListener implements View.OnClickListener {

    /**
     * Patch redirect.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The view this listener is bound to.
     */
    private final DealRecommendView recommendView;

    /**
     * Called by {@link #create(DealRecommendView)}.
     * @param recommendView {@link DealRecommendView}
     */
    public CloseClickListener(final DealRecommendView recommendView) {
        // Keeps the recommendation view rather than its close listener, so the listener and
        // location are read at click time, not captured when this object is built.
        this.recommendView = recommendView;
    }

    /**
     * Creates the listener for the given view.
     * @param recommendView {@link DealRecommendView}
     */
    public static View.OnClickListener create(final DealRecommendView recommendView) {
        // A PatchProxy redirect for this static factory returns its own listener in place of a new
        // CloseClickListener.
        if (PatchProxy.isSupport(new Object[]{recommendView}, null, patchRedirect, true, "b3816be56c10aa50bd2a546ebdad67f5", 4611686018427387904L, new Class[]{DealRecommendView.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{recommendView}, null, patchRedirect, true, "b3816be56c10aa50bd2a546ebdad67f5", new Class[]{DealRecommendView.class}, View.OnClickListener.class);
        }
        return new CloseClickListener(recommendView);
    }

    @Override
    public void onClick(final View view) {
        // With a redirect present, the click is dispatched through PatchProxy and the default
        // forwarding below is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "901992ce51b89b087555b19bea727641", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "901992ce51b89b087555b19bea727641", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // onCloseClick calls the close listener without checking for null; setData attaches this
        // listener only when that listener was non-null, so it must not be reset to null later.
        DealRecommendView.onCloseClick(recommendView, view);
    }

}
