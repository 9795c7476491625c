/*
 * Implements the exhibition banner's item click listener by forwarding each click, meaning the
 * clicked position and its content bean, to OrderDetailFragment.onBannerItemClick together with
 * the fragment captured at construction. The create factory returns a patched listener when
 * PatchProxy reports support, and a new ExhibitionClickAction otherwise. The listener method
 * follows the same pattern, so a patch can replace the forwarding without any change to the banner
 * view that holds the listener.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.android.movie.tradebase.orderdetail.view.ExhibitionBannerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExhibitionClickAction implements ExhibitionBannerView.OnItemClickListener {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fragment bound at creation; each banner click is routed to it.
     */
    private final OrderDetailFragment fragment;

    public ExhibitionClickAction(OrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    public static ExhibitionBannerView.OnItemClickListener create(OrderDetailFragment orderDetailFragment) {
        // The result is typed as the listener interface, since a patched dispatch may supply a
        // different implementation.
        return (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "ea5991286e8710512b65c30520db9146", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, ExhibitionBannerView.OnItemClickListener.class)) ? (ExhibitionBannerView.OnItemClickListener) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "ea5991286e8710512b65c30520db9146", new Class[]{OrderDetailFragment.class}, ExhibitionBannerView.OnItemClickListener.class) : new ExhibitionClickAction(orderDetailFragment);
    }

    @Override
    public void onItemClick(int i, MovieExhibitionsBean.DataBean.ContentListBean contentListBean) {
        // The int position is boxed into an Integer so it fits the Object[] argument array, while
        // Integer.TYPE in the Class array records that the real parameter is the primitive int.
        if (PatchProxy.isSupport(new Object[]{new Integer(i), contentListBean}, this, patchRedirect, false, "bfd08c451f1107da76300b9c79d5209a", 4611686018427387904L, new Class[]{Integer.TYPE, MovieExhibitionsBean.DataBean.ContentListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), contentListBean}, this, patchRedirect, false, "bfd08c451f1107da76300b9c79d5209a", new Class[]{Integer.TYPE, MovieExhibitionsBean.DataBean.ContentListBean.class}, Void.TYPE);
        } else {
            // Position and bean are passed through unchanged, so null beans or out-of-range
            // positions are left for the fragment to handle.
            OrderDetailFragment.onBannerItemClick(this.fragment, i, contentListBean);
        }
    }
}
