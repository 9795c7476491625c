/*
 * Adapts an EndorseDescDialog into the Rx map step used by agreeClicks, turning each Void click
 * event into that dialog's current seat order through the static getSeatOrder. The factory and
 * call each first defer to a Robust patch when PatchProxy reports one.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EndorseSeatOrderFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog whose seatOrder field is read on every call, rather than a snapshot taken at
     * construction.
     */
    private final EndorseDescDialog dialog;

    public EndorseSeatOrderFunc(EndorseDescDialog endorseDescDialog) {
        this.dialog = endorseDescDialog;
    }

    public static rx.functions.Func1 newSeatOrderFunc(EndorseDescDialog endorseDescDialog) {
        if (PatchProxy.isSupport(new Object[]{endorseDescDialog}, null, changeQuickRedirect, true, "4733ee4d9160689a4fa2894019ff0b8c", 4611686018427387904L, new Class[]{EndorseDescDialog.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{endorseDescDialog}, null, changeQuickRedirect, true, "4733ee4d9160689a4fa2894019ff0b8c", new Class[]{EndorseDescDialog.class}, rx.functions.Func1.class);
        }
        return new EndorseSeatOrderFunc(endorseDescDialog);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "25ac47c3323567b9a771dcd910bc5d6c", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "25ac47c3323567b9a771dcd910bc5d6c", new Class[]{Object.class}, Object.class);
        }
        // Null passes the Void cast, but any non-null element would throw ClassCastException. This
        // function therefore fits only Void streams such as agreeClicks.
        return EndorseDescDialog.getSeatOrder(this.dialog, (Void) obj);
    }
}
