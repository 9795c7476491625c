/*
 * Click listener that hands each click to MovieShowVipCardTipBlock.emitClick, with the block and
 * VIP info fixed at creation plus the clicked view. create builds it. Before running their own
 * bodies, create and onClick check PatchProxy and return through the patched dispatch when a patch
 * is installed.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VipCardTipClickListener implements View.OnClickListener {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final fields: every click carries the same block and info, so showing different info needs a
     * new listener from create.
     */
    private final MovieShowVipCardTipBlock block;
    private final MovieShowVipInfo info;

    public VipCardTipClickListener(MovieShowVipCardTipBlock block, MovieShowVipInfo info) {
        this.block = block;
        this.info = info;
    }

    public static View.OnClickListener create(MovieShowVipCardTipBlock block, MovieShowVipInfo info) {
        if (PatchProxy.isSupport(new Object[]{block, info}, null, changeQuickRedirect, true, "f0dd51252f14b91dbb043dc25fe0050d",
                4611686018427387904L, new Class[]{MovieShowVipCardTipBlock.class, MovieShowVipInfo.class},
                View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{block, info}, null, changeQuickRedirect, true,
                    "f0dd51252f14b91dbb043dc25fe0050d", new Class[]{MovieShowVipCardTipBlock.class, MovieShowVipInfo.class},
                    View.OnClickListener.class);
        }
        return new VipCardTipClickListener(block, info);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d2123aac2d6f208b9c7f6a97adbdd213",
                4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d2123aac2d6f208b9c7f6a97adbdd213",
                    new Class[]{View.class}, void.class);
            // Returning here stops emitClick from running a second time after the patched handler
            // has taken the click.
            return;
        }
        MovieShowVipCardTipBlock.emitClick(block, info, v);
    }
}
