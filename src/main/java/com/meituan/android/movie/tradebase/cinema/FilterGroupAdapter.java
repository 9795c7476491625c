/*
 * Supplies the row views for the group list of FilterSelectView. getView reuses each row by
 * keeping a GroupViewHolder in its tag. The holder shows a group's name and count and marks the
 * row selected when its id matches selectedItem. indexOf maps a group back to its list position by
 * id, so the owner can scroll to that row and check it.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseListAdapter;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FilterGroupAdapter extends BaseListAdapter<MovieSubItem> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Compared by id in bind; a null value leaves every row unselected.
     */
    private MovieSubItem selectedItem;

    public FilterGroupAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "00e07c841dae9cf21de78660446d0a5f", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "00e07c841dae9cf21de78660446d0a5f", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Returns the position of the item with the same id, or -1. A null item maps to the first
     * position, or -1 when the list is empty.
     */
    public int indexOf(MovieSubItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "10b6116f95a3d2a084f626612fcc6e2e", 4611686018427387904L, new Class[]{MovieSubItem.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "10b6116f95a3d2a084f626612fcc6e2e", new Class[]{MovieSubItem.class}, Integer.TYPE)).intValue();
        } else if (item != null) {
            // The linear scan returns the first match, so duplicate ids resolve to the lowest
            // position; for example ids [3, 7, 7] and an item with id 7 give 1.
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).id == item.id) {
                    return i;
                }
            }
            return -1;
        } else if (this.items == null || this.items.size() <= 0) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "1066f7148f0470c398f91820227a8604", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "1066f7148f0470c398f91820227a8604", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // A fresh row creates a holder and stores it as the view tag. A recycled convertView is
        // cast back to GroupViewHolder, which relies on every row having been made by this branch.
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder(parent.getContext());
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Binding runs on both paths, so a recycled row drops the previous item's text and
        // selection.
        holder.bind(this.items.get(position), this.selectedItem);
        return convertView;
    }

    /**
     * Keeps the inflated row and its child views, looked up once per row rather than on every
     * bind.
     */
    public static class GroupViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        public String allLabel;
        public TextView countView;
        public View itemContainer;
        public View itemView;
        public TextView nameView;

        public GroupViewHolder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "75c3c1e35afd750bb27f30fdc1ac050e", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "75c3c1e35afd750bb27f30fdc1ac050e", new Class[]{Context.class}, Void.TYPE);
                return;
            }
            this.itemView = View.inflate(context, R.layout.movie_cinema_filter_group_item, null);
            this.nameView = (TextView) this.itemView.findViewById(R.id.name);
            this.countView = (TextView) this.itemView.findViewById(R.id.count);
            this.itemContainer = this.itemView.findViewById(R.id.item);
            // The localized "all" label is read once per holder; bind uses it to recognise the all
            // entry, whose count text is left empty.
            this.allLabel = CopyWriterManager.getInstance().getString(R.string.movie_filter_all);
        }

        public void bind(MovieSubItem item, MovieSubItem selectedItem) {
            if (PatchProxy.isSupport(new Object[]{item, selectedItem}, this, patchRedirect, false, "6cb84083cf70c400d3f7abae562d23b2", 4611686018427387904L, new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{item, selectedItem}, this, patchRedirect, false, "6cb84083cf70c400d3f7abae562d23b2", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
            } else if (item == null) {
                // A null item hides the whole row. The other branch makes it visible again, which
                // matters because rows are recycled.
                this.itemView.setVisibility(8);
            } else {
                ViewUtils.setTextOrGone(this.nameView, item.name);
                // The entry named like the all label gets an empty count string; any other entry
                // shows its number, for example count 12 becomes "12".
                ViewUtils.setTextOrGone(this.countView, TextUtils.equals(item.name, this.allLabel) ? "" : String.valueOf(item.count));
                // Selection matches by id, not by reference, so a separate object with the same id
                // still highlights the row.
                this.itemContainer.setSelected(selectedItem != null && selectedItem.id == item.id);
                this.itemView.setVisibility(0);
            }
        }
    }
}
