/*
 * Adds a fixed gap after each RecyclerView item laid out by a LinearLayoutManager, with no gap
 * after the last item. The gap goes on the right side for horizontal lists and on the bottom side
 * for vertical ones. For other layout managers the Rect is left unchanged.
 */
package com.meituan.android.movie.tradebase.common;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The gap size in pixels, written into the Rect passed to getItemOffsets.
     */
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        if (PatchProxy.isSupport(new Object[]{new Integer(spacing)}, this, changeQuickRedirect, false, "31df50530f0c12b02288a07226e14b81", 6917529027641081856L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(spacing)}, this, changeQuickRedirect, false, "31df50530f0c12b02288a07226e14b81", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.spacing = spacing;
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{rect, view, recyclerView, state}, this, changeQuickRedirect, false, "6d71bbcaca1922ad031624c0b4f3efba", 4611686018427387904L, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rect, view, recyclerView, state}, this, changeQuickRedirect, false, "6d71bbcaca1922ad031624c0b4f3efba", new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
            // For a view with no adapter position this is RecyclerView.NO_POSITION (-1), so such a
            // view gets the spacing unless the adapter is empty.
            int position = recyclerView.getChildAdapterPosition(view);
            // the last item gets no spacing
            if (orientation == 0) {
                if (position != recyclerView.getAdapter().getItemCount() - 1) {
                    rect.right = this.spacing;
                } else {
                    rect.right = 0;
                }
            } else if (position != recyclerView.getAdapter().getItemCount() - 1) {
                rect.bottom = this.spacing;
            } else {
                rect.bottom = 0;
            }
        }
    }
}
