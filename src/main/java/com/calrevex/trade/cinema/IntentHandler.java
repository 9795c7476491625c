/*
 * Binds one MovieCinemaDetailActivity into an RxJava Action1 whose call hands each emitted
 * MutablePair, with that activity, to MovieCinemaDetailActivity.dispatchIntent.
 */
package com.calrevex.trade.cinema;

import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Rx Action1 that forwards a MutablePair intent event to MovieCinemaDetailActivity.onIntentReceived.
 */
public final class IntentHandler implements Action1 {
	public static ChangeQuickRedirect redirectFlag;
    /**
     * Set once in the constructor; every call passes this same activity, which stays referenced as
     * long as the handler is held.
     */
    private final MovieCinemaDetailActivity activity;
    public IntentHandler(MovieCinemaDetailActivity activity){
        this.activity = activity;
    }

    public static Action1 createIntentHandler(MovieCinemaDetailActivity activity) {
        // When a Robust patch on redirectFlag covers the factory, its returned Action1 is used
        // instead of the constructor.
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirectFlag, true, "280c69d6c278946241ed18138c0096e7", 4611686018427387904L, new Class[]{MovieCinemaDetailActivity.class},
                Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, redirectFlag, true, "280c69d6c278946241ed18138c0096e7", new Class[]{MovieCinemaDetailActivity.class},
                    Action1.class);
        }
        return new IntentHandler(activity);
    }

    @Override
    public void call(Object o) {
        // A patch covering call receives the raw item and the method returns early, so no cast or
        // forwarding happens.
        if (PatchProxy.isSupport(new Object[]{o}, this, redirectFlag, false, "00c572f7b46a01f663964f2088b3d7f7", 4611686018427387904L, new Class[]{Object.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, redirectFlag, false, "00c572f7b46a01f663964f2088b3d7f7", new Class[]{Object.class},
                    Void.TYPE);
            return;
        }
        // Items must be MutablePair instances; anything else fails this cast.
        MovieCinemaDetailActivity.dispatchIntent(this.activity, (MutablePair) o);
    }
}
