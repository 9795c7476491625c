/*
 * Wraps a RecyclerView item view in a ViewHelper built in the constructor and forwards each lookup
 * and setter to it, addressing child views by id. The setters return the holder itself, so calls
 * can be chained, for example holder.setText(id, txt).setTextColor(id, color). Each method first
 * asks PatchProxy about changeRedirect and, when a replacement is registered, returns the
 * dispatched result instead of running its own body.
 */
package com.drarevel.android.common.view.recyclerview.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarevel.android.common.view.ViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * common ItemViewHolder
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Passed to every PatchProxy call in this class.
	 */
	public static ChangeQuickRedirect changeRedirect;
	/**
	 * Set only in the constructor's else branch, so it stays null when construction is dispatched.
	 * Every method below uses it whenever it is not dispatched.
	 */
	private ViewHelper helper;

	/**
	 * super(itemView) must run first in Java, so RecyclerView's holder already holds the view
	 * before the helper is built over it.
	 */
	public ItemViewHolder(View itemView) {
		super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, (Object)this, ItemViewHolder.changeRedirect, false, "0d4b21122fb007d6397ec8e7d17fd8db", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, (Object)this, ItemViewHolder.changeRedirect, false, "0d4b21122fb007d6397ec8e7d17fd8db", new Class[]{View.class}, Void.TYPE);
        }
        else {
            helper = new ViewHelper(itemView);
        }
	}

	/**
	 * Returns the view the helper was built over, read through the helper rather than
	 * RecyclerView's itemView field.
	 */
	public View getItemView() {
        return PatchProxy.isSupport(new Object[0], (Object)this, ItemViewHolder.changeRedirect, false, "202bc5c4ca0ba722a2c7ad18704d3e9b", 4611686018427387904L, new Class[0], View.class) ? ((View)PatchProxy.accessDispatch(new Object[0], (Object)this, ItemViewHolder.changeRedirect, false, "202bc5c4ca0ba722a2c7ad18704d3e9b", new Class[0], View.class)) : helper.getView();
	}

	/**
	 * T is inferred at the call site and erased at run time. A wrong type therefore fails with
	 * ClassCastException where the result is assigned, not inside this method.
	 */
	public <T extends View> T findView(int id) {
        return PatchProxy.isSupport(new Object[]{id}, (Object)this, ItemViewHolder.changeRedirect, false, "f1496cbabed5b724485349dd112625b8", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class) ? ((T)PatchProxy.accessDispatch(new Object[]{id}, (Object)this, ItemViewHolder.changeRedirect, false, "f1496cbabed5b724485349dd112625b8", new Class[]{Integer.TYPE}, View.class)) : helper.<T>getViewById(id);
	}

	/**
	 * Sets text on the child with this id and returns this holder for chaining. The dispatch
	 * branch returns whatever the replacement returns instead.
	 */
	public ItemViewHolder setText(int id, String txt) {
        if (PatchProxy.isSupport(new Object[]{id, txt}, (Object)this, ItemViewHolder.changeRedirect, false, "b0747af0476540594ef3827f0ab7bdc3", 4611686018427387904L, new Class[]{Integer.TYPE, String.class}, ItemViewHolder.class)) {
            return (ItemViewHolder)PatchProxy.accessDispatch(new Object[]{id, txt}, (Object)this, ItemViewHolder.changeRedirect, false, "b0747af0476540594ef3827f0ab7bdc3", new Class[]{Integer.TYPE, String.class}, ItemViewHolder.class);
        }
        this.helper.setText(id, txt);
        return this;
	}

	/**
	 * Forwards to the helper's setImageDrawable for the child with this id.
	 */
	public ItemViewHolder setDrawable(int id, Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{id, drawable}, (Object)this, ItemViewHolder.changeRedirect, false, "36f593a9034fe57a92838b5468b41434", 4611686018427387904L, new Class[]{Integer.TYPE, Drawable.class}, ItemViewHolder.class)) {
            return (ItemViewHolder)PatchProxy.accessDispatch(new Object[]{id, drawable}, (Object)this, ItemViewHolder.changeRedirect, false, "36f593a9034fe57a92838b5468b41434", new Class[]{Integer.TYPE, Drawable.class}, ItemViewHolder.class);
        }
        this.helper.setImageDrawable(id, drawable);
        return this;
	}

	/**
	 * Passes color to the helper unchanged; no conversion happens here.
	 */
	public ItemViewHolder setBackgroundColor(int id, int color) {
        if (PatchProxy.isSupport(new Object[]{id, color}, (Object)this, ItemViewHolder.changeRedirect, false, "8d3d2cce2d6c105a25feb6939ebcebfe", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, ItemViewHolder.class)) {
            return (ItemViewHolder)PatchProxy.accessDispatch(new Object[]{id, color}, (Object)this, ItemViewHolder.changeRedirect, false, "8d3d2cce2d6c105a25feb6939ebcebfe", new Class[]{Integer.TYPE, Integer.TYPE}, ItemViewHolder.class);
        }
        this.helper.setBackgroundColor(id, color);
        return this;
	}

	/**
	 * Attaches the listener to the child with this id and returns the holder for further calls.
	 */
	public ItemViewHolder setClickListener(int id, View.OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{id, clickListener}, (Object)this, ItemViewHolder.changeRedirect, false, "6a8d77c83235ff3fe63f7656a962f5a0", 4611686018427387904L, new Class[]{Integer.TYPE, View.OnClickListener.class}, ItemViewHolder.class)) {
            return (ItemViewHolder)PatchProxy.accessDispatch(new Object[]{id, clickListener}, (Object)this, ItemViewHolder.changeRedirect, false, "6a8d77c83235ff3fe63f7656a962f5a0", new Class[]{Integer.TYPE, View.OnClickListener.class}, ItemViewHolder.class);
        }
        this.helper.setOnClickListener(id, clickListener);
        return this;
	}

	public ItemViewHolder setTextColor(int id, int color) {
        if (PatchProxy.isSupport(new Object[]{id, color}, (Object)this, ItemViewHolder.changeRedirect, false, "ba97e01cce5d33b944415916f24fc258", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, ItemViewHolder.class)) {
            return (ItemViewHolder)PatchProxy.accessDispatch(new Object[]{id, color}, (Object)this, ItemViewHolder.changeRedirect, false, "ba97e01cce5d33b944415916f24fc258", new Class[]{Integer.TYPE, Integer.TYPE}, ItemViewHolder.class);
        }
        this.helper.setTextColor(id, color);
        return this;
	}

	/**
	 * Passes visibility to the helper unchanged and chains like the other setters.
	 */
	public ItemViewHolder setVisibility(int id, int visibility) {
        if (PatchProxy.isSupport(new Object[]{id, visibility}, (Object)this, ItemViewHolder.changeRedirect, false, "3e2a6ddd1759e1c1aba7164e366cc298", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, ItemViewHolder.class)) {
            return (ItemViewHolder)PatchProxy.accessDispatch(new Object[]{id, visibility}, (Object)this, ItemViewHolder.changeRedirect, false, "3e2a6ddd1759e1c1aba7164e366cc298", new Class[]{Integer.TYPE, Integer.TYPE}, ItemViewHolder.class);
        }
        this.helper.setVisibility(id, visibility);
        return this;
	}
}
