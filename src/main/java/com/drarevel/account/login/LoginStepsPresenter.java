/*
 * Drives the verification-code, first-submit and second-submit steps on a LoginScreen. start
 * subscribes to the screen's observeModel, observeProfile and, except for loginType 3, observePage
 * streams with actions bound to this presenter. Each submit wraps its input in an Observable,
 * flatMaps it into an AccountApi call chosen by loginType, and keeps the subscription through
 * addSubscription. A successful code send stores mobile, which both later steps copy into their
 * requests. The first step also stores the ticket for the second.
 */
package com.drarevel.account.login;

import android.app.Activity;
import android.text.TextUtils;

import com.drarevel.account.AccountManager;
import com.drarevel.account.login.intf.LoginScreen;
import com.drarevel.account.model.CaptchaParams;
import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.model.MYResponceCodeBean;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.net.AccountApi;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.utils.AccountUtils;

/**
 * Presenter for a multi-step login or bind flow: send a verification code, then a first submit,
 * then an optional second submit. The branches are chosen by loginType.
 */
public class LoginStepsPresenter extends BaseSubscriptionPresenter {

    /**
     * Only read for loginType 6, where it is copied into the third-party login request.
     */
    private String sessionToken;
    /**
     * Copied into the third-party request together with sessionToken; it is 0 until setAccountType
     * is called.
     */
    private int accountType;
    // data
    private String mobile;
    /**
     * Taken from the first-step request so the second step can resend it for loginType 1, 2 and 4.
     */
    private String ticket;

    // dependencies
    private LoginScreen loginCallback;
    /**
     * Fixed at construction, it picks every branch. 1 calls bindMobile then register, 2 and 4 call
     * loginByChannel then resetPassword, and 3 calls quickLogin with no second step. 5 calls
     * verifyMobileCode then checkMobileCode, and 6 calls loginByThirdParty with an empty second
     * step. Other values make both requests empty.
     */
    private int loginType;
    /**
     * Passed to AccountUtils.subscribeWithHandlers for every submit.
     */
    private Activity activity;

    /**
     * Only stores its arguments; nothing is subscribed until start.
     */
    public LoginStepsPresenter(Activity activity, LoginScreen loginScreen, int loginType) {
        this.loginCallback = loginScreen;
        this.loginType = loginType;
        this.activity = activity;
    }

    @Override
    public void start() {
        // Each call wires one screen stream to a submit method. These only subscribe here; nothing
        // is sent until the screen emits.
        requestInitialStep();
        requestPrecheck();
        // type 3 has no second step
        if (loginType != 3) {
            // For loginType 3 the page stream is never subscribed, so its emissions are ignored
            // and buildSecondRequest is never reached.
            requestFinalStep();
        }
    }

    /**
     * 监听第一步 登录、绑定 precheck
     */
    private void requestPrecheck() {
        // retry() resubscribes without limit when the stream errors, so one failed emission
        // doesn't stop listening for later submits.
        loginCallback.observeProfile().retry().subscribe(FirstStepAction.create(LoginStepsPresenter.this), DismissErrorAction.getInstance());
    }

    /**
     * 提交第一步 登录、绑定
     */
    private void submitFirstStep(LoginRequest request) {
        // Wrapping the request and mapping it means the API call is built only when this chain is
        // subscribed.
        rx.Observable observable = rx.Observable.just(request).flatMap(
                LoginResultMapper.create(this, request));

        // Each submit goes through AccountUtils.subscribeWithHandlers with the activity and three
        // actions bound to this presenter, and every call adds a new subscription, so repeated
        // submits make repeated requests.
        addSubscription(AccountUtils.subscribeWithHandlers(activity, observable, FirstStepResultAction.create(this),
                LoginStatusAction.create(this), LoginFailureAction.create(this)));
    }

