/*
 * Binds a DramaDetailFragment to DramaQuestionFragment's ISwitchToBuyOnClick callback.
 * lambdaFactory$ creates the adapter. onSwitchToBuyOnClick takes no data; it either lets
 * PatchProxy dispatch to a patch or calls the static _lambda$jumpToQuestion$21 with the stored
 * fragment.
 */
package com.calbefen.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DramaDetailFragment$$Lambda$13 implements DramaQuestionFragment.ISwitchToBuyOnClick {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored fragment. It is final and is the only per-instance field, so the adapter carries no
     * state that changes.
     */
    private final DramaDetailFragment arg$1;

    public DramaDetailFragment$$Lambda$13(DramaDetailFragment dramaDetailFragment) {
        this.arg$1 = dramaDetailFragment;
    }

    public static DramaQuestionFragment.ISwitchToBuyOnClick lambdaFactory$(DramaDetailFragment dramaDetailFragment) {
        // Checked on every factory call, so once the hook changes, whether a patch intercepts can
        // differ from one call to the next.
        if (PatchProxy.isSupport(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "139a68a91b8bfe491ae2df55e4cdd7a7", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, DramaQuestionFragment.ISwitchToBuyOnClick.class)) {
            return (DramaQuestionFragment.ISwitchToBuyOnClick) PatchProxy.accessDispatch(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "139a68a91b8bfe491ae2df55e4cdd7a7", new Class[]{DramaDetailFragment.class}, DramaQuestionFragment.ISwitchToBuyOnClick.class);
        }
        return new DramaDetailFragment$$Lambda$13(dramaDetailFragment);
    }

    @Override // com.calbefen.fragment.DramaQuestionFragment.ISwitchToBuyOnClick
    public void onSwitchToBuyOnClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46b3b7e1907345b5ab817e34bb736dda", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46b3b7e1907345b5ab817e34bb736dda", new Class[0], Void.TYPE);
        } else {
            // The fragment is passed as an explicit argument because the target is a static
            // method, not an instance one.
            DramaDetailFragment._lambda$jumpToQuestion$21(this.arg$1);
        }
    }
}
