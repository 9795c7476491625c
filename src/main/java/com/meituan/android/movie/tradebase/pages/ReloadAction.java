/*
 * Rx Action0 that holds a Paginator and, each time it is invoked, calls the static
 * Paginator.onLoadStart with it. It takes no argument, so it fits callbacks that signal an event
 * without a value.
 */
package com.meituan.android.movie.tradebase.pages;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReloadAction implements rx.functions.Action0 {

    public static ChangeQuickRedirect redirect;

    /**
     * Captured at creation; every invocation acts on this same Paginator.
     */
    private final Paginator presenter;

    public ReloadAction(Paginator presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action0 create(Paginator presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "322e6434def2136b83e1503e614b6ae7", 4611686018427387904L, new Class[]{Paginator.class}, rx.functions.Action0.class)) {
            return (rx.functions.Action0) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "322e6434def2136b83e1503e614b6ae7", new Class[]{Paginator.class}, rx.functions.Action0.class);
        } else {
            return new ReloadAction(presenter);
        }
    }

    @Override
    public void call() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "0bfb3b031b2b1fd57519911e0ce9280d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "0bfb3b031b2b1fd57519911e0ce9280d", new Class[0], Void.TYPE);
        } else {
            // The whole work of each invocation is this one call; go by it rather than by the
            // class name when wiring the action.
            Paginator.onLoadStart(presenter);
        }
    }
}
