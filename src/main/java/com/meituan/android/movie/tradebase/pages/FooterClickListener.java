/*
 * Click listener for the paging footer. It holds one PageListController and, on each click, passes
 * that controller and the clicked view to the static PageListController.onFooterClick, which shows
 * the loading text, disables the footer and asks the pager for the next page.
 */
package com.meituan.android.movie.tradebase.pages;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FooterClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect redirect;

    private final PageListController controller;

    public FooterClickListener(PageListController controller) {
        this.controller = controller;
    }

    public static View.OnClickListener create(PageListController controller) {
        // When PatchProxy finds a patch registered on redirect for this factory, the patch builds
        // the listener. Otherwise a plain instance wrapping the given controller is returned.
        if (PatchProxy.isSupport(new Object[]{controller}, null, redirect, true, "59a3a36840e4d9a17e66089eab140d50", 4611686018427387904L, new Class[]{PageListController.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{controller}, null, redirect, true, "59a3a36840e4d9a17e66089eab140d50", new Class[]{PageListController.class}, View.OnClickListener.class);
        } else {
            return new FooterClickListener(controller);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "bb6084805a9af2e950295b969e8c33f3", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "bb6084805a9af2e950295b969e8c33f3", new Class[]{View.class}, Void.TYPE);
        } else {
            // The footer only gets here while it is visible and enabled, which updateFooter allows
            // just for the retryable error case.
            PageListController.onFooterClick(controller, v);
        }
    }
}
