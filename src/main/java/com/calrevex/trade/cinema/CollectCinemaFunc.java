/*
 * Maps one RxJava emission to the outcome of a cinema collect request. The factory or constructor
 * fixes a cinemaId, and each call casts the emitted response to
 * CalrevexCinemaCollectService.CollectResponse and passes it, with that id, to onCollectResult,
 * returning that result.
 */
package com.calrevex.trade.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CollectCinemaFunc implements rx.functions.Func1 {

    /**
     * Static redirect handle handed to every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final long cinemaId;

    public static rx.functions.Func1 create(long cinemaId) {
        // When PatchProxy reports a redirect, the dispatched result is returned instead of a new
        // instance.
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, null, changeQuickRedirect, true, "25ad2efe8978db09cd655327400d7449",
                4611686018427387904L, new Class[]{Long.TYPE}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, null, changeQuickRedirect, true,
                    "25ad2efe8978db09cd655327400d7449", new Class[]{Long.TYPE}, rx.functions.Func1.class);
        }
        return new CollectCinemaFunc(cinemaId);
    }

    public CollectCinemaFunc(long cinemaId) {
        this.cinemaId = cinemaId;
    }

    @Override
    public Object call(Object response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "76cf80966c09e7b7970623487aa2c66d",
                4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false,
                    "76cf80966c09e7b7970623487aa2c66d", new Class[]{Object.class}, Object.class);
        }
        // The cast throws ClassCastException if the stream emits anything other than a
        // CollectResponse.
        return CalrevexCinemaCollectService.onCollectResult(this.cinemaId, (CalrevexCinemaCollectService.CollectResponse) response);
    }
}
