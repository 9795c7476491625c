/*
 * Supplies one shared RxJava action that casts each emitted item to MovieMultiPayInfo and calls
 * MoviePayOrderService.checkMultiPayInfo. The static initializer builds the instance before
 * getInstance can be reached. Each method defers to a PatchProxy dispatch whenever a patch is
 * registered for it, skipping the local body.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless RxJava action that passes each emitted item to
 * MoviePayOrderService.checkMultiPayInfo. One shared instance is enough because it holds no
 * per-call state.
 */
public final class MultiPayConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned only in the static block below; it remains null if that block's patch branch runs.
     */
    private static MultiPayConsumer INSTANCE = null;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "26f7aed4ab1698c9ad64106751504fea", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "26f7aed4ab1698c9ad64106751504fea", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new MultiPayConsumer();
        }
    }

    public static rx.functions.Action1 getInstance() {
        // Returns the same object on every unpatched call, so all subscribers share it.
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "24c375d336442ae1146046b0e1377424", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "24c375d336442ae1146046b0e1377424", new Class[0], rx.functions.Action1.class) : INSTANCE;
    }

    @Override
    public void call(Object param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, patchRedirect, false, "fda63d26ee674a5d0d44f770b5c6b189", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, patchRedirect, false, "fda63d26ee674a5d0d44f770b5c6b189", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null item reaches checkMultiPayInfo as null, and an item of any other type throws
            // ClassCastException here.
            MoviePayOrderService.checkMultiPayInfo((MovieMultiPayInfo) param);
        }
    }
}
