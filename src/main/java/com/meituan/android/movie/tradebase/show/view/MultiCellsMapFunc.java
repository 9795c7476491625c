package com.meituan.android.movie.tradebase.show.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps each incoming stream through the block's observeClicks, keeping a reference to the block
 * for that call.
 */
public final class MultiCellsMapFunc implements rx.d.c {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieShowBelowTopFeatureMultiCellsBlock block;

    @Override
    public Object a(Object obj) {
        // The argument is cast to rx.d, so it must be an observable or a ClassCastException
        // follows.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "c39a54995e407094a28a8f9a3374cf9e", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "c39a54995e407094a28a8f9a3374cf9e", new Class[]{Object.class}, Object.class) : MovieShowBelowTopFeatureMultiCellsBlock.observeClicks(this.block, (rx.d) obj);
    }

    public MultiCellsMapFunc(MovieShowBelowTopFeatureMultiCellsBlock movieShowBelowTopFeatureMultiCellsBlock) {
        this.block = movieShowBelowTopFeatureMultiCellsBlock;
    }

    /**
     * Each call makes a new instance bound to the given block.
     */
    public static rx.d.c create(MovieShowBelowTopFeatureMultiCellsBlock movieShowBelowTopFeatureMultiCellsBlock) {
        return PatchProxy.isSupport(new Object[]{movieShowBelowTopFeatureMultiCellsBlock}, null, patchRedirect, true, "24e383b7f6a1ee067b7a2eb161cfd7c1", 4611686018427387904L, new Class[]{MovieShowBelowTopFeatureMultiCellsBlock.class}, rx.d.c.class) ? (rx.d.c) PatchProxy.accessDispatch(new Object[]{movieShowBelowTopFeatureMultiCellsBlock}, null, patchRedirect, true, "24e383b7f6a1ee067b7a2eb161cfd7c1", new Class[]{MovieShowBelowTopFeatureMultiCellsBlock.class}, rx.d.c.class) : new MultiCellsMapFunc(movieShowBelowTopFeatureMultiCellsBlock);
    }
}
