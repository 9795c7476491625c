/*
 * Bridges the loading layout's error-tap callback to PayResultPresenter.onRetryClick, so a tap on
 * the error view emits a fresh request holding the current ids and the stored status. It keeps
 * only the presenter it was created with, and initRouteParams installs it through create.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryClickListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener{
    public static ChangeQuickRedirect redirect;
    private final PayResultPresenter presenter;

    public RetryClickListener(PayResultPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * When PatchProxy reports a replacement through redirect, the replacement's listener is
     * returned instead of a new one.
     */
    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(PayResultPresenter presenter){
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "4d89cfe526c514b79216a1a831c29c44", 4611686018427387904L, new Class[]{PayResultPresenter.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class)) {
            return (MovieLoadingLayoutBase.OnErrorLayoutClickListener)PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "4d89cfe526c514b79216a1a831c29c44", new Class[]{PayResultPresenter.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class);
        } else {
            return new RetryClickListener(presenter);
        }

    }

    /**
     * The tapped layout is passed on, though onRetryClick only uses the presenter.
     */
    @Override public void onClick(MovieLoadingLayoutBase view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "050b1976b030435994aea924a1e22d73", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "050b1976b030435994aea924a1e22d73", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
            return;
        } else {
            PayResultPresenter.onRetryClick(presenter,view);
        }
    }
}
