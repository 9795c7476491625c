/*
 * Feeds a list of show times into an AdapterView, one row per YPShowsItem, and tracks a single
 * selected row in mCurrentPosition. getView styles each row from the item's pause, sold-out,
 * seat-selection and coupon flags. The isSellOut mode decides whether sold-out rows read as
 * out-of-stock registration (orange, can show the tick) or as plain grey sold-out rows. A row tap
 * or setCurrentPosition updates the selection, redraws the list through notifyDataSetChanged and
 * reports the item to the Listener. Every method first offers its call to PatchProxy; when
 * isSupport returns true, accessDispatch handles it and the method's own body is skipped.
 */
package com.calbefen.chooseseat;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.YPShowsItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class YPSelectPlayTimeItemAdapter extends BaseAdapter {

    /**
     * Not assigned anywhere in this class; it is passed to every PatchProxy check here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index of the selected row; both constructors set -1, meaning no row shows selectedIcon until
     * a tap or setCurrentPosition changes it.
     */
    private int mCurrentPosition;
    private Context mContext;
    private List<YPShowsItem> mData;
    private boolean isSellOut; //是否处于缺货登记下
    /**
     * Public and may stay null, in which case row taps do nothing at all, not even move the
     * selection.
     */
    public Listener listener;

    /**
     * Leaves isSellOut false, so sold-out rows render as grey sold-out entries; the list reference
     * is stored as given, so later edits to it appear after notifyDataSetChanged.
     */
    public YPSelectPlayTimeItemAdapter(Context context, List<YPShowsItem> data) {
        if (PatchProxy.isSupport(new Object[]{context, data}, this, changeQuickRedirect, false, "55bb3db26ce656cb15de9cb2d46d5e89", 6917529027641081856L, new Class[]{Context.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, data}, this, changeQuickRedirect, false, "55bb3db26ce656cb15de9cb2d46d5e89", new Class[]{Context.class, List.class}, Void.TYPE);
        } else {
            this.mCurrentPosition = -1;
            this.mContext = context;
            this.mData = data;
        }
    }

    public YPSelectPlayTimeItemAdapter(Context context, boolean isSellOut, List<YPShowsItem> data) {
        // The boolean is boxed as a Byte 1 or 0 for the PatchProxy argument array while the Class
        // array still declares Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{context, new Byte(isSellOut ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, "3be26510533a6cbec0f08cbb543093ec", 6917529027641081856L, new Class[]{Context.class, Boolean.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(isSellOut ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, "3be26510533a6cbec0f08cbb543093ec", new Class[]{Context.class, Boolean.TYPE, List.class}, Void.TYPE);
        } else {
            this.mCurrentPosition = -1;
            this.mContext = context;
            this.isSellOut = isSellOut;
            this.mData = data;
        }
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32f7a54e8e8e46d4882f0763e2e59e0f", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32f7a54e8e8e46d4882f0763e2e59e0f", new Class[0], Integer.TYPE)).intValue();
        }
        // An empty list yields zero rows; a null list passed to the constructor makes this throw.
        return this.mData.size();
    }

    @Override
    public YPShowsItem getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "3a3706d22aa1550aae31d29eb2e1da6b", 4611686018427387904L, new Class[]{Integer.TYPE}, YPShowsItem.class)) {
            return (YPShowsItem) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "3a3706d22aa1550aae31d29eb2e1da6b", new Class[]{Integer.TYPE}, YPShowsItem.class);
        }
        return this.mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), view, viewGroup}, this, changeQuickRedirect, false, "313930b9c1134656663b071c93e2ee29", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), view, viewGroup}, this, changeQuickRedirect, false, "313930b9c1134656663b071c93e2ee29", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // Only a freshly inflated row gets a holder; a recycled view already carries one in its
        // tag, which the cast below relies on.
        if (view == null) {
            view = LayoutInflater.from(this.mContext).inflate(R.layout.yp_select_play_time_item, viewGroup, false);
            // the holder attaches itself to the view as its tag
            new ViewHolder(view);
        }
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        final YPShowsItem item = getItem(position);
        viewHolder.tvDate.setText(item.name);
        viewHolder.iconHui.setVisibility(item.isCoupon() ? View.VISIBLE : View.GONE);
        // Every branch below sets the text colour again, so only the enabled state chosen here
        // survives to the screen.
        if (!item.isSelectSeat()) {
            viewHolder.tvDate.setEnabled(false);
            viewHolder.tvDate.setTextColor(Color.parseColor("#cccccc"));
        } else {
            viewHolder.tvDate.setEnabled(true);
            viewHolder.tvDate.setTextColor(Color.parseColor("#000000"));
        }
        // Pause takes precedence over sold out: a paused row never shows the sold-out or
        // registration label and never shows the tick, even when it is mCurrentPosition.
        if (item.isPause()) {
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status.setTextSize(11.0f);
            viewHolder.status.setText("暂停中");
            viewHolder.status.setBackgroundResource(R.drawable.yp_select_play_time_grey);
            viewHolder.status.setTextColor(Color.parseColor("#cccccc"));
            viewHolder.selectedIcon.setVisibility(View.GONE);
            viewHolder.tvDate.setTextColor(Color.parseColor("#cccccc"));
        } else if (item.isSellOut()) {
            viewHolder.status.setVisibility(View.VISIBLE);
            // In registration mode a sold-out row keeps black text and shows the tick when it is
            // the current position, which only setCurrentPosition can cause, since taps on
            // sold-out items never move the selection.
            if (this.isSellOut) {
                viewHolder.status.setText("缺货登记");
                viewHolder.status.setTextSize(10.0f);
                viewHolder.status.setBackgroundResource(R.drawable.yp_select_play_time_orange);
                viewHolder.status.setTextColor(Color.parseColor("#FF5200"));
                viewHolder.selectedIcon.setVisibility(this.mCurrentPosition == position ? View.VISIBLE : View.GONE);
                viewHolder.tvDate.setTextColor(Color.parseColor("#000000"));
            } else {
                viewHolder.status.setTextSize(11.0f);
                viewHolder.status.setText("已售罄");
                viewHolder.status.setBackgroundResource(R.drawable.yp_select_play_time_grey);
                viewHolder.status.setTextColor(Color.parseColor("#CCCCCC"));
                viewHolder.selectedIcon.setVisibility(View.GONE);
                viewHolder.tvDate.setTextColor(Color.parseColor("#CCCCCC"));
            }
        } else {
            // Each branch sets status visibility, text colour and selectedIcon because rows are
            // recycled and would otherwise keep a previous row's styling.
            viewHolder.status.setVisibility(View.GONE);
            viewHolder.tvDate.setTextColor(Color.parseColor("#000000"));
            viewHolder.selectedIcon.setVisibility(this.mCurrentPosition == position ? View.VISIBLE : View.GONE);
        }
        // A new click listener is attached on every bind, capturing this position and item, so a
        // recycled row always reports the data it currently shows.
        view.setOnClickListener(clickedView -> {
            if (PatchProxy.isSupport(new Object[]{this, item, Integer.valueOf(position), clickedView}, null, changeQuickRedirect, true, "7ff50a6d980750ea162097c1b6be9c02", 4611686018427387904L, new Class[]{YPSelectPlayTimeItemAdapter.class, YPShowsItem.class, Integer.TYPE, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{this, item, Integer.valueOf(position), clickedView}, null, changeQuickRedirect, true, "7ff50a6d980750ea162097c1b6be9c02", new Class[]{YPSelectPlayTimeItemAdapter.class, YPShowsItem.class, Integer.TYPE, View.class}, Void.TYPE);
            } else if (this.listener != null) {
                // Sold-out items are still reported but never become the current position; for
                // example, tapping sold-out row 3 while row 1 is selected leaves row 1 ticked and
                // calls onItemSelected with fromClick true.
                if (!item.isSellOut()) {
                    this.mCurrentPosition = position;
                    notifyDataSetChanged();
                }
                this.listener.onItemSelected(item, true);
            }
        });
        return view;
    }

    /**
     * Convenience form that always notifies the listener.
     */
    public void setCurrentPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "b448a1acbea3e01f38ebbdf56808fabb", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "b448a1acbea3e01f38ebbdf56808fabb", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            setCurrentPosition(position, true);
        }
    }

    public void setCurrentPosition(int position, boolean notifyListener) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), new Byte(notifyListener ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5a631f8b0c68512e4ca4922ef10f3281", 4611686018427387904L, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), new Byte(notifyListener ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5a631f8b0c68512e4ca4922ef10f3281", new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // When notifyListener is true the position must be a valid index, because getItem reads it
        // from the list; calling with -1 and false simply clears the tick.
        this.mCurrentPosition = position;
        if (notifyListener) {
            // Reports fromClick false so the listener can tell a programmatic selection from a
            // tap; the listener is called without a null check, so it must be set before
            // notifying.
            this.listener.onItemSelected(getItem(position), false);
        }
        // The list is redrawn only after the listener callback has returned.
        notifyDataSetChanged();
    }

    public interface Listener {
        /**
         * fromClick is true for row taps and false for calls through setCurrentPosition.
         */
        void onItemSelected(YPShowsItem item, boolean fromClick);
    }

    /**
     * Caches the four child views of one row so getView avoids repeated findViewById; the
     * constructor stores itself as the view's tag, which getView reads back.
     */
    public static class ViewHolder {
        public final TextView tvDate;
        public final ImageView iconHui;
        public final ImageView selectedIcon;
        public final TextView status;

        ViewHolder(View view) {
            this.tvDate = (TextView) view.findViewById(R.id.tv_time);
            this.iconHui = (ImageView) view.findViewById(R.id.icon_hui);
            this.selectedIcon = (ImageView) view.findViewById(R.id.selected_icon);
            this.status = (TextView) view.findViewById(R.id.state_play);
            view.setTag(this);
        }
    }
}
