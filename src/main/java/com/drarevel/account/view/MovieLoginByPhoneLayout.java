/*
 * Builds the phone-number login form, with a phone input, a validate-code view, a login button and
 * a link that opens another account page. observeResult turns clicks on the login button into a
 * stream of LoginRequest values. Each request is emitted only after validateInput has checked the
 * phone and code fields as they stand at click time. A failed check travels down the same stream
 * as a CodedRuntimeException, which handleLoginError reports and, for codes 0 and 1, shows as a
 * toast. When the validate-code view needs a request of its own, it reads the current phone number
 * through a callback.
 */
package com.drarevel.account.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.account.AccountManager;
import com.drarevel.account.R;
import com.drarevel.account.RegisterAndFindPwdActivity;
import com.drarevel.account.login.intf.ResultSource;
import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.utils.AccountUtils;
import com.drarevel.account.utils.CodedRuntimeException;
import com.drarevel.account.utils.MiscUtils;

import java.util.concurrent.TimeUnit;

/**
 * 手机号登录样式
 */

public class MovieLoginByPhoneLayout extends LinearLayout implements ResultSource<LoginRequest> {

    private MoviePhoneInputWithDeleteForAccount phoneInput;
    private ObtainValidateCodeView validateCodeView;
    private MYTextView loginButton;
    private TextView questionView;

    public MovieLoginByPhoneLayout(Context context) {
        this(context, null);
    }

    public MovieLoginByPhoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        //登录
        LayoutInflater.from(getContext()).inflate(R.layout.movie_login_phone_layout, this);
        phoneInput = (MoviePhoneInputWithDeleteForAccount) findViewById(R.id.phone_editView);
        phoneInput.setEditTextViewHint(getResources().getString(R.string.my_please_input_mobile));
        // Caps the phone field at 11 characters and asks for a phone keypad.
        phoneInput.setEditTextViewMaxLength(11);
        phoneInput.setEditTextViewInputtype(InputType.TYPE_CLASS_PHONE);
        //输入验证码
        validateCodeView = (ObtainValidateCodeView) findViewById(R.id.status_view);
        validateCodeView.setEditTextHint(getResources().getString(R.string.my_please_input_code));

        // 忘记密码
        questionView = (TextView) findViewById(R.id.tv_question);
        questionView.setOnClickListener(this::openRegisterPage);
        //登录
        loginButton = (MYTextView) findViewById(R.id.login_button);

        //设置验证码
        validateCodeView.setValidateCodeCallback(new ObtainValidateCodeView.ValidateCodeCallback() {
            @Override
            public void onCountdownFinished() {
            }

            @Override
            public LoginRequest getRequest() {
                // Request used when the validate-code view asks for a code: only the mobile and
                // loginType 1 are set, no code.
                LoginRequest request = new LoginRequest();
                request.mobile = phoneInput.getTextContent();
                request.loginType = 1;
                return request;
            }
        });
        // 初始化状态
        AccountUtils.bindEnabledByTwoInputs(loginButton, phoneInput.getEditPhoneInput(), validateCodeView.getCodeInput());

    }

    /**
     * 忘记密码  由登录页面跳转到忘记密码页面
     */
    void openRegisterPage(View view) {
        // The host context must be an Activity, or the cast throws. The result is delivered to
        // that Activity under request code 15.
        Intent intent = RegisterAndFindPwdActivity.createIntentForType(getContext(), 2);
        ((Activity) getContext()).startActivityForResult(intent, 15);
    }

    /**
     * throttleFirst lets only the first click in each 400 ms window reach validation. A failed
     * check reaches subscribers as onError, which ends the stream, and handleLoginError runs first
     * as a side effect.
     */
    @Override
    public rx.Observable<LoginRequest> observeResult() {
        // 点击登录按钮后校验输入并生成登录请求
        return com.jakewharton.rxbinding.view.RxView.clicks(loginButton)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .flatMap(this::validateInput)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(MovieLoginByPhoneLayout::handleLoginError);
    }

    /**
     * Checks run in order and stop at the first failure: an empty phone gives code 0, a phone
     * rejected by MiscUtils.isMaskedNumber gives code 1, and an empty code gives code 0. For
     * example, a phone that passes with a blank code yields the code-empty tip with code 0. The
     * phone is trimmed, so input of only spaces counts as empty.
     */
    rx.Observable<LoginRequest> validateInput(Void aVoid) {
        String phone = phoneInput.getTextContent();
        if (TextUtils.isEmpty(phone)) {
            return rx.Observable.error(new CodedRuntimeException(
                    getContext().getString(R.string.my_mobile_empty_tips),
                    0));
        }
        //手机号判断
        if (!MiscUtils.isMaskedNumber(phone)) {
            return rx.Observable.error(new CodedRuntimeException(
                    getContext().getString(R.string.my_illegal_mobile),
                    1));
        }
        if (TextUtils.isEmpty(validateCodeView.getText())) {
            return rx.Observable.error(new CodedRuntimeException(
                    getContext().getString(R.string.my_validate_code_empty_tips),
                    0));
        }
        return rx.Observable.just(buildLoginRequest());
    }

    /**
     * Every error is reported through AccountManager with its message. Only a
     * CodedRuntimeException with code 0 or 1 also shows a short toast; other codes and other
     * throwables give the user no message.
     */
    static void handleLoginError(Throwable error) {
        AccountManager.getInstance().report(MovieLoginByPhoneLayout.class, "loginIntentByPhone", error.getMessage());


        if (error instanceof CodedRuntimeException) {
            CodedRuntimeException coded = (CodedRuntimeException) error;
            switch (coded.getCode()) {
                case 0:
                case 1:
                    AccountUtils.showShortToast(error.getMessage());
                    break;
            }
        }
    }


    /**
     * Reads both fields at call time, so the request matches what was on screen when the click
     * passed validation.
     */
    private LoginRequest buildLoginRequest() {
        LoginRequest request = new LoginRequest();
        request.mobile = phoneInput.getTextContent();
        request.mobileValidCode = validateCodeView.getText();
        return request;
    }

    public void dismissKeyboard() {
        if (phoneInput != null) {
            phoneInput.hideKeyboard();
        }
    }
}
