/*
 * Runs the cashier screen for one order. It reads the trade number, pay token and callback URL
 * from the launching URI or from saved state, loads payment info through CashierService, and lets
 * the user submit with a chosen channel. Two Rx pipelines drive this: refreshSubject feeds loads,
 * and submit-button clicks feed submissions. A submission result goes either to a card-bin screen
 * or to a per-channel PayHelper flow. A countdown to the payment deadline is kept in activity
 * preferences so it survives stop and start, and every path ends in a success finish, a -100
 * timeout result, a toast or an error dialog.
 */
package com.drarevel.android.pay.cashier;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.pay.cashier.bridge.PayManager;
import com.drarevel.android.pay.cashier.exception.ErrorCodeException;
import com.drarevel.android.pay.cashier.exception.ExceptionHelper;
import com.drarevel.android.pay.cashier.model.PayInfoWrapper;
import com.drarevel.android.pay.cashier.model.SEPayInfo;
import com.drarevel.android.pay.cashier.model.SubmitPayResultWrapper;
import com.drarevel.android.pay.cashier.util.CashierBridgeHolder;
import com.drarevel.android.pay.cashier.util.PriceFormatter;
import com.drarevel.android.pay.cashier.util.ProgressDialogHelper;
import com.drarevel.android.pay.cashier.view.LoadingLayoutBase;
import com.drarevel.android.pay.cashier.view.PayChannelBlock;
import com.drarevel.android.pay.cashier.view.ViewClicks;

import java.util.concurrent.TimeUnit;

public class CashierActivity extends AppCompatActivity {

    public String tradeNumber;
    public String payToken;
    public String callbackUrl;
    /**
     * Holds the payment observable of the current submission so that a recreated activity can
     * subscribe to the same running payment again.
     */
    public PayHelper.PayTaskCache payTask;

    public TextView orderIdView;
    public TextView payMoneyView;
    public TextView amountView;
    public View submitButton;
    public PayChannelBlock payChannelBlock;

    public TextView minuteTensView;
    public TextView minuteOnesView;
    public TextView secondTensView;
    public TextView secondOnesView;

    public LoadingLayoutBase loadingLayout;
    public ProgressDialogHelper loadingDialog;

    public CashierService cashierService;
    private CountDownTimer countDownTimer;
    /**
     * True only between onResume and onPause; together with expired it decides whether the timeout
     * dialog may be shown.
     */
    private boolean resumed;
    private boolean expired;

    public PayInfoWrapper.PayInfo payInfo;
    /**
     * Filled as a side effect of each load and required by the paymentType 7 branch of
     * handleSubmitResult; that branch is skipped while this is null.
     */
    public SEPayInfo sePayInfo;

    /**
     * Collects the long-lived pipelines and the onStart detail queries, all of which are
     * unsubscribed together in onDestroy.
     */
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Each emitted value, always null here, starts one payment-info load; the value itself is
     * ignored.
     */
    public rx.subjects.PublishSubject<String> refreshSubject = rx.subjects.PublishSubject.create();

