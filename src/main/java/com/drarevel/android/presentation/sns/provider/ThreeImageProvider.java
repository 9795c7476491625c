/*
 * Provider for news items carrying three or more preview images. It inflates a row with three
 * ImageViews, binds the shared basic fields through NewsViewProvider, then sizes the thumbnails
 * from ImageSizeUtils and loads the first three image URLs through the ImageLoader service. Items
 * with fewer images pass to the parent provider in the chain.
 */
package com.drarevel.android.presentation.sns.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.sns.R;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.CollectionUtils;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ThreeImageProvider extends BaseNewsProvider {
    public static ChangeQuickRedirect changeRedirect;

    public ThreeImageProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "db70cacad92a263067bc71bbf850db69", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "db70cacad92a263067bc71bbf850db69", new Class[0], Void.TYPE);
        }
    }

    @Override
    public boolean canHandle(NewsItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeRedirect, false, "af941f90c92c9d2a22e26d7acf8539bb", 4611686018427387904L, new Class[]{NewsItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeRedirect, false, "af941f90c92c9d2a22e26d7acf8539bb", new Class[]{NewsItem.class}, Boolean.TYPE)).booleanValue();
        }
        // size() > 2 means at least three images, which bindImages relies on when it reads indexes
        // 0 to 2; a list of two is rejected.
        return !CollectionUtils.isEmpty(item.previewImages) && item.previewImages.size() > 2;
    }

    @Override
    public View inflateView(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeRedirect, false, "c55b0f2f71ab134fcd2be07c23d9d964", 4611686018427387904L, new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent}, this, changeRedirect, false, "c55b0f2f71ab134fcd2be07c23d9d964", new Class[]{ViewGroup.class}, View.class);
        }
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.sns_newsitem_image3, parent, false);
    }

    @Override
    public void bindItem(View convertView, NewsItem data) {
        if (PatchProxy.isSupport(new Object[]{convertView, data}, this, changeRedirect, false, "71d651508e716e3f42bbf0c10c3da0c4", 4611686018427387904L, new Class[]{View.class, NewsItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{convertView, data}, this, changeRedirect, false, "71d651508e716e3f42bbf0c10c3da0c4", new Class[]{View.class, NewsItem.class}, Void.TYPE);
            return;
        }
        NewsViewProvider.bindBasicInfo(convertView, data);
        // Basic fields are bound first, then the images, both on the same row view.
        bindImages(convertView, data);
    }

    public void bindImages(View belowContent, NewsItem data) {
        if (PatchProxy.isSupport(new Object[]{belowContent, data}, this, changeRedirect, false, "a8f2127f2df82750bb9ce6f669b0c17a", 4611686018427387904L, new Class[]{View.class, NewsItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{belowContent, data}, this, changeRedirect, false, "a8f2127f2df82750bb9ce6f669b0c17a", new Class[]{View.class, NewsItem.class}, Void.TYPE);
            return;
        }
        // The loader is looked up from the view's context on every bind rather than kept in a
        // field.
        ImageLoader imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(belowContent.getContext(), ImageLoader.class);
        ImageView imageThumb1 = (ImageView) belowContent.findViewById(R.id.image1);
        ImageView imageThumb2 = (ImageView) belowContent.findViewById(R.id.image2);
        ImageView imageThumb3 = (ImageView) belowContent.findViewById(R.id.image3);
        ImageView[] imageViews = {imageThumb1, imageThumb2, imageThumb3};
        // Each bind rewrites width, height and left margin, so a recycled row always gets the
        // current thumbnail size. The first thumbnail has no left margin and the other two get 2dp
        // each, matching the two gaps ImageSizeUtils subtracts before dividing the row width by
        // three. Each ImageView's layout params must be LinearLayout.LayoutParams, or the cast
        // fails.
        for (int i = 0; i < imageViews.length; i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageViews[i].getLayoutParams();
            lp.width = ImageSizeUtils.getItemWidth();
            lp.height = ImageSizeUtils.getItemHeight();
            if (i == 0) {
                lp.leftMargin = 0;
            } else {
                lp.leftMargin = DensityUtils.dp2px(2.0F);
            }
        }
        // Images past the third are ignored, and a null entry gets no new load. Each URL goes
        // through ImageQualityUtils.buildSizedUrl with the fixed pair {100, 70} before loading.
        for (int i = 0; i < 3; i++) {
            if (data.previewImages.get(i) != null) {
                imageLoader.load(imageViews[i], ImageQualityUtils.buildSizedUrl(data.previewImages.get(i).getUrl(), new int[]{100, 70}));
            }
        }
    }
}
