/*
 * Connects an Activity and a LoginView to the account login calls and pushes results back to the
 * view as messages or user info. start() subscribes first to the view's keyboard stream and then
 * to its result stream, both with an unbounded retry(). Login requests are wrapped with
 * Observable.just, expanded through a flatMap supplied by a helper class, and subscribed through
 * AccountUtils.subscribeWithHandlers with three handler objects built around this presenter. Those
 * handler classes reach the private methods through the public static invoke and net bridges near
 * the end of the file.
 */
package com.drarevel.account.login;

import android.app.Activity;

import com.drarevel.account.login.intf.LoginView;
import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.net.AccountApi;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.utils.AccountUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginPresenter extends BaseSubscriptionPresenter {
    /**
     * Redirect hook for this class. Each method below checks it through PatchProxy first and, if a
     * redirect is registered, runs accessDispatch instead of its body.
     */
    public static ChangeQuickRedirect patchRedirect16;
    private Activity activity;
    private LoginView view;
    public LoginPresenter(Activity activity, LoginView view) {
        // If the constructor is redirected, view and activity stay null. Later methods that use
        // them then throw NullPointerException unless they are redirected too.
        if (PatchProxy.isSupport(new Object[]{activity, view}, this, patchRedirect16, false, "13d134650cd1dadacff36cc985231edb", 6917529027641081856L, new Class[]{Activity.class, LoginView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, view}, this, patchRedirect16, false, "13d134650cd1dadacff36cc985231edb", new Class[]{Activity.class, LoginView.class}, Void.TYPE);
            return;
        }
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect16, false, "d5c0028972cf4bbdf399eec0ad09b84c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect16, false, "d5c0028972cf4bbdf399eec0ad09b84c", new Class[0], Void.TYPE);
            return;
        }
        // Calling start() twice subscribes twice to each view stream, since nothing here checks
        // for an existing subscription.
        loadAccount();
        loadUserInfo();
    }

    private void loadUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect16, false, "121f368b4c4a4e55e49a1a580f92c915", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect16, false, "121f368b4c4a4e55e49a1a580f92c915", new Class[0], Void.TYPE);
        } else {
            // retry() with no argument resubscribes to observeResult after every error without
            // limit, so errors never reach the subscriber. Each value goes to the
            // LoginModelSuccessAction built around this presenter.
            view.observeResult().retry().subscribe(LoginModelSuccessAction.create(this));
        }
    }

    private void subscribeLogin(LoginRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect16, false, "98d5d99e9ec58f6028fe53ac89ac2b7f", 4611686018427387904L, new Class[]{LoginRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect16, false, "98d5d99e9ec58f6028fe53ac89ac2b7f", new Class[]{LoginRequest.class}, Void.TYPE);
        } else {
            // Observable.just emits the request once and the LoginModelExtractor flatMap expands
            // it. subscribeWithHandlers receives the activity plus the three handler objects, and
            // its result goes to addSubscription from BaseSubscriptionPresenter.
            addSubscription(AccountUtils.subscribeWithHandlers(this.activity, rx.Observable.just(request).flatMap(LoginModelExtractor.getInstance()), LoginResponseRefresh.create(this),
                    LoginResponseReset.create(this), LoginErrorMessageAction.create(this)));
        }


    }

    private void showLoginError(MYResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect16, false, "74c8723b6028f595a7030082a7a73b84", 4611686018427387904L, new Class[]{MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect16, false, "74c8723b6028f595a7030082a7a73b84", new Class[]{MYResponse.class}, Void.TYPE);
        } else {
            // Reads response.error.message, so a response with a null error throws
            // NullPointerException. The text goes to the view's showErrorMessage, whereas
            // showFailure uses showMessage.
            view.showErrorMessage(response.error.message);
        }
    }

    private void showErrorMessage(Throwable e1) {
        if (PatchProxy.isSupport(new Object[]{e1}, this, patchRedirect16, false, "83f9bf572675aa3d5bbffbeb99e9aad0", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e1}, this, patchRedirect16, false, "83f9bf572675aa3d5bbffbeb99e9aad0", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // getMessage() may be null, for example for a ServerException, whose text is kept only
            // in getErrorMessage.
            view.showErrorMessage(e1.getMessage());
        }
    }

    private void loadAccount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect16, false, "d57631e1568feb9f9154f8eb704d1f2d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect16, false, "d57631e1568feb9f9154f8eb704d1f2d", new Class[0], Void.TYPE);
        } else {
            // Applies the same unbounded retry as loadUserInfo to the view's keyboard stream, with
            // LoginModelFailureAction as the only callback.
            view.isKeyboardShowing().retry().subscribe(LoginModelFailureAction.create(this));
        }
    }

    private void subscribeAuthLogin(LoginRequest loginRequest) {
        if (PatchProxy.isSupport(new Object[]{loginRequest}, this, patchRedirect16, false, "94a4cf3a5a462b7b79c31c76e354d0b1", 4611686018427387904L, new Class[]{LoginRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginRequest}, this, patchRedirect16, false, "94a4cf3a5a462b7b79c31c76e354d0b1", new Class[]{LoginRequest.class}, Void.TYPE);
        } else {
            // Built like subscribeLogin, but flattened through LoginModelWrapper and subscribed
            // with the start, end and error handler objects. The subscription is also kept with
            // addSubscription.
            addSubscription(AccountUtils.subscribeWithHandlers(this.activity, rx.Observable.just(loginRequest).flatMap(LoginModelWrapper.getInstance()),
                    LoginStartAction.create(this),
                    LoginEndAction.create(this), LoginErrorHandler.create(this)));
        }

    }

    private static rx.Observable authObservable(LoginRequest loginRequest) {

        // Returns AccountApi.loginByPassword for the request unless this static method is
        // redirected.
        return PatchProxy.isSupport(new Object[]{loginRequest}, null, patchRedirect16, true, "dfca4a31c62a302cc5b53237bcd5e6cb", 4611686018427387904L, new Class[]{LoginRequest.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{loginRequest}, null, patchRedirect16, true, "dfca4a31c62a302cc5b53237bcd5e6cb", new Class[]{LoginRequest.class}, rx.Observable.class) : AccountApi.loginByPassword(loginRequest);
    }

    private void showUserInfo(MYResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect16, false, "58c7130fd3c932de354f74ce2e70ce78", 4611686018427387904L, new Class[]{MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect16, false, "58c7130fd3c932de354f74ce2e70ce78", new Class[]{MYResponse.class}, Void.TYPE);
        } else {
            // Casts response.data to MYUserInfo and passes it to view.saveUserInfo.
            // showLoginSuccess sends the same cast data to view.showUserInfo instead, and data of
            // another type throws ClassCastException.
            view.saveUserInfo((MYUserInfo) response.data);
        }
    }

    private void showLoginSuccess(MYResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect16, false, "e27a7ade774a2e5ffebb77bb3f3c8184", 4611686018427387904L, new Class[]{MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect16, false, "e27a7ade774a2e5ffebb77bb3f3c8184", new Class[]{MYResponse.class}, Void.TYPE);
        } else {
            view.showUserInfo((MYUserInfo) response.data);
        }
    }

    private void showFailure(MYResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect16, false, "837b6c5c951e99c137206f13356cbd3b", 4611686018427387904L, new Class[]{MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect16, false, "837b6c5c951e99c137206f13356cbd3b", new Class[]{MYResponse.class}, Void.TYPE);
        } else {
            // Takes the same text as showLoginError but shows it through view.showMessage.
            view.showMessage(response.error.message);
        }
    }

    private void showThrowable(Throwable e1) {
        if (PatchProxy.isSupport(new Object[]{e1}, this, patchRedirect16, false, "8e3287bc5293a2d29b715a2155497409", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e1}, this, patchRedirect16, false, "8e3287bc5293a2d29b715a2155497409", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // Counterpart of showErrorMessage that uses view.showMessage; the text may be null.
            view.showMessage(e1.getMessage());
        }
    }

    // Static bridges used by the callback classes of this package
    public static rx.Observable netAuthObservable(LoginRequest loginRequest) {
        // Delegates to the private authObservable, so a redirect registered for that method still
        // applies.
        return authObservable(loginRequest);
    }

    public static void invokeLogin(LoginPresenter loginPresenter, LoginRequest loginRequest) {
        // Each invoke bridge calls one private instance method on the given presenter, so passing
        // a null presenter throws NullPointerException.
        loginPresenter.subscribeLogin(loginRequest);
    }

    public static void invokeShowSuccess(LoginPresenter loginPresenter, MYResponse response) {
        loginPresenter.showLoginSuccess(response);
    }

    public static void invokeShowThrowable(LoginPresenter loginPresenter, Throwable e1) {
        loginPresenter.showThrowable(e1);
    }

    public static rx.Observable netLoginObservable(LoginRequest loginRequest) {
        // Mobile-code counterpart of netAuthObservable.
        return loginObservable(loginRequest);
    }

    public static void invokeAuthLogin(LoginPresenter loginPresenter, LoginRequest loginRequest) {
        loginPresenter.subscribeAuthLogin(loginRequest);
    }

    public static void invokeShowFailure(LoginPresenter loginPresenter, MYResponse response) {
        loginPresenter.showFailure(response);
    }

    public static void invokeShowErrorMessage(LoginPresenter loginPresenter, Throwable e1) {
        loginPresenter.showErrorMessage(e1);
    }

    public static void invokeShowUserInfo(LoginPresenter loginPresenter, MYResponse response) {
        loginPresenter.showUserInfo(response);
    }

    public static void invokeShowLoginError(LoginPresenter loginPresenter, MYResponse response) {
        loginPresenter.showLoginError(response);
    }

    private static rx.Observable loginObservable(LoginRequest loginRequest) {
        // Returns AccountApi.loginByMobileCode for the request unless redirected. Being static, it
        // needs no presenter instance.
        return PatchProxy.isSupport(new Object[]{loginRequest}, null, patchRedirect16, true, "0485d8e25e102e7fc1a7abac9bc76c01", 4611686018427387904L, new Class[]{LoginRequest.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{loginRequest}, null, patchRedirect16, true, "0485d8e25e102e7fc1a7abac9bc76c01", new Class[]{LoginRequest.class}, rx.Observable.class) : AccountApi.loginByMobileCode(loginRequest);
    }
}
