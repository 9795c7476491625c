/*
 * Adapts a DramaDetailFragment to the pager's IContentMoveListener callback. lambdaFactory$ wraps
 * the fragment. onMoved carries no data and either goes through PatchProxy to a patch or calls the
 * static _lambda$initView$8 with the stored fragment.
 */
package com.calbefen.fragment;

import com.calbefen.view.detail.DetailBaseHeadedViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DramaDetailFragment$$Lambda$2 implements DetailBaseHeadedViewPager.IContentMoveListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment notified on each move; it is final, so one listener stays tied to one fragment.
     */
    private final DramaDetailFragment arg$1;

    public DramaDetailFragment$$Lambda$2(DramaDetailFragment dramaDetailFragment) {
        this.arg$1 = dramaDetailFragment;
    }

    public static DetailBaseHeadedViewPager.IContentMoveListener lambdaFactory$(DramaDetailFragment dramaDetailFragment) {
        // Because the factory is static, PatchProxy gets null as the receiver and true as the
        // static flag.
        if (PatchProxy.isSupport(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "8243049e2d949a1418703160f5d8058b", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, DetailBaseHeadedViewPager.IContentMoveListener.class)) {
            return (DetailBaseHeadedViewPager.IContentMoveListener) PatchProxy.accessDispatch(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "8243049e2d949a1418703160f5d8058b", new Class[]{DramaDetailFragment.class}, DetailBaseHeadedViewPager.IContentMoveListener.class);
        }
        return new DramaDetailFragment$$Lambda$2(dramaDetailFragment);
    }

    @Override // com.calbefen.view.detail.DetailBaseHeadedViewPager.IContentMoveListener
    public void onMoved() {
        // The empty argument and type arrays match the parameterless onMoved.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17db90237cc6339040d25deaeb8ac9e6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17db90237cc6339040d25deaeb8ac9e6", new Class[0], Void.TYPE);
        } else {
            // Runs only when no patch handles the call.
            DramaDetailFragment._lambda$initView$8(this.arg$1);
        }
    }
}
