/*
 * Shows the tag text of a discount card that cannot be applied, in a block that stays hidden until
 * it gets data. initView inflates the layout, caches the description view and starts the block as
 * GONE. setData then hides the block for null, or shows it with discountCardTag as its text.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseLinearView;
import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DiscountCardDisabledView extends BaseLinearView<MovieDiscountCardPriceInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView descView;

    public DiscountCardDisabledView(Context context) {
        // The one-argument constructor hands off to the two-argument one with null attributes, so
        // that constructor's super call and redirect check run first, then this constructor's own
        // check.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a50dfbb3341aa91f4f6f3e48a72ef8a1", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a50dfbb3341aa91f4f6f3e48a72ef8a1", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public DiscountCardDisabledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "901c9c2995d66eb82624dcb2772a4d34", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "901c9c2995d66eb82624dcb2772a4d34", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "16e61bbe4ee8a814a440154b05be0caa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "16e61bbe4ee8a814a440154b05be0caa", new Class[0], Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.movie_pay_deal_discount_card_disable, this);
        descView = (TextView) findViewById(R.id.desc);
        // Starting as GONE means the block takes no space until setData supplies a non-null card.
        setVisibility(GONE);
    }

    @Override
    public void setData(MovieDiscountCardPriceInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "dd191478154c901e33639f61299bdafc", 4611686018427387904L, new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "dd191478154c901e33639f61299bdafc", new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE);
            return;
        }
        if (data == null) {
            setVisibility(GONE);
        } else {
            // Only a null card hides the block; an empty tag is still set and the block is still
            // shown.
            descView.setText(data.discountCardTag);
            setVisibility(VISIBLE);
        }

    }
}
