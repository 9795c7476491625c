/*
 * Compound view with a send-code button, a code input and an underline, which requests a
 * verification code for the mobile in the LoginRequest supplied by a ValidateCodeCallback.
 * onSendClicked checks that mobile and sends the request. onResponseStartCountdown starts a
 * once-per-second countdown that shows the seconds left on the disabled button, then re-enables
 * the button and tells the callback. Send failures and errors cancel the countdown and report
 * through AccountManager, while focus and touch on the input show or hide the keyboard and
 * recolour the underline. Most methods first offer themselves to PatchProxy and run a patched body
 * when one is installed.
 */
package com.drarevel.account.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.account.AccountManager;
import com.drarevel.account.R;
import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.net.AccountApi;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.net.common.AsyncTransformers;
import com.drarevel.account.utils.AccountUtils;
import com.drarevel.account.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class ObtainValidateCodeView extends FrameLayout {

    /**
     * Robust patch slot shared by all instances. The guards fall through to the plain bodies when
     * no patch is set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView sendCodeButton;
    private EditText codeInput;
    private View bottomLine;
    /**
     * Source of the LoginRequest for each send and receiver of the countdown end. While it is
     * null, send taps do nothing and a finished countdown only restores the button.
     */
    private ValidateCodeCallback callback;
    /**
     * Hint read from the myEditTextHint attribute. It must be read before initView copies it onto
     * the input.
     */
    private String hintText;
    private InputMethodManager inputMethodManager;
    /**
     * Taken from the isFoucsInput attribute and false by default. When true, a successful send
     * moves focus to the input and shows the keyboard.
     */
    private boolean focusOnInput;

    /**
     * Static read of the callback, used by the anonymous countdown observer. It returns null until
     * setValidateCodeCallback is called.
     */
    public static ValidateCodeCallback getCallback(ObtainValidateCodeView obtainValidateCodeView) {
        return obtainValidateCodeView.callback;
    }

    public ObtainValidateCodeView(Context context) {
        // Chains to the fuller constructors, so this PatchProxy guard runs only after the view has
        // already been built.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e0664b70fafd7b67f95d7e7b32593da7",
                6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e0664b70fafd7b67f95d7e7b32593da7",
                    new Class[]{Context.class}, Void.TYPE);
        }
    }

    public ObtainValidateCodeView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor, where all the set-up happens, so this guard
        // runs after it.
        this(context, attrs, -1);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "53eb3852412338908e7012f00731293d",
                6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "53eb3852412338908e7012f00731293d",
                    new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public ObtainValidateCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "385ca1b72868a9761cd316dbd17ff690",
                6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "385ca1b72868a9761cd316dbd17ff690",
                    new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Length of each countdown in seconds. It is set before initView runs and restored to 60
        // by resetCountdown.
        this.countdownSeconds = 60;
        // Reads the hint and the focus flag from XML. recycle hands the TypedArray back to the
        // framework, so it must come after both reads.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MYImageValidateAttr, defStyleAttr, 0);
        this.hintText = typedArray.getString(R.styleable.MYImageValidateAttr_myEditTextHint);
        this.focusOnInput = typedArray.getBoolean(R.styleable.MYImageValidateAttr_isFoucsInput, false);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a6cae49ec3a4fab6b7dd0093a834749",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a6cae49ec3a4fab6b7dd0093a834749",
                    new Class[0], Void.TYPE);
            return;
        }
        // Inflates the layout with this view as its parent, so the findViewById calls below search
        // the inflated children.
        inflate(getContext(), R.layout.movie_obtain_code_view, this);
        this.sendCodeButton = (TextView) findViewById(R.id.validate_code_tv);
        this.codeInput = (EditText) findViewById(R.id.code_input);
        this.codeInput.setHint(this.hintText);
        this.bottomLine = findViewById(R.id.line_bottom);
        // throttleFirst keeps only the first tap in each 400 ms window, so a double tap sends one
        // request. retry resubscribes after any error, so the button keeps responding.
        com.jakewharton.rxbinding.view.RxView.clicks(this.sendCodeButton).throttleFirst(400L, TimeUnit.MILLISECONDS).retry().subscribe(CodeClickAction.create(this));
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
        this.codeInput.setOnFocusChangeListener(CodeFocusListener.create(this));
        this.codeInput.setOnTouchListener(CodeTouchListener.create(this));
    }

    /**
     * Handler for a send tap, where v carries no data because RxView click events are Void.
     * Nothing is sent when there is no callback or when AccountUtils.checkMobile rejects the
     * mobile of the request.
     */
    private void onSendClicked(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c175494b4def154bc32ccac6a8d2f8cf",
                4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c175494b4def154bc32ccac6a8d2f8cf",
                    new Class[]{Void.class}, Void.TYPE);
            return;
        }
        if (this.callback != null && AccountUtils.checkMobile(this.callback.getRequest().mobile)) {
            requestValidateCode(this.callback.getRequest());
        }
    }

    /**
     * Focus handler for the code input.
     */
    private void updateFocusState(View v, boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4c183299931d80c52fa48ddcea913a53",
                4611686018427387904L, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4c183299931d80c52fa48ddcea913a53",
                    new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (hasFocus) {
            // The keyboard is shown on focus, and the bottom line switches to the highlight
            // colour.
            this.inputMethodManager.showSoftInput(v, 0);
            this.bottomLine.setBackgroundResource(R.color.movie_color_f34d41);
            return;
        }
        // On blur the keyboard is hidden using this view's window token rather than v's, and the
        // underline goes back to the neutral colour.
        this.inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        this.bottomLine.setBackgroundResource(R.color.movie_color_E2E2E2);
    }

    /**
     * Touch handler for the code input. It always returns true, so the touch is consumed and the
     * EditText's own touch handling does not run; focus comes from focusCodeInput instead.
     */
    private boolean onCodeInputTouch(View v, MotionEvent event) {
        boolean booleanValue = true;
        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "54a4edbb964c7998e1f090f0e9addef1",
                4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "54a4edbb964c7998e1f090f0e9addef1",
                    new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        focusCodeInput();
        return booleanValue;
    }

    /**
     * Enables the input, makes it focusable, takes focus and then shows the keyboard. Any
     * exception along the way is reported to AccountManager rather than thrown.
     */
    private void focusCodeInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1533bd787e2fb5835f0d47c0ef35c1f0",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1533bd787e2fb5835f0d47c0ef35c1f0",
                    new Class[0], Void.TYPE);
            return;
        }
        try {
            this.codeInput.setEnabled(true);
            this.codeInput.setFocusable(true);
            this.codeInput.requestFocus();
            // Lets the input take focus from a touch even when it is not focusable in touch mode.
            this.codeInput.requestFocusFromTouch();
            this.inputMethodManager.showSoftInput(this.codeInput, 0);
        } catch (Exception e) {
            AccountManager.getInstance().report(ObtainValidateCodeView.class, "", e.getMessage());
        }
    }

    /**
     * Until this is called, send taps and resendCode do nothing. The same callback supplies every
     * later request.
     */
    public void setValidateCodeCallback(ValidateCodeCallback callback) {
        this.callback = callback;
    }

    /**
     * Wraps the request in a one-item observable and flatMaps it through ModelMapper. doOnNext
     * hands each response to CodeResponseAction before AccountUtils.subscribeWithHandlers gets the
     * success, completion and error actions.
     */
    private void requestValidateCode(LoginRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "232a18e755edc1c76ddaa33703e67454",
                4611686018427387904L, new Class[]{LoginRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "232a18e755edc1c76ddaa33703e67454",
                    new Class[]{LoginRequest.class}, Void.TYPE);
            return;
        }
        // The context is cast to Activity, so this view must be created with an Activity context
        // or the cast throws.
        AccountUtils.subscribeWithHandlers((Activity) getContext(), rx.Observable.just(request).flatMap(ModelMapper.getInstance()).doOnNext(CodeResponseAction.create(this)), CodeResponseSuccessAction.create(this), CodeResponseCompleteAction.create(this), CodeErrorAction.create(this));
    }

    /**
     * Does its side effects before the request goes out. It saves the mobile under
     * send_code_save_mobile, writes the current captcha from AccountManager into the request
     * object passed in, and returns the loginByCaptcha observable.
     */
    private static rx.Observable prepareAndSendRequest(LoginRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, null, changeQuickRedirect, true, "6cb001610dc019e0d52469e7b25c099f",
                4611686018427387904L, new Class[]{LoginRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{request}, null, changeQuickRedirect, true, "6cb001610dc019e0d52469e7b25c099f",
                    new Class[]{LoginRequest.class}, rx.Observable.class);
        }
        // The mobile is stored as soon as this method runs, whether or not the request later
        // succeeds.
        PreferenceUtils.putString("send_code_save_mobile", request.mobile);
        request.captcha = AccountManager.getInstance().getCaptcha();
        return AccountApi.loginByCaptcha(request);
    }

    /**
     * Response handler that only starts the countdown. The response content is not read.
     */
    private void onResponseStartCountdown(MYResponse myResponse) {
        if (PatchProxy.isSupport(new Object[]{myResponse}, this, changeQuickRedirect, false, "a4a88c096c50c9fea034ba3718ca5795",
                4611686018427387904L, new Class[]{MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{myResponse}, this, changeQuickRedirect, false, "a4a88c096c50c9fea034ba3718ca5795",
                    new Class[]{MYResponse.class}, Void.TYPE);
            return;
        }
        startCountdown();
    }

    /**
     * Success handler. If focusOnInput is set it focuses the input, then it always shows a long
     * toast saying the code has been sent to the user's phone.
     */
    private void onSendSucceeded(MYResponse myResponse) {
        if (PatchProxy.isSupport(new Object[]{myResponse}, this, changeQuickRedirect, false, "4300676fc22929dde6841bca2ca2d240",
                4611686018427387904L, new Class[]{MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{myResponse}, this, changeQuickRedirect, false, "4300676fc22929dde6841bca2ca2d240",
                    new Class[]{MYResponse.class}, Void.TYPE);
            return;
        }
        if (this.focusOnInput) {
            focusCodeInput();
        }

        AccountUtils.showLongToast("验证码已经发送到您手机上");
    }

    /**
     * Failure handler. It cancels any running countdown first so the button is usable again, then
     * reports "failed to send verification code" only when both the response and its error are
     * non-null.
     */
    private void onSendFailed(MYResponse myResponse) {
        if (PatchProxy.isSupport(new Object[]{myResponse}, this, changeQuickRedirect, false, "d1ab609e20a8440038ad40ef7d161d14",
                4611686018427387904L, new Class[]{MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{myResponse}, this, changeQuickRedirect, false, "d1ab609e20a8440038ad40ef7d161d14",
                    new Class[]{MYResponse.class}, Void.TYPE);
            return;
        }
        resetCountdown();
        if (myResponse != null && myResponse.error != null) {
            AccountManager.getInstance().report(ObtainValidateCodeView.class, "发送验证码失败", myResponse.error.toString());
        }
    }

    /**
     * Error handler. Like onSendFailed it cancels the countdown, then it always reports the
     * throwable's text under the "failed to send verification code" tag.
     */
    private void onSendError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "03bbf12f597150292931aa5dbf43786a",
                4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "03bbf12f597150292931aa5dbf43786a",
                    new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        resetCountdown();
        AccountManager.getInstance().report(ObtainValidateCodeView.class, "发送验证码失败", throwable.toString());
    }

    /**
     * Stops a running countdown and restores the button. If no countdown has started, or the last
     * one has already ended, nothing changes. Unsubscribing does not call onCompleted, so
     * onCountdownFinished is not fired on this path.
     */
    public void resetCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20a31236c894d27288ab19162f2c2f69",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20a31236c894d27288ab19162f2c2f69",
                    new Class[0], Void.TYPE);
            return;
        }
        if (this.countdownSubscription != null && !this.countdownSubscription.isUnsubscribed()) {
            this.countdownSubscription.unsubscribe();
            // Restores the countdown length so that the next startCountdown counts from 60 again.
            this.countdownSeconds = 60;
            setCountdownState(false, Long.valueOf(0));
        }
    }

    /**
     * Sends again using the callback's current request. Unlike onSendClicked it does not check the
     * mobile, and it does nothing without a callback.
     */
    public void resendCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "922e5e7b63c480610d820f0cf5166bb9",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "922e5e7b63c480610d820f0cf5166bb9",
                    new Class[0], Void.TYPE);
            return;
        }
        if (this.callback != null) {
            requestValidateCode(this.callback.getRequest());
        }
    }

    /**
     * Handle of the latest countdown. It is null before the first countdown and kept after one
     * ends, which is why resetCountdown also checks isUnsubscribed.
     */
    private rx.Subscription countdownSubscription;

    /**
     * Seconds each countdown lasts. remainingSeconds subtracts the tick from this value.
     */
    private int countdownSeconds;

    private void startCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "201f9dbc1ad9896ea5a7ce6e5bb5c9dd",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "201f9dbc1ad9896ea5a7ce6e5bb5c9dd",
                    new Class[0], Void.TYPE);
            return;
        }
        // interval(0, 1 s) emits ticks 0, 1, 2 and so on, with the first one at once.
        // take(countdownSeconds + 1) keeps 61 ticks (0 to 60) when the length is 60, so completion
        // comes about 60 seconds after the start. Each tick is mapped by CodeCountdownAction and
        // passed through AsyncTransformers.asyncTransformer before it reaches the observer.
        this.countdownSubscription = rx.Observable.interval(0L, 1L, TimeUnit.SECONDS).take(this.countdownSeconds + 1).map(CodeCountdownAction.create(this)).compose(AsyncTransformers.asyncTransformer()).subscribe(new rx.Observer<Long>() {
            public ChangeQuickRedirect changeQuickRedirect;

            // Runs after the last tick. It notifies the callback if one is set, then shows the
            // send label and re-enables the button.
            public void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a155539bd0ef9b0c010d91d219523ff3",
                        4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a155539bd0ef9b0c010d91d219523ff3",
                            new Class[0], Void.TYPE);
                    return;
                }
                if (ObtainValidateCodeView.this.getCallback(ObtainValidateCodeView.this) != null) {
                    ObtainValidateCodeView.this.getCallback(ObtainValidateCodeView.this).onCountdownFinished();
                }
                ObtainValidateCodeView.this.setCountdownState(false, Long.valueOf(0));
            }

            // Only reports the error under the "timer" tag. The button is left as it was.
            public void onError(Throwable e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "188e5bd2739ae346a5a250abae4a6f15",
                        4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "188e5bd2739ae346a5a250abae4a6f15",
                            new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                AccountManager.getInstance().report(ObtainValidateCodeView.class, "计时器", e.getMessage());
            }

            // Shows the mapped value on the button and keeps the button disabled.
            public void onNext(Long time) {
                if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, false, "5e253e9ff6adfc2963b207d34142fbdc",
                        4611686018427387904L, new Class[]{Long.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, false, "5e253e9ff6adfc2963b207d34142fbdc",
                            new Class[]{Long.class}, Void.TYPE);
                    return;
                }
                ObtainValidateCodeView.this.setCountdownState(true, time);
            }
        });
    }

    /**
     * Turns a tick into seconds left. With countdownSeconds at 60, tick 0 gives 60, tick 15 gives
     * 45 and tick 60 gives 0.
     */
    private Long remainingSeconds(Long time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, false, "30666be31f74678c9e747b00cee65005",
                4611686018427387904L, new Class[]{Long.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, false, "30666be31f74678c9e747b00cee65005",
                    new Class[]{Long.class}, Long.class);
        }
        return Long.valueOf(((long) this.countdownSeconds) - time.longValue());
    }

    /**
     * When running, the label becomes " <n>S后重试" ("retry after n S"), for example " 45S后重试", and
     * the button is disabled so no second send can start. When not running, the send label from
     * resources comes back, the button is enabled, and secondsLeft is ignored.
     */
    public void setCountdownState(boolean isRunning, Long secondsLeft) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isRunning ? (byte) 1 : (byte) 0), secondsLeft}, this, changeQuickRedirect, false, "626781b074986d700d24ff499022999e",
                4611686018427387904L, new Class[]{Boolean.TYPE, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isRunning ? (byte) 1 : (byte) 0), secondsLeft}, this, changeQuickRedirect, false, "626781b074986d700d24ff499022999e",
                    new Class[]{Boolean.TYPE, Long.class}, Void.TYPE);
            return;
        }
        if (isRunning) {
            this.sendCodeButton.setText(" " + secondsLeft + "S" + "后重试");
            this.sendCodeButton.setEnabled(false);
            return;
        }
        this.sendCodeButton.setText(getResources().getString(R.string.my_send_validate_code));
        this.sendCodeButton.setEnabled(true);
    }

    /**
     * Returns the entered code with surrounding whitespace removed; for example, " 1234 " gives
     * "1234".
     */
    public String getText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffb8c77c4ee82474985da441913f3301",
                4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffb8c77c4ee82474985da441913f3301",
                    new Class[0], String.class);
        }
        return this.codeInput.getText().toString().trim();
    }

    /**
     * Exposes the EditText itself, typed as TextView, so callers can change it directly.
     */
    public TextView getCodeInput() {
        return this.codeInput;
    }

    public void setEditTextHint(String hint) {
        if (PatchProxy.isSupport(new Object[]{hint}, this, changeQuickRedirect, false, "f65a31381cc412b647fe50ab94e1ea7d",
                4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hint}, this, changeQuickRedirect, false, "f65a31381cc412b647fe50ab94e1ea7d",
                    new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.codeInput.setHint(hint);
    }

    /**
     * Takes an android.text.InputType value, for example InputType.TYPE_CLASS_NUMBER.
     */
    public void setInputType(int inputType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(inputType)}, this, changeQuickRedirect, false, "b359991ec9308abd5591d0b43e963e9e",
                4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(inputType)}, this, changeQuickRedirect, false, "b359991ec9308abd5591d0b43e963e9e",
                    new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.codeInput.setInputType(inputType);
    }

    // Static entry points used by the listener and action classes of this package.
    public static Long callRemainingSeconds(ObtainValidateCodeView view, Long time) {
        return view.remainingSeconds(time);
    }

    public static rx.Observable callPrepareAndSendRequest(LoginRequest request) {
        return prepareAndSendRequest(request);
    }

    public static void callUpdateFocusState(ObtainValidateCodeView view, View v, boolean hasFocus) {
        view.updateFocusState(v, hasFocus);
    }

    public static void callOnResponseStartCountdown(ObtainValidateCodeView view, MYResponse myResponse) {
        view.onResponseStartCountdown(myResponse);
    }

    public static void callOnSendError(ObtainValidateCodeView view, Throwable throwable) {
        view.onSendError(throwable);
    }

    public static void callOnSendClicked(ObtainValidateCodeView view, Void v) {
        view.onSendClicked(v);
    }

    public static boolean callOnCodeInputTouch(ObtainValidateCodeView view, View v, MotionEvent event) {
        return view.onCodeInputTouch(v, event);
    }

    public static void callOnSendSucceeded(ObtainValidateCodeView view, MYResponse myResponse) {
        view.onSendSucceeded(myResponse);
    }

    public static void callOnSendFailed(ObtainValidateCodeView view, MYResponse myResponse) {
        view.onSendFailed(myResponse);
    }

    /**
     * Implemented by the host. getRequest is read on every send, and its mobile is checked on
     * taps. onCountdownFinished fires only when a countdown runs to its end, not after
     * resetCountdown.
     */
    public interface ValidateCodeCallback<T> {
        LoginRequest getRequest();

        void onCountdownFinished();
    }
}
