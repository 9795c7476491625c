/*
 * RxJava 1 callback that forwards each MovieMmcsResponse to
 * DealOrderActivityPresenter.onPreOrderLoaded with the presenter captured when it was created.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MmcsResponseConsumer implements rx.functions.Action1 {
    /**
     * Patch hook; the if/else in call makes the patched and normal paths exclusive.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Final and set only in the constructor, so every response goes to one presenter.
     */
    private final DealOrderActivityPresenter owner;

    public MmcsResponseConsumer(DealOrderActivityPresenter dealOrderActivityPresenter) {
        this.owner = dealOrderActivityPresenter;
    }

    public static rx.functions.Action1 create(DealOrderActivityPresenter dealOrderActivityPresenter) {
        // Builds a fresh consumer around the given presenter, or returns a patch-supplied one.
        return PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "4383b2814ab87b2c4f384efc0136ad31", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "4383b2814ab87b2c4f384efc0136ad31", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) : new MmcsResponseConsumer(dealOrderActivityPresenter);
    }

    @Override
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "7349b4dfa584903fe0f6030453b60a1a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "7349b4dfa584903fe0f6030453b60a1a", new Class[]{Object.class}, Void.TYPE);
        } else {
            DealOrderActivityPresenter.onPreOrderLoaded(this.owner, (MovieMmcsResponse) obj);
        }
    }
}
