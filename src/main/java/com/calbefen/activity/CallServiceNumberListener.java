/*
 * Handles a dialog button by starting a phone intent for the service number of an order captured
 * at construction. onClick first lets PatchProxy take over if it supports the call. Otherwise it
 * chooses between a direct call and the dialer, depending on whether the activity holds
 * CALL_PHONE, and starts the chosen intent from that activity. It then dismisses the dialog. This
 * listener is built with its constructor and exposes the captured activity and order as public
 * final fields.
 */
package com.calbefen.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calbefen.model.show.MYShowOrder;
import com.calbefen.util.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog button handler that calls the order's service number, or opens the dialer with it.
 */
public class CallServiceNumberListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final YPMyShowOrderDetailActivity this$0;
    /**
     * getTpServiceNo is called on this order at click time, not at construction.
     */
    public final MYShowOrder val$cap$0;

    public CallServiceNumberListener(YPMyShowOrderDetailActivity activity, MYShowOrder order) {
        this.this$0 = activity;
        this.val$cap$0 = order;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The which index is boxed for PatchProxy, but the local body ignores it, so every button
        // of the dialog behaves the same.
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "d81c85649a12829ba1b91cc5153656fe", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "d81c85649a12829ba1b91cc5153656fe", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            // A patch replaces the whole body, including the dismiss below.
            return;
        }
        // The CALL action needs the CALL_PHONE permission, so without it the number is only placed
        // in the dialer.
        if (ToastUtil.checkPermission(this.this$0, "android.permission.CALL_PHONE")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(268435456);
            // A null service number gives the text "tel:null".
            intent.setData(Uri.parse("tel:" + this.val$cap$0.getTpServiceNo()));
            this.this$0.startActivity(intent);
        } else {
            // Mirrors the CALL branch in flag and data. Only the action differs.
            Intent dialIntent = new Intent();
            dialIntent.setAction("android.intent.action.DIAL");
            dialIntent.setFlags(268435456);
            dialIntent.setData(Uri.parse("tel:" + this.val$cap$0.getTpServiceNo()));
            this.this$0.startActivity(dialIntent);
        }
        // Runs on both branches, so the dialog always closes once the call or dialer activity has
        // been started.
        dialogInterface.dismiss();
    }
}
