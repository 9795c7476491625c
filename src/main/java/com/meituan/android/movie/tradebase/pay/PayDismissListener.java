/*
 * Listener that, when a dialog is dismissed, calls MoviePayActivity.resetDiscountCardOnDismiss
 * with the captured presenter and that dialog. It has the same shape as PayDismissActionListener
 * and differs only in the helper it calls. Both create and onDismiss check PatchProxy.isSupport
 * first and, on true, return or run PatchProxy.accessDispatch instead.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * PayDismissListener.java
 * 对话框消失时的监听器.
 *
 */
public final class PayDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 对象.
     */
    private final PayPresenter payController;

    /**
     * 构造器.
     *
     * @param payController 对象
     */
    public PayDismissListener(PayPresenter payController) {
        // The presenter is held for the listener's whole lifetime, so it stays reachable for as
        // long as a dialog keeps this listener.
        this.payController = payController;
    }

    /**
     * 创建实例.
     *
     * @param payController 对象
     * @return OnDismissListener
     */
    public static DialogInterface.OnDismissListener create(PayPresenter payController) {
        if (PatchProxy.isSupport(new Object[]{payController}, null, quickRedirect, true, "a520cbf4fe5b450c76941f7c63c8a36e", 4611686018427387904L, new Class[]{PayPresenter.class}, DialogInterface.OnDismissListener.class)) {
            return (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(new Object[]{payController}, null, quickRedirect, true, "a520cbf4fe5b450c76941f7c63c8a36e", new Class[]{PayPresenter.class}, DialogInterface.OnDismissListener.class);
        }
        return new PayDismissListener(payController);
    }

    /**
     * @see DialogInterface.OnDismissListener#onDismiss(DialogInterface)
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, quickRedirect, false, "352ea74c5a882853a0cdc5d58c30c1d9", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, quickRedirect, false, "352ea74c5a882853a0cdc5d58c30c1d9", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            // A presenter that is not a MoviePayActivity throws ClassCastException here, on
            // dismissal rather than at create.
            MoviePayActivity.resetDiscountCardOnDismiss((MoviePayActivity) payController, dialog);
        }
    }
}
