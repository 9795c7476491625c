/*
 * Turns an order's list of price cells into rows inside a caller-supplied LinearLayout. setOrder
 * clears the container, then walks the cells in list order, picks a row type for each cell by its
 * model class, adds the row, and records it in a typed field. The has- and get- methods read those
 * fields, so they only reflect the most recent setOrder. Page-view statistics are sent for each
 * guide point card row and once for the whole list.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePrice;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceDealUnionPromotion;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceDiscountCard;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceGuideDiscountCard;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceGuidePointCard;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceMigrate;
import com.meituan.android.movie.tradebase.pay.model.MoviePricePayMoney;
import com.meituan.android.movie.tradebase.pay.model.MoviePricePointCard;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceSuperVipDiscount;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.guava.Checks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Not a View itself: it only holds a container and the rows it has put there.
 */
public final class PriceListView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each field keeps the last row of its type from the latest setOrder; if a type appears twice,
     * both rows are added but only the later one is reachable here.
     */
    private PriceMigrateView migrateView;
    private PayDiscountCardView discountCardView;
    /**
     * The disabled card row is tracked only so clearViews can drop it; no getter exposes it.
     */
    private DisabledDiscountCardView greyDiscountCardView;
    private AbstractDiscountView activityCouponView;
    private GuideDiscountCardView guideDiscountCardView;
    private PointCardView guidePointCardView;
    private PricePointCardView pointCardView;
    private DealUnionPromotionView dealUnionPromotionView;
    /**
     * Set once in the constructor, never null afterwards, and the only place rows are added.
     */
    private LinearLayout container;
    private MoviePayOrder payOrder;

    /**
     * Static factory that wraps the constructor; the patch check here has no instance, so it
     * passes null as the target.
     */
    public static PriceListView create(LinearLayout linearLayout) {
        if (PatchProxy.isSupport(new Object[]{linearLayout}, null, changeQuickRedirect, true, "2c24524c5cef7c684ece5111f97c44ce", 4611686018427387904L, new Class[]{LinearLayout.class}, PriceListView.class)) {
            return (PriceListView) PatchProxy.accessDispatch(new Object[]{linearLayout}, null, changeQuickRedirect, true, "2c24524c5cef7c684ece5111f97c44ce", new Class[]{LinearLayout.class}, PriceListView.class);
        }
        return new PriceListView(linearLayout);
    }

    public PriceListView(LinearLayout linearLayout) {
        if (PatchProxy.isSupport(new Object[]{linearLayout}, this, changeQuickRedirect, false, "bad8cd23b106be848455bed88d7c83e5", 6917529027641081856L, new Class[]{LinearLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{linearLayout}, this, changeQuickRedirect, false, "bad8cd23b106be848455bed88d7c83e5", new Class[]{LinearLayout.class}, Void.TYPE);
        } else {
            // A null container is rejected here, so later methods can use it without checking.
            this.container = Checks.checkNotNull(linearLayout);
        }
    }

    /**
     * Must be called before any getter; until then every typed field is null and each has- method
     * returns false.
     */
    public void setOrder(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, changeQuickRedirect, false, "b705ff21cd052252404cf59043f4bfb7", 4611686018427387904L, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, changeQuickRedirect, false, "b705ff21cd052252404cf59043f4bfb7", new Class[]{MoviePayOrder.class}, Void.TYPE);
            return;
        }
        // Null orders are rejected before the container is touched, so a bad call leaves the
        // previous rows in place.
        this.payOrder = Checks.checkNotNull(moviePayOrder);
        // Clears old rows before adding new ones, so calling this again does not stack duplicates.
        // The typed fields are reset too, so no view from an earlier order stays reachable
        // through the getters.
        clearViews();
        List<MoviePrice> priceCells = this.payOrder.getPriceCells();
        Context context = this.container.getContext();
        // Rows appear in the same order as the cells; a cell of any type not matched below is
        // skipped without adding a row.
        for (MoviePrice next : priceCells) {
            if (next instanceof MoviePriceMigrate) {
                MoviePriceMigrate moviePriceMigrate = (MoviePriceMigrate) next;
                this.migrateView = new PriceMigrateView(context, moviePriceMigrate);
                this.container.addView(this.migrateView);
            } else if (next instanceof MoviePriceDiscountCard) {
                MoviePriceDiscountCard moviePriceDiscountCard = (MoviePriceDiscountCard) next;
                // A grey card becomes a disabled row and leaves discountCardView null, so
                // hasCouponView and hasSelectedCoupon stay false for it.
                if (moviePriceDiscountCard.isGrey()) {
                    this.greyDiscountCardView = new DisabledDiscountCardView(context, moviePriceDiscountCard);
                    this.container.addView(this.greyDiscountCardView);
                } else {
                    this.discountCardView = new PayDiscountCardView(context, moviePriceDiscountCard);
                    this.container.addView(this.discountCardView);
                }
            } else if (next instanceof MoviePriceGuideDiscountCard) {
                this.guideDiscountCardView = new GuideDiscountCardView(context, (MoviePriceGuideDiscountCard) next);
                this.container.addView(this.guideDiscountCardView);
            } else if (next instanceof MoviePriceActivityAndCoupon) {
                // The row class is chosen by AbstractDiscountView.create from the cell, so the
                // field is typed only as the abstract base.
                this.activityCouponView = AbstractDiscountView.create(context, (MoviePriceActivityAndCoupon) next);
                this.container.addView(this.activityCouponView);
            } else if (next instanceof MoviePriceGuidePointCard) {
                MoviePriceGuidePointCard moviePriceGuidePointCard = (MoviePriceGuidePointCard) next;
                this.guidePointCardView = new PointCardView(context, moviePriceGuidePointCard);
                this.container.addView(this.guidePointCardView);
                // Each guide point card row sends its own view event tagged with module_name
                // member_card, so two such cells send two events.
                Map<String, Object> map = new HashMap<>();
                map.put("module_name", "member_card");
                MovieStatistics.sendView(MovieStatistics.getText(this.container.getContext(), "BID_PAY_SEAT_VIEW_PREFERNTIAL_DETAIL_CARD"), map);
            } else if (next instanceof MoviePricePointCard) {
                this.pointCardView = new PricePointCardView(context, (MoviePricePointCard) next);
                this.container.addView(this.pointCardView);
            } else if (next instanceof MoviePriceDealUnionPromotion) {
                this.dealUnionPromotionView = new DealUnionPromotionView(context, (MoviePriceDealUnionPromotion) next);
                this.container.addView(this.dealUnionPromotionView);
            } else if (next instanceof MoviePriceSuperVipDiscount) {
                // Super VIP and subtotal rows are added without a field, so no has- or get- method
                // can reach them.
                this.container.addView(new SuperVipDiscountView(context, (MoviePriceSuperVipDiscount) next));
            } else if (next instanceof MoviePricePayMoney) {
                // The subtotal row receives only the description text, not the whole cell.
                this.container.addView(new TicketSubtotalView(context, ((MoviePricePayMoney) next).getDesc()));
            }
        }
        // Sent once per setOrder after the loop, even when the order has no price cells.
        MovieStatistics.sendView(MovieStatistics.getText(this.container.getContext(), "BID_PAY_SEAT_VIEW_PREFERNTIAL_DETAIL"));
    }

    private void clearViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f78864552badc49734429094af3d238", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f78864552badc49734429094af3d238", new Class[0], Void.TYPE);
            return;
        }
        // Removing the rows alone is not enough; the fields below are also reset so the has-
        // methods cannot report rows that are no longer shown.
        this.container.removeAllViews();
        this.migrateView = null;
        this.discountCardView = null;
        this.greyDiscountCardView = null;
        this.activityCouponView = null;
        this.guideDiscountCardView = null;
        this.guidePointCardView = null;
        this.pointCardView = null;
        this.dealUnionPromotionView = null;
    }

    /**
     * Checks only the enabled discount card; a grey card does not count.
     */
    public boolean hasCouponView() {
        return this.discountCardView != null;
    }

    public boolean hasActivityCouponView() {
        return this.activityCouponView != null;
    }

    public boolean hasGuideDiscountCardView() {
        return this.guideDiscountCardView != null;
    }

    public boolean hasGuidePointCardView() {
        return this.guidePointCardView != null;
    }

    public boolean hasPointCardView() {
        return this.pointCardView != null;
    }

    /**
     * Backed by Checks.checkNotNull, so call hasCouponView() first; the same pairing applies to
     * every getter below.
     */
    public PayDiscountCardView getCouponView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44a2bafe40c7b8f36f70c8c5d356a89f", 4611686018427387904L, new Class[0], PayDiscountCardView.class)) {
            return (PayDiscountCardView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44a2bafe40c7b8f36f70c8c5d356a89f", new Class[0], PayDiscountCardView.class);
        }
        return Checks.checkNotNull(this.discountCardView);
    }

    public AbstractDiscountView getActivityCouponView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d95efe0d3de444d0311df32759d32c4", 4611686018427387904L, new Class[0], AbstractDiscountView.class)) {
            return (AbstractDiscountView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d95efe0d3de444d0311df32759d32c4", new Class[0], AbstractDiscountView.class);
        }
        return Checks.checkNotNull(this.activityCouponView);
    }

    public GuideDiscountCardView getGuideDiscountCardView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7fd2f810563dfe904629f8d7ad76ffe7", 4611686018427387904L, new Class[0], GuideDiscountCardView.class)) {
            return (GuideDiscountCardView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7fd2f810563dfe904629f8d7ad76ffe7", new Class[0], GuideDiscountCardView.class);
        }
        return Checks.checkNotNull(this.guideDiscountCardView);
    }

    public PointCardView getGuidePointCardView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea5ab9d50179428dc3db4e311bd6e126", 4611686018427387904L, new Class[0], PointCardView.class)) {
            return (PointCardView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea5ab9d50179428dc3db4e311bd6e126", new Class[0], PointCardView.class);
        }
        return Checks.checkNotNull(this.guidePointCardView);
    }

    public PricePointCardView getPointCardView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cab9c7d0f4d837b2eedfd78de7a79211", 4611686018427387904L, new Class[0], PricePointCardView.class)) {
            return (PricePointCardView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cab9c7d0f4d837b2eedfd78de7a79211", new Class[0], PricePointCardView.class);
        }
        return Checks.checkNotNull(this.pointCardView);
    }

    /**
     * True only when an enabled discount card row exists and reports itself checked; the has-
     * check comes first so getCouponView is never reached without a row.
     */
    public boolean hasSelectedCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7da40dded6a1661509ce7e4827ad3c00", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7da40dded6a1661509ce7e4827ad3c00", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (!hasCouponView() || !getCouponView().isChecked()) {
            return false;
        } else {
            return true;
        }
    }
}
