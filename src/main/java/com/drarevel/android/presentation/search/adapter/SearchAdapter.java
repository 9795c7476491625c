/*
 * A RecyclerView adapter over Serializable items whose row views all come from a factory passed in
 * by the caller. createNormalView asks the factory for a new view each time. bindNormalView treats
 * each row view as a BlockView, registers this adapter as its RefreshListener and binds the item
 * at that position. A block that calls refresh() therefore makes the whole list rebind through
 * notifyDataSetChanged.
 */
package com.drarevel.android.presentation.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

import rx.functions.Func1;

public class SearchAdapter extends HeaderFooterAdapter<Serializable> implements RefreshListener {

    public String keyword;
    /**
     * Must return objects that are both a View and a BlockView, since createNormalView and
     * bindNormalView cast to each.
     */
    public Func1<Context, BlockView> blockFactory;
    public static ChangeQuickRedirect patchRedirect;

    public SearchAdapter(Context context, String keyword,
                         Func1<Context, BlockView> action) {
        // super(context) comes before the PatchProxy check because Java requires the superclass
        // constructor call to be the first statement.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, keyword, action}, this, patchRedirect, false, "ba4f98ca2ab569e43f3d96d8af47d91c", 6917529027641081856L, new Class[]{Context.class, String.class, Func1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, keyword, action}, this, patchRedirect, false, "ba4f98ca2ab569e43f3d96d8af47d91c", new Class[]{Context.class, String.class, Func1.class}, Void.TYPE);
        } else {
            this.keyword = keyword;
            this.blockFactory = action;
        }
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "71cb87c842e044a9849f94e655161554", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "71cb87c842e044a9849f94e655161554", new Class[0], Void.TYPE);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public View createNormalView(ViewGroup parent, int viewType) {
        // viewType is ignored: every normal row gets a fresh view from blockFactory, built with
        // the adapter's inherited context field.
        return PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "e5828f5699ad25beb4c8dfd70445f8b8", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "e5828f5699ad25beb4c8dfd70445f8b8", new Class[]{ViewGroup.class, Integer.TYPE}, View.class) : (View) blockFactory.call(context);
    }

    @Override
    public void bindNormalView(ItemViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, "1a16d377624b55dd52fc14d26a6fd976", 4611686018427387904L, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, "1a16d377624b55dd52fc14d26a6fd976", new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The cast holds for row views made by createNormalView, which all come from
            // blockFactory.
            BlockView blockView = (BlockView) holder.itemView;
            // Set on each bind, so every row points at this adapter whichever position it is
            // showing.
            blockView.setRefreshListener(this);
            Serializable item = getItem(position);
            blockView.bind(item, position);
        }
    }
}
