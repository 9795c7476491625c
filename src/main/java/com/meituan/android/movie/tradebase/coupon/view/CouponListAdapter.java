/*
 * Feeds a RecyclerView of coupons and tracks which of them are chosen. setData takes the available
 * coupons and the chosen vouchers from a price cell model, rebuilds selectedCodes from the voucher
 * codes, and redraws the list. onBindViewHolder marks a row selected when its code is in that set.
 * A click goes through onCouponClick, which either reports why the coupon can't be used or builds
 * the new chosen list and hands it to selectListener. The adapter's own selection state is not
 * changed on a click; it changes only through setData.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.ViewValueListener;
import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.functions.Action1;

public class CouponListAdapter extends RecyclerView.Adapter<CouponViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the clicked view and the proposed new chosen-voucher list from onCouponClick. It is
     * dereferenced whenever a usable coupon is clicked, so it must be set before then.
     */
    public ViewValueListener<List<MovieDrarevelCoupon>> selectListener;
    /**
     * The chosen vouchers as given by setData. refreshSelectedCodes replaces null with an empty
     * list, so onCouponClick can always iterate it after setData.
     */
    public List<MovieDrarevelCoupon> chosenVouchers;
    /**
     * Rows to show. This stays null until setData runs, and while it is null getItemCount reports
     * 0.
     */
    public List<MovieCouponModel> coupons;
    /**
     * Codes of chosenVouchers, used for the per-row selected check. Duplicate codes collapse into
     * one entry.
     */
    public Set<String> selectedCodes;

    /**
     * Called with a coupon's unUsefulReason when an unusable coupon is clicked.
     */
    public Action1<String> unusableReasonCallback;

    /**
     * Only the selection set and the reason callback are set up here. coupons and chosenVouchers
     * stay null until setData.
     */
    public CouponListAdapter(Action1<String> unusableReasonCallback) {

        if (PatchProxy.isSupport(new Object[] {unusableReasonCallback}, this, changeQuickRedirect, false,
                "80037f6490369157a96939ed8330fa34", 6917529027641081856L, new Class[] {Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {unusableReasonCallback}, this, changeQuickRedirect, false,
                    "80037f6490369157a96939ed8330fa34", new Class[] {Action1.class}, Void.TYPE);
            return;
        }
        this.selectedCodes = new TreeSet<>();
        this.unusableReasonCallback = unusableReasonCallback;
    }

    /**
     * Both lists are taken from the model by reference. selectedCodes must be rebuilt before
     * notifyDataSetChanged; otherwise rows would be rebound against the codes of the previous
     * selection.
     */
    public void setData(MovieDealPriceCellItemModel priceCellItemModel) {

        if (PatchProxy.isSupport(new Object[] {priceCellItemModel}, this, changeQuickRedirect, false,
                "e4856f59b619f6a7e28d8407f5066e3b", 4611686018427387904L,
                new Class[] {MovieDealPriceCellItemModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {priceCellItemModel}, this, changeQuickRedirect, false,
                    "e4856f59b619f6a7e28d8407f5066e3b", new Class[] {MovieDealPriceCellItemModel.class}, Void.TYPE);
            return;
        }
        this.coupons = priceCellItemModel.availableList;
        this.chosenVouchers = priceCellItemModel.chosenVoucher;

        refreshSelectedCodes();
        notifyDataSetChanged();
    }

    public void setSelectListener(ViewValueListener<List<MovieDrarevelCoupon>> listener) {
        this.selectListener = listener;
    }

    /**
     * Clears and then refills the set, so codes from an earlier selection don't linger. For
     * example, chosen vouchers with codes A and B give {A, B}, and a null or empty chosen list
     * gives an empty set.
     */
    public void refreshSelectedCodes() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6df07dae7b54ed75e344c94adab15305",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "6df07dae7b54ed75e344c94adab15305", new Class[0], Void.TYPE);
            return;
        }
        if (this.chosenVouchers == null) {
            this.chosenVouchers = new ArrayList<>();
        }
        selectedCodes.clear();
        for (MovieDrarevelCoupon coupon : this.chosenVouchers) {
            selectedCodes.add(coupon.code);
        }
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (PatchProxy.isSupport(new Object[] {parent, viewType}, this, changeQuickRedirect, false,
                "b9d63f957aa20b25ee63474c5688e71f", 4611686018427387904L,
                new Class[] {ViewGroup.class, int.class}, CouponViewHolder.class)) {
            return (CouponViewHolder) PatchProxy
                    .accessDispatch(new Object[] {parent, viewType}, this, changeQuickRedirect, false,
                    "b9d63f957aa20b25ee63474c5688e71f", new Class[] {ViewGroup.class, int.class},
                    CouponViewHolder.class);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_layout_coupon_list_item_view, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {

        if (PatchProxy.isSupport(new Object[] {holder, position}, this, changeQuickRedirect, false,
                "a69e7c41716e5200a8d8cadb4245ed62", 4611686018427387904L,
                new Class[] {CouponViewHolder.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {holder, position}, this, changeQuickRedirect, false,
                    "a69e7c41716e5200a8d8cadb4245ed62", new Class[] {CouponViewHolder.class, int.class}, Void.TYPE);
            return;
        }
        MovieCouponModel couponModel = coupons.get(position);
        // A row counts as selected only when its code appears among the chosen vouchers' codes.
        final boolean isSelected = selectedCodes.contains(couponModel.code);
        holder.bind(couponModel, isSelected);
        // A fresh listener is attached on every bind, so a click carries this row's coupon and the
        // selection state the row was drawn with.
        holder.itemView.setOnClickListener(CouponClickListener.create(this, couponModel, isSelected));
    }

    /**
     * Works out the chosen list a click would produce, without changing adapter state. Example:
     * with A and B chosen, clicking the selected B gives [A], and clicking the unselected C gives
     * [A, B, C].
     */
    public static void onCouponClick(CouponListAdapter adapter, MovieCouponModel couponModel, boolean isSelected,
                                     View view) {

        if (PatchProxy.isSupport(new Object[] {adapter, couponModel, new Byte(isSelected ? (byte) 1 : (byte) 0), view},
                null, changeQuickRedirect,
                true, "8e03720bd82a68a508a113b036c1d79f", 4611686018427387904L,
                new Class[] {CouponListAdapter.class, MovieCouponModel.class, Boolean.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {adapter, couponModel, new Byte(isSelected ? (byte) 1 : (byte) 0),
                    view}, null, changeQuickRedirect,
                    true, "8e03720bd82a68a508a113b036c1d79f",
                    new Class[] {CouponListAdapter.class, MovieCouponModel.class, Boolean.TYPE, View.class}, Void.TYPE);
            return;
        }
        // An unusable coupon never reaches selectListener; only its reason is reported.
        if (!couponModel.isShowUseful()) {
            adapter.unusableReasonCallback.call(couponModel.unUsefulReason);
            return;
        }
        MovieDrarevelCoupon drarevelCoupon = new MovieDrarevelCoupon(couponModel.code, couponModel.source);

        // Toggle: keep the other chosen coupons, add the clicked one only if it was not selected yet.
        List<MovieDrarevelCoupon> coupons = new ArrayList<>();
        for (MovieDrarevelCoupon eachDrarevelCoupon : adapter.chosenVouchers) {
            // Comparing by code also drops every duplicate entry of the clicked code.
            // TextUtils.equals treats two null codes as equal.
            if (!TextUtils.equals(eachDrarevelCoupon.code, drarevelCoupon.code)) {
                coupons.add(eachDrarevelCoupon);
            }
        }
        if (!isSelected) {
            coupons.add(drarevelCoupon);
        }

        // The listener receives the proposed list; the rows show it only after a later setData
        // call.
        adapter.selectListener.bind(view, coupons);
    }

    @Override
    public int getItemCount() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a7c01bbc99bc48a4020c3ae5d669831",
                4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "6a7c01bbc99bc48a4020c3ae5d669831", new Class[0], Integer.TYPE);
        }
        // Returns zero until setData has supplied a list.
        return coupons != null ? coupons.size() : 0;
    }
}
