/*
 * Casts each item an RxJava stream emits to MovieResponseAdapter and passes it to
 * MoviePayOrderService.ensureAdapterSuccess, keeping no per-item state. One shared instance is
 * created in the static initializer and handed out by getInstance. Each entry point first asks
 * PatchProxy whether a registered patch handles it and, if so, dispatches there instead of running
 * the local body.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieResponseAdapterConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private static MovieResponseAdapterConsumer INSTANCE = null;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "d1ff096c650558edd154f961240cf5c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "d1ff096c650558edd154f961240cf5c5", new Class[0], Void.TYPE);
        } else {
            // If the patch branch above runs instead, INSTANCE stays null, and an unpatched
            // getInstance then returns null.
            INSTANCE = new MovieResponseAdapterConsumer();
        }
    }

    public static rx.functions.Action1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "13182dca27b4fa80679c915a8f529d8c", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "13182dca27b4fa80679c915a8f529d8c", new Class[0], rx.functions.Action1.class) : INSTANCE;
    }

    @Override
    public void call(Object material) {
        if (PatchProxy.isSupport(new Object[]{material}, this, patchRedirect, false, "1fd245825bc7d8083e0b4bac43a3dcc2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{material}, this, patchRedirect, false, "1fd245825bc7d8083e0b4bac43a3dcc2", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null item passes the cast unchanged, while any other non-MovieResponseAdapter type
            // throws ClassCastException before the service method runs.
            MoviePayOrderService.ensureAdapterSuccess((MovieResponseAdapter) material);
        }
    }
}
