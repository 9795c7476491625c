/*
 * Confirm listener for ErrorDialogHelper that calls MoviePayActivity.openRouteForCode with the
 * captured presenter and an int fixed at creation. Each instance binds one presenter and one
 * index, so create(presenter, 2) yields a listener whose every confirm passes 2. create and
 * onConfirm consult PatchProxy.isSupport first and use PatchProxy.accessDispatch instead when it
 * reports true.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * PayIndexedAction.java
 * 确认操作监听器.
 *
 */
public final class PayIndexedAction implements ErrorDialogHelper.ConfirmListener {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 对象.
     */
    private final PayPresenter payController;
    /**
     * 序号.
     */
    private final int index;

    /**
     * 构造器.
     *
     * @param payController 对象
     * @param index         序号
     */
    public PayIndexedAction(PayPresenter payController, int index) {
        this.payController = payController;
        // The field is final, so the value passed on confirm cannot change after construction. Any
        // int, negative included, is accepted unchecked.
        this.index = index;
    }

    /**
     * 创建实例.
     *
     * @param payController 对象
     * @param index         序号
     */
    public static ErrorDialogHelper.ConfirmListener create(PayPresenter payController, int index) {
        // The index is boxed with new Integer for the argument array, and Integer.TYPE marks the
        // parameter as a primitive int.
        if (PatchProxy.isSupport(new Object[]{payController, new Integer(index)}, null, quickRedirect, true, "961243685be666dd130544db0b2d6f3e", 4611686018427387904L, new Class[]{PayPresenter.class, Integer.TYPE}, ErrorDialogHelper.ConfirmListener.class)) {
            return (ErrorDialogHelper.ConfirmListener) PatchProxy.accessDispatch(new Object[]{payController, new Integer(index)}, null, quickRedirect, true, "961243685be666dd130544db0b2d6f3e", new Class[]{PayPresenter.class, Integer.TYPE}, ErrorDialogHelper.ConfirmListener.class);
        }
        return new PayIndexedAction(payController, index);
    }

    /**
     * @see ErrorDialogHelper.ConfirmListener#onConfirm()
     */
    @Override
    public void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "85377862b0713c0b66262f925dee6cff", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "85377862b0713c0b66262f925dee6cff", new Class[0], Void.TYPE);
        } else {
            MoviePayActivity.openRouteForCode((MoviePayActivity) payController, index);
        }
    }
}
