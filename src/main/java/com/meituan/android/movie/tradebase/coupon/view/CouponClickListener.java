/*
 * Click handler for one coupon row. It keeps the adapter, the row's coupon and whether that coupon
 * was selected when the row was bound. On a click it passes all three, plus the clicked view, to
 * CouponListAdapter.onCouponClick. The selection flag is a snapshot taken at bind time and changes
 * only when the row is bound again.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CouponClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final CouponListAdapter adapter;
    private final MovieCouponModel model;
    private final boolean selected;

    public CouponClickListener(CouponListAdapter adapter, MovieCouponModel model, boolean selected) {
        this.adapter = adapter;
        this.model = model;
        this.selected = selected;
    }

    /**
     * Factory called from onBindViewHolder. When PatchProxy reports a redirect for this method,
     * the listener that PatchProxy returns is used instead of a new instance.
     */
    public static View.OnClickListener create(CouponListAdapter adapter, MovieCouponModel model, boolean selected) {

        if (PatchProxy.isSupport(new Object[] {adapter, model, new Byte(selected ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true,
                "61bfa5df5b4f2baac96ba3955a4f7078", 4611686018427387904L,
                new Class[] {CouponListAdapter.class, MovieCouponModel.class, Boolean.TYPE}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy
                    .accessDispatch(new Object[] {adapter, model, new Byte(selected ? (byte) 1 : (byte) 0)}, null,
                    changeQuickRedirect, true,
                    "61bfa5df5b4f2baac96ba3955a4f7078",
                    new Class[] {CouponListAdapter.class, MovieCouponModel.class, Boolean.TYPE}, View.OnClickListener.class);
        }
        return new CouponClickListener(adapter, model, selected);
    }

    @Override
    public void onClick(View v) {

        // When PatchProxy redirects this method, the delegation to onCouponClick below does not
        // run.
        if (PatchProxy
                .isSupport(new Object[] {v}, this, changeQuickRedirect, false, "edc9ac4ce0d63a5511c9932d8af877a1",
                4611686018427387904L, new Class[] {View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false,
                    "edc9ac4ce0d63a5511c9932d8af877a1", new Class[] {View.class}, Void.TYPE);
            return;
        }
        CouponListAdapter.onCouponClick(this.adapter, this.model, this.selected, v);
    }
}
