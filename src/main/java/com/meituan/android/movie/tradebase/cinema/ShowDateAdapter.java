/*
 * Turns a list of MovieShowDate entries into selectable date cells in a RecyclerView and tracks
 * one selected index. Each bind attaches a ShowDateClickListener that carries the bound position
 * and calls back into the static onItemClicked. That method, selectDate and updateDates each
 * change selectedIndex and call notifyDataSetChanged, so the next bind marks the selected cell.
 * Taps and selectDate report the chosen date string and its index to the registered
 * OnDateSelectedListener; updateDates does not.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.model.MovieShowDate;
import com.meituan.android.movie.tradebase.util.MovieDateFormatter;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ShowDateAdapter extends RecyclerView.Adapter<ShowDateAdapter.DateViewHolder> {

    /**
     * Passed to the PatchProxy guard at the top of most methods here. When PatchProxy.isSupport
     * reports a redirect, accessDispatch runs instead and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null until set; getItemCount then reports zero, and selectDate swaps in an empty
     * list. updateDates replaces it by reference.
     */
    public List<MovieShowDate> dates;
    /**
     * Index into dates of the highlighted cell. It starts at 0, so the first date shows as
     * selected before any choice. It is not checked against dates.size(), so an index past the end
     * simply matches no cell.
     */
    public int selectedIndex;
    /**
     * Optional; each path that would notify checks it for null first.
     */
    public OnDateSelectedListener listener;
    /**
     * Used only to convert the first cell's 6dp left padding to pixels.
     */
    private Context context;

    public ShowDateAdapter(List<MovieShowDate> dates, Context context) {
        // On a redirected constructor the fields below stay unset.
        if (PatchProxy.isSupport(new Object[]{dates, context}, this, patchRedirect, false, "5d698518cfcdd45024afa1d29cb7f615", 6917529027641081856L, new Class[]{List.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dates, context}, this, patchRedirect, false, "5d698518cfcdd45024afa1d29cb7f615", new Class[]{List.class, Context.class}, Void.TYPE);
            return;
        }
        this.dates = dates;
        this.context = context;
    }

    /**
     * Replaces the list and the selection together and redraws every cell. Unlike selectDate and a
     * tap, it does not call the listener.
     */
    public void updateDates(List<MovieShowDate> dates, int selectedIndex) {
        if (PatchProxy.isSupport(new Object[]{dates, new Integer(selectedIndex)}, this, patchRedirect, false, "a5743457659b2744bfc870744c0b4615", 4611686018427387904L, new Class[]{List.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dates, new Integer(selectedIndex)}, this, patchRedirect, false, "a5743457659b2744bfc870744c0b4615", new Class[]{List.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.dates = dates;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Matches by date string with TextUtils.equals, so a null date matches entries whose date is
     * null. Each match sets selectedIndex, redraws and notifies the listener. The loop does not
     * stop at a match, so with duplicate dates the last match stays selected and the listener
     * fires once per match. No match leaves the selection unchanged and fires nothing.
     */
    public void selectDate(String date) {
        if (PatchProxy.isSupport(new Object[]{date}, this, patchRedirect, false, "12e85eab099aad3f69baa11f89d8b602", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{date}, this, patchRedirect, false, "12e85eab099aad3f69baa11f89d8b602", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A null list becomes an empty one so the loop can run; after that the adapter reports
        // zero items.
        if (dates == null) {
            dates = new ArrayList<>();
        }
        for (int i = 0; i < dates.size(); i++) {
            if (TextUtils.equals(dates.get(i).date, date)) {
                selectedIndex = i;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onDateSelected(date, i);
                }
            }
        }
    }

    @Override
    public ShowDateAdapter.DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "da7efb2e8a7eb34923e90fc8bbfe0363", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, ShowDateAdapter.DateViewHolder.class)) {
            return (ShowDateAdapter.DateViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "da7efb2e8a7eb34923e90fc8bbfe0363", new Class[]{ViewGroup.class, Integer.TYPE}, ShowDateAdapter.DateViewHolder.class);
        }
        // All cells share one layout, so viewType is not consulted.
        return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item_show_date, null));
    }

    @Override
    public void onBindViewHolder(ShowDateAdapter.DateViewHolder viewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position)}, this, patchRedirect, false, "92cd1a52b7f29c90fde89c07e40af64c", 4611686018427387904L, new Class[]{ShowDateAdapter.DateViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position)}, this, patchRedirect, false, "92cd1a52b7f29c90fde89c07e40af64c", new Class[]{ShowDateAdapter.DateViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The text, the click listener, the selected state and the padding are all derived from
        // this one pos, so they describe the same entry.
        int pos = viewHolder.getAdapterPosition();
        viewHolder.dayView.setText(MovieDateFormatter.formatDateWithPrefix(dates.get(pos).date));
        // The listener stores pos at bind time. A new one is set on every bind, so after
        // notifyDataSetChanged the stored position follows the rebound data.
        viewHolder.itemView.setOnClickListener(ShowDateClickListener.create(this, pos));
        // With selectedIndex 2, only the third cell is marked selected.
        viewHolder.itemView.setSelected(pos == selectedIndex);
        // Only the first cell gets 6dp of left padding. Other cells are reset to zero because
        // recycled holders could still carry it.
        if (pos == 0)
            viewHolder.dayView.setPadding(ViewUtils.dpToPx(context, 6.0F), 0, 0, 0);
        else
            viewHolder.dayView.setPadding(0, 0, 0, 0);
        // The label shows only when isPredate equals 1. Any other value hides it with GONE, so it
        // takes no space.
        viewHolder.showLabelView.setVisibility(dates.get(pos).isPredate == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Static target of ShowDateClickListener. A tap on the already selected cell is ignored, so
     * the listener hears only real changes. Otherwise the index is stored, all cells redraw, and
     * the listener gets the date at that position. position must lie inside host.dates; v is not
     * used.
     */
    public static void onItemClicked(ShowDateAdapter host, int position, View v) {
        if (PatchProxy.isSupport(new Object[]{host, new Integer(position), v}, null, patchRedirect, true, "9630b424b0f2c6da525909669db81ede", 4611686018427387904L, new Class[]{ShowDateAdapter.class, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{host, new Integer(position), v}, null, patchRedirect, true, "9630b424b0f2c6da525909669db81ede", new Class[]{ShowDateAdapter.class, Integer.TYPE, View.class}, Void.TYPE);
            return;
        }
        if (host.selectedIndex != position) {
            host.selectedIndex = position;
            host.notifyDataSetChanged();
            if (host.listener != null) {
                host.listener.onDateSelected(host.dates.get(position).date, position);
            }
        }
    }


    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6289648d5d13d841f6f5dfe0b2f5e0a0", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6289648d5d13d841f6f5dfe0b2f5e0a0", new Class[0], Integer.TYPE)).intValue();
        }
        // A null list counts as empty, so the adapter can be attached before any dates arrive.
        return dates != null ? dates.size() : 0;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the date text (R.id.day) and the label (R.id.show_label) once per inflated cell, so
     * binds reuse them.
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {

        public TextView dayView;
        public TextView showLabelView;

        public DateViewHolder(View itemView) {
            super(itemView);
            dayView = (TextView) itemView.findViewById(R.id.day);
            showLabelView = (TextView) itemView.findViewById(R.id.show_label);
        }


    }

    /**
     * Receives the chosen date string and its index in dates after selectDate or a tap changes the
     * selection.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String date, int position);
    }
}
