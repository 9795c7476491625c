/*
 * Adapts a DramaDetailFragment to the pager's ISwipeActionController callback. lambdaFactory$
 * wraps one fragment. Each enableSwipe call either goes to an installed patch through PatchProxy
 * or is forwarded, with the same flag, to the fragment's static _lambda$findView$7.
 */
package com.calbefen.fragment;

import com.calbefen.view.detail.DetailBaseHeadedViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DramaDetailFragment$$Lambda$1 implements DetailBaseHeadedViewPager.ISwipeActionController {
    /**
     * Patch hook shared by all instances of this class; PatchProxy checks it on every call before
     * the local body may run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaDetailFragment arg$1;

    public DramaDetailFragment$$Lambda$1(DramaDetailFragment dramaDetailFragment) {
        this.arg$1 = dramaDetailFragment;
    }

    public static DetailBaseHeadedViewPager.ISwipeActionController lambdaFactory$(DramaDetailFragment dramaDetailFragment) {
        // Because this call is static, it gives PatchProxy null as the receiver and true as the
        // static flag. A patch that supports it supplies the controller instead of a new adapter.
        if (PatchProxy.isSupport(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "f4b4740c78205b771541fe7b390a4dea", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, DetailBaseHeadedViewPager.ISwipeActionController.class)) {
            return (DetailBaseHeadedViewPager.ISwipeActionController) PatchProxy.accessDispatch(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "f4b4740c78205b771541fe7b390a4dea", new Class[]{DramaDetailFragment.class}, DetailBaseHeadedViewPager.ISwipeActionController.class);
        }
        return new DramaDetailFragment$$Lambda$1(dramaDetailFragment);
    }

    @Override // com.calbefen.view.detail.DetailBaseHeadedViewPager.ISwipeActionController
    public void enableSwipe(boolean enable) {
        // The flag is boxed as a Byte for the patch arguments, true as 1 and false as 0, with
        // Boolean.TYPE recording its declared type.
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e9039ea8c2e1959a6016fb923f2eeef4", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e9039ea8c2e1959a6016fb923f2eeef4", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            DramaDetailFragment._lambda$findView$7(this.arg$1, enable);
        }
    }
}
