/*
 * RxJava function that captures a presenter, a boolean flag and a timeout when it is created. For
 * each incoming Long it calls MovieListPresenter.requestWish with those three values plus that
 * Long and returns the result. Unlike the singleton functions, each create call makes a new
 * instance, because each one carries its own captured arguments. PatchProxy may replace create or
 * call when the quickRedirect hook supports them.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ListRequestFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final boolean flag;
    private final MovieListPresenter source;
    /**
     * Timeout captured at creation and forwarded unchanged on every call.
     */
    private final long timeout;

    public ListRequestFunc(MovieListPresenter presenter, boolean flag, long timeout) {
        this.source = presenter;
        this.flag = flag;
        this.timeout = timeout;
    }

    public static Func1 create(MovieListPresenter presenter, boolean flag, long timeout) {
        // Primitive arguments are boxed for PatchProxy: the boolean becomes a Byte (true gives 1,
        // false gives 0) and the long a Long. Boolean.TYPE and Long.TYPE still describe the
        // declared parameter types.
        return PatchProxy.isSupport(new Object[]{presenter, new Byte(flag ? (byte) 1 : (byte) 0), new Long(timeout)}, null, quickRedirect, true, "d3b2e1af312569d46550f6714fce3827", 4611686018427387904L, new Class[]{MovieListPresenter.class, Boolean.TYPE, Long.TYPE}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{presenter, new Byte(flag ? (byte) 1 : (byte) 0), new Long(timeout)}, null, quickRedirect, true, "d3b2e1af312569d46550f6714fce3827", new Class[]{MovieListPresenter.class, Boolean.TYPE, Long.TYPE}, Func1.class) : new ListRequestFunc(presenter, flag, timeout);
    }

    @Override
    public Object call(Object obj) {
        // The incoming value must be a Long, since any other type throws ClassCastException. It is
        // passed as the fourth requestWish argument, after the captured fields.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "0e1ddc8662f3f1d5aed9fefc89ed78f4", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "0e1ddc8662f3f1d5aed9fefc89ed78f4", new Class[]{Object.class}, Object.class) : MovieListPresenter.requestWish(this.source, this.flag, this.timeout, (Long) obj);
    }
}
