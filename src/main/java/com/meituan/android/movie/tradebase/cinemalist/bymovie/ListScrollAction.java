/*
 * Implements a no-argument RxJava Action0 that asks ByMovieCinemaListPage.scrollToDateHeader to
 * act on one ListView for one page. Both are captured in final fields when create runs, so the
 * action keeps working on the list it was given even if the page later uses another one.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ListScrollAction implements rx.functions.Action0 {
    public static ChangeQuickRedirect redirectSlot;
    private final ListView listView;
    private final ByMovieCinemaListPage fragment;

    public ListScrollAction(final ByMovieCinemaListPage fragment, final ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    public static rx.functions.Action0 create(final ByMovieCinemaListPage fragment, final ListView listView) {
        // The two arguments are packed in the same order, page then list, in both the isSupport
        // check and accessDispatch, matching the Class array that describes them.
        if (PatchProxy.isSupport(new Object[]{fragment, listView}, null, redirectSlot, true, "3df4787db82c6a39ce37ee6537d5bd86", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, ListView.class}, rx.functions.Action0.class)) {
            return (rx.functions.Action0) PatchProxy.accessDispatch(new Object[]{fragment, listView}, null, redirectSlot, true, "3df4787db82c6a39ce37ee6537d5bd86", new Class[]{ByMovieCinemaListPage.class, ListView.class}, rx.functions.Action0.class);
        } else {
            return new ListScrollAction(fragment, listView);
        }
    }

    @Override
    public void call() {
        // Action0 has no input, so the check passes an empty argument array and an empty type
        // array, with Void.TYPE as the result type.
        if (PatchProxy.isSupport(new Object[0], this, redirectSlot, false, "158fb3cdad6947a5600c13eb4814bed3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectSlot, false, "158fb3cdad6947a5600c13eb4814bed3", new Class[0], Void.TYPE);
        } else {
            ByMovieCinemaListPage.scrollToDateHeader(fragment, listView);
        }
    }
}
