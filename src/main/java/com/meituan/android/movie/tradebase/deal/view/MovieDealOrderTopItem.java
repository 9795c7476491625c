/*
 * A custom LinearLayout that inflates the top section of a deal order and fills it from a
 * MovieDealPreOrder. It shows the deal image, a title with a person-count prefix, the promotion
 * price, either a discount-card price or a struck-through original price, an activity tag, and up
 * to two validity lines. Views are bound once at construction, so setData can be called
 * repeatedly, and each call caches the pre-order for the click stream that observeOrderClicks
 * builds on the deal image. Views that a given setData call does not reach keep what an earlier
 * call or the layout set. The static helpers build a tag span style from the view's context and
 * expose the cached pre-order and a non-null test as plain functions.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.common.RxView;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.view.DrawableTextSpan;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.android.movie.tradebase.pay.view.SpanTextFormatter;
import com.meituan.android.movie.tradebase.show.view.MovieVipPriceView;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class MovieDealOrderTopItem extends LinearLayout {
    // Robust hot-fix redirect; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView dealImage;
    private TextView orderActivityTag;
    private MovieVipPriceView vipPrice;
    /**
     * Set only by setData when the pre-order has both a deal brief and promotion info; until then
     * it is null, which getPreOrder returns and isOrderPresent rejects.
     */
    private MovieDealPreOrder preOrder;
    private TextView title;
    private TextView validityDate;
    private TextView originalPrice;
    private TextView usefulTime;
    private MoviePriceTextView unitPrice;

    /**
     * Delegates to the two-argument constructor, so initViews has already run before the patch
     * check below is reached.
     */
    public MovieDealOrderTopItem(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                "2d9ff04cafe5a00e826d964923a5f8a7", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "2d9ff04cafe5a00e826d964923a5f8a7", new Class[]{Context.class}, void.class);
        }
    }

    public MovieDealOrderTopItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false,
                "852a1232fbf8d8a5c9229938b63a3826", 6917529027641081856L,
                new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false,
                    "852a1232fbf8d8a5c9229938b63a3826", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            // Views must be inflated and bound here, before any setData call, because setData
            // writes straight to these fields.
            initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec8fcf45cd988a4d11218ef9dd74e345",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "ec8fcf45cd988a4d11218ef9dd74e345", new Class[0], void.class);
            return;
        }
        // Inflating with this view as the root attaches the layout's children to it, so the
        // findViewById calls below search those children.
        inflate(getContext(), R.layout.movie_view_deal_order_top_item, this);
        dealImage = (ImageView) findViewById(R.id.movie_deal_image);
        orderActivityTag = (TextView) findViewById(R.id.order_activity_tag);
        title = (TextView) findViewById(R.id.movie_deal_title);
        validityDate = (TextView) findViewById(R.id.movie_deal_validity_date);
        usefulTime = (TextView) findViewById(R.id.movie_deal_useful_time);
        unitPrice = (MoviePriceTextView) findViewById(R.id.movie_deal_unit_price);
        originalPrice = (TextView) findViewById(R.id.original_price_tv);
        vipPrice = (MovieVipPriceView) findViewById(R.id.deal_order_vip_price);
    }

    /**
     * Does nothing unless both dealBrief and promotionInfo are non-null; preOrderData itself must
     * not be null, since its fields are read right away.
     */
    public void setData(MovieDealPreOrder preOrderData) {
        if (PatchProxy.isSupport(new Object[]{preOrderData}, this, changeQuickRedirect, false,
                "035aa6ef1cd9ec342a2d35f7357081dd", 4611686018427387904L, new Class[]{MovieDealPreOrder.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{preOrderData}, this, changeQuickRedirect, false,
                    "035aa6ef1cd9ec342a2d35f7357081dd", new Class[]{MovieDealPreOrder.class}, void.class);
        } else if (preOrderData.dealBrief != null && preOrderData.promotionInfo != null) {

            // Cached only for a complete pre-order, so a later incomplete call leaves the previous
            // one in place for click handling.
            this.preOrder = preOrderData;
            MovieImageLoaderHolder.getLoader().loadImage(getContext(), preOrderData.dealBrief.imageUrl, dealImage);


            // Chooses a person-count prefix: 1 gives the single-person tag, 2 the two-person tag,
            // and 3 or more the multi-person tag, while 0 or a negative count adds no prefix. For
            // example, a count of 4 with the title X yields {多人}X.
            String dealTitle = "";
            if (preOrderData.dealBrief.recommendPersonNum == 1) {
                dealTitle = "{单人}";
            } else if (preOrderData.dealBrief.recommendPersonNum == 2) {
                dealTitle = "{双人}";
            } else if (preOrderData.dealBrief.recommendPersonNum > 2) {
                dealTitle = "{多人}";
            }
            dealTitle += preOrderData.dealBrief.title;

            // The display metrics and this view go to the factory that supplies the span style
            // SpanTextFormatter applies to the title.
            final DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            new SpanTextFormatter(dealTitle).setSpannedText(title, MovieDealOrderTopItemFactory.create(this, displayMetrics));

            unitPrice.setPriceText(preOrderData.promotionInfo.promotionPrice);

            //VIP价格 或 原价
            if (!TextUtils.isEmpty(preOrderData.promotionInfo.discountCardPrice)) {
                vipPrice.setVisibility(View.VISIBLE);
                originalPrice.setVisibility(View.GONE);
                vipPrice.setVipPriceName("折扣卡");
                vipPrice.setVipPrice(preOrderData.promotionInfo.discountCardPrice);
            } else if (!TextUtils.isEmpty(preOrderData.dealBrief.value)) {
                vipPrice.setVisibility(View.GONE);
                originalPrice.setVisibility(View.VISIBLE);
                originalPrice.getPaint().setAntiAlias(true);//抗锯齿
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Adds the yuan sign in front, so a value of 45 shows as ￥45 with a strike-through
                // line.
                originalPrice.setText("￥" + preOrderData.dealBrief.value);
            }

            ViewUtils.setTextOrGone(orderActivityTag,
                    preOrderData.promotionInfo.promotionLogo);


            // With two or more entries, both lines are filled from entries 0 and 1 and the rest
            // are ignored. With exactly one entry, only validityDate is filled and usefulTime
            // keeps its old text, and with none, both lines stay unchanged. Each line reads title,
            // a full-width colon, then content.
            if (!CollectionUtils.isEmpty(preOrderData.dealBrief.validTime) && preOrderData.dealBrief.validTime.size() > 1) {
                validityDate.setText(preOrderData.dealBrief.validTime.get(0).title + "：" + preOrderData.dealBrief.validTime.get(0).content);
                usefulTime.setText(preOrderData.dealBrief.validTime.get(1).title + "：" + preOrderData.dealBrief.validTime.get(1).content);
            } else if (!CollectionUtils.isEmpty(preOrderData.dealBrief.validTime) && preOrderData.dealBrief.validTime.size() > 0) {

                validityDate.setText(preOrderData.dealBrief.validTime.get(0).title + "：" + preOrderData.dealBrief.validTime.get(0).content);
            }
        }
    }

    /**
     * Builds a DrawableTextSpan for a tag, with the movie_color_ffffffff colour as text over the
     * movie_bg_orange_rectangle_four drawable, padding of 2 on each side, margins 0 and 5, and
     * radius 2. The text size is 10 multiplied by scaledDensity so it follows the font-size
     * setting; for example, a scaledDensity of 3.0 gives 30 px. The span is returned as a plain
     * Object.
     */
    public static Object createPriceTagStyle(MovieDealOrderTopItem item, DisplayMetrics displayMetrics) {
        if (PatchProxy.isSupport(new Object[]{item, displayMetrics}, null, changeQuickRedirect, true,
                "1122e5dd0a79059feb0613cdbaba1c88", 4611686018427387904L,
                new Class[]{MovieDealOrderTopItem.class, DisplayMetrics.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{item, displayMetrics}, null, changeQuickRedirect, true,
                    "1122e5dd0a79059feb0613cdbaba1c88", new Class[]{MovieDealOrderTopItem.class, DisplayMetrics.class},
                    Object.class);
        }
        return DrawableTextSpan.Builder.create(item.getContext())
                .setTextSize(10 * displayMetrics.scaledDensity)
                .setTextColor(item.getContext().getResources().getColor(R.color.movie_color_ffffffff))
                .setDrawableRes(R.drawable.movie_bg_orange_rectangle_four)
                .setPaddings(2, 2, 2, 2)
                .setMargins(0, 5)
                .setRadius(2.0f)
                .build();
    }

    /**
     * Emits only on dealImage taps, and throttleFirst passes the first click and drops any others
     * in the next 400 ms. Taps at 0, 150 and 450 ms therefore emit at 0 and 450. Each click is
     * mapped through OrderTopItemMapper for this view and filtered by PreOrderTopItemMapper, and
     * subscription runs on the Android main thread, where the click listener is registered.
     */
    public rx.Observable<MovieDealPreOrder> observeOrderClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "805d612224b531c1108a532a0b7fddc8",
                4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "805d612224b531c1108a532a0b7fddc8", new Class[0], rx.Observable.class);
        }
        return RxView.clicks(dealImage).throttleFirst(400L, TimeUnit.MILLISECONDS).map(OrderTopItemMapper.create(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(PreOrderTopItemMapper.getInstance());
    }

    /**
     * Ignores the click value and returns the pre-order cached by the last complete setData, or
     * null if none has happened yet.
     */
    public static MovieDealPreOrder getPreOrder(MovieDealOrderTopItem item, Void o) {
        if (PatchProxy.isSupport(new Object[]{item, o}, null, changeQuickRedirect, true,
                "8902dcbaca5a484c38f942c201b79191", 4611686018427387904L,
                new Class[]{MovieDealOrderTopItem.class, Void.class}, MovieDealPreOrder.class)) {
            return (MovieDealPreOrder) PatchProxy.accessDispatch(new Object[]{item, o}, null, changeQuickRedirect,
                    true, "8902dcbaca5a484c38f942c201b79191", new Class[]{MovieDealOrderTopItem.class, Void.class},
                    MovieDealPreOrder.class);
        }
        return item.preOrder;
    }

    /**
     * Returns a boxed Boolean so the method can serve as a predicate: true for any non-null order,
     * false for null.
     */
    public static Boolean isOrderPresent(MovieDealPreOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, null, changeQuickRedirect, true,
                "92d4d72a0e8ca88f15eab6f5d67d60bb", 4611686018427387904L, new Class[]{MovieDealPreOrder.class},
                Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{order}, null, changeQuickRedirect, true,
                    "92d4d72a0e8ca88f15eab6f5d67d60bb", new Class[]{MovieDealPreOrder.class}, Boolean.class);
        }
        return order != null;
    }
}
