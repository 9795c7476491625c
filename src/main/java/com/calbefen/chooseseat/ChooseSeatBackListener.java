/*
 * Turns an action bar click into a call on the choose-seat activity's static onBackClick handler.
 * lambdaFactory$ binds one activity into a new listener, which keeps it in arg$1 and passes it
 * back on every click. A PatchProxy check guards both the factory and the click, so an installed
 * patch can replace either step.
 */
package com.calbefen.chooseseat;

import com.calbefen.view.PinkActionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Listener for action bar clicks that holds the activity it was created for and forwards each
 * click to that activity's static handler.
 */
public final class ChooseSeatBackListener implements PinkActionBar.IActionBarClickListener {
    /**
     * Static redirect shared by all listeners of this class. While it is null, the checks below
     * report no patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once, so every click on this listener reaches the same activity.
     */
    private final YPShowChooseSeatActivity arg$1;

    public ChooseSeatBackListener(YPShowChooseSeatActivity activity) {
        this.arg$1 = activity;
    }

    public static PinkActionBar.IActionBarClickListener lambdaFactory$(YPShowChooseSeatActivity activity) {
        // When a patch is installed for this factory, the patched result is returned in its place
        // and no new listener is built here.
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "783199e8a25a67898ca445e2dcebb8c6", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, PinkActionBar.IActionBarClickListener.class) ? (PinkActionBar.IActionBarClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "783199e8a25a67898ca445e2dcebb8c6", new Class[]{YPShowChooseSeatActivity.class}, PinkActionBar.IActionBarClickListener.class) : new ChooseSeatBackListener(activity);
    }

    @Override
    public void onActionBarClicked() {
        // If an installed patch covers this method, it runs in place of the body and the activity
        // handler is not called.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aaf69fd64a256f3bad85dbe542a23264", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aaf69fd64a256f3bad85dbe542a23264", new Class[0], Void.TYPE);
            return;
        }
        // onBackClick receives only the activity, because the click itself carries no arguments.
        YPShowChooseSeatActivity.onBackClick(this.arg$1);
    }
}
