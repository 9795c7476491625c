/*
 * Shows a deal's original price, current price and buy button, and turns buy-button taps into an
 * Rx stream of the deal currently shown. initView must run before setData, because setData writes
 * to the three views that initView looks up. setData stores the deal, which getDeal and
 * observeData read later. Each method first lets PatchProxy hand the call to patchRedirect through
 * accessDispatch, and in that case the body below is skipped.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.content.Context;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseLinearView;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.DataObservable;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class DealBuyView extends BaseLinearView<MovieDealDetail> implements DataObservable<MovieDeal> {
    /**
     * Static hook consulted by every method here; when isSupport accepts a call, accessDispatch
     * runs it instead of the shown body.
     */
    public static ChangeQuickRedirect patchRedirect;
    protected MoviePriceTextView buyButton;
    protected MoviePriceTextView originalPriceView;
    protected MoviePriceTextView priceView;
    /**
     * Deal taken from the last non-null detail passed to setData; it is null until then, and a
     * later null detail leaves it unchanged.
     */
    protected MovieDeal deal;

    public DealBuyView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "8775366bc25ada6255a43ddd4044c5c8", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "8775366bc25ada6255a43ddd4044c5c8", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.tradebase.common.BaseLinearView
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "32d828cb348edd30473c8fcb896e1a2f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "32d828cb348edd30473c8fcb896e1a2f", new Class[0], Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.movie_block_deal_buy, this);
        // priceView comes from the price id and originalPriceView from the value id, so the ids
        // and fields do not match by name.
        this.priceView = (MoviePriceTextView) findViewById(R.id.price);
        this.originalPriceView = (MoviePriceTextView) findViewById(R.id.value);
        this.buyButton = (MoviePriceTextView) findViewById(R.id.buy);
    }

    @Override // com.meituan.android.movie.tradebase.common.BaseLinearView
    public void setData(MovieDealDetail data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "9beade5d36d583654e43da8d0195a177", 4611686018427387904L, new Class[]{MovieDealDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "9beade5d36d583654e43da8d0195a177", new Class[]{MovieDealDetail.class}, Void.TYPE);
        } else if (data != null && data.dealDetail != null) {
            this.deal = data.dealDetail;
            this.originalPriceView.setPriceText(this.deal.originalPrice);
            this.originalPriceView.setTextColor(getResources().getColor(R.color.movie_color_999999));
            // On Android a disabled view gets no touch clicks, so while canBuy is false
            // observeData emits nothing from taps.
            if (this.deal.canBuy) {
                this.buyButton.setEnabled(true);
                this.buyButton.setClickable(true);
            } else {
                this.buyButton.setEnabled(false);
                this.buyButton.setClickable(false);
            }
            // Only when priceChange is on is the price struck through and the button switched to
            // the promotion price; the current price below is written in both cases.
            if (dealClicks()) {
                applyPriceChange();
            }
            this.priceView.setPriceText(this.deal.price);
        }
    }

    private boolean dealClicks() {
        return this.deal != null && this.deal.priceChange;
    }

    private void applyPriceChange() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3df222da25f3cd977c89455c3178eb7b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3df222da25f3cd977c89455c3178eb7b", new Class[0], Void.TYPE);
            return;
        }
        this.priceView.setStrikeThrough(true);
        // The button's format string comes from CopyWriterManager before promotionPrice is set as
        // the value shown in it.
        this.buyButton.setPriceTextFormat(CopyWriterManager.getInstance().getString(R.string.movie_deal_reduce_promotion_btn_text));
        this.buyButton.setPriceText(this.deal.promotionPrice);
    }

    /**
     * Ignores the click value and returns the view's current deal, which is null before any detail
     * has been set; its (view, Void) shape fits mapping a click to the deal.
     */
    public static MovieDeal getDeal(DealBuyView dealBuyView, Void click) {
        return (PatchProxy.isSupport(new Object[]{dealBuyView, click}, null, patchRedirect, true, "d008e42e5a33a2488645aec0b678da79", 4611686018427387904L, new Class[]{DealBuyView.class, Void.class}, MovieDeal.class)) ? (MovieDeal) PatchProxy.accessDispatch(new Object[]{dealBuyView, click}, null, patchRedirect, true, "d008e42e5a33a2488645aec0b678da79", new Class[]{DealBuyView.class, Void.class}, MovieDeal.class) : dealBuyView.deal;
    }

    @Override // com.meituan.android.movie.tradebase.deal.DataObservable
    public rx.Observable<MovieDeal> observeData() {
        // throttleFirst lets only the first tap in each 400 ms window through, so taps at 0, 150
        // and 450 ms give emissions at 0 and 450; subscribeOn makes the click listener get
        // attached on the main thread.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ebb0fec806416ed9f116c273346737c1", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ebb0fec806416ed9f116c273346737c1", new Class[0], rx.Observable.class) : RxView.clicks(this.buyButton).throttleFirst(400L, TimeUnit.MILLISECONDS).map(VoidResultMapper.create(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
