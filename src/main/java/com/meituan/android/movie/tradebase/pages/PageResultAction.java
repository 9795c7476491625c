/*
 * Rx Action1 that holds a Paginator and a PageList. Each value it receives is cast to Page and
 * passed, together with both, to the static Paginator.onPageLoaded.
 */
package com.meituan.android.movie.tradebase.pages;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageResultAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect redirect;

    private final Paginator presenter;
    /**
     * Fixed at creation, so every page this action delivers is reported against the same PageList
     * instance.
     */
    private final PageList stateHolder;

    public PageResultAction(Paginator presenter, PageList stateHolder) {
        this.presenter = presenter;
        this.stateHolder = stateHolder;
    }

    public static rx.functions.Action1 create(Paginator presenter, PageList stateHolder) {
        // PatchProxy gets both arguments and their classes, so a patch must match the
        // two-parameter signature to take over creation.
        if (PatchProxy.isSupport(new Object[]{presenter, stateHolder}, null, redirect, true, "c386c9ecb897d4b63150627e8eacb291", 4611686018427387904L, new Class[]{Paginator.class, PageList.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter, stateHolder}, null, redirect, true, "c386c9ecb897d4b63150627e8eacb291", new Class[]{Paginator.class, PageList.class}, rx.functions.Action1.class);
        } else {
            return new PageResultAction(presenter, stateHolder);
        }
    }

    @Override
    public void call(Object page) {
        if (PatchProxy.isSupport(new Object[]{page}, this, redirect, false, "ddacf0e22d4a769ba304f10a5a9cc9c7", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page}, this, redirect, false, "ddacf0e22d4a769ba304f10a5a9cc9c7", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast means the stream feeding this action must emit Page objects; any other type
            // throws ClassCastException here.
            Paginator.onPageLoaded(presenter, stateHolder, (Page) page);
        }
    }
}
