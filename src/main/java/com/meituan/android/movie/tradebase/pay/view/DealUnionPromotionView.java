/*
 * Builds a price-detail row that shows the title and description of a deal promotion. The model is
 * passed to the constructor and bound once: PayItemLayout's constructor calls the overridden init,
 * which inflates the layout and caches both labels, and only afterwards does this constructor call
 * setData. Null data hides the row.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceDealUnionPromotion;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DealUnionPromotionView extends PayItemLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView desc;
    private TextView title;

    public DealUnionPromotionView(Context context, MoviePriceDealUnionPromotion moviePriceDealUnionPromotion) {
        // super(context) runs PayItemLayout's constructor, which calls the overridden init()
        // before this body continues, so title and desc already exist when setData runs. They keep
        // those values because the fields have no initializers.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, moviePriceDealUnionPromotion}, this, changeQuickRedirect, false, "315ab0c35a1d293ae839344116965238", 6917529027641081856L, new Class[]{Context.class, MoviePriceDealUnionPromotion.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, moviePriceDealUnionPromotion}, this, changeQuickRedirect, false, "315ab0c35a1d293ae839344116965238", new Class[]{Context.class, MoviePriceDealUnionPromotion.class}, Void.TYPE);
            // The return skips setData as well, so a patched constructor is responsible for
            // binding the data.
            return;
        }
        setData(moviePriceDealUnionPromotion);
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "827cfebd756dbb8e6b8ae182142a6439", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "827cfebd756dbb8e6b8ae182142a6439", new Class[0], Void.TYPE);
            return;
        }
        super.init();
        // Passing this as the root attaches the inflated children directly to this RelativeLayout,
        // which is why findViewById on this view can find them next.
        inflate(getContext(), R.layout.movie_view_pay_deal_union_promotion, this);
        this.title = (TextView) super.findViewById(R.id.title);
        this.desc = (TextView) super.findViewById(R.id.desc);
    }

    /**
     * Called only from the constructor, so the text shown is fixed for the life of the view;
     * showing new data means building a new row.
     */
    private void setData(MoviePriceDealUnionPromotion moviePriceDealUnionPromotion) {
        if (PatchProxy.isSupport(new Object[]{moviePriceDealUnionPromotion}, this, changeQuickRedirect, false, "d6b1600030a497b34892be29666e69ad", 4611686018427387904L, new Class[]{MoviePriceDealUnionPromotion.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePriceDealUnionPromotion}, this, changeQuickRedirect, false, "d6b1600030a497b34892be29666e69ad", new Class[]{MoviePriceDealUnionPromotion.class}, Void.TYPE);
        } else if (moviePriceDealUnionPromotion == null) {
            // 8 is View.GONE; a null model hides the row and leaves both labels empty.
            setVisibility(8);
        } else {
            // The title comes from the public display field, while the description goes through
            // getDesc().
            ViewUtils.setText(this.title, moviePriceDealUnionPromotion.display);
            ViewUtils.setText(this.desc, moviePriceDealUnionPromotion.getDesc());
        }
    }
}
