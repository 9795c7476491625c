/*
 * Plugs MovieCinemaListActivity.observeOnMainFor into rx.Observable.Transformer, the type
 * Observable.compose accepts; the factory binds one list activity, and each call returns what that
 * static method builds from the incoming Observable.
 */
package com.calrevex.trade.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements rx.d.c, receiving an rx.Observable stream and returning the result of
 * MovieCinemaListActivity.transformStream.
 */
public final class ListActivityMapper implements rx.Observable.Transformer {
	public static ChangeQuickRedirect redirectFlag;
	
    /**
     * Final and set only in the constructor, so every transformed stream is handed the same list
     * activity.
     */
    private final MovieCinemaListActivity activity;

    public ListActivityMapper(MovieCinemaListActivity activity){
        this.activity = activity;
    }

    public static rx.Observable.Transformer createListActivityMapper(MovieCinemaListActivity activity){
        // If a Robust patch registered on redirectFlag covers this factory, the Transformer it
        // returns replaces a new ListActivityMapper.
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirectFlag, true, "019a65eb2948566cebea05057caf78db", 4611686018427387904L, new Class[]{MovieCinemaListActivity.class},
                rx.Observable.Transformer.class)) {
            return (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[]{activity}, null, redirectFlag, true, "019a65eb2948566cebea05057caf78db", new Class[]{MovieCinemaListActivity.class},
                    rx.Observable.Transformer.class);
        }
        return new ListActivityMapper(activity);
    }

    @Override
    public Object call(Object o) {
        // A patched call returns the patch's Object directly, so the value reaching the caller
        // then comes from the patch rather than observeOnMainFor.
        if (PatchProxy.isSupport(new Object[]{o}, this, redirectFlag, false, "947b37f8a7f5f1bcaf39556b9dca7050", 4611686018427387904L, new Class[]{Object.class},
                Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, redirectFlag, false, "947b37f8a7f5f1bcaf39556b9dca7050", new Class[]{Object.class},
                    Object.class);
        }
        // The argument must be an rx.Observable instance; the held activity is passed along with it.
        return MovieCinemaListActivity.observeOnMainFor(this.activity, (rx.Observable) o);
    }
}
