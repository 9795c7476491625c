/*
 * Vertical list showing up to two related offers for an order: a discount card and a deal. Each
 * offer is a RelationItemView row with tips text and an icon. setData builds the rows from a
 * MovieOrderRelation, adds them, sends one view statistic per row and hides the list when there is
 * no row. observeRelations merges both rows' throttled click streams into one stream of jump URLs.
 * DiscountTrackAction and DealTrackAction send a click statistic before each URL reaches
 * subscribers. setData must run before observeRelations, because the streams are built only from
 * rows that exist at that moment.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderRelation;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderRelation.MovieOrderRelationData;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class OrderRelationView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData finds a discount card, and set back to null when a later relation has
     * none.
     */
    public RelationItemView discountCardView;
    /**
     * Null until setData finds a deal, and set back to null when a later relation has none.
     */
    public RelationItemView dealView;

    /**
     * One row: inflates the relation block into itself, shows the tips with a leading icon and
     * keeps the jump URL to emit on click.
     */
    public static class RelationItemView extends RelativeLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView tipsView;
        private RelativeLayout rootView;
        /**
         * Copied from the data in the constructor and read on every click by extractJumpUrl; it
         * stays null when the data is null.
         */
        public String jumpUrl;

        public RelationItemView(Context context, MovieOrderRelationData data, int icon) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context, data, new Integer(icon)}, this, changeQuickRedirect, false, "500eb8d11ab093cff8378e891fb6ef38", 6917529027641081856L, new Class[]{Context.class, MovieOrderRelationData.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, data, new Integer(icon)}, this, changeQuickRedirect, false, "500eb8d11ab093cff8378e891fb6ef38", new Class[]{Context.class, MovieOrderRelationData.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            View.inflate(getContext(), R.layout.movie_block_order_relation, this);
            this.tipsView = (TextView) super.findViewById(R.id.movie_order_relation_text);
            this.rootView = (RelativeLayout) super.findViewById(R.id.movie_order_relation_root);
            // With null data, the inflated layout is left as is, with no text, URL or icon set.
            if (data != null) {
                this.jumpUrl = data.jumpUrl;
                // Tips that are empty or the literal string null hide the row (GONE). The URL and
                // icon are still set, and setData still adds the row and sends its view statistic.
                if (TextUtils.isEmpty(data.tips) || "null".equals(data.tips)) {
                    setVisibility(8);
                } else {
                    this.tipsView.setText(data.tips);
                }
                // The icon resource goes on the left at its intrinsic size; 0 leaves the top,
                // right and bottom without a drawable.
                this.tipsView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
        }

        public Observable<String> observeClick() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b2eb9af4b9f618164a442608820fb64", 4611686018427387904L, new Class[0], Observable.class)) {
                return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b2eb9af4b9f618164a442608820fb64", new Class[0], Observable.class);
            }
            // Clicks are taken on the inner root layout, not on this row itself. The first click
            // in each 400 ms window is mapped to the jump URL held at that moment.
            return RxView.clicks(this.rootView).throttleFirst(400, TimeUnit.MILLISECONDS).map(RelationClickFunc.create(this));
        }

        public static String extractJumpUrl(RelationItemView itemView, Void v) {
            if (PatchProxy.isSupport(new Object[]{itemView, v}, null, changeQuickRedirect, true, "d8dd972fef2be01d4b9c02dcc3efd383", 4611686018427387904L, new Class[]{RelationItemView.class, Void.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{itemView, v}, null, changeQuickRedirect, true, "d8dd972fef2be01d4b9c02dcc3efd383", new Class[]{RelationItemView.class, Void.class}, String.class);
            }
            // Returns the field as it is at click time, so it is null for a row built without
            // data.
            return itemView.jumpUrl;
        }
    }

    public OrderRelationView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "aa8ac0232f12ce8f3e440ad06addb414", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "aa8ac0232f12ce8f3e440ad06addb414", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Vertical orientation (1) with dividers only between children (2), drawn with the
        // horizontal divider drawable.
        setOrientation(1);
        setShowDividers(2);
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_horizontal));
    }

    public Observable<String> observeRelations() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1d1a42397a999eac2d92af0920ec6aa", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1d1a42397a999eac2d92af0920ec6aa", new Class[0], Observable.class);
        }
        // A missing row contributes an empty stream, so the merge works with one row or none; with
        // none it emits nothing.
        Observable<String> discount = this.discountCardView != null ? this.discountCardView.observeClick() : Observable.empty();
        // doOnNext sends the statistic before each URL goes downstream. The discount action needs
        // this view for its context, while the deal action is a shared instance.
        return Observable.merge(discount.doOnNext(DiscountTrackAction.create(this)), (this.dealView != null ? this.dealView.observeClick() : Observable.<String>empty()).doOnNext(DealTrackAction.getInstance()));
    }

    public static void trackDiscountClick(OrderRelationView relationView, String jumpUrl) {
        if (PatchProxy.isSupport(new Object[]{relationView, jumpUrl}, null, changeQuickRedirect, true, "104078e94d4d08a417edd6820e98fcc0", 4611686018427387904L, new Class[]{OrderRelationView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{relationView, jumpUrl}, null, changeQuickRedirect, true, "104078e94d4d08a417edd6820e98fcc0", new Class[]{OrderRelationView.class, String.class}, Void.TYPE);
        } else {
            // The event text is resolved by key through this view's context; jumpUrl plays no part
            // in the event.
            MovieStatistics.sendClick(MovieStatistics.getText(relationView.getContext(), "BID_ORDER_DETAIL_CLICK_UNION_DISCOUNT"));
        }
    }

    public static void trackDealClick(String jumpUrl) {
        if (PatchProxy.isSupport(new Object[]{jumpUrl}, null, changeQuickRedirect, true, "01bdc812abd0af175298e0186526d819", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jumpUrl}, null, changeQuickRedirect, true, "01bdc812abd0af175298e0186526d819", new Class[]{String.class}, Void.TYPE);
        } else {
            // jumpUrl is not used here either; only the fixed deal key is sent.
            MovieStatistics.sendClick(MovieStatistics.getText(ApplicationContextHolder.getContext(), "BID_ORDER_DETAIL_CLICK_UNION_DEAL"));
        }
    }

    public void setData(MovieOrderRelation relation) {
        if (PatchProxy.isSupport(new Object[]{relation}, this, changeQuickRedirect, false, "857fdaa30279f40f927b73fdbc96f91c", 4611686018427387904L, new Class[]{MovieOrderRelation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{relation}, this, changeQuickRedirect, false, "857fdaa30279f40f927b73fdbc96f91c", new Class[]{MovieOrderRelation.class}, Void.TYPE);
        } else if (relation == null) {
            // A null relation hides the whole view (GONE); earlier rows and both fields are left
            // as they were.
            setVisibility(8);
        } else {
            MovieOrderRelationData discountCard = relation.relatedDiscountCard;
            MovieOrderRelationData deal = relation.relatedDeal;
            // Each call builds new rows; a missing entry clears the field so observeRelations
            // skips it.
            if (discountCard != null) {
                this.discountCardView = new RelationItemView(getContext(), discountCard, R.drawable.movie_ic_order_relation_vip);
            } else {
                this.discountCardView = null;
            }
            if (deal != null) {
                this.dealView = new RelationItemView(getContext(), deal, R.drawable.movie_ic_order_relation_deal);
            } else {
                this.dealView = null;
            }
            // Rows are appended after any existing children; no children are removed first.
            if (this.discountCardView != null) {
                addView(this.discountCardView);
                // One view statistic is sent per row added, even when that row hid itself because
                // of empty tips.
                MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_ORDER_DETAIL_VIEW_UNION_DISCOUNT"));
            }
            if (this.dealView != null) {
                addView(this.dealView);
                MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_ORDER_DETAIL_VIEW_UNION_DEAL"));
            }
            // VISIBLE (0) when at least one row was built, GONE (8) otherwise; a row hidden
            // because of its tips still counts as built.
            if (this.discountCardView == null && this.dealView == null) {
                setVisibility(8);
            } else {
                setVisibility(0);
            }
        }
    }
}
