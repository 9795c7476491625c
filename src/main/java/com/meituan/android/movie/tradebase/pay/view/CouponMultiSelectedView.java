/*
 * Shows a price-detail row that carries exactly two chosen discount tags. init looks up the two
 * tag labels after the parent's setup and widens the padding, setData writes the tags from the
 * model, and initLayoutParams gives the row a content-sized height. Each method first asks
 * PatchProxy whether a patch is registered for it; if one is, the call is forwarded and the
 * method's own body is skipped.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponMultiSelectedView extends AbstractDiscountView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView discountTag1;
    private TextView discountTag2;

    public CouponMultiSelectedView(Context context, MoviePriceActivityAndCoupon moviePriceActivityAndCoupon) {
        super(context, moviePriceActivityAndCoupon);
        // When a patch is registered, the constructor's arguments are forwarded to it; there is no
        // code after this check, so nothing else is skipped.
        if (PatchProxy.isSupport(new Object[]{context, moviePriceActivityAndCoupon}, this, changeQuickRedirect, false, "aa52b6154f39dd85e4ca5ae5f8376b54", 6917529027641081856L, new Class[]{Context.class, MoviePriceActivityAndCoupon.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, moviePriceActivityAndCoupon}, this, changeQuickRedirect, false, "aa52b6154f39dd85e4ca5ae5f8376b54", new Class[]{Context.class, MoviePriceActivityAndCoupon.class}, Void.TYPE);
        }
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82d525eaa8f21a158454dd49f5657ae9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82d525eaa8f21a158454dd49f5657ae9", new Class[0], Void.TYPE);
            return;
        }
        super.init();
        // setPadding replaces all four padding values, so this 15 dp padding on every side must
        // come after super.init() or any padding set there would win.
        int padding = TradeUtils.dpToPx(getContext(), 15.0f);
        setPadding(padding, padding, padding, padding);
        // Both ids must exist in the layout returned by getContentId; the labels are looked up
        // once here and reused by every later setData call.
        this.discountTag1 = (TextView) super.findViewById(R.id.movie_discount_tag_1);
        this.discountTag2 = (TextView) super.findViewById(R.id.movie_discount_tag_2);
    }

    @Override
    public int getContentId() {
        return R.layout.movie_view_pay_activity_coupon_multi_selected;
    }

    @Override
    public void setData(MoviePriceActivityAndCoupon moviePriceActivityAndCoupon) {
        if (PatchProxy.isSupport(new Object[]{moviePriceActivityAndCoupon}, this, changeQuickRedirect, false, "d57b3a42d2a3a1c89bcfb81588007449", 4611686018427387904L, new Class[]{MoviePriceActivityAndCoupon.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePriceActivityAndCoupon}, this, changeQuickRedirect, false, "d57b3a42d2a3a1c89bcfb81588007449", new Class[]{MoviePriceActivityAndCoupon.class}, Void.TYPE);
        } else if (moviePriceActivityAndCoupon == null) {
            // 8 is View.GONE. Null data hides the whole row, super.setData is never reached, and
            // the labels keep their old text.
            setVisibility(8);
        } else {
            super.setData(moviePriceActivityAndCoupon);
            String[] chooseDiscountTags = moviePriceActivityAndCoupon.getChooseDiscountTags();
            // Tags are written only when there are exactly two. With one or three tags, both
            // labels keep whatever text they already had, from the layout or from an earlier call.
            if (chooseDiscountTags != null && chooseDiscountTags.length == 2) {
                ViewUtils.setText(this.discountTag1, moviePriceActivityAndCoupon.getChooseDiscountTags()[0]);
                ViewUtils.setText(this.discountTag2, moviePriceActivityAndCoupon.getChooseDiscountTags()[1]);
            }
        }
    }

    @Override
    public void initLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0c1a7a180553e9547285919ad0fbe47", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0c1a7a180553e9547285919ad0fbe47", new Class[0], Void.TYPE);
            return;
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the height follows the content instead
        // of the fixed 43 dp row used in PayItemLayout, leaving room for the 15 dp padding and
        // both tags.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        // 15 is RelativeLayout.CENTER_VERTICAL.
        layoutParams.addRule(15);
        setLayoutParams(layoutParams);
    }
}