    /**
     * 构建第一步 登录、绑定 请求
     */
    private rx.Observable buildFirstRequest(LoginRequest request, LoginRequest secondRequest) {
        // ticket is read from request, while mobile and, for type 6, accountType and sessionToken
        // are written into secondRequest, which is the only request sent to the API.
        rx.Observable firstRequest;
        // mobile is filled only after a verification code was sent successfully. Before that, null
        // is written here.
        secondRequest.mobile = mobile;
        // Stored for every type, before the call is made, and kept even if that call later fails.
        this.ticket = request.ticket;
        if (loginType == 3) {
            firstRequest = AccountApi.quickLogin(secondRequest);
        } else if (loginType == 2 || loginType == 4) {
            firstRequest = AccountApi.loginByChannel(secondRequest);
        } else if (loginType == 5) {
            firstRequest = AccountApi.verifyMobileCode(secondRequest);
        } else if (loginType == 6) {
            // Both values are whatever the setters last stored; without setAccountType the type
            // sent is 0, and without setSessionToken the token is null.
            secondRequest.accountType = accountType;
            secondRequest.sessionToken = sessionToken;
            firstRequest = AccountApi.loginByThirdParty(secondRequest);
        } else if (loginType == 1) {
            firstRequest = AccountApi.bindMobile(secondRequest);
        } else {
            // Any unlisted loginType gets an empty observable, so no request is made and no result
            // handler runs.
            firstRequest = rx.Observable.empty();
        }
        return firstRequest;
    }

    /**
     * 处理登录结果
     *
     * @param response
     */
    private void handleLoginResult(MYResponse response) {
        // The cast assumes every non-null first-step payload is an MYUserInfo. An empty
        // responseCode leaves the stored value unchanged.
        if (response.data != null && !TextUtils.isEmpty(((MYUserInfo) response.data).responseCode)) {
            AccountManager.getInstance().setMobileResponseCode(((MYUserInfo) response.data).responseCode);
        }
        // Quick login shows only the locally known mobile. The other types pass the server payload
        // through, and both remaining branches do the same thing.
        if (loginType == 3) {
            MYUserInfo info = new MYUserInfo();
            info.mobile = mobile;
            // If no code was sent successfully before, mobile is null and the reported user has no
            // mobile.
            loginCallback.onUserInfo(info);
        } else if (loginType != 2 && loginType != 4) {
            // The payload is cast and passed on as it is, so a null payload reaches onUserInfo as
            // null.
            loginCallback.onUserInfo(((MYUserInfo) response.data));
        } else {
            loginCallback.onUserInfo(((MYUserInfo) response.data));
        }
    }

    /**
     * 展示第一步错误
     *
     * @param response
     */
    private void showFirstError(MYResponse response) {
        // Assumes response.error is non-null whenever this handler is invoked.
        loginCallback.onWarning(response.error.message);
    }

    /**
     * 处理第一步错误
     *
     * @param throwable
     */
    private void handleFirstError(Throwable throwable) {
        // Thrown first-step errors reach the screen's onError unchanged, just as those of the
        // other two steps do.
        loginCallback.onError(throwable);
    }

    /**
     * Left empty, so first-step errors are not logged, unlike the second and third steps.
     */
    private static void logFirstStepError(Throwable throwable) {

    }

    /**
     * 监听第二步 以下登录或绑定
     */
    private void requestFinalStep() {
        // Same unlimited retry as the profile stream; an error here doesn't stop listening for
        // second submits.
        loginCallback.observePage().retry().subscribe(LoginModelAction.create(this), ErrorToastAction.getInstance());
    }

    /**
     * 提交第二步 登录、绑定
     */
    private void submitSecondStep(LoginRequest request) {
        // Unlike the first step, the mapper gets only the presenter; the request reaches it as the
        // emitted item.
        rx.Observable observable = rx.Observable.just(request)
                .flatMap(SecondRequestFunc.create(this));

        // SecondResultAction also receives the request, which handleSecondResult reads for type 5.
        addSubscription(AccountUtils.subscribeWithHandlers(activity, observable, SecondResultAction.create(this, request), SecondErrorAction.create(this), SecondStepErrorAction.create(this)));
    }

