/*
 * Drives a RecyclerView of coupons for a pay order, optionally preceded by an activity row.
 * bindOrder copies the order's activity, available coupons and chosen coupons into fields, and
 * getItemCount, getItemViewType and toCouponIndex all derive the row layout from whether activity
 * is null and whether any coupons are available. Clicks are not applied to this state here: they
 * are pushed into three PublishSubjects exposed as the dealSelect, reload and loadData
 * observables. Each method first asks PatchProxy whether a redirect is registered on
 * changeQuickRedirect and, if so, returns what accessDispatch gives instead of running its own
 * body.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.coupon.view.CouponViewHolder;
import com.meituan.android.movie.tradebase.coupon.view.MovieCouponModel;
import com.meituan.android.movie.tradebase.pay.intent.DealSelectIntent;
import com.meituan.android.movie.tradebase.pay.intent.LoadDataIntent;
import com.meituan.android.movie.tradebase.pay.intent.ReloadIntent;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.pay.view.MovieVoucherActivityCell;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * View types: 0 is the coupon_title0 row, 1 the add-coupon title, 2 the activity cell, 3 a coupon
 * row and 4 the empty row. The three intent interfaces are met by returning the subjects below.
 */
public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DealSelectIntent<Void>, LoadDataIntent<Boolean>, ReloadIntent<List<MovieDrarevelCoupon>> {




    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rows of view type 3 index into this list through toCouponIndex; a null or empty list
     * replaces all coupon rows with a single empty row.
     */
    public List<MovieCouponModel> availableCoupons;
    /**
     * Replaced with an empty list by refreshChosenCodes when the order gives null, so toggleCoupon
     * can always iterate it.
     */
    public List<MovieDrarevelCoupon> chosenCoupons;
    /**
     * Non-null adds two rows ahead of the add-coupon title and shifts coupon indices by 3 instead
     * of 1.
     */
    public MoviePriceActivityAndCoupon.MovieActivity activity;
    public rx.subjects.PublishSubject<Void> voucherClickSubject;
    public rx.subjects.PublishSubject<List<MovieDrarevelCoupon>> chosenCouponsSubject;
    public rx.subjects.PublishSubject<Boolean> withActivitySubject;
    /**
     * Codes of chosenCoupons, read by onBindViewHolder to mark rows; within this class only
     * refreshChosenCodes rebuilds it, so toggleCoupon leaves it unchanged.
     */
    public Set<String> chosenCodes;
    /**
     * Receives a coupon's unUsefulReason when a row that isShowUseful rejects is tapped.
     */
    public rx.functions.Action1<String> unusefulReasonCallback;

    /**
     * The subjects and chosenCodes must exist before bindOrder runs, because bindOrder ends in
     * refreshChosenCodes, which clears and refills chosenCodes.
     */
    public CouponListAdapter(MoviePayOrder moviePayOrder, rx.functions.Action1<String> reasonCallback) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder, reasonCallback}, this, changeQuickRedirect, false, "09b4a2d0eee1a45967d660258786303f", 6917529027641081856L, new Class[]{MoviePayOrder.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder, reasonCallback}, this, changeQuickRedirect, false, "09b4a2d0eee1a45967d660258786303f", new Class[]{MoviePayOrder.class, rx.functions.Action1.class}, Void.TYPE);
            return;
        }
        this.voucherClickSubject = rx.subjects.PublishSubject.create();
        this.chosenCouponsSubject = rx.subjects.PublishSubject.create();
        this.withActivitySubject = rx.subjects.PublishSubject.create();
        this.chosenCodes = new TreeSet<>();
        bindOrder(moviePayOrder);
        this.unusefulReasonCallback = reasonCallback;
    }

    /**
     * Only reassigns fields; nothing here notifies the RecyclerView, so rebinding a new order does
     * not by itself redraw the rows.
     */
    public void bindOrder(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, changeQuickRedirect, false, "9bdc5f9aa1721485e8a954b51375cbad", 4611686018427387904L, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, changeQuickRedirect, false, "9bdc5f9aa1721485e8a954b51375cbad", new Class[]{MoviePayOrder.class}, Void.TYPE);
            return;
        }
        this.activity = moviePayOrder.activityAndCouponCell.getActivityInfo();
        this.availableCoupons = moviePayOrder.getAvailableCouponList();
        this.chosenCoupons = moviePayOrder.getChosenCouponList();
        refreshChosenCodes();
    }

    public void refreshChosenCodes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc937b1becba8eb89b8f06e6a63a116f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc937b1becba8eb89b8f06e6a63a116f", new Class[0], Void.TYPE);
            return;
        }
        if (this.chosenCoupons == null) {
            this.chosenCoupons = new ArrayList<>();
        }
        // Clearing first drops codes left from an earlier order; the TreeSet collapses duplicate
        // codes and, using natural ordering, rejects a null code.
        this.chosenCodes.clear();
        for (MovieDrarevelCoupon movieDrarevelCoupon : this.chosenCoupons) {
            this.chosenCodes.add(movieDrarevelCoupon.code);
        }
    }

    /**
     * Holder for view type 1, keeping the add_coupon text that onBindViewHolder wires to an
     * AdapterClickListener.
     */
    public static class CouponAddViewHolder extends RecyclerView.ViewHolder {
        public TextView addCouponText;

        public CouponAddViewHolder(View view) {
            super(view);
            this.addCouponText = (TextView) view.findViewById(R.id.add_coupon);
        }
    }

    /**
     * Types 0, 2 and 4 need no extra view references, so they use empty anonymous subclasses of
     * the abstract RecyclerView.ViewHolder; type 2 builds a MovieVoucherActivityCell in code
     * instead of inflating a layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int option) {
        RecyclerView.ViewHolder viewHolder;

        if (PatchProxy.isSupport(new Object[]{parent, new Integer(option)}, this, changeQuickRedirect, false, "393ece55dc15377b0a3a7ee3c829a734", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            viewHolder = (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(option)}, this, changeQuickRedirect, false, "393ece55dc15377b0a3a7ee3c829a734", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        } else {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            switch (option) {
                case 0:
                    viewHolder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.movie_item_payseat_coupon_title0, parent, false)) {
                    };
                    break;
                case 1:
                    viewHolder = new CouponAddViewHolder(inflater.inflate(R.layout.movie_item_payseat_coupon_title1, parent, false));
                    break;
                case 2:
                    viewHolder = new RecyclerView.ViewHolder(new MovieVoucherActivityCell(context)) {
                    };
                    break;
                case 3:
                    viewHolder = new CouponViewHolder(inflater.inflate(R.layout.movie_layout_coupon_list_item_view, parent, false));
                    break;
                case 4:
                    viewHolder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.movie_item_payseat_coupon_empty, parent, false)) {
                    };
                    break;
                // Only the five types produced by getItemViewType are expected; any other value
                // throws.
                default:
                    throw new RuntimeException("不支持的类型");
            }
        }
        return viewHolder;
    }

    /**
     * Example with an activity and 2 coupons: positions 0, 1, 2 give types 0, 2, 1 and positions
     * 3, 4 give 3. Without an activity and with no coupons: position 0 gives 1 and position 1
     * gives 4.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType;

        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "9f415c5d82ae1a6b384b33eb9db2e5e8", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            itemType = ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "9f415c5d82ae1a6b384b33eb9db2e5e8", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (this.activity != null) {
            switch (position) {
                case 0:
                    itemType = 0;
                    break;
                case 1:
                    itemType = 2;
                    break;
                case 2:
                    itemType = 1;
                    break;
                default:
                    itemType = hasAvailableCoupons() ? 3 : 4;
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    itemType = 1;
                    break;
                default:
                    itemType = hasAvailableCoupons() ? 3 : 4;
                    break;
            }
        }
        return itemType;
    }

    /**
     * True only for a non-null list holding at least one coupon.
     */
    private boolean hasAvailableCoupons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ddf0d190d10b933de3ab26580497849", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ddf0d190d10b933de3ab26580497849", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.availableCoupons == null || this.availableCoupons.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, "3197bfdab2c6af6d1b1b906ea22a8093", 4611686018427387904L, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, "3197bfdab2c6af6d1b1b906ea22a8093", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Types 0 and 4 are fixed layouts, so the default branch binds nothing.
        switch (getItemViewType(position)) {
            case 1:
                ((CouponAddViewHolder) viewHolder).addCouponText.setOnClickListener(AdapterClickListener.create(this));
                return;
            case 2:
                MovieVoucherActivityCell itemView = (MovieVoucherActivityCell) viewHolder.itemView;
                // The checked state is set before setData, and the cell's loadData emissions go
                // through SelectionToggleAction while errors reach the empty action and are
                // dropped.
                itemView.setChecked(this.activity.withActivity);
                itemView.setData(this.activity);
                itemView.loadData().subscribe(SelectionToggleAction.create(this), rx.functions.Actions.empty());
                return;
            case 3:
                CouponViewHolder couponViewHolder = (CouponViewHolder) viewHolder;
                MovieCouponModel movieCouponModel = this.availableCoupons.get(toCouponIndex(position));
                // Selection is read at bind time and captured in the click listener, so
                // toggleCoupon learns whether this coupon was chosen when the row was last bound.
                boolean isChosen = this.chosenCodes.contains(movieCouponModel.code);
                couponViewHolder.bind(movieCouponModel, isChosen);
                viewHolder.itemView.setOnClickListener(CouponClickListener.create(this, movieCouponModel, isChosen, viewHolder));
                return;
            default:
                return;
        }
    }

    /**
     * Forwards the activity cell's Boolean to loadData subscribers.
     */
    public static void emitWithActivity(CouponListAdapter couponListAdapter, Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{couponListAdapter, bool}, null, changeQuickRedirect, true, "0e86c392ee302f591d0e2e957a94ecc2", 4611686018427387904L, new Class[]{CouponListAdapter.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponListAdapter, bool}, null, changeQuickRedirect, true, "0e86c392ee302f591d0e2e957a94ecc2", new Class[]{CouponListAdapter.class, Boolean.class}, Void.TYPE);
        } else {
            couponListAdapter.withActivitySubject.onNext(bool);
        }
    }

    /**
     * A Void subject carries no value, so null is the only item it can emit.
     */
    public static void emitVoucherClick(CouponListAdapter couponListAdapter, View view) {
        if (PatchProxy.isSupport(new Object[]{couponListAdapter, view}, null, changeQuickRedirect, true, "eb6c0582c2df9532e8b54557527cb381", 4611686018427387904L, new Class[]{CouponListAdapter.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponListAdapter, view}, null, changeQuickRedirect, true, "eb6c0582c2df9532e8b54557527cb381", new Class[]{CouponListAdapter.class, View.class}, Void.TYPE);
        } else {
            couponListAdapter.voucherClickSubject.onNext(null);
        }
    }

    /**
     * Builds the next chosen list without touching chosenCoupons: it copies every chosen coupon
     * whose code differs from the tapped one, then appends the tapped coupon only if it was not
     * chosen. Example: chosen [A, B]; tapping B with chosen true emits [A]; tapping C with chosen
     * false emits [A, B, C]. A coupon that isShowUseful rejects emits nothing and sends its reason
     * to the callback instead.
     */
    public static void toggleCoupon(CouponListAdapter couponListAdapter, MovieCouponModel movieCouponModel, boolean chosen, RecyclerView.ViewHolder viewHolder, View view) {
        if (PatchProxy.isSupport(new Object[]{couponListAdapter, movieCouponModel, new Byte(chosen ? (byte) 1 : (byte) 0), viewHolder, view}, null, changeQuickRedirect, true, "063cf0def1b7bbd7e183a5312f782414", 4611686018427387904L, new Class[]{CouponListAdapter.class, MovieCouponModel.class, Boolean.TYPE, RecyclerView.ViewHolder.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponListAdapter, movieCouponModel, new Byte(chosen ? (byte) 1 : (byte) 0), viewHolder, view}, null, changeQuickRedirect, true, "063cf0def1b7bbd7e183a5312f782414", new Class[]{CouponListAdapter.class, MovieCouponModel.class, Boolean.TYPE, RecyclerView.ViewHolder.class, View.class}, Void.TYPE);
        } else if (!movieCouponModel.isShowUseful()) {
            couponListAdapter.unusefulReasonCallback.call(movieCouponModel.unUsefulReason);
        } else {
            MovieDrarevelCoupon movieDrarevelCoupon = new MovieDrarevelCoupon(movieCouponModel.code, movieCouponModel.source);
            List<MovieDrarevelCoupon> arrayList = new ArrayList<>();
            for (MovieDrarevelCoupon chosenCoupon : couponListAdapter.chosenCoupons) {
                if (!TextUtils.equals(chosenCoupon.code, movieDrarevelCoupon.code)) {
                    arrayList.add(chosenCoupon);
                }
            }
            if (!chosen) {
                arrayList.add(movieDrarevelCoupon);
            }
            // Flips the row's selected flag at once so the view shows the tap before any rebind.
            viewHolder.itemView.setSelected(!viewHolder.itemView.isSelected());
            couponListAdapter.chosenCouponsSubject.onNext(arrayList);
        }
    }

    /**
     * Subtracts the rows above the coupons: 3 with an activity (title, cell, add-coupon title), 1
     * without. Position 3 with an activity and position 1 without both map to coupon 0.
     */
    private int toCouponIndex(int i) {
        if (this.activity != null) {
            return i - 3;
        } else {
            return i - 1;
        }
    }

    /**
     * Example: an activity plus 4 coupons gives 2 + (4 + 1) = 7; no activity and no coupons gives
     * 0 + 2, the add-coupon title and the empty row. Both the +1 and the 2 include that title row.
     */
    @Override
    public int getItemCount() {
        int headerRows;
        int couponRows = 0;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e6f857f4dc3d0c77a4eeb9652adca13a", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e6f857f4dc3d0c77a4eeb9652adca13a", new Class[0], Integer.TYPE)).intValue();
        }
        if (this.activity != null) {
            headerRows = 2;
        } else {
            headerRows = 0;
        }
        if (hasAvailableCoupons()) {
            couponRows = this.availableCoupons.size() + 1;
        } else {
            couponRows = 2;
        }
        return headerRows + couponRows;
    }

    /**
     * Returns the subject itself, so a subscriber sees only clicks emitted after it subscribes.
     */
    @Override
    public rx.Observable<Void> dealSelect() {
        return this.voucherClickSubject;
    }

    @Override
    public rx.Observable<List<MovieDrarevelCoupon>> reload() {
        // Each item is a freshly built chosen list from toggleCoupon.
        return this.chosenCouponsSubject;
    }

    @Override
    public rx.Observable<Boolean> loadData() {
        // Carries the activity cell's Boolean forwarded by emitWithActivity.
        return this.withActivitySubject;
    }
}
