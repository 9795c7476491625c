/*
 * Feeds a list view with cinema seat orders, turning each MovieSeatOrder into a recycled row that
 * shows the movie, show time, seats, cinema, price and buttons that depend on the order's status.
 * getView inflates or reuses a row, clears its holder, then bindOrder fills it and calls
 * bindDeleteButton, bindMigrateButton and bindRefundButton in that order, passing the migrate
 * result into the refund step. Clicks on the poster, cinema header, action, refund and migrate
 * buttons are throttled and pushed into PublishSubjects, which callers read through the intent
 * methods on the main thread. setOrders starts a one-second ticker whose count is kept in
 * countdownOffset and redraws every row so countdown texts move; release stops it. Nearly every
 * method first asks PatchProxy whether a handler in patchRedirect should run in place of its body.
 */
package com.calrevex.trade.order.seat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.base.ImageUrlBuilder;
import com.calrevex.trade.R;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.ImageLoaderHolder;
import com.meituan.android.movie.tradebase.home.intent.IconClickIntent;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.orderdetail.intent.ActionClickIntent;
import com.meituan.android.movie.tradebase.orderdetail.intent.RefundClickIntent;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMigrate;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.android.movie.tradebase.util.MovieUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts both as the row source for the list and as the source of click streams; the list's data
 * lives in orders, and any change to it goes through notifyDataSetChanged so visible rows are
 * rebound.
 */
