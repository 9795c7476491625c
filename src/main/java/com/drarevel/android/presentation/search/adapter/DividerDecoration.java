/*
 * Draws a solid divider under RecyclerView rows. The constructor reads the paint color and the
 * divider height in pixels from resources. getItemOffsets then reserves that height below every
 * item view, and onDraw paints a rectangle of the same height into the reserved gap, spanning the
 * list's inner width between its left and right padding. Offsets are reserved for every row, so
 * rows that onDraw skips keep a blank gap of the same height.
 */
package com.drarevel.android.presentation.search.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarevel.android.presentation.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by every drawRect call; only its color is set.
     */
    private android.graphics.Paint dividerPaint;
    /**
     * Height in whole pixels, used for both the reserved offset and the painted rectangle so the
     * two stay the same size.
     */
    private int dividerHeight;
    public static ChangeQuickRedirect patchRedirect;

    public DividerDecoration(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "b4e4808fd054884c9a1601d9db4ff5a6", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "b4e4808fd054884c9a1601d9db4ff5a6", new Class[]{Context.class}, Void.TYPE);
        } else {
            dividerPaint = new android.graphics.Paint();
            dividerPaint.setColor(context.getResources().getColor(R.color.movie_color_f5f5f5));
            // getDimensionPixelSize turns the dimension into an integer pixel size for the current
            // screen density.
            dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.movie_item_divider_height);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, patchRedirect, false, "fee98aa3b9f93e62ae30faad2b3a0ae8", 4611686018427387904L, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, patchRedirect, false, "fee98aa3b9f93e62ae30faad2b3a0ae8", new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the bottom offset is overwritten after the default, so each item view gets
            // dividerHeight pixels of space below it, for example 2 pixels.
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas childCanvas, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{childCanvas, parent, state}, this, patchRedirect, false, "e55cc6b5590a768ab41b5855932de9c0", 4611686018427387904L, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{childCanvas, parent, state}, this, patchRedirect, false, "e55cc6b5590a768ab41b5855932de9c0", new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
        } else {
            // getChildCount counts attached child views, not adapter items, so the last child is
            // the last laid-out row rather than the last item in the data.
            int size = parent.getChildCount();
            int paddingLeft = parent.getPaddingLeft();
            // This is an x coordinate, the right edge inside the padding: a width of 1080 with
            // right padding 16 gives 1064.
            int paddingRight = parent.getWidth() - parent.getPaddingRight();
            // no divider below the last child or below children tagged "5"
            for (int i = 0; i < size - 1; i++) {
                View child = parent.getChildAt(i);
                // The tag must equal the String "5"; a tag set as the Integer 5 does not match,
                // and that row still gets a divider.
                if (!String.valueOf(5).equals(child.getTag())) {
                    // Fills the reserved gap directly under the child; for example, a child bottom
                    // of 300 with a height of 2 covers y 300 to 302.
                    childCanvas.drawRect(paddingLeft, child.getBottom(), paddingRight,
                            child.getBottom() + dividerHeight, dividerPaint);
                }
            }
        }
    }
}
