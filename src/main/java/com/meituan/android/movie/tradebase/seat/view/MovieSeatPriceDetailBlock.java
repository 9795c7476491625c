/*
 * A RelativeLayout panel that shows a seat's original price and one row per price detail item, and
 * reports taps on its close view as an Rx stream. The constructor inflates the layout and caches
 * the three child views, which setData and observeClose then use, so both rely on that inflation
 * having run. setData hides the whole block when there is nothing to show but does not itself make
 * the block visible again.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPriceDetail;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieSeatPriceDetailBlock extends RelativeLayout implements DataReceiver<MovieSeatPriceDetail> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View closeButton;
    public ViewGroup priceDetailsContainer;
    public TextView originalPriceView;

    /**
     * Inflating into this view is what lets the findViewById calls below resolve; if the
     * PatchProxy branch runs instead, all three view fields stay null.
     */
    public MovieSeatPriceDetailBlock(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "58e315243307f2bab3c39a92457cdcdd", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "58e315243307f2bab3c39a92457cdcdd", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            inflate(context, R.layout.movie_block_seat_price, this);
            this.closeButton = findViewById(R.id.close);
            this.originalPriceView = (TextView) findViewById(R.id.original_price);
            this.priceDetailsContainer = (ViewGroup) findViewById(R.id.price_details);
        }
    }

    @Override
    public void setData(MovieSeatPriceDetail movieSeatPriceDetail) {
        if (PatchProxy.isSupport(new Object[]{movieSeatPriceDetail}, this, changeQuickRedirect, false, "a1a13d693759b6017296e4a4446804ff", 4611686018427387904L, new Class[]{MovieSeatPriceDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatPriceDetail}, this, changeQuickRedirect, false, "a1a13d693759b6017296e4a4446804ff", new Class[]{MovieSeatPriceDetail.class}, Void.TYPE);
            return;
        }
        // Null data, a null or empty detail array, or display set to false each hide the block
        // with GONE (8) and leave any rows from an earlier call in place.
        if (movieSeatPriceDetail == null || movieSeatPriceDetail.detail == null || movieSeatPriceDetail.detail.length == 0 || !movieSeatPriceDetail.display) {
            setVisibility(8);
            return;
        }
        // originPrice is formatted into the movie_original_price string through CopyWriterManager
        // before it is passed to ViewUtils.setTextOrGone.
        ViewUtils.setTextOrGone(this.originalPriceView, CopyWriterManager.getInstance().getFormattedString(R.string.movie_original_price, new Object[]{movieSeatPriceDetail.originPrice}));
        // Clearing first stops repeated setData calls from stacking rows; then one
        // SeatPriceDetailView is added per item in array order, so a two-item detail array gives
        // exactly two rows.
        this.priceDetailsContainer.removeAllViews();
        for (MovieSeatPriceDetail.MovieSeatPriceDetailItem movieSeatPriceDetailItem : movieSeatPriceDetail.detail) {
            this.priceDetailsContainer.addView(new SeatPriceDetailView(getContext(), movieSeatPriceDetailItem));
        }
    }

    /**
     * Each call builds a new click Observable on closeButton and delivers events on the Android
     * main thread; it needs the close view found during construction.
     */
    public rx.Observable<Void> observeClose() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a2c1d4618aaff4b6db08da672f16814", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a2c1d4618aaff4b6db08da672f16814", new Class[0], rx.Observable.class) : RxView.clicks(this.closeButton).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
