/*
 * Builds its whole view tree in code: a horizontal title row sits above a vertical container that
 * setData fills. Callers may set the two listeners and the seat order at any time. The row
 * subscriptions read the listener fields on each emission, so a listener set after setData still
 * receives taps. moreClicks likewise reads seatOrder on each tap, not when it is subscribed.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.view.SaleNumItemView;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * The snack deals of the order's cinema on the order detail page: a title row with a "more" link,
 * then one sale row for each deal. A tap on a row and a tap on its buy button go to their own
 * listeners with the deal and its one-based position; the "more" link emits the cinema id.
 */
public class DealListBlock extends LinearLayout {

    public interface DealItemClickListener {
        void onDealClick(MovieDeal movieDeal, int i);
    }

    public interface BuyDealClickListener {
        void onDealClick(MovieDeal movieDeal, int i);
    }

    private final LinearLayout dealsContainer;
    private final TextView moreView;
    /**
     * Null until set; taps on a row while it is null are dropped rather than queued.
     */
    private DealItemClickListener dealItemClickListener;
    private BuyDealClickListener buyDealClickListener;
    private MovieSeatOrder seatOrder;

    public DealListBlock(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        TextView titleView = new TextView(context);
        titleView.setText(R.string.movie_order_deal_list_title);
        // Width 0 with weight 1 lets the title take whatever width the more link leaves, which
        // keeps the link at the row's right end.
        titleRow.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        this.moreView = new TextView(context);
        this.moreView.setText(R.string.movie_order_deal_list_more);
        titleRow.addView(this.moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.dealsContainer = new LinearLayout(context);
        this.dealsContainer.setOrientation(VERTICAL);
        addView(this.dealsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDealItemClickListener(DealItemClickListener listener) {
        this.dealItemClickListener = listener;
    }

    public void setBuyDealClickListener(BuyDealClickListener listener) {
        this.buyDealClickListener = listener;
    }

    public void setMovieSeatOrder(MovieSeatOrder movieSeatOrder) {
        this.seatOrder = movieSeatOrder;
    }

    /**
     * Rebuilds the rows; an empty list hides the block.
     */
    public void setData(List<MovieDeal> deals) {
        // Old rows are removed first, so a repeat call replaces the rows instead of appending, and
        // a hidden block keeps no stale rows.
        this.dealsContainer.removeAllViews();
        if (deals == null || deals.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        for (int i = 0; i < deals.size(); i++) {
            // The lambdas capture this copy because the loop variable changes on each pass. Adding
            // 1 makes the first deal report position 1.
            final int index = i + 1;
            SaleNumItemView itemView = new SaleNumItemView(getContext());
            itemView.setData(deals.get(i));
            // The empty error action swallows failures from the row stream, so a failing stream
            // ends quietly instead of raising OnErrorNotImplementedException.
            itemView.observeCinemaSelection().subscribe(deal -> {
                if (this.dealItemClickListener != null) {
                    this.dealItemClickListener.onDealClick(deal, index);
                }
            }, rx.functions.Actions.empty());
            // The buy stream goes to the other listener with the same position, so with two deals
            // a buy tap on the second row calls onDealClick(deal, 2).
            itemView.observeData().subscribe(deal -> {
                if (this.buyDealClickListener != null) {
                    this.buyDealClickListener.onDealClick(deal, index);
                }
            }, rx.functions.Actions.empty());
            this.dealsContainer.addView(itemView);
        }
    }

    /**
     * Taps on "more", at most one per 400 ms, as the id of the order's cinema; taps while no order
     * with a cinema is set are dropped.
     */
    public Observable<Long> moreClicks() {
        // throttleFirst passes a tap and then ignores taps for 400 ms, so taps at 0, 150 and 450
        // ms give two emissions. The filter runs after the throttle, so a tap dropped for lack of
        // an order still starts a window. Because of the filter, map never meets a null order or
        // cinema.
        return RxView.clicks(this.moreView).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .filter(v -> this.seatOrder != null && this.seatOrder.getCinema() != null)
                .map(v -> this.seatOrder.getCinema().getId());
    }
}
