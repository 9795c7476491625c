/*
 * Adapts CouponListDialog.showMessage to an RxJava Action1, so code holding only an
 * Action1<String> can show toasts on the dialog. CouponListDialog.onCreate creates it and passes
 * it through the presenter to the adapter. A PatchProxy replacement runs instead of the normal
 * body when one is installed.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Raw Action1, so call receives an Object and casts it to String; a value of any other type throws
 * ClassCastException.
 */
public final class MessageAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CouponListDialog dialog;

    public MessageAction(CouponListDialog couponListDialog) {
        this.dialog = couponListDialog;
    }

    public static Action1 create(CouponListDialog couponListDialog) {
        return PatchProxy.isSupport(new Object[]{couponListDialog}, null, patchRedirect, true, "e741abec493f713c78d36a2d226dec31", 4611686018427387904L, new Class[]{CouponListDialog.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{couponListDialog}, null, patchRedirect, true, "e741abec493f713c78d36a2d226dec31", new Class[]{CouponListDialog.class}, Action1.class) : new MessageAction(couponListDialog);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "9824b501851d2a5e6d54df6105c3378d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "9824b501851d2a5e6d54df6105c3378d", new Class[]{Object.class}, Void.TYPE);
        } else {
            // showMessage drops null or empty messages, so those produce no toast.
            this.dialog.showMessage((String) obj);
        }
    }
}
