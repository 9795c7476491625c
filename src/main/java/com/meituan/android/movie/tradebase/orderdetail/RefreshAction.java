/*
 * Implements the recommend fade controller's hidden listener. When the controller reports that the
 * recommendation is hidden, OrderDetailFragment.onRecommendHidden is called with the fragment
 * captured at construction. The create factory and onHidden both check PatchProxy.isSupport first
 * and delegate to accessDispatch when a patch is present.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.RecommendFadeController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefreshAction implements RecommendFadeController.HiddenListener {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fragment notified each time the recommendation is reported hidden.
     */
    private final OrderDetailFragment fragment;

    public RefreshAction(OrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    public static RecommendFadeController.HiddenListener create(OrderDetailFragment orderDetailFragment) {
        // The return type is the listener interface, since a patched dispatch may supply its own
        // implementation.
        return (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "167471ac1bfd6c38084a3644ea714f35", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, RecommendFadeController.HiddenListener.class)) ? (RecommendFadeController.HiddenListener) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "167471ac1bfd6c38084a3644ea714f35", new Class[]{OrderDetailFragment.class}, RecommendFadeController.HiddenListener.class) : new RefreshAction(orderDetailFragment);
    }

    @Override
    public void onHidden() {
        // The callback takes no arguments, so empty Object and Class arrays are passed to the
        // dispatch check.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ffe8969cff72ead09d6d37fbb4de4c75", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ffe8969cff72ead09d6d37fbb4de4c75", new Class[0], Void.TYPE);
        } else {
            // No guard against repeated notifications exists here, so every onHidden call reaches
            // the fragment.
            OrderDetailFragment.onRecommendHidden(this.fragment);
        }
    }
}
