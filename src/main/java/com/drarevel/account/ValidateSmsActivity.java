/*
 * SMS code verification screen where the user types a phone number and a code, and the request is
 * sent through AccountApi.sendSmsCode. onCreate reads the ResponseError passed in the launch
 * intent, wires the phone input, the code view and the help text, and then subscribes to submit
 * clicks. Submit clicks are throttled and handed to helper classes in this package, which reach
 * back into the package-private methods here. buildValidateRequest turns a click into one
 * LoginRequest or nothing, and sendValidateRequest sends a request through
 * ValidateSmsRequestMapper with success, result and error handlers built from this activity. Each
 * activity method first lets a Robust patch in patchRedirect take the call.
 */
package com.drarevel.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.model.MYResponceCodeBean;
import com.drarevel.account.net.AccountApi;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.net.MYResponseBase.ResponseError;
import com.drarevel.account.utils.AccountDialogs;
import com.drarevel.account.utils.AccountUtils;
import com.drarevel.account.view.MYTextView;
import com.drarevel.account.view.MoviePhoneInputWithDeleteForAccount;
import com.drarevel.account.view.ObtainValidateCodeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

/**
 * 验证码输入页面
 */
public class ValidateSmsActivity extends BaseActivity {
    /**
     * Static Robust hook shared by all instances; it is never set in this class, and each method
     * passes it to PatchProxy.isSupport before running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Its clicks are the source of the whole submit chain built in isKeyboardShowing.
     */
    private MYTextView submitButton;

    //短信验证请求，有上个页面传入
    private ResponseError responseError;

    //输入手机号
    private MoviePhoneInputWithDeleteForAccount phoneInput;

    //验证码控制类
    private ObtainValidateCodeView statusView;


