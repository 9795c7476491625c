/*
 * Packages the network check as a reusable transformer: it stores the context and error action
 * and, when applied to an observable, hands both to ApiTransformers.applyNetworkCheck to add the
 * filtering step.
 */
package com.drarevel.account.net.common;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkCheckTransformer implements rx.Observable.Transformer {

    public static ChangeQuickRedirect redirect;
    private final Context context;
    /**
     * Receives a NoNetworkException for every item dropped while offline, and must be non-null if
     * any item can be emitted without a connection.
     */
    private final rx.functions.Action1 errorAction;

    public NetworkCheckTransformer(Context context, rx.functions.Action1 errorAction) {
        this.context = context;
        this.errorAction = errorAction;
    }

    /**
     * Builds a new transformer on each call; one instance can be applied to several streams, each
     * getting its own filter.
     */
    public static rx.Observable.Transformer create(Context context, rx.functions.Action1 throwableB) {
        return PatchProxy.isSupport(new Object[]{context, throwableB}, null, redirect, true, "b272acc0430d2bb17dfe89ad7ec57013", 4611686018427387904L, new Class[]{Context.class, rx.functions.Action1.class}, rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[]{context, throwableB}, null, redirect, true, "b272acc0430d2bb17dfe89ad7ec57013", new Class[]{Context.class, rx.functions.Action1.class}, rx.Observable.Transformer.class) : new NetworkCheckTransformer(context, throwableB);
    }

    /**
     * Applying the transformer does no network test; each item the filtered stream emits later is
     * checked when it arrives.
     */
    @Override
    public Object call(Object o) {
        // The argument must be an rx.Observable, otherwise the cast throws before any filtering happens.
        return PatchProxy.isSupport(new Object[]{o}, this, redirect, false, "d96589b52f86350c11f72374eb5d435b", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, "d96589b52f86350c11f72374eb5d435b", new Class[]{Object.class}, Object.class) : ApiTransformers.applyNetworkCheck(context, errorAction, (rx.Observable) o);
    }
}
