/*
 * Renders a seat order as a status card with a ticket block, title, description, status graphic
 * and refresh button. The constructor inflates the layout and hides the card; setData stores the
 * order, fills the ticket block, lets a subclass bind title and description, picks the status
 * graphic, then shows the card. The order-list and refresh click streams each map a click to
 * whatever order was last passed to setData, read from the public order field. startCountdown
 * disables the refresh button and runs a six-tick countdown whose subscription lives in the shared
 * CompositeSubscription, torn down in onDetachedFromWindow. Most methods first offer the call to
 * PatchProxy and skip their own body when a patch claims it.
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.payresult.seat.intent.OrderIntent;
import com.meituan.android.movie.tradebase.payresult.seat.intent.ResultIntent;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class AbstractPayStatusView extends LinearLayout
        implements DataReceiver<MovieSeatOrder>, OrderIntent<MovieSeatOrder>, ResultIntent<MovieSeatOrder>,
        DealsStatusView {

  /**
   * Static patch hook handed to every PatchProxy.isSupport and accessDispatch call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Public so the static countdown helpers can disable it, relabel it and re-enable it.
   */
  public Button refreshButton;
  /**
   * Last order passed to setData. It is null before the first call and after a null call. The
   * click mappers read this field when a click arrives, not when the stream was built.
   */
  public MovieSeatOrder order;
  private View orderListView;
  private TextView titleView;
  private MovieTicketInfoBlock ticketInfo;
  private TextView subtitleView;
  private TextView descView;
  /**
   * Holds countdown subscriptions. It is created in the constructor and unsubscribed on detach.
   * Once a CompositeSubscription is unsubscribed, anything added later is unsubscribed at once.
   */
  public CompositeSubscription subscriptions;

  public AbstractPayStatusView(Context context) {
    // Delegates to the two-argument constructor, so inflation and the subscription container are
    // set up there. The patch check below runs only afterwards.
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
        "fd1f3673895e169689a3a68eaa3c4db6", 6917529027641081856L, new Class[]{Context.class},
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
          "fd1f3673895e169689a3a68eaa3c4db6", new Class[]{Context.class}, Void.TYPE);
    }
  }

  public AbstractPayStatusView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false,
        "540df021f1284f49d7bd0b04a0bb4668", 6917529027641081856L,
        new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false,
          "540df021f1284f49d7bd0b04a0bb4668", new Class[]{Context.class, AttributeSet.class},
          Void.TYPE);
    } else {
      // Created before the views are looked up, so startCountdown always finds a container on a
      // normally constructed view.
      this.subscriptions = new CompositeSubscription();
      initView();
    }
  }
  private void initView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
        "3020677a80389ca5cad381b204eec21e", 4611686018427387904L, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "3020677a80389ca5cad381b204eec21e", new Class[0], Void.TYPE);
    } else {
      // Inflates with this LinearLayout as parent, so the lookups below search the new content.
      // The card then starts GONE (8) until setData gets an order.
      inflate(getContext(), R.layout.movie_seat_pay_status_with_ticket, this);
      this.ticketInfo = (MovieTicketInfoBlock) super.findViewById(R.id.ticket_info);
      this.titleView = (TextView) super.findViewById(R.id.title);
      this.subtitleView = (TextView) super.findViewById(R.id.subtitle);
      this.descView = (TextView) super.findViewById(R.id.desc);
      this.orderListView = super.findViewById(R.id.to_order_list);
      this.refreshButton = (Button) super.findViewById(R.id.refresh);
      setVisibility(8);
    }
  }
  @Override
  public void setData(MovieSeatOrder order) {
    if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false,
        "3153ad35b69023536e006271e329095d", 4611686018427387904L,
        new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false,
          "3153ad35b69023536e006271e329095d", new Class[]{MovieSeatOrder.class}, Void.TYPE);
      return;
    }
    // Stored before the null check, so a null order also makes the click mappers return null.
    this.order = order;
    if (order == null) {
      setVisibility(8);
    } else {
      // The ticket block is bound first, then the subclass title and description, then the status
      // graphic. Visibility becomes VISIBLE (0) only after all of them are bound.
      this.ticketInfo.setData(order);
      bindTitle(order, this.titleView);
      bindDesc(order, this.descView);
      setStatusView(order);
      setVisibility(0);
    }
  }

  @Override
  public Observable<MovieSeatOrder> observeOrder() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
        "77bf4ae13d4d3befeef1bdfe01c80c6a", 4611686018427387904L, new Class[0], Observable.class)) {
      return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "77bf4ae13d4d3befeef1bdfe01c80c6a", new Class[0], Observable.class);
    }
    // throttleFirst passes the first click and drops any others for 400 ms: clicks at 0, 150 and
    // 450 ms emit at 0 and 450. Each click that passes is mapped on the main thread to the current
    // order through PayWithTicketOrderListFunc.
    return RxView.clicks(this.orderListView).throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(
        PayWithTicketOrderListFunc.create(this));
  }

  @Override
  public Observable<MovieSeatOrder> observeResult() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
        "cddd47695d78150bfeba9e806f458cd5", 4611686018427387904L, new Class[0], Observable.class)) {
      return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "cddd47695d78150bfeba9e806f458cd5", new Class[0], Observable.class);
    }
    // This stream has no throttle. The doOnNext step runs for each click before the hop to the
    // main thread, and the map step runs after it.
    return RxView.clicks(this.refreshButton)
        .doOnNext(ResultVoidConsumer.create(this))
        .observeOn(AndroidSchedulers.mainThread())
        .map(ResultVoidFunction.create(this));
  }

  @Override
  public void setDealsStatusDesc(String dealsStatusDesc) {
    if (PatchProxy.isSupport(new Object[]{dealsStatusDesc}, this, changeQuickRedirect, false,
        "e54e1f16712760de606e0c79e0fc2c1c", 4611686018427387904L,
        new Class[]{String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{dealsStatusDesc}, this, changeQuickRedirect, false,
          "e54e1f16712760de606e0c79e0fc2c1c", new Class[]{String.class}, Void.TYPE);
    } else {
      // Writes only the subtitle, which setData never touches, so the two calls can come in either
      // order.
      ViewUtils.setText(this.subtitleView, dealsStatusDesc);
    }
  }

  public void setStatusView(MovieSeatOrder order) {
    if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false,
        "9e0e74a44be46c939a869f2ac647cfb3", 4611686018427387904L,
        new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false,
          "9e0e74a44be46c939a869f2ac647cfb3", new Class[]{MovieSeatOrder.class}, Void.TYPE);
      return;
    }
    // For an unknown status, any animation on the current status view is stopped, and a static
    // warning image takes its place.
    if (order.isUnknownStatus()) {
      super.findViewById(R.id.status_view).clearAnimation();
      ImageView unknowStatusImageView = new ImageView(getContext());
      unknowStatusImageView.setImageResource(R.drawable.movie_ic_pay_seat_result_warning);
      LayoutUtils.replaceViewStub(super.findViewById(R.id.status_view), unknowStatusImageView);
      return;
    }
    // A new animation is built and started only when the current status view is not already one.
    // Repeated setData calls with a known status therefore keep the running animation.
    if (!(super.findViewById(R.id.status_view) instanceof MovieTicketingShowView)) {
      MovieTicketingShowView animationView = new MovieTicketingShowView(getContext());
      animationView.playAnimation();
      LayoutUtils.replaceViewStub(super.findViewById(R.id.status_view), animationView);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
        "dfc20ae8c244f2b4aafa48567196d842", 4611686018427387904L, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "dfc20ae8c244f2b4aafa48567196d842", new Class[0], Void.TYPE);
      return;
    }
    // Stops any running countdown before the view leaves the window, so ticks no longer reach the
    // button.
    this.subscriptions.unsubscribe();
    super.onDetachedFromWindow();
  }
  /**
   * Static mapper used by PayWithTicketOrderListFunc. It ignores the click value and returns the
   * order stored at click time, or null if setData last got null.
   */
  public static MovieSeatOrder orderOfClick(AbstractPayStatusView payStatusView, Void click) {
    if (PatchProxy.isSupport(new Object[]{payStatusView, click}, null, changeQuickRedirect, true,
        "56117cccf443ee04723d33c66c913cd9", 4611686018427387904L,
        new Class[]{AbstractPayStatusView.class, Void.class}, MovieSeatOrder.class)) {
      return (MovieSeatOrder) PatchProxy.accessDispatch(new Object[]{payStatusView, click},
          null, changeQuickRedirect, true, "56117cccf443ee04723d33c66c913cd9",
          new Class[]{AbstractPayStatusView.class, Void.class}, MovieSeatOrder.class);
    }
    return payStatusView.order;
  }
  public static void startCountdown(AbstractPayStatusView payStatusView, Void click) {
    if (PatchProxy.isSupport(new Object[]{payStatusView, click}, null, changeQuickRedirect, true,
        "3fd69663a87b29e70525b9eab3684150", 4611686018427387904L,
        new Class[]{AbstractPayStatusView.class, Void.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{payStatusView, click}, null, changeQuickRedirect, true,
          "3fd69663a87b29e70525b9eab3684150", new Class[]{AbstractPayStatusView.class, Void.class},
          Void.TYPE);
      return;
    }
    // The button is disabled before the countdown starts. interval starts with no delay, so tick 0
    // arrives at once, and take(6) ends the stream after tick 5, about five seconds later.
    payStatusView.refreshButton.setEnabled(false);
    // Ticks once per second, six ticks, while the refresh button stays disabled
    payStatusView.subscriptions.add(Observable.interval(0L, 1L, TimeUnit.SECONDS)
        .take(6)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ResultLongConsumer.create(payStatusView),
            ResultErrorConsumer.create(payStatusView),
            ResultRetryAction.create(payStatusView)));
  }
  /**
   * Shows the seconds left as 5 - l: tick 0 shows 5 and tick 5 shows 0, so the six ticks count 5
   * down to 0 in the formatted refreshing text.
   */
  public static void showCountdownTick(AbstractPayStatusView payStatusView, Long l) {
    if (PatchProxy.isSupport(new Object[]{payStatusView, l}, null, changeQuickRedirect, true,
        "70f715d9d6d2a24b873fe40ad02372c7", 4611686018427387904L,
        new Class[]{AbstractPayStatusView.class, Long.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{payStatusView, l}, null, changeQuickRedirect, true,
          "70f715d9d6d2a24b873fe40ad02372c7", new Class[]{AbstractPayStatusView.class, Long.class},
          Void.TYPE);
      return;
    }
    payStatusView.refreshButton.setText(CopyWriterManager.getInstance()
        .getFormattedString(R.string.movie_manual_refreshing, 5 - l));
  }

  /**
   * On a failed countdown the button is restored at once rather than left disabled.
   */
  public static void onCountdownError(AbstractPayStatusView payStatusView, Throwable error) {
    if (PatchProxy.isSupport(new Object[]{payStatusView, error}, null, changeQuickRedirect, true,
        "c9d256aead925b33f50729b09b611994", 4611686018427387904L,
        new Class[]{AbstractPayStatusView.class, Throwable.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{payStatusView, error}, null, changeQuickRedirect, true,
          "c9d256aead925b33f50729b09b611994",
          new Class[]{AbstractPayStatusView.class, Throwable.class}, Void.TYPE);
    } else {
      payStatusView.resetRefreshButton();
    }
  }

  /**
   * Undoes what startCountdown and the ticks changed: it re-enables the button and restores the
   * default refresh label.
   */
  public void resetRefreshButton() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
        "30588cff75394220e128f857da82454e", 4611686018427387904L, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "30588cff75394220e128f857da82454e", new Class[0], Void.TYPE);
      return;
    }
    this.refreshButton.setEnabled(true);
    this.refreshButton
        .setText(CopyWriterManager.getInstance().getString(R.string.movie_refresh_ticket_result));
  }
  /**
   * Gives the same result as orderOfClick: the order stored at click time, whatever the click
   * value.
   */
  public static MovieSeatOrder orderOfListClick(AbstractPayStatusView payStatusView, Void click) {
    if (PatchProxy.isSupport(new Object[]{payStatusView, click}, null, changeQuickRedirect, true,
        "20aa9f3fd823247c9d92978946f46ca6", 4611686018427387904L,
        new Class[]{AbstractPayStatusView.class, Void.class}, MovieSeatOrder.class)) {
      return (MovieSeatOrder) PatchProxy.accessDispatch(new Object[]{payStatusView, click},
          null, changeQuickRedirect, true, "20aa9f3fd823247c9d92978946f46ca6",
          new Class[]{AbstractPayStatusView.class, Void.class}, MovieSeatOrder.class);
    }
    return payStatusView.order;
  }
  /**
   * Subclass hook called from setData only with a non-null order, after bindTitle; it fills the
   * description view.
   */
  public abstract void bindDesc(MovieSeatOrder movieSeatOrder, TextView textView);
  /**
   * Subclass hook called from setData only with a non-null order, after the ticket block is bound;
   * it fills the title view.
   */
  public abstract void bindTitle(MovieSeatOrder movieSeatOrder, TextView textView);
}
