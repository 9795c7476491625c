package com.meituan.android.movie.tradebase.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.pay.intent.ConfirmIntent;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.presenter.MoviePayPresenter;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderSubmitBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePaySeatDealsBlock;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

// Pay page delegate: turns dialog events into pay intents and runs the seat-order countdown.
public class MoviePayActivity extends ActivityDelegate<MovieBaseView>
        implements UserCenterNavigator, ConfirmIntent<MoviePayOrderService.MoviePayParams>,
        DealSelectionDialog.Listener {
    public static ChangeQuickRedirect quickRedirect;
    public NestedScrollView scrollView;
    public MovieCouponDialog couponDialog;
    public double totalPrice;
    public boolean isOrderTimeout;
    public MoviePayOrder payOrder;
    public MoviePayPresenter presenter;
    public MoviePayOrderSubmitBlock submitBlock;
    public MoviePaySeatDealsBlock seatDealsBlock;
    public String orderId;
    public rx.subjects.b<Void> refreshSubject2;

    public class CountDownHelper {
        public static ChangeQuickRedirect quickRedirect;
        private Subscription countDownSubscription;
        private Subscriber<Long> countDownSubscriber;
        private TextView timeView;

        /**
         * Owns the seat-order countdown shown in the given text view, and updates the page's
         * timeout flag as time runs out.
         */
        public CountDownHelper(TextView textView) {
            // Every method here first checks for a hot patch. When one is installed, the patched
            // code runs in place of the body that follows.
            if (PatchProxy.isSupport(new Object[] {MoviePayActivity.this, textView}, this,
                    quickRedirect, false, "7bb5697cb385b22c8bcc1449e0d9d80b",
                    6917529027641081856L,
                    new Class[] {MoviePayActivity.class, TextView.class}, void.class)) {
                PatchProxy.accessDispatch(
                        new Object[] {MoviePayActivity.this, textView}, this, quickRedirect, false,
                        "7bb5697cb385b22c8bcc1449e0d9d80b",
                        new Class[] {MoviePayActivity.class, TextView.class}, void.class);
            } else {
                // One subscriber serves every countdown. Once unsubscribed, an rx Subscriber stays
                // unsubscribed, so later restarts that pass this same instance may not deliver any
                // ticks.
                this.countDownSubscriber =
                        new Subscriber<Long>() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void onNext(Long remaining) {
                                updateText(remaining);
                            }

                            @Override
                            public void onCompleted() {
                                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                                        "17ef8eed256b6cb32bc62147d0b0f042",
                                        4611686018427387904L, new Class[0], void.class)) {
                                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                                            "17ef8eed256b6cb32bc62147d0b0f042", new Class[0], void.class);
                                } else {
                                    // Completion means the time ran out, so the flag is set before
                                    // the dialog appears. Code that reads it from then on sees the
                                    // order as expired.
                                    MoviePayActivity.this.isOrderTimeout = true;
                                    CountDownHelper.this.showTimeout();
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (PatchProxy.isSupport(new Object[]{error}, this, quickRedirect, false,
                                        "1f5c0cf63926668f1565c0ab36a4ad44",
                                        4611686018427387904L, new Class[]{Throwable.class},
                                        void.class)) {
                                    PatchProxy.accessDispatch(new Object[]{error}, this, quickRedirect, false,
                                            "1f5c0cf63926668f1565c0ab36a4ad44", new Class[]{Throwable.class},
                                            void.class);
                                } else {
                                    // An error in the timer stream ends the countdown.
                                    // cancelCountDown also sets the timeout flag, but no dialog is
                                    // shown on this path.
                                    CountDownHelper.this.cancelCountDown();
                                }
                            }

                            public void updateText(Long remaining) {
                                if (PatchProxy.isSupport(new Object[]{remaining}, this, quickRedirect, false,
                                        "dd1be014bf3481db7c4480984c6eb0a1",
                                        4611686018427387904L, new Class[]{Long.class}, void.class)) {
                                    PatchProxy.accessDispatch(new Object[]{remaining}, this, quickRedirect, false,
                                            "dd1be014bf3481db7c4480984c6eb0a1", new Class[]{Long.class},
                                            void.class);
                                    return;
                                }
                                int movie_seat_order_normal_count_down =
                                        R.string.movie_seat_order_normal_count_down;
                                // Split the remaining seconds into minutes and seconds, each
                                // padded for display. For example, 125 becomes 2 and 5, and 59
                                // becomes 0 and 59.
                                int minutes = (int) (remaining.longValue() / 60);
                                int seconds = (int) (remaining.longValue() % 60);
                                CountDownHelper.this.timeView.setText(
                                        CopyWriterManager.getInstance()
                                                .getFormattedString(
                                                        movie_seat_order_normal_count_down,
                                                        StringUtils.formatPaddedInt(minutes),
                                                        StringUtils.formatPaddedInt(seconds)));
                            }
                        };
                // The view is stored after the subscriber is created. That is fine because the
                // subscriber reads it only when a tick or timeout arrives.
                this.timeView = textView;
            }
        }

        /**
         * Starts counting down from the given number of seconds, on the main thread. The value is
         * assumed to be in seconds, because each tick is 1000 ms and the display divides by 60.
         */
        public void startCountDown(long remainingSeconds) {
            if (PatchProxy.isSupport(new Object[] {new Long(remainingSeconds)}, this, quickRedirect, false,
                    "7032ae6047b3cec0865d1a2696a8ba11",
                    4611686018427387904L, new Class[] {long.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[] {new Long(remainingSeconds)}, this, quickRedirect, false,
                        "7032ae6047b3cec0865d1a2696a8ba11", new Class[] {long.class}, void.class);
                return;
            }
            // Any running countdown is dropped first, so calling this again restarts from the new
            // value instead of running two timers that both write to the same view.
            if (this.countDownSubscription != null) {
                this.countDownSubscription.unsubscribe();
            }
            // A non-positive remaining time counts as already timed out: the flag is set and the
            // timeout dialog shows at once, with no timer started.
            MoviePayActivity.this.isOrderTimeout = remainingSeconds <= 0;
            if (MoviePayActivity.this.isOrderTimeout) {
                showTimeout();
            } else {
                // Tick every second and emit the seconds left until none remain.
                this.countDownSubscription =
                        Observable.a(0L, 1000L, TimeUnit.MILLISECONDS)
                                .e(elapsed -> subtractTime(remainingSeconds, elapsed))
                                .j(left -> isTimeLeft(left))
                                .h()
                                .b(AndroidSchedulers.mainThread())
                                .a(AndroidSchedulers.mainThread())
                                .b(this.countDownSubscriber);
            }
        }

        /**
         * Stops the countdown and marks the order as timed out. It is safe to call before any
         * countdown has started.
         */
        public void cancelCountDown() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                    "7e14f0bd4a437508c2f8e6ff81ae24a6",
                    4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                        "7e14f0bd4a437508c2f8e6ff81ae24a6", new Class[0], void.class);
                return;
            }
            // Cancelling counts as a timeout for the flag, even when no subscription was ever
            // started.
            MoviePayActivity.this.isOrderTimeout = true;
            if (this.countDownSubscription != null) {
                this.countDownSubscription.unsubscribe();
            }
        }

        private void showTimeout() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                    "34fe0df095fa893cd7aed6bf091d0f32",
                    4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                        "34fe0df095fa893cd7aed6bf091d0f32", new Class[0], void.class);
                return;
            }
            // The dialog needs a live activity. If the activity is gone or finishing, nothing is
            // shown and the text view is not changed either.
            Activity activity = MoviePayActivity.this.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            this.timeView.setText(
                    CopyWriterManager.getInstance().getString(R.string.movie_seat_order_timeout));
            new AlertDialog.Builder(activity)
                    .a(CopyWriterManager.getInstance().getString(R.string.movie_tip))
                    .b(CopyWriterManager.getInstance().getString(R.string.movie_seat_pay_timeout))
                    .a(dialog -> finishActivity(activity, dialog))
                    .a(
                            CopyWriterManager.getInstance().getString(R.string.movie_confirm),
                            (dialog, which) -> dismissDialog(dialog, which))
                    .b()
                    .show();
        }

        public static void finishActivity(Activity activity, DialogInterface dialogInterface) {
            if (PatchProxy.isSupport(
                    new Object[] {activity, dialogInterface},
                    null,
                    quickRedirect,
                    true,
                    "9ae4e24da37cf9f3bff572fa0091c8c3",
                    4611686018427387904L,
                    new Class[] {Activity.class, DialogInterface.class},
                    void.class)) {
                PatchProxy.accessDispatch(
                        new Object[] {activity, dialogInterface},
                        null,
                        quickRedirect,
                        true,
                        "9ae4e24da37cf9f3bff572fa0091c8c3",
                        new Class[] {Activity.class, DialogInterface.class},
                        void.class);
            } else {
                activity.finish();
            }
        }

        /**
         * Seconds left after the given number of elapsed ticks. With one tick per second and total
         * 90, tick 0 gives 90, tick 30 gives 60 and tick 90 gives 0.
         */
        public static Long subtractTime(long total, Long elapsed) {
            return PatchProxy.isSupport(
                            new Object[] {new Long(total), elapsed},
                            null,
                            quickRedirect,
                            true,
                            "5b753afa4c71cfa6e88d761ce63aa999",
                            4611686018427387904L,
                            new Class[] {long.class, Long.class},
                            Long.class)
                    ? (Long)
                            PatchProxy.accessDispatch(
                                    new Object[] {new Long(total), elapsed},
                                    null,
                                    quickRedirect,
                                    true,
                                    "5b753afa4c71cfa6e88d761ce63aa999",
                                    new Class[] {long.class, Long.class},
                                    Long.class)
                    : Long.valueOf(total - elapsed.longValue());
        }

        /**
         * Only strictly positive values pass, so the display stops at 1 second and 0 is never
         * shown. The take-while step then completes the stream, which triggers the timeout.
         */
        public static Boolean isTimeLeft(Long remaining) {
            return PatchProxy.isSupport(
                            new Object[] {remaining},
                            null,
                            quickRedirect,
                            true,
                            "90ef38eae429f5f93e8f0449c568e0d0",
                            4611686018427387904L,
                            new Class[] {Long.class},
                            Boolean.class)
                    ? (Boolean)
                            PatchProxy.accessDispatch(
                                    new Object[] {remaining},
                                    null,
                                    quickRedirect,
                                    true,
                                    "90ef38eae429f5f93e8f0449c568e0d0",
                                    new Class[] {Long.class},
                                    Boolean.class)
                    : Boolean.valueOf(remaining.longValue() > 0);
        }

        public static void dismissDialog(DialogInterface dialogInterface, int which) {
            if (PatchProxy.isSupport(
                    new Object[] {dialogInterface, new Integer(which)},
                    null,
                    quickRedirect,
                    true,
                    "c8e4a9a0daeb9e0abf0f9520e1d1b404",
                    4611686018427387904L,
                    new Class[] {DialogInterface.class, int.class},
                    void.class)) {
                PatchProxy.accessDispatch(
                        new Object[] {dialogInterface, new Integer(which)},
                        null,
                        quickRedirect,
                        true,
                        "c8e4a9a0daeb9e0abf0f9520e1d1b404",
                        new Class[] {DialogInterface.class, int.class},
                        void.class);
            } else {
                dialogInterface.dismiss();
            }
        }
    }

    /**
     * Builds a map of deal and cinema ids from the pay info. The map is not returned or stored
     * anywhere, so this call has no effect outside the method.
     */
    public static void collectDealParams(PayInfo payInfo) {
        if (PatchProxy.isSupport(
                new Object[] {payInfo},
                null,
                quickRedirect,
                true,
                "b76b879dabbcae1f3e3da04ed189692b",
                4611686018427387904L,
                new Class[] {PayInfo.class},
                void.class)) {
            PatchProxy.accessDispatch(
                    new Object[] {payInfo},
                    null,
                    quickRedirect,
                    true,
                    "b76b879dabbcae1f3e3da04ed189692b",
                    new Class[] {PayInfo.class},
                    void.class);
            return;
        }
        // payInfo must not be null; its fields are read directly.
        HashMap hashMap = new HashMap();
        hashMap.put("deal_id", payInfo.dealId);
        hashMap.put("cinema_id", payInfo.cinemaId);
    }

    @Override
    public Class getHostClass() {
        return PatchProxy.isSupport(
                        new Object[0],
                        this,
                        quickRedirect,
                        false,
                        "b3eb383ee0fe10bc652ae268d5014bee",
                        4611686018427387904L,
                        new Class[0],
                        Class.class)
                ? (Class)
                        PatchProxy.accessDispatch(
                                new Object[0],
                                this,
                                quickRedirect,
                                false,
                                "b3eb383ee0fe10bc652ae268d5014bee",
                                new Class[0],
                                Class.class)
                : getActivity().getClass();
    }

    /**
     * After deals are chosen, the price display is updated first and then payment is requested
     * again. The discount card setting is taken from the current order, so payOrder must already
     * be loaded.
     */
    @Override
    public void onDealsConfirmed(
            MovieChosenDealsParams movieChosenDealsParams, MoviePayOrderDealsPrice moviePayOrderDealsPrice) {
        if (PatchProxy.isSupport(
                new Object[] {movieChosenDealsParams, moviePayOrderDealsPrice},
                this,
                quickRedirect,
                false,
                "3369c71cf68e323aeceaa83a0387cafb",
                4611686018427387904L,
                new Class[] {MovieChosenDealsParams.class, MoviePayOrderDealsPrice.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] {movieChosenDealsParams, moviePayOrderDealsPrice},
                    this,
                    quickRedirect,
                    false,
                    "3369c71cf68e323aeceaa83a0387cafb",
                    new Class[] {MovieChosenDealsParams.class, MoviePayOrderDealsPrice.class},
                    Void.TYPE);
        } else {
            updatePriceDisplay(
                    moviePayOrderDealsPrice, movieChosenDealsParams.genNextStateDealChosenParams(), 1);
            // The second argument, -1, is passed through unchanged; its meaning is defined by
            // requestPay.
            requestPay(this.payOrder.isWithDiscountCard(), -1);
        }
    }

    @Override
    public void onDealsClosed(MovieDealList movieDealList) {}

    public static Observable toCouponChanges(MoviePayActivity moviePayActivity, Void ignored) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, ignored},
                null,
                quickRedirect,
                true,
                "e01149c738e85b700614c4d9d3bd3199",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, Void.class},
                Observable.class)) {
            return (Observable)
                    PatchProxy.accessDispatch(
                            new Object[] {moviePayActivity, ignored},
                            null,
                            quickRedirect,
                            true,
                            "e01149c738e85b700614c4d9d3bd3199",
                            new Class[] {MoviePayActivity.class, Void.class},
                            Observable.class);
        }
        return moviePayActivity.couponDialog.couponChanges();
    }

    @Override
    public Observable<PayInfo> observePayIntents() {
        if (PatchProxy.isSupport(
                new Object[0],
                this,
                quickRedirect,
                false,
                "54c095ff1ff0b1c6041675afa3e9b47d",
                4611686018427387904L,
                new Class[0],
                Observable.class)) {
            return (Observable)
                    PatchProxy.accessDispatch(
                            new Object[0],
                            this,
                            quickRedirect,
                            false,
                            "54c095ff1ff0b1c6041675afa3e9b47d",
                            new Class[0],
                            Observable.class);
        }
        // Switching on refreshSubject2 means the subscription to the previous dialog's stream is
        // dropped, so couponDialog must be assigned before the refresh fires.
        return this.refreshSubject2
                .d(ignored -> toCouponChanges(this, ignored))
                .e(list -> createCouponIntent(this, (List) list))
                .a(AndroidSchedulers.mainThread())
                .b(payInfo -> showCouponLoading(this, (PayInfo) payInfo));
    }

    /**
     * Coupon intent: the common fields come first, then pay type 2 with the chosen coupons.
     * payType is set after fillIntentFields so that the value set here is the one kept.
     */
    public static PayInfo createCouponIntent(MoviePayActivity moviePayActivity, List list) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, list},
                null,
                quickRedirect,
                true,
                "9a6eb014d2f382a73f99446ef0655bbe",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, List.class},
                PayInfo.class)) {
            return (PayInfo)
                    PatchProxy.accessDispatch(
                            new Object[] {moviePayActivity, list},
                            null,
                            quickRedirect,
                            true,
                            "9a6eb014d2f382a73f99446ef0655bbe",
                            new Class[] {MoviePayActivity.class, List.class},
                            PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        moviePayActivity.fillIntentFields(payInfo);
        payInfo.payType = 2;
        payInfo.coupons = list;
        return payInfo;
    }

    public static void showCouponLoading(MoviePayActivity moviePayActivity, PayInfo payInfo) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, payInfo},
                null,
                quickRedirect,
                true,
                "f656b42149a133438c327c6162ef14ef",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, PayInfo.class},
                void.class)) {
            PatchProxy.accessDispatch(
                    new Object[] {moviePayActivity, payInfo},
                    null,
                    quickRedirect,
                    true,
                    "f656b42149a133438c327c6162ef14ef",
                    new Class[] {MoviePayActivity.class, PayInfo.class},
                    void.class);
        } else {
            // The loading message is shown as a side effect as each intent passes through. It is
            // hidden elsewhere, once the request finishes.
            moviePayActivity.showProgress(
                    CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        }
    }

    public static Observable toDiscountCardChanges(MoviePayActivity moviePayActivity, Void ignored) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, ignored},
                null,
                quickRedirect,
                true,
                "f3ba581603d24694e4f52df70aff7f10",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, Void.class},
                Observable.class)) {
            return (Observable)
                    PatchProxy.accessDispatch(
                            new Object[] {moviePayActivity, ignored},
                            null,
                            quickRedirect,
                            true,
                            "f3ba581603d24694e4f52df70aff7f10",
                            new Class[] {MoviePayActivity.class, Void.class},
                            Observable.class);
        }
        return moviePayActivity.couponDialog.discountCardChanges();
    }

    @Override
    public Observable<PayInfo> observeDealsChange() {
        if (PatchProxy.isSupport(
                new Object[0],
                this,
                quickRedirect,
                false,
                "bcb675ef663b1ca0c8d303fe07111d72",
                4611686018427387904L,
                new Class[0],
                Observable.class)) {
            return (Observable)
                    PatchProxy.accessDispatch(
                            new Object[0],
                            this,
                            quickRedirect,
                            false,
                            "bcb675ef663b1ca0c8d303fe07111d72",
                            new Class[0],
                            Observable.class);
        }
        return this.refreshSubject2
                .d(ignored -> toDiscountCardChanges(this, ignored))
                .e(checked -> createDiscountCardIntent(this, (Boolean) checked))
                .a(AndroidSchedulers.mainThread())
                .b(payInfo -> showDiscountCardLoading(this, (PayInfo) payInfo));
    }

    /**
     * Discount card intent: payType 1 is set before fillIntentFields, so whatever fillIntentFields
     * writes takes precedence over this value. A null Boolean is passed through as it is.
     */
    public static PayInfo createDiscountCardIntent(MoviePayActivity moviePayActivity, Boolean bool) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, bool},
                null,
                quickRedirect,
                true,
                "debb70663c818f44059dc73bdc36807c",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, Boolean.class},
                PayInfo.class)) {
            return (PayInfo)
                    PatchProxy.accessDispatch(
                            new Object[] {moviePayActivity, bool},
                            null,
                            quickRedirect,
                            true,
                            "debb70663c818f44059dc73bdc36807c",
                            new Class[] {MoviePayActivity.class, Boolean.class},
                            PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        payInfo.payType = 1;
        moviePayActivity.fillIntentFields(payInfo);
        payInfo.hasDiscountCard = bool;
        return payInfo;
    }

    public static void showDiscountCardLoading(MoviePayActivity moviePayActivity, PayInfo payInfo) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, payInfo},
                null,
                quickRedirect,
                true,
                "64ba825ac21b02c8d3ce11ac5d4c52c0",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, PayInfo.class},
                void.class)) {
            PatchProxy.accessDispatch(
                    new Object[] {moviePayActivity, payInfo},
                    null,
                    quickRedirect,
                    true,
                    "64ba825ac21b02c8d3ce11ac5d4c52c0",
                    new Class[] {MoviePayActivity.class, PayInfo.class},
                    void.class);
        } else {
            moviePayActivity.showProgress(
                    CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        }
    }

    public static Observable toConfirmClicks(MoviePayActivity moviePayActivity, Void ignored) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, ignored},
                null,
                quickRedirect,
                true,
                "fe2ef8acaa6366a3581601a5785d5dc4",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, Void.class},
                Observable.class)) {
            return (Observable)
                    PatchProxy.accessDispatch(
                            new Object[] {moviePayActivity, ignored},
                            null,
                            quickRedirect,
                            true,
                            "fe2ef8acaa6366a3581601a5785d5dc4",
                            new Class[] {MoviePayActivity.class, Void.class},
                            Observable.class);
        }
        return moviePayActivity.couponDialog.confirmClicks();
    }

    @Override
    public Observable<PayInfo> observeSeatSelection() {
        if (PatchProxy.isSupport(
                new Object[0],
                this,
                quickRedirect,
                false,
                "77d1bf39a76d7e34c71ab60a2956694d",
                4611686018427387904L,
                new Class[0],
                Observable.class)) {
            return (Observable)
                    PatchProxy.accessDispatch(
                            new Object[0],
                            this,
                            quickRedirect,
                            false,
                            "77d1bf39a76d7e34c71ab60a2956694d",
                            new Class[0],
                            Observable.class);
        }
        return this.refreshSubject2
                .d(ignored -> toConfirmClicks(this, ignored))
                .e(click -> createConfirmIntent(this, (Void) click))
                .a(AndroidSchedulers.mainThread())
                .b(payInfo -> showConfirmLoading(this, (PayInfo) payInfo));
    }

    public static PayInfo createConfirmIntent(MoviePayActivity moviePayActivity, Void ignored) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, ignored},
                null,
                quickRedirect,
                true,
                "b8ce341cbb182495af401affa38fa7cf",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, Void.class},
                PayInfo.class)) {
            return (PayInfo)
                    PatchProxy.accessDispatch(
                            new Object[] {moviePayActivity, ignored},
                            null,
                            quickRedirect,
                            true,
                            "b8ce341cbb182495af401affa38fa7cf",
                            new Class[] {MoviePayActivity.class, Void.class},
                            PayInfo.class);
        }
        // Same field order as the coupon intent: common fields first, then payType 2.
        PayInfo payInfo = new PayInfo();
        moviePayActivity.fillIntentFields(payInfo);
        payInfo.payType = 2;
        return payInfo;
    }

    public static void showConfirmLoading(MoviePayActivity moviePayActivity, PayInfo payInfo) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, payInfo},
                null,
                quickRedirect,
                true,
                "94b5d07b0b4679f7682394fa855b4b97",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, PayInfo.class},
                void.class)) {
            PatchProxy.accessDispatch(
                    new Object[] {moviePayActivity, payInfo},
                    null,
                    quickRedirect,
                    true,
                    "94b5d07b0b4679f7682394fa855b4b97",
                    new Class[] {MoviePayActivity.class, PayInfo.class},
                    void.class);
        } else {
            moviePayActivity.showProgress(
                    CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        }
    }

    // Superclass entry points kept reachable for patch code.
    private void super$hideProgress() {
        super.hideProgress();
    }

    private void super$showProgress(String message) {
        super.showProgress(message);
    }
}
