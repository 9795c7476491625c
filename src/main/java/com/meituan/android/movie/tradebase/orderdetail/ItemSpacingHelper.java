/*
 * Adds child views to a LinearLayout with a uniform margin so that adjacent items are separated by
 * a single gap rather than a doubled one. The spacing is computed once from the container's
 * context in the constructor, and addItem then chooses margins based on whether the container
 * already has children and on its orientation. Both methods yield to PatchProxy.accessDispatch
 * when a patch is supported.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.util.MovieUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemSpacingHelper {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Layout that every added view goes into; its orientation decides which margin is dropped.
     */
    private LinearLayout container;
    /**
     * Spacing in pixels, converted from 10 dp for the container's display density.
     */
    private int spacing;

    public ItemSpacingHelper(LinearLayout linearLayout) {
        if (PatchProxy.isSupport(new Object[]{linearLayout}, this, patchRedirect, false, "309281b61f96d338f1619bcc373ae0df", 6917529027641081856L, new Class[]{LinearLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{linearLayout}, this, patchRedirect, false, "309281b61f96d338f1619bcc373ae0df", new Class[]{LinearLayout.class}, Void.TYPE);
            // When a patch handles construction, container and spacing are left unset, so addItem
            // depends on the patch having initialised them.
            return;
        }
        this.container = linearLayout;
        this.spacing = MovieUtils.dpToPx(this.container.getContext(), 10.0f);
    }

    public void addItem(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "eacca4c2f5edac1a3bd410b32ad5fd0e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "eacca4c2f5edac1a3bd410b32ad5fd0e", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The view must already carry LinearLayout.LayoutParams for this cast to succeed, and
        // those params are modified in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (this.container.getChildCount() > 0) {
            // Items after the first drop the margin on the side facing the previous item
            if (this.container.getOrientation() == 0) {
                // Orientation 0 is LinearLayout.HORIZONTAL, where the left margin is dropped. For
                // example, with spacing 20 px the previous item's right margin of 20 px forms the
                // gap, instead of 40 px.
                layoutParams.setMargins(0, this.spacing, this.spacing, this.spacing);
            } else {
                // In a vertical layout the top margin is dropped instead, so the previous item's
                // bottom margin alone separates the rows.
                layoutParams.setMargins(this.spacing, 0, this.spacing, this.spacing);
            }
            this.container.addView(view, layoutParams);
            return;
        }
        // The first child keeps the spacing on all four sides, since no earlier item supplies a
        // margin on its leading edge.
        layoutParams.setMargins(this.spacing, this.spacing, this.spacing, this.spacing);
        this.container.addView(view, layoutParams);
    }
}
