/*
 * Deal row with a sales count, promotion tag and buy button, built on DealItemView. getRealContent
 * supplies the buy and sales-count views, and setData extends the base binding. Two click streams
 * expose the row's deal: observeCinemaSelection for taps on the row itself and observeData for
 * taps on the buy button. Both read data at tap time, drop taps within 400 ms of the last one
 * passed, and filter out nulls through SaleDealPresenceFilter.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.deal.DataObservable;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.home.intent.CinemaSelectionSource;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.android.movie.tradebase.view.MovieStateTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SaleNumItemView extends DealItemView implements DataObservable<MovieDeal>, CinemaSelectionSource<MovieDeal> {
    /**
     * Redirect hook for the methods declared here; inherited base methods that are not overridden
     * still check DealItemView.quickRedirect.
     */
    public static ChangeQuickRedirect saleQuickRedirect;
    /**
     * These two fields are assigned in getRealContent during the base constructor; they carry no
     * initializer, so Java does not reset them after super returns, and adding one such as "=
     * null" would erase the views found there.
     */
    private TextView saleNumView;
    private MovieStateTextView buyButtonView;
    /**
     * Promotion chosen by the latest non-null setData; null when the deal has none.
     */
    private MovieDeal.MoviePromotionFlag promotionFlag;

    public SaleNumItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, saleQuickRedirect, false, "0e79a086e89a75ef1f866779204e35e0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, saleQuickRedirect, false, "0e79a086e89a75ef1f866779204e35e0", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Runs after the base constructor, so any value set during initViews would be cleared
            // here.
            this.promotionFlag = null;
        }
    }

    @Override // DealItemView
    public View getRealContent() {
        if (PatchProxy.isSupport(new Object[0], this, saleQuickRedirect, false, "e38448f208312c33aed3c0ea5104d512", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, saleQuickRedirect, false, "e38448f208312c33aed3c0ea5104d512", new Class[0], View.class);
        }
        // Inflated without a parent, since the base class places it in the layout in place of the
        // placeholder.
        RelativeLayout root = (RelativeLayout) inflate(getContext(), R.layout.movie_view_deal_item_sale_num, null);
        this.buyButtonView = (MovieStateTextView) root.findViewById(R.id.buy);
        this.saleNumView = (TextView) root.findViewById(R.id.tv_sale_num);
        return root;
    }

    @Override // DealItemView
    public void setData(MovieDeal data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, saleQuickRedirect, false, "5fd415822d19d36686b0bcd46d6c666a", 4611686018427387904L, new Class[]{MovieDeal.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, saleQuickRedirect, false, "5fd415822d19d36686b0bcd46d6c666a", new Class[]{MovieDeal.class}, Void.TYPE);
            return;
        }
        // The base call must come first: it stores data, hides the row on null, and resets the
        // shared views before this class binds its own parts.
        super.setData(data);
        // A null deal leaves the subclass views as they were; the base call has already hidden the
        // row.
        if (data == null) {
            return;
        }
        ViewUtils.setTextOrGone(this.saleNumView, data.curNumberDesc);
        // The flag's text and background resource drive the tag; no flag means the tag is hidden.
        this.promotionFlag = data.getPromotionTagByList();
        if (this.promotionFlag == null) {
            this.promotionTag.setVisibility(8);
        } else {
            this.promotionTag.setVisibility(0);
            this.promotionTag.setText(this.promotionFlag.text);
            this.promotionTag.setBackgroundResource(this.promotionFlag.bgResId);
        }
        // buyButton -1 hides the button; 0 shows the buy label with the normal style, 1 the
        // on-sale label with the preferential style, and any other value shows the button with its
        // previous label and style.
        if (data == null || data.buyButton == -1) {
            this.buyButtonView.setVisibility(8);
            return;
        }
        // Style ids come from the current theme's MovieTicketButtonController attributes, falling
        // back to 0 when absent; the array is recycled after either branch.
        TypedArray array = getContext().getTheme().obtainStyledAttributes(R.styleable.MovieTicketButtonController);
        this.buyButtonView.setVisibility(0);
        if (data.buyButton == 0) {
            this.buyButtonView.setText(CopyWriterManager.getInstance().getString(R.string.movie_sell_item_button_buy));
            this.buyButtonView.setMovieStateStyle(array.getResourceId(R.styleable.MovieTicketButtonController_movieTicketStatusNormal, 0));
        } else if (data.buyButton == 1) {
            this.buyButtonView.setText(CopyWriterManager.getInstance().getString(R.string.movie_sell_item_button_on_sale));
            this.buyButtonView.setMovieStateStyle(array.getResourceId(R.styleable.MovieTicketButtonController_movieTicketStatusPreferential, 0));
        }
        array.recycle();
    }

    @Override // CinemaSelectionSource
    public Observable<MovieDeal> observeCinemaSelection() {
        if (PatchProxy.isSupport(new Object[0], this, saleQuickRedirect, false, "bd33cd30fdac44e96bf11f648ac34968", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, saleQuickRedirect, false, "bd33cd30fdac44e96bf11f648ac34968", new Class[0], Observable.class);
        }
        // The row itself is the click source; the rest of the chain matches clickEvents in the
        // base class, with this class's own mapper and filter.
        return RxView.clicks(this).throttleFirst(400, TimeUnit.MILLISECONDS).map(SaleDealExtractor.create(this)).subscribeOn(AndroidSchedulers.mainThread()).filter(SaleDealPresenceFilter.getInstance());
    }

    public static MovieDeal extractDealFromSale(SaleNumItemView owner, Void ignored) {
        // Returns the row's stored deal, ignoring the click item.
        return PatchProxy.isSupport(new Object[]{owner, ignored}, null, saleQuickRedirect, true, "0da6e097ed7a8df02d1abbf0c15de25e", 4611686018427387904L, new Class[]{SaleNumItemView.class, Void.class}, MovieDeal.class) ? (MovieDeal) PatchProxy.accessDispatch(new Object[]{owner, ignored}, null, saleQuickRedirect, true, "0da6e097ed7a8df02d1abbf0c15de25e", new Class[]{SaleNumItemView.class, Void.class}, MovieDeal.class) : owner.data;
    }

    public static Boolean isSaleDealPresent(MovieDeal deal) {
        // Non-null test used by SaleDealPresenceFilter.
        return PatchProxy.isSupport(new Object[]{deal}, null, saleQuickRedirect, true, "866dbcb459106781b662a093a64d7d08", 4611686018427387904L, new Class[]{MovieDeal.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{deal}, null, saleQuickRedirect, true, "866dbcb459106781b662a093a64d7d08", new Class[]{MovieDeal.class}, Boolean.class) : Boolean.valueOf(deal != null);
    }

    @Override // DataObservable
    public Observable<MovieDeal> observeData() {
        if (PatchProxy.isSupport(new Object[0], this, saleQuickRedirect, false, "44550f588d020e532a1b098dd91c384e", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, saleQuickRedirect, false, "44550f588d020e532a1b098dd91c384e", new Class[0], Observable.class);
        }
        // Buy-button taps only, so while buyButton is -1 the button is gone and this stream emits
        // nothing.
        return RxView.clicks(this.buyButtonView).throttleFirst(400, TimeUnit.MILLISECONDS).map(SaleDealMapper.create(this)).subscribeOn(AndroidSchedulers.mainThread()).filter(SaleDealPresenceFilter.getInstance());
    }

    public static MovieDeal extractBuyDeal(SaleNumItemView owner, Void ignored) {
        // Same read as extractDealFromSale, reached through SaleDealMapper on the buy-button path.
        return PatchProxy.isSupport(new Object[]{owner, ignored}, null, saleQuickRedirect, true, "fdd76ed9d703ca7385f8921fffce4547", 4611686018427387904L, new Class[]{SaleNumItemView.class, Void.class}, MovieDeal.class) ? (MovieDeal) PatchProxy.accessDispatch(new Object[]{owner, ignored}, null, saleQuickRedirect, true, "fdd76ed9d703ca7385f8921fffce4547", new Class[]{SaleNumItemView.class, Void.class}, MovieDeal.class) : owner.data;
    }

    public static Boolean isSaleDealAvailable(MovieDeal deal) {
        // Same test as isSaleDealPresent: true for any non-null deal.
        return PatchProxy.isSupport(new Object[]{deal}, null, saleQuickRedirect, true, "5f0253e966f79152f024d83c5bfc569b", 4611686018427387904L, new Class[]{MovieDeal.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{deal}, null, saleQuickRedirect, true, "5f0253e966f79152f024d83c5bfc569b", new Class[]{MovieDeal.class}, Boolean.class) : Boolean.valueOf(deal != null);
    }
}
