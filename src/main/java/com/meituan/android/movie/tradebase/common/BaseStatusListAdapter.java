/*
 * List adapter that shows either its items or one of three single-row status views: empty, error
 * or loading. A volatile viewType field holds the current state. getCount and getItemViewType read
 * that state, and getView uses it either to inflate the matching status layout or to hand an item
 * to the subclass's getItemView. showEmpty, showError, showLoading and showContent set the state
 * and refresh the list. setItems and addItems switch back to content only when given a non-empty
 * list.
 */
package com.meituan.android.movie.tradebase.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStatusListAdapter<T> extends BaseListAdapter<T> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The four state codes double as Android view types, so they must stay within 0 to
     * getViewTypeCount() - 1, which is 0..3 here.
     */
    private static final int ITEM_VIEW_TYPE_CONTENT = 0;
    private static final int ITEM_VIEW_TYPE_EMPTY = 1;
    private static final int ITEM_VIEW_TYPE_ERROR = 2;
    private static final int ITEM_VIEW_TYPE_LOADING = 3;
    /**
     * Shared by every position, because the whole list is in one state at a time. It is volatile
     * so that a state written on one thread is seen when getCount or getView later reads it.
     */
    private volatile int viewType = ITEM_VIEW_TYPE_CONTENT;

    public BaseStatusListAdapter(Context context, List<T> list) {
        super(context, list);
        if (PatchProxy.isSupport(new Object[]{context, list}, this, patchRedirect, false, "7320621780d9837af47a5f0154863550", 6917529027641081856L, new Class[]{Context.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, list}, this, patchRedirect, false, "7320621780d9837af47a5f0154863550", new Class[]{Context.class, List.class}, Void.TYPE);
        } else {
            this.viewType = ITEM_VIEW_TYPE_CONTENT;
        }
    }

    public BaseStatusListAdapter(Context context) {
        // Starts with an empty ArrayList as the backing list, in content state.
        this(context, new ArrayList());
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "7d7a10a8851bf684b4636c8332cd3d82", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "7d7a10a8851bf684b4636c8332cd3d82", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "343931afaf396ec9d5776f02f52c989d", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "343931afaf396ec9d5776f02f52c989d", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else if (getItemViewType(position) == 1) {
            return getEmptyView(parent);
        } else {
            if (getItemViewType(position) == 2) {
                return getErrorView(parent);
            } else if (getItemViewType(position) == 3) {
                return getLoadingView(parent);
            } else {
                // Only the content state reads items, and getCount then matches the list size, so
                // the position is always in range.
                return getItemView(convertView, parent, items.get(position), position);
            }
        }
    }

    /**
     * Status views are inflated anew on each call rather than reusing convertView. Passing parent
     * with attachToRoot false gives them the list's layout params without attaching them.
     */
    public View getEmptyView(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, patchRedirect, false, "978ce11b5acf7d1cac01a56b551bef52", 4611686018427387904L, new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent}, this, patchRedirect, false, "978ce11b5acf7d1cac01a56b551bef52", new Class[]{ViewGroup.class}, View.class);
        }
        return inflater.inflate(R.layout.movie_view_cinema_list_empty, parent, false);
    }

    public View getErrorView(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, patchRedirect, false, "446249c48bd0141f6dc203c88ad3371c", 4611686018427387904L, new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent}, this, patchRedirect, false, "446249c48bd0141f6dc203c88ad3371c", new Class[]{ViewGroup.class}, View.class);
        }
        return inflater.inflate(R.layout.movie_view_cinema_list_error, parent, false);
    }

    public View getLoadingView(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, patchRedirect, false, "6f8e719525b18910053c8f2f31719336", 4611686018427387904L, new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent}, this, patchRedirect, false, "6f8e719525b18910053c8f2f31719336", new Class[]{ViewGroup.class}, View.class);
        }
        return inflater.inflate(R.layout.movie_view_cinema_list_loading, parent, false);
    }

    /**
     * Builds the row for one item from the recycled view, the parent, the item and its position.
     * It is called only in content state.
     */
    public abstract View getItemView(View view, ViewGroup viewGroup, T t, int i);

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f20fa2308bdfd9edf6febe6a2ea6db65", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f20fa2308bdfd9edf6febe6a2ea6db65", new Class[0], Integer.TYPE)).intValue();
        } else if (viewType == ITEM_VIEW_TYPE_EMPTY || viewType == ITEM_VIEW_TYPE_ERROR || viewType == ITEM_VIEW_TYPE_LOADING) {
            return 1;
        } else {
            return super.getCount();
        }
    }

    @Override
    public void setItems(List<T> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, patchRedirect, false, "59efcb0f5b1c8e26a465f34de1e4a14a", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, patchRedirect, false, "59efcb0f5b1c8e26a465f34de1e4a14a", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A list that CollectionUtils.isEmpty treats as empty leaves the current state alone, so
        // an adapter showing error or loading keeps showing it. This method itself does not call
        // notifyDataSetChanged.
        if (!CollectionUtils.isEmpty(items)) {
            this.viewType = ITEM_VIEW_TYPE_CONTENT;
        }
        super.setItems(items);
    }

    @Override
    public void addItems(List<T> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, patchRedirect, false, "768fc76df6117a4fdb1b44e8d7996cab", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, patchRedirect, false, "768fc76df6117a4fdb1b44e8d7996cab", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Follows the same rule as setItems. Appending nothing keeps a status state, while
        // appending three items after showEmpty switches to content, and getCount then returns the
        // base count.
        if (!CollectionUtils.isEmpty(items)) {
            this.viewType = ITEM_VIEW_TYPE_CONTENT;
        }
        super.addItems(items);
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored because every row shares the current state.
        return this.viewType;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per state lets ListView keep separate recycle pools for status views and
        // item views.
        return 4;
    }

    /**
     * True right after construction, after showContent, and after any non-empty setItems or
     * addItems.
     */
    public boolean isContentState() {
        return this.viewType == ITEM_VIEW_TYPE_CONTENT;
    }

    /**
     * Each show method sets the state and then calls notifyDataSetChanged so the list asks again
     * for getCount and getView. Changing the field alone would not redraw the list.
     */
    public void showEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "039f8bd9f7e6761251332fb629aa3b43", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "039f8bd9f7e6761251332fb629aa3b43", new Class[0], Void.TYPE);
            return;
        }
        this.viewType = ITEM_VIEW_TYPE_EMPTY;
        notifyDataSetChanged();
    }

    public void showError() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2855335e7ead01bc291a718cba17e854", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2855335e7ead01bc291a718cba17e854", new Class[0], Void.TYPE);
            return;
        }
        this.viewType = ITEM_VIEW_TYPE_ERROR;
        notifyDataSetChanged();
    }

    public void showContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3779cf619dd7cd67190f5bfe774f73e4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3779cf619dd7cd67190f5bfe774f73e4", new Class[0], Void.TYPE);
            return;
        }
        // Unlike setItems, this forces content state even with no items, so an empty list then
        // shows no rows at all.
        this.viewType = ITEM_VIEW_TYPE_CONTENT;
        notifyDataSetChanged();
    }

    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b4d863b4d37df49349005f68bab4d73d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b4d863b4d37df49349005f68bab4d73d", new Class[0], Void.TYPE);
            return;
        }
        this.viewType = ITEM_VIEW_TYPE_LOADING;
        notifyDataSetChanged();
    }
}
