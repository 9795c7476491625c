/*
 * Row view for one seat price detail item: it inflates movie_item_seat_price_detail into itself
 * and fills the price and description text views from the item through ViewUtils.setTextOrGone.
 * The item and both text views stay in public fields for callers.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPriceDetail;
import com.meituan.android.movie.tradebase.util.ViewUtils;

public class SeatPriceDetailView extends LinearLayout {

    public MovieSeatPriceDetail.MovieSeatPriceDetailItem item;
    public TextView priceText;
    public TextView descText;

    public SeatPriceDetailView(Context context, MovieSeatPriceDetail.MovieSeatPriceDetailItem item) {
        super(context);

        this.item = item;

        // The views are inflated into this layout here, so the findViewById calls below must come
        // after it.
        inflate(context, R.layout.movie_item_seat_price_detail, this);

        priceText = (TextView) findViewById(R.id.price);
        descText = (TextView) findViewById(R.id.desc);

        ViewUtils.setTextOrGone(priceText, item.price);
        ViewUtils.setTextOrGone(descText, item.getDesc());
    }
}
