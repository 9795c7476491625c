/*
 * Implements the exhibition banner's display listener. Whenever the banner reports that an ad view
 * is shown, the position and its content bean go to OrderDetailFragment.onBannerDisplay along with
 * the stored fragment. Construction through create and the callback itself each check
 * PatchProxy.isSupport first and delegate to accessDispatch when a patch applies. This keeps the
 * fragment's banner handling behind a small object that the banner view can hold.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.android.movie.tradebase.orderdetail.view.ExhibitionBannerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExhibitionShowAction implements ExhibitionBannerView.OnAdViewDisplayListener {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fragment receiving every display report; it is fixed for the listener's lifetime.
     */
    private final OrderDetailFragment fragment;

    public ExhibitionShowAction(OrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    public static ExhibitionBannerView.OnAdViewDisplayListener create(OrderDetailFragment orderDetailFragment) {
        // A new ExhibitionShowAction is built only when no patch claims this factory; otherwise
        // the dispatched listener is returned.
        return (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "cdbeeb956d244f0dbb6ba29ab63d4351", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, ExhibitionBannerView.OnAdViewDisplayListener.class)) ? (ExhibitionBannerView.OnAdViewDisplayListener) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "cdbeeb956d244f0dbb6ba29ab63d4351", new Class[]{OrderDetailFragment.class}, ExhibitionBannerView.OnAdViewDisplayListener.class) : new ExhibitionShowAction(orderDetailFragment);
    }

    @Override
    public void onAdViewDisplay(int i, MovieExhibitionsBean.DataBean.ContentListBean contentListBean) {
        // The primitive index is boxed for the Object[] arguments, and Integer.TYPE keeps the
        // declared int parameter type visible to the dispatch check.
        if (PatchProxy.isSupport(new Object[]{new Integer(i), contentListBean}, this, patchRedirect, false, "2f4a335e99ee229763d8a9c2db48ddb6", 4611686018427387904L, new Class[]{Integer.TYPE, MovieExhibitionsBean.DataBean.ContentListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), contentListBean}, this, patchRedirect, false, "2f4a335e99ee229763d8a9c2db48ddb6", new Class[]{Integer.TYPE, MovieExhibitionsBean.DataBean.ContentListBean.class}, Void.TYPE);
        } else {
            // No filtering is done here, so repeated displays of the same position each reach the
            // fragment.
            OrderDetailFragment.onBannerDisplay(this.fragment, i, contentListBean);
        }
    }
}
