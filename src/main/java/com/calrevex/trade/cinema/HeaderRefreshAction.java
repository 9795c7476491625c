/*
 * Connects pull-to-refresh events to the cinema list's header rebuild.
 * CinemaListFragment.onViewCreated creates one instance with the fragment and its banner container
 * and subscribes it to the refresh events. Each call forwards the event to
 * CinemaListFragment.refreshHeaderOf, which clears the container and adds a fresh banner. Both
 * methods defer to a Robust patch when PatchProxy reports one.
 */
package com.calrevex.trade.cinema;

import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class HeaderRefreshAction implements Action1 {
    public static ChangeQuickRedirect redirect;
    /**
     * A strong reference that keeps the fragment reachable as long as the refresh subscription
     * holds this action.
     */
    private final CinemaListFragment fragment;
    private final LinearLayout headerLayout;

    public HeaderRefreshAction(CinemaListFragment cinemaListFragment, LinearLayout linearLayout) {
        this.fragment = cinemaListFragment;
        this.headerLayout = linearLayout;
    }

    public static Action1 create(CinemaListFragment cinemaListFragment, LinearLayout linearLayout) {
        if (PatchProxy.isSupport(new Object[]{cinemaListFragment, linearLayout}, null, redirect, true, "eecc5f68fb5066bcb9706687200ac8e9", 4611686018427387904L, new Class[]{CinemaListFragment.class, LinearLayout.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{cinemaListFragment, linearLayout}, null, redirect, true, "eecc5f68fb5066bcb9706687200ac8e9", new Class[]{CinemaListFragment.class, LinearLayout.class}, Action1.class);
        }
        return new HeaderRefreshAction(cinemaListFragment, linearLayout);
    }

    @Override
    public void call(Object event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, redirect, false, "3759d54dbaead0df7a11e18dd26301b8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, redirect, false, "3759d54dbaead0df7a11e18dd26301b8", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast succeeds only for null, the one value a Void can hold, so the refresh stream
        // must emit nulls; any other object throws ClassCastException.
        CinemaListFragment.refreshHeaderOf(this.fragment, this.headerLayout, (Void) event);
    }
}
