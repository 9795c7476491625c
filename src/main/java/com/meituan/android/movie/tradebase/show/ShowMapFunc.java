/*
 * An RxJava Observable.Transformer. Its call casts the source to rx.Observable and returns
 * CinemaShowPresenter.attachTrackLog applied with the presenter and cinema id fixed at
 * construction. Through Observable.compose, call runs once per composed source, so the returned
 * Observable replaces the source downstream. create builds a new instance each time. Both methods
 * first ask PatchProxy whether a patch under patchRedirect should run instead.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Transforms each emitted rx.Observable through attachTrackLog, binding the cinema id captured at creation
 * so tracking refers to the cinema that started the request.
 */
public final class ShowMapFunc implements rx.Observable.Transformer {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaShowPresenter presenter;
    /**
     * Set once at creation, so every Observable this transformer wraps is tagged with the same id.
     */
    private final String cinemaId;

    public ShowMapFunc(CinemaShowPresenter presenter, String cinemaId) {
        this.presenter = presenter;
        this.cinemaId = cinemaId;
    }

    public static rx.Observable.Transformer create(CinemaShowPresenter presenter, String cinemaId) {
        // Returns a new transformer per call unless a patch supplies one.
        return PatchProxy.isSupport(new Object[]{presenter, cinemaId}, (Object)null, patchRedirect, true, "b8f7f812224921fa75469ca6ddaddb69", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, String.class}, rx.Observable.Transformer.class)?(rx.Observable.Transformer)PatchProxy.accessDispatch(new Object[]{presenter, cinemaId}, (Object)null, patchRedirect, true, "b8f7f812224921fa75469ca6ddaddb69", new Class[]{CinemaShowPresenter.class, String.class}, rx.Observable.Transformer.class):new ShowMapFunc(presenter, cinemaId);
    }

    @Override
    public Object call(Object o) {
        // Returns the result of attachTrackLog as the transformed Observable. A non-Observable
        // argument makes the cast throw ClassCastException.
        return PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "4952bc6ea7a92ccbae850a0818ea8195", 4611686018427387904L, new Class[]{Object.class}, Object.class)?PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "4952bc6ea7a92ccbae850a0818ea8195", new Class[]{Object.class}, Object.class):CinemaShowPresenter.attachTrackLog(this.presenter, this.cinemaId, (rx.Observable)o);
    }
}
