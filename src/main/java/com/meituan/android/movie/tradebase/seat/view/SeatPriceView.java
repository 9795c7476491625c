/*
 * A card for one chosen seat that shows its row and column, its price and an optional promotion,
 * and that also acts as a SeatStatusSupplier. The constructor fills all text once from the price
 * description and the seat bean. getSeatStatus throttles clicks on the card, moves them to the
 * main thread and maps them through SeatInfoMapper, which calls back into extractSeatInfo. The
 * closeView field is exposed for callers, because the card attaches no listener to it.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.seat.intent.SeatStatusSupplier;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPrice;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class SeatPriceView extends RelativeLayout implements SeatStatusSupplier<MovieSeatInfoBean> {
    public TextView seatView;
    public TextView priceView;
    public TextView promotionView;
    public View closeView;
    public MovieSeatPrice.MovieSeatPriceDes priceDes;
    /**
     * seatInfo is the bean that every click on this card emits, and it is set once in the
     * constructor.
     */
    public MovieSeatInfoBean seatInfo;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SeatPriceView(Context context, MovieSeatPrice.MovieSeatPriceDes price, MovieSeatInfoBean seatInfo) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, price, seatInfo}, this, changeQuickRedirect, false, "77b32b7c25373b91cc0cc01f8f3e88bc", 6917529027641081856L,
                new Class[]{Context.class, MovieSeatPrice.MovieSeatPriceDes.class, MovieSeatInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, price, seatInfo}, this, changeQuickRedirect, false, "77b32b7c25373b91cc0cc01f8f3e88bc",
                    new Class[]{Context.class, MovieSeatPrice.MovieSeatPriceDes.class, MovieSeatInfoBean.class}, Void.TYPE);
            return;
        }
        priceDes = price;
        this.seatInfo = seatInfo;
        // getSeats() must hold row and column separated by a colon. For example, "5:12" gives
        // seats[0]="5" and seats[1]="12" for the row/column format. A value without a colon has no
        // seats[1] and throws ArrayIndexOutOfBoundsException.
        String[] seats = seatInfo.getSeats().split(":");
        String seatFormat = CopyWriterManager.getInstance().getFormattedString(R.string.movie_seats_row_column_tag, seats[0], seats[1]);
        // The label is formatted before inflating, so a malformed seat string fails before any
        // view is built.
        inflate(context, R.layout.movie_item_seat_price, this);
        setBackgroundResource(R.drawable.movie_bg_price_card);
        closeView = findViewById(R.id.close);
        promotionView = (TextView) findViewById(R.id.promotion_hui);
        seatView = (TextView) findViewById(R.id.seat);
        priceView = (TextView) findViewById(R.id.price);

        seatView.setText(seatFormat);
        priceView.setText(price.price);
        // The price is always shown, while the promotion line depends on price.activity through
        // setTextOrGone.
        ViewUtils.setTextOrGone(promotionView, price.activity);
    }

    @Override
    public rx.Observable<MovieSeatInfoBean> getSeatStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55bdfd30da413e3783f9b3c49cd0f0cd", 4611686018427387904L,
                new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55bdfd30da413e3783f9b3c49cd0f0cd", new Class[0],
                    rx.Observable.class);
        }
        // Clicks anywhere on the card are limited to the first in each 400 ms window, delivered on
        // the Android main thread, then mapped to seatInfo. For example, a double tap 100 ms apart
        // emits the bean once.
        return RxView.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .map(SeatInfoMapper.create(this));
    }

    /**
     * This is the static target of SeatInfoMapper. It ignores the click value and returns the bean
     * passed to the constructor, the same object on each click.
     */
    public static MovieSeatInfoBean extractSeatInfo(SeatPriceView view, Void ignore) {
        if (PatchProxy.isSupport(new Object[]{view, ignore}, null, changeQuickRedirect, true, "42228499edc42c65e49aa9efb853abd6",
                4611686018427387904L, new Class[]{SeatPriceView.class, Void.class}, MovieSeatInfoBean.class)) {
            return (MovieSeatInfoBean) PatchProxy.accessDispatch(new Object[]{view, ignore},
                    null, changeQuickRedirect, true, "42228499edc42c65e49aa9efb853abd6", new Class[]{SeatPriceView.class, Void.class},
                    MovieSeatInfoBean.class);
        }
        return view.seatInfo;
    }
}
