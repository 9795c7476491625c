/*
 * Shows a discount card that cannot be chosen. The row is inflated from its own disabled layout,
 * switched off with setEnabled(false), and filled with the card's display text and its grey text.
 * Unlike the other card views here, it exposes no click or toggle stream. A null card hides the
 * whole row instead.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceDiscountCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DisabledDiscountCardView  extends PayItemLayout {

    public static ChangeQuickRedirect quickRedirect;
    private TextView payLabel;
    private TextView discountTag;

    public DisabledDiscountCardView(Context context, MoviePriceDiscountCard moviePriceDiscountCard) {
        super(context);
        // When PatchProxy reports a replacement for the constructor, the replacement runs and
        // setData is skipped. Otherwise the card is bound right after the superclass constructor.
        if (PatchProxy.isSupport(new Object[]{context, moviePriceDiscountCard}, this, quickRedirect, false, "7f67c9107bae004d889011627b491799", 6917529027641081856L, new Class[]{Context.class, MoviePriceDiscountCard.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, moviePriceDiscountCard}, this, quickRedirect, false, "7f67c9107bae004d889011627b491799", new Class[]{Context.class, MoviePriceDiscountCard.class}, Void.TYPE);

        } else {
            setData(moviePriceDiscountCard);
        }
    }

    private void setData(MoviePriceDiscountCard moviePriceDiscountCard) {
        if (PatchProxy.isSupport(new Object[]{moviePriceDiscountCard}, this, quickRedirect, false, "bdb457fe7b95da4342ffc7e6a168c59a", 4611686018427387904L, new Class[]{MoviePriceDiscountCard.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePriceDiscountCard}, this, quickRedirect, false, "bdb457fe7b95da4342ffc7e6a168c59a", new Class[]{MoviePriceDiscountCard.class}, Void.TYPE);
            return;
        }
        // payLabel and discountTag are looked up in init(), so this binding relies on init()
        // having run first. A null card takes the GONE branch and touches neither field.
        if (moviePriceDiscountCard == null) {
            setVisibility(GONE);
        } else {
            setEnabled(false);
            this.payLabel.setText(moviePriceDiscountCard.display);
            this.discountTag.setText(moviePriceDiscountCard.getGreyText());

        }
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d9c9c4b4d8439aa49edbe2db453d3a12", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d9c9c4b4d8439aa49edbe2db453d3a12", new Class[0], Void.TYPE);
            return;
        }
        super.init();
        // The layout is inflated into this view itself, so the two TextViews below can be found on
        // it directly.
        inflate(getContext(), R.layout.movie_view_pay_discount_card_disabled, this);

        this.discountTag = (TextView) super.findViewById(R.id.movie_discount_tag);
        this.payLabel = (TextView) super.findViewById(R.id.movie_pay_label);
    }
}
