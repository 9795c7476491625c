/*
 * Action1 that CouponListPresenter.dealSelect attaches with doOnNext, so each item from the
 * adapter's dealSelect stream opens a VoucherVerifyDialog through the static showDialog. It holds
 * only the presenter and casts each value to Void before passing it on. Patch dispatch through
 * PatchProxy is checked first, as in the sibling classes.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ShowDialogAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter whose context and current order are used for the dialog it opens.
     */
    private final CouponListPresenter owner;

    public ShowDialogAction(CouponListPresenter couponListPresenter) {
        this.owner = couponListPresenter;
    }

    public static Action1 create(CouponListPresenter couponListPresenter) {
        return PatchProxy.isSupport(new Object[]{couponListPresenter}, null, patchRedirect, true, "4a3bdf216a49be7c84162ff5441a0e4d", 4611686018427387904L, new Class[]{CouponListPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{couponListPresenter}, null, patchRedirect, true, "4a3bdf216a49be7c84162ff5441a0e4d", new Class[]{CouponListPresenter.class}, Action1.class) : new ShowDialogAction(couponListPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "32c53861a60593f258dd689cadda1bc6", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "32c53861a60593f258dd689cadda1bc6", new Class[]{Object.class}, Void.TYPE);
        } else {
            // This runs on the thread that emits the item, and showDialog creates and shows an
            // Android dialog, so emissions need to arrive on the main thread.
            CouponListPresenter.showDialog(this.owner, (Void) obj);
        }
    }
}
