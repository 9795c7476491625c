/*
 * Rx function that calls CinemaListByMoviePresenter.fetchCinemasForMovie for each emitted Long and
 * returns whatever that method returns. Each call passes the captured presenter, the captured
 * cinemaId and the emitted Long. Because cinemaId is fixed when create builds the function, a
 * different id needs a new instance.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CinemaIdLoadFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaListByMoviePresenter presenter;
    /**
     * This field is a boxed Long, so it may hold null. It is forwarded as-is and never unboxed in
     * this class.
     */
    private final Long cinemaId;

    public CinemaIdLoadFunc(CinemaListByMoviePresenter cinemaListByMoviePresenter, Long l) {
        this.presenter = cinemaListByMoviePresenter;
        this.cinemaId = l;
    }

    public static Func1 create(CinemaListByMoviePresenter cinemaListByMoviePresenter, Long l) {
        return PatchProxy.isSupport(new Object[]{cinemaListByMoviePresenter, l}, null, quickRedirect, true, "c06065e54d3de044c1dea68fc32dfdef", 4611686018427387904L, new Class[]{CinemaListByMoviePresenter.class, Long.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{cinemaListByMoviePresenter, l}, null, quickRedirect, true, "c06065e54d3de044c1dea68fc32dfdef", new Class[]{CinemaListByMoviePresenter.class, Long.class}, Func1.class) : new CinemaIdLoadFunc(cinemaListByMoviePresenter, l);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Argument order matters: the captured cinemaId goes before the emitted Long, and swapping
        // them would hand each value to the other's parameter. A non-Long item throws
        // ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "2b66da25f1d5bee3ff707ba33440c62b", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "2b66da25f1d5bee3ff707ba33440c62b", new Class[]{Object.class}, Object.class) : CinemaListByMoviePresenter.fetchCinemasForMovie(this.presenter, this.cinemaId, (Long) obj);
    }
}