    /**
     * 构建二步 登录、绑定 请求
     */
    private rx.Observable buildSecondRequest(LoginRequest request) {
        rx.Observable secondRequest;
        // Types 1, 2 and 4 reuse the mobile and ticket kept from earlier steps, overwriting
        // whatever the screen put in the request. Type 5 sends the request unchanged.
        if (loginType == 1) {
            request.mobile = mobile;
            request.ticket = ticket;
            secondRequest = AccountApi.register(request);
        } else if (loginType == 2 || loginType == 4) {
            request.mobile = mobile;
            request.ticket = ticket;
            secondRequest = AccountApi.resetPassword(request);
        } else if (loginType == 5) {
            secondRequest = AccountApi.checkMobileCode(request);
        } else {
            // Types 3 and 6 and unknown types get an empty observable, so there is no call, no
            // result and no error.
            secondRequest = rx.Observable.empty();
        }
        return secondRequest;
    }

    /**
     * 处理第二步结果
     *
     * @param request
     * @param response
     */
    private void handleSecondResult(LoginRequest request, MYResponse response) {
        // For type 5 the response body is ignored and a user holding only the submitted mobile is
        // reported.
        if (loginType == 5) {
            MYUserInfo info = new MYUserInfo();
            info.mobile = request.mobile;
            loginCallback.onUserSaved(info);
        } else {
            // Other types pass the payload cast to MYUserInfo, so it must be an MYUserInfo or
            // null.
            loginCallback.onUserSaved((MYUserInfo) response.data);
        }
    }

    /**
     * 展示第二步错误
     *
     * @param response
     */
    private void showSecondError(MYResponse response) {
        // Server-reported second-step failures go to onTip, whereas the first step uses onWarning
        // and the code send uses onMessage; response.error must be set.
        loginCallback.onTip(response.error.message);
    }

    /**
     * 处理第二步错误
     *
     * @param throwable
     */
    private void handleSecondError(Throwable throwable) {
        loginCallback.onError(throwable);
    }

    private static void logSecondStepError(Throwable throwable) {
        // Reports under the tag secondStepIntent with the throwable's message, which may be null.
        AccountManager.getInstance().report(LoginStepsPresenter.class, "secondStepIntent", throwable.getMessage());
    }

    /**
     * 监听第三步 获取验证码
     */
    private void requestInitialStep() {
        // This code-send stream is the one that gives the other two steps a mobile to send; like
        // the others it retries without limit.
        loginCallback.observeModel().retry().subscribe(LoginSuccessAction.of(LoginStepsPresenter.this), LoginErrorAction.instance());
    }

    /**
     * 提交第三步 获取验证码
     */
    private void submitThirdStep(CaptchaParams params) {
        // LoginMapper is built from the params alone; the presenter is needed only by the result
        // and error actions.
        rx.Observable observable = rx.Observable.just(params)
                .flatMap(LoginMapper.of(params));
        // LoginResponseAction gets the params too, matching handleThirdResult, which stores
        // params.mobile on success.
        addSubscription(AccountUtils.subscribeWithHandlers(activity, observable, LoginResponseAction.of(this, params), LoginHandlerAction.create(this), ThirdStepErrorAction.create(this)));
    }

    /**
     * 获取验证码 请求
     */
    private static rx.Observable buildVerifyCodeRequest(CaptchaParams params, CaptchaParams captchaParams) {
        // Static, so it reads no presenter state and sends params as given.
        return AccountApi.sendVerifyCode(params);
    }

    /**
     * 处理结果
     */
    private void handleThirdResult(CaptchaParams params, MYResponse response) {
        // A null payload skips storing the code but still records the mobile and hides loading.
        MYResponceCodeBean responseCode = (MYResponceCodeBean) response.data;
        if (responseCode != null) {
            AccountManager.getInstance().setCaptchaResponseCode(responseCode.responseCode);
        }
        // Only a successful send sets mobile, which the later steps copy into their requests.
        this.mobile = params.mobile;
        // Of the code-send handlers shown, only this success path calls hideLoading.
        loginCallback.hideLoading();
    }

