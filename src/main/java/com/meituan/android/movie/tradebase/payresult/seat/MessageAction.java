package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Forwards each emitted String to the view's showDealsStatus. The field holds the view, not a message
 * target.
 */
public final class MessageAction implements Action1 {
    public static ChangeQuickRedirect redirect;
    private final SeatPayResultView target;

    public MessageAction(SeatPayResultView view) {
        this.target = view;
    }
    public static Action1 create(SeatPayResultView view) {
        // A Robust patch, if present, supplies the returned Action1 instead.
        if (PatchProxy.isSupport(new Object[]{view}, null, redirect, true, "eff1c966b007c5550b54abe4329c5a3f", 4611686018427387904L, new Class[]{SeatPayResultView.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{view}, null, redirect, true, "eff1c966b007c5550b54abe4329c5a3f", new Class[]{SeatPayResultView.class}, Action1.class);
        }
        return new MessageAction(view);
    }

    @Override // rx.functions.Action1
    public void call(Object message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, redirect, false, "8d9b4067a7ac79ebe439573ba95a93cd", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, redirect, false, "8d9b4067a7ac79ebe439573ba95a93cd", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Any non-String item throws ClassCastException. A null item reaches showDealsStatus as
            // null.
            this.target.showDealsStatus((String) message);
        }
    }
}
