/*
 * Adapts a stored MovieCinemaCallboardInfoBlock and params map into a View.OnClickListener. Each
 * click is forwarded to the static MovieCinemaCallboardInfoBlock.toggleExpanded together with the
 * clicked view.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class CallboardInfoClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final Map params;
    private final MovieCinemaCallboardInfoBlock block;

    public CallboardInfoClickListener(MovieCinemaCallboardInfoBlock block, Map params) {
        this.block = block;
        this.params = params;
    }

    /**
     * Static factory that returns a new listener. If PatchProxy.isSupport reports a redirect
     * through patchRedirect, the listener returned by PatchProxy.accessDispatch is used instead.
     */
    public static View.OnClickListener create(MovieCinemaCallboardInfoBlock block, Map params) {
        return PatchProxy.isSupport(new Object[]{block, params}, null, patchRedirect, true, "3de628b0bad1bb72e231303db277065d", 4611686018427387904L, new Class[]{MovieCinemaCallboardInfoBlock.class, Map.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{block, params}, null, patchRedirect, true, "3de628b0bad1bb72e231303db277065d", new Class[]{MovieCinemaCallboardInfoBlock.class, Map.class}, View.OnClickListener.class) : new CallboardInfoClickListener(block, params);
    }

    @Override
    public void onClick(View v) {
        // Uses the same redirect check as the factory. The click reaches toggleExpanded only when
        // no redirect applies.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "837f72795216b8a19882ed63a1b219b3", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "837f72795216b8a19882ed63a1b219b3", new Class[]{View.class}, void.class);
        } else {
            MovieCinemaCallboardInfoBlock.toggleExpanded(block, params, v);
        }
    }

}
