/*
 * An Rx callback that takes a tapped deal and asks DealOrderHeaderView to open its image. It holds
 * the header view so the dialog is built with that view's context.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Action1;

public final class DealImageAction implements Action1 {
    private final DealOrderHeaderView owner;

    public DealImageAction(DealOrderHeaderView owner) {
        this.owner = owner;
    }

    public static Action1 create(DealOrderHeaderView owner) {
        return new DealImageAction(owner);
    }

	@Override
	public void call(Object p1) {
        // The cast throws ClassCastException if the stream emits anything other than a MovieDeal.
        MovieDeal deal = (MovieDeal)p1;
		DealOrderHeaderView.showImageDialog(owner, deal);
	}

}
