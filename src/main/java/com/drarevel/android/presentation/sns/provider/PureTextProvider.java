/*
 * Provider for news items with no preview images. It accepts them, inflates the text-only row
 * layout and fills it with the shared basic fields through NewsViewProvider.bindBasicInfo, loading
 * no images.
 */
package com.drarevel.android.presentation.sns.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.presentation.sns.R;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PureTextProvider extends BaseNewsProvider {
    public static ChangeQuickRedirect changeRedirect;

    public PureTextProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "a8c97cb229692607742fe6e12618cc42", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "a8c97cb229692607742fe6e12618cc42", new Class[0], Void.TYPE);
        }
    }

    @Override
    public boolean canHandle(NewsItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeRedirect, false, "5b2b09b833d1ff40f9c0fa44feded91e", 4611686018427387904L, new Class[]{NewsItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeRedirect, false, "5b2b09b833d1ff40f9c0fa44feded91e", new Class[]{NewsItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Accepts only when CollectionUtils.isEmpty reports previewImages empty. An item with even
        // one image goes on to the parent provider, or is still handled here if this provider has
        // no parent.
        return CollectionUtils.isEmpty(item.previewImages);
    }

    @Override
    public View inflateView(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeRedirect, false, "308d13eef7c9ef738265f377739dfd53", 4611686018427387904L, new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent}, this, changeRedirect, false, "308d13eef7c9ef738265f377739dfd53", new Class[]{ViewGroup.class}, View.class);
        }
        // attachToRoot is false, so the row takes the parent's layout params but is not added to
        // it; the caller adds it.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.sns_newsitem_pure_text, parent, false);
    }

    @Override
    public void bindItem(View convertView, NewsItem data) {
        if (PatchProxy.isSupport(new Object[]{convertView, data}, this, changeRedirect, false, "2dd3ae58fb81df5abe48b5628c42d993", 4611686018427387904L, new Class[]{View.class, NewsItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{convertView, data}, this, changeRedirect, false, "2dd3ae58fb81df5abe48b5628c42d993", new Class[]{View.class, NewsItem.class}, Void.TYPE);
        } else {
            // Only the basic fields are bound; unlike ThreeImageProvider, nothing is loaded into
            // image views here.
            NewsViewProvider.bindBasicInfo(convertView, data);
        }
    }
}
