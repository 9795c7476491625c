/*
 * Supplies DramaQuestionFragment's ISwitchToBuyType callback on behalf of a DramaDetailFragment.
 * onSwitchToBuyType receives an int. When PatchProxy does not take the call, it passes the stored
 * fragment and that int unchanged to the static _lambda$jumpToQuestion$22.
 */
package com.calbefen.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DramaDetailFragment$$Lambda$14 implements DramaQuestionFragment.ISwitchToBuyType {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment given to the constructor; it is the first argument of each forward.
     */
    private final DramaDetailFragment arg$1;

    public DramaDetailFragment$$Lambda$14(DramaDetailFragment dramaDetailFragment) {
        this.arg$1 = dramaDetailFragment;
    }

    public static DramaQuestionFragment.ISwitchToBuyType lambdaFactory$(DramaDetailFragment dramaDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "2c59c024b27977350bc88bf252c1117c", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, DramaQuestionFragment.ISwitchToBuyType.class)) {
            return (DramaQuestionFragment.ISwitchToBuyType) PatchProxy.accessDispatch(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "2c59c024b27977350bc88bf252c1117c", new Class[]{DramaDetailFragment.class}, DramaQuestionFragment.ISwitchToBuyType.class);
        }
        return new DramaDetailFragment$$Lambda$14(dramaDetailFragment);
    }

    @Override // com.calbefen.fragment.DramaQuestionFragment.ISwitchToBuyType
    public void onSwitchToBuyType(int type) {
        // The int is boxed in an Integer for the patch, with Integer.TYPE naming the primitive
        // parameter. For example, type 3 reaches the patch as Integer 3 and the helper as 3.
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "4178b904bf3275cef114ce733dde8007", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "4178b904bf3275cef114ce733dde8007", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // There is no range check on type here; any int, including a negative one, is passed
            // on.
            DramaDetailFragment._lambda$jumpToQuestion$22(this.arg$1, type);
        }
    }
}
