/*
 * Binds a MovieShowPresenter into an rx Action1. Each emitted item is cast to SelectableList and
 * passed with the presenter to the static MovieShowPresenter.restoreCarouselPosition. Both the
 * factory and call check the PatchProxy hook first. If a redirect is reported, they run
 * accessDispatch instead of their normal body.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.viewmodel.SelectableList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ViewModelSubscriber implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieShowPresenter target;

    public static Action1 create(MovieShowPresenter target) {
        return PatchProxy.isSupport(new Object[]{target}, null, patchRedirect, true, "6a8da5236537c9124c5c635989e48969", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{target}, null, patchRedirect, true, "6a8da5236537c9124c5c635989e48969", new Class[]{MovieShowPresenter.class}, Action1.class) : new ViewModelSubscriber(target);
    }

    public ViewModelSubscriber(MovieShowPresenter target) {
        this.target = target;
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "da73390708f8a2966f4e66e348abb55b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "da73390708f8a2966f4e66e348abb55b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Emitting anything other than a SelectableList makes the cast throw
            // ClassCastException. A null item reaches the presenter as null.
            MovieShowPresenter.restoreCarouselPosition(this.target, (SelectableList) o);
        }
    }
}
