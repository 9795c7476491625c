/*
 * Wraps MoviePreShowInfoBlock.preInfosOf as an RxJava Func1 bound to one block;
 * PreShowInfoRefreshFunc does the same for hasPreInfos on the same block type.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PreShowInfoFunc implements Func1 {

    public static ChangeQuickRedirect quickRedirect;

    private final MoviePreShowInfoBlock block;

    public PreShowInfoFunc(MoviePreShowInfoBlock block) {
        this.block = block;
    }

    /**
     * Each call builds a new function around the block unless PatchProxy.isSupport sends the call
     * to accessDispatch.
     */
    public static Func1 create(MoviePreShowInfoBlock block) {
        if (PatchProxy.isSupport(new Object[]{block}, null, quickRedirect, true, "09ce98fbc4bca9ec5b56f5f5643198b5", 4611686018427387904L, new Class[]{MoviePreShowInfoBlock.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{block}, null, quickRedirect, true, "09ce98fbc4bca9ec5b56f5f5643198b5", new Class[]{MoviePreShowInfoBlock.class}, Func1.class);
        } else {
            return new PreShowInfoFunc(block);
        }
    }

    @Override
    public final Object call(Object input) {
        // When a redirect is reported, its result replaces the local preInfosOf call entirely.
        if (PatchProxy.isSupport(new Object[]{input}, this, quickRedirect, false, "fcbf3ebb841dcb5605d7a597068d6024", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{input}, this, quickRedirect, false, "fcbf3ebb841dcb5605d7a597068d6024", new Class[]{Object.class}, Object.class);
        } else {
            // Because of the cast, only a Void value or null may flow in; other objects fail with
            // ClassCastException.
            return MoviePreShowInfoBlock.preInfosOf(block, (Void) input);
        }
    }
}
