/*
 * Wraps MovieCinemaListActivity.collectCinemaFor as an RxJava Func1: each emitted Long is passed
 * with the activity bound by the factory, and the static method's return becomes the mapped item.
 */
package com.calrevex.trade.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ListIdMapper implements Func1 {
	public static ChangeQuickRedirect redirectFlag;
    private final MovieCinemaListActivity activity;

    public ListIdMapper(MovieCinemaListActivity activity){
        this.activity = activity;
    }

    public static Func1 createListIdMapper(MovieCinemaListActivity activity){
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirectFlag, true, "f98f87920a5614bafb0f37c0c33aa4ac", 4611686018427387904L, new Class[]{MovieCinemaListActivity.class},
                Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{activity}, null, redirectFlag, true, "f98f87920a5614bafb0f37c0c33aa4ac", new Class[]{MovieCinemaListActivity.class},
                    Func1.class);
        }
        return new ListIdMapper(activity);
    }

    @Override
    public Object call(Object o) {
        // When a Robust patch on redirectFlag covers call, its result is returned and the cast to
        // Long below is skipped.
        if (PatchProxy.isSupport(new Object[]{o}, this, redirectFlag, false, "15642210441ca7a5670f075db53c6521", 4611686018427387904L, new Class[]{Object.class},
                Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, redirectFlag, false, "15642210441ca7a5670f075db53c6521", new Class[]{Object.class},
                    Object.class);
        }
        // Items must be Long; an Integer or other type throws ClassCastException here rather than
        // being widened.
        return MovieCinemaListActivity.collectCinemaFor(this.activity, (Long) o);
    }
}
