/*
 * Carries the adapter, page index and item captured when ExhibitionPagerAdapter.createPageView
 * builds a page, and on click hands them to ExhibitionPagerAdapter.handleItemClick, which looks up
 * the banner's current click listener. create is the factory the adapter uses, and the fields
 * never change after construction.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExhibitionClickListener implements android.view.View.OnClickListener {

    /**
     * Robust patch hook: while PatchProxy.isSupport reports a replacement, create and onClick
     * forward to accessDispatch instead of running their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page index from createPageView, passed unchanged as the position reported to
     * OnItemClickListener.
     */
    private final int position;
    /**
     * The adapter whose banner supplies the click listener at click time.
     */
    private final com.meituan.android.movie.tradebase.orderdetail.view.ExhibitionBannerView.ExhibitionPagerAdapter adapter;
    /**
     * Item shown on the page; may be null, since createPageView passes whatever the list holds.
     */
    private final com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean.DataBean.ContentListBean bean;

    public ExhibitionClickListener(
            com.meituan.android.movie.tradebase.orderdetail.view.ExhibitionBannerView.ExhibitionPagerAdapter adapter,
            int position, com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean.DataBean.ContentListBean bean) {

        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }


    public static android.view.View.OnClickListener create(com.meituan.android.movie.tradebase.orderdetail.view.ExhibitionBannerView.ExhibitionPagerAdapter adapter,
                                                           int position,
                                                           MovieExhibitionsBean.DataBean.ContentListBean bean) {
        if (!PatchProxy.isSupport(new Object[]{adapter, Integer.valueOf(position), bean}, null, changeQuickRedirect, true, "ddf9c785ab095e15d1c55206fb2b0714", 4611686018427387904L, new Class[]{com.meituan.android.movie.tradebase.orderdetail.view.ExhibitionBannerView.ExhibitionPagerAdapter.class, Integer.TYPE, MovieExhibitionsBean.DataBean.ContentListBean.class},
                android.view.View.OnClickListener.class)) {
            return new ExhibitionClickListener(adapter, position, bean);
        }
        return (android.view.View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapter, Integer.valueOf(position), bean}, null, changeQuickRedirect, true, "ddf9c785ab095e15d1c55206fb2b0714", new Class[]{ExhibitionBannerView.ExhibitionPagerAdapter.class, Integer.TYPE, MovieExhibitionsBean.DataBean.ContentListBean.class}, android.view.View.OnClickListener.class);

    }

    @Override
    public void onClick(android.view.View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "38941b3bfd070d38587bb20e65f67699", 4611686018427387904L, new Class[]{android.view.View.class}, Void.TYPE)) {
            // The clicked view is passed along but handleItemClick does not use it; a click after
            // the banner's listener was cleared does nothing.
            ExhibitionBannerView.ExhibitionPagerAdapter.handleItemClick(adapter, position, bean, view);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "38941b3bfd070d38587bb20e65f67699", new Class[]{android.view.View.class}, Void.TYPE);
    }
}
