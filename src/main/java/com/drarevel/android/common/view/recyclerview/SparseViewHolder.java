/*
 * Finds child views of the item view by id and caches each one in a SparseArray keyed by id, so
 * repeated lookups of an id skip the view-tree search. The search runs on the view field inherited
 * from ViewHelper. The cache fills lazily inside findViewById and nothing here ever clears it.
 */
package com.drarevel.android.common.view.recyclerview;

import android.util.SparseArray;
import android.view.View;

import com.drarevel.android.common.view.ViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SparseViewHolder extends ViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SparseArray 缓存
     */
    private SparseArray<View> views;

    public SparseViewHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "82c8c82e7a690254dd5b37b3c3cfeabb", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "82c8c82e7a690254dd5b37b3c3cfeabb", new Class[]{View.class}, Void.TYPE);
            return;
        }
        views = new SparseArray<>();
    }

    @Override
    public <T extends View> T findViewById(int viewId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, "12e2ac19400a680e78cdece8c1ef7f67", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, "12e2ac19400a680e78cdece8c1ef7f67", new Class[]{Integer.TYPE}, View.class);
        }
        View view = views.get(viewId);
        // A miss searches the tree and stores the result even when it is null; SparseArray.get
        // returns null for that entry too, so ids absent from the tree are searched again on every
        // call.
        if (view == null) {
            view = this.view.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
