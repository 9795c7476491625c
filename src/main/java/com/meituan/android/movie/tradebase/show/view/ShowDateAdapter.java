/*
 * Feeds a RecyclerView of show dates and tracks which one is selected. setShows, selectDate,
 * setShowsAndSelect and the static onItemClick update the shared list or selectedPosition and then
 * call notifyDataSetChanged. bindDateViewHolder then marks the cell at selectedPosition as
 * selected, pads the first cell and shows a discount label for each Show. Each bind attaches a
 * DateClickListener, so a tap flows back into onItemClick, which moves the selection and reports
 * it through dateSelectedListener.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.util.MovieDateFormatter;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ShowDateAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The caller's list is stored as given, not copied, so later changes to it show up here once
     * the adapter is notified.
     */
    public List<Show> shows;
    public Context context;
    /**
     * Not range-checked: it can be -1 or past the end of the list, in which case no cell is drawn
     * as selected.
     */
    public int selectedPosition = 0;
    /**
     * RxJava callback given the new position and its Show after a tap changes the selection; it
     * may be null.
     */
    public rx.functions.Action2<Integer, Show> dateSelectedListener;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ShowDateAdapter(List<Show> shows, Context context) {
        if (PatchProxy.isSupport(new Object[]{shows, context}, this, patchRedirect, false, "7e87cd47d1dacfc32d362e3cb89928d0", 6917529027641081856L, new Class[]{List.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shows, context}, this, patchRedirect, false, "7e87cd47d1dacfc32d362e3cb89928d0", new Class[]{List.class, Context.class}, Void.TYPE);
        } else {
            // Non-null placeholder until setShows replaces it.
            this.shows = new ArrayList<>();
            this.context = context;
            setShows(shows);
        }
    }

    public void setDateSelectedListener(rx.functions.Action2<Integer, Show> dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    public void setShows(List<Show> shows) {
        if (PatchProxy.isSupport(new Object[]{shows}, this, patchRedirect, false, "49be35aa46e83c21bc1b8a8b9d0833e5", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shows}, this, patchRedirect, false, "49be35aa46e83c21bc1b8a8b9d0833e5", new Class[]{List.class}, Void.TYPE);
        } else {
            // A null argument becomes an empty list, so getItemCount and the loops see 0 items;
            // selectedPosition is left as it was.
            this.shows = shows == null ? new ArrayList<Show>() : shows;
            notifyDataSetChanged();
        }
    }

    public void selectDate(String date, int defaultSelected) {
        if (PatchProxy.isSupport(new Object[]{date, new Integer(defaultSelected)}, this, patchRedirect, false, "f31970acecd8598f60dc2dcb6d3cbfd8", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{date, new Integer(defaultSelected)}, this, patchRedirect, false, "f31970acecd8598f60dc2dcb6d3cbfd8", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        boolean hasDate = false;
        // Hyphens are stripped from both sides, so a hyphenated and an unhyphenated form of the
        // same digits compare equal; a null or empty date skips the loop, and the first matching
        // Show wins.
        for (int i = 0; !TextUtils.isEmpty(date) && i < shows.size(); i++) {
            if (shows.get(i).getShowDate() != null && shows.get(i).getShowDate().replaceAll("-", "").equals(date.replace("-", ""))) {
                selectedPosition = i;
                hasDate = true;
                break;
            }
        }
        // With no match, defaultSelected is used unchecked; selectShow passes indexOf here, so a
        // Show missing from the list yields -1 and nothing is highlighted.
        if (!hasDate) {
            selectedPosition = defaultSelected;
        }
        notifyDataSetChanged();
    }

    public Show setShowsAndSelect(List<Show> shows, String date) {
        if (PatchProxy.isSupport(new Object[]{shows, date}, this, patchRedirect, false, "01b7e84ceab9ffb3ad0a792a43e14017", 4611686018427387904L, new Class[]{List.class, String.class}, Show.class)) {
            return (Show) PatchProxy.accessDispatch(new Object[]{shows, date}, this, patchRedirect, false, "01b7e84ceab9ffb3ad0a792a43e14017", new Class[]{List.class, String.class}, Show.class);
        } else {
            this.shows = shows == null ? new ArrayList<Show>() : shows;
            // Unlike selectDate, a missing, empty or unmatched date falls back to 0 rather than to
            // a caller value.
            selectedPosition = 0;
            for (int i = 0; !TextUtils.isEmpty(date) && i < this.shows.size(); i++) {
                if (this.shows.get(i).getShowDate() != null && this.shows.get(i).getShowDate().replaceAll("-", "").equals(date.replace("-", ""))) {
                    selectedPosition = i;
                    break;
                }
            }
            notifyDataSetChanged();
            // An empty list returns a fresh Show instead of null.
            return this.shows.size() > selectedPosition ? this.shows.get(selectedPosition) : new Show();
        }
    }

    public void selectShow(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, patchRedirect, false, "c45422a5c1346b118d71bbdeb41f4d66", 4611686018427387904L, new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, patchRedirect, false, "c45422a5c1346b118d71bbdeb41f4d66", new Class[]{Show.class}, Void.TYPE);
        } else {
            // show must not be null, since its date is read first; its index in the list serves
            // only as the fallback when no Show has an equal date.
            selectDate(show.getShowDate(), shows.indexOf(show));
        }
    }

    public int getShowPosition(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, patchRedirect, false, "4759e605b23629063b1bf20f506773bd", 4611686018427387904L, new Class[]{Show.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{show}, this, patchRedirect, false, "4759e605b23629063b1bf20f506773bd", new Class[]{Show.class}, Integer.TYPE)).intValue();
        }
        // Uses List.indexOf, so it relies on Show.equals and returns -1 when the show is absent.
        return shows.indexOf(show);
    }

    public DateViewHolder createDateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "41178d78e6cc614929a8844d616d75e5", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, DateViewHolder.class)) {
            return (DateViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "41178d78e6cc614929a8844d616d75e5", new Class[]{ViewGroup.class, Integer.TYPE}, DateViewHolder.class);
        } else {
            // Inflated without attaching to parent, because RecyclerView adds item views itself.
            return new DateViewHolder(LayoutInflater.from(context).inflate(R.layout.movie_item_show_date, parent, false));
        }
    }

    public void bindDateViewHolder(final DateViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, "6c8f83ebf6a8b5e82416cd3b5f291cbd", 4611686018427387904L, new Class[]{DateViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, "6c8f83ebf6a8b5e82416cd3b5f291cbd", new Class[]{DateViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The live adapter position is read instead of the position argument; -1 means the holder
        // is no longer tied to an item, and binding stops there.
        final int pos = holder.getAdapterPosition();
        if (pos == -1) {
            return;
        }
        // Recycled holders move between positions, so the padding is set for every cell: 6dp on
        // the first and 0 elsewhere.
        int leftPadding = pos == 0 ? ViewUtils.dpToPx(context, 6.0f) : 0;
        holder.dayText.setPadding(leftPadding, 0, 0, 0);
        holder.discountLabel.setVisibility(shows.get(pos).isDiscountDate() ? View.VISIBLE : View.GONE);
        // The selected flag drives the cell's look and is also what onItemClick checks, so that
        // taps on the current date are ignored.
        holder.itemView.setSelected(pos == selectedPosition);
        // A new listener on each bind captures this position, replacing any stale position from an
        // earlier bind.
        holder.itemView.setOnClickListener(DateClickListener.create(this, holder, pos));
        holder.dayText.setText(MovieDateFormatter.formatDateWithPrefix(shows.get(pos).getShowDate()));
    }

    public static void onItemClick(ShowDateAdapter adapter, DateViewHolder holder, int position, View view) {
        if (PatchProxy.isSupport(new Object[]{adapter, holder, new Integer(position), view}, null, patchRedirect, true, "a87717b8f599173d906cfc66fbd50652", 4611686018427387904L, new Class[]{ShowDateAdapter.class, DateViewHolder.class, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, holder, new Integer(position), view}, null, patchRedirect, true, "a87717b8f599173d906cfc66fbd50652", new Class[]{ShowDateAdapter.class, DateViewHolder.class, Integer.TYPE, View.class}, Void.TYPE);
        } else {
            // Taps on the already selected cell, or on a position outside the list, do nothing.
            if (!holder.itemView.isSelected() && adapter.isValidPosition(position)) {
                // The selection is stored before the callback runs, so getSelectedPosition already
                // returns the new value inside it.
                adapter.selectedPosition = position;
                if (adapter.dateSelectedListener != null) {
                    adapter.dateSelectedListener.call(position, adapter.shows.get(position));
                }
                // Rebinds every cell, so the old cell loses the selected state and the new one
                // gains it.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ba3ba739d196383144c9c2de221f5e74", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ba3ba739d196383144c9c2de221f5e74", new Class[0], Integer.TYPE)).intValue();
        }
        return shows == null ? 0 : shows.size();
    }

    public boolean isValidPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "f00dd9e05d97d3fe7d72ee9ce24d446c", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "f00dd9e05d97d3fe7d72ee9ce24d446c", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // The upper bound comes from getItemCount, so a null list rejects every position.
        return position >= 0 && position < getItemCount();
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {

        public TextView dayText;
        public TextView discountLabel;

        /**
         * The label's background, text and hidden state are set once here; bindDateViewHolder only
         * toggles its visibility afterwards.
         */
        public DateViewHolder(View itemView) {
            super(itemView);
            dayText = (TextView) itemView.findViewById(R.id.day);
            discountLabel = (TextView) itemView.findViewById(R.id.show_label);
            discountLabel.setBackgroundResource(R.drawable.movie_discount);
            discountLabel.setText(R.string.movie_preferential_label);
            discountLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only builds DateViewHolder, so the
        // cast holds.
        bindDateViewHolder((DateViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every cell uses the same layout.
        return createDateViewHolder(parent, viewType);
    }

}
