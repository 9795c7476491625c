/*
 * Connects an action bar click to the static onBackClick of YPShowConfirmOrderActivity. The
 * activity gets the listener from lambdaFactory$, which may return a PatchProxy-provided object.
 * Each onActionBarClicked then either defers to PatchProxy or passes the captured activity to
 * onBackClick. The click carries no arguments, so PatchProxy checks it with empty argument and
 * type arrays.
 */
package com.calbefen.activity;

import com.calbefen.view.PinkActionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapts an action bar click to a static method on the activity. It holds a strong reference to
 * the activity for as long as the action bar keeps this listener.
 */
public final class ConfirmOrderBackListener implements PinkActionBar.IActionBarClickListener {
    /**
     * One static value for the class, read by the factory and by every listener's click handler.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only state. It is final, so after construction it cannot be pointed at another activity.
     */
    private final YPShowConfirmOrderActivity activity;

    public ConfirmOrderBackListener(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static PinkActionBar.IActionBarClickListener lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // When PatchProxy reports support for this call, the dispatched result is returned in
        // place of a new instance. Callers therefore cannot assume they get this class back.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "2fd770ae9d05c85a6cc1e2efae93facf", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, PinkActionBar.IActionBarClickListener.class)) {
            return (PinkActionBar.IActionBarClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "2fd770ae9d05c85a6cc1e2efae93facf", new Class[]{YPShowConfirmOrderActivity.class}, PinkActionBar.IActionBarClickListener.class);
        }
        // Default path when PatchProxy reports no support.
        return new ConfirmOrderBackListener(activity);
    }

    @Override // com.calbefen.view.PinkActionBar.IActionBarClickListener
    public void onActionBarClicked() {
        // A supported PatchProxy route replaces the local body entirely, so the activity method
        // below runs only when no route applies.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc466bc3e3e00149756fd08a9bd61c83", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc466bc3e3e00149756fd08a9bd61c83", new Class[0], Void.TYPE);
        } else {
            // The captured activity is passed explicitly because the target is static. It is never
            // null-checked here.
            YPShowConfirmOrderActivity.onBackClick(this.activity);
        }
    }
}