    /**
     * 展示第三步错误
     *
     * @param response
     */
    private void showThirdError(MYResponse response) {
        // The message comes from response.error, which must be non-null when this runs.
        loginCallback.onMessage(response.error.message);
    }

    /**
     * 处理第三步错误
     *
     * @param throwable
     */
    private void handleThirdError(Throwable throwable) {
        loginCallback.onError(throwable);
    }

    private static void logThirdStepError(Throwable throwable) {
        // Same report as the second step but under thirdStepIntent; reportThirdStepError is its
        // public entry.
        AccountManager.getInstance().report(LoginStepsPresenter.class, "thirdStepIntent", throwable.getMessage());
    }


    /**
     * Must be called before a type 6 first submit for a token to be sent; a later call only
     * affects later submits.
     */
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * Like the token, read only when the type 6 first request is built, so it must be set before
     * that submit.
     */
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * The public static bridges below let the separate action and function classes reach the
     * private step methods.
     */
    public static rx.Observable buildFirstRequest(LoginStepsPresenter presenter, LoginRequest request, LoginRequest secondRequest) {
        return presenter.buildFirstRequest(request, secondRequest);
    }

    public static rx.Observable buildThirdRequest(CaptchaParams params, CaptchaParams captchaParams) {
        // Static like its target, so no presenter is passed.
        return buildVerifyCodeRequest(params, captchaParams);
    }

    public static void submitFirstStep(LoginStepsPresenter presenter, LoginRequest request) {
        // Each call builds and subscribes a new chain, as submitFirstStep does.
        presenter.submitFirstStep(request);
    }

    public static void handleSecondResult(LoginStepsPresenter presenter, LoginRequest request, MYResponse response) {
        presenter.handleSecondResult(request, response);
    }

    public static void submitThirdStep(LoginStepsPresenter presenter, CaptchaParams params) {
        presenter.submitThirdStep(params);
    }

    public static void handleThirdResult(LoginStepsPresenter presenter, CaptchaParams params, MYResponse response) {
        presenter.handleThirdResult(params, response);
    }

    public static void showThirdError(LoginStepsPresenter presenter, MYResponse response) {
        presenter.showThirdError(response);
    }

    public static void handleThirdError(LoginStepsPresenter presenter, Throwable throwable) {
        presenter.handleThirdError(throwable);
    }

    public static void reportSecondStepError(Throwable throwable) {
        logSecondStepError(throwable);
    }

    public static void submitSecondStep(LoginStepsPresenter presenter, LoginRequest request) {
        presenter.submitSecondStep(request);
    }

    public static void showSecondError(LoginStepsPresenter presenter, MYResponse response) {
        presenter.showSecondError(response);
    }

    public static void handleSecondError(LoginStepsPresenter presenter, Throwable throwable) {
        presenter.handleSecondError(throwable);
    }

    public static void reportThirdStepError(Throwable throwable) {
        logThirdStepError(throwable);
    }

    public static rx.Observable buildSecondRequest(LoginStepsPresenter presenter, LoginRequest request) {
        return presenter.buildSecondRequest(request);
    }

    public static void handleLoginResult(LoginStepsPresenter presenter, MYResponse response) {
        // FirstStepResultAction calls this with each first-step response it receives.
        presenter.handleLoginResult(response);
    }

    public static void handleFirstError(LoginStepsPresenter presenter, Throwable throwable) {
        presenter.handleFirstError(throwable);
    }

    public static void reportFirstStepError(Throwable throwable) {
        logFirstStepError(throwable);
    }

    public static void showFirstError(LoginStepsPresenter presenter, MYResponse response) {
        // Leads to the first-step warning, which reads response.error.message.
        presenter.showFirstError(response);
    }
}
