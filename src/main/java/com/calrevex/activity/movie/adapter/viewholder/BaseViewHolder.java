/*
 * Base RecyclerView holder that keeps the item's root view, so subclasses can look up child views
 * by id and rebind through resetView with one item of type T.
 */
package com.calrevex.activity.movie.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected BaseViewHolder superHolder;
    private View mRootView;
    protected String mText;

    /**
     * Subclasses fill their views from data here; this class itself never calls it.
     */
    public abstract void resetView(T data);

    public BaseViewHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "a2ab52633fd68ef6196427c0796484a2", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "a2ab52633fd68ef6196427c0796484a2", new Class[]{View.class}, Void.TYPE);
        } else {
            mRootView = itemView;
        }
    }

    /**
     * Only stores the text for subclasses and returns this for chaining; no view is updated.
     */
    public BaseViewHolder setText(String text) {
        mText = text;
        return this;
    }

    /**
     * Searches the kept root view. The result is cast to whatever V the caller expects, so a wrong
     * type fails at the call site with a ClassCastException.
     */
    public <V extends View> V findViewById(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "8355ea172d86c1aba16d796fc136493f", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
            return (V) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "8355ea172d86c1aba16d796fc136493f", new Class[]{Integer.TYPE}, View.class);
        }
        return mRootView.findViewById(id);
    }

}
