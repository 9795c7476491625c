/*
 * Click listener that turns mock mode off by calling the static
 * MovieTestConfigBlock.onDisableMockClick with the clicked view. It keeps no per-view state, so
 * the static initializer builds a single shared instance that getInstance hands out.
 * MovieTestConfigBlock.init attaches it to its disable view, and applySwitchState reaches it by
 * calling performClick on that view.
 */
package com.calrevex.trade.toolbox;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards clicks to MovieTestConfigBlock.onDisableMockClick.
 */
public final class DisableMockClickListener implements OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The shared listener. It stays null if PatchProxy redirected the static initializer's own
     * body.
     */
    private static DisableMockClickListener instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "39eb4a89c59237b74dce57da1e4afe55", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "39eb4a89c59237b74dce57da1e4afe55", new Class[0], Void.TYPE);
        } else {
            instance = new DisableMockClickListener();
        }
    }

    public static OnClickListener getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "1d1ce81dbf22e1d3a6dbcc128db1b7d6", 4611686018427387904L, new Class[0], OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "1d1ce81dbf22e1d3a6dbcc128db1b7d6", new Class[0], OnClickListener.class);
        } else {
            return instance;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "50990bf5589755dfd70f06cd7ab5e6d4", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "50990bf5589755dfd70f06cd7ab5e6d4", new Class[]{View.class}, Void.TYPE);
        } else {
            // The view is only passed along; unregisterMock does not read it.
            MovieTestConfigBlock.onDisableMockClick(view);
        }
    }
}
