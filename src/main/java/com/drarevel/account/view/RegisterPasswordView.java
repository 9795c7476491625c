/*
 * A password entry page that implements PagedView<LoginRequest>. It inflates its layout and binds
 * the submit button's enabled state to the input. It then defers styling of the password field
 * until a later UI pass, by which point setType has normally been called. observePage turns
 * throttled submit clicks into LoginRequests: each click is mapped through PasswordRequestMapper
 * to buildRequest. buildRequest validates and MD5-hashes the text, and stores the hash in password
 * or newPassword depending on type. Invalid passwords produce no emission. Static delegateCall and
 * runSetup let the helper classes reach private methods.
 */
package com.drarevel.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drarevel.account.R;
import com.drarevel.account.login.intf.PagedView;
import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.utils.AccountUtils;
import com.drarevel.account.utils.MiscUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class RegisterPasswordView extends LinearLayout implements PagedView<LoginRequest> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MoviePhoneInputWithDeleteForAccount passwordInput;
    private MYTextView submitButton;
    /**
     * Page mode. 1 fills password, while 2 and 4 fill newPassword and also enable the password
     * styling; other values still get copied into the request.
     */
    private int type;

    @Override
    public void setType(int i) {
        this.type = i;
    }

    // Turns a submit click into a request carrying the hashed password; emits nothing when the password is invalid.
    private Observable buildRequest(Void click) {
        if (PatchProxy.isSupport(new Object[]{click}, this, changeQuickRedirect, false, "8b54bfbb2ac152db420704278adb7240", 4611686018427387904L, new Class[]{Void.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{click}, this, changeQuickRedirect, false, "8b54bfbb2ac152db420704278adb7240", new Class[]{Void.class}, Observable.class);
        }
        // Reads the text at click time, not at subscription time, so the latest input is used.
        String textContent = this.passwordInput.getTextContent();
        if (!AccountUtils.checkPassword(textContent)) {
            // An empty Observable means flatMap emits nothing for this click; the subscriber is
            // never told the password was rejected.
            return Observable.empty();
        }
        // Only the MD5 digest is placed in the request; the plain text is not stored on it.
        String md5 = MiscUtils.md5(textContent);
        LoginRequest request = new LoginRequest();
        if (this.type == 1) {
            request.password = md5;
        } else if (this.type == 2 || this.type == 4) {
            request.newPassword = md5;
        }
        request.type = this.type;
        return Observable.just(request);
    }

    /**
     * Static bridge so PasswordRequestMapper can call the private buildRequest with the view
     * passed in.
     */
    public static Observable delegateCall(RegisterPasswordView view, Void click) {
        return view.buildRequest(click);
    }

    @Override
    public void showPage(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "080c3c714d3a0ae816eea21f1deb5b96", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "080c3c714d3a0ae816eea21f1deb5b96", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The argument goes straight to setVisibility, so callers must pass a View visibility
        // constant such as VISIBLE or GONE.
        setVisibility(i);
    }

    public RegisterPasswordView(Context context) {
        // Delegating to the two-argument constructor means initView has already run by the time
        // the check below executes.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "858912b4d3f19dbf3ae11a77f24b455a", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "858912b4d3f19dbf3ae11a77f24b455a", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public RegisterPasswordView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "b0831c232cd4d255b7626f02d7d9df7c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "b0831c232cd4d255b7626f02d7d9df7c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Only reached when PatchProxy does not redirect, so a redirected constructor must do its
        // own inflation.
        initView();
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b554dda6d5d51f2b7b17e72165262fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b554dda6d5d51f2b7b17e72165262fd", new Class[0], Void.TYPE);
            return;
        }
        // 16 is Gravity.CENTER_VERTICAL, which centres the inflated children vertically in this
        // LinearLayout.
        setGravity(16);
        inflate(getContext(), R.layout.movie_register_step3_layout, this);
        // These lookups depend on the layout inflated just above and return null if the ids are
        // missing from it.
        this.passwordInput = (MoviePhoneInputWithDeleteForAccount) findViewById(R.id.confirm_password);
        this.submitButton = (MYTextView) findViewById(R.id.submit_password);
        // Posting defers setupPasswordInput until the message queue runs it, so a setType call
        // made right after construction is seen when type is read.
        post(PostSetupRunnable.createPostRunnable(this));
        // Keeps the submit button's enabled state tied to the inner edit field, so the button
        // reacts as the user types.
        AccountUtils.bindEnabledByInput(this.submitButton, this.passwordInput.getEditPhoneInput());
    }

    private void setupAfterLayout() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f419fcac2f80bf48ebe65e931ff14f3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            setupPasswordInput();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f419fcac2f80bf48ebe65e931ff14f3", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Observable<LoginRequest> observePage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b5519a36b9438f4aed538e7bc426ac0", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b5519a36b9438f4aed538e7bc426ac0", new Class[0], Observable.class);
        }
        // throttleFirst lets through only the first click in each 400 ms window, so a double tap
        // at 0 ms and 150 ms builds one request. Subscribing and observing on the main thread
        // keeps the click listener and downstream handlers on the UI thread.
        return com.jakewharton.rxbinding.view.RxView.clicks(this.submitButton).throttleFirst(400, TimeUnit.MILLISECONDS).flatMap(PasswordRequestMapper.create(this)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void setupPasswordInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0bae5eca52ae7208134dedb9ae26049", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0bae5eca52ae7208134dedb9ae26049", new Class[0], Void.TYPE);
            return;
        }
        // For types outside 1, 2 and 4, the hint, input type and button text from the layout are
        // left unchanged.
        if (this.type == 1 || this.type == 2 || this.type == 4) {
            this.passwordInput.setEditTextViewHint(getResources().getString(R.string.my_please_set_pwd));
            // 129 is InputType.TYPE_CLASS_TEXT (1) OR TYPE_TEXT_VARIATION_PASSWORD (128), so the
            // typed characters are masked.
            this.passwordInput.setEditTextViewInputtype(129);
            this.submitButton.setText(getResources().getString(R.string.my_finish));
            this.passwordInput.hideClearButton();
        }
    }

    /**
     * Static bridge so PostSetupRunnable can reach the private setupAfterLayout.
     */
    public static void runSetup(RegisterPasswordView view) {
        view.setupAfterLayout();
    }
}