    public CashierActivity() {
        // The helper is built in the constructor, before onCreate, so it exists for any later
        // submit or error path.
        loadingDialog = new ProgressDialogHelper(this);
        resumed = false;
        expired = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cashierService = new CashierService(this);

        CashierBridgeHolder bridgeHolder = new CashierBridgeHolder(this);
        bridgeHolder.callBridge("c_7ge1l5eo");
        PayEventTracker.getInstance().setBridge(bridgeHolder.getBridge());

        // Saved state wins over the intent. After recreation the three keys written by
        // onSaveInstanceState are read back instead of the URI query.
        if (savedInstanceState != null) {
            tradeNumber = savedInstanceState.getString("trade_number");
            payToken = savedInstanceState.getString("pay_token");
            callbackUrl = savedInstanceState.getString("callback_url");
            // Obtained for the same token and trade number as before, so the payment subject
            // stored in handleSubmitResult can be picked up again.
            payTask = PayHelper.PayTaskCache.getOrCreate(payToken, tradeNumber);

            // re-attach to a payment that was still running before the activity was recreated
            rx.Observable subject = payTask.getSubject();
            if (subject != null) {
                subject.subscribe(CashierResultAction.create(this),
                        CashierThrowableCallback.create(this));
            }

        } else {
            Uri data = getIntent().getData();
            if (data != null) {
                tradeNumber = data.getQueryParameter("trade_number");
                payToken = data.getQueryParameter("pay_token");
                callbackUrl = data.getQueryParameter("callback_url");
                payTask = PayHelper.PayTaskCache.getOrCreate(payToken, tradeNumber);
            } else {
                // Without URI data there is no order to pay, so the activity finishes; the rest of
                // onCreate still runs in this call.
                finish();
            }
        }

        setContentView(R.layout.cashier_activity_pay_confirm);

        minuteTensView = (TextView) findViewById(R.id.time_m1);
        minuteOnesView = (TextView) findViewById(R.id.time_m2);
        secondTensView = (TextView) findViewById(R.id.time_s1);
        secondOnesView = (TextView) findViewById(R.id.time_s2);

        loadingLayout = (LoadingLayoutBase) findViewById(R.id.loading_layout);
        // State 0 is set before each load starts; showPayInfo moves it to 1 and showLoadError to
        // 3.
        loadingLayout.setState(0);
        loadingLayout.setOnErrorLayoutClickListener(LoadingCallback.create(this));

        orderIdView = (TextView) findViewById(R.id.order_id);
        payMoneyView = (TextView) findViewById(R.id.pay_money);
        amountView = (TextView) findViewById(R.id.amount);
        submitButton = findViewById(R.id.submit);

        payChannelBlock = (PayChannelBlock) findViewById(R.id.pay_channels);

        // The load pipeline runs the fetch off the main thread, then switches back to the main
        // thread to store sePayInfo and show the result. retry() resubscribes after an error, so
        // one failed load does not end the pipeline and later refresh events still start loads.
        subscriptions.add(refreshSubject
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(ActivityStringFunc.create(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new rx.functions.Func1<Pair<PayInfoWrapper, SEPayInfo>, PayInfoWrapper>() {
                    @Override
                    public PayInfoWrapper call(Pair<PayInfoWrapper, SEPayInfo> data) {
                        // The pair's second part is kept on the activity and only the wrapper goes
                        // on to the display step.
                        sePayInfo = data.second;
                        return data.first;
                    }
                })
                .doOnNext(PayInfoAction.create(this))
                .doOnError(ErrorAction.create(this))
                .retry()
                .subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));

        // The submit pipeline drops clicks that arrive within 400 ms of an accepted one and passes
        // only when payInfo is loaded. It submits off the main thread and handles the result or
        // error on the main thread. retry() keeps the button working after a failed submission.
        subscriptions.add(ViewClicks.clicks(submitButton)
                .doOnNext(ActivityVoidAction.create(this))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .filter(HasPayInfoFunc.create(this))
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(SubmitPayFunc.create(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(CashierSubmitAction.create(this))
                .doOnError(CashierErrorAction.create(this))
                .retry()
                .subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));

        // Sent after the subscription is added, because a PublishSubject does not replay earlier
        // values to late subscribers.
        refreshSubject.onNext(null);
    }

    public static void reportError(CashierActivity target, Throwable throwable) {
        target.reportErrorMessage(throwable);
    }

    public static void onPayFinished(CashierActivity target, PayHelper.PayResult result) {
        target.finishWithSuccess();
    }

    /**
     * Puts the loading layout back to state 0 and emits a refresh, which runs the whole load
     * pipeline again.
     */
    public static void resetLoading(CashierActivity target, LoadingLayoutBase it) {
        target.loadingLayout.setState(0);
        target.refreshSubject.onNext(null);
    }

    public static rx.Observable loadPayInfo(CashierActivity target, String it) {
        return target.cashierService.fetchPayInfo(target.payToken, target.tradeNumber);
    }

    public static void showSubmitting(CashierActivity target, Void it) {
        target.loadingDialog.showProgress(target.getString(R.string.cashier_submitting));
    }

    public static Boolean hasPayInfo(CashierActivity target, Void it) {
        return target.payInfo != null;
    }

    /**
     * Reads the amount and the selected channel at click time, so a channel changed after loading
     * is the one submitted.
     */
    public static rx.Observable submitPay(CashierActivity target, Void it) {
        return target.cashierService.submitPay(target.payToken, target.tradeNumber,
                target.payInfo.payMoney, target.payChannelBlock.getSelectedChannelId());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("trade_number", tradeNumber);
        outState.putString("pay_token", payToken);
        outState.putString("callback_url", callbackUrl);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Always reports the event as handled. When the support library could not navigate up, the
        // activity simply finishes.
        boolean result = super.onSupportNavigateUp();
        if (!result) {
            finish();
        }
        return true;
    }

    public void showPayInfo(PayInfoWrapper payInfoWrapper) {
        loadingLayout.setState(1);

        this.payInfo = payInfoWrapper.data;
        // A zero or negative expireSecs marks the order as expired at once; startCountdown then
        // shows the dialog without starting a timer.
        expired = payInfo.expireSecs <= 0;
        saveExpireTime(payInfo.expireSecs);
        startCountdown(payInfo.expireSecs);

        orderIdView.setText(payInfo.payDesc);
        payMoneyView.setText(PriceFormatter.formatYuanSymbol(payInfo.payMoney));
        // The second amount view copies the already formatted text rather than formatting payMoney
        // again.
        amountView.setText(payMoneyView.getText());
        payChannelBlock.setData(payInfo);
    }

    // stores the expiry moment so the countdown can resume after the activity is restarted
    private void saveExpireTime(int expireSecs) {
        // Uses elapsed realtime so the stored deadline is unaffected by wall-clock changes. For
        // example, expireSecs 120 at elapsed 500000 ms stores 620000.
        long expireTime = SystemClock.elapsedRealtime() + expireSecs * 1000;
        getPreferences(MODE_PRIVATE).edit()
                .putLong("stop_time_in_future", expireTime)
                .apply();
    }

    private void startCountdown(int expireSeconds) {
        // Any running timer is cancelled first, so repeated loads or onStart calls never leave two
        // timers updating the same views.
        cancelCountdown();

        if (expireSeconds > 0) {
            // Ticks once a second. onTick turns the remaining milliseconds into whole seconds for
            // the display, and onFinish marks the order expired and requests the dialog.
            countDownTimer = new CountDownTimer(expireSeconds * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateCountdown((int) millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    expired = true;
                    updateCountdown(0);
                    tryShowTimeoutDialog(CashierActivity.this);
                }
            };
            countDownTimer.start();
        } else {
            expired = true;
            updateCountdown(0);
            showTimeoutDialog();
        }
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void showTimeoutDialog() {
        // Both conditions are needed. A deadline that passes while paused shows nothing here, and
        // onResume calls this again so the dialog appears on return.
        if (expired && resumed) {
            // The positive button colour comes from the theme attribute, falling back to the
            // library colour resource when the theme does not set it.
            TypedArray a = obtainStyledAttributes(new int[] {R.attr.cashier_attr_color_dialog_positive});
            int positiveColor = a.getColor(0, getResources().getColor(R.color.cashier_color_dialog_positive));
            a.recycle();
            android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle(R.string.cashier_alert_title)
                    .setMessage(R.string.cashier_timeout_prompt)
                    .setPositiveButton(R.string.cashier_i_got_it, CashierDialogClickListener.getInstance())
                    .setOnDismissListener(CashierDismissListener.create(this))
                    .create();
            dialog.show();
            // The button only exists after show(), so its colour can be set only here.
            dialog.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE).setTextColor(positiveColor);
        }
    }

    public static void tryShowTimeoutDialog(CashierActivity target) {
        target.showTimeoutDialog();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // result code -100 tells the caller that the payment window has expired
    public static void finishWithTimeout(CashierActivity target, DialogInterface it) {
        target.setResult(-100);
        target.finish();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A stored value of 0 means no deadline has been saved yet, so no countdown is started.
        // Otherwise the remaining time is derived: a deadline of 620000 with an elapsed time of
        // 500500 leaves 119500 ms, so the countdown restarts at 119 seconds. A past deadline gives
        // 0, which takes the expired branch.
        long endTime = getPreferences(MODE_PRIVATE)
                .getLong("stop_time_in_future", 0L);
        if (endTime > 0) {
            long millisRemaining = endTime - SystemClock.elapsedRealtime();
            startCountdown(millisRemaining > 0 ? (int) (millisRemaining / 1000) : 0);
        }

        // Each start queries the payment detail; a true result finishes with success, and errors
        // are ignored.
        subscriptions.add(cashierService.getPayDetail(payToken, tradeNumber)
                .subscribe(CashierBooleanCallback.create(this),
                        rx.functions.Actions.empty()));
    }

    public static void finishOnSuccess(CashierActivity target, Boolean it) {
        if (it) {
            target.finishWithSuccess();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        showTimeoutDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer stops while the activity is not visible; onStart rebuilds it from the stored
        // deadline.
        cancelCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        subscriptions.unsubscribe();

        // Clearing the activity preferences drops the stored deadline, so a later instance does
        // not resume this order's countdown.
        getPreferences(MODE_PRIVATE).edit().clear().apply();
    }

    public void showLoadError(Throwable throwable) {
        PayManager.getBridge().logError(getClass(), "load payment",
                throwable, "");
        loadingLayout.setState(3);

        // Only ErrorCodeException failures get a dialog; all failures are logged and switch the
        // layout to state 3.
        if (throwable instanceof ErrorCodeException) {
            ExceptionHelper.showErrorDialog(this, throwable, true);
        }
    }

    public void updateCountdown(int countdown) {
        // The given seconds are split into single digits by CountdownTime, and each digit is
        // written to one of the four views.
        CountdownTime countdownTime = CountdownTime.fromSeconds(countdown);

        minuteTensView.setText(String.valueOf(countdownTime.hourTens));
        minuteOnesView.setText(String.valueOf(countdownTime.hourOnes));
        secondTensView.setText(String.valueOf(countdownTime.minuteTens));
        secondOnesView.setText(String.valueOf(countdownTime.minuteOnes));
    }

    public void handleSubmitResult(SubmitPayResultWrapper wrapper) {
        final SubmitPayResultWrapper.SubmitPayResult submitPayResult = wrapper.data;

        loadingDialog.dismissProgress();
        PayEventTracker.getInstance().setChannel(submitPayResult.paymentType);
        PayEventTracker.getInstance().setTradeNum(tradeNumber);

        // A required card check or paymentType 3 sends the user to an in-app card-bin screen,
        // addressed by a URI with the trade number and pay token and limited to this package. That
        // screen's OK result under request code 100 ends in success.
        if (submitPayResult.needCheckBankCard || submitPayResult.paymentType == 3) {
            Uri uri = (Uri.parse(String.format("payapp://payapp.example/cashier/cardbin?trade_number=%s&pay_token=%s",
                    tradeNumber,
                    payToken)));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setPackage(getPackageName());
            startActivityForResult(intent, 100);
        } else {
            rx.Observable<PayHelper.PayResult<String>> dataObservable = null;

            // The remaining types map to one PayHelper call each, and every type except 1 also
            // needs its channel payload to be non-null. Type 7 additionally needs sePayInfo. ABC
            // and CCB pass request codes 101 and 102, which onActivityResult forwards back to
            // PayHelper.
            if (submitPayResult.paymentType == 1) {
                dataObservable = PayHelper.getInstance().wechatPay(this, submitPayResult.wechat.toPayReq());
            } else if (submitPayResult.paymentType == 4
                    && submitPayResult.icbcB2Cpay != null) {
                dataObservable = PayHelper.getInstance().icbcPay(this, submitPayResult.icbcB2Cpay);
            } else if (submitPayResult.paymentType == 5
                    && submitPayResult.icbcB2Cpay != null) {
                dataObservable = PayHelper.getInstance().icbcAlipay(this, submitPayResult.icbcB2Cpay);
            } else if (submitPayResult.paymentType == 6
                    && submitPayResult.unionFastPay != null) {
                dataObservable = PayHelper.getInstance().unionPay(this, submitPayResult.unionFastPay.tn);
            } else if (submitPayResult.paymentType == 7
                    && submitPayResult.unionAndroidPay != null && sePayInfo != null) {
                dataObservable = PayHelper.getInstance().unionSEPay(this, submitPayResult.unionAndroidPay.tn, sePayInfo.getSeType());
            } else if (submitPayResult.paymentType == 9
                    && submitPayResult.abcPay != null) {
                dataObservable = PayHelper.getInstance().bankABCPay(this, submitPayResult.abcPay, 101);
            } else if (submitPayResult.paymentType == 13
                    && submitPayResult.ccbPay != null) {
                dataObservable = PayHelper.getInstance().ccbPay(this, submitPayResult.ccbPay, tradeNumber, 102);
            } else {
                // An unknown type, or a type without its payload, produces a failure toast and
                // starts no payment.
                reportErrorMessage(new RuntimeException(getString(R.string.cashier_pay_result_failed_txt)));
            }

            if (dataObservable != null) {
                // Stored before subscribing so that a recreated activity can subscribe to the same
                // payment again.
                payTask.setSubject(dataObservable);
                dataObservable.subscribe(CashierPayCallback.create(this), CashierErrorCallback.create(this));
            }
        }
    }

    public static void finishWithSuccessFromResult(CashierActivity target, PayHelper.PayResult result) {
        target.finishWithSuccess();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 100, 101 and 102 are handled only with RESULT_OK. Every other case falls
        // through to the pay_result extra. For example, request 101 canceled with pay_result
        // "cancel" shows the cancellation toast and records result 2.
        if (100 == requestCode && resultCode == Activity.RESULT_OK) {
            finishWithSuccess();
        } else if (101 == requestCode && resultCode == Activity.RESULT_OK) {
            PayHelper.getInstance().onABCBankResp(this, data);
        } else if (102 == requestCode && resultCode == Activity.RESULT_OK) {
            PayHelper.getInstance().onCCBResp(this, data);
        } else if (data != null) {
            String result = data.getStringExtra("pay_result");

            if (result != null) {
                // The tracker codes are 0 for success, 1 for failure and 2 for cancel, and the raw
                // string is recorded as the third-party code before reporting.
                if (result.equalsIgnoreCase("success")) {
                    finishWithSuccess();
                    PayEventTracker.getInstance().setResult(0);
                } else if (result.equalsIgnoreCase("cancel")) {
                    reportErrorMessage(new RuntimeException("用户取消了支付"));
                    PayEventTracker.getInstance().setResult(2);
                } else {
                    reportErrorMessage(new RuntimeException("支付失败！"));
                    PayEventTracker.getInstance().setResult(1);
                }
                PayEventTracker.getInstance().setThirdCode(result);
                PayEventTracker.getInstance().report();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void finishWithSuccess() {
        // The callback URL is opened through the bridge only when one was given, and the OK result
        // is set either way.
        if (!TextUtils.isEmpty(callbackUrl)) {
            PayManager.getBridge().openUrlForResult(this, callbackUrl, 1);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void reportErrorMessage(Throwable throwable) {
        PayManager.getBridge().showToast(CashierActivity.this, throwable.getMessage());
    }

    public void reportSubmitError(Throwable throwable) {
        PayManager.getBridge().logError(getClass(), "submit pay",
                throwable, "");
        // Closes the progress that the submit click showed before the error dialog appears.
        loadingDialog.dismissProgress();
        ExceptionHelper.showErrorDialog(this, throwable, false);
    }

}
