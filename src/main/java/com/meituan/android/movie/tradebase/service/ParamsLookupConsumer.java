/*
 * Builds an RxJava action bound to one Map; for each emitted String it calls
 * MoviePayOrderService.putFingerprint with that map and the string. Unlike the singleton
 * consumers, each call to of creates a fresh instance. PatchProxy can replace either the factory
 * or the call with a patched body.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * RxJava action that captures one Map and, for each emitted String, calls
 * MoviePayOrderService.putFingerprint with that map.
 */
public final class ParamsLookupConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stores the caller's map reference without copying, so changes made through it are shared
     * with the caller.
     */
    private final Map params;

    public ParamsLookupConsumer(Map params) {
        this.params = params;
    }

    public static rx.functions.Action1 of(Map params) {
        return PatchProxy.isSupport(new Object[]{params}, null, patchRedirect, true, "bc1e05e77b973a9e9c0dc968ee91508a", 4611686018427387904L, new Class[]{Map.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{params}, null, patchRedirect, true, "bc1e05e77b973a9e9c0dc968ee91508a", new Class[]{Map.class}, rx.functions.Action1.class) : new ParamsLookupConsumer(params);
    }

    @Override
    public void call(Object s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "cea1f0bffc7e86d2de514f35edede065", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "cea1f0bffc7e86d2de514f35edede065", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Items must be String or null; any other type throws ClassCastException.
            MoviePayOrderService.putFingerprint(this.params, (String) s);
        }
    }
}
