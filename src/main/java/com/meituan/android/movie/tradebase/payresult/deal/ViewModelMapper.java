/*
 * Stateless Rx Func1 that takes a DealPayStatusView and returns its observeResult stream, for the
 * flatMap in PayResultPresenter.observeResult. Unlike the switchMap uses of the sibling mappers,
 * flatMap keeps the streams of all views pushed so far and merges them. StatusToModelMapper then
 * wraps each merged status into a DealPayInfo. One instance is built in the static initializer and
 * shared through getInstance.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.payresult.deal.view.DealPayStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** Maps a status view to its result stream. */
public final class ViewModelMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The instance keeps no state, so any number of presenters can share it.
     */
    private static ViewModelMapper INSTANCE;
    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9f9f7e80b3c7347fcf39162737d536ec",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "9f9f7e80b3c7347fcf39162737d536ec", new Class[0], Void.TYPE);
        } else
            INSTANCE = new ViewModelMapper();
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4aebd143c74af01a6db51baea13eefb6",
                4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy
                        .accessDispatch(new Object[0], null, changeQuickRedirect, true,
                                "4aebd143c74af01a6db51baea13eefb6", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object view) {
        // The result must be an rx.Observable because flatMap subscribes to it. An item that is
        // not a DealPayStatusView throws ClassCastException here.
        return PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false,
                "290c0b8789be1c7ba53cdea76c7463cb", 4611686018427387904L, new Class[] { Object.class },
                Object.class) ? (Object) PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect,
                        false, "290c0b8789be1c7ba53cdea76c7463cb", new Class[] { Object.class }, Object.class)
                        : ((DealPayStatusView) view).observeResult();
    }
}
