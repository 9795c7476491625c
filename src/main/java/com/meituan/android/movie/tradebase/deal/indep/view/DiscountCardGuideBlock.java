/*
 * Shows a discount-card promotion line and turns taps on it into a stream of whatever price info
 * is currently bound. setData stores the info and toggles visibility. observeDiscountCard maps
 * each accepted click on the description to that stored field, going through
 * DiscountCardPriceMapper and getPriceInfo, so subscribers receive the value at click time rather
 * than at subscribe time. Every method can be taken over by patchRedirect through PatchProxy.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseLinearView;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.deal.indep.intent.DiscountCardIntent;
import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class DiscountCardGuideBlock extends BaseLinearView<MovieDiscountCardPriceInfo> implements DiscountCardIntent<MovieDiscountCardPriceInfo> {
    public static ChangeQuickRedirect patchRedirect;
    private TextView descView;
    private MovieDiscountCardPriceInfo priceInfo;

    /**
     * Delegates to the two-argument constructor with no attributes, so all of the setup there runs
     * before the redirect check below.
     */
    public DiscountCardGuideBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0ef0478d76a038d6d97f431d8ccd7446", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "0ef0478d76a038d6d97f431d8ccd7446", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public DiscountCardGuideBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "5be6ec3297f4d3f9edc86fea86cc1195", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "5be6ec3297f4d3f9edc86fea86cc1195", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.tradebase.common.BaseLinearView
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "74422bb8b36f348a0408e878e3ed7130", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "74422bb8b36f348a0408e878e3ed7130", new Class[0], Void.TYPE);
            return;
        }
        // The block starts hidden after inflation and appears only once setData receives non-null
        // info.
        inflate(getContext(), R.layout.movie_pay_deal_discount_card_guide_open, this);
        this.descView = (TextView) findViewById(R.id.desc);
        setVisibility(8);
    }

    @Override // com.meituan.android.movie.tradebase.common.view.DataReceiver
    public void setData(MovieDiscountCardPriceInfo movieDiscountCardPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{movieDiscountCardPriceInfo}, this, patchRedirect, false, "86164ebdeab2b712acfb57bfce64ce2c", 4611686018427387904L, new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDiscountCardPriceInfo}, this, patchRedirect, false, "86164ebdeab2b712acfb57bfce64ce2c", new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE);
            return;
        }
        // The field is updated even when the info is null, so a later click maps to null rather
        // than to stale info.
        this.priceInfo = movieDiscountCardPriceInfo;
        if (movieDiscountCardPriceInfo == null) {
            setVisibility(8);
            return;
        }
        // discountCardTag supplies the text shown in the description.
        this.descView.setText(movieDiscountCardPriceInfo.discountCardTag);
        setVisibility(0);
    }

    @Override // com.meituan.android.movie.tradebase.deal.indep.intent.DiscountCardIntent
    public rx.Observable<MovieDiscountCardPriceInfo> observeDiscountCard() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "15a63742f0cafebcaadb6d6ae19d7354", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "15a63742f0cafebcaadb6d6ae19d7354", new Class[0], rx.Observable.class);
        }
        // Emits on the main thread, and throttleFirst lets through only the first click in each
        // 400 ms window. Taps at 0, 150 and 450 ms yield two emissions, at 0 and at 450. Each kept
        // click is then replaced by the priceInfo stored at that moment.
        return RxView.clicks(this.descView).observeOn(AndroidSchedulers.mainThread()).throttleFirst(400L, TimeUnit.MILLISECONDS).map(DiscountCardPriceMapper.create(this));
    }

    /**
     * Static bridge used by DiscountCardPriceMapper. It ignores the Void click value and returns
     * the block's current priceInfo, which may be null.
     */
    public static MovieDiscountCardPriceInfo getPriceInfo(DiscountCardGuideBlock discountCardGuideBlock, Void click) {
        return PatchProxy.isSupport(new Object[]{discountCardGuideBlock, click}, null, patchRedirect, true, "d78d9f7c2e5d420d6c1c857a19ed50ab", 4611686018427387904L, new Class[]{DiscountCardGuideBlock.class, Void.class}, MovieDiscountCardPriceInfo.class) ? (MovieDiscountCardPriceInfo) PatchProxy.accessDispatch(new Object[]{discountCardGuideBlock, click}, null, patchRedirect, true, "d78d9f7c2e5d420d6c1c857a19ed50ab", new Class[]{DiscountCardGuideBlock.class, Void.class}, MovieDiscountCardPriceInfo.class) : discountCardGuideBlock.priceInfo;
    }
}
