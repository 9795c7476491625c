/*
 * Turns a DramaDetailFragment into DramaQuestionFragment's ISendRemind callback. onSendRemind
 * hands the captured fragment and the received string to the static _lambda$jumpToQuestion$19,
 * unless PatchProxy routes the call to a patch.
 */
package com.calbefen.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DramaDetailFragment$$Lambda$11 implements DramaQuestionFragment.ISendRemind {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured fragment, passed first to the static helper; the string follows as the second
     * argument.
     */
    private final DramaDetailFragment arg$1;

    public DramaDetailFragment$$Lambda$11(DramaDetailFragment dramaDetailFragment) {
        this.arg$1 = dramaDetailFragment;
    }

    public static DramaQuestionFragment.ISendRemind lambdaFactory$(DramaDetailFragment dramaDetailFragment) {
        // The receiver is null and the static flag true because the factory is static; the
        // instance call below passes this and false.
        if (PatchProxy.isSupport(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "f278f6c344b896ede47df1cdf66aeb8c", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, DramaQuestionFragment.ISendRemind.class)) {
            return (DramaQuestionFragment.ISendRemind) PatchProxy.accessDispatch(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "f278f6c344b896ede47df1cdf66aeb8c", new Class[]{DramaDetailFragment.class}, DramaQuestionFragment.ISendRemind.class);
        }
        return new DramaDetailFragment$$Lambda$11(dramaDetailFragment);
    }

    @Override // com.calbefen.fragment.DramaQuestionFragment.ISendRemind
    public void onSendRemind(String str) {
        // The string goes to the patch as is, including null, with String.class as its declared
        // type; nothing here checks it.
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "39726dc02c88f3f65912fa39fe12bbb8", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "39726dc02c88f3f65912fa39fe12bbb8", new Class[]{String.class}, Void.TYPE);
        } else {
            DramaDetailFragment._lambda$jumpToQuestion$19(this.arg$1, str);
        }
    }
}
