/*
 * A filter panel that lists one level of sub-items in a ListView and reports the tapped one. The
 * constructor builds the list and its SubItemAdapter. bindData loads an item's children and marks
 * the selected child. Each tap then goes through onItemClick, which notifies itemClickListener,
 * checks the row and calls dismiss. setItemSelectListener, setCheckableMode and bindData return
 * this so they can be chained, and every method except setItemSelectListener and
 * getContentViewLayoutId first asks PatchProxy whether a patch takes the call.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class SingleLevelFilterView extends FilterContentView {

    /**
     * Patch hook shared by all instances; PatchProxy reads it before each guarded method body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public SubItemAdapter adapter;

    public ListView listView;

    public Action1<MovieSubItem> itemClickListener;

    public SingleLevelFilterView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6ca2b1fecdb89b1712689c0527b234b0",
                6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6ca2b1fecdb89b1712689c0527b234b0",
                    new Class[]{Context.class}, Void.TYPE);
        } else {
            // Runs after super(context) has returned, so the ListView with id list must already be
            // in this view's hierarchy; it is skipped when a patch takes the call.
            initViews();
        }
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.movie_filter_single_level_layout;
    }

    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "75bfbb7a6b499144786d41d062bb7b48",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "75bfbb7a6b499144786d41d062bb7b48",
                    new Class[0], Void.TYPE);
        } else {
            listView = (ListView) super.findViewById(R.id.list);
            // The adapter is built with true as its second argument, and setCheckableMode can
            // later change its selection setting.
            adapter = new SubItemAdapter(getContext(), true);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Only stores the callback and reads it at tap time, so it may be set before or after
     * bindData; with null, taps still check the row and dismiss.
     */
    public SingleLevelFilterView setItemSelectListener(Action1<MovieSubItem> onItemClickListener) {
        itemClickListener = onItemClickListener;
        return this;
    }

    public SingleLevelFilterView setCheckableMode(boolean checkable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checkable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "62b1f1d65073289cd9dd77ca01289235",
                4611686018427387904L, new Class[]{Boolean.TYPE}, SingleLevelFilterView.class)) {
            return (SingleLevelFilterView) PatchProxy.accessDispatch(new Object[]{new Byte(checkable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "62b1f1d65073289cd9dd77ca01289235",
                    new Class[]{Boolean.TYPE}, SingleLevelFilterView.class);
        }
        // Uses the adapter created in initViews, so this only works after construction.
        adapter.setSelectionEnabled(checkable);
        return this;
    }

    public SingleLevelFilterView bindData(MovieSubItem item, MovieSubItem selected) {
        if (PatchProxy.isSupport(new Object[]{item, selected}, this, changeQuickRedirect, false, "a8228026f8c62a14110bb95238f310c8",
                4611686018427387904L, new Class[]{MovieSubItem.class, MovieSubItem.class}, SingleLevelFilterView.class)) {
            return (SingleLevelFilterView) PatchProxy.accessDispatch(new Object[]{item, selected}, this, changeQuickRedirect, false, "a8228026f8c62a14110bb95238f310c8",
                    new Class[]{MovieSubItem.class, MovieSubItem.class}, SingleLevelFilterView.class);
        }
        // A null item or one without sub-items hides the whole panel and leaves the adapter rows
        // and click listener as they were.
        if (item == null || CollectionUtils.isEmpty(item.subItems)) {
            this.setVisibility(View.GONE);
            return this;
        }
        adapter.setItems(item.subItems);
        // The index is looked up after setItems so it refers to the new rows; that one position is
        // both scrolled to and checked.
        int position = adapter.indexOf(selected);
        listView.setSelection(position);
        listView.setItemChecked(position, true);
        // Replaces any listener from an earlier bindData; the lambda routes each tap to the static
        // onItemClick with this panel.
        listView.setOnItemClickListener((parent, view, clickedPosition, id) -> onItemClick(this, parent, view, clickedPosition, id));
        this.setVisibility(View.VISIBLE);
        return this;
    }

    public static void onItemClick(SingleLevelFilterView view, AdapterView<?> parent, View v, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{view, parent, v, new Integer(position), new Long(id)}, null, changeQuickRedirect, true, "2d58d6ede1a9e2b7f56917554fdbca84",
                4611686018427387904L, new Class[]{SingleLevelFilterView.class, AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, parent, v, new Integer(position), new Long(id)}, null, changeQuickRedirect, true, "2d58d6ede1a9e2b7f56917554fdbca84",
                    new Class[]{SingleLevelFilterView.class, AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        if (view.itemClickListener != null) {
            // The listener gets the adapter item at the tapped position before the row is checked
            // and dismiss is called.
            view.itemClickListener.call(view.adapter.getItem(position));
        }
        view.listView.setItemChecked(position, true);
        view.dismiss();
    }
}
