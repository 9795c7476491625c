/*
 * Turns a click on the deal recommendation's buy button into a call to the static
 * DealRecommendView.onBuyClick. That method reports the view's last recorded window y-coordinate
 * to the registered buy listener. DealRecommendView.setData builds one of these through create and
 * attaches it to the buy button, but only when a buy listener was already registered at that
 * moment.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that forwards to {@link DealRecommendView#onBuyClick(DealRecommendView, View)}.
 */
public final class BuyClickListener implements View.OnClickListener {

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
    public BuyClickListener(final DealRecommendView recommendView) {
        // Holds the view whose buy listener and stored location are read on every click; the
        // clicked button is passed separately and plays no part in the result.
        this.recommendView = recommendView;
    }

    /**
     * Creates the listener for the given view.
     * @param recommendView {@link DealRecommendView}
     */
    public static View.OnClickListener create(final DealRecommendView recommendView) {
        // When PatchProxy reports a redirect for this static factory, the redirect supplies the
        // listener and no instance is built here.
        if (PatchProxy.isSupport(new Object[]{recommendView}, null, patchRedirect, true, "f88567c76aa316efcd4a9277db419125", 4611686018427387904L, new Class[]{DealRecommendView.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{recommendView}, null, patchRedirect, true, "f88567c76aa316efcd4a9277db419125", new Class[]{DealRecommendView.class}, View.OnClickListener.class);
        }
        return new BuyClickListener(recommendView);
    }

    @Override
    public void onClick(final View view) {
        // A redirect for onClick replaces the forwarding entirely, so DealRecommendView.onBuyClick
        // is not reached on that path.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "6de7438cfc480effb58a02c1e68770ca", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "6de7438cfc480effb58a02c1e68770ca", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // onBuyClick dereferences the view's buy listener without a null check; setData only
        // installs this listener when that field was non-null, so the listener must not be cleared
        // afterwards.
        DealRecommendView.onBuyClick(recommendView, view);
    }

}
