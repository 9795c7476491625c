/*
 * Exposes MoviePreShowInfoBlock.hasPreInfos as an RxJava Func1, keeping the block from
 * construction and handing it, with each incoming value, to that static method.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PreShowInfoRefreshFunc implements Func1 {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Never reassigned, so one function instance always queries the same block.
     */
    private final MoviePreShowInfoBlock block;

    public PreShowInfoRefreshFunc(MoviePreShowInfoBlock block) {
        this.block = block;
    }

    /**
     * Factory that, without a reported PatchProxy redirect, allocates a new function on every
     * call.
     */
    public static Func1 create(MoviePreShowInfoBlock block) {
        if (PatchProxy.isSupport(new Object[]{block}, null, quickRedirect, true, "0898d8646a6cc8f8b648d61f2ae2074b", 4611686018427387904L, new Class[]{MoviePreShowInfoBlock.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{block}, null, quickRedirect, true, "0898d8646a6cc8f8b648d61f2ae2074b", new Class[]{MoviePreShowInfoBlock.class}, Func1.class);
        } else {
            return new PreShowInfoRefreshFunc(block);
        }
    }

    @Override
    public final Object call(Object input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, quickRedirect, false, "ab4041c17d734957f94993644fb72b68", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{input}, this, quickRedirect, false, "ab4041c17d734957f94993644fb72b68", new Class[]{Object.class}, Object.class);
        } else {
            // Returns the result of hasPreInfos as a raw Object; a non-null input that is not a
            // Void triggers ClassCastException at the cast.
            return MoviePreShowInfoBlock.hasPreInfos(block, (Void) input);
        }
    }
}
