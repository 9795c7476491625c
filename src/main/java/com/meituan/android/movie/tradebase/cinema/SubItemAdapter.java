/*
 * List adapter over MovieSubItem entries that renders each row with a FilterItemView and can find
 * an entry by id. The selectionEnabled flag, set at construction or by setSelectionEnabled, is
 * passed to every row bind. indexOf lets callers map a chosen item back to its row.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.common.BaseListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubItemAdapter extends BaseListAdapter<MovieSubItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only in getView, so a change made through setSelectionEnabled shows on each row the
     * next time that row is bound.
     */
    private boolean selectionEnabled;

    public SubItemAdapter(Context context, boolean selectionEnabled) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Byte(selectionEnabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "8ac234c84d14919b30c11f601bc4604c", 6917529027641081856L, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(selectionEnabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "8ac234c84d14919b30c11f601bc4604c", new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.selectionEnabled = selectionEnabled;
    }

    /**
     * Returns the first row whose id equals the item's id, or -1 when none does. A null item
     * stands for the first row: the result is 0 when the list has entries and -1 when it is empty
     * or null. For example, ids [5, 9, 12] with an item of id 9 give 1, and an id of 7 gives -1.
     */
    public int indexOf(MovieSubItem item) {
        int i = 0;
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "58637e29c0a1fe35a4da175a913f64b7", 4611686018427387904L, new Class[]{MovieSubItem.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "58637e29c0a1fe35a4da175a913f64b7", new Class[]{MovieSubItem.class}, Integer.TYPE)).intValue();
        }
        if (item == null) {
            if (this.items == null || this.items.size() <= 0) {
                return -1;
            }
            return 0;
        }
        while (true) {
            int i2 = i;
            if (i2 >= this.items.size()) {
                return -1;
            }
            if (item.id == ((MovieSubItem) this.items.get(i2)).id) {
                return i2;
            }
            i = i2 + 1;
        }
    }

    public void setSelectionEnabled(boolean enabled) {
        this.selectionEnabled = enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, "a3ccd16df89b52317b7407e2cd42e500", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, "a3ccd16df89b52317b7407e2cd42e500", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // A recycled view is reused as is and must be a FilterItemView, otherwise the cast throws;
        // a new row view is created only when convertView is null.
        FilterItemView itemView = (FilterItemView) convertView;
        if (itemView == null) {
            itemView = new FilterItemView(parent.getContext());
        }
        itemView.bind((MovieSubItem) this.items.get(position), this.selectionEnabled);
        return itemView;
    }
}