public class SeatOrderListAdapter extends BaseAdapter
        implements View.OnClickListener, IconClickIntent<MovieSeatOrder>,
        RefundClickIntent<MovieSeatOrder>,
        ActionClickIntent<MovieSeatOrder> {
    /**
     * Checked at the top of each guarded method; when PatchProxy.isSupport says yes,
     * accessDispatch's result is returned and the body below it is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Count of one-second ticks since the last setOrders; written by updateCountdown on the main
     * thread and read by bindOrder to move countdown text forward without touching the order
     * objects.
     */
    public volatile int countdownOffset;
    /**
     * The click subjects are PublishSubjects, so a click only reaches subscribers that are already
     * attached when it happens; earlier clicks are not replayed.
     */
    public rx.subjects.PublishSubject<MovieSeatOrder> iconClicks;
    public rx.subjects.PublishSubject<MovieSeatOrder> refundClicks;
    public rx.subjects.PublishSubject<MovieSeatOrder> actionClicks;
    public rx.subjects.PublishSubject<MovieSeatOrder> migrateClicks;
    public rx.subjects.PublishSubject<MovieSeatOrder> detailClicks;
    public rx.subjects.PublishSubject<String> textSubject;
    public MovieImageLoader imageLoader;
    /**
     * Holds only the countdown ticker; setOrders clears it before adding a new one, and release
     * unsubscribes it for good.
     */
    public rx.internal.util.SubscriptionList subscriptions;
    private Activity activity;
    /**
     * When true, bindDeleteButton turns each row's action button into a delete button; the flag
     * takes effect only when rows are next bound, since setEditMode does not call
     * notifyDataSetChanged.
     */
    private boolean editMode;
    private Context context;
    /**
     * The caller's own list object, not a copy, so removeOrder changes the list the caller passed
     * in and that list must allow removal.
     */
    private List<MovieSeatOrder> orders;


    /**
     * The activity serves both as the inflater and image-loading host and as the context for
     * strings and colours; the image loader is fetched once here from ImageLoaderHolder.
     */
    public SeatOrderListAdapter(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // All subjects exist before any row is bound, so the intent methods can be subscribed to
        // right after construction.
        this.textSubject = rx.subjects.PublishSubject.create();
        this.iconClicks = rx.subjects.PublishSubject.create();
        this.refundClicks = rx.subjects.PublishSubject.create();
        this.actionClicks = rx.subjects.PublishSubject.create();
        this.migrateClicks = rx.subjects.PublishSubject.create();
        this.detailClicks = rx.subjects.PublishSubject.create();
        this.subscriptions = new rx.internal.util.SubscriptionList();
        this.imageLoader = ImageLoaderHolder.getImageLoader();
        this.activity = activity;
        this.context = activity;
    }

    /**
     * Only stores the flag; call notifyDataSetChanged or setOrders afterwards to redraw rows in
     * the new mode.
     */
    public void setEditMode(boolean paramBoolean) {
        this.editMode = paramBoolean;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    /**
     * A null orders list counts as empty, so the list shows no rows before setOrders is first
     * called.
     */
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Integer.TYPE)).intValue();
        }
        int n = 0;
        if (this.orders != null) {
            n = this.orders.size();
        }
        return n;
    }

    /**
     * Returns null when no list is set; with a list, an out-of-range position throws from
     * List.get.
     */
    public Object getItem(int paramInt) {
        if (PatchProxy.isSupport(new Object[]{new Integer(paramInt)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(paramInt)}, this, patchRedirect, false, "", new Class[]{Integer.TYPE}, Object.class);
        }
        if (this.orders != null) {
            return this.orders.get(paramInt);
        }
        return null;
    }

    /**
     * Uses the position as the id, so ids are not stable: after removeOrder every later row's id
     * drops by one.
     */
    public long getItemId(int paramInt) {
        return (long) paramInt;
    }

    /**
     * Each call replaces the data, restarts the countdown from zero and redraws; calling it again
     * with the same list still restarts the ticker.
     */
    public void setOrders(List<MovieSeatOrder> paramList) {
        if (PatchProxy.isSupport(new Object[]{paramList}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramList}, this, patchRedirect, false, "", new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.orders = paramList;
        // Resetting to zero matches the new interval, which emits 0, 1, 2, ... so offset and tick
        // stay in step.
        this.countdownOffset = 0;
        // SubscriptionList.clear unsubscribes the previous ticker, so only one interval ever
        // drives countdownOffset; once release has run, RxJava unsubscribes anything later added
        // to this list at once, so the ticker would not run.
        this.subscriptions.clear();
        // ticks once a second on the main thread to refresh the countdowns
        this.subscriptions.add(rx.Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> updateCountdown(tick), error -> handleCountdownError(error)));

        // Draws the new data right away; the first tick at zero delay triggers a second redraw
        // shortly after.
        notifyDataSetChanged();
    }

    /**
     * Runs on the main thread because of observeOn in setOrders; storing the tick then redrawing
     * all rows is what moves every visible countdown by one step.
     */
    private void updateCountdown(Long aLong) {
        if (PatchProxy.isSupport(new Object[]{aLong}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aLong}, this, patchRedirect, false, "", new Class[]{Long.class}, Void.TYPE);
            return;
        }
        // The tick is a long counting seconds since setOrders; intValue is enough for any
        // realistic screen lifetime.
        this.countdownOffset = aLong.intValue();
        notifyDataSetChanged();
    }

    /**
     * Called when the interval fails; RxJava ends the stream after an error, so countdowns stop
     * until setOrders is called again.
     */
    private void handleCountdownError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // The error is both printed and logged, tagged with the hosting activity's class, and
            // no row is changed.
            throwable.printStackTrace();
            CodeLogger.logError(this.context.getClass(), "orderlist countdown", throwable);
        }
    }

    /**
     * Removes by equals, so an order not in the list is ignored, though the list still redraws.
     */
    public void removeOrder(MovieSeatOrder paramMovieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{paramMovieSeatOrder}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramMovieSeatOrder}, this, patchRedirect, false, "", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        // getCount is zero when orders is null, so this guard also keeps remove from running on a
        // null list.
        if (getCount() > 0) {
            this.orders.remove(paramMovieSeatOrder);
            notifyDataSetChanged();
        }

    }

    /**
     * Standard recycling: a null convertView gets a freshly inflated row and holder, otherwise the
     * holder stored in the view's tag is reused.
     */
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        if (PatchProxy.isSupport(new Object[]{new Integer(paramInt), paramView, paramViewGroup}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(paramInt), paramView, paramViewGroup}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        OrderViewHolder localSeatOrderViewHolder;
        // The row is inflated without a parent, so layout params in the item's root are not
        // applied from the list.
        if (paramView == null) {
            paramView = LayoutInflater.from(this.activity).inflate(R.layout.movie_order_list_item, null);
            localSeatOrderViewHolder = new OrderViewHolder();
            bindViews(localSeatOrderViewHolder, paramView);
            // Reset runs on both paths so a row's look never depends on whether it was new or
            // recycled.
            resetViewHolder(localSeatOrderViewHolder);
            paramView.setTag(localSeatOrderViewHolder);
        } else {
            // Recycled rows still carry visibility, tags, colours and click listeners from the
            // order they showed before, which resetViewHolder clears before the new order is
            // bound.
            localSeatOrderViewHolder = (OrderViewHolder) paramView.getTag();
            resetViewHolder(localSeatOrderViewHolder);
        }
        // getItem can return null only when orders is null, which cannot happen here because
        // getCount is then zero and the list asks for no rows.
        MovieSeatOrder localMovieSeatOrder = (MovieSeatOrder) getItem(paramInt);
        bindOrder(localMovieSeatOrder, localSeatOrderViewHolder, paramInt);
        return paramView;
    }

    /**
     * Restores the default look of every view that some status branch may change: 8 is View.GONE
     * and 0 is View.VISIBLE.
     */
    private void resetViewHolder(OrderViewHolder paramSeatOrderViewHolder) {
        if (PatchProxy.isSupport(new Object[]{paramSeatOrderViewHolder}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{OrderViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramSeatOrderViewHolder}, this, patchRedirect, false, "", new Class[]{OrderViewHolder.class}, Void.TYPE);
            return;
        }
        paramSeatOrderViewHolder.topMiddle.setVisibility(8);
        paramSeatOrderViewHolder.originalMoney.setVisibility(8);
        // The price colour and action button style are set back to their defaults because branches
        // of bindOrder and bindMigrateButton may change them.
        paramSeatOrderViewHolder.sellMoney.setTextColor(android.support.v4.content.ContextCompat.getColor(this.activity, R.color.movie_color_666666));
        paramSeatOrderViewHolder.sellMoneyLabel.setVisibility(0);
        paramSeatOrderViewHolder.actionButton.setBackgroundResource(R.drawable.movie_order_list_action_btn_stroke_red);
        paramSeatOrderViewHolder.actionButton.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(this.activity, R.color.movie_color_red_pressed_white));
        paramSeatOrderViewHolder.actionButton.setVisibility(8);
        // Dropping tags and listeners keeps a recycled row from acting for the order it used to
        // show.
        paramSeatOrderViewHolder.downContent.setTag(null);
        paramSeatOrderViewHolder.downContent.setOnClickListener(null);
        paramSeatOrderViewHolder.movieIcon.setTag(null);
        paramSeatOrderViewHolder.movieIcon.setOnClickListener(null);
        paramSeatOrderViewHolder.topContent.setTag(null);
        paramSeatOrderViewHolder.topContent.setOnClickListener(null);
        paramSeatOrderViewHolder.refundButton.setTag(null);
        paramSeatOrderViewHolder.refundButton.setOnClickListener(null);
        paramSeatOrderViewHolder.migrateButton.setTag(null);
        paramSeatOrderViewHolder.migrateButton.setOnClickListener(null);
        // The refund button is reset here and again at the start of bindRefundButton, so its state
        // is clean either way.
        paramSeatOrderViewHolder.refundButton.setBackgroundResource(0);
        paramSeatOrderViewHolder.refundButton.setText("");
        paramSeatOrderViewHolder.refundButton.setVisibility(8);
        paramSeatOrderViewHolder.refundButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Fills one row from one order; the order must be non-null, as its movie, seats, order and
     * status are read without checks.
     */
    private void bindOrder(MovieSeatOrder paramMovieSeatOrder, OrderViewHolder paramSeatOrderViewHolder, int paramInt) {
        if (PatchProxy.isSupport(new Object[]{paramMovieSeatOrder, paramSeatOrderViewHolder, new Integer(paramInt)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MovieSeatOrder.class, OrderViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramMovieSeatOrder, paramSeatOrderViewHolder, new Integer(paramInt)}, this, patchRedirect, false, "", new Class[]{MovieSeatOrder.class, OrderViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The title string is formatted with the movie name and the number of seats in the order.
        paramSeatOrderViewHolder.movieName.setText(this.activity.getString(R.string.seat_orderlist_title, new Object[]{paramMovieSeatOrder.getMovie().getName(), Integer.valueOf(paramMovieSeatOrder.getSeats().getCount())}));
        // Combines the relative date for the show day, interpreted in GMT+8, with the show's clock
        // time, then adds the Beijing-time suffix on the next line.
        String showTimeText = com.calrevex.trade.util.TradeFormatUtils.formatRelativeDate(com.calrevex.trade.util.TradeFormatUtils.formatGmt8Date(paramMovieSeatOrder.getShowTime())) + "" + com.calrevex.trade.util.TradeFormatUtils.formatTime(paramMovieSeatOrder.getShowTime());
        paramSeatOrderViewHolder.showTime.setText(com.calrevex.trade.util.TradeFormatUtils.withBeijingTimeSuffix(showTimeText));
        // Seat text is hidden when empty or null, so rows without seat details do not leave a
        // blank line.
        if (TextUtils.isEmpty(paramMovieSeatOrder.getShowSeatsSingleLine())) {
            paramSeatOrderViewHolder.seatInfo.setVisibility(8);
        } else {
            paramSeatOrderViewHolder.seatInfo.setVisibility(0);
            paramSeatOrderViewHolder.seatInfo.setText(paramMovieSeatOrder.getShowSeatsSingleLine());
        }
        paramSeatOrderViewHolder.topLeft.setText(paramMovieSeatOrder.getCinemaName());
        paramSeatOrderViewHolder.sellMoney.setText(com.calrevex.trade.util.TradeFormatUtils.formatPrice(paramMovieSeatOrder.getOrder().getSellMoney()));
        paramSeatOrderViewHolder.movieIcon.setVisibility(0);
        // throttleFirst passes the first click and drops any more within 400 ms, so a fast double
        // tap sends one event; each bind adds a new subscription to the same view.
        com.jakewharton.rxbinding.view.RxView.clicks(paramSeatOrderViewHolder.movieIcon).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe(click -> emitIconClick(paramMovieSeatOrder, click));
        paramSeatOrderViewHolder.topLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_arrow_right_gray_10_20, 0);
        paramSeatOrderViewHolder.topLeft.setCompoundDrawablePadding(MovieUtils.dp2px(this.activity, 5.0F));
        // Taps on the cinema header go into migrateClicks, not into a separate cinema stream.
        com.jakewharton.rxbinding.view.RxView.clicks(paramSeatOrderViewHolder.topContent).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe(click -> emitMigrateClick(paramMovieSeatOrder, click));
        paramSeatOrderViewHolder.topRight.setVisibility(8);
        // The poster URL is built with a size segment before loading into movieIcon.
        this.imageLoader.loadImage(this.activity, ImageUrlBuilder.buildUrl(paramMovieSeatOrder.getMovie().getImg(), "/57.80/"), paramSeatOrderViewHolder.movieIcon);
        // The action button's clicks go to detailClicks whatever text the status branch below
        // gives it.
        com.jakewharton.rxbinding.view.RxView.clicks(paramSeatOrderViewHolder.actionButton).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe(click -> emitDetailClick(paramMovieSeatOrder, click));
        // The status decides the action button text and the top-right countdown; cases not listed
        // hide the action button.
        switch (paramMovieSeatOrder.getOrderStatus()) {
            // Status 100 shows the ticket-code button, styles migrate and refund buttons grey, and
            // shows a countdown only close to the show time.
            case 100:
                paramSeatOrderViewHolder.actionButton.setVisibility(0);
                paramSeatOrderViewHolder.actionButton.setTag(Integer.valueOf(paramInt));
                paramSeatOrderViewHolder.actionButton.setText(this.context.getString(R.string.movie_order_ticket_code));
                paramSeatOrderViewHolder.migrateButton.setBackgroundResource(R.drawable.movie_order_list_action_order_btn_stroke_gray);
                paramSeatOrderViewHolder.refundButton.setBackgroundResource(R.drawable.movie_order_list_action_order_btn_stroke_gray);
                paramSeatOrderViewHolder.migrateButton.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(this.context, R.color.movie_color_gray_pressed_white));
                paramSeatOrderViewHolder.refundButton.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(this.context, R.color.movie_color_gray_pressed_white));
                // 17 is Gravity.CENTER.
                paramSeatOrderViewHolder.migrateButton.setGravity(17);
                // Positive before the show, negative after it; because of Math.abs below, a show
                // that started 20 minutes ago (-1,200,000 ms) also gets the countdown.
                long millisToShow = paramMovieSeatOrder.getShowTime() - System.currentTimeMillis();
                // the countdown is only shown within an hour of the show time
                boolean withinAnHour = Math.abs(millisToShow) < 3600000L;
                if (withinAnHour) {
                    // The countdown value is the remaining milliseconds minus the current tick
                    // count, narrowed to int; the window check above keeps it well inside int
                    // range.
                    int countdownMillis = Long.valueOf(millisToShow - this.countdownOffset).intValue();
                    paramSeatOrderViewHolder.topRight.setVisibility(0);
                    paramSeatOrderViewHolder.topRight.setText(MovieUtils.formatCountdown(countdownMillis, true));
                } else {
                    paramSeatOrderViewHolder.topRight.setVisibility(8);
                }
                break;
            // Status 200 shows the pay button, hides refund and shows a red minutes:seconds
            // countdown from the order's left time.
            case 200:
                paramSeatOrderViewHolder.actionButton.setVisibility(0);
                paramSeatOrderViewHolder.actionButton.setText(this.context.getString(R.string.movie_pay));
                paramSeatOrderViewHolder.refundButton.setVisibility(8);
                paramSeatOrderViewHolder.actionButton.setTag(Integer.valueOf(paramInt));
                paramSeatOrderViewHolder.topRight.setVisibility(0);
                paramSeatOrderViewHolder.topRight.setTextColor(android.support.v4.content.ContextCompat.getColor(this.context, R.color.color_dd4038));
                // Left time minus ticks since setOrders; for example 905 left and 5 ticks gives
                // 900, shown as 15 minutes and 0 seconds.
                int i = paramMovieSeatOrder.getLeftTime() - this.countdownOffset;
                // At zero or below the timeout text replaces the countdown, so the row never shows
                // negative time.
                if (i > 0) {
                    paramSeatOrderViewHolder.topRight.setText(this.context.getString(R.string.movie_seat_order_count_down, new Object[]{Integer.valueOf(
                            (int) (i / 60)), Integer.valueOf(i % 60)}));
                } else {
                    paramSeatOrderViewHolder.topRight.setText(this.context.getString(R.string.movie_seat_order_timeout));
                }
                break;
            // Status 300 only shows the action button with the comment text.
            case 300:
                paramSeatOrderViewHolder.actionButton.setText(this.context.getString(R.string.movie_comment));
                paramSeatOrderViewHolder.actionButton.setVisibility(0);
                paramSeatOrderViewHolder.actionButton.setTag(Integer.valueOf(paramInt));
                break;
            // Status 400 hides the action button and moves the refund button 14 dp from the left;
            // 21 below is Gravity.RIGHT with CENTER_VERTICAL.
            case 400:
                paramSeatOrderViewHolder.actionButton.setVisibility(8);
                paramSeatOrderViewHolder.migrateButton.setTextColor(android.support.v4.content.ContextCompat.getColor(this.context, R.color.movie_color_666666));
                paramSeatOrderViewHolder.refundButton.setTextColor(android.support.v4.content.ContextCompat.getColor(this.context, R.color.movie_color_666666));
                paramSeatOrderViewHolder.migrateButton.setGravity(21);
                MovieUtils.setMargins(paramSeatOrderViewHolder.refundButton, MovieUtils.dp2px(this.activity, 14.0F), 0, 0, 0);
                break;
            // For other statuses the top-right text stays hidden from the earlier setVisibility
            // call.
            default:
                paramSeatOrderViewHolder.actionButton.setVisibility(8);
                break;
        }
        // Runs after the status switch so that in edit mode the delete setup overrides whatever
        // the switch set on the action button.
        bindDeleteButton(this.editMode, paramSeatOrderViewHolder, paramMovieSeatOrder, paramInt);
        // The holder keeps the bound order's id, so code holding the row can tell which order it
        // shows.
        paramSeatOrderViewHolder.orderId = paramMovieSeatOrder.getId();
        // The migrate step runs before the refund step because its result is passed on to
        // bindRefundButton.
        boolean migrationShown = bindMigrateButton(paramSeatOrderViewHolder, paramMovieSeatOrder, paramInt);
        bindRefundButton(paramSeatOrderViewHolder, paramMovieSeatOrder, paramInt, migrationShown);
    }

    /**
     * Runs from the throttled poster-click subscription and forwards the bound order to
     * iconClickIntent subscribers.
     */
    private void emitIconClick(MovieSeatOrder paramMovieSeatOrder, Void paramVoid) {
        if (PatchProxy.isSupport(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE);
            return;
        }
        this.iconClicks.onNext(paramMovieSeatOrder);
    }

    /**
     * Runs from the cinema header click and forwards the order to migrateClickIntent subscribers.
     */
    private void emitMigrateClick(MovieSeatOrder paramMovieSeatOrder, Void paramVoid) {
        if (PatchProxy.isSupport(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE);
            return;
        }
        this.migrateClicks.onNext(paramMovieSeatOrder);
    }

    /**
     * Runs from the action button click and forwards the order to detailClickIntent subscribers.
     */
    private void emitDetailClick(MovieSeatOrder paramMovieSeatOrder, Void paramVoid) {
        if (PatchProxy.isSupport(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE);
            return;
        }
        this.detailClicks.onNext(paramMovieSeatOrder);
    }

    /**
     * Sets the refund button from the order's unique status, refund node and status; paramBoolean
     * carries the migrate result from bindMigrateButton.
     */
    private void bindRefundButton(OrderViewHolder paramSeatOrderViewHolder, MovieSeatOrder paramMovieSeatOrder, int paramInt, boolean paramBoolean) {
        if (PatchProxy.isSupport(new Object[]{paramSeatOrderViewHolder, paramMovieSeatOrder, new Integer(paramInt), new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{OrderViewHolder.class, MovieSeatOrder.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramSeatOrderViewHolder, paramMovieSeatOrder, new Integer(paramInt), new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", new Class[]{OrderViewHolder.class, MovieSeatOrder.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }

        // Clears text, background, visibility and arrow drawable so every path below starts from a
        // hidden, plain button.
        paramSeatOrderViewHolder.refundButton.setBackgroundResource(0);
        paramSeatOrderViewHolder.refundButton.setText("");
        paramSeatOrderViewHolder.refundButton.setVisibility(8);
        paramSeatOrderViewHolder.refundButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Unique status 6 takes priority: the ticketing text is shown and the status switch below
        // is skipped.
        boolean ticketing = false;
        if (paramMovieSeatOrder != null) {
            ticketing = paramMovieSeatOrder.getOrder().getUniqueStatus() == 6;
        }
        if (ticketing) {
            paramSeatOrderViewHolder.refundButton.setVisibility(0);
            paramSeatOrderViewHolder.refundButton.setText(this.context.getString(R.string.movie_ticketing));
        }

        // With no refund node the method stops here, leaving the button hidden, or showing the
        // ticketing text if that was set.
        NodeRefund localRefund;
        if (paramMovieSeatOrder != null) {
            localRefund = paramMovieSeatOrder.getRefund();
        } else {
            localRefund = null;
        }
        if (localRefund == null) {
            return;
        }
        // A ticketing order keeps only its ticketing text, whatever refund node it has.
        if (!ticketing) {
            switch (paramMovieSeatOrder.getOrderStatus()) {
                // Status 100 sets up the refund button and its click, then shows it only when the
                // refund node allows a refund; the click subscription stays either way.
                case 100:
                    paramSeatOrderViewHolder.refundButton.setVisibility(0);
                    paramSeatOrderViewHolder.refundButton.setText(this.context.getString(R.string.movie_order_refund));
                    paramSeatOrderViewHolder.refundButton.setTag(Integer.valueOf(paramInt));
                    // Clicks here use emitRefundButtonClick while status 400 below uses
                    // emitRefundClick; both push into refundClicks.
                    com.jakewharton.rxbinding.view.RxView.clicks(paramSeatOrderViewHolder.refundButton).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe(click -> emitRefundButtonClick(paramMovieSeatOrder, click));
                    if (localRefund.isAllowRefund()) {
                        paramSeatOrderViewHolder.refundButton.setBackgroundResource(R.drawable.movie_order_list_action_order_btn_stroke_gray);
                        paramSeatOrderViewHolder.refundButton.setVisibility(0);
                        break;
                    } else {
                        paramSeatOrderViewHolder.refundButton.setVisibility(8);
                        break;
                    }
                // Statuses 200 and 300 never show the refund button.
                case 200:
                case 300:
                    paramSeatOrderViewHolder.refundButton.setVisibility(8);
                    break;
                // Status 400 shows a right arrow and a progress text; progress 1, 2 and 3 pick
                // refunding, success and failure, and any other value hides the button again.
                case 400:
                    paramSeatOrderViewHolder.refundButton.setCompoundDrawablePadding(MovieUtils.dp2px(this.activity, 5.0F));
                    paramSeatOrderViewHolder.refundButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_arrow_right_gray_10_20, 0);

                    paramSeatOrderViewHolder.refundButton.setVisibility(0);
                    paramSeatOrderViewHolder.refundButton.setTag(Integer.valueOf(paramInt));
                    com.jakewharton.rxbinding.view.RxView.clicks(paramSeatOrderViewHolder.refundButton).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe(click -> emitRefundClick(paramMovieSeatOrder, click));
                    switch (localRefund.getRefundProgress()) {
                        case 1:
                            paramSeatOrderViewHolder.refundButton.setText(this.context.getString(R.string.movie_order_refunding));
                            break;
                        case 2:
                            paramSeatOrderViewHolder.refundButton.setText(this.context.getString(R.string.movie_order_refund_success));
                            break;
                        case 3:
                            paramSeatOrderViewHolder.refundButton.setText(this.context.getString(R.string.movie_order_refund_failure));
                            break;
                        default:
                            paramSeatOrderViewHolder.refundButton.setVisibility(8);
                            break;
                    }
                    break;
                // Other statuses keep the hidden state set at the top.
                default:
                    break;
            }
        }
    }

    /**
     * Forwards a refund-progress click to refundClickIntent subscribers.
     */
    private void emitRefundClick(MovieSeatOrder paramMovieSeatOrder, Void paramVoid) {
        if (PatchProxy.isSupport(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE);
            return;
        }
        this.refundClicks.onNext(paramMovieSeatOrder);
    }

    /**
     * Forwards a refund-request click to the same refundClicks subject, so subscribers cannot tell
     * which button was pressed.
     */
    private void emitRefundButtonClick(MovieSeatOrder paramMovieSeatOrder, Void paramVoid) {
        if (PatchProxy.isSupport(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE);
            return;
        }
        this.refundClicks.onNext(paramMovieSeatOrder);
    }

    /**
     * In edit mode the action button always shows the delete text, enabled only when canDelete
     * allows it; outside edit mode it is only set back to enabled.
     */
    private void bindDeleteButton(boolean editMode, OrderViewHolder paramSeatOrderViewHolder, MovieSeatOrder paramMovieSeatOrder, int paramInt) {
        if (PatchProxy.isSupport(new Object[]{new Byte(editMode ? (byte) 1 : (byte) 0), paramSeatOrderViewHolder, paramMovieSeatOrder, new Integer(paramInt)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.TYPE, OrderViewHolder.class, MovieSeatOrder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(editMode ? (byte) 1 : (byte) 0), paramSeatOrderViewHolder, paramMovieSeatOrder, new Integer(paramInt)}, this, patchRedirect, false, "", new Class[]{Boolean.TYPE, OrderViewHolder.class, MovieSeatOrder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (editMode) {
            paramSeatOrderViewHolder.actionButton.setVisibility(0);
            paramSeatOrderViewHolder.actionButton.setText(R.string.movie_delete);
            paramSeatOrderViewHolder.actionButton.setEnabled(canDelete(paramMovieSeatOrder));
            paramSeatOrderViewHolder.actionButton.setTag(Integer.valueOf(paramInt));
        } else {
            // Needed because a recycled row may have been disabled as a delete button while edit
            // mode was on.
            paramSeatOrderViewHolder.actionButton.setEnabled(true);
        }
    }

    /**
     * Returns false only for status 100; every other status, including unknown ones, counts as
     * deletable.
     */
    private boolean canDelete(MovieSeatOrder paramMovieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{paramMovieSeatOrder}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{paramMovieSeatOrder}, this, patchRedirect, false, "", new Class[]{MovieSeatOrder.class}, Boolean.TYPE);
        }
        if (paramMovieSeatOrder.getOrderStatus() != 100) {
            return true;
        }
        return false;
    }

    /**
     * Runs once per inflated row; the found views live in the holder stored in the view's tag, so
     * later binds skip the view lookups.
     */
    private OrderViewHolder bindViews(OrderViewHolder paramSeatOrderViewHolder, View paramView) {
        if (PatchProxy.isSupport(new Object[]{paramSeatOrderViewHolder, paramView}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{OrderViewHolder.class, View.class}, OrderViewHolder.class)) {
            return (OrderViewHolder) PatchProxy.accessDispatch(new Object[]{paramSeatOrderViewHolder, paramView}, this, patchRedirect, false, "", new Class[]{OrderViewHolder.class, View.class}, OrderViewHolder.class);
        }
        // The casts assume the layout's views have these types; a changed layout type would throw
        // ClassCastException here.
        paramSeatOrderViewHolder.leftContent = paramView.findViewById(R.id.left_content);
        paramSeatOrderViewHolder.topContent = paramView.findViewById(R.id.top_content);
        paramSeatOrderViewHolder.topLeft = ((TextView) paramView.findViewById(R.id.top_left));
        paramSeatOrderViewHolder.topMiddle = ((TextView) paramView.findViewById(R.id.top_middle));
        paramSeatOrderViewHolder.topRight = ((TextView) paramView.findViewById(R.id.top_right));
        paramSeatOrderViewHolder.movieIcon = ((ImageView) paramView.findViewById(R.id.movie_icon));
        paramSeatOrderViewHolder.actionButton = ((TextView) paramView.findViewById(R.id.action_btn));
        paramSeatOrderViewHolder.movieName = ((TextView) paramView.findViewById(R.id.movie_name));
        paramSeatOrderViewHolder.showTime = ((TextView) paramView.findViewById(R.id.movie_show_time));
        paramSeatOrderViewHolder.seatInfo = ((TextView) paramView.findViewById(R.id.movie_info));
        paramSeatOrderViewHolder.downContent = paramView.findViewById(R.id.down_content);
        paramSeatOrderViewHolder.sellMoney = ((TextView) paramView.findViewById(R.id.down_left));
        paramSeatOrderViewHolder.sellMoneyLabel = ((TextView) paramView.findViewById(R.id.down_left_label));
        paramSeatOrderViewHolder.originalMoney = ((TextView) paramView.findViewById(R.id.down_left_origin));
        paramSeatOrderViewHolder.refundButton = ((TextView) paramView.findViewById(R.id.down_refund));
        paramSeatOrderViewHolder.migrateButton = ((TextView) paramView.findViewById(R.id.down_migrate));
        return paramSeatOrderViewHolder;
    }

    /**
     * Sets the migrate button or a migrate mark on the movie name, and returns true only when the
     * order is a migrate target or a displayed migrate source.
     */
    private boolean bindMigrateButton(OrderViewHolder paramSeatOrderViewHolder, MovieSeatOrder paramMovieSeatOrder, int paramInt) {
        if (PatchProxy.isSupport(new Object[]{paramSeatOrderViewHolder, paramMovieSeatOrder, new Integer(paramInt)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{OrderViewHolder.class, MovieSeatOrder.class, Integer.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{paramSeatOrderViewHolder, paramMovieSeatOrder, new Integer(paramInt)}, this, patchRedirect, false, "", new Class[]{OrderViewHolder.class, MovieSeatOrder.class, Integer.TYPE}, Boolean.TYPE);
        }
        // Clears the movie-name drawable and the migrate button first, so a recycled row does not
        // keep the previous order's migrate state.
        paramSeatOrderViewHolder.movieName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        paramSeatOrderViewHolder.migrateButton.setText("");
        paramSeatOrderViewHolder.migrateButton.setVisibility(8);

        // The cinema may be null; then there is no cinema-level migrate setting and the whole
        // migrate UI stays hidden.
        NodeCinema.CinemaMigrate localCinemaMigrate;
        if (paramMovieSeatOrder.getCinema() != null) {
            localCinemaMigrate = paramMovieSeatOrder.getCinema().getMigrate();
        } else {
            localCinemaMigrate = null;
        }
        NodeMigrate localMigrate = paramMovieSeatOrder.getMigrate();
        boolean migrationShown = false;
        // All three must hold: the order has a migrate node, the cinema has a migrate setting, and
        // the cinema allows it.
        if (localMigrate != null && localCinemaMigrate != null && localCinemaMigrate.isAllow()) {
            // A target order gets only an icon beside the movie name, no button.
            if (localMigrate.isTarget()) {
                migrationShown = true;
                paramSeatOrderViewHolder.migrateButton.setVisibility(8);
                paramSeatOrderViewHolder.movieName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_seat_order_migrate, 0);
            } else if (localMigrate.isSource() && localMigrate.isDisplay()) {
                migrationShown = true;
                NodeMigrate.MigrateSource localMigrateSource = localMigrate.getSource();
                paramSeatOrderViewHolder.migrateButton.setVisibility(0);
                // Status 1 makes the button clickable; status 2 shows success and any other value
                // failure, both with no background and no click.
                switch (localMigrateSource.getStatus()) {
                    case 1:
                        paramSeatOrderViewHolder.migrateButton.setText(R.string.movie_order_endorse);
                        com.jakewharton.rxbinding.view.RxView.clicks(paramSeatOrderViewHolder.migrateButton).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe(click -> emitActionClick(paramMovieSeatOrder, click));
                        paramSeatOrderViewHolder.migrateButton.setTag(Integer.valueOf(paramInt));
                        // Colour and background only show whether migrating is allowed; the click
                        // subscription is attached in both cases.
                        if (localMigrate.isAllow()) {
                            paramSeatOrderViewHolder.migrateButton.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(this.activity, R.color.movie_color_gray_pressed_white));
                        } else {
                            paramSeatOrderViewHolder.migrateButton.setTextColor(android.support.v4.content.ContextCompat.getColor(this.activity, R.color.movie_color_cccccc));
                            paramSeatOrderViewHolder.migrateButton.setBackgroundResource(R.drawable.movie_order_list_shape_hollow_rectangle_cccccc);
                        }
                        break;
                    case 2:
                        paramSeatOrderViewHolder.migrateButton.setText(R.string.movie_order_endorse_success);
                        paramSeatOrderViewHolder.migrateButton.setBackgroundResource(0);
                        break;
                    default:
                        paramSeatOrderViewHolder.migrateButton.setText(R.string.movie_order_endorse_failure);
                        paramSeatOrderViewHolder.migrateButton.setBackgroundResource(0);
                }

            } else if (localMigrate.isUnMigrate() && localMigrate.isDisplay()) {
                // An order not yet migrated gets a clickable button but migrationShown stays
                // false; its clicks go through emitDeleteClick, which also feeds actionClicks.
                paramSeatOrderViewHolder.migrateButton.setText(R.string.movie_order_endorse);
                com.jakewharton.rxbinding.view.RxView.clicks(paramSeatOrderViewHolder.migrateButton).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe(click -> emitDeleteClick(paramMovieSeatOrder, click));
                paramSeatOrderViewHolder.migrateButton.setTag(Integer.valueOf(paramInt));
                paramSeatOrderViewHolder.migrateButton.setVisibility(0);
                if (localMigrate.isAllow()) {
                    paramSeatOrderViewHolder.migrateButton.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(this.activity, R.color.movie_color_gray_pressed_white));
                } else {
                    paramSeatOrderViewHolder.migrateButton.setTextColor(android.support.v4.content.ContextCompat.getColor(this.activity, R.color.movie_color_cccccc));
                    paramSeatOrderViewHolder.migrateButton.setBackgroundResource(R.drawable.movie_order_list_shape_hollow_rectangle_cccccc);
                }

            }
        } else {
            // Hidden when any of the three conditions above fails, though the reset at the top has
            // already hidden it.
            paramSeatOrderViewHolder.migrateButton.setVisibility(8);
        }
        // For example, a target order returns true with the name icon set, while an order not yet
        // migrated returns false even though its button is shown.
        return migrationShown;
    }

    /**
     * Forwards a migrate-source click to actionClickIntent subscribers.
     */
    private void emitActionClick(MovieSeatOrder paramMovieSeatOrder, Void paramVoid) {
        if (PatchProxy.isSupport(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE);
            return;
        }
        this.actionClicks.onNext(paramMovieSeatOrder);
    }

    /**
     * Despite the name, this forwards a click on the not-yet-migrated button into actionClicks,
     * the same stream as emitActionClick.
     */
    private void emitDeleteClick(MovieSeatOrder paramMovieSeatOrder, Void paramVoid) {
        if (PatchProxy.isSupport(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramMovieSeatOrder, paramVoid}, this, patchRedirect, false, "", new Class[]{MovieSeatOrder.class, Void.class}, Void.TYPE);
            return;
        }
        this.actionClicks.onNext(paramMovieSeatOrder);
    }

    /**
     * Apart from the dispatch check this handler does nothing; row clicks reach callers only
     * through the subjects.
     */
    public void onClick(View paramView) {
        if (PatchProxy.isSupport(new Object[]{paramView}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramView}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
        }
    }

    /**
     * Each intent method wraps its subject with observeOn(mainThread), so subscribers get events
     * on the main thread even if a subject is fed from elsewhere.
     */
    @Override
    public rx.Observable<MovieSeatOrder> iconClickIntent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], rx.Observable.class);
        }
        return this.iconClicks.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public rx.Observable<MovieSeatOrder> refundClickIntent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], rx.Observable.class);
        }
        return this.refundClicks.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public rx.Observable<MovieSeatOrder> actionClickIntent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], rx.Observable.class);
        }
        return this.actionClicks.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Carries the cinema header taps from bindOrder; not part of the three intent interfaces the
     * class declares.
     */
    public rx.Observable<MovieSeatOrder> migrateClickIntent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], rx.Observable.class);
        }
        return this.migrateClicks.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Carries action button taps from bindOrder, whatever text the button shows.
     */
    public rx.Observable<MovieSeatOrder> detailClickIntent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], rx.Observable.class);
        }
        return this.detailClicks.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    // Entry points called by the callback classes of this package.

    public static void onIconClick(SeatOrderListAdapter adapter, MovieSeatOrder order, Void v) {
        adapter.emitIconClick(order, v);
    }

    public static void onMigrateClick(SeatOrderListAdapter adapter, MovieSeatOrder order, Void v) {
        adapter.emitMigrateClick(order, v);
    }

    public static void onDetailClick(SeatOrderListAdapter adapter, MovieSeatOrder order, Void v) {
        adapter.emitDetailClick(order, v);
    }

    public static void onRefundClick(SeatOrderListAdapter adapter, MovieSeatOrder order, Void v) {
        adapter.emitRefundClick(order, v);
    }

    public static void onRefundButtonClick(SeatOrderListAdapter adapter, MovieSeatOrder order, Void v) {
        adapter.emitRefundButtonClick(order, v);
    }

    public static void onActionClick(SeatOrderListAdapter adapter, MovieSeatOrder order, Void v) {
        adapter.emitActionClick(order, v);
    }

    public static void onDeleteClick(SeatOrderListAdapter adapter, MovieSeatOrder order, Void v) {
        adapter.emitDeleteClick(order, v);
    }

    /**
     * Lets a callback class feed one tick into the adapter, with the same effect as the lambda in
     * setOrders.
     */
    public static void onCountdownTick(SeatOrderListAdapter adapter, Long tick) {
        adapter.updateCountdown(tick);
    }

    public static void onCountdownError(SeatOrderListAdapter adapter, Throwable throwable) {
        adapter.handleCountdownError(throwable);
    }

    /**
     * Stops the countdown ticker; rows stay as drawn, and click subscriptions made in bindOrder
     * are not part of this list.
     */
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // The null check only matters if a patch handler replaced the constructor and skipped
        // creating the list.
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
    }

    /**
     * One instance per inflated row, stored in the row's tag; bindViews fills its view fields once
     * and resetViewHolder and the bind methods update them on each reuse.
     */
    public static class OrderViewHolder {
        public View leftContent;
        public TextView topLeft;
        public TextView topMiddle;
        public TextView topRight;
        public ImageView movieIcon;
        public TextView actionButton;
        public TextView movieName;
        public TextView showTime;
        public TextView seatInfo;
        public View downContent;
        public TextView sellMoney;
        public TextView sellMoneyLabel;
        public TextView originalMoney;
        public TextView refundButton;
        public TextView migrateButton;
        public View topContent;
        /**
         * Set by bindOrder on every bind; a new holder starts at 0 until its first bind.
         */
        public long orderId;

        OrderViewHolder() {}
    }
}
