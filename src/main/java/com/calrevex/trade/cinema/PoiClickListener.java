/*
 * Adapts MoviePoiCinemaActivity.onFollowClickedFor to a View.OnClickListener: the factory binds
 * one MoviePoiCinemaActivity, and each click passes it and the clicked View to that static method.
 */
package com.calrevex.trade.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PoiClickListener implements View.OnClickListener {
	public static ChangeQuickRedirect redirectFlag;
	
    private final MoviePoiCinemaActivity activity;

    public PoiClickListener(MoviePoiCinemaActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener createPoiClickListener(MoviePoiCinemaActivity activity) {
        // A Robust patch on redirectFlag can supply the listener instead; null and true mark this
        // as the static factory.
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirectFlag, true, "3610b19527085d6d02ac98219766ace4", 4611686018427387904L, new Class[]{MoviePoiCinemaActivity.class},
                View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, redirectFlag, true, "3610b19527085d6d02ac98219766ace4", new Class[]{MoviePoiCinemaActivity.class},
                    View.OnClickListener.class);
        }
        return new PoiClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // If a patch covers onClick, it receives the View and the forwarding line is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, redirectFlag, false, "af41c01c9766b8ac1e7b2cf02aa9cd00", 4611686018427387904L, new Class[]{View.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirectFlag, false, "af41c01c9766b8ac1e7b2cf02aa9cd00", new Class[]{View.class},
                    Void.TYPE);
            return;
        }
        // The View is forwarded without a cast or null check.
        MoviePoiCinemaActivity.onFollowClickedFor(this.activity, view);
    }
}
