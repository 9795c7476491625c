/*
 * Rx Action1 that carries a Paginator and a refresh flag, both fixed at creation. It forwards each
 * throwable it receives, together with that flag, to the static Paginator.onPageError.
 */
package com.meituan.android.movie.tradebase.pages;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageErrorAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect redirect;

    private final Paginator presenter;
    /**
     * Fixed per instance, so a subscription that needs the other value of the flag needs its own
     * action.
     */
    private final boolean refresh;

    public PageErrorAction(Paginator presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    public static rx.functions.Action1 create(Paginator presenter, boolean refresh) {
        // The boolean travels as a Byte of 1 or 0 in the PatchProxy argument array, while the
        // declared parameter type stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{presenter, new Byte(refresh ? (byte) 1 : (byte) 0)}, null, redirect, true, "504f7cf33052ae9fb7757080649c9cd0", 4611686018427387904L, new Class[]{Paginator.class, Boolean.TYPE}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter, new Byte(refresh ? (byte) 1 : (byte) 0)}, null, redirect, true, "504f7cf33052ae9fb7757080649c9cd0", new Class[]{Paginator.class, Boolean.TYPE}, rx.functions.Action1.class);
        } else {
            return new PageErrorAction(presenter, refresh);
        }
    }

    @Override
    public void call(Object throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, redirect, false, "43ca0d1fa055c6f4e3f1b55c74d1ed8b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, redirect, false, "43ca0d1fa055c6f4e3f1b55c74d1ed8b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The value is cast to Throwable, so only throwables may be delivered to this action.
            Paginator.onPageError(presenter, refresh, (Throwable) throwable);
        }
    }
}
