package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Holds no presenter, so one shared instance serves every caller and forwards to the static
 * MoviePayActivity.collectDealParams.
 */
public final class SingletonIntentCallback implements Action1 {

    public static ChangeQuickRedirect quickRedirect;

    public SingletonIntentCallback() {
    }

    // stays null when the patch dispatch handles the static initializer
    private static SingletonIntentCallback INSTANCE;

    static {
        // This check runs once, at class initialization, so only a patch present by then can
        // change what INSTANCE holds.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "b3436b0e173e165ce2433ad2baef1eb0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "b3436b0e173e165ce2433ad2baef1eb0", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new SingletonIntentCallback();
        }
    }

    public static Action1 getInstance() {
        // Without an active patch this returns the shared INSTANCE, which is null if the static
        // initializer was dispatched to a patch.
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "9cfbc2a930d89d9a30fc9b11fead19b1", 4611686018427387904L, new Class[0], Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "9cfbc2a930d89d9a30fc9b11fead19b1", new Class[0], Action1.class) : INSTANCE;
    }

    @Override
    public void call(Object o) {

        if(PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "4b4a586c15ec3142e6137a0a3385faee", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "4b4a586c15ec3142e6137a0a3385faee", new Class[]{Object.class}, Void.TYPE);
        }else {
            // The item must be a PayInfo; other types throw ClassCastException here.
            MoviePayActivity.collectDealParams((PayInfo) o);
        }
    }
}
