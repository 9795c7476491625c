/*
 * Adapts a list of NewsItem to three row layouts, with one provider per layout: plain text (type
 * 0), single image (type 1) and three images (type 2). getNormalItemViewType picks the type by
 * asking the text provider, then the single-image provider, and uses three images as the fallback.
 * createNormalView inflates the layout for that type, and bindNormalView looks the type up again
 * to fill the row and make a tap open the item's detail page. All three methods must keep the same
 * 0/1/2 numbering.
 */
package com.drarevel.android.presentation.sns.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.drarevel.android.presentation.sns.provider.BaseNewsProvider;
import com.drarevel.android.presentation.sns.provider.PureTextProvider;
import com.drarevel.android.presentation.sns.provider.SingleImageNewsProvider;
import com.drarevel.android.presentation.sns.provider.ThreeImageProvider;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NewsListAdapter extends HeaderFooterAdapter<NewsItem> {
    /**
     * Static redirect handle for the PatchProxy guards in this class and its click listener; a
     * passing guard routes the call to accessDispatch instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three providers are created once in the constructor and shared by every row; each one
     * inflates and binds a single layout.
     */
    private BaseNewsProvider textProvider;
    private BaseNewsProvider imageProvider;
    private BaseNewsProvider multiImageProvider;

    public NewsListAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2ebc14863d350297a436151f321a6f53", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2ebc14863d350297a436151f321a6f53", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        textProvider = new PureTextProvider();
        imageProvider = new SingleImageNewsProvider();
        multiImageProvider = new ThreeImageProvider();
    }

    @Override
    public View createNormalView(ViewGroup parent, int normalViewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(normalViewType)}, this, changeQuickRedirect, false, "da3ce54eddf3ff22b74ac4d07c821ef7", 4611686018427387904L, new Class[]{ViewGroup.class, int.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(normalViewType)}, this, changeQuickRedirect, false, "da3ce54eddf3ff22b74ac4d07c821ef7", new Class[]{ViewGroup.class, int.class}, View.class);
        }
        // Any type other than 0 or 1 gets the three-image layout, which matches the fallback value
        // 2 in getNormalItemViewType.
        if (normalViewType == 0) {
            return textProvider.inflateView(parent);
        } else if (normalViewType == 1) {
            return imageProvider.inflateView(parent);
        }
        return multiImageProvider.inflateView(parent);
    }

    @Override
    public void bindNormalView(ItemViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "bb5e06c3c1036fdae84a602d775c3fa9", 4611686018427387904L, new Class[]{ItemViewHolder.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "bb5e06c3c1036fdae84a602d775c3fa9", new Class[]{ItemViewHolder.class, int.class}, Void.TYPE);
            return;
        }
        // The type is recomputed from the item at position, which gives the same value
        // createNormalView received for this row as long as the item there has not changed.
        int viewtype = getNormalItemViewType(position);
        final NewsItem item = getItem(position);
        if (viewtype == 0) {
            textProvider.bindItem(holder.getItemView(), item);
        } else if (viewtype == 1) {
            imageProvider.bindItem(holder.getItemView(), item);
        } else if (viewtype == 2) {
            multiImageProvider.bindItem(holder.getItemView(), item);
        }
        // A new listener is set on each bind, so a recycled row view opens the item it currently
        // shows, not one it showed before.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e888fe134bc921250686cba94fcf1018", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e888fe134bc921250686cba94fcf1018", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                MediumRouter.NewsDetailParams params = new MediumRouter.NewsDetailParams();
                params.newsId = item.id;
                // context is the field inherited from HeaderFooterAdapter; the Intent comes from
                // the MediumRouter service loaded for it, built from params holding just the
                // item's id.
                ActivityStarter.startActivity(context, ServiceProviderLoader.getProvider(context, MediumRouter.class).newsDetail(params));
            }
        });
    }

    @Override
    public int getNormalItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "1ddbcf411e152f47065b34bba177ad73", 4611686018427387904L, new Class[]{int.class}, int.class)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "1ddbcf411e152f47065b34bba177ad73", new Class[]{int.class}, int.class)).intValue();
        }
        // Order matters: an item textProvider accepts is type 0 whatever else it has. An item it
        // declines that has one or two preview images becomes type 1, and any other item, for
        // example one with three or more images, becomes type 2.
        NewsItem item = getItem(position);
        if (textProvider.canHandle(item)) {
            return 0;
        }
        if (imageProvider.canHandle(item)) {
            return 1;
        }
        return 2;
    }
}
