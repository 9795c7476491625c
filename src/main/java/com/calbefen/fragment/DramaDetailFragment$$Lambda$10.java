/*
 * Lets DramaQuestionFragment reach the detail fragment through its ISwitchToBuy callback. The
 * adapter holds one DramaDetailFragment. onSwitchToBuy passes it to the static
 * _lambda$jumpToQuestion$18, unless PatchProxy reports a patch, in which case accessDispatch runs
 * instead.
 */
package com.calbefen.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DramaDetailFragment$$Lambda$10 implements DramaQuestionFragment.ISwitchToBuy {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target fragment, fixed at construction; every callback from this adapter reaches the same
     * instance.
     */
    private final DramaDetailFragment arg$1;

    public DramaDetailFragment$$Lambda$10(DramaDetailFragment dramaDetailFragment) {
        this.arg$1 = dramaDetailFragment;
    }

    public static DramaQuestionFragment.ISwitchToBuy lambdaFactory$(DramaDetailFragment dramaDetailFragment) {
        // A patch that supports this factory returns its own ISwitchToBuy, and no adapter is built
        // here.
        if (PatchProxy.isSupport(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "fee5032bbea77856e58d02aee1d65aad", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, DramaQuestionFragment.ISwitchToBuy.class)) {
            return (DramaQuestionFragment.ISwitchToBuy) PatchProxy.accessDispatch(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "fee5032bbea77856e58d02aee1d65aad", new Class[]{DramaDetailFragment.class}, DramaQuestionFragment.ISwitchToBuy.class);
        }
        return new DramaDetailFragment$$Lambda$10(dramaDetailFragment);
    }

    @Override // com.calbefen.fragment.DramaQuestionFragment.ISwitchToBuy
    public void onSwitchToBuy() {
        // The method takes no arguments, so both the value array and the type array are empty.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8edffc1f7107f9ea33be207c4b0849bb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8edffc1f7107f9ea33be207c4b0849bb", new Class[0], Void.TYPE);
        } else {
            DramaDetailFragment._lambda$jumpToQuestion$18(this.arg$1);
        }
    }
}
