/*
 * Dismiss listener that, once a dialog goes away, calls MoviePayActivity.finishOnNoticeDismiss
 * with the presenter captured at creation and that dialog. Each create call makes a new instance
 * bound to its own presenter. create and onDismiss each check PatchProxy.isSupport first and, when
 * it reports true, use PatchProxy.accessDispatch instead of their body.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * PayDismissActionListener.java
 * 对话框消失时的监听器.
 *
 */
public final class PayDismissActionListener implements DialogInterface.OnDismissListener {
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
    public PayDismissActionListener(PayPresenter payController) {
        this.payController = payController;
    }

    /**
     * 创建实例.
     *
     * @param payController 对象
     * @return OnDismissListener
     */
    public static DialogInterface.OnDismissListener create(PayPresenter payController) {
        // The null target and true flag describe a static call, unlike onDismiss, which passes
        // this and false.
        if (PatchProxy.isSupport(new Object[]{payController}, null, quickRedirect, true, "562bd858377d048ea9f48fd11b8d477c", 4611686018427387904L, new Class[]{PayPresenter.class}, DialogInterface.OnDismissListener.class)) {
            return (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(new Object[]{payController}, null, quickRedirect, true, "562bd858377d048ea9f48fd11b8d477c", new Class[]{PayPresenter.class}, DialogInterface.OnDismissListener.class);
        }
        return new PayDismissActionListener(payController);
    }

    /**
     * @see DialogInterface.OnDismissListener#onDismiss(DialogInterface)
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, quickRedirect, false, "60f024866132e855dfd6f0d456b8e0de", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, quickRedirect, false, "60f024866132e855dfd6f0d456b8e0de", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            // The stored presenter is cast only now, so it must be a MoviePayActivity by the time
            // the dialog is dismissed.
            MoviePayActivity.finishOnNoticeDismiss((MoviePayActivity) payController, dialog);
        }
    }
}
