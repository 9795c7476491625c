/*
 * Base RecyclerView adapter that keeps its items in a list and reports changes through
 * RecyclerView's notify calls. The constructor stores the context, gets an ImageLoader from
 * ServiceProviderLoader and a LayoutInflater for subclasses, and keeps the given list itself,
 * using an empty ArrayList for null. addItem appends through insertItem, which inserts and calls
 * notifyItemInserted, while setItems swaps the whole list and calls notifyDataSetChanged.
 * Subclasses supply view holder creation and binding.
 */
package com.drarevel.android.common.view.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<D, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    protected LayoutInflater inflater;
    protected ImageLoader imageLoader;

    /**
     * Held by reference, so edits to the caller's list change what getItemCount and getItem return
     * without any notify call.
     */
    private List<D> items;

    public BaseRecyclerAdapter(Context context, List<D> list) {
        if (PatchProxy.isSupport(new Object[]{context, list}, this, changeQuickRedirect, false, "23caae18b7875234b40e631632f47e23", 6917529027641081856L, new Class[]{Context.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, list}, this, changeQuickRedirect, false, "23caae18b7875234b40e631632f47e23", new Class[]{Context.class, List.class}, Void.TYPE);
            return;
        }
        this.context = context;
        if (list == null) {
            items = new ArrayList<>();
        } else {
            items = list;
        }
        imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(context, ImageLoader.class);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3539cfbfd1cf5caeac85b50b6edf5ff3", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3539cfbfd1cf5caeac85b50b6edf5ff3", new Class[0], Integer.TYPE)).intValue() : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item shifted by insertItem gets a new id.
        return position;
    }

    public void addItem(D item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "7e3ca42cb09c347fa2ac267a27e249ac", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "7e3ca42cb09c347fa2ac267a27e249ac", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Appending at items.size() reuses insertItem, so the add and its notification always
            // come together.
            insertItem(item, items.size());
        }
    }

    public void insertItem(D item, int pos) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(pos)}, this, changeQuickRedirect, false, "a06c7345289fe886c48bcaf42ed88e54", 4611686018427387904L, new Class[]{Object.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(pos)}, this, changeQuickRedirect, false, "a06c7345289fe886c48bcaf42ed88e54", new Class[]{Object.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The List contract throws IndexOutOfBoundsException for pos outside 0..size, and then the
        // notify never runs.
        items.add(pos, item);
        notifyItemInserted(pos);
    }

    public D getItem(int position) {
        // A position outside 0..size-1 throws from items.get.
        return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "7e4296f58e43ff14a1769eefb773d01f", 4611686018427387904L, new Class[]{Integer.TYPE}, Object.class) ? (D) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "7e4296f58e43ff14a1769eefb773d01f", new Class[]{Integer.TYPE}, Object.class) : items.get(position);
    }

    public List<D> getItems() {
        // The live list is returned, so changes made through it skip the notify calls.
        return items;
    }

    public void setItems(List<D> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "50f93e28b5ac6fdbf088416b3bb43237", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "50f93e28b5ac6fdbf088416b3bb43237", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null list becomes an empty ArrayList, as in the constructor.
        this.items = data == null ? new ArrayList<D>() : data;
        // A full refresh, since nothing here compares the old and new lists.
        notifyDataSetChanged();
    }
}
