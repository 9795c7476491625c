/*
 * Rx Action1 that PageListController.subscribe() attaches to the pager's results. Each emitted
 * LoadResult goes to the controller's updateFooter. That method hides the paging footer, shows it
 * disabled with the blocking-error text, or shows it enabled with retry text.
 */
package com.meituan.android.movie.tradebase.pages;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageStateAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect redirect;

    private final PageListController controller;

    public PageStateAction(PageListController controller) {
        this.controller = controller;
    }

    public static rx.functions.Action1 create(PageListController controller) {
        if (PatchProxy.isSupport(new Object[]{controller}, null, redirect, true, "658361be0d68c4a0dcd9ea96ef3bf000", 4611686018427387904L, new Class[]{PageListController.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{controller}, null, redirect, true, "658361be0d68c4a0dcd9ea96ef3bf000", new Class[]{PageListController.class}, rx.functions.Action1.class);
        } else {
            return new PageStateAction(controller);
        }
    }

    @Override
    public void call(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, redirect, false, "3075a500f235de86ba783e0eba3b67b4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, redirect, false, "3075a500f235de86ba783e0eba3b67b4", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast assumes the results stream emits only LoadResult objects.
            controller.updateFooter((LoadResult) result);
        }
    }
}
