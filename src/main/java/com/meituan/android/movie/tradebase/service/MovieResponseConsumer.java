/*
 * Receives items from an RxJava stream, casts each to MovieResponseAdapter and forwards it to
 * MoviePayOrderService.ensureResponseSuccess. A single stateless instance is built once at class
 * load and returned by getInstance. Each method routes through PatchProxy, running a registered
 * patch in place of its own body.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieResponseConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private static MovieResponseConsumer INSTANCE = null;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "eb2c42fac2585bdbdcba01c4edeb1e92", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "eb2c42fac2585bdbdcba01c4edeb1e92", new Class[0], Void.TYPE);
        } else {
            // Runs once at class load; when the patch branch is taken instead, INSTANCE remains
            // null.
            INSTANCE = new MovieResponseConsumer();
        }
    }

    public static rx.functions.Action1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "323fb92e3f59229d5b198e768e92cf38", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "323fb92e3f59229d5b198e768e92cf38", new Class[0], rx.functions.Action1.class) : INSTANCE;
    }

    @Override
    public void call(Object param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, patchRedirect, false, "aee863474f1814537b18f5e21221064e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, patchRedirect, false, "aee863474f1814537b18f5e21221064e", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast lets null through but throws ClassCastException for any item that is not a
            // MovieResponseAdapter.
            MoviePayOrderService.ensureResponseSuccess((MovieResponseAdapter) param);
        }
    }
}
