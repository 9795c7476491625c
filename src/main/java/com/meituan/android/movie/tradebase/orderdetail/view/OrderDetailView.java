/*
 * Shows a movie order's detail block. The static create picks a concrete subclass from the order's
 * payment and seating state. initViews has the subclass inflate its layout through init, then
 * looks up the shared views, and bindOrder fills the shared fields before the subclass's fillData
 * adds its own. For an unused ticket whose show is under a day away or began under an hour ago, a
 * one-second Rx interval rewrites the start-time label; its subscription lives in one
 * SubscriptionList that is cleared on rebind and unsubscribed on detach. The fans-meeting row
 * toggles on tap unless afterShow is set, when a share button shows instead.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.BaseLoadingLayout;
import com.meituan.android.movie.tradebase.common.view.SimpleExpandableTextView;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.log.MovieLogger;
import com.meituan.android.movie.tradebase.orderdetail.intent.ExtraDataSource;
import com.meituan.android.movie.tradebase.orderdetail.intent.IntentSource;
import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDataSource;
import com.meituan.android.movie.tradebase.orderdetail.intent.RefundDataSource;
import com.meituan.android.movie.tradebase.orderdetail.intent.TicketDataSource;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.OrderStatus;
import com.meituan.android.movie.tradebase.seatorder.SeatOrderUtils;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMovie;
import com.meituan.android.movie.tradebase.seatorder.model.NodeShow;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply the layout, their own order fields and a share bitmap. The layout returned by
 * init must contain the shared IDs, because the share button is used without a null check.
 */
public abstract class OrderDetailView extends BaseLoadingLayout implements IntentSource<NodeCinema>, OrderDataSource<Void>, RefundDataSource<Bitmap>, ExtraDataSource<Bitmap>, TicketDataSource<NodeMovie> {
    public static ChangeQuickRedirect patchRedirect;

    protected RelativeLayout cinemaNameLayout;
    protected LinearLayout ticketInfoLayout;
    protected FrameLayout frameContainer;
    protected SimpleExpandableTextView fansMeetingText;
    protected View shareButton;
    private LinearLayout fansMeetingLayout;
    private ImageView fansMeetingArrow;
    private TextView timeView;
    private TextView movieNameView;
    private TextView cinemaNameView;
    private TextView seatPositionView;
    private TextView easterEggView;
    private TextView couponTipView;
    private TextView startTimeView;
    /**
     * Last value passed to setAfterShow. collapseListener reads the current value each time it
     * fires.
     */
    private boolean afterShow;
    /**
     * Gate checked by setShareVisibility; it starts false.
     */
    private boolean shareEnabled = false;
    /**
     * Created in initViews, so getRefreshObservable returns null before that. It emits once for
     * every fans-meeting toggle that is not skipped.
     */
    private rx.subjects.PublishSubject<Void> refreshSubject;

    /**
     * Last tick count written by updateCountdown, reset to 0 each time startCountdown runs. It is
     * volatile so a read from another thread sees the latest write.
     */
    public volatile int countdownSeconds;
    /**
     * Last non-null order given to bindOrder; openShowDetail reads it when the share button is
     * clicked.
     */
    public MovieSeatOrder order;
    /**
     * Holds the countdown subscription. startCountdown clears it before adding a new one, and
     * onDetachedFromWindow unsubscribes it.
     */
    public rx.internal.util.SubscriptionList subscriptions;

    /**
     * Must inflate and return the root whose descendants carry the IDs that bindViews and
     * bindActions look up.
     */
    public abstract View init();

    /**
     * Receives the same non-null order that bindOrder has just stored.
     */
    public abstract void fillData(MovieSeatOrder order);

    public abstract rx.Observable<Bitmap> getShareBitmap();

