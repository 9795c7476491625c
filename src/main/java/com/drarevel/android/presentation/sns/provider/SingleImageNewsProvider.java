/*
 * Handles news items that have one or two preview images. canHandle accepts such items, and
 * inflateView inflates the single-image row layout. bindItem fills the shared text fields through
 * NewsViewProvider.bindBasicInfo, sizes the image view from ImageSizeUtils, and loads the first
 * preview image as a sized WebP URL through the ImageLoader service.
 */
package com.drarevel.android.presentation.sns.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.model.CommunityImage;
import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.sns.R;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SingleImageNewsProvider extends BaseNewsProvider {
    /**
     * Static redirect handle for this class's PatchProxy guards; a passing guard returns
     * accessDispatch's result instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingleImageNewsProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ffd3e3d1e26cc199a95434305dc28e3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ffd3e3d1e26cc199a95434305dc28e3", new Class[0], Void.TYPE);
        }
    }

    @Override
    public boolean canHandle(NewsItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "af7443d5ce88e59985e65132129966af", 4611686018427387904L, new Class[]{NewsItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "af7443d5ce88e59985e65132129966af", new Class[]{NewsItem.class}, Boolean.TYPE)).booleanValue();
        }
        // An empty image list is refused, and so is any list of 3 or more, so only sizes 1 and 2
        // pass: 2 images give true, 3 give false.
        return !CollectionUtils.isEmpty(item.previewImages) && item.previewImages.size() < 3;
    }

    @Override
    public View inflateView(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "d1abd146d77f3c12114c6ccbe6a5a8a4", 4611686018427387904L, new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "d1abd146d77f3c12114c6ccbe6a5a8a4", new Class[]{ViewGroup.class}, View.class);
        }
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.sns_newsitem_image1, parent, false);
    }

    /**
     * Meant only for items that canHandle accepted: it reads previewImages.get(0), which throws on
     * an empty list.
     */
    @Override
    public void bindItem(View view, NewsItem item) {
        if (PatchProxy.isSupport(new Object[]{view, item}, this, changeQuickRedirect, false, "694b15fc950b11099fdd8b988bc5790a", 4611686018427387904L, new Class[]{View.class, NewsItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, item}, this, changeQuickRedirect, false, "694b15fc950b11099fdd8b988bc5790a", new Class[]{View.class, NewsItem.class}, Void.TYPE);
            return;
        }
        NewsViewProvider.bindBasicInfo(view, item);
        ImageView image = (ImageView) view.findViewById(R.id.avatar);
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.width = ImageSizeUtils.getItemWidth();
        lp.height = ImageSizeUtils.getItemHeight();
        // Writing the changed params back with setLayoutParams makes the view lay itself out again
        // at the new size.
        image.setLayoutParams(lp);
        // Only the first image is shown; when an item has two preview images, the second is
        // ignored.
        CommunityImage img = item.previewImages.get(0);
        ServiceProviderLoader.getProvider(view.getContext(), ImageLoader.class)
                .load(image, ImageQualityUtils.toSizedWebpUrl(img.getUrl(), new int[]{100, 75}));
    }
}
