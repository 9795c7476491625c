/*
 * A two-button confirmation dialog whose back and continue clicks are exposed as throttled RxJava
 * streams, and each stream closes the dialog before the click reaches the subscriber. onCreate
 * must run before backClicks or continueClicks, because it inflates the layout and assigns the two
 * view fields that those methods read. Both dismiss helpers are static and check isShowing first,
 * so extra clicks on a dialog that is already closed have no effect.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class SeatCancelDialog extends AlertDialog {
    /**
     * backView is assigned in onCreate from R.id.back_tv and stays null until then. continueView
     * works the same way with R.id.continue_tv.
     */
    private View backView;
    private View continueView;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The single-argument form defaults the theme to R.style.movie_order_success_dialog.
     */
    public SeatCancelDialog(Context context) {
        this(context, R.style.movie_order_success_dialog);
        // No return follows this patch dispatch, so a patch here runs in addition to the delegated
        // constructor rather than replacing it.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "eb4e201873dc282d179c94974d09d9a4", 6917529027641081856L,
                new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "eb4e201873dc282d179c94974d09d9a4", new Class[]{Context.class},
                    Void.TYPE);
        }
    }

    public SeatCancelDialog(Context context, int theme) {
        super(context, theme);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(theme)}, this, changeQuickRedirect, false, "fa24ed6ca8e5863bfd072269e0a1c641", 6917529027641081856L,
                new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(theme)}, this, changeQuickRedirect, false, "fa24ed6ca8e5863bfd072269e0a1c641",
                    new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ce9d44cc0be0232cbcfb0acb80b2f9bc", 4611686018427387904L,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ce9d44cc0be0232cbcfb0acb80b2f9bc",
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The two view lookups below depend on this layout, so they must follow setContentView.
        setContentView(R.layout.movie_select_seat_cancel_dialog);
        backView = super.findViewById(R.id.back_tv);
        continueView = super.findViewById(R.id.continue_tv);
    }

    public rx.Observable<Void> backClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c92cf7946e4b806f923fa364bf22c135", 4611686018427387904L,
                new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c92cf7946e4b806f923fa364bf22c135",
                    new Class[0], rx.Observable.class);
        }
        // throttleFirst passes the first click and then drops others for 400 ms. For example, taps
        // at 0, 150 and 450 ms give two emissions, at 0 and 450. doOnNext dismisses the dialog
        // before the subscriber sees the click.
        return RxView.clicks(backView).throttleFirst(400L, TimeUnit.MILLISECONDS).doOnNext(BackClickAction.create(this));
    }

    public static void dismissFromBack(SeatCancelDialog dialog, Void ignore) {
        if (PatchProxy.isSupport(new Object[]{dialog, ignore}, null, changeQuickRedirect, true, "2c35e8e5ff8a1445f2067bfe82a393f2",
                4611686018427387904L, new Class[]{SeatCancelDialog.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, ignore}, null,
                    changeQuickRedirect, true, "2c35e8e5ff8a1445f2067bfe82a393f2", new Class[]{SeatCancelDialog.class, Void.class}, Void.TYPE);
            return;
        }
        // The isShowing guard turns a second dismissal into a no-op, for example when the dialog
        // was already closed by the other button. The Void argument is unused and exists only to
        // fit the Action1 adapter.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public rx.Observable<Void> continueClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "898a6d58ac142d6eca7369bee368959f", 4611686018427387904L, new Class[0],
                rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "898a6d58ac142d6eca7369bee368959f", new Class[0],
                    rx.Observable.class);
        }
        // This uses the same 400 ms throttle as backClicks. Here ContinueClickAction also
        // dismisses the dialog, so both buttons close it and only the subscriber decides what
        // continuing does.
        return RxView.clicks(continueView).throttleFirst(400L, TimeUnit.MILLISECONDS).doOnNext(ContinueClickAction.create(this));
    }

    public static void dismissFromContinue(SeatCancelDialog dialog, Void ignore) {
        if (PatchProxy.isSupport(new Object[]{dialog, ignore}, null, changeQuickRedirect, true, "69d9123a17bc1a81b67611320b6d6f37",
                4611686018427387904L, new Class[]{SeatCancelDialog.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, ignore}, null, changeQuickRedirect, true,
                    "69d9123a17bc1a81b67611320b6d6f37", new Class[]{SeatCancelDialog.class, Void.class}, Void.TYPE);
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
