/*
 * Side-effect step on the presenter's switch stream. Each Boolean that the switch stream emits is
 * handed to MovieFlowLayoutPresenter.reportSwitchChange, which sends click and view statistics.
 * observeSelected attaches this action with doOnNext, so it runs once per emission for each
 * subscriber of that observable.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlowSwitchAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieFlowLayoutPresenter presenter;

    public FlowSwitchAction(MovieFlowLayoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "b6379565f499f90d338288f880791b9b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "b6379565f499f90d338288f880791b9b", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast relies on the stream carrying Boolean values, as switchSubject does; any other
        // type throws ClassCastException.
        MovieFlowLayoutPresenter.reportSwitchChange(this.presenter, (Boolean) obj);
    }

    /**
     * Factory called each time observeSelected runs, so every returned observable gets its own
     * action.
     */
    public static rx.functions.Action1 create(MovieFlowLayoutPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "7b4e8f4e055ed27d37da8f3cf25f0d44", 4611686018427387904L, new Class[]{MovieFlowLayoutPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "7b4e8f4e055ed27d37da8f3cf25f0d44", new Class[]{MovieFlowLayoutPresenter.class}, rx.functions.Action1.class);
        }
        return new FlowSwitchAction(presenter);
    }
}
