/*
 * Binds a list of MovieDealOrderItem rows to list rows and turns button taps into Rx streams.
 * setItems replaces the list and redraws. getView reuses or inflates a row, resets it, fills its
 * text and styles the status text and buttons by order status; when selectable is true it then
 * turns the action button into a delete button. Action-button taps reach actionSubject through
 * DealOrderClickAction, and getActionClicks exposes them on the main thread. fetchPayment exposes
 * refundSubject the same way. Methods with a PatchProxy check run a registered replacement instead
 * of their body.
 */
package com.calrevex.trade.order.deal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrevex.trade.R;
import com.meituan.android.movie.tradebase.dealorder.MovieDealOrderItem;
import com.meituan.android.movie.tradebase.orderdetail.intent.PaymentDataSource;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DealOrderAdapter extends BaseAdapter implements PaymentDataSource<MovieDealOrderItem> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * PublishSubject: only subscribers present when a tap is forwarded receive it, and earlier
     * taps are not replayed.
     */
    public rx.subjects.PublishSubject<MovieDealOrderItem> actionSubject;
    public Context context;
    /**
     * Held by reference, so removeItem's remove call changes the caller's list object as well.
     */
    public List<MovieDealOrderItem> items;
    public LayoutInflater mInflater;

    /**
     * Fed by emitRefundClick and read through fetchPayment.
     */
    public rx.subjects.PublishSubject<MovieDealOrderItem> refundSubject;
    /**
     * When true, getView turns every row's action button into a delete button after the status
     * styling.
     */
    public boolean selectable;

    public DealOrderAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "d7d8e893dde38145dc582841815d0eef", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "d7d8e893dde38145dc582841815d0eef", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.actionSubject = rx.subjects.PublishSubject.create();
        this.refundSubject = rx.subjects.PublishSubject.create();
        this.context = context;
        // One inflater from the given context, reused for every new row.
        this.mInflater = LayoutInflater.from(context);
    }

    public void setItems(List<MovieDealOrderItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "c0523f85452329753cd0ba55ff35b979", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "c0523f85452329753cd0ba55ff35b979", new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.items = list;
        // Redraws the list; a null list is accepted and shows zero rows through getCount.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "920a99e35265452db15e497b37b11a49", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "920a99e35265452db15e497b37b11a49", new Class[0], Integer.TYPE)).intValue();
        }
        // A null list counts as empty, so the adapter works before setItems is first called.
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "49c57d591c11413e2352cde02c2c96b7", 4611686018427387904L, new Class[]{Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "49c57d591c11413e2352cde02c2c96b7", new Class[]{Integer.TYPE}, Object.class);
        }
        if (this.items != null) {
            // A position outside the list makes List.get throw, so callers must stay below
            // getCount.
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts after removeItem or setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealOrderViewHolder dealOrderViewHolder;
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "5f09a6dcd0bd21541f3fb47c3d75fd3f", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "5f09a6dcd0bd21541f3fb47c3d75fd3f", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // View recycling: a new row is inflated and its holder stored as its tag, while a recycled
        // row gets its holder back from the tag.
        if (convertView == null) {
            // Inflated with a null parent, so the layout params of the XML root are not applied.
            convertView = this.mInflater.inflate(R.layout.movie_order_list_deal_item, null);
            dealOrderViewHolder = new DealOrderViewHolder(convertView);
            convertView.setTag(dealOrderViewHolder);
        } else {
            dealOrderViewHolder = (DealOrderViewHolder) convertView.getTag();
        }
        // A recycled row still shows the previous item's button state, so everything the status
        // switch may change is reset first. Without this, a button shown for one status would
        // appear on a row of another.
        resetViewHolder(dealOrderViewHolder);
        MovieDealOrderItem movieDealOrderItem = (MovieDealOrderItem) getItem(position);
        dealOrderViewHolder.titleText.setText(movieDealOrderItem.title);
        // Clears compound drawables, in particular the arrow that status 400 puts on the refund
        // button.
        dealOrderViewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        dealOrderViewHolder.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        dealOrderViewHolder.refundButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // info2 is added in full-width parentheses only when it is non-empty: info1 "A" with info2
        // "B" gives "A（B）", while an empty info2 gives "A".
        String info2Text = "";
        if (!TextUtils.isEmpty(movieDealOrderItem.info2)) {
            info2Text = "（" + movieDealOrderItem.info2 + "）";
        }
        dealOrderViewHolder.subtitleText.setText(movieDealOrderItem.info1 + info2Text);
        dealOrderViewHolder.showTimeText.setText(movieDealOrderItem.info3);
        dealOrderViewHolder.priceText.setText(movieDealOrderItem.price);
        // Hidden by default (8 is View.GONE, 0 is View.VISIBLE); only statuses 100 and 200 show
        // it. Any other status falls through with the buttons as resetViewHolder left them.
        dealOrderViewHolder.statusText.setVisibility(8);
        switch (movieDealOrderItem.getOrderStatus()) {
            // Status 100 shows the red status text from remind through ViewUtils.setTextOrGone and
            // labels the action button with the coupon-code string. The refund button is shown
            // only when refundStatus is 1.
            case 100:
                dealOrderViewHolder.statusText.setVisibility(0);
                dealOrderViewHolder.statusText.setTextColor(android.support.v4.content.ContextCompat.getColor(this.context, R.color.color_dd4038));
                ViewUtils.setTextOrGone(dealOrderViewHolder.statusText, movieDealOrderItem.remind);
                dealOrderViewHolder.actionButton.setVisibility(0);
                dealOrderViewHolder.actionButton.setText(this.context.getString(R.string.movie_order_coupon_code));
                dealOrderViewHolder.refundButton.setText(this.context.getString(R.string.movie_apply_refund));
                if (movieDealOrderItem.refundStatus == 1) {
                    dealOrderViewHolder.refundButton.setBackgroundResource(R.drawable.movie_order_list_action_order_btn_stroke_gray);
                    dealOrderViewHolder.refundButton.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(this.context, R.color.movie_color_gray_pressed_white));
                    dealOrderViewHolder.refundButton.setTag(Integer.valueOf(position));
                    dealOrderViewHolder.refundButton.setVisibility(0);
                    break;
                } else {
                    // For any refundStatus other than 1, the refund button is styled grey and then
                    // hidden.
                    dealOrderViewHolder.refundButton.setTextColor(android.support.v4.content.ContextCompat.getColor(this.context, R.color.color_cccccc));
                    dealOrderViewHolder.refundButton.setBackgroundResource(R.drawable.movie_order_list_shape_hollow_rectangle_cccccc);
                    dealOrderViewHolder.refundButton.setVisibility(8);
                    break;
                }
            // Status 200 shows a red pay prompt, labels the action button for paying and tags it
            // with the position, and hides the refund button.
            case 200:
                dealOrderViewHolder.statusText.setVisibility(0);
                dealOrderViewHolder.statusText.setTextColor(android.support.v4.content.ContextCompat.getColor(this.context, R.color.color_dd4038));
                dealOrderViewHolder.statusText.setText(this.context.getString(R.string.movie_order_pay));
                dealOrderViewHolder.actionButton.setVisibility(0);
                dealOrderViewHolder.actionButton.setText(this.context.getString(R.string.movie_pay));
                dealOrderViewHolder.refundButton.setVisibility(8);
                dealOrderViewHolder.actionButton.setTag(Integer.valueOf(position));
                break;
            // Status 400 leaves the action button hidden. The refund button gets a right arrow 5
            // dp from its text and reads "refunded" when refundStatus is 3, otherwise "refunding".
            case 400:
                dealOrderViewHolder.refundButton.setCompoundDrawablePadding(TradeUtils.dpToPx(this.context, 5.0f));
                dealOrderViewHolder.refundButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_arrow_right_gray_10_20, 0);
                dealOrderViewHolder.refundButton.setVisibility(0);
                dealOrderViewHolder.refundButton.setTag(Integer.valueOf(position));
                dealOrderViewHolder.refundButton.setText(movieDealOrderItem.refundStatus == 3 ? this.context.getString(R.string.movie_order_refunded) : this.context.getString(R.string.movie_order_refunding));
                break;
        }
        // Runs after the switch so selection mode overrides what the status set: the action button
        // is shown as delete and is disabled for status-100 rows (see canDelete).
        if (this.selectable) {
            dealOrderViewHolder.actionButton.setVisibility(0);
            dealOrderViewHolder.actionButton.setText(R.string.movie_delete);
            dealOrderViewHolder.actionButton.setEnabled(canDelete(movieDealOrderItem));
        } else {
            // Re-enabled because a recycled row may have been disabled while selectable was true.
            dealOrderViewHolder.actionButton.setEnabled(true);
        }
        // Each bind subscribes to both buttons. throttleFirst passes the first tap and drops
        // further taps within 400 ms. Actions.empty() as the error handler makes stream errors be
        // ignored instead of RxJava's default error exception. Refund-button taps go to
        // DeleteOrderAction, created with the same adapter and item.
        com.jakewharton.rxbinding.view.RxView.clicks(dealOrderViewHolder.actionButton).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe(DealOrderClickAction.create(this, movieDealOrderItem), rx.functions.Actions.empty());
        com.jakewharton.rxbinding.view.RxView.clicks(dealOrderViewHolder.refundButton).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe(DeleteOrderAction.create(this, movieDealOrderItem), rx.functions.Actions.empty());
        return convertView;
    }

    /**
     * Static entry points for the click actions, which hold the adapter and item but cannot reach
     * the private emitters; DealOrderClickAction calls forwardActionClick.
     */
    public static void forwardActionClick(DealOrderAdapter dealOrderAdapter, MovieDealOrderItem movieDealOrderItem, Void click) {
        dealOrderAdapter.emitActionClick(movieDealOrderItem, click);
    }

    public static void forwardRefundClick(DealOrderAdapter dealOrderAdapter, MovieDealOrderItem movieDealOrderItem, Void click) {
        dealOrderAdapter.emitRefundClick(movieDealOrderItem, click);
    }

    /**
     * The Void click value is ignored; only the item is published.
     */
    private void emitActionClick(MovieDealOrderItem movieDealOrderItem, Void click) {
        if (PatchProxy.isSupport(new Object[]{movieDealOrderItem, click}, this, patchRedirect, false, "e89a6887719dca259eea9ed4615d1720", 4611686018427387904L, new Class[]{MovieDealOrderItem.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealOrderItem, click}, this, patchRedirect, false, "e89a6887719dca259eea9ed4615d1720", new Class[]{MovieDealOrderItem.class, Void.class}, Void.TYPE);
        } else {
            this.actionSubject.onNext(movieDealOrderItem);
        }
    }

    private void emitRefundClick(MovieDealOrderItem movieDealOrderItem, Void click) {
        if (PatchProxy.isSupport(new Object[]{movieDealOrderItem, click}, this, patchRedirect, false, "4de4b84940b19d2a5ddbeb6e5c47ce03", 4611686018427387904L, new Class[]{MovieDealOrderItem.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealOrderItem, click}, this, patchRedirect, false, "4de4b84940b19d2a5ddbeb6e5c47ce03", new Class[]{MovieDealOrderItem.class, Void.class}, Void.TYPE);
        } else {
            this.refundSubject.onNext(movieDealOrderItem);
        }
    }

    /**
     * Returns a row to a neutral state: grey price text, a red-outlined hidden action button, and
     * a hidden refund button with no text, tag, listener, background or drawables.
     */
    private void resetViewHolder(DealOrderViewHolder dealOrderViewHolder) {
        if (PatchProxy.isSupport(new Object[]{dealOrderViewHolder}, this, patchRedirect, false, "c7acd5eac430a4aaf13e7c4fd92cb070", 4611686018427387904L, new Class[]{DealOrderViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderViewHolder}, this, patchRedirect, false, "c7acd5eac430a4aaf13e7c4fd92cb070", new Class[]{DealOrderViewHolder.class}, Void.TYPE);
            return;
        }
        dealOrderViewHolder.priceText.setTextColor(android.support.v4.content.ContextCompat.getColor(this.context, R.color.movie_color_666666));
        dealOrderViewHolder.actionButton.setBackgroundResource(R.drawable.movie_order_list_action_btn_stroke_red);
        dealOrderViewHolder.actionButton.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(this.context, R.color.movie_color_red_pressed_white));
        dealOrderViewHolder.actionButton.setVisibility(8);
        dealOrderViewHolder.refundButton.setTag(null);
        dealOrderViewHolder.refundButton.setOnClickListener(null);
        dealOrderViewHolder.refundButton.setBackgroundResource(0);
        dealOrderViewHolder.refundButton.setText("");
        dealOrderViewHolder.refundButton.setVisibility(8);
        dealOrderViewHolder.refundButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    private boolean canDelete(MovieDealOrderItem movieDealOrderItem) {
        // Only status-100 rows are not deletable; every other status, including ones the switch
        // does not handle, can be deleted.
        return PatchProxy.isSupport(new Object[]{movieDealOrderItem}, this, patchRedirect, false, "aa68417ae3b38e1ae4e03f605ada39fd", 4611686018427387904L, new Class[]{MovieDealOrderItem.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{movieDealOrderItem}, this, patchRedirect, false, "aa68417ae3b38e1ae4e03f605ada39fd", new Class[]{MovieDealOrderItem.class}, Boolean.TYPE)).booleanValue() : movieDealOrderItem.getOrderStatus() != 100;
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    /**
     * Only stores the flag; rows change after the next notifyDataSetChanged, for example through
     * setItems.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public rx.Observable<MovieDealOrderItem> getActionClicks() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2d27fe89d4957b6b1f3daa97abf2de8b", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2d27fe89d4957b6b1f3daa97abf2de8b", new Class[0], rx.Observable.class);
        }
        // observeOn moves delivery to the main thread, so subscribers may touch views.
        return this.actionSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public rx.Observable<MovieDealOrderItem> fetchPayment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "288f36763916bf0cce7d6be173ffd713", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "288f36763916bf0cce7d6be173ffd713", new Class[0], rx.Observable.class);
        }
        // Exposes refundSubject's items, also delivered on the main thread.
        return this.refundSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public void removeItem(MovieDealOrderItem movieDealOrderItem) {
        if (PatchProxy.isSupport(new Object[]{movieDealOrderItem}, this, patchRedirect, false, "8f3a96ecb231b9cf154583102c4fcc28", 4611686018427387904L, new Class[]{MovieDealOrderItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealOrderItem}, this, patchRedirect, false, "8f3a96ecb231b9cf154583102c4fcc28", new Class[]{MovieDealOrderItem.class}, Void.TYPE);
        } else if (getCount() > 0) {
            this.items.remove(movieDealOrderItem);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's seven TextViews so they are looked up once per inflated row instead of on
     * every bind.
     */
    public static class DealOrderViewHolder {
        public TextView actionButton;
        public TextView priceText;
        public TextView refundButton;
        public TextView showTimeText;
        public TextView statusText;
        public TextView subtitleText;
        public TextView titleText;

        /**
         * Each id must exist in movie_order_list_deal_item; findViewById returns null for a
         * missing one, leaving that field null.
         */
        public DealOrderViewHolder(View view) {
            this.titleText = (TextView) view.findViewById(R.id.top_left);
            this.subtitleText = (TextView) view.findViewById(R.id.deal_name);
            this.refundButton = (TextView) view.findViewById(R.id.down_refund);
            this.statusText = (TextView) view.findViewById(R.id.top_right);
            this.showTimeText = (TextView) view.findViewById(R.id.movie_show_time);
            this.actionButton = (TextView) view.findViewById(R.id.action_btn);
            this.priceText = (TextView) view.findViewById(R.id.down_left);
        }
    }
}
