/*
 * Shows the discount-card option on a deal payment page as a switch plus one text line, and
 * reports the user's toggles as a stream of booleans. initView inflates the layout, caches the
 * price text view and the switch, and hides the block. setData sets the switch from
 * withDiscountCard and chooses what the text line shows. activity turns the switch's changes into
 * a debounced Observable on the Android main thread. State set by setData and state the user
 * toggles share the same SwitchCompat, so both feed the stream.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseLinearView;
import com.meituan.android.movie.tradebase.common.RxCompoundButton;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.android.movie.tradebase.pay.intent.ActivityIntent;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class DiscountCardView extends BaseLinearView<MovieDiscountCardPriceInfo>
        implements ActivityIntent<Boolean> {
    public
    static ChangeQuickRedirect changeQuickRedirect;
    private MoviePriceTextView priceView;
    private SwitchCompat checkBox;

    public DiscountCardView(Context context) {
        // The one-argument path passes null attributes to the two-argument constructor, whose
        // super call and redirect check run before this constructor's own check.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ee354df19c0f5d134c4a4a3596d37c08", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ee354df19c0f5d134c4a4a3596d37c08", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public DiscountCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "628449eebb273dd9fc61fda397666062", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "628449eebb273dd9fc61fda397666062", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8dc0e96364637964b4da11e5c068a4ed", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8dc0e96364637964b4da11e5c068a4ed", new Class[0], Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.movie_pay_deal_discount_card_opened, this);
        // The view with id desc is shared: it shows either the reduction amount or the tag text,
        // depending on the card state.
        priceView = (MoviePriceTextView) findViewById(R.id.desc);
        checkBox = (SwitchCompat) findViewById(R.id.checkbox);
        // The block stays hidden until setData receives a non-null card.
        setVisibility(GONE);
    }

    @Override
    public void setData(MovieDiscountCardPriceInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "e7f20d5c5c355df2797d438b54d3dcb2", 4611686018427387904L, new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "e7f20d5c5c355df2797d438b54d3dcb2", new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE);
            return;
        }
        if (data == null) {
            setVisibility(GONE);
        } else {
            // The switch is set from data.withDiscountCard on every call, replacing whatever state
            // the user last toggled.
            checkBox.setChecked(data.withDiscountCard);

            // With the card applied, the text shows the reduction; without it, the card's tag is
            // shown. For example, withDiscountCard true with discountCardReduceMoney "5" shows 5
            // through the reduce-sign placeholder format, while withDiscountCard false shows
            // discountCardTag whatever the amount.
            if (data.withDiscountCard) {
                //优惠金额为0或为空时不展示
                if (StringUtils.isZeroOrEmpty(data.discountCardReduceMoney)) {
                    priceView.setText("");
                } else {
                    // The placeholder format is set before the price, so that setPriceText places
                    // the amount into the reduce-sign pattern.
                    priceView.setPriceTextFormat(CopyWriterManager.getInstance().getString(R.string.movie_promotion_reduce_sign_place_holder));
                    priceView.setPriceText(data.discountCardReduceMoney);
                }
            } else {
                priceView.setText(data.discountCardTag);
            }
            setVisibility(VISIBLE);
        }
    }

    @Override
    public rx.Observable<Boolean> activity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86e21fc6c44913ca1f02d984f7204b7f", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable<Boolean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86e21fc6c44913ca1f02d984f7204b7f", new Class[0], rx.Observable.class);
        }
        // skip(1) drops the stream's first value. debounce passes a value only after the switch
        // has stayed still for 400 ms, so quick toggles collapse into the last state: switching on
        // at 0 ms and off at 200 ms gives a single false at about 600 ms. Because debounce emits
        // on its timer scheduler, observeOn moves delivery back to the main thread, and
        // subscribeOn keeps the subscription to the switch there too.
        return RxCompoundButton.checkedChanges(checkBox)
                .skip(1)
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
