/*
 * Click listener bound to one coupon row. It captures the adapter, the row's MovieCouponModel, a
 * selected flag and the row's ViewHolder, and on a tap hands all of them plus the clicked view to
 * CouponListAdapter.toggleCoupon. The selected flag passed on is the one given to create; it is
 * not read again at click time. Patch dispatch through PatchProxy is checked before the normal
 * body in each method.
 */
package com.meituan.android.movie.tradebase.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.android.movie.tradebase.coupon.view.MovieCouponModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CouponClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final CouponListAdapter adapter;
    private final MovieCouponModel couponModel;
    private final RecyclerView.ViewHolder holder;
    /**
     * Selection state captured when the listener was created. toggleCoupon receives this value,
     * not any later state of the row.
     */
    private final boolean selected;

    public CouponClickListener(CouponListAdapter couponListAdapter, MovieCouponModel movieCouponModel, boolean selected, RecyclerView.ViewHolder holder) {
        this.adapter = couponListAdapter;
        this.couponModel = movieCouponModel;
        this.selected = selected;
        this.holder = holder;
    }

    public static View.OnClickListener create(CouponListAdapter couponListAdapter, MovieCouponModel movieCouponModel, boolean selected, RecyclerView.ViewHolder holder) {
        // In the argument array given to PatchProxy, the boolean is boxed as a Byte (1 for true, 0
        // for false), while the declared parameter type stays Boolean.TYPE.
        return PatchProxy.isSupport(new Object[]{couponListAdapter, movieCouponModel, new Byte(selected ? (byte) 1 : (byte) 0), holder}, null, patchRedirect, true, "9ce7496c38179344125359eb16bf70e9", 4611686018427387904L, new Class[]{CouponListAdapter.class, MovieCouponModel.class, Boolean.TYPE, RecyclerView.ViewHolder.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{couponListAdapter, movieCouponModel, new Byte(selected ? (byte) 1 : (byte) 0), holder}, null, patchRedirect, true, "9ce7496c38179344125359eb16bf70e9", new Class[]{CouponListAdapter.class, MovieCouponModel.class, Boolean.TYPE, RecyclerView.ViewHolder.class}, View.OnClickListener.class) : new CouponClickListener(couponListAdapter, movieCouponModel, selected, holder);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "cc45f6dcf72cc0857a785b07c818c794", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "cc45f6dcf72cc0857a785b07c818c794", new Class[]{View.class}, Void.TYPE);
        } else {
            // The four captured values and the tapped view go to the static helper in this order:
            // adapter, model, selected flag, holder, view.
            CouponListAdapter.toggleCoupon(this.adapter, this.couponModel, this.selected, this.holder, view);
        }
    }
}
