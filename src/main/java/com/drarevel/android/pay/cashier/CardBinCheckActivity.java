/*
 * Runs a cashier screen that loads and shows the order amount and description, formats the typed
 * card number as it changes, validates it locally, submits it with the pay token and trade number,
 * and then starts the payment through PayHelper.unionPay. The work is driven by RxJava 1 streams:
 * a PublishSubject triggers each info load, and button clicks feed a submit pipeline. Both streams
 * move between the IO scheduler for service calls and the main thread for UI updates, and retry()
 * keeps them alive after errors. All subscriptions share one CompositeSubscription, which onCreate
 * must create before bindCardCheck runs and which onDestroy releases. The payment outcome comes
 * back through onActivityResult, is reported to PayEventTracker and handed to PayHelper;
 * finishPayment, reached from several static helpers, returns RESULT_OK and clears the cached pay
 * task. Nearly every method first asks PatchProxy whether to dispatch the call elsewhere and runs
 * its own body only when it does not.
 */
package com.drarevel.android.pay.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevel.android.pay.cashier.bridge.PayManager;
import com.drarevel.android.pay.cashier.exception.ExceptionHelper;
import com.drarevel.android.pay.cashier.model.CardBinCheckInfoWrapper;
import com.drarevel.android.pay.cashier.model.CardBinCheckResultWrapper;
import com.drarevel.android.pay.cashier.util.CashierBridgeHolder;
import com.drarevel.android.pay.cashier.util.PriceFormatter;
import com.drarevel.android.pay.cashier.util.ProgressDialogHelper;
import com.drarevel.android.pay.cashier.view.LoadingLayoutBase;
import com.drarevel.android.pay.cashier.view.UnionPayRemindDialog;
import com.drarevel.android.pay.cashier.view.ViewClicks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class CardBinCheckActivity extends AppCompatActivity {
    /**
     * Redirect handle passed to every PatchProxy.isSupport and accessDispatch call in this class;
     * the nested classes keep their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CashierService cashierService;
    /**
     * Trade number and pay token are read from the launching Intent's data URI in onCreate and are
     * sent with every CashierService call and the pay-task lookup.
     */
    public String tradeNumber;
    public String payToken;

    public LoadingLayoutBase loadingLayout;
    public EditText cardEditText;
    /**
     * Each onNext on this subject starts one card-bin info load through the stream built in
     * bindCardCheck; a PublishSubject does not replay, so emissions made before that stream
     * subscribes are lost.
     */
    public rx.subjects.PublishSubject<Void> reloadSubject;
    /**
     * Holds every subscription the screen makes; it is created in onCreate before bindCardCheck
     * adds to it, and it is unsubscribed in onDestroy.
     */
    public rx.subscriptions.CompositeSubscription compositeSubscription;
    public TextView amountView;
    public TextView orderIdView;
    public Button nextButton;
    /**
     * Cached pay task for this token and trade number; its subject is resubscribed when the
     * activity is restored and cleared in finishPayment.
     */
    public PayHelper.PayTaskCache payTask;
    /**
     * Progress dialog shown while the card number is submitted; onCardBinCheckResult or
     * onUnionPayError dismisses it.
     */
    public ProgressDialogHelper loadingDialog;

    /**
     * Static helpers like this one take the activity as an explicit first argument; this one
     * ignores the pay result and finishes the screen.
     */
    public static void finishAfterPay(CardBinCheckActivity cardBinCheckActivity, PayHelper.PayResult payResult) {
        if (PatchProxy.isSupport(new Object[]{cardBinCheckActivity, payResult}, null, changeQuickRedirect, true, "dd7b78e47fd47bf5bd918520058874c2", 4611686018427387904L, new Class[]{CardBinCheckActivity.class, PayHelper.PayResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity, payResult}, null, changeQuickRedirect, true, "dd7b78e47fd47bf5bd918520058874c2", new Class[]{CardBinCheckActivity.class, PayHelper.PayResult.class}, Void.TYPE);
        } else {
            cardBinCheckActivity.finishPayment();
        }
    }

    /**
     * Routes a throwable to onCardBinCheckError, which logs it and toasts its message.
     */
    public static void handleUnionPayError(CardBinCheckActivity cardBinCheckActivity, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{cardBinCheckActivity, th}, null, changeQuickRedirect, true, "00007b672e0484e7be90bfbb2e2ff613", 4611686018427387904L, new Class[]{CardBinCheckActivity.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity, th}, null, changeQuickRedirect, true, "00007b672e0484e7be90bfbb2e2ff613", new Class[]{CardBinCheckActivity.class, Throwable.class}, Void.TYPE);
        } else {
            cardBinCheckActivity.onCardBinCheckError(th);
        }
    }

    /**
     * Reload path after a failed info load: it puts the layout back to state 0, as onCreate does,
     * and emits on reloadSubject again. After the error, the retry() in bindCardCheck has
     * resubscribed the load stream, so this emission starts a fresh request. The layout argument
     * is not used; the activity's own field is updated.
     */
    public static void resetLoading(CardBinCheckActivity cardBinCheckActivity, LoadingLayoutBase loadingLayoutBase) {
        if (PatchProxy.isSupport(new Object[]{cardBinCheckActivity, loadingLayoutBase}, null, changeQuickRedirect, true, "bef10b4c1128720de53000e013836d1b", 4611686018427387904L, new Class[]{CardBinCheckActivity.class, LoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity, loadingLayoutBase}, null, changeQuickRedirect, true, "bef10b4c1128720de53000e013836d1b", new Class[]{CardBinCheckActivity.class, LoadingLayoutBase.class}, Void.TYPE);
            return;
        }
        cardBinCheckActivity.loadingLayout.setState(0);
        cardBinCheckActivity.reloadSubject.onNext(null);
    }

    /**
     * Finishes the screen only when the flag is true; false leaves it open, and a null Boolean
     * would throw on unboxing.
     */
    public static void finishIfSuccessful(CardBinCheckActivity cardBinCheckActivity, Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{cardBinCheckActivity, bool}, null, changeQuickRedirect, true, "1f8b3711c2c7aef0e202bc14d1edfc5e", 4611686018427387904L, new Class[]{CardBinCheckActivity.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity, bool}, null, changeQuickRedirect, true, "1f8b3711c2c7aef0e202bc14d1edfc5e", new Class[]{CardBinCheckActivity.class, Boolean.class}, Void.TYPE);
        } else if (bool.booleanValue()) {
            cardBinCheckActivity.finishPayment();
        }
    }

    /**
     * Returns the card-bin info request for the current token and trade number; the Void trigger
     * value is ignored.
     */
    public static rx.Observable queryCardBinInfo(CardBinCheckActivity cardBinCheckActivity, Void r5) {
        return PatchProxy.isSupport(new Object[]{cardBinCheckActivity, r5}, null, changeQuickRedirect, true, "e171bffd52f718cbed8c46e2cf8e8f8f", 4611686018427387904L, new Class[]{CardBinCheckActivity.class, Void.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity, r5}, null, changeQuickRedirect, true, "e171bffd52f718cbed8c46e2cf8e8f8f", new Class[]{CardBinCheckActivity.class, Void.class}, rx.Observable.class) : cardBinCheckActivity.cashierService.getCardBinInfo(cardBinCheckActivity.payToken, cardBinCheckActivity.tradeNumber);
    }

    /**
     * Strips every non-word character matched by \W, so the spaces inserted by
     * CardNumberTextWatcher disappear: "1234 5678 9012 3" becomes "1234567890123", 13 characters.
     * Letters, digits and underscores survive.
     */
    public static String readCardNumber(CardBinCheckActivity cardBinCheckActivity, Void r7) {
        return PatchProxy.isSupport(new Object[]{cardBinCheckActivity, r7}, null, changeQuickRedirect, true, "b3d06237d0f77ff0c6efce3d7f62667c", 4611686018427387904L, new Class[]{CardBinCheckActivity.class, Void.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity, r7}, null, changeQuickRedirect, true, "b3d06237d0f77ff0c6efce3d7f62667c", new Class[]{CardBinCheckActivity.class, Void.class}, String.class) : cardBinCheckActivity.cardEditText.getText().toString().replaceAll("\\W", "");
    }

    // A card number is accepted when it has 13 to 21 characters.
    public static CheckResult validateCardNumber(String str) {
        // The checks run in order: null or empty input gets the first error message; a length
        // outside the range gets the second; any other input is carried forward as a card number.
        // A 12-character input fails, while 13 and 21 characters pass.
        return PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "5a9a72135dff2970a41a8eb0e41888e1", 4611686018427387904L, new Class[]{String.class}, CheckResult.class) ? (CheckResult) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "5a9a72135dff2970a41a8eb0e41888e1", new Class[]{String.class}, CheckResult.class) : TextUtils.isEmpty(str) ? CheckResult.withError("抱歉，请先输入卡号") : (str.length() < 13 || str.length() > 21) ? CheckResult.withError("抱歉，请检查录入银行卡号是否正确") : CheckResult.withCardNumber(str);
    }

    /**
     * Acts only on invalid results, by showing their error text; valid results pass through with
     * no side effect.
     */
    public static void finishOnPayResult(CardBinCheckActivity cardBinCheckActivity, CheckResult checkResult) {
        if (PatchProxy.isSupport(new Object[]{cardBinCheckActivity, checkResult}, null, changeQuickRedirect, true, "2fe803552486ee73cc38c16a25205394", 4611686018427387904L, new Class[]{CardBinCheckActivity.class, CheckResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity, checkResult}, null, changeQuickRedirect, true, "2fe803552486ee73cc38c16a25205394", new Class[]{CardBinCheckActivity.class, CheckResult.class}, Void.TYPE);
        } else if (!checkResult.isValid()) {
            cardBinCheckActivity.showErrorMessage(checkResult.errorMessage);
        }
    }

    /**
     * Boxes isValid() so the result can be returned as the Boolean an RxJava filter function
     * yields.
     */
    public static Boolean checkValid(CheckResult checkResult) {
        return PatchProxy.isSupport(new Object[]{checkResult}, null, changeQuickRedirect, true, "19a11117ef00be953e85b7db813c9c4e", 4611686018427387904L, new Class[]{CheckResult.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{checkResult}, null, changeQuickRedirect, true, "19a11117ef00be953e85b7db813c9c4e", new Class[]{CheckResult.class}, Boolean.class) : Boolean.valueOf(checkResult.isValid());
    }

    /**
     * Returns the card number, which is null for results built by withError.
     */
    public static String getCardNumber(CheckResult checkResult) {
        return PatchProxy.isSupport(new Object[]{checkResult}, null, changeQuickRedirect, true, "93484fbbd31ec6baa365f0c445450aff", 4611686018427387904L, new Class[]{CheckResult.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{checkResult}, null, changeQuickRedirect, true, "93484fbbd31ec6baa365f0c445450aff", new Class[]{CheckResult.class}, String.class) : checkResult.cardNumber;
    }

    /**
     * Shows the progress dialog with the submitting text; the card number argument is not used.
     */
    public static void showSubmittingDialog(CardBinCheckActivity cardBinCheckActivity, String str) {
        if (PatchProxy.isSupport(new Object[]{cardBinCheckActivity, str}, null, changeQuickRedirect, true, "9215232a15233f01ec33028e423507e3", 4611686018427387904L, new Class[]{CardBinCheckActivity.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity, str}, null, changeQuickRedirect, true, "9215232a15233f01ec33028e423507e3", new Class[]{CardBinCheckActivity.class, String.class}, Void.TYPE);
        } else {
            cardBinCheckActivity.loadingDialog.showProgress(cardBinCheckActivity.getString(R.string.cashier_submitting));
        }
    }

    /**
     * Returns the card-bin check request, which sends the cleaned card number with the pay token
     * and trade number.
     */
    public static rx.Observable submitCardBin(CardBinCheckActivity cardBinCheckActivity, String str) {
        return PatchProxy.isSupport(new Object[]{cardBinCheckActivity, str}, null, changeQuickRedirect, true, "084fad42ab31e1a60fba234c0917f05b", 4611686018427387904L, new Class[]{CardBinCheckActivity.class, String.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity, str}, null, changeQuickRedirect, true, "084fad42ab31e1a60fba234c0917f05b", new Class[]{CardBinCheckActivity.class, String.class}, rx.Observable.class) : cardBinCheckActivity.cashierService.checkCardBin(cardBinCheckActivity.payToken, cardBinCheckActivity.tradeNumber, str);
    }

    /**
     * The subject and dialog helper are created here, before onCreate runs, so both exist for the
     * whole life of the instance.
     */
    public CardBinCheckActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b7e0ed7064bec75f8e3d4603c5aea5c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b7e0ed7064bec75f8e3d4603c5aea5c", new Class[0], Void.TYPE);
            return;
        }
        this.reloadSubject = rx.subjects.PublishSubject.create();
        this.loadingDialog = new ProgressDialogHelper(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "e0e82bd51319435f9703d2a1923ed995", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "e0e82bd51319435f9703d2a1923ed995", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.cashierService = new CashierService(this);
        new CashierBridgeHolder(this).callBridge("c_yawfuhy0");
        // Requires the launching Intent to carry a data URI, because a null getData() would throw
        // here; missing query parameters leave the fields null.
        this.tradeNumber = getIntent().getData().getQueryParameter("trade_number");
        this.payToken = getIntent().getData().getQueryParameter("pay_token");
        this.payTask = PayHelper.PayTaskCache.getOrCreate(this.payToken, this.tradeNumber);
        // On restore, the activity resubscribes to the cached pay task's subject if one exists, so
        // the new instance receives what that subject emits.
        if (bundle != null) {
            rx.Observable subject = this.payTask.getSubject();
            if (subject != null) {
                subject.subscribe(CardBinCheckCallback.create(this), UnionPayErrorAction.create(this));
            }
        }
        setContentView(R.layout.cashier_activity_card_bin_check);
        // Must exist before bindCardCheck runs, since that method adds both of its subscriptions
        // to it.
        this.compositeSubscription = new rx.subscriptions.CompositeSubscription();
        this.amountView = (TextView) findViewById(R.id.amount);
        this.orderIdView = (TextView) findViewById(R.id.order_id);
        this.nextButton = (Button) findViewById(R.id.next);
        this.cardEditText = (EditText) findViewById(R.id.card);
        this.cardEditText.addTextChangedListener(new CardNumberTextWatcher());
        // 3 is InputType.TYPE_CLASS_PHONE, which gives a dial-pad style keyboard.
        this.cardEditText.setInputType(3);
        bindCardCheck();
        // Emitted only after bindCardCheck has subscribed, because the PublishSubject drops
        // earlier events; this starts the first info load.
        this.reloadSubject.onNext(null);
        this.loadingLayout = (LoadingLayoutBase) findViewById(R.id.loading_layout);
        // The layout starts in state 0; onCardBinInfoLoaded moves it to state 1 and
        // onCardBinInfoError moves it to state 3.
        this.loadingLayout.setState(0);
        this.loadingLayout.setOnErrorLayoutClickListener(CardBinLoadingListener.create(this));
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "669d94edde8e95d81f2b9acffa5bfac7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "669d94edde8e95d81f2b9acffa5bfac7", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Runs on every start, not just once: each call fetches the pay detail on the IO
        // scheduler, delivers it on the main thread and drops errors with an empty action. These
        // subscriptions accumulate in compositeSubscription until onDestroy.
        this.compositeSubscription.add(this.cashierService.getPayDetail(this.payToken, this.tradeNumber).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(CardBinBooleanAction.create(this), rx.functions.Actions.empty()));
    }

    public void onCardBinInfoLoaded(CardBinCheckInfoWrapper cardBinCheckInfoWrapper) {
        if (PatchProxy.isSupport(new Object[]{cardBinCheckInfoWrapper}, this, changeQuickRedirect, false, "ea8deda9a05a4538540101433ba38858", 4611686018427387904L, new Class[]{CardBinCheckInfoWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cardBinCheckInfoWrapper}, this, changeQuickRedirect, false, "ea8deda9a05a4538540101433ba38858", new Class[]{CardBinCheckInfoWrapper.class}, Void.TYPE);
            return;
        }
        // Moves the layout to state 1, then shows payMoney formatted by PriceFormatter.formatYuan
        // and shows payDesc in the order-id view; a wrapper with null data would throw below.
        this.loadingLayout.setState(1);
        CardBinCheckInfoWrapper.CardBinCheckInfo cardBinCheckInfo = cardBinCheckInfoWrapper.data;
        this.amountView.setText(PriceFormatter.formatYuan(cardBinCheckInfo.payMoney));
        this.orderIdView.setText(cardBinCheckInfo.payDesc);
    }

    public void onCardBinInfoError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "76ae1a652417d10f6d1cb7c5326bffad", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "76ae1a652417d10f6d1cb7c5326bffad", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Sets state 3 and logs under the label "load cardbin"; the retry() in bindCardCheck keeps
        // the load stream subscribed afterwards.
        this.loadingLayout.setState(3);
        PayManager.getBridge().logError(getClass(), "load cardbin", th, "");
    }

    private void bindCardCheck() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce267dc2b32151533d3685f477e890e9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce267dc2b32151533d3685f477e890e9", new Class[0], Void.TYPE);
            return;
        }
        // Load stream: each reloadSubject event switches to the IO scheduler for the flatMapped
        // request, then back to the main thread for the doOnNext and doOnError handlers. retry()
        // resubscribes after any error, so later reloads still work. The final subscriber does
        // nothing; all effects live in the side-effect operators.
        this.compositeSubscription.add(this.reloadSubject.observeOn(rx.schedulers.Schedulers.io()).flatMap(CardBinVoidMapper.create(this)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(CardBinInfoAction.create(this)).doOnError(CardBinErrorHandler.create(this)).retry().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        // Submit stream: clicks pass throttleFirst, so only the first click in each 400 ms window
        // is used; clicks at 0, 150 and 450 ms yield two submissions. Mapping, filtering and the
        // side-effect steps run on the main thread, where the clicks are subscribed. observeOn(io)
        // moves the flatMapped network call off that thread, and the result comes back to the main
        // thread. retry() resubscribes to the clicks after an error, so the button keeps working.
        this.compositeSubscription.add(ViewClicks.clicks(this.nextButton).throttleFirst(400L, TimeUnit.MILLISECONDS).map(CardBinSubmitMapper.create(this)).map(CardBinStringMapper.getInstance()).doOnNext(CardBinCheckResultAction.create(this)).filter(CardBinCheckResultMapper.getInstance()).map(CardBinCheckResultFilter.getInstance()).doOnNext(CardBinInputAction.create(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.schedulers.Schedulers.io()).flatMap(CardBinInputMapper.create(this)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnError(CardBinErrorAction.create(this)).retry().subscribe(CardBinWrapperAction.create(this), rx.functions.Actions.empty()));
    }

    public void onCardBinCheckResult(CardBinCheckResultWrapper cardBinCheckResultWrapper) {
        if (PatchProxy.isSupport(new Object[]{cardBinCheckResultWrapper}, this, changeQuickRedirect, false, "b0a8f8e9affb4d5f67925248d49af828", 4611686018427387904L, new Class[]{CardBinCheckResultWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cardBinCheckResultWrapper}, this, changeQuickRedirect, false, "b0a8f8e9affb4d5f67925248d49af828", new Class[]{CardBinCheckResultWrapper.class}, Void.TYPE);
            return;
        }
        // Closes the progress dialog first, on both branches below.
        this.loadingDialog.dismissProgress();
        CardBinCheckResultWrapper.CardBinCheckResult cardBinCheckResult = cardBinCheckResultWrapper.data;
        // Non-empty remind text is shown in a UnionPayRemindDialog whose callback holds this
        // result; with no remind text, the payment starts at once with the result's transaction
        // number.
        if (!TextUtils.isEmpty(cardBinCheckResult.remind)) {
            new UnionPayRemindDialog(this, cardBinCheckResult.remind, CardBinResultAction.create(this, cardBinCheckResult)).show();
        } else {
            startUnionPay(cardBinCheckResult.getUnionpayTn());
        }
    }

    /**
     * Ignores its third argument and starts the payment with the transaction number of the
     * captured result.
     */
    public static void continueUnionPay(CardBinCheckActivity cardBinCheckActivity, CardBinCheckResultWrapper.CardBinCheckResult cardBinCheckResult, Object obj) {
        if (PatchProxy.isSupport(new Object[]{cardBinCheckActivity, cardBinCheckResult, obj}, null, changeQuickRedirect, true, "20e51651f6681db12f3623c340a642f2", 4611686018427387904L, new Class[]{CardBinCheckActivity.class, CardBinCheckResultWrapper.CardBinCheckResult.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity, cardBinCheckResult, obj}, null, changeQuickRedirect, true, "20e51651f6681db12f3623c340a642f2", new Class[]{CardBinCheckActivity.class, CardBinCheckResultWrapper.CardBinCheckResult.class, Object.class}, Void.TYPE);
        } else {
            cardBinCheckActivity.startUnionPay(cardBinCheckResult.getUnionpayTn());
        }
    }

    public void startUnionPay(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "e8fa88b61e16d80725713d3fd7ae27ec", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "e8fa88b61e16d80725713d3fd7ae27ec", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Starts the payment through PayHelper and maps each PayResult; the subscription joins the
        // shared composite, so onDestroy releases it.
        this.compositeSubscription.add(PayHelper.getInstance().unionPay(this, str).map(PayResultMapper.getInstance()).subscribe(CardBinNumberAction.create(this), CardBinThrowableAction.create(this)));
    }

    public static String extractPayData(PayHelper.PayResult payResult) {
        // Casts the result's data to String; data of any other type makes this throw
        // ClassCastException.
        return PatchProxy.isSupport(new Object[]{payResult}, null, changeQuickRedirect, true, "14935c1f425273eebcf997cb68f60e62", 4611686018427387904L, new Class[]{PayHelper.PayResult.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{payResult}, null, changeQuickRedirect, true, "14935c1f425273eebcf997cb68f60e62", new Class[]{PayHelper.PayResult.class}, String.class) : (String) payResult.getData();
    }

    public void onCardBinCheckError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "444e3ae11c111e9160c37fb232ca5e65", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "444e3ae11c111e9160c37fb232ca5e65", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Logs under "unionpay submit pay", then toasts the throwable's message.
        PayManager.getBridge().logError(getClass(), "unionpay submit pay", th, "");
        showErrorMessage(th.getMessage());
    }

    public void onUnionPayError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "9938fad13e4e79818d01260ec0d27bef", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "9938fad13e4e79818d01260ec0d27bef", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Dismisses the submitting dialog, lets ExceptionHelper show the error, then logs under
        // "check cardbin".
        this.loadingDialog.dismissProgress();
        ExceptionHelper.showError(this, th);
        PayManager.getBridge().logError(getClass(), "check cardbin", th, "");
    }

    /**
     * Finishes the screen; the string argument is not examined.
     */
    public static void finishAfterUnionPay(CardBinCheckActivity cardBinCheckActivity, String str) {
        if (PatchProxy.isSupport(new Object[]{cardBinCheckActivity, str}, null, changeQuickRedirect, true, "4c8b40de497aaca54fa8d573588bd64b", 4611686018427387904L, new Class[]{CardBinCheckActivity.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity, str}, null, changeQuickRedirect, true, "4c8b40de497aaca54fa8d573588bd64b", new Class[]{CardBinCheckActivity.class, String.class}, Void.TYPE);
        } else {
            cardBinCheckActivity.finishPayment();
        }
    }

    public void finishPayment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f2aa0ac42606d42388fccace207058a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f2aa0ac42606d42388fccace207058a", new Class[0], Void.TYPE);
            return;
        }
        // -1 is Activity.RESULT_OK. Clearing the pay task's subject stops a later restore in
        // onCreate from resubscribing to this finished payment.
        setResult(-1);
        this.payTask.clearSubject();
        finish();
    }

    private void showErrorMessage(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "52380d2c5be47d51257fb89be3145f26", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "52380d2c5be47d51257fb89be3145f26", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Hides the soft keyboard of the focused view, if there is one, before the toast; with no
        // focused view the toast is shown directly.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        PayManager.getBridge().showToast(this, str);
    }

    @Override
    public void onActivityResult(int i2, int i3, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i2), new Integer(i3), intent}, this, changeQuickRedirect, false, "bf05258d125dd250be09b97606a5d7be", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i2), new Integer(i3), intent}, this, changeQuickRedirect, false, "bf05258d125dd250be09b97606a5d7be", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Reads the pay_result extra; a null intent or missing extras give an empty string, and
        // the request and result codes are not consulted.
        String string = (intent == null || intent.getExtras() == null) ? "" : intent.getExtras().getString("pay_result");
        PayHelper.PayResult payResult;
        // The match ignores case: "success" or "SUCCESS" gives a success carrying that text and
        // tracker code 0, and "cancel" gives a failure with the cancel message and code 2. Any
        // other text, an empty string or a missing extra gives the generic failure and code 1.
        if (!TextUtils.isEmpty(string)) {
            if (string.equalsIgnoreCase("success")) {
                payResult = PayHelper.PayResult.success(string);
                PayEventTracker.getInstance().setResult(0);
            } else if (string.equalsIgnoreCase("cancel")) {
                payResult = PayHelper.PayResult.failure(getString(R.string.cashier_pay_cancel));
                PayEventTracker.getInstance().setResult(2);
            } else {
                payResult = PayHelper.PayResult.failure(getString(R.string.cashier_pay_result_failed_txt));
                PayEventTracker.getInstance().setResult(1);
            }
        } else {
            payResult = PayHelper.PayResult.failure(getString(R.string.cashier_pay_result_failed_txt));
            PayEventTracker.getInstance().setResult(1);
        }
        // The raw extra, possibly empty or null, is recorded with the code and the event is
        // reported; only then is the result handed to PayHelper.
        PayEventTracker.getInstance().setThirdCode(string);
        PayEventTracker.getInstance().report();
        PayHelper.getInstance().onResult(payResult);
        super.onActivityResult(i2, i3, intent);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45e1031be8adb876adea0905cf4a4ae0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45e1031be8adb876adea0905cf4a4ae0", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Releases every subscription held, including the onStart requests, both bindCardCheck
        // streams and any payment started by startUnionPay.
        this.compositeSubscription.unsubscribe();
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "016002bcdde8fa76083b3b7720922ff8", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "016002bcdde8fa76083b3b7720922ff8", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Returns true in both cases; when the superclass does not handle up navigation, the
        // activity just finishes.
        if (super.onSupportNavigateUp()) {
            return true;
        }
        finish();
        return true;
    }

    /**
     * Result of local card validation: each factory sets exactly one of the two fields, and
     * validity depends only on errorMessage being null.
     */
    public static class CheckResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String cardNumber;
        public String errorMessage;

        public CheckResult(String str, String str2) {
            if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, "458e89abbe6c15e01fcffd72775222ed", 6917529027641081856L, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, "458e89abbe6c15e01fcffd72775222ed", new Class[]{String.class, String.class}, Void.TYPE);
                return;
            }
            this.cardNumber = str;
            this.errorMessage = str2;
        }

        public static CheckResult withError(String str) {
            return PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "08bab5ea4c38920b973c46f345323b3f", 4611686018427387904L, new Class[]{String.class}, CheckResult.class) ? (CheckResult) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "08bab5ea4c38920b973c46f345323b3f", new Class[]{String.class}, CheckResult.class) : new CheckResult(null, str);
        }

        public static CheckResult withCardNumber(String str) {
            return PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "52ebdb79368b2fd5384858705c3b049c", 4611686018427387904L, new Class[]{String.class}, CheckResult.class) ? (CheckResult) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "52ebdb79368b2fd5384858705c3b049c", new Class[]{String.class}, CheckResult.class) : new CheckResult(str, null);
        }

        public boolean isValid() {
            return this.errorMessage == null;
        }
    }

    /**
     * Rewrites the whole card field after each edit; it records the text before and after each
     * change, so it can tell when its own rewrite changed nothing.
     */
    public static class CardNumberTextWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String textAfterChange;
        public String textBeforeChange;

        public CardNumberTextWatcher() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0331821fed24f3cc304ff13a378a8383", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0331821fed24f3cc304ff13a378a8383", new Class[0], Void.TYPE);
                return;
            }
            this.textBeforeChange = "";
            this.textAfterChange = "";
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, "09ea9e9baff224b76cd363ba4663ce44", 4611686018427387904L, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, "09ea9e9baff224b76cd363ba4663ce44", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                this.textBeforeChange = charSequence.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, "0f747eb0dff1f995b04f291c78f6c35d", 4611686018427387904L, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, "0f747eb0dff1f995b04f291c78f6c35d", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                this.textAfterChange = charSequence.toString();
            }
        }

        /**
         * The equality test ends the recursion caused by the replace below. Typing a fifth digit
         * gives before "1234" and after "12345", so the text becomes "1234 5". That replace calls
         * the watcher again with "12345" and "1234 5", which writes the same string; the third
         * call sees "1234 5" on both sides and does nothing.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "36cd72611e4363bcaa3f550259d77e52", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "36cd72611e4363bcaa3f550259d77e52", new Class[]{Editable.class}, Void.TYPE);
            } else if (!TextUtils.isEmpty(editable.toString()) && !this.textBeforeChange.equals(this.textAfterChange)) {
                // Regroup the digits into blocks of four separated by spaces.
                String replaceAll = editable.toString().replaceAll("\\W", "");
                // Non-word characters are stripped first, then a space is inserted before indexes
                // 4, 8, 12 and so on: "123456789" becomes "1234 5678 9". Spaces are added only
                // before a character.
                StringBuilder sb = new StringBuilder();
                sb.setLength(0);
                int i2 = 0;
                while (i2 < replaceAll.length()) {
                    if (i2 % 4 == 0 && i2 != 0) {
                        sb.append(' ');
                    }
                    sb.append(replaceAll.charAt(i2));
                    i2++;
                }
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ') {
                    sb.setLength(sb.length() - 1);
                }
                // Replaces the whole content, which re-enters this watcher as traced above.
                editable.replace(0, editable.length(), sb.toString());
            }
        }
    }
}
