/*
 * Adapts MovieShowBelowTopFeatureMultiCellsBlock.observeClicks to RxJava's Observable.Transformer
 * so it can be passed to compose(). Each transformer holds one block and hands it, together with
 * the upstream observable, to observeClicks every time it is applied.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MultiCellsMapFunc implements rx.Observable.Transformer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction, so every application of this transformer works on the same block.
     */
    private final MovieShowBelowTopFeatureMultiCellsBlock block;

    /**
     * Returns whatever observeClicks builds from the block and the upstream. The raw types mean
     * element types are not checked at compile time.
     */
    @Override
    public Object call(Object obj) {
        // The argument is cast to rx.Observable, so it must be an observable or a ClassCastException
        // follows.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "c39a54995e407094a28a8f9a3374cf9e", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "c39a54995e407094a28a8f9a3374cf9e", new Class[]{Object.class}, Object.class) : MovieShowBelowTopFeatureMultiCellsBlock.observeClicks(this.block, (rx.Observable) obj);
    }

    public MultiCellsMapFunc(MovieShowBelowTopFeatureMultiCellsBlock movieShowBelowTopFeatureMultiCellsBlock) {
        this.block = movieShowBelowTopFeatureMultiCellsBlock;
    }

    /**
     * Factory that builds a new transformer on each call; nothing is cached or shared.
     */
    public static rx.Observable.Transformer create(MovieShowBelowTopFeatureMultiCellsBlock movieShowBelowTopFeatureMultiCellsBlock) {
        return PatchProxy.isSupport(new Object[]{movieShowBelowTopFeatureMultiCellsBlock}, null, patchRedirect, true, "24e383b7f6a1ee067b7a2eb161cfd7c1", 4611686018427387904L, new Class[]{MovieShowBelowTopFeatureMultiCellsBlock.class}, rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[]{movieShowBelowTopFeatureMultiCellsBlock}, null, patchRedirect, true, "24e383b7f6a1ee067b7a2eb161cfd7c1", new Class[]{MovieShowBelowTopFeatureMultiCellsBlock.class}, rx.Observable.Transformer.class) : new MultiCellsMapFunc(movieShowBelowTopFeatureMultiCellsBlock);
    }
}
