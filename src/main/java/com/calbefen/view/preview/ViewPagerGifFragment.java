/*
 * Shows an asset as an animated GIF in a plain ImageView scaled with FIT_CENTER. onCreateView
 * restores the asset from saved state when it is still null and puts the preview bitmap in place
 * first. It then replaces the preview with a GifDrawable read from the file path resolved for the
 * asset. Any exception while opening the GIF is logged at info level and leaves the preview
 * showing. The click listeners go on the root view.
 */
package com.calbefen.view.preview;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbefen.R;
import com.calbefen.util.AssetType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

public class ViewPagerGifFragment extends ViewPagerFragmentBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = ViewPagerGifFragment.class.getSimpleName();

    public ViewPagerGifFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41382f225491577b77494458eca097c2",
                6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "41382f225491577b77494458eca097c2", new Class[0], Void.TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false,
                "688199fdbc22066ba13532a903801723", 4611686018427387904L,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                    changeQuickRedirect, false, "688199fdbc22066ba13532a903801723",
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
            if (iGetter != null) {
                // The preview goes in before the GIF, so it stays visible if the GIF cannot be
                // opened.
                imgView.setImageBitmap(iGetter.getPreview());
            }
            try {
                // The path is always resolved as FILE, whatever type AssetType.typeOf would give
                // for this asset.
                imgView.setImageDrawable(new GifDrawable(new File(AssetType.FILE.resolvePath(asset))));
            } catch (Exception e) {
                // Exceptions from path resolution or the GifDrawable constructor end here and are
                // only logged.
                Log.i(TAG, e.toString(), e);
            }
        }
        // Listeners go on the root view, not the ImageView, and are set even when asset is null.
        rootView.setOnClickListener(mClickListener);
        rootView.setOnLongClickListener(mLongClickListener);
        return rootView;
    }
}
