package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Function that forwards its argument to {@link MovieOrderReviewBlock#getMovieIdObservable(MovieOrderReviewBlock, Void)}.
 */
public final class ReviewBlockFunc implements Func1 {

    /**
     * Patch redirect.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The block this function is bound to.
     */
    private final MovieOrderReviewBlock reviewBlock;

    /**
     * Called by {@link #create(MovieOrderReviewBlock)}.
     * @param reviewBlock {@link MovieOrderReviewBlock}
     */
    public ReviewBlockFunc(final MovieOrderReviewBlock reviewBlock) {
        // The block is held for the lifetime of this function, so a subscription that keeps the
        // function alive also keeps the block alive.
        this.reviewBlock = reviewBlock;
    }

    /**
     * Creates the function for the given block.
     * @param reviewBlock {@link MovieOrderReviewBlock}
     */
    public static Func1 create(final MovieOrderReviewBlock reviewBlock) {
        // When a patch is installed for this method, the patched implementation builds the
        // function instead, and a new instance is never created here.
        if (PatchProxy.isSupport(new Object[]{reviewBlock}, null, patchRedirect, true, "87d1391f68728c4d1c3a84e8b0b42823", 4611686018427387904L, new Class[]{MovieOrderReviewBlock.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{reviewBlock}, null, patchRedirect, true, "87d1391f68728c4d1c3a84e8b0b42823", new Class[]{MovieOrderReviewBlock.class}, Func1.class);
        }
        return new ReviewBlockFunc(reviewBlock);
    }

    @Override
    public Object call(final Object dummy) {
        // An installed patch takes over the whole call, so getMovieIdObservable is skipped in that case.
        if (PatchProxy.isSupport(new Object[]{dummy}, this, patchRedirect, false, "48f1eb41738be0ad98dc104fffb0f3d1", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{dummy}, this, patchRedirect, false, "48f1eb41738be0ad98dc104fffb0f3d1", new Class[]{Object.class}, Object.class);
        }
        // The cast to Void only holds for a null argument or a Void value; any other object passed
        // in throws ClassCastException here.
        return MovieOrderReviewBlock.getMovieIdObservable(reviewBlock, (Void) dummy);
    }

}
