/*
 * Rx mapping function that turns each switch tap into the switch's new state. The Void click value
 * and the captured presenter go to MovieFlowLayoutPresenter.toggleSelection, which flips between
 * the content view and the flow layout and returns the resulting Boolean. initSwitch maps
 * RxView.clicks through it, so the toggle happens as a side effect of mapping.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SwitchStateMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieFlowLayoutPresenter presenter;

    public SwitchStateMapper(MovieFlowLayoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "89875968a6baae70f6f58e3a37f18c88", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "89875968a6baae70f6f58e3a37f18c88", new Class[]{Object.class}, Object.class);
        }
        // Only null passes the Void cast; the result is true when the flow layout has just been
        // shown.
        return MovieFlowLayoutPresenter.toggleSelection(this.presenter, (Void) obj);
    }

    /**
     * Factory used by initSwitch, returning a new mapper bound to the given presenter.
     */
    public static rx.functions.Func1 create(MovieFlowLayoutPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "65ac75fcc52ddc656572973830addd5f", 4611686018427387904L, new Class[]{MovieFlowLayoutPresenter.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "65ac75fcc52ddc656572973830addd5f", new Class[]{MovieFlowLayoutPresenter.class}, rx.functions.Func1.class);
        }
        return new SwitchStateMapper(presenter);
    }
}
