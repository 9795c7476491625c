/*
 * Connects RecyclerView's create and bind callbacks to two abstract hooks. onCreateViewHolder
 * wraps the view from createItemView in a new ItemViewHolder. onBindViewHolder casts the holder
 * back to ItemViewHolder and passes it to bindItemView with the adapter position. The cast holds
 * because createItemViewHolder is declared to return ItemViewHolder, so it can only produce an
 * ItemViewHolder or null.
 */
package com.drarevel.android.common.view.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * @param <D> 数据源类型
 *
 * ViewHolder 的创建和绑定是 final 的,
 * 如果需要在初始化 itemView 时做一些特殊的操作,
 * 就不适合继承这个类, 这时, 继承{@link com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter}
 * 来实现
 */
public abstract class ViewHolderAdapter<D> extends BaseRecyclerAdapter<D, RecyclerView.ViewHolder> {
    
    /**
     * Used only by the PatchProxy checks in this class; HeaderFooterAdapter reads its own
     * changeRedirect2.
     */
    public static ChangeQuickRedirect changeRedirect;
    
    public ViewHolderAdapter(final Context context, final List<D> data) {
        super(context, data);
        if (PatchProxy.isSupport(new Object[] { context, data }, (Object)this, ViewHolderAdapter.changeRedirect, false, "00b9fbafc646e8330df4e1edb74c31a6", 6917529027641081856L, new Class[] { Context.class, List.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { context, data }, (Object)this, ViewHolderAdapter.changeRedirect, false, "00b9fbafc646e8330df4e1edb74c31a6", new Class[] { Context.class, List.class }, Void.TYPE);
        }
    }
    
    /**
     * Each call builds a fresh ItemViewHolder around whatever createItemView returns for this
     * type.
     */
    public final ItemViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        if (PatchProxy.isSupport(new Object[] { parent, viewType }, (Object)this, ViewHolderAdapter.changeRedirect, false, "bea23d4897453b6e8c44f774a4a330af", 4611686018427387904L, new Class[] { ViewGroup.class, Integer.TYPE }, ItemViewHolder.class)) {
            return (ItemViewHolder)PatchProxy.accessDispatch(new Object[] { parent, viewType }, (Object)this, ViewHolderAdapter.changeRedirect, false, "bea23d4897453b6e8c44f774a4a330af", new Class[] { ViewGroup.class, Integer.TYPE }, ItemViewHolder.class);
        }
        return new ItemViewHolder(this.createItemView(parent, viewType));
    }
    
    /**
     * Passes RecyclerView's adapter position through unchanged.
     */
    public final void bindViewHolder(final ItemViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[] { holder, position }, (Object)this, ViewHolderAdapter.changeRedirect, false, "0c53087623755ac5c71865ce5c1358e9", 4611686018427387904L, new Class[] { ItemViewHolder.class, Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { holder, position }, (Object)this, ViewHolderAdapter.changeRedirect, false, "0c53087623755ac5c71865ce5c1358e9", new Class[] { ItemViewHolder.class, Integer.TYPE }, Void.TYPE);
            return;
        }
        this.bindItemView(holder, position);
    }

    /**
     * This callback has no PatchProxy check of its own; dispatch happens inside
     * createItemViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        return this.createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        this.bindViewHolder((ItemViewHolder) viewHolder, position);
    }

    /**
     * Must return the view for this type; HeaderFooterAdapter implements it as final.
     */
    public abstract View createItemView(final ViewGroup parent, final int viewType);
    
    /**
     * Receives the adapter position exactly as RecyclerView passes it to onBindViewHolder.
     */
    public abstract void bindItemView(final ItemViewHolder holder, final int position);


}