    /**
     * Builds the intent from AccountManager's context, so callers need no Context of their own.
     * The "responseError" key must match the one onCreate reads back with getSerializableExtra, so
     * the error has to travel as a Serializable extra.
     */
    public static Intent createIntent(ResponseError errorResponseBase, int type) {
        if (PatchProxy.isSupport(new Object[]{errorResponseBase, new Integer(type)}, null, patchRedirect, true, "490aea6eaef54329efc48b24264ebcd4", 4611686018427387904L, new Class[]{ResponseError.class, Integer.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{errorResponseBase, new Integer(type)}, null, patchRedirect, true, "490aea6eaef54329efc48b24264ebcd4", new Class[]{ResponseError.class, Integer.TYPE}, Intent.class);
        }
        Intent intent = new Intent(AccountManager.getContext(), ValidateSmsActivity.class);
        intent.putExtra("responseError", errorResponseBase);
        intent.putExtra("type", type);
        return intent;
    }

    public ValidateSmsActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7945c7e70b52c5d9fc3ba8bcf50acc5f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7945c7e70b52c5d9fc3ba8bcf50acc5f", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "5c483b42da46537fbd1e9d01512b703f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "5c483b42da46537fbd1e9d01512b703f", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // A missing extra gives null here, and the activity is then told to finish.
        responseError = ((ResponseError) getIntent().getSerializableExtra("responseError"));
        if (responseError == null) {
            finish();
        }
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.movie_icon_back);
        setContentView(R.layout.movie_verification_ayout);
        submitButton = ((MYTextView) findViewById(R.id.submitcode_button));
        phoneInput = ((MoviePhoneInputWithDeleteForAccount) findViewById(R.id.phone_editView));
        phoneInput.setEditTextViewHint(getResources().getString(R.string.my_please_enter_phone));
        // Caps the phone field at 11 characters.
        phoneInput.setEditTextViewMaxLength(11);
        phoneInput.setEditTextViewInputtype(3);
        statusView = ((ObtainValidateCodeView) findViewById(R.id.status_view));
        // The code view asks this callback for its request. getRequest builds a fresh one on each
        // call, so it carries the phone number as typed at that moment. The end of the countdown
        // needs no handling here.
        statusView.setValidateCodeCallback(new ObtainValidateCodeView.ValidateCodeCallback() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onCountdownFinished() {
            }

            @Override
            public LoginRequest getRequest() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "489460418e7ac62f586567179dbe1831", 4611686018427387904L, new Class[0], LoginRequest.class)) {
                    return (LoginRequest) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "489460418e7ac62f586567179dbe1831", new Class[0], LoginRequest.class);
                }
                LoginRequest request = new LoginRequest();
                // Type 9 is set only on this code-request path; the submit path in
                // buildValidateRequest leaves type unset.
                request.type = 9;
                request.mobile = phoneInput.getTextContent();
                return request;
            }
        });

        // Ties whether the submit button is enabled to both the code input and the phone input.
        AccountUtils.bindEnabledByTwoInputs(submitButton, statusView.getCodeInput(), phoneInput.getEditPhoneInput());
        statusView.setEditTextHint(getResources().getString(R.string.my_please_input_validate_word));
        // Tapping the not-received-SMS text reaches showHelp through ValidateSmsClickListener.
        findViewById(R.id.not_receiver_sms_tv).setOnClickListener(ValidateSmsClickListener.createListener(this));
        // Must run after submitButton is assigned above, because isKeyboardShowing subscribes to
        // that view's clicks.
        bindSubmitAction();
    }

    /**
     * 显示帮助dialog
     */
    void showHelp(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "4d17a233b9311e77e3455376f2687d4a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "4d17a233b9311e77e3455376f2687d4a", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Opens the call-phone dialog from AccountDialogs, using this activity as the context.
        AccountDialogs.showCallPhoneDialog((Context) ValidateSmsActivity.this);
    }

    /**
     * 验证提交的登录请求
     */
    private void bindSubmitAction() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f4be295a066bc3b11c1e4a603d144494", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f4be295a066bc3b11c1e4a603d144494", new Class[0], Void.TYPE);
            return;
        }
        // retry() with no arguments resubscribes after any error, so a failure inside the click
        // chain does not stop later submit clicks from being handled. Each emitted item then goes
        // to RequestValidationAction.
        isKeyboardShowing()
                .retry()
                .subscribe(RequestValidationAction.create(this));
    }

    /**
     * Package-private entry point that gives classes in this package a way to start a send, since
     * sendValidateRequest itself is private.
     */
    void requestValidation(LoginRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "4b11eadeb4c6e505f42e87d569f88cf7", 4611686018427387904L, new Class[]{LoginRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "4b11eadeb4c6e505f42e87d569f88cf7", new Class[]{LoginRequest.class}, Void.TYPE);
            return;
        }
        sendValidateRequest(request);
    }

    private void sendValidateRequest(LoginRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "52e2264698318305f15dae1f8f5c3577", 4611686018427387904L, new Class[]{LoginRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "52e2264698318305f15dae1f8f5c3577", new Class[]{LoginRequest.class}, Void.TYPE);
            return;
        }
        // Wraps the request in a one-item Observable and flatMaps it through
        // ValidateSmsRequestMapper, which calls createValidateRequest and therefore
        // AccountApi.sendSmsCode. AccountUtils then subscribes with the success, result and error
        // actions, in that order.
        AccountUtils.subscribeWithHandlers(this,
                rx.Observable.just(request)
                        .flatMap(ValidateSmsRequestMapper.getInstance()),
                ValidateSmsRecoverSuccessAction.create(this),
                ValidateSmsResultAction.create(this),
                ValidateSmsErrorAction.create(this)
        );
    }

    /**
     * Being static lets the stateless ValidateSmsRequestMapper singleton call it without holding
     * an activity; it returns the raw Observable from AccountApi.sendSmsCode.
     */
    static rx.Observable createValidateRequest(LoginRequest request) {
        return PatchProxy.isSupport(new Object[]{request}, null, patchRedirect, true, "480a764911992ff949d475490a0a44c6", 4611686018427387904L, new Class[]{LoginRequest.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{request}, null, patchRedirect, true, "480a764911992ff949d475490a0a44c6", new Class[]{LoginRequest.class}, rx.Observable.class) : AccountApi.sendSmsCode(request);
    }

    void onRecoverSuccess(MYResponse validateResponse) {
        if (PatchProxy.isSupport(new Object[]{validateResponse}, this, patchRedirect, false, "942b87302cf013fd08dbdb0c18a4c10a", 4611686018427387904L, new Class[]{MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{validateResponse}, this, patchRedirect, false, "942b87302cf013fd08dbdb0c18a4c10a", new Class[]{MYResponse.class}, Void.TYPE);
            return;
        }
        // Shows a toast and sends a report with the recover message. It notifies a user update
        // only when someone is logged in and stores the response code only when one is present.
        // Progress is dismissed and the screen closed last.
        AccountUtils.showShortToast(getResources().getString(R.string.my_account_recover));
        AccountManager.getInstance().reportWithUserInfo(ValidateSmsActivity.class, getString(R.string.my_account_recover), getString(R.string.my_account_recover), true);
        if (AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().notifyUserUpdated();
        }
        // data is cast to MYResponceCodeBean, so data of any other type throws here instead of
        // skipping the update.
        if (validateResponse.data != null && !TextUtils.isEmpty(((MYResponceCodeBean) validateResponse.data).responseCode)) {
            AccountManager.getInstance().setMobileResponseCode(((MYResponceCodeBean) validateResponse.data).responseCode);
        }
        dismissProgress();
        finish();
    }

    void onRequestFailure(MYResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "735f13023547f7a12daab1e5533d979c", 4611686018427387904L, new Class[]{MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "735f13023547f7a12daab1e5533d979c", new Class[]{MYResponse.class}, Void.TYPE);
            return;
        }
        dismissProgress();
        // The response and its error may each be null, and in that case nothing is reported; the
        // progress dialog is dismissed either way.
        if (response != null && response.error != null) {
            AccountManager.getInstance().reportWithUserInfo(ValidateSmsActivity.class, "fail", response.error.toString(), true);
        }
    }

    void onRequestError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "9dfae612fe90fa55e4a64d8bf2ce684a", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "9dfae612fe90fa55e4a64d8bf2ce684a", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        dismissProgress();
        // getMessage() can return null, and that value is passed to the report unchanged.
        AccountManager.getInstance().reportWithUserInfo(ValidateSmsActivity.class, "fail", throwable.getMessage(), true);
    }

    /**
     * RxView.clicks emits one Void per tap. throttleFirst keeps only the first tap in each 400 ms
     * window, so taps at 0, 150 and 500 ms give two events. Each kept tap is flatMapped by
     * ValidateSmsVoidFunc, and ValidateSmsAccountAction runs on the main thread for every emitted
     * item before subscribers see it. subscribeOn the main thread matches RxView.clicks, which
     * must attach its listener there.
     */
    public rx.Observable<LoginRequest> isKeyboardShowing() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9244fef498648e543574d910cbc0d68b", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9244fef498648e543574d910cbc0d68b", new Class[0], rx.Observable.class) : com.jakewharton.rxbinding.view.RxView.clicks(submitButton)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .flatMap(ValidateSmsVoidFunc.create(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(ValidateSmsAccountAction.create(this));
    }

    /**
     * Turns a submit tap into either an empty Observable, so nothing downstream runs, or a single
     * LoginRequest carrying the typed code and phone.
     */
    rx.Observable buildValidateRequest(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "2c6d1c88eb342de71dcf5677273edfca", 4611686018427387904L, new Class[]{Void.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "2c6d1c88eb342de71dcf5677273edfca", new Class[]{Void.class}, rx.Observable.class);
        }
        String validateCode = statusView.getText();
        String phone = phoneInput.getTextContent();
        AccountManager accountManager = AccountManager.getInstance();
        // When logged in with known user info, the typed phone must equal the account mobile. For
        // example, logged in as 111 and typing 222 reports and toasts the bind-mobile message and
        // sends nothing. This check runs before the empty-code check, so its message wins when
        // both fail.
        if (accountManager.isLoggedIn() && accountManager.getUserInfo() != null && !phone.equals(accountManager.getUserInfo().mobile)) {
            // The report wraps the typed number in pipes after the label, e.g. 222 becomes |222|.
            String content = String.format("输入的手机号为：|%s|", phone);
            AccountManager.getInstance().reportWithUserInfo(ValidateSmsActivity.class, getString(R.string.my_input_account_bind_mobile), content, true);
            AccountUtils.showLongToast(getString(R.string.my_input_account_bind_mobile));
            return rx.Observable.empty();
        }
        // 检测验证码
        if (TextUtils.isEmpty(validateCode)) {
            AccountManager.getInstance().reportWithUserInfo(ValidateSmsActivity.class, getString(R.string.my_validate_code_empty_tips), getString(R.string.my_validate_code_empty_tips), true);
            AccountUtils.showLongToast(getString(R.string.my_validate_code_empty_tips));
            return rx.Observable.empty();
        }
        // Only the code and phone are filled in; the other LoginRequest fields keep their
        // defaults.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.mobileValidCode = validateCode;
        loginRequest.mobile = phone;
        return rx.Observable.just(loginRequest);
    }

    /**
     * Shows the loading progress that onRecoverSuccess, onRequestFailure and onRequestError later
     * dismiss.
     */
    void onRequestStart(LoginRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "7e8677fae9fa1b43b6f7a88bbc1574cc", 4611686018427387904L, new Class[]{LoginRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "7e8677fae9fa1b43b6f7a88bbc1574cc", new Class[]{LoginRequest.class}, Void.TYPE);
            return;
        }
        showProgress(getString(R.string.my_tips_on_loading));
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9e45db77cac1f105f10b628813b85905", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9e45db77cac1f105f10b628813b85905", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // phoneInput is null if onCreate never reached its assignment, for example when a patch
        // took over onCreate. Otherwise the keyboard is hidden on every pause.
        if (phoneInput != null) {
            phoneInput.hideKeyboard();
        }
    }
}
