/*
 * Stateless Rx error handler that sends every Throwable it receives to GiftCardPage.logError.
 * Because it holds no fields, one shared instance serves all callers.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ThrowableAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly at class load, and the private constructor stops other instances being made
     * in this class.
     */
    private static final ThrowableAction INSTANCE = new ThrowableAction();

    private ThrowableAction() {
    }

    public static Action1 getInstance() {
        // Returns the shared INSTANCE unless a patch dispatch provides another action.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c36718e8c4cf00c052f6afbb110d19bd", 4611686018427387904L, new Class[0], Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c36718e8c4cf00c052f6afbb110d19bd", new Class[0], Action1.class) : INSTANCE;
    }

    @Override
    public void call(Object th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "8aaadc62d56ad40d47de0084f3753d85", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "8aaadc62d56ad40d47de0084f3753d85", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Items that are not Throwable throw ClassCastException here. A null item is passed to
        // logError as null.
        GiftCardPage.logError((Throwable) th);
    }
}
