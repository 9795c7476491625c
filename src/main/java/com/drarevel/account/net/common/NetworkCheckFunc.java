/*
 * Serves as the filter predicate behind the network check, keeping a context and an error action
 * and asking ApiTransformers.checkNetwork about each item, whose Boolean answer decides whether
 * the item passes.
 */
package com.drarevel.account.net.common;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkCheckFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect redirect;
    /**
     * Strong reference kept for the predicate's lifetime; it is used on each item to read
     * connectivity and the offline message.
     */
    private final Context context;
    private final rx.functions.Action1 errorAction;

    public NetworkCheckFunc(Context context, rx.functions.Action1 errorAction) {
        this.context = context;
        this.errorAction = errorAction;
    }

    /**
     * Creates a new predicate per call; bindNetworkCheck calls it once for each stream it filters.
     */
    public static rx.functions.Func1 create(Context context, rx.functions.Action1 throwableB) {
        return PatchProxy.isSupport(new Object[]{context, throwableB}, null, redirect, true, "9b99172975a3a0c3a86e999dcc143de4", 4611686018427387904L, new Class[]{Context.class, rx.functions.Action1.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{context, throwableB}, null, redirect, true, "9b99172975a3a0c3a86e999dcc143de4", new Class[]{Context.class, rx.functions.Action1.class}, rx.functions.Func1.class) : new NetworkCheckFunc(context, throwableB);
    }

    /**
     * Returns a Boolean as filter expects; the item is only passed along and does not affect the
     * answer.
     */
    @Override
    public Object call(Object o) {
        return PatchProxy.isSupport(new Object[]{o}, this, redirect, false, "28b970fb5f18199e05880f982e7907b3", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, "28b970fb5f18199e05880f982e7907b3", new Class[]{Object.class}, Object.class) : ApiTransformers.checkNetwork(context, errorAction, o);
    }
}
