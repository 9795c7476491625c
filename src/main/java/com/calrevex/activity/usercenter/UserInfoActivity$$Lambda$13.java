/*
 * Click listener that holds one AlertDialog and no activity: a click passes that dialog and the
 * clicked view to the static UserInfoActivity._lambda$showDateDialog$192. The dialog is captured
 * when lambdaFactory$ creates the listener, and each method lets a Robust patch run first through
 * PatchProxy.
 */
package com.calrevex.activity.usercenter;

import android.app.AlertDialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoActivity$$Lambda$13 implements View.OnClickListener {
    /**
     * Static Robust hook shared by all instances of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dialog passed on every click; set in the constructor, so one listener always acts on the
     * same dialog.
     */
    private final AlertDialog arg$1;

    public UserInfoActivity$$Lambda$13(AlertDialog alertDialog) {
        this.arg$1 = alertDialog;
    }

    private static View.OnClickListener get$Lambda(AlertDialog alertDialog) {
        if (PatchProxy.isSupport(new Object[]{alertDialog}, null, changeQuickRedirect, true, "21b37c029189ace880c619ab6e93e86e", 4611686018427387904L, new Class[]{AlertDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{alertDialog}, null, changeQuickRedirect, true, "21b37c029189ace880c619ab6e93e86e", new Class[]{AlertDialog.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$13(alertDialog);
    }

    /**
     * Builds a new listener for the given dialog on each call; a patch may return a different
     * OnClickListener.
     */
    public static View.OnClickListener lambdaFactory$(AlertDialog alertDialog) {
        if (PatchProxy.isSupport(new Object[]{alertDialog}, null, changeQuickRedirect, true, "99fd502e9877b297e3dc87d2ec931d0c", 4611686018427387904L, new Class[]{AlertDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{alertDialog}, null, changeQuickRedirect, true, "99fd502e9877b297e3dc87d2ec931d0c", new Class[]{AlertDialog.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$13(alertDialog);
    }

    /**
     * The target is static, so the dialog is the first argument and the view the second; a patched
     * click skips that call.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "329bd2693b1f1aeb08b3184f788c959a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "329bd2693b1f1aeb08b3184f788c959a", new Class[]{View.class}, Void.TYPE);
            return;
        }
        UserInfoActivity._lambda$showDateDialog$192(this.arg$1, view);
    }
}
