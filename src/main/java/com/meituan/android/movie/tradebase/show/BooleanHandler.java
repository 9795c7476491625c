/*
 * Bridges an RxJava stream to MovieShowPresenter: each emitted value is cast to Boolean and
 * passed, with the presenter captured at construction, to the static onFlowLayoutChanged.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class BooleanHandler implements Action1 {
    /**
     * Each PatchProxy check in this class reads this to decide whether patched code replaces a
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieShowPresenter presenter;

    public BooleanHandler(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    /**
     * Unless a patch supplies the result, each call returns a new handler; nothing is cached.
     */
    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "65ebbc2e41bb5cedbe7cee25d5f90c08", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "65ebbc2e41bb5cedbe7cee25d5f90c08", new Class[]{MovieShowPresenter.class}, Action1.class) : new BooleanHandler(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "674d5c040b7b1bf390aee9d5c74b4e61", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "674d5c040b7b1bf390aee9d5c74b4e61", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Casting null never throws, so a null emission reaches onFlowLayoutChanged as a null
        // Boolean.
        MovieShowPresenter.onFlowLayoutChanged(this.presenter, (Boolean) obj);
    }
}
