/*
 * List adapter for show orders. It keeps its own in-memory list, which setOrders replaces,
 * appendOrders extends and removeOrder trims, and getView binds each order into a recycled row
 * through a ViewHolder. A row whose list status is "1" and whose pay expiry has content gets
 * action and cancel buttons plus an OrderCountDownTimer; the timer writes the remaining time onto
 * the action button, both as text and as a Long tag. Other rows show a status tip instead. Clicks
 * reach the OrderActionListener through the small listener classes and the static dispatch
 * methods.
 */
package com.calrevex.main.order;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovia.model.YPShowOrderV2;
import com.calrevex.R;
import com.calrevex.base.util.StringUtils;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.util.CommonUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShowOrderAdapter extends BaseAdapter {
    /**
     * Robust patch hook for this class; a method claimed by a loaded patch skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    private static final String TAG;

    static {
        // TAG is final, so both branches must assign it; the patched branch leaves it null.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "2b93ef99bd34604d2290bb22583d1bd1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "2b93ef99bd34604d2290bb22583d1bd1", new Class[0], Void.TYPE);
            TAG = null;
        } else {
            TAG = ShowOrderAdapter.class.getSimpleName();
        }
    }

    /**
     * Used to inflate rows and to resolve every formatted string and status text.
     */
    private Context context;
    /**
     * Created empty in the constructor and never reassigned, so setOrders changes it in place.
     * getOrders exposes this same instance, and the timers remove expired orders from it.
     */
    private List<YPShowOrderV2> orders;
    /**
     * Single receiver of action and cancel clicks; while it is null, both click handlers do
     * nothing.
     */
    private OrderActionListener listener;
    /**
     * Running timers keyed by the action button they update. Rows are recycled and put replaces
     * the entry, so the map holds at most one timer per button.
     */
    private Map<TextView, OrderCountDownTimer> countDownTimers;

    public ShowOrderAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "5b81561dd1738b1d77c710fa780778ca", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "5b81561dd1738b1d77c710fa780778ca", new Class[]{Context.class}, Void.TYPE);
            return;
        }

        orders = new ArrayList<>();
        countDownTimers = new HashMap<>();
        this.context = context;
    }

    public void setOrders(List<YPShowOrderV2> orders) {
        if (PatchProxy.isSupport(new Object[]{orders}, this, quickRedirect, false, "e1c4c23c827ab3e14db2c7de8b1d6022", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orders}, this, quickRedirect, false, "e1c4c23c827ab3e14db2c7de8b1d6022", new Class[]{List.class}, Void.TYPE);
            return;
        }

        // The list is cleared and then refilled with the caller's elements, so later structural
        // changes to the caller's list do not reach this adapter.
        if (this.orders != null && !this.orders.isEmpty()) {
            this.orders.clear();
        }
        if (this.orders != null) {
            this.orders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    public void appendOrders(List<YPShowOrderV2> orders) {
        if (PatchProxy.isSupport(new Object[]{orders}, this, quickRedirect, false, "bcde0b5610e76ad9b7326d849db33321", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orders}, this, quickRedirect, false, "bcde0b5610e76ad9b7326d849db33321", new Class[]{List.class}, Void.TYPE);
            return;
        }

        // Adds after the existing rows with no duplicate check; the same order passed twice shows
        // twice.
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public void removeOrder(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, quickRedirect, false, "e49489775afd358552531a8395313f85", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, quickRedirect, false, "e49489775afd358552531a8395313f85", new Class[]{String.class}, Void.TYPE);
            return;
        }

        // A null or empty list, or an empty id, returns early and skips the refresh.
        if (orders == null || orders.isEmpty() || TextUtils.isEmpty(orderId)) {
            return;
        }
        // Removes only the first order whose id equals orderId, then stops. Removing through the
        // iterator avoids a ConcurrentModificationException.
        for (Iterator<YPShowOrderV2> iterator = orders.iterator(); iterator.hasNext(); ) {
            YPShowOrderV2 order = iterator.next();
            if (order.getOrderId().equals(orderId)) {
                iterator.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "84044a011d6cea5a385cdd73ce17f06c", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "84044a011d6cea5a385cdd73ce17f06c", new Class[0], Integer.TYPE);
        }

        return orders.size();
    }

    @Override
    public YPShowOrderV2 getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, "3f25bc079be24a015236afb0ad1b2e01", 4611686018427387904L, new Class[]{Integer.TYPE}, YPShowOrderV2.class)) {
            return (YPShowOrderV2) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, "3f25bc079be24a015236afb0ad1b2e01", new Class[]{Integer.TYPE}, YPShowOrderV2.class);
        }

        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after any removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, quickRedirect, false, "24329fc508ede30bd70610033261da0a", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, quickRedirect, false, "24329fc508ede30bd70610033261da0a", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }

        ViewHolder holder;
        // A recycled view is reused only if its tag is a ViewHolder; otherwise a new row is
        // inflated and its child views are cached in a new holder stored as the tag.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_order_show_layout, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.order_title);
            holder.idView = (TextView) convertView.findViewById(R.id.order_id);
            holder.statusView = (TextView) convertView.findViewById(R.id.order_stauts);
            holder.timeView = (TextView) convertView.findViewById(R.id.order_time);
            holder.venueView = (TextView) convertView.findViewById(R.id.order_cinema);
            holder.amountView = (TextView) convertView.findViewById(R.id.order_amount);
            holder.tipView = (TextView) convertView.findViewById(R.id.order_tip);
            holder.actionButton = (Button) convertView.findViewById(R.id.order_action);
            holder.cancelButton = (Button) convertView.findViewById(R.id.order_cancel);
            holder.posterView = (ImageView) convertView.findViewById(R.id.show_image);
            holder.deliveryTypeView = (ImageView) convertView.findViewById(R.id.order_delivery_type);
            holder.downLayout = (RelativeLayout) convertView.findViewById(R.id.order_down_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final YPShowOrderV2 order = getItem(position);
        holder.statusView.setText(order.getStatusDesc());
        String orderIdText = "";
        int orderType = order.getOrderType();

        // Picks which id to show. Type 1 shows orderId, type 0 shows tpOrderId, and any other type
        // leaves the id blank in the formatted text.
        if (orderType == 1) {
            orderIdText = order.getOrderId();
        } else if(orderType == 0){
            orderIdText = order.getTpOrderId();
        }
        holder.idView.setText(String.format(context.getResources().getString(R.string.my_order_id_text), orderIdText));
        holder.titleView.setText(order.getPerformanceName());
        holder.venueView.setText(String.format(context.getResources().getString(R.string.my_order_venue_text), order.getShopName()));
        // The same default drawable serves as both the placeholder and the error image for the
        // poster.
        ImageLoader.getInstance().load(order.getPostUrl(), "/150.200/",
                holder.posterView, R.drawable.icon_order_log_default, R.drawable.icon_order_log_default);
        holder.timeView.setText(String.format(context.getResources().getString(R.string.my_order_time_text), order.getShowName()));

        String amountStr = String.format(context.getResources().getString(R.string.my_order_amount_text),order.getPaymentAmount());
        holder.amountView.setText("" + amountStr);

        // Buttons and a countdown appear only when the pay-expiry text has content and the list
        // status is "1". For example, status "4" hides both buttons and shows that status's text
        // in the tip.
        if (!StringUtils.hasContent(order.getPayExpireTime() + "")
                || !"1".equals(order.getStatusForList())) {
            holder.actionButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.tipView.setText(getStatusText(order.getStatusForList()));
            holder.tipView.setVisibility(View.VISIBLE);
        } else {
            holder.tipView.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.VISIBLE);

            // Cancels the timer bound to this recycled button before starting a new one. Otherwise
            // the previous row's timer would keep writing over the button and, on finishing,
            // remove its own order.
            final OrderCountDownTimer countDownTimer = countDownTimers.get(holder.actionButton);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // The new timer counts down from this order's timeLeft and replaces the map entry for
            // the button, so cancelAllTimers can still reach it.
            OrderCountDownTimer count = new OrderCountDownTimer(order, holder.actionButton);
            count.start();
            countDownTimers.put(holder.actionButton, count);

            // 去付款按钮监听
            holder.actionButton.setOnClickListener(ActionClickListener.create(this, order, holder));
            holder.cancelButton.setOnClickListener(CancelClickListener.create(this, order));
        }

        return convertView;
    }

    /**
     * Forwards the order with the remaining milliseconds that onTick last stored as the action
     * button's tag; the (long) cast unboxes that Long. Clicks that CommonUtil.isFastClick reports
     * as too fast, or that arrive with no listener, are dropped.
     */
    private void onActionClicked(YPShowOrderV2 order, ViewHolder holder, View v) {
        if (PatchProxy.isSupport(new Object[]{order, holder, v}, this, quickRedirect, false, "75e7475464e58d15e7016357787b46b8", 4611686018427387904L, new Class[]{YPShowOrderV2.class, ViewHolder.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, holder, v}, this, quickRedirect, false, "75e7475464e58d15e7016357787b46b8", new Class[]{YPShowOrderV2.class, ViewHolder.class, View.class}, Void.TYPE);
            return;
        }

        if (!CommonUtil.isFastClick() && listener != null) {
            listener.onActionClicked(order, (long) holder.actionButton.getTag());
        }
    }

    /**
     * Same debounce and listener check as the action click. Only the order id, converted to a
     * String, reaches the listener.
     */
    private void onCancelClicked(YPShowOrderV2 order, View v) {
        if (PatchProxy.isSupport(new Object[]{order, v}, this, quickRedirect, false, "eb8b660c70d2014804e5e9037d84feaa", 4611686018427387904L, new Class[]{YPShowOrderV2.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, v}, this, quickRedirect, false, "eb8b660c70d2014804e5e9037d84feaa", new Class[]{YPShowOrderV2.class, View.class}, Void.TYPE);
            return;
        }

        if (!CommonUtil.isFastClick() && listener != null) {
            listener.onCancelOrder(order.getOrderId() + "");
        }
    }

    /**
     * Maps list status codes "2" to "9" to status strings. Empty input, "1" and unknown codes all
     * give "", so a status "1" row that lacks a pay expiry shows an empty tip.
     */
    private String getStatusText(String status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, quickRedirect, false, "99b0ea6085b89bae9b3caf97703d6aa9", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{status}, this, quickRedirect, false, "99b0ea6085b89bae9b3caf97703d6aa9", new Class[]{String.class}, String.class);
        }

        if (TextUtils.isEmpty(status)) {
            return "";
        }

        String statusText = "";
        switch (status) {
            case "2":
                statusText = context.getString(R.string.order_un_ticket);
                break;
            case "3":
                statusText = context.getString(R.string.order_ticketing);
                break;
            case "4":
                statusText = context.getString(R.string.order_ticketed);
                break;
            case "6":
                statusText = context.getString(R.string.order_ticket_fail);
                break;
            case "7":
                statusText = context.getString(R.string.order_refund);
                break;
            case "8":
                statusText = context.getString(R.string.order_refunded);
                break;
            case "9":
                statusText = context.getString(R.string.order_refund_fail);
                break;
            case "5":
                statusText = context.getString(R.string.order_consumed);
                break;
            default:
                break;
        }
        return statusText;
    }

    /**
     * Takes whole seconds and zero-pads minutes and seconds into the countdown template. For
     * example, 125 gives minutes "02" and seconds "05". Minutes are not capped, so 3725 gives "62"
     * and "05".
     */
    private String formatTime(long time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, quickRedirect, false, "75610b3e920713e1e5c2200a97a2e737", 4611686018427387904L, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{time}, this, quickRedirect, false, "75610b3e920713e1e5c2200a97a2e737", new Class[]{Long.TYPE}, String.class);
        }

        String secondText = time % 60 > 9 ? Long.toString(time % 60) : "0" + time % 60;
        String minuteText = time / 60 > 9 ? Long.toString(time / 60) : "0" + time / 60;
        String countDownTime = context.getString(R.string.order_show_payment_count_time_txt, minuteText, secondText);
        return countDownTime;
    }

    /**
     * Stops every timer; each cancel is wrapped so that one failure is logged and the rest still
     * run. The map is emptied afterwards.
     */
    public void cancelAllTimers() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "efa2159520fb31b912f6dce9ab4b2363", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "efa2159520fb31b912f6dce9ab4b2363", new Class[0], Void.TYPE);
            return;
        }

        for (Map.Entry<TextView, OrderCountDownTimer> entry : countDownTimers.entrySet()) {
            try {
                entry.getValue().cancel();
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
            }
        }
        countDownTimers.clear();
    }

    /**
     * Per-row countdown that ticks once a second. It writes the remaining time onto its button and
     * removes its order from the adapter's list when time runs out.
     */
    public class OrderCountDownTimer extends CountDownTimer {
        public ChangeQuickRedirect quickRedirect;

        private TextView textView;
        private YPShowOrderV2 order;

        public OrderCountDownTimer(YPShowOrderV2 order, TextView textView) {
            // super must come first. timeLeft is treated as seconds, so 90 becomes 90000 ms with a
            // tick every 1000 ms.
            super(order.getTimeLeft() * 1000L, 1000L);
            if (PatchProxy.isSupport(new Object[]{ShowOrderAdapter.this, order, textView}, this, quickRedirect, false, "1ff001862fa11b08fa137e00e110e9ea", 6917529027641081856L, new Class[]{ShowOrderAdapter.class, YPShowOrderV2.class, TextView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ShowOrderAdapter.this, order, textView}, this, quickRedirect, false, "1ff001862fa11b08fa137e00e110e9ea", new Class[]{ShowOrderAdapter.class, YPShowOrderV2.class, TextView.class}, Void.TYPE);
                return;
            }

            this.textView = textView;
            this.order = order;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, quickRedirect, false, "099a840233d33c4f3b31debc44990cd7", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(millisUntilFinished)}, this, quickRedirect, false, "099a840233d33c4f3b31debc44990cd7", new Class[]{Long.TYPE}, Void.TYPE);
                return;
            }

            if (textView != null) {
                // The tag keeps the exact remaining milliseconds for onActionClicked. The text
                // shows whole seconds, so 59999 ms becomes 59 and displays as "00" and "59".
                textView.setTag(millisUntilFinished);
                textView.setText(formatTime(millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c986de82d61c4ca681ec474a355d7b18", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c986de82d61c4ca681ec474a355d7b18", new Class[0], Void.TYPE);
                return;
            }

            // Removes this order object from the adapter's live list and refreshes, so the row
            // disappears; remove(Object) matches by the order's equals.
            getOrders(ShowOrderAdapter.this).remove(order);
            ShowOrderAdapter.this.notifyDataSetChanged();
        }
    }


    /**
     * Child views of one row, cached as the row's tag by getView so that recycled rows skip
     * findViewById.
     */
    public static class ViewHolder {
        public TextView titleView;
        public TextView statusView;
        public TextView amountView;
        public TextView timeView;
        public TextView venueView;
        public TextView tipView;
        public TextView idView;
        public Button actionButton;
        public Button cancelButton;
        public ImageView posterView;
        public ImageView deliveryTypeView;
        public RelativeLayout downLayout;

        /**
         * Package-private, so only code in this package creates holders.
         */
        ViewHolder() {}
    }

    /**
     * Replaces any earlier listener; passing null turns off both click callbacks.
     */
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receiver of row clicks. The action callback gets the order and the remaining milliseconds;
     * the cancel callback gets the order id as a String.
     */
    public interface OrderActionListener {
        void onActionClicked(YPShowOrderV2 order, long millisUntilFinished);

        void onCancelOrder(String OrderId);
    }

    /**
     * Static bridges that let the listener classes reach the private click handlers.
     */
    public static void dispatchCancelClick(ShowOrderAdapter _adapter, YPShowOrderV2 _order, View _view) {
        _adapter.onCancelClicked(_order, _view);
    }

    public static void dispatchActionClick(ShowOrderAdapter _adapter, YPShowOrderV2 _order, ViewHolder _holder, View _view) {
        _adapter.onActionClicked(_order, _holder, _view);
    }

    /**
     * Exposes formatTime to other classes; the argument is in seconds, not milliseconds.
     */
    public static String formatCountdown(ShowOrderAdapter _adapter, long _second) {
        return _adapter.formatTime(_second);
    }

    /**
     * Returns the live backing list, not a copy. A caller that changes it must call
     * notifyDataSetChanged itself, as onFinish does.
     */
    public static List getOrders(ShowOrderAdapter _adapter) {
        return _adapter.orders;
    }

}
