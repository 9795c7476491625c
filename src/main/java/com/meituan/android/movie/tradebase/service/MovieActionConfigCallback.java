/*
 * Acts as a side-effect step in an Rx stream. Each emitted
 * MovieActionConfigService.MovieActionList is passed, together with the Context captured at
 * construction, to MovieActionConfigService.saveActionVersion. create builds a new instance on
 * every call, and call first offers the work to a PatchProxy patch through redirect.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieActionConfigCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Held for the whole lifetime of the object, so this Context stays reachable for as long as
     * the action is referenced.
     */
    private final Context context;

    public MovieActionConfigCallback(Context context) {
        this.context = context;
    }

    public static rx.functions.Action1 create(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, redirect, true, "9fbb64cbb10604fc377446198db491e3", 4611686018427387904L, new Class[]{Context.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{context}, null, redirect, true, "9fbb64cbb10604fc377446198db491e3", new Class[]{Context.class}, rx.functions.Action1.class) : new MovieActionConfigCallback(context);
    }

    @Override
    public void call(Object obj) {
        // Action1 produces no result, so a matching patch replaces the save entirely and nothing
        // is returned either way.
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "89067db5a9cc38ad43f5186c0c4e7308", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "89067db5a9cc38ad43f5186c0c4e7308", new Class[]{Object.class}, Void.TYPE);
        } else {
            MovieActionConfigService.saveActionVersion(this.context, (MovieActionConfigService.MovieActionList) obj);
        }
    }
}
