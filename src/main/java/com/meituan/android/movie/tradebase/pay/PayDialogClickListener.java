/*
 * Shared, stateless listener for dialog buttons whose clicks go to MoviePayActivity.dismissDialog,
 * with the dialog and the index of the pressed button. A single instance is created in the static
 * block and returned by getInstance, so callers reuse one object rather than allocating one per
 * dialog. The static block, getInstance and onClick each ask PatchProxy.isSupport first and, when
 * it reports true, defer to PatchProxy.accessDispatch.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * PayDialogClickListener.java
 * 对话框按钮单击监听器, 交给 PayPresenter 处理.
 *
 */
public final class PayDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 静态实例, 静态初始化被补丁接管时不创建.
     */
    private static PayDialogClickListener INSTANCE;

    static {
        // Taking the redirect branch here skips the assignment below, leaving INSTANCE null for
        // any later getInstance call that is not itself redirected.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "d248d07d7a9418d344e351b0ad7a378e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "d248d07d7a9418d344e351b0ad7a378e", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new PayDialogClickListener();
        }
    }

    /**
     * 取得静态实例.
     *
     * @return OnClickListener
     */
    public static DialogInterface.OnClickListener getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "5a5bac2879acadf8df0d6094549595df", 4611686018427387904L, new Class[0], DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "5a5bac2879acadf8df0d6094549595df", new Class[0], DialogInterface.OnClickListener.class);
        }
        return INSTANCE;
    }

    /**
     * @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, quickRedirect, false, "e9a4896bad865779256d365de920b63d", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, quickRedirect, false, "e9a4896bad865779256d365de920b63d", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Static helper call: nothing from this instance is passed, only the callback's two
            // arguments.
            MoviePayActivity.dismissDialog(dialog, which);
        }
    }
}
