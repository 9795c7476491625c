/*
 * Rx Action1 that holds one PageListController and, for each value it is called with, runs
 * PageListController.onLoadNext, which calls refresh() on that controller's pager.
 * PageListController.bindViews subscribes it to the pull-to-refresh view's refresh events, so each
 * such event ends in a pager refresh() call.
 */
package com.meituan.android.movie.tradebase.pages;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadFinishAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect redirect;

    private final PageListController controller;

    public LoadFinishAction(PageListController controller) {
        this.controller = controller;
    }

    public static rx.functions.Action1 create(PageListController controller) {
        if (PatchProxy.isSupport(new Object[]{controller}, null, redirect, true, "2bd2cdb222252f9afc1a864b41b29b4c", 4611686018427387904L, new Class[]{PageListController.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{controller}, null, redirect, true, "2bd2cdb222252f9afc1a864b41b29b4c", new Class[]{PageListController.class}, rx.functions.Action1.class);
        } else {
            return new LoadFinishAction(controller);
        }
    }

    @Override
    public void call(Object token) {
        if (PatchProxy.isSupport(new Object[]{token}, this, redirect, false, "0606983a5f10ffb0c2a4ed3edcc03bdb", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{token}, this, redirect, false, "0606983a5f10ffb0c2a4ed3edcc03bdb", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The emitted token is passed along, but onLoadNext does not read it; only the arrival
            // of an event matters.
            PageListController.onLoadNext(controller, token);
        }
    }
}
