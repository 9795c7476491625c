/*
 * Shows the change-mobile form, with a phone input, a validation-code view, a tips link and a
 * login button, and exposes it as a stream of LoginRequest through observePage. initViews wires
 * everything once during construction. setType should be called before a code is requested or the
 * form is sent, because both the code callback and buildRequestModel branch on type. Each login
 * click is throttled, checked by checkInputFields, and emitted either as a request or as an error.
 * The static accessors at the end let the helper classes reach private members.
 */
package com.drarevel.account.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.account.AccountManager;
import com.drarevel.account.R;
import com.drarevel.account.RegisterAndFindPwdActivity;
import com.drarevel.account.login.intf.PagedView;
import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.utils.AccountDialogs;
import com.drarevel.account.utils.AccountUtils;
import com.drarevel.account.utils.CodedRuntimeException;
import com.drarevel.account.utils.MiscUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ChangeMobileView extends LinearLayout implements PagedView<LoginRequest> {
    /**
     * When patchRedirect holds a replacement for a method, that method's PatchProxy.isSupport
     * check routes the call to PatchProxy.accessDispatch and skips the method's own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private MoviePhoneInputWithDeleteForAccount phoneInput;
    private ObtainValidateCodeView codeView;
    private TextView questionView;
    private MYTextView loginButton;
    /**
     * Page type stored by setType. It stays 0 until then, so neither the code request nor
     * buildRequestModel adds its type-specific fields. The values 5 and 6 are the ones this class
     * branches on.
     */
    private int type;

    public ChangeMobileView(Context context) {
        // Delegates to the two-argument constructor, which already runs initViews. The patch check
        // here comes only after that.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "58c845e59a6e3b332b6965070fc9bbd5", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "58c845e59a6e3b332b6965070fc9bbd5", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public ChangeMobileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "5b1bf272a56d37983663a51f5f37fed9", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "5b1bf272a56d37983663a51f5f37fed9", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initViews();
        }
    }

    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5c10da068ab74e094078bd5c8c52ada0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5c10da068ab74e094078bd5c8c52ada0", new Class[0], Void.TYPE);
            return;
        }
        // 16 is Gravity.CENTER_VERTICAL, so the inflated children are centered vertically in this
        // LinearLayout.
        setGravity(16);
        inflate(getContext(), R.layout.movie_change_mobile_layout, this);
        codeView = (ObtainValidateCodeView) findViewById(R.id.obtain_validate_code_view);
        phoneInput = (MoviePhoneInputWithDeleteForAccount) findViewById(R.id.phone_editView);
        phoneInput.setEditTextViewHint(getResources().getString(R.string.my_please_enter_phone));
        phoneInput.setEditTextViewMaxLength(11);
        phoneInput.setEditTextViewInputtype(InputType.TYPE_CLASS_PHONE);
        questionView = (TextView) findViewById(R.id.tv_question);
        // Tapping the question text opens the call-phone dialog through ChangeMobileClickListener
        // and openTips.
        questionView.setOnClickListener(ChangeMobileClickListener.create(this));
        loginButton = (MYTextView) findViewById(R.id.login_button);
        phoneInput.initView();
        codeView.setValidateCodeCallback(new ObtainValidateCodeView.ValidateCodeCallback() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public LoginRequest getRequest() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7e883e5966ebecee4caa985d414d93b0", 4611686018427387904L, new Class[0], LoginRequest.class)) {
                    return (LoginRequest) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7e883e5966ebecee4caa985d414d93b0", new Class[0], LoginRequest.class);
                } else {
                    LoginRequest loginRequest = new LoginRequest();
                    loginRequest.mobile = getPhoneInput(ChangeMobileView.this).getTextContent();
                    // page type 5 requests code type 5, page type 6 requests code type 8
                    if (getType(ChangeMobileView.this) == 5) {
                        loginRequest.type = 5;
                    } else if (getType(ChangeMobileView.this) == 6) {
                        loginRequest.type = 8;
                    }
                    loginRequest.captcha = AccountManager.getInstance().getCaptcha();
                    return loginRequest;
                }
            }

            @Override
            public void onCountdownFinished() {
                // empty
            }
        });
        // Runs last, so both inputs have already been found and phoneInput.initView has already
        // run. The helper receives the login button together with the code input and the phone
        // input.
        AccountUtils.bindEnabledByTwoInputs(loginButton, this.codeView.getCodeInput(), this.phoneInput.getEditPhoneInput());
    }

    private void openTips(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "a24acde4e38fbd1b6381d9a440efefb4", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "a24acde4e38fbd1b6381d9a440efefb4", new Class[]{View.class}, Void.TYPE);
        } else {
            // Shows the AccountDialogs call-phone dialog using this view's context.
            AccountDialogs.showCallPhoneDialog(getContext());
        }
    }

    /**
     * Builds the submitted request from the current phone text and code text. Its only caller is
     * checkInputFields, after both have been found non-empty.
     */
    private LoginRequest buildRequestModel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "468c45cec4cd7e2cb731266cffae6b05", 4611686018427387904L, new Class[0], LoginRequest.class)) {
            return (LoginRequest) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "468c45cec4cd7e2cb731266cffae6b05", new Class[0], LoginRequest.class);
        } else {
            LoginRequest model = new LoginRequest();
            model.mobile = phoneInput.getTextContent();
            model.mobileValidCode = codeView.getText();
            // Only page type 6 hosted in RegisterAndFindPwdActivity adds the activity's auth code,
            // and its isKeyboardShowing value as accountType. For type 5, or for any other host,
            // the request carries just mobile and mobileValidCode.
            if (type == 6 && getContext() instanceof RegisterAndFindPwdActivity) {
                RegisterAndFindPwdActivity findPwdActivity = (RegisterAndFindPwdActivity) getContext();
                model.authorizeEncryptCode = findPwdActivity.getAuthCode();
                model.accountType = findPwdActivity.isKeyboardShowing();
            }
            return model;
        }
    }

    @Override
    public Observable<LoginRequest> observePage() {
        // throttleFirst keeps only the first click in each 400 ms window, so taps at 0, 150 and
        // 450 ms produce two checks. Each kept click goes through ChangeMobileClickMapper to
        // checkInputFields. A failed check reaches flatMap as Observable.error, which ends this
        // stream with onError after CommonErrorAction has run.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f08b5ee04d5019e57953b1003a502eb4", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f08b5ee04d5019e57953b1003a502eb4", new Class[0], Observable.class) : com.jakewharton.rxbinding.view.RxView.clicks(loginButton).throttleFirst(400L, TimeUnit.MILLISECONDS).flatMap(ChangeMobileClickMapper.create(this)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnError(CommonErrorAction.getInstance());
    }

    private Observable checkInputFields(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "81fca324031870a0ecd3fee17c0963dc", 4611686018427387904L, new Class[]{Void.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "81fca324031870a0ecd3fee17c0963dc", new Class[]{Void.class}, Observable.class);
        }
        // The checks run in a fixed order and stop at the first failure. An empty phone gives code
        // 0, a phone that MiscUtils.isMaskedNumber rejects gives code 1, and an empty validation
        // code gives code 0. For example, a valid phone with an empty code yields the third error.
        String phoneNumber = phoneInput.getTextContent();
        if (TextUtils.isEmpty(phoneNumber)) {
            return Observable.error(new CodedRuntimeException("请输入手机号", 0));
        }
        if (!MiscUtils.isMaskedNumber(phoneNumber)) {
            return Observable.error(new CodedRuntimeException("您输入的手机号格式有误", 1));
        }
        if (TextUtils.isEmpty(codeView.getText())) {
            return Observable.error(new CodedRuntimeException("请输验证码", 0));
        }
        // Reached only when all three checks pass, so the emitted request has a non-empty phone
        // and a non-empty code.
        return Observable.just(buildRequestModel());
    }

    private static void reportError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, patchRedirect, true, "35dbacfebaaeb3b3e494df07c33ddacd", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, patchRedirect, true, "35dbacfebaaeb3b3e494df07c33ddacd", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // Every error is reported to AccountManager under the tag thirdStepIntent with its
            // message. Only a CodedRuntimeException with code 0 or 1, the codes checkInputFields
            // uses, also shows a long toast. Any other code or exception type is reported without
            // a toast.
            AccountManager.getInstance().report(ChangeMobileView.class, "thirdStepIntent", e.getMessage());
            if (e instanceof CodedRuntimeException) {
                switch (((CodedRuntimeException) e).getCode()) {
                    case 0:
                    case 1:
                        AccountUtils.showLongToast(e.getMessage());
                        break;
                }
            }
        }
    }

    @Override
    public void setType(int type) {
        // Not patch-routed. It only stores the value that getRequest and buildRequestModel read
        // later.
        this.type = type;
    }

    @Override
    public void showPage(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, patchRedirect, false, "a989bf2fc704ea148fdb814510ab84eb", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, patchRedirect, false, "a989bf2fc704ea148fdb814510ab84eb", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        setVisibility(visibility);
        // Hiding the page with GONE also resets the code countdown. VISIBLE and INVISIBLE leave
        // the code view untouched.
        if (visibility == GONE) {
            clearValidateCode();
        }
    }

    public void clearValidateCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bcb5f4759ed8a2fbb86fb19e041f6c57", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bcb5f4759ed8a2fbb86fb19e041f6c57", new Class[0], Void.TYPE);
        } else if (codeView != null) {
            codeView.resetCountdown();
        }
    }

    /**
     * This method and the static methods below let the anonymous code callback and the helper
     * classes reach private fields and methods. Each one passes its argument straight through.
     */
    public static MoviePhoneInputWithDeleteForAccount getPhoneInput(ChangeMobileView changeMobileView) {
        return changeMobileView.phoneInput;
    }

    public static int getType(ChangeMobileView changeMobileView) {
        return changeMobileView.type;
    }

    public static Observable checkInput(ChangeMobileView v, Void param) {
        return v.checkInputFields(param);
    }

    public static void onTipsClick(ChangeMobileView v, View param) {
        v.openTips(param);
    }

    /**
     * Static entry point to the private reportError.
     */
    public static void onError(Throwable param) {
        reportError(param);
    }
}
