/*
 * Shows the selected seats with a price row for each, a price-detail trigger and a submit button
 * labelled with the total, and exposes user actions as Rx streams. bindSeats stores the seat info,
 * looks up the price and price detail for the number of chosen seats in the first seat's section,
 * and rebuilds one SeatPriceView per seat. Status changes from those rows are relayed by
 * onSeatStatusChanged into submitSubject, which getSeatStatus returns. submitClicks throttles
 * button taps, and priceDetailClicks maps each tap to the seat info stored by the latest
 * bindSeats.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.MovieLinearDividerLayout;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.seat.intent.SeatStatusSupplier;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPrice;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPriceDetail;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MovieSeatSubmitBlock extends CoordinatorLayout implements SeatStatusSupplier<MovieSeatInfoBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unlike the recommend block, this button starts enabled.
     */
    public Button submitButton;
    public rx.subjects.PublishSubject<MovieSeatInfoBean> submitSubject;
    /**
     * The seat info from the latest bindSeats. mapToSeatInfo reads it when a price-detail tap
     * happens, not when the stream is subscribed.
     */
    public MovieSeatInfo seatInfo;
    public TextView priceDetailView;
    public ViewGroup selectedLayout;

    public MovieSeatSubmitBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "e96489398d2bca0accfd3bb7a0609b30", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "e96489398d2bca0accfd3bb7a0609b30", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.submitSubject = rx.subjects.PublishSubject.create();
        inflate(context, R.layout.movie_block_seat_submit, this);
        this.submitButton = (Button) findViewById(R.id.submit_order);
        this.priceDetailView = (TextView) findViewById(R.id.price_detail_pop);
        this.selectedLayout = (ViewGroup) findViewById(R.id.selected_layout);
        this.submitButton.setEnabled(true);
        this.submitButton.getBackground().setLevel(0);
    }

    public rx.Observable<Void> submitClicks() {
        // throttleFirst lets the first tap through, then drops taps for 400 ms. For example, taps
        // at 0, 150 and 450 ms let through the ones at 0 and 450.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a03d8e72cbf68626fb2409e0f9b9a89", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a03d8e72cbf68626fb2409e0f9b9a89", new Class[0], rx.Observable.class) : RxView.clicks(this.submitButton).throttleFirst(400L, TimeUnit.MILLISECONDS);
    }

    /**
     * list must be non-null, since size() is called before any emptiness check. When a price is
     * found, selectedPrice.desc needs at least list.size() entries, or the loop below goes out of
     * bounds.
     */
    public void bindSeats(MovieSeatInfo movieSeatInfo, List<MovieSeatInfoBean> list) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfo, list}, this, changeQuickRedirect, false, "c806a98afbea802ae500f14fc52b6a07", 4611686018427387904L, new Class[]{MovieSeatInfo.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatInfo, list}, this, changeQuickRedirect, false, "c806a98afbea802ae500f14fc52b6a07", new Class[]{MovieSeatInfo.class, List.class}, Void.TYPE);
            return;
        }
        this.seatInfo = movieSeatInfo;
        // A null seat info hides the block and stays stored, so later price-detail taps map to
        // null.
        if (this.seatInfo == null) {
            setVisibility(8);
            return;
        }
        MovieSeatPrice selectedPrice = null;
        MovieSeatPriceDetail movieSeatPriceDetail = null;
        // Only the first seat's section is used to price the whole selection. If there are no
        // seats, or the first has no section, no price is looked up and the total shows "0".
        if (list.size() > 0 && list.get(0) != null && !TextUtils.isEmpty(list.get(0).sectionId)) {
            selectedPrice = this.seatInfo.getSelectedPrice(list.size(), list.get(0).sectionId);
            movieSeatPriceDetail = this.seatInfo.getPriceDetail(list.size(), list.get(0).sectionId);
        }
        // The detail trigger shows only when a detail exists and its display flag is set.
        if (movieSeatPriceDetail == null || !movieSeatPriceDetail.display) {
            this.priceDetailView.setVisibility(8);
        } else {
            this.priceDetailView.setVisibility(0);
        }
        // Old rows are cleared on every bind, even when no new rows are added.
        this.selectedLayout.removeAllViews();
        if (!CollectionUtils.isEmpty(list) && selectedPrice != null) {
            MovieLinearDividerLayout.DividerLayoutParams dividerLayoutParams = new MovieLinearDividerLayout.DividerLayoutParams(-1, -2);
            dividerLayoutParams.topMargin = (int) (7.0f * getContext().getResources().getDisplayMetrics().density);
            for (int i = 0; i < list.size(); i++) {
                // The i-th price description is paired with the i-th selected seat.
                MovieSeatPrice.MovieSeatPriceDes movieSeatPriceDes = selectedPrice.desc[i];
                SeatPriceView seatPriceView = new SeatPriceView(getContext(), movieSeatPriceDes, list.get(i));
                // Status changes from each seat row are forwarded through submitSubject; errors
                // are handed to rx.functions.Actions.a().
                seatPriceView.getSeatStatus().subscribe(SeatSubmitAction.create(this), rx.functions.Actions.empty());
                this.selectedLayout.addView(seatPriceView, dividerLayoutParams);
            }
        }
        // The button text is the formatted total price, or "0" when no price was found.
        this.submitButton.setText(CopyWriterManager.getInstance().getFormattedString(R.string.movie_select_seat_submit, new Object[]{selectedPrice != null ? selectedPrice.totalPrice : "0"}));
    }

    /**
     * Relays one row's status change to subscribers of getSeatStatus. It emits nothing when the
     * dispatch path is taken.
     */
    public static void onSeatStatusChanged(MovieSeatSubmitBlock movieSeatSubmitBlock, MovieSeatInfoBean movieSeatInfoBean) {
        if (PatchProxy.isSupport(new Object[]{movieSeatSubmitBlock, movieSeatInfoBean}, null, changeQuickRedirect, true, "fb736f49470248d0cb257e050aea14d6", 4611686018427387904L, new Class[]{MovieSeatSubmitBlock.class, MovieSeatInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatSubmitBlock, movieSeatInfoBean}, null, changeQuickRedirect, true, "fb736f49470248d0cb257e050aea14d6", new Class[]{MovieSeatSubmitBlock.class, MovieSeatInfoBean.class}, Void.TYPE);
        } else {
            movieSeatSubmitBlock.submitSubject.onNext(movieSeatInfoBean);
        }
    }

    public rx.Observable<MovieSeatInfo> priceDetailClicks() {
        // Each tap is mapped to the seat info from the latest bind and then delivered on the
        // Android main thread.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d374b55c03ccbfc0115a35940376d21c", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d374b55c03ccbfc0115a35940376d21c", new Class[0], rx.Observable.class) : RxView.clicks(this.priceDetailView).map(SeatSubmitMapper.create(this)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The click value carries no data and is ignored; only the block's stored seatInfo is
     * returned.
     */
    public static MovieSeatInfo mapToSeatInfo(MovieSeatSubmitBlock movieSeatSubmitBlock, Void ignored) {
        return PatchProxy.isSupport(new Object[]{movieSeatSubmitBlock, ignored}, null, changeQuickRedirect, true, "fd6373654a39ab9abb38676445b37b67", 4611686018427387904L, new Class[]{MovieSeatSubmitBlock.class, Void.class}, MovieSeatInfo.class) ? (MovieSeatInfo) PatchProxy.accessDispatch(new Object[]{movieSeatSubmitBlock, ignored}, null, changeQuickRedirect, true, "fd6373654a39ab9abb38676445b37b67", new Class[]{MovieSeatSubmitBlock.class, Void.class}, MovieSeatInfo.class) : movieSeatSubmitBlock.seatInfo;
    }

    @Override // com.meituan.android.movie.tradebase.seat.intent.SeatStatusSupplier
    public rx.Observable<MovieSeatInfoBean> getSeatStatus() {
        return this.submitSubject;
    }
}
