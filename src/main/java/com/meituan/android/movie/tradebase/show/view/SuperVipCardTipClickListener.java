/*
 * Click listener that forwards each click to MovieShowSuperVipCardTipBlock.emitClick. It passes
 * the block and super VIP info captured when the listener was built, plus the clicked view. create
 * is the factory. Both create and onClick check PatchProxy first and take the patched path instead
 * of the local body when a patch is installed.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.android.movie.tradebase.model.MovieShowSuperVipInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SuperVipCardTipClickListener implements View.OnClickListener {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are final, so every click reports the same block and info; showing different
     * info needs a new listener from create.
     */
    private final MovieShowSuperVipCardTipBlock block;
    private final MovieShowSuperVipInfo info;

    public SuperVipCardTipClickListener(MovieShowSuperVipCardTipBlock block, MovieShowSuperVipInfo info) {
        this.block = block;
        this.info = info;
    }

    public static View.OnClickListener create(MovieShowSuperVipCardTipBlock block, MovieShowSuperVipInfo info) {
        if (PatchProxy.isSupport(new Object[]{block, info}, null, changeQuickRedirect, true, "849c6f12a840ae8b8a3f1bc5dc754716",
                4611686018427387904L, new Class[]{MovieShowSuperVipCardTipBlock.class, MovieShowSuperVipInfo.class},
                View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{block, info}, null, changeQuickRedirect, true,
                    "849c6f12a840ae8b8a3f1bc5dc754716",
                    new Class[]{MovieShowSuperVipCardTipBlock.class, MovieShowSuperVipInfo.class},
                    View.OnClickListener.class);
        }
        return new SuperVipCardTipClickListener(block, info);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "6674ab324a99d74df3b9e002a433f475",
                4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "6674ab324a99d74df3b9e002a433f475",
                    new Class[]{View.class}, void.class);
            // Returning here keeps emitClick from also running when the patched version has
            // already handled the click.
            return;
        }
        MovieShowSuperVipCardTipBlock.emitClick(block, info, v);
    }
}
