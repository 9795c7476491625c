/*
 * One shared dialog button listener with no state of its own: each click passes the dialog and
 * button index straight to MoviePayActivity.cancelDialog. The static initializer builds the
 * instance and getInstance hands it out. The initializer and both methods consult
 * PatchProxy.isSupport first and use PatchProxy.accessDispatch instead when it reports true.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * PayDefaultClickListener.java
 * 对话框的按钮单击监听器.
 *
 */
public final class PayDefaultClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 对象, 静态初始化被补丁接管时不创建.
     */
    private static PayDefaultClickListener INSTANCE;

    static {
        // When this check takes the redirect branch, INSTANCE is left null. getInstance then
        // returns null unless its own check is redirected as well.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "3b340d3bc4750043227a93af93b7faff", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "3b340d3bc4750043227a93af93b7faff", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new PayDefaultClickListener();
        }
    }

    /**
     * 取得对象.
     *
     * @return OnClickListener
     */
    public static DialogInterface.OnClickListener getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "aa132b7404e97e3868b1887705a8f33e", 4611686018427387904L, new Class[0], DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "aa132b7404e97e3868b1887705a8f33e", new Class[0], DialogInterface.OnClickListener.class);
        }
        return INSTANCE;
    }

    /**
     * @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, quickRedirect, false, "6da2fa2f48f421a5a52c365f64c996e8", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, quickRedirect, false, "6da2fa2f48f421a5a52c365f64c996e8", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // No presenter is involved, so the same instance can serve any dialog; dialog and
            // which pass through unchanged.
            MoviePayActivity.cancelDialog(dialog, which);
        }
    }
}
