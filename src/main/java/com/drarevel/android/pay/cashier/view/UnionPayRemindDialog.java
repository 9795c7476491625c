/*
 * Shows a reminder message before a UnionPay card payment and reports whether the user confirms.
 * The constructor stores the message and the onConfirm callback. onCreate sets the layout, writes
 * the message, and subscribes to the pay button's clicks through ViewClicks, keeping the
 * subscription in subscriptions. A click runs dismissAndConfirm, and detaching the window
 * unsubscribes, which also removes the button's click listener.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.drarevel.android.pay.cashier.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.internal.util.SubscriptionList;

/**
 * 银联卡支付验证提示dialog
 */
public class UnionPayRemindDialog extends android.support.v7.app.AlertDialog {
    public static ChangeQuickRedirect quickRedirect;
    public String message;
    public rx.functions.Action1 onConfirm;
    /**
     * Holds the click subscription created in onCreate so that onDetachedFromWindow can release
     * it.
     */
    public SubscriptionList subscriptions;

    public UnionPayRemindDialog(Context context, String message, rx.functions.Action1 onConfirm) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, message, onConfirm}, this, quickRedirect, false, "5738617bc4170ac8a40113ae8ea8f5e8", 6917529027641081856L, new Class[]{Context.class, String.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, onConfirm}, this, quickRedirect, false, "5738617bc4170ac8a40113ae8ea8f5e8", new Class[]{Context.class, String.class, rx.functions.Action1.class}, Void.TYPE);
            return;
        }
        subscriptions = new SubscriptionList();
        this.message = message;
        this.onConfirm = onConfirm;
        // Touching outside cancels the dialog without calling onConfirm.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "9ffa285da29f76ae1fe783b7d796c6fc", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "9ffa285da29f76ae1fe783b7d796c6fc", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier_dialog_unionpay_remind);
        // Errors go to Actions.empty(), so a failing stream ends silently instead of being thrown
        // as an unhandled error.
        subscriptions.add(ViewClicks.clicks(findViewById(R.id.pay)).subscribe(UnionPayRemindClickAction.create(this), rx.functions.Actions.empty()));
        TextView message_ = (TextView)findViewById(R.id.message);
        message_.setText(message);
    }

    public static void dismissAndConfirm(final UnionPayRemindDialog dialog, Void v) {
        if (PatchProxy.isSupport(new Object[]{dialog, v}, null, quickRedirect, true, "575a18873a31d05095dd58eb9fe3d3f4", 4611686018427387904L, new Class[]{UnionPayRemindDialog.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, v}, null, quickRedirect, true, "575a18873a31d05095dd58eb9fe3d3f4", new Class[]{UnionPayRemindDialog.class, Void.class}, Void.TYPE);
            return;
        }
        // Dismisses first, so the dialog is gone before the callback runs. onConfirm receives the
        // click item, which is always null.
        dialog.dismiss();
        dialog.onConfirm.call(v);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "478f962925ef0daf6d7090a72fb02db0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "478f962925ef0daf6d7090a72fb02db0", new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        // Unsubscribing runs the teardown in ViewClicks, which clears the pay button's
        // OnClickListener.
        subscriptions.unsubscribe();
    }
}