    @Override
    public void initViews() {
        // If patchRedirect supports this method, the patched body runs and the rest is skipped.
        // Most methods in this class begin with the same guard.
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "8180ffd0d641a60ba55274108b9063a4", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "8180ffd0d641a60ba55274108b9063a4", new Class[]{}, Void.TYPE);
            return;
        }
        // The subject is created before init and bindViews, so it already exists by the time any
        // toggle can emit on it.
        this.refreshSubject = rx.subjects.PublishSubject.create();
        View view = init();
        bindViews(view);
    }

    /**
     * Only chooses the subclass; the caller still has to bind the order. An unpaid order gets
     * UnpaidBlockView whatever its seating status. A paid order in SEATING or SEAT_FAIL gets
     * SeatingBlockView, and every other status gets OrderDetailStatusView. A null order yields
     * null.
     */
    public static OrderDetailView create(Activity context, MovieSeatOrder order) {

        if (PatchProxy.isSupport(new Object[]{context, order}, null, patchRedirect, true, "681282cfc58831711f2c4d9cca70cb23", 4611686018427387904L, new Class[]{Activity.class, MovieSeatOrder.class}, OrderDetailView.class)) {
            return (OrderDetailView) PatchProxy.accessDispatch(new Object[]{context, order}, null, patchRedirect, true, "681282cfc58831711f2c4d9cca70cb23", new Class[]{Activity.class, MovieSeatOrder.class}, OrderDetailView.class);
        }
        if (order == null) {
            return null;
        }
        OrderDetailView view;
        OrderStatus status = SeatOrderUtils.getOrderStatus(order);

        if (order.isUnpaid()) {
            view = new UnpaidBlockView(context);

        } else {
            if (status == OrderStatus.SEATING || status == OrderStatus.SEAT_FAIL) {
                view = new SeatingBlockView(context);

            } else {
                view = new OrderDetailStatusView(context);

            }
        }
        return view;
    }

    public OrderDetailView(Context context) {
        super(context);
        // The guard must follow super(context), which Java requires first. If the guard
        // dispatches, the constructor returns before subscriptions is created.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "4e10d40bdab75db2ccb31ab3bd993e44", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "4e10d40bdab75db2ccb31ab3bd993e44", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.subscriptions = new rx.internal.util.SubscriptionList();
    }

    private void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "4683feb1663f74bc3424a17d15b6323d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "4683feb1663f74bc3424a17d15b6323d", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.cinemaNameLayout = (RelativeLayout) view.findViewById(R.id.movie_order_cinema_name_layout);
        this.ticketInfoLayout = (LinearLayout) view.findViewById(R.id.movie_ticket_info);
        this.movieNameView = (TextView) view.findViewById(R.id.movie_order_name);
        this.cinemaNameView = (TextView) view.findViewById(R.id.movie_order_cinema_name);
        this.seatPositionView = (TextView) view.findViewById(R.id.movie_order_seat_position);
        this.timeView = (TextView) view.findViewById(R.id.movie_order_time);
        // Unlike its neighbours, this view is looked up on the layout itself rather than on the
        // inflated root, so it is found only if that root already sits beneath this layout.
        this.couponTipView = (TextView) findViewById(R.id.movie_order_coupon_tip);
        this.startTimeView = (TextView) view.findViewById(R.id.movie_order_start_time);
        this.easterEggView = (TextView) view.findViewById(R.id.easter_egg_text);
        bindActions(view);

    }

    private void bindActions(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "d169f90b8bb18fcb7ac847de8139444e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "d169f90b8bb18fcb7ac847de8139444e", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.fansMeetingLayout = (LinearLayout) view.findViewById(R.id.fans_meeting_layout);
        this.fansMeetingText = (SimpleExpandableTextView) view.findViewById(R.id.fans_meeting_text);
        this.fansMeetingArrow = (ImageView) view.findViewById(R.id.fans_meeting_arrow);
        this.shareButton = view.findViewById(R.id.btn_share);
        // The button must exist in the layout, because setOnClickListener is called on it
        // directly. Clicks reach openShowDetail through ShowDetailClickListener and onShareClick.
        this.shareButton.setOnClickListener(ShowDetailClickListener.create(OrderDetailView.this));

    }

    /**
     * Static bridge that lets ShowDetailClickListener reach the private openShowDetail.
     */
    public static void onShareClick(OrderDetailView orderDetailView, View view) {
        if (PatchProxy.isSupport(new Object[]{orderDetailView, view}, null, patchRedirect, true, "da21a7130f8907bfc822060e0697e105", 4611686018427387904L, new Class[]{OrderDetailView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailView, view}, null, patchRedirect, true, "da21a7130f8907bfc822060e0697e105", new Class[]{OrderDetailView.class, View.class}, Void.TYPE);
        } else {
            orderDetailView.openShowDetail();
        }
    }

    private void openShowDetail() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "c07805cd2abff804fe7537512b407b96", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "c07805cd2abff804fe7537512b407b96", new Class[]{}, Void.TYPE);
            return;
        }
        // If no order is bound yet, or the order has no show, the click does nothing.
        NodeShow show = order != null ? order.getShow() : null;
        if (show != null) {
            // The route is built from the show's sequence number alone and started on the view's
            // own context.
            Intent intent = MovieRouter.fansMeetingShareIntent(show.getSeqNo());
            getContext().startActivity(intent);
        }
    }

    /**
     * Does nothing while the text is mid-animation, so a second tap cannot start a conflicting
     * expand or collapse.
     */
    public void toggleFansMeeting() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "c2f6bcafc821323d94898b181419f2a0", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "c2f6bcafc821323d94898b181419f2a0", new Class[]{}, Void.TYPE);
            return;
        }
        if (!fansMeetingText.isAnimating()) {
            // The refresh signal goes out before the state changes, once for each accepted tap,
            // whether that tap expands or collapses.
            refreshSubject.onNext(null);
            if (fansMeetingText.isExpanded()) {
                fansMeetingText.collapse();
                // Collapsing turns the arrow from 180 to 360 degrees, which looks the same as 0,
                // so the next expand can again animate from 0 to 180.
                ObjectAnimator animator = ObjectAnimator.ofFloat(fansMeetingArrow, "rotation", 180.0f, 360.0f);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            } else {
                fansMeetingText.expand();
                ObjectAnimator animator = ObjectAnimator.ofFloat(fansMeetingArrow, "rotation", 0.0f, 180.0f);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            }
        }
    }

    public void bindOrder(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false, "0de3db2628beddee40bafdc806e14aa3", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, patchRedirect, false, "0de3db2628beddee40bafdc806e14aa3", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        if (order != null) {
            this.order = order;
            // Shared fields are written first and fillData second, so the subclass sees them
            // already filled and may overwrite any of them.
            fillOrder(order);
            fillData(order);

        }
    }

    private void fillOrder(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false, "60697173bf2a23c755ecaced6eabf846", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, patchRedirect, false, "60697173bf2a23c755ecaced6eabf846", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        String name = order.getMovieName();
        ViewUtils.setTextOrGone(movieNameView, name);
        ViewUtils.setTextOrGone(cinemaNameView, order.getCinemaName());
        ViewUtils.setTextOrGone(seatPositionView, order.getShowSeats());
        StringBuilder sb = new StringBuilder();
        // Each part falls back to an empty string when the show or the value is missing. Each is
        // trimmed so stray spaces cannot double up when joined.
        String showtime = order.getShow() != null && order.getShow().showTimeRangeDesc != null ?
                order.getShow().showTimeRangeDesc.trim() : "";
        String seatType = order.getShow() != null && order.getShow().getLanguage() != null ?
                order.getShow().getLanguage().trim() : "";
        String opType = order.getShow() != null && order.getShow().getDim() != null ?
                order.getShow().getDim().trim() : "";

        // Non-empty parts are joined with single spaces and empty parts are skipped. For example,
        // range " 19:30-21:40 ", language "" and dimension "3D" give "19:30-21:40 3D"; three empty
        // parts give "".
        if (!TextUtils.isEmpty(showtime)) {
            sb.append(showtime);
        }

        if (!TextUtils.isEmpty(seatType)) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(seatType);
        }

        if (!TextUtils.isEmpty(opType)) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(opType);
        }
        ViewUtils.setTextOrGone(timeView, sb.toString());
        ViewUtils.setTextOrGone(easterEggView, order.getMovie().eggsDesc);
        ViewUtils.setTextOrGone(couponTipView, order.getTakeTips());

        // Only an UNUSED ticket gets a countdown. Every other status still goes through
        // startCountdown, so any earlier timer is cleared and the seconds are reset.
        OrderStatus status = SeatOrderUtils.getOrderStatus(order);
        startCountdown(order, startTimeView, status == OrderStatus.UNUSED);

        // From here on the show is read without a null check, so an order that reaches this point
        // must carry one.
        if (!TextUtils.isEmpty(order.getShow().getFansMeeting())) {
            fansMeetingLayout.setVisibility(VISIBLE);
            ViewUtils.setTextOrGone(fansMeetingText, order.getShow().getFansMeeting());
            String fansHl = CopyWriterManager.getInstance().getString(R.string.movie_order_fans_meeting_highlight);
            int fansHlColor = ContextCompat.getColor(getContext(), R.color.movie_color_fcb400);
            SpannableStringBuilder ssb = new SpannableStringBuilder(fansHl);
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from spreading onto the space and
            // fans-meeting text appended after it, so only the highlight prefix is coloured.
            ssb.setSpan(new ForegroundColorSpan(fansHlColor), 0, fansHl.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(' ').append(order.getShow().getFansMeeting());
            // Replaces the plain text set just above with the coloured prefix, a space and the
            // fans-meeting text.
            fansMeetingText.setText(ssb);
            // Runs only when there is fans-meeting text. Otherwise the row is hidden, and its
            // listeners and the share button stay as they were.
            setAfterShow(order.getShow().isAfterShow());
        } else {
            fansMeetingLayout.setVisibility(GONE);
        }
    }

    /**
     * Switches between two modes. After the show the row is static and only the share button
     * shows. Before it, taps toggle the text and the share button is hidden.
     */
    private void setAfterShow(boolean afterShow) {
        if (PatchProxy.isSupport(new Object[]{new Byte(afterShow ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "94818a74e0134fb054fb4259a9a16b00", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(afterShow ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "94818a74e0134fb054fb4259a9a16b00", new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        this.afterShow = afterShow;
        if (afterShow) {
            fansMeetingLayout.setOnClickListener(null);
            fansMeetingText.setOnCollapseExpandListener(null);
            fansMeetingArrow.setVisibility(GONE);
            shareButton.setVisibility(VISIBLE);
        } else {
            fansMeetingLayout.setOnClickListener(FansMeetingClickListener.create(OrderDetailView.this));
            fansMeetingText.setOnCollapseExpandListener(collapseListener);
            shareButton.setVisibility(GONE);
            // The arrow is made visible only when the text is cut off, since otherwise there is
            // nothing to expand; this branch never hides it.
            if (fansMeetingText.isEllipsized()) {
                fansMeetingArrow.setVisibility(VISIBLE);
            }
            // Reset to 0 so the next expand animation, which runs from 0 to 180, starts from the
            // resting angle.
            fansMeetingArrow.setRotation(0.0f);
        }
    }

    /**
     * One instance is reused by every setAfterShow(false) call. It reads afterShow and
     * fansMeetingArrow when it fires, not when it was created.
     */
    private SimpleExpandableTextView.OnCollapseExpandListener collapseListener
            = new SimpleExpandableTextView.OnCollapseExpandListener() {
        public ChangeQuickRedirect patchRedirect;

        @Override
        public void onExpanded(SimpleExpandableTextView view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "a4bde974ae48bad759dd4a258f6db530", 4611686018427387904L, new Class[]{SimpleExpandableTextView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "a4bde974ae48bad759dd4a258f6db530", new Class[]{SimpleExpandableTextView.class}, Void.TYPE);
                return;
            }
            // After an expand, the arrow stays only if the text is still cut off and afterShow is
            // false; it then switches to the down drawable. Otherwise the arrow is hidden.
            if (view.isEllipsized() && !afterShow) {
                fansMeetingArrow.setVisibility(VISIBLE);
                fansMeetingArrow.setImageResource(R.drawable.movie_ic_arrow_down);
            } else {
                fansMeetingArrow.setVisibility(GONE);
            }
        }

        @Override
        public void onCollapsed(SimpleExpandableTextView view) {
        }
    };

    /**
     * Static bridge called by FansMeetingClickListener for each tap on the fans-meeting row.
     */
    public static void onFansMeetingClick(OrderDetailView orderDetailView, View view) {
        if (PatchProxy.isSupport(new Object[]{orderDetailView, view}, null, patchRedirect, true, "8a37651323549b70c76cd580952fdb7f", 4611686018427387904L, new Class[]{OrderDetailView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailView, view}, null, patchRedirect, true, "8a37651323549b70c76cd580952fdb7f", new Class[]{OrderDetailView.class, View.class}, Void.TYPE);
            return;
        }
        orderDetailView.toggleFansMeeting();
    }

    /**
     * Acts only while shareEnabled is true. It then shows or hides startTimeView, the label the
     * countdown writes to.
     */
    public void setShareVisibility(boolean visiable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visiable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "70c0f8f685b11da3d0b3a17c8f78e994", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visiable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "70c0f8f685b11da3d0b3a17c8f78e994", new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        if (shareEnabled) {
            ViewUtils.setVisible(startTimeView, visiable);
        }
    }

    /**
     * Restarts the countdown on the given label. Clearing first ensures at most one interval runs
     * per view, even when bindOrder is called again.
     */
    private void startCountdown(MovieSeatOrder order, TextView timeView, final boolean isShowCountdown) {
        if (PatchProxy.isSupport(new Object[]{order, timeView, new Byte(isShowCountdown ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "24dde3a986500c0abb42cbdd70a214e6", 4611686018427387904L, new Class[]{MovieSeatOrder.class, TextView.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, timeView, new Byte(isShowCountdown ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "24dde3a986500c0abb42cbdd70a214e6", new Class[]{MovieSeatOrder.class, TextView.class, boolean.class}, Void.TYPE);
            return;
        }
        subscriptions.clear();
        countdownSeconds = 0;
        if (isShowCountdown) {
            long startTime = order.getShow().getStartTime();
            long diff = startTime - System.currentTimeMillis();
            // Runs only when the show is under a day away or began at most an hour ago. A show
            // starting in 2 h gives diff 7,200,000 < 86,400,000, so it runs; one that started 30
            // min ago gives -1,800,000 >= -3,600,000, so it runs with a negative diff. A show 25 h
            // away gets no timer, and the label keeps its earlier visibility.
            if (diff < DateUtils.DAY_IN_MILLIS && diff >= -DateUtils.HOUR_IN_MILLIS) {
                timeView.setVisibility(VISIBLE);
                // interval emits 0 at once and then one tick every 1000 ms on a background
                // scheduler. observeOn moves each tick to the main thread, because the tick writes
                // a TextView. diff is captured once here.
                subscriptions.add(rx.Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(CountdownTickAction.create(OrderDetailView.this, diff, timeView), CountdownErrorAction.create(this)));
            }
        }
    }

    /**
     * Remaining time is the captured diff minus the whole seconds elapsed. A diff of 90,000 ms at
     * tick 5 gives 90,000 - 5 x 1,000 = 85,000 ms. Later ticks keep lowering the value, past zero.
     */
    public static void updateCountdown(OrderDetailView orderDetailView, long remainingMillis, TextView timeView, Long seconds) {
        if (PatchProxy.isSupport(new Object[]{orderDetailView, new Long(remainingMillis), timeView, seconds}, null, patchRedirect, true, "2fd48ddd6fc30f645eb73a1551a2e003", 4611686018427387904L, new Class[]{OrderDetailView.class, long.class, TextView.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailView, new Long(remainingMillis), timeView, seconds}, null, patchRedirect, true, "2fd48ddd6fc30f645eb73a1551a2e003", new Class[]{OrderDetailView.class, long.class, TextView.class, Long.class}, Void.TYPE);
        } else {
            orderDetailView.countdownSeconds = seconds.intValue();
            // The long result is narrowed to int. At the start diff is under one day (86,400,000
            // ms), well within int range.
            int diff = Long.valueOf(remainingMillis - orderDetailView.countdownSeconds * DateUtils.SECOND_IN_MILLIS).intValue();
            timeView.setText(TradeUtils.formatCountdown(diff, false));
        }
    }

    /**
     * Reached through CountdownErrorAction. In Rx an error ends the interval stream, so the label
     * stops updating once this is logged.
     */
    public static void logCountdownError(OrderDetailView orderDetailView, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{orderDetailView, throwable}, null, patchRedirect, true, "1e9081e7e420f65b8f3b022508cbf306", 4611686018427387904L, new Class[]{OrderDetailView.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailView, throwable}, null, patchRedirect, true, "1e9081e7e420f65b8f3b022508cbf306", new Class[]{OrderDetailView.class, Throwable.class}, Void.TYPE);
        } else {
            // The host context's class identifies where the error came from in the log.
            MovieLogger.logError(orderDetailView.getContext().getClass(), "orderdetail countdown", throwable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "96db10068e2454b4324b089ff536cb76", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "96db10068e2454b4324b089ff536cb76", new Class[]{}, Void.TYPE);
            return;
        }
        // Null only when the constructor's patch branch returned before creating the list.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Exposes the subject only as an Observable, so callers can listen for toggles but cannot emit
     * them. As a PublishSubject, it gives each subscriber only the taps made after it subscribed.
     */
    public rx.Observable<Void> getRefreshObservable() {
        return refreshSubject;
    }

}
