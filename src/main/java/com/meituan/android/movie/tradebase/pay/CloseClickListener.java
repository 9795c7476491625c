/*
 * Click listener for the coupon sheet's close button: a tap is routed to
 * CouponListPresenter.onCloseClicked with the owning presenter, which then calls its inherited
 * cancel(). CouponListPresenter.onCreate installs it through create. As in the other listeners
 * here, PatchProxy.isSupport is checked first, and when patchRedirect holds a replacement,
 * accessDispatch runs that instead of the normal body.
 */
package com.meituan.android.movie.tradebase.pay;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter that receives the close request; it is held for the listener's lifetime.
     */
    private final CouponListPresenter owner;

    public CloseClickListener(CouponListPresenter couponListPresenter) {
        this.owner = couponListPresenter;
    }

    /**
     * Static factory, so a patch can replace the listener instance itself.
     */
    public static View.OnClickListener create(CouponListPresenter couponListPresenter) {
        return PatchProxy.isSupport(new Object[]{couponListPresenter}, null, patchRedirect, true, "8f079fd220d5b43d72e0e9ca3909dc8f", 4611686018427387904L, new Class[]{CouponListPresenter.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{couponListPresenter}, null, patchRedirect, true, "8f079fd220d5b43d72e0e9ca3909dc8f", new Class[]{CouponListPresenter.class}, View.OnClickListener.class) : new CloseClickListener(couponListPresenter);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "eebd8ba9b20aeae69eadd326cf288792", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "eebd8ba9b20aeae69eadd326cf288792", new Class[]{View.class}, Void.TYPE);
        } else {
            CouponListPresenter.onCloseClicked(this.owner, view);
        }
    }
}
