/*
 * Click listener that captures an activity, a DatePicker and an AlertDialog together, then on a
 * click calls the activity's _lambda$showDateDialog$194 with the picker, the dialog and the
 * clicked view. All three values are fixed when lambdaFactory$ builds the listener, and each
 * method lets a Robust patch take over first.
 */
package com.calrevex.activity.usercenter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoActivity$$Lambda$14 implements View.OnClickListener {
    /**
     * Static Robust hook for this class; a patch here replaces the factories and onClick for every
     * instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose method handles the click.
     */
    private final UserInfoActivity arg$1;
    /**
     * Picker passed as the first argument of the activity method.
     */
    private final DatePicker arg$2;
    /**
     * Dialog passed as the second argument.
     */
    private final AlertDialog arg$3;

    public UserInfoActivity$$Lambda$14(UserInfoActivity userInfoActivity, DatePicker datePicker, AlertDialog alertDialog) {
        this.arg$1 = userInfoActivity;
        this.arg$2 = datePicker;
        this.arg$3 = alertDialog;
    }

    private static View.OnClickListener get$Lambda(UserInfoActivity userInfoActivity, DatePicker datePicker, AlertDialog alertDialog) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity, datePicker, alertDialog}, null, changeQuickRedirect, true, "cd4c8ad95c3fb11a890d2a9da4c87f3f", 4611686018427387904L, new Class[]{UserInfoActivity.class, DatePicker.class, AlertDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity, datePicker, alertDialog}, null, changeQuickRedirect, true, "cd4c8ad95c3fb11a890d2a9da4c87f3f", new Class[]{UserInfoActivity.class, DatePicker.class, AlertDialog.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$14(userInfoActivity, datePicker, alertDialog);
    }

    /**
     * The parameter order matches the constructor and the patch argument arrays: activity, picker,
     * then dialog. Swapping the picker and the dialog would no longer match the declared Class
     * array.
     */
    public static View.OnClickListener lambdaFactory$(UserInfoActivity userInfoActivity, DatePicker datePicker, AlertDialog alertDialog) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity, datePicker, alertDialog}, null, changeQuickRedirect, true, "b8b5320012b347b9a3e803ef15ff4bbb", 4611686018427387904L, new Class[]{UserInfoActivity.class, DatePicker.class, AlertDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity, datePicker, alertDialog}, null, changeQuickRedirect, true, "b8b5320012b347b9a3e803ef15ff4bbb", new Class[]{UserInfoActivity.class, DatePicker.class, AlertDialog.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$14(userInfoActivity, datePicker, alertDialog);
    }

    /**
     * A patched click returns before the activity call, so the picker and dialog are not forwarded
     * for that click.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9d11e6166c43dc5b48925e5e267d3caf", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9d11e6166c43dc5b48925e5e267d3caf", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.arg$1._lambda$showDateDialog$194(this.arg$2, this.arg$3, view);
    }
}
