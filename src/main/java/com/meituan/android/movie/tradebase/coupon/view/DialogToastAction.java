/*
 * Raw Action1 that forwards each value it receives to CouponListDialog.showToast. The dialog gives
 * it to the adapter, which calls it with the reason an unusable coupon can't be used.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DialogToastAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final CouponListDialog dialog;

    public DialogToastAction(CouponListDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Called in the CouponListDialog constructor, before the dialog's views exist.
     */
    public static Action1 create(CouponListDialog dialog) {

        if (PatchProxy.isSupport(new Object[] {dialog}, null, changeQuickRedirect, true,
                "7d85dafeed3c312b8bd3488ed3f975e7", 4611686018427387904L,
                new Class[] {CouponListDialog.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[] {dialog}, null, changeQuickRedirect, true,
                    "7d85dafeed3c312b8bd3488ed3f975e7", new Class[] {CouponListDialog.class}, Action1.class);
        }
        return new DialogToastAction(dialog);
    }

    @Override
    public void call(Object o) {

        if (PatchProxy.isSupport(new Object[] {o}, this, changeQuickRedirect, false,
                "569303d8a8c027aea59e8ab4a25dac43", 4611686018427387904L, new Class[] {Object.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {o}, this, changeQuickRedirect, false,
                    "569303d8a8c027aea59e8ab4a25dac43", new Class[] {Object.class}, Void.TYPE);
            return;
        }
        // The value is cast to String, so only a string or null may be passed; anything else
        // throws ClassCastException.
        dialog.showToast((String) o);
    }
}
