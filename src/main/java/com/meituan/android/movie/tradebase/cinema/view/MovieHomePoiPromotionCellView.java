/*
 * Stacks up to five one-line promotion rows for a cinema: platform activity, merchant activity,
 * coupon, card and star, each with its own leading icon. initViews builds and adds the five
 * TextViews once, in that fixed order. setData then shows each row with its tag text when the
 * cinema reports that kind of activity, and hides it otherwise. The cinema constructor does both
 * steps at once. The AttributeSet constructor only builds the rows and waits for setData through
 * the DataReceiver interface.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieHomePoiPromotionCellView extends LinearLayout implements DataReceiver<MovieCinema> {

    public static ChangeQuickRedirect patchRedirect;

    private TextView promotionTag;

    private TextView discountTag;

    private TextView couponTag;

    private TextView cardTag;

    private TextView starTag;

    /**
     * setData runs inside the constructor, so the rows reflect this cinema as soon as the view
     * exists.
     */
    public MovieHomePoiPromotionCellView(Context context, MovieCinema cinema) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, cinema}, this, patchRedirect, false, "2cb1d63827a8ab219aba9ec22eb16cd9", 6917529027641081856L, new Class[]{Context.class, MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, cinema}, this, patchRedirect, false, "2cb1d63827a8ab219aba9ec22eb16cd9", new Class[]{Context.class, MovieCinema.class}, void.class);
        } else {
            initViews();
            setData(cinema);
        }
    }

    /**
     * The rows are created but keep the TextView defaults: visible, showing their icons, with no
     * text until setData runs.
     */
    public MovieHomePoiPromotionCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "dbb4c2c90eedcce8acf553f092a6b393", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "dbb4c2c90eedcce8acf553f092a6b393", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e5a389d2a8353dd07bc9ee94e5521c3e", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e5a389d2a8353dd07bc9ee94e5521c3e", new Class[0], void.class);
            return;
        }
        // The order of the addView calls fixes the on-screen order. setData never reorders rows;
        // it only changes their visibility and text.
        setOrientation(LinearLayout.VERTICAL);
        discountTag = createTagView(R.drawable.movie_ic_discount);
        addView(discountTag);
        promotionTag = createTagView(R.drawable.movie_ic_promotion);
        addView(promotionTag);
        couponTag = createTagView(R.drawable.movie_ic_coupon);
        addView(couponTag);
        cardTag = createTagView(R.drawable.movie_ic_card_prom);
        addView(cardTag);
        starTag = createTagView(R.drawable.movie_ic_star);
        addView(starTag);
    }

    @Override
    public void setData(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, patchRedirect, false, "57ed572d4bb99b7b02864a36903c7ca3", 4611686018427387904L, new Class[]{MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, patchRedirect, false, "57ed572d4bb99b7b02864a36903c7ca3", new Class[]{MovieCinema.class}, void.class);
            return;
        }
        // Each row is decided on its own. Example: a cinema with only platform and coupon activity
        // shows discountTag, then couponTag. The other three are GONE, so they take no space and
        // add no top margin.
        if (cinema.hasPlatformActivity()) {
            discountTag.setVisibility(View.VISIBLE);
            discountTag.setText(cinema.getPlatFormActivityTag());
        } else {
            discountTag.setVisibility(View.GONE);
        }
        if (cinema.hasMerchantActivity()) {
            promotionTag.setVisibility(View.VISIBLE);
            promotionTag.setText(cinema.getMerchantActivityTag());
        } else {
            promotionTag.setVisibility(View.GONE);
        }
        if (cinema.hasCouponPromotion()) {
            couponTag.setVisibility(View.VISIBLE);
            couponTag.setText(cinema.getCouponPromotionTag());
        } else {
            couponTag.setVisibility(View.GONE);
        }
        if (cinema.hasCardPromotion()) {
            cardTag.setVisibility(View.VISIBLE);
            cardTag.setText(cinema.getCardPromotionTag());
        } else {
            cardTag.setVisibility(View.GONE);
        }
        if (cinema.hasStarActivity()) {
            starTag.setVisibility(View.VISIBLE);
            starTag.setText(cinema.getStarActivityTag());
        } else {
            starTag.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one row: the icon sits at the start with a 6dp gap, and grey 12sp text stays on a
     * single line, ending in an ellipsis when it overflows.
     */
    private TextView createTagView(int iconRes) {
        if (PatchProxy.isSupport(new Object[]{iconRes}, this, patchRedirect, false, "f605971eae9141e8ed6e13d3997a59ad", 4611686018427387904L, new Class[]{int.class}, TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{iconRes}, this, patchRedirect, false, "f605971eae9141e8ed6e13d3997a59ad", new Class[]{int.class}, TextView.class);
        }
        TextView v = new TextView(getContext());
        v.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        v.setCompoundDrawablePadding(ViewUtils.dpToPx(getContext(), 6.0F));
        v.setTextColor(getResources().getColor(R.color.movie_color_999999));
        // The unit is sp, so the text size follows the user's font scale setting.
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        v.setSingleLine();
        v.setEllipsize(TextUtils.TruncateAt.END);
        // Each row is full width with a 6dp top margin. That margin also separates the first
        // visible row from the top of this layout.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ViewUtils.dpToPx(getContext(), 6.0F);
        v.setLayoutParams(layoutParams);
        return v;
    }

}
