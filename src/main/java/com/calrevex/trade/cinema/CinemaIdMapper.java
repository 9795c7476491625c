/*
 * Wraps a fixed cinema id as an RxJava Func1: each emitted Boolean is passed with that id to
 * MovieCinemaDetailActivity.accessIsCinemaIdPositive, whose return value becomes the mapped item.
 */
package com.calrevex.trade.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CinemaIdMapper implements Func1 {
	public static ChangeQuickRedirect redirectFlag;
    private final long cinemaId;
    public CinemaIdMapper(long cinemaId){
        this.cinemaId = cinemaId;
    }
    public static Func1 createCinemaIdMapper(long cinemaId){
        // The primitive id is boxed into a Long for PatchProxy's Object array, with Long.TYPE
        // recording that the real parameter is a long.
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, null, redirectFlag, true, "52629e49233fc2fcaa4fc48ea5035cec", 4611686018427387904L, new Class[]{Long.TYPE},
                Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, null, redirectFlag, true, "52629e49233fc2fcaa4fc48ea5035cec", new Class[]{Long.TYPE},
                    Func1.class);
        }
        return new CinemaIdMapper(cinemaId);
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirectFlag, false, "4d2eca69cda09a8fc36065ef8fa55a81", 4611686018427387904L, new Class[]{Object.class},
                Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, redirectFlag, false, "4d2eca69cda09a8fc36065ef8fa55a81", new Class[]{Object.class},
                    Object.class);
        }
        // Items must be Boolean; the id read here is the value captured at construction.
        return MovieCinemaDetailActivity.accessIsCinemaIdPositive(this.cinemaId, (Boolean) o);
    }
}
