/*
 * Connects DramaQuestionFragment's IShowUnSeatFragment callback to a DramaDetailFragment. Each
 * onShowUnSeatFragment call forwards only the captured fragment to the static
 * _lambda$jumpToQuestion$20, after PatchProxy has had the chance to divert it to a patch.
 */
package com.calbefen.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DramaDetailFragment$$Lambda$12 implements DramaQuestionFragment.IShowUnSeatFragment {
    /**
     * The hook is static, so one patch setting covers every adapter of this class at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaDetailFragment arg$1;

    public DramaDetailFragment$$Lambda$12(DramaDetailFragment dramaDetailFragment) {
        this.arg$1 = dramaDetailFragment;
    }

    public static DramaQuestionFragment.IShowUnSeatFragment lambdaFactory$(DramaDetailFragment dramaDetailFragment) {
        // When a patch handles the factory, its result is cast to IShowUnSeatFragment; any other
        // type fails with ClassCastException.
        if (PatchProxy.isSupport(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "6a622abe4eab9bbd8e1a124358f98e20", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, DramaQuestionFragment.IShowUnSeatFragment.class)) {
            return (DramaQuestionFragment.IShowUnSeatFragment) PatchProxy.accessDispatch(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "6a622abe4eab9bbd8e1a124358f98e20", new Class[]{DramaDetailFragment.class}, DramaQuestionFragment.IShowUnSeatFragment.class);
        }
        return new DramaDetailFragment$$Lambda$12(dramaDetailFragment);
    }

    @Override // com.calbefen.fragment.DramaQuestionFragment.IShowUnSeatFragment
    public void onShowUnSeatFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82137944449275e24b6cf6df02729eee", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82137944449275e24b6cf6df02729eee", new Class[0], Void.TYPE);
        } else {
            // Reached only when no patch claims the call, so the patch and this forward never both
            // run.
            DramaDetailFragment._lambda$jumpToQuestion$20(this.arg$1);
        }
    }
}
