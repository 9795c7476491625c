/*
 * Wraps MovieInfoBlock.getMovie as an RxJava Func1, so a stream of Void events can be mapped to
 * whatever getMovie returns for the bound block. create returns a new instance for the given
 * block, and each call passes that block along with the incoming event.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieInfoFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieInfoBlock infoBlock;

    public MovieInfoFunc(MovieInfoBlock movieInfoBlock) {
        this.infoBlock = movieInfoBlock;
    }

    public static rx.functions.Func1 create(MovieInfoBlock movieInfoBlock) {
        // A patch reported by PatchProxy.isSupport takes over the call through accessDispatch;
        // call is guarded the same way.
        if (PatchProxy.isSupport(new Object[]{movieInfoBlock}, null, changeQuickRedirect, true, "d54658e16513ab29cd7549443e6758d1", 4611686018427387904L, new Class[]{MovieInfoBlock.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{movieInfoBlock}, null, changeQuickRedirect, true, "d54658e16513ab29cd7549443e6758d1", new Class[]{MovieInfoBlock.class}, rx.functions.Func1.class);
        }
        return new MovieInfoFunc(movieInfoBlock);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e36f666a38fccef5e9f3808384ae2160", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e36f666a38fccef5e9f3808384ae2160", new Class[]{Object.class}, Object.class);
        }
        // The cast to Void means the stream must emit only null, the one value Void can hold; any
        // other object fails here and becomes a stream error.
        return MovieInfoBlock.getMovie(this.infoBlock, (Void) obj);
    }
}
