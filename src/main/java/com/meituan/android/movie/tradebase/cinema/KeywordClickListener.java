/*
 * Builds a click listener that remembers a CinemaListAdapter and a keyword string, and on click
 * passes both with the clicked view to the static CinemaListAdapter.onDateClick. The create
 * factory and onClick run the PatchProxy redirect check first and skip their normal body when a
 * replacement is registered.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeywordClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CinemaListAdapter controller;
    /**
     * Captured once at construction, so every click on this listener reports the same keyword.
     */
    private final String keyword;

    public KeywordClickListener(CinemaListAdapter adapter, String keyword) {
        this.controller = adapter;
        this.keyword = keyword;
    }

    public static View.OnClickListener create(CinemaListAdapter adapter, String keyword) {
        if (PatchProxy.isSupport(new Object[]{adapter, keyword}, null, changeQuickRedirect, true, "9aeb70033262e33d21f6494759a3e112", 4611686018427387904L, new Class[]{CinemaListAdapter.class, String.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapter, keyword}, null, changeQuickRedirect, true, "9aeb70033262e33d21f6494759a3e112", new Class[]{CinemaListAdapter.class, String.class}, View.OnClickListener.class);
        }
        return new KeywordClickListener(adapter, keyword);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "9bf3c91fc2b5a6613db6ed0beae06937", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "9bf3c91fc2b5a6613db6ed0beae06937", new Class[]{View.class}, Void.TYPE);
        } else {
            // The adapter is passed as an explicit first argument because onDateClick is static.
            CinemaListAdapter.onDateClick(this.controller, this.keyword, v);
        }
    }
}
