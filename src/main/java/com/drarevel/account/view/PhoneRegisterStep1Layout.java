/*
 * Form view for the first step of a phone flow, holding a phone field, a captcha view and a send
 * button. initView inflates the children, configures the phone field and makes the button's
 * enabled state depend on both inputs, then posts a PresenterRunnable. observeModel turns
 * throttled button clicks into a stream of CaptchaParams through SubmitFunc. buildRequest,
 * reachable through the static validateRequest bridge, either emits the filled params or returns
 * an AccountUtils.createRequest result carrying an error message and code. The type field, set
 * through setType, chooses the captcha action and hint once applyTypeConfig runs via refreshType.
 */
package com.drarevel.account.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.account.AccountManager;
import com.drarevel.account.R;
import com.drarevel.account.login.intf.ModelSource;
import com.drarevel.account.model.CaptchaParams;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.utils.AccountUtils;
import com.drarevel.account.utils.CodedRuntimeException;
import com.drarevel.account.utils.MiscUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PhoneRegisterStep1Layout extends LinearLayout implements ModelSource<CaptchaParams> {
    /**
     * Phone field, limited in initView to 11 characters; its text is the mobile number sent with
     * every request.
     */
    private MoviePhoneInputWithDeleteForAccount phoneInput;

    private MYTextView sendCodeButton;
    private MYImageValidateView captchaView;
    /**
     * Flow selector used by applyTypeConfig and buildRequest. Types 1 and 6 map to signup, 2 to
     * findpwd, 3 to setbindmobile, 4 to modifypassword and 5 to rebind. The default 0 matches none
     * of them.
     */
    private int type;
    /**
     * Only stores the value; the captcha action and hint change the next time applyTypeConfig
     * runs, not here.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Delegates to the two-argument constructor, so initView has already run before the PatchProxy
     * check below.
     */
    public PhoneRegisterStep1Layout(Context context){
        this(context, null);
        if( PatchProxy.isSupport( new Object[]{context}, this, patchRedirect, false, "550742c7f32978291cd67caa60dcbf62", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[]{context}, this, patchRedirect, false, "550742c7f32978291cd67caa60dcbf62", new Class[]{Context.class}, Void.TYPE );
        }
    }

    /**
     * Used for inflation from XML and by the one-argument constructor; in either case the child
     * views are built right away through initView.
     */
    public PhoneRegisterStep1Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if( PatchProxy.isSupport( new Object[]{context, attrs}, this, patchRedirect, false, "b6ea8c84051256bf0643b07c1449ad66", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[]{context, attrs}, this, patchRedirect, false, "b6ea8c84051256bf0643b07c1449ad66", new Class[]{Context.class, AttributeSet.class}, Void.TYPE );
        }else {
            initView();
        }
    }

    public void initView(){
        if( PatchProxy.isSupport( new Object[0], this, patchRedirect, false, "e28475ada7d044937f37d4e6132a59d8", 4611686018427387904L, new Class[0], Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[0], this, patchRedirect, false, "e28475ada7d044937f37d4e6132a59d8", new Class[0], Void.TYPE );
        }else {
            setGravity(Gravity.CENTER_VERTICAL);
            // Passing this as the root attaches the inflated children to this LinearLayout, so the
            // findViewById lookups below must come after it.
            inflate(getContext(), R.layout.movie_register_step1_layout, this);
            phoneInput = (MoviePhoneInputWithDeleteForAccount) findViewById(R.id.phone_editView);
            sendCodeButton = (MYTextView) findViewById(R.id.sendcode_button);
            phoneInput.setEditTextViewHint(getResources().getString(R.string.my_please_input_mobile));
            phoneInput.setEditTextViewMaxLength(11);
            phoneInput.setEditTextViewInputtype(3);
            captchaView = (MYImageValidateView) findViewById(R.id.my_image_validate_view);
            // Needs both phoneInput and captchaView already looked up; it binds the button's
            // enabled state to the phone field and the captcha input.
            AccountUtils.bindEnabledByTwoInputs(sendCodeButton, phoneInput.getEditPhoneInput(), captchaView.getCodeInput());
            // post defers the runnable to the UI thread's queue, so it runs after construction
            // finishes rather than inside it.
            captchaView.post(PresenterRunnable.create(this));
        }
    }

    // Sets the captcha action, and for the bind flows the input hint, from the flow type
    private void applyTypeConfig(){
        if( PatchProxy.isSupport( new Object[0], this, patchRedirect, false, "8f873176172068d535111c89e0b8a5bb", 4611686018427387904L, new Class[0], Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[0], this, patchRedirect, false, "8f873176172068d535111c89e0b8a5bb", new Class[0], Void.TYPE );
        }else {
            // Any type outside 1 to 6, including the default 0, matches no branch and leaves the
            // action and hint unchanged.
            if (type==1){
                captchaView.setAction("signup");
            }else if (type==2){
                captchaView.setAction("findpwd");
            }else if (type==3){
                captchaView.setAction("setbindmobile");
                // Only types 3, 4 and 5 replace the hint set in initView; 4 and 5 share the same
                // hint string.
                phoneInput.setEditTextViewHint(getResources().getString(R.string.my_please_input_bind_mobile));
            }else if (type==4){
                captchaView.setAction("modifypassword");
                phoneInput.setEditTextViewHint(getResources().getString(R.string.my_account_bind_mobile_hint));
            }else if (type==5){
                captchaView.setAction("rebind");
                phoneInput.setEditTextViewHint(getResources().getString(R.string.my_account_bind_mobile_hint));
            }else if (type==6){
                captchaView.setAction("signup");
            }
        }
    }

    @Override
    public Observable<CaptchaParams> observeModel() {
        if( PatchProxy.isSupport( new Object[0], this, patchRedirect, false, "49bb62c2b73faa60e62269bbe771d92b", 4611686018427387904L, new Class[0], Observable.class ) ){
            return (Observable) PatchProxy.accessDispatch( new Object[0], this, patchRedirect, false, "49bb62c2b73faa60e62269bbe771d92b", new Class[0], Observable.class );
        }else {
            // throttleFirst keeps the first click in each 400 ms window and drops the rest. For
            // example, taps at 0 ms and 150 ms send one request, while a tap at 450 ms opens a new
            // window and goes through. subscribeOn keeps the click subscription on the main
            // thread, which RxView requires. doOnError reports errors without swallowing them, so
            // an error still ends the stream.
            return RxView.clicks(this.sendCodeButton)
                    .throttleFirst(400L, TimeUnit.MILLISECONDS)
                    .flatMap(SubmitFunc.create(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnError(PresenterErrorAction.getInstance());
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins. An empty captcha or an empty phone
     * gets code 6. A number rejected by MiscUtils.isMaskedNumber gets code 7, and so does, for
     * types 4 and 5, a number that differs from the logged-in user's. Only when every check passes
     * are the params emitted.
     */
    private Observable buildRequest(Void param) {
        Observable createRequest;
        if( PatchProxy.isSupport( new Object[]{param}, this, patchRedirect, false, "84b518d637dc98ed2a4f72614ed785ad", 4611686018427387904L, new Class[]{Void.class}, Observable.class ) ){
            createRequest = (Observable) PatchProxy.accessDispatch( new Object[]{param}, this, patchRedirect, false, "84b518d637dc98ed2a4f72614ed785ad", new Class[]{Void.class}, Observable.class );
        }else {
            // The captcha is checked before the phone, so with both empty the user sees only the
            // captcha message.
            if (TextUtils.isEmpty(captchaView.getText())){
                return AccountUtils.createRequest(PhoneRegisterStep1Layout.class, getContext().getString(R.string.my_validate_code_empty_tips), 6);
            }
            String mobile = phoneInput.getTextContent();
            if (TextUtils.isEmpty(mobile)) {
                return AccountUtils.createRequest(PhoneRegisterStep1Layout.class, getContext().getString(R.string.my_mobile_empty_tips), 6);
            }
            if (!MiscUtils.isMaskedNumber(mobile)) {
                return AccountUtils.createRequest(PhoneRegisterStep1Layout.class, getContext().getString(R.string.my_illegal_mobile), 7);
            }
            if (type == 4 || type == 5) {
                MYUserInfo userInfo = AccountManager.getInstance().getUserInfo();
                // When there is no user info the mismatch check is skipped entirely, and any
                // number that passed the earlier checks is accepted.
                if (userInfo != null && !mobile.equals(userInfo.mobile)) {
                    // The bars around the number make any leading or trailing whitespace visible
                    // in the report.
                    String msg = String.format("type:%s, 输入的手机号为：|%s|", type, mobile);
                    AccountManager.getInstance().reportWithUserInfo(PhoneRegisterStep1Layout.class, getContext().getString(R.string.my_input_account_bind_mobile), msg, true);

                    // The mismatch is reported before the error request is returned, so every
                    // rejected bind number leaves a report even if nothing subscribes.
                    return AccountUtils.createRequest(PhoneRegisterStep1Layout.class, getContext().getString(R.string.my_input_account_bind_mobile), 7);
                }
            }
            CaptchaParams msgInfo = new CaptchaParams();
            msgInfo.mobile = mobile;
            msgInfo.action = captchaView.getAction();
            msgInfo.captcha = captchaView.getText();
            // The request code comes from AccountManager, not from this view's inputs.
            msgInfo.requestCode=AccountManager.getInstance().getVerifyCode();
            // Stores the captcha at the moment of the click, before any subscriber has seen the
            // params.
            AccountManager.getInstance().setCaptcha(msgInfo.captcha);
            // just emits the params once and then completes, so each accepted click yields exactly
            // one CaptchaParams.
            createRequest = Observable.just(msgInfo);
        }
        return createRequest;
    }

    /**
     * Every error is reported under the tag firstStepIntent. Only a CodedRuntimeException also
     * shows its message as a long toast; any other error is reported without telling the user.
     */
    private static void handleError(Throwable error) {
        if( PatchProxy.isSupport( new Object[]{error}, null, patchRedirect, true, "14cd2cdacfb5507b2d423bf7adea7d37", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[]{error}, null, patchRedirect, true, "14cd2cdacfb5507b2d423bf7adea7d37", new Class[]{Throwable.class}, Void.TYPE );
        }else {
            AccountManager.getInstance().report(PhoneRegisterStep1Layout.class,"firstStepIntent",error.getMessage());
            if (error instanceof CodedRuntimeException){
                AccountUtils.showLongToast(((CodedRuntimeException)error).getMessage());
            }
        }
    }

    /**
     * Reads the field at call time, so the value may differ from what was sent if the user has
     * edited it since.
     */
    public String getMobile() {
        if( PatchProxy.isSupport( new Object[0], this, patchRedirect, false, "7b6d24cfa124b5ec2a432269d6876631", 4611686018427387904L, new Class[0], String.class ) ){
            return (String) PatchProxy.accessDispatch( new Object[0], this, patchRedirect, false, "7b6d24cfa124b5ec2a432269d6876631", new Class[0], String.class );
        }else {
            return phoneInput.getTextContent();
        }
    }

    /**
     * Returns the captcha view's current text, which is not necessarily the value stored through
     * setCaptcha at the last click.
     */
    public String getCaptcha() {
        if( PatchProxy.isSupport( new Object[0], this, patchRedirect, false, "4bd4bdf3700b12ab5cd3a0528cc2a48b", 4611686018427387904L, new Class[0], String.class ) ){
            return (String) PatchProxy.accessDispatch( new Object[0], this, patchRedirect, false, "4bd4bdf3700b12ab5cd3a0528cc2a48b", new Class[0], String.class );
        }else {
            return captchaView.getText();
        }
    }

    // Static bridges used by the helper classes of this view
    public static Observable validateRequest( PhoneRegisterStep1Layout phoneRegisterStep1Layout, Void click ){
        // Passes the click value unchanged to the private buildRequest and returns its Observable.
        return phoneRegisterStep1Layout.buildRequest(click);
    }

    public static void refreshType( PhoneRegisterStep1Layout phoneRegisterStep1Layout ){
        // Runs applyTypeConfig, so the current type must already be set when this is called.
        phoneRegisterStep1Layout.applyTypeConfig();
    }

    public static void reportError( Throwable error ){
        // Reaches the private handleError, which reports the error and, for a
        // CodedRuntimeException, shows a toast.
        handleError(error);
    }
    /**
     * A static field shared by all instances; PatchProxy checks it before each method body.
     */
    public static ChangeQuickRedirect patchRedirect;
}
