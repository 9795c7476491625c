/*
 * Subscribes to a stream of MutablePair values and routes each one into the static
 * MovieShowPresenter.onShowDateSelected, with the constructor's presenter passed first. When a hot
 * patch is installed, PatchProxy runs it in place of create or call.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Forwards each emitted MutablePair to the presenter's intent handling. The presenter is held for the
 * handler's lifetime.
 */
public final class IntentHandler implements Action1 {
    /**
     * Hook for that patch lookup, read in both create and call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed as the first argument to onShowDateSelected for every emitted pair.
     */
    private final MovieShowPresenter presenter;

    public IntentHandler(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    /**
     * Without a patch, each call returns its own new IntentHandler; handlers are not shared.
     */
    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "57a1a9a1e9f1dff40aba240dae51b4b2", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "57a1a9a1e9f1dff40aba240dae51b4b2", new Class[]{MovieShowPresenter.class}, Action1.class) : new IntentHandler(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        // The early return keeps a patched call from also forwarding the value.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "ae6f0c609305b6e49a1b1c6af9ec9779", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "ae6f0c609305b6e49a1b1c6af9ec9779", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast fails with ClassCastException if the stream emits anything other than a MutablePair.
        MovieShowPresenter.onShowDateSelected(this.presenter, (MutablePair) obj);
    }
}
