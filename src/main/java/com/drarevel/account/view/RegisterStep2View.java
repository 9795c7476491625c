/*
 * Second step of phone registration as a LinearLayout: it inflates a code-entry layout, builds
 * validation-code requests from the step-one layout, and exposes submit clicks as an Observable of
 * LoginRequest. observeProfile throttles clicks on submitButton, runs each through CheckCodeFunc
 * into checkCode, and sends stream errors through ViewErrorAction into showError. The step-one
 * layout and the type should be set before a code is requested, since getRequest reads both at
 * call time. Many methods first defer to PatchProxy and skip their body when a replacement is
 * registered.
 */
package com.drarevel.account.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.account.AccountManager;
import com.drarevel.account.R;
import com.drarevel.account.login.intf.ProfileSource;
import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.utils.AccountUtils;
import com.drarevel.account.utils.CodedRuntimeException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterStep2View extends LinearLayout implements ProfileSource<LoginRequest> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Code input and countdown widget found in initView; it stays null if initView never ran.
     */
    private ObtainValidateCodeView codeView;
    /**
     * Step-one layout supplying mobile and captcha to each code request; until setOneLayout is
     * called it is null and requests carry neither.
     */
    private PhoneRegisterStep1Layout oneLayout;
    private MYTextView submitButton;
    /**
     * Screen type that getRequest maps to a request codeType; the default 0 matches no branch, so
     * codeType keeps whatever LoginRequest starts with.
     */
    private int type;

    public static PhoneRegisterStep1Layout getOneLayout(RegisterStep2View registerStep2View) {
        return registerStep2View.oneLayout;
    }

    public static int getType(RegisterStep2View registerStep2View) {
        return registerStep2View.type;
    }

    public void setType(int i) {
        this.type = i;
    }

    /**
     * Delegates to the two-argument constructor, so initView has already run, unless a patch took
     * over there, before this constructor's own PatchProxy check.
     */
    public RegisterStep2View(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a21599180a3ab8aa4730a3d27c048b87", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a21599180a3ab8aa4730a3d27c048b87", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public RegisterStep2View(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "099c337431d528a3c949999b67c34838", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "099c337431d528a3c949999b67c34838", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // initView runs only when no patch took over construction; without it codeView and
        // submitButton remain null.
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8b7b4b4c4924903e6e4d369a8774c1a5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b7b4b4c4924903e6e4d369a8774c1a5", new Class[0], Void.TYPE);
            return;
        }
        // 16 is Gravity.CENTER_VERTICAL, centering the children vertically.
        setGravity(16);
        // Inflating with this as root adds the layout's children to this view, so the findViewById
        // calls below must come after it or they would return null.
        inflate(getContext(), R.layout.movie_register_step2_layout, this);
        this.submitButton = (MYTextView) findViewById(R.id.submitcode_button);
        this.codeView = (ObtainValidateCodeView) findViewById(R.id.status_view);
        // getRequest builds a fresh LoginRequest on each call from the step-one layout and type as
        // they stand at that moment, so later changes to either are picked up.
        this.codeView.setValidateCodeCallback(new ObtainValidateCodeView.ValidateCodeCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public LoginRequest getRequest() {
                LoginRequest loginRequest;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d649d0a1f2954109f77c410c22a6393", 4611686018427387904L, new Class[0], LoginRequest.class)) {
                    loginRequest = (LoginRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d649d0a1f2954109f77c410c22a6393", new Class[0], LoginRequest.class);
                } else {
                    loginRequest = new LoginRequest();
                    // Without a step-one layout, mobile and captcha are simply left unset instead
                    // of failing.
                    if (RegisterStep2View.getOneLayout(RegisterStep2View.this) != null) {
                        loginRequest.mobile = RegisterStep2View.getOneLayout(RegisterStep2View.this).getMobile();
                        loginRequest.captcha = RegisterStep2View.getOneLayout(RegisterStep2View.this).getCaptcha();
                    }
                    // Map the screen type to the code type sent with the request
                    if (RegisterStep2View.getType(RegisterStep2View.this) == 1) {
                        // Types 2 and 4 share codeType 6; for example type 4 fails the first three
                        // tests and sets 6, while any type outside 1 to 6 sets nothing.
                        loginRequest.codeType = 2;
                    } else if (RegisterStep2View.getType(RegisterStep2View.this) == 2) {
                        loginRequest.codeType = 6;
                    } else if (RegisterStep2View.getType(RegisterStep2View.this) == 3) {
                        loginRequest.codeType = 3;
                    } else if (RegisterStep2View.getType(RegisterStep2View.this) == 4) {
                        loginRequest.codeType = 6;
                    } else if (RegisterStep2View.getType(RegisterStep2View.this) == 5) {
                        loginRequest.codeType = 7;
                    } else if (RegisterStep2View.getType(RegisterStep2View.this) == 6) {
                        loginRequest.codeType = 8;
                    }
                }
                return loginRequest;
            }

            @Override
            public void onCountdownFinished() {
            }
        });
        AccountUtils.bindEnabledByInput(this.submitButton, this.codeView.getCodeInput());
        this.codeView.setEditTextHint(getResources().getString(R.string.my_please_input_validate_word));
    }

    @Override
    public Observable<LoginRequest> observeProfile() {
        // Only the first click in each 400 ms window passes, so two taps 100 ms apart trigger one
        // checkCode; flatMap turns each click into checkCode's Observable, and any error reaches
        // ViewErrorAction, which calls showError.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bcf3391052980fb95acc1dda9ef36aa8", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bcf3391052980fb95acc1dda9ef36aa8", new Class[0], Observable.class) : RxView.clicks(this.submitButton).throttleFirst(400, TimeUnit.MILLISECONDS).flatMap(CheckCodeFunc.create(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).doOnError(ViewErrorAction.getInstance());
    }

    /**
     * An empty code yields an error stream with the given message and code 5 instead of a request;
     * otherwise a request carrying only mobileValidCode is emitted.
     */
    private Observable checkCode(Void voidR) {
        if (PatchProxy.isSupport(new Object[]{voidR}, this, changeQuickRedirect, false, "0266c1046b7a1c2f2ae3e5456fb31267", 4611686018427387904L, new Class[]{Void.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{voidR}, this, changeQuickRedirect, false, "0266c1046b7a1c2f2ae3e5456fb31267", new Class[]{Void.class}, Observable.class);
        }
        // The code is read at click time, not when the stream is subscribed.
        String text = this.codeView.getText();
        if (TextUtils.isEmpty(text)) {
            return AccountUtils.createRequest(RegisterStep2View.class, "验证码不能为空", 5);
        }
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.mobileValidCode = text;
        return Observable.just(loginRequest);
    }

    private static void showError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "8af681143f1f5c5238a27222c6a06e4c", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "8af681143f1f5c5238a27222c6a06e4c", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Every error is reported under the tag secondStepIntent with its message, before any
        // toast is considered.
        AccountManager.getInstance().report(RegisterStep2View.class, "secondStepIntent", error.getMessage());
        // Only CodedRuntimeException messages are shown to the user; other errors are reported
        // without a toast.
        if (error instanceof CodedRuntimeException) {
            AccountUtils.showLongToast(((CodedRuntimeException) error).getMessage());
        }
    }

    public void setOneLayout(PhoneRegisterStep1Layout phoneRegisterStep1Layout) {
        this.oneLayout = phoneRegisterStep1Layout;
    }

    public void resetValidateCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a404443282061b18b01417478ff6c4d8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a404443282061b18b01417478ff6c4d8", new Class[0], Void.TYPE);
        } else {
            this.codeView.resendCode();
        }
    }

    public void startValidateCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1abd4e63952c8f50ecfa0309bbca242", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1abd4e63952c8f50ecfa0309bbca242", new Class[0], Void.TYPE);
        } else if (this.codeView != null) {
            // The null check covers the case where initView never ran.
            this.codeView.resetCountdown();
        }
    }

    // Static bridges used by CheckCodeFunc and ViewErrorAction
    public static Observable accessCheckCode(RegisterStep2View registerStep2View, Void voidR) {
        return registerStep2View.checkCode(voidR);
    }

    public static void handleError(Throwable error) {
        showError(error);
    }
}
