/*
 * Shows the preview bitmap for an asset in a plain ImageView scaled with FIT_CENTER. onCreateView
 * restores the asset from saved state when setAsset left it null. The asset string only decides
 * whether the image view is filled, since the bitmap shown comes from the preview getter. Click
 * and long-click listeners from ViewPagerFragmentBase go on the root view whether or not an asset
 * is set.
 */
package com.calbefen.view.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbefen.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewPagerImgFragment extends ViewPagerFragmentBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewPagerImgFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "138cfbd25bc911c07b24b5ac86a7bc13",
                6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "138cfbd25bc911c07b24b5ac86a7bc13", new Class[0], Void.TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false,
                "c6b5ffa8e4be8772794e5cb2069c839c", 4611686018427387904L,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                    changeQuickRedirect, false, "c6b5ffa8e4be8772794e5cb2069c839c",
                    new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View rootView = inflater.inflate(R.layout.view_bigimage_img, container, false);

        // A value from setAsset takes priority; the saved key is read only while asset is null.
        if (savedInstanceState != null && asset == null && savedInstanceState.containsKey(BUNDLE_ASSET)) {
            asset = savedInstanceState.getString(BUNDLE_ASSET);
        }
        if (asset != null) {
            ImageView imgView = (ImageView) rootView.findViewById(R.id.simpleimg);
            imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Without a preview getter, the image view keeps whatever the inflated layout gave it.
            if (iGetter != null) {
                imgView.setImageBitmap(iGetter.getPreview());
            }
        }
        // Listeners go on the root view rather than the ImageView, so a tap anywhere on the page
        // reaches them.
        rootView.setOnClickListener(mClickListener);
        rootView.setOnLongClickListener(mLongClickListener);
        return rootView;
    }
}
