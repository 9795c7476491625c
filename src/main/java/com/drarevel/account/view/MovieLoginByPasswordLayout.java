/*
 * A login panel holding a phone/user field, a password field, a login button and a help link,
 * which gives its caller a stream of login requests. The constructor calls initView, which
 * inflates the layout, looks up the child views and configures them. isKeyboardShowing turns
 * throttled button clicks into validateAndLogin calls. That method either fails with a coded
 * error, emits nothing, or emits a request from buildLoginModel, and handleLoginError reports and
 * toasts the failures. The public static dispatch* methods let outside listener objects reach the
 * private handlers. Every method first checks PatchProxy on patchRedirect and hands the call off
 * to accessDispatch when a replacement is registered.
 */
package com.drarevel.account.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.account.AccountManager;
import com.drarevel.account.R;
import com.drarevel.account.RegisterAndFindPwdActivity;
import com.drarevel.account.login.intf.UserSource;
import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.utils.AccountUtils;
import com.drarevel.account.utils.CodedRuntimeException;
import com.drarevel.account.utils.MiscUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements UserSource with LoginRequest, so callers subscribe to isKeyboardShowing to receive
 * validated credentials.
 */
public class MovieLoginByPasswordLayout extends LinearLayout implements UserSource<LoginRequest> {
    /**
     * Static hook shared by all instances and read by every PatchProxy check here.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Both fields are the same input widget type; initView switches the second one to password
     * input.
     */
    private MoviePhoneInputWithDeleteForAccount phoneInput;
    private MoviePhoneInputWithDeleteForAccount passwordInput;
    private MYTextView loginButton;
    private TextView questionText;

