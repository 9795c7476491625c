/*
 * Configures the horizontal stills row of the movie detail page on top of HorizonTitleView. It
 * supplies a MovieDetailStoreAdapter built from a MovieGalleryInfo, fixes the recycler's height
 * and fills in the title bar from the gallery's layoutType. Each override first lets PatchProxy
 * dispatch to a replacement and otherwise runs its own body; the constructors only forward to the
 * superclass.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drarevel.android.presentation.mediumstudio.moviedetail.HorizonTitleView;
import com.drarevel.android.presentation.mediumstudio.moviedetail.MovieGalleryInfo;
import com.drarevel.android.presentation.mediumstudio.moviedetail.MovieDetailStoreAdapter;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDetailStillView extends HorizonTitleView<MovieGalleryInfo> {
    /**
     * The patch field that every PatchProxy check in this class passes.
     */
    public static ChangeQuickRedirect patchRedirect31;

    public MovieDetailStillView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect31, false, "6427dd2e447d890aa8f32b389c62beb0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect31, false, "6427dd2e447d890aa8f32b389c62beb0", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieDetailStillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect31, false, "4657dfe5ac7fcdb0d4dce35a5ef28663", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect31, false, "4657dfe5ac7fcdb0d4dce35a5ef28663", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieDetailStillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect31, false, "b759e4732bc9d47341acdb56ed2bab56", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect31, false, "b759e4732bc9d47341acdb56ed2bab56", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public RecyclerView.Adapter createAdapter(MovieGalleryInfo data) {
        // Unless patched, builds a new MovieDetailStoreAdapter from the gallery data and this
        // view's context on each call.
        return PatchProxy.isSupport(new Object[]{data}, this, patchRedirect31, false, "096de0a35957f59cb6b384ad1696c7ee", 4611686018427387904L, new Class[]{MovieGalleryInfo.class}, RecyclerView.Adapter.class) ? (RecyclerView.Adapter) PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect31, false, "096de0a35957f59cb6b384ad1696c7ee", new Class[]{MovieGalleryInfo.class}, RecyclerView.Adapter.class) : new MovieDetailStoreAdapter(data, getContext());
    }

    @Override
    public RelativeLayout.LayoutParams getRecyclerLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect31, false, "4904e8c5b2fbff9a4eebaed12bf5e9e9", 4611686018427387904L, new Class[0], RelativeLayout.LayoutParams.class)) {
            return (RelativeLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, patchRedirect31, false, "4904e8c5b2fbff9a4eebaed12bf5e9e9", new Class[0], RelativeLayout.LayoutParams.class);
        }
        // Edits the recycler's current params object in place rather than making a new one; only
        // the height changes, to 108 dp converted to pixels by DensityUtils for the device
        // density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.recyclerView.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(108.0f);
        return layoutParams;
    }

    @Override
    public void bindData(MovieGalleryInfo data) {
        // 8 is View.GONE; it serves only as the hidden value for the arrow below.
        int i = 8;
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect31, false, "63cea14ddc2906872e1a3e85e8f3d460", 4611686018427387904L, new Class[]{MovieGalleryInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect31, false, "63cea14ddc2906872e1a3e85e8f3d460", new Class[]{MovieGalleryInfo.class}, Void.TYPE);
            return;
        }
        this.titleText.setText("视频剧照");
        // layoutType 0 hides the action text and the arrow; any other value shows both.
        this.actionText.setVisibility(data.layoutType == 0 ? 8 : 0);
        this.arrowIcon.setVisibility(data.layoutType != 0 ? 0 : i);
        // With layoutType 0 the title bar is also disabled so it no longer handles clicks; other
        // values leave its enabled state unchanged.
        if (data.layoutType == 0) {
            this.titleLayout.setEnabled(false);
        }
        // The right button label is set whatever the layoutType is.
        setRightButtonText("全部剧照");
    }
}
