/*
 * Dialog button listener that forwards each click to MoviePayActivity.finishOnClick, with its
 * dialog and button index, along with the presenter captured when the listener was built.
 * Instances come from create or the public constructor. create and onClick each check
 * PatchProxy.isSupport first and run PatchProxy.accessDispatch in place of their own body when it
 * reports true.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * PayClickActionListener.java
 * 对话框按钮单击监听器.
 *
 */
public final class PayClickActionListener implements DialogInterface.OnClickListener {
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
    public PayClickActionListener(PayPresenter payController) {
        this.payController = payController;
    }

    /**
     * 创建实例.
     *
     * @param payController 对象
     * @return OnClickListener
     */
    public static DialogInterface.OnClickListener create(PayPresenter payController) {
        if (PatchProxy.isSupport(new Object[]{payController}, null, quickRedirect, true, "02fb2cb33b4a108e824585b5424ae229", 4611686018427387904L, new Class[]{PayPresenter.class}, DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{payController}, null, quickRedirect, true, "02fb2cb33b4a108e824585b5424ae229", new Class[]{PayPresenter.class}, DialogInterface.OnClickListener.class);
        }
        return new PayClickActionListener(payController);
    }

    /**
     * @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The int button index is boxed for the argument array, while Integer.TYPE records the
        // parameter as a primitive int.
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, quickRedirect, false, "4c8246ed5509c46f418c70ef7f5dc0a6", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, quickRedirect, false, "4c8246ed5509c46f418c70ef7f5dc0a6", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The presenter is cast here at click time, so one that is not a MoviePayActivity
            // fails only on the first click, not at construction.
            MoviePayActivity.finishOnClick((MoviePayActivity) payController, dialog, which);
        }
    }
}