    /**
     * Delegates with null attrs so that initView runs in the two-argument constructor; the
     * PatchProxy check here runs only after that.
     */
    public MovieLoginByPasswordLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "b0095603c058baa94f574da494753642", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "b0095603c058baa94f574da494753642", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieLoginByPasswordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "c35c767f2d920e85a17a287641568712", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "c35c767f2d920e85a17a287641568712", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f28d84bff385c4cf2abb3f0a278e5498", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f28d84bff385c4cf2abb3f0a278e5498", new Class[0], Void.TYPE);
        } else {
            setGravity(Gravity.CENTER_VERTICAL);
            // inflate attaches the layout to this view, so it must come before the findViewById
            // lookups, which would otherwise return null.
            inflate(getContext(), R.layout.movie_login_password_layout, this);
            phoneInput = (MoviePhoneInputWithDeleteForAccount) findViewById(R.id.phone_editView);
            passwordInput = (MoviePhoneInputWithDeleteForAccount) findViewById(R.id.password_editView);
            loginButton = (MYTextView) findViewById(R.id.login_button);
            questionText = (TextView) findViewById(R.id.tv_question);
            questionText.setOnClickListener(PasswordLoginClickListener.create(this));
            // The text class combined with the password variation makes the field mask the
            // characters typed.
            passwordInput.setEditTextViewInputtype(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            phoneInput.setEditTextViewHint(getResources().getString(R.string.my_please_login_phone_hint));
            passwordInput.setEditTextViewHint(getResources().getString(R.string.my_please_input_pwd));
            // Called last, once all three views have been found.
            AccountUtils.bindEnabledByTwoInputs(loginButton, phoneInput.getEditPhoneInput(), passwordInput.getEditPhoneInput());
        }
    }

    /**
     * The context is cast to Activity, so this layout placed in a non-Activity context throws
     * ClassCastException on click. The result comes back to that Activity's onActivityResult with
     * request code 15.
     */
    private void onQuestionClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "a17c08567379db79d397aa11e8534f3d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "a17c08567379db79d397aa11e8534f3d", new Class[]{View.class}, Void.TYPE);
        } else {
            Intent intent = RegisterAndFindPwdActivity.createIntentForType(getContext(), 2);
            ((Activity) getContext()).startActivityForResult(intent, 15);
        }
    }

    /**
     * Each click passes through throttleFirst, so two taps 100 ms apart give one attempt. The
     * click then runs validateAndLogin through PasswordLoginFunc. Under RxJava 1 an error from the
     * inner Observable ends the whole stream after doOnError runs, so later clicks emit nothing
     * unless the caller subscribes again. An empty inner result ends nothing.
     */
    @Override
    public Observable<LoginRequest> isKeyboardShowing() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b26f7ec0f2de8efad336514e34d97023", 4611686018427387904L, new Class[0], Observable.class) ? (Observable<LoginRequest>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b26f7ec0f2de8efad336514e34d97023", new Class[0], Observable.class) : RxView.clicks(loginButton).throttleFirst(400, TimeUnit.MILLISECONDS)
                .flatMap(PasswordLoginFunc.create(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).doOnError(PasswordLoginErrorAction.getInstance());
    }

    /**
     * Checks run in order. An empty phone gives code 0. An all-digit entry that
     * MiscUtils.isMaskedNumber rejects gives code 1; for example "abc" skips the format check,
     * while "138" is checked. A password that AccountUtils.checkPassword rejects completes with no
     * value and no error.
     */
    private Observable<LoginRequest> validateAndLogin(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "04647dc55afea5008bd49e1aba617717", 4611686018427387904L, new Class[]{Void.class}, Observable.class)) {
            return (Observable<LoginRequest>) PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "04647dc55afea5008bd49e1aba617717", new Class[]{Void.class}, Observable.class);
        } else {
            String phoneNumber = phoneInput.getTextContent();
            String password = passwordInput.getTextContent();

            if (TextUtils.isEmpty(phoneNumber)) {
                return Observable.error((Throwable) new CodedRuntimeException(getResources().getString(R.string.my_please_login_phone_hint), 0));
            }

            if (isDigitsOnly(phoneNumber)) {
                if (!MiscUtils.isMaskedNumber(phoneNumber)) {
                    // Code 1 makes handleLoginError show this fixed message as a toast.
                    return Observable.error((Throwable) new CodedRuntimeException("您输入的手机号格式有误", 1));
                }
            }

            if (!AccountUtils.checkPassword(password)) {
                // empty completes without a value, so flatMap adds nothing and the click stream
                // stays alive; handleLoginError is not called.
                return Observable.empty();
            }

            // buildLoginModel reads both inputs again rather than reusing the local strings.
            return Observable.just(buildLoginModel());
        }
    }

    /**
     * Every throwable is reported under the tag "loginIntent"; only CodedRuntimeException codes 0
     * and 1 also show a toast, and all other errors are reported and nothing more.
     */
    private static void handleLoginError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, patchRedirect, true, "98639c3c36efb9d6dc070d92ba548397", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, patchRedirect, true, "98639c3c36efb9d6dc070d92ba548397", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            AccountManager.getInstance().report(MovieLoginByPasswordLayout.class, "loginIntent", throwable.getMessage());
            if (throwable instanceof CodedRuntimeException) {
                switch (((CodedRuntimeException) throwable).getCode()) {
                    case 0:
                    case 1:
                        AccountUtils.showShortToast(throwable.getMessage());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * userName is the raw text, while password holds the result of MiscUtils.md5 on the typed text
     * rather than the text itself.
     */
    private LoginRequest buildLoginModel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ff316f0acf44d98d5119d5df1a54d362", 4611686018427387904L, new Class[0], LoginRequest.class)) {
            return (LoginRequest) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ff316f0acf44d98d5119d5df1a54d362", new Class[0], LoginRequest.class);
        } else {
            LoginRequest model = new LoginRequest();
            model.userName = phoneInput.getTextContent();
            model.password = MiscUtils.md5(passwordInput.getTextContent());
            return model;
        }
    }

    /**
     * matches() needs the whole string to match, and "[0-9]*" accepts the empty string, so ""
     * gives true and "13a" gives false. A null text throws from matcher, and the Pattern is
     * compiled again on every call.
     */
    public static boolean isDigitsOnly(String text) {
        return PatchProxy.isSupport(new Object[]{text}, null, patchRedirect, true, "187afd8cfcf979af513a900644e2ef7f", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, patchRedirect, true, "187afd8cfcf979af513a900644e2ef7f", new Class[]{String.class}, Boolean.TYPE)).booleanValue() : Pattern.compile("[0-9]*").matcher(text).matches();
    }

    /**
     * Only the phone field is asked to hide the keyboard; passwordInput is not touched.
     */
    public void hideKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fe892f67a508368ba9772d8ea23503d1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fe892f67a508368ba9772d8ea23503d1", new Class[0], Void.TYPE);
        } else {
            if (phoneInput != null) {
                phoneInput.hideKeyboard();
            }
        }
    }

    // static entry points used by the generated listener classes
    public static Observable dispatchValidateAndLogin(MovieLoginByPasswordLayout _this, Void aVoid) {
        // _this must be non-null; the private method still runs its own PatchProxy check.
        return _this.validateAndLogin(aVoid);
    }

    public static void dispatchQuestionClick(MovieLoginByPasswordLayout _this, View v) {
        // Forwards a click to the private handler, so it needs the Activity context that
        // onQuestionClick casts to.
        _this.onQuestionClick(v);
    }

    public static void dispatchLoginError(Throwable throwable) {
        // Static like handleLoginError, so an error listener can forward a throwable without
        // holding a layout instance.
        handleLoginError(throwable);
    }
}
