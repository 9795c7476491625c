/*
 * Provides one shared action that casts each emitted item to MovieSinglePayInfo and runs
 * MoviePayOrderService.checkSinglePayInfo on it. The instance is created during class
 * initialization and returned by getInstance. PatchProxy can take over initialization, lookup or
 * the call itself when a patch is registered.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.pay.model.MovieSinglePayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless RxJava action that forwards each emitted item to
 * MoviePayOrderService.checkSinglePayInfo. It keeps no fields, so one instance serves every
 * subscription.
 */
public final class SinglePayConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Written only by the static block; if the patch branch there runs, it keeps its null value.
     */
    private static SinglePayConsumer INSTANCE = null;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "0aac4ba7c0b762fd8c1b45939c3c85b8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "0aac4ba7c0b762fd8c1b45939c3c85b8", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new SinglePayConsumer();
        }
    }

    public static rx.functions.Action1 getInstance() {
        // Unpatched calls return that one stored instance rather than a new one.
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "8977c8ece59c14cee8611f960f81c3b0", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "8977c8ece59c14cee8611f960f81c3b0", new Class[0], rx.functions.Action1.class) : INSTANCE;
    }

    @Override
    public void call(Object param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, patchRedirect, false, "65ae911a36a64449fbe6514f9de457c8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, patchRedirect, false, "65ae911a36a64449fbe6514f9de457c8", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Null is forwarded as null, and any item that is not a MovieSinglePayInfo throws
            // ClassCastException here.
            MoviePayOrderService.checkSinglePayInfo((MovieSinglePayInfo) param);
        }
    }
}
