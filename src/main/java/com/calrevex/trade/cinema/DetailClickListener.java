/*
 * Adapts MovieCinemaDetailActivity.dispatchLikeClick to a View.OnClickListener; the factory binds
 * one activity, and each click passes that activity and the clicked View to the static method.
 */
package com.calrevex.trade.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DetailClickListener implements View.OnClickListener {
	public static ChangeQuickRedirect redirectFlag;
    private final MovieCinemaDetailActivity activity;
    public DetailClickListener(MovieCinemaDetailActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener createDetailClickListener(MovieCinemaDetailActivity activity){
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirectFlag, true, "a95841aae97df0072c3fe198d7c780fa", 4611686018427387904L, new Class[]{MovieCinemaDetailActivity.class},
                View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, redirectFlag, true, "a95841aae97df0072c3fe198d7c780fa", new Class[]{MovieCinemaDetailActivity.class},
                    View.OnClickListener.class);
        }
        return new DetailClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // If a Robust patch for onClick is registered on redirectFlag, it receives the View and
        // the method returns before forwarding.
        if (PatchProxy.isSupport(new Object[]{view}, this, redirectFlag, false, "0e49ba52d15f89d96eeb55944b3099a0", 4611686018427387904L, new Class[]{View.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirectFlag, false, "0e49ba52d15f89d96eeb55944b3099a0", new Class[]{View.class},
                    Void.TYPE);
            return;
        }
        // No cast or check is made, so the View reaches the activity method exactly as the
        // framework supplied it.
        MovieCinemaDetailActivity.dispatchLikeClick(this.activity, view);
    }
}
