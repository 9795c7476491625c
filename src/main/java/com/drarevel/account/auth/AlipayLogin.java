/*
 * Runs a third-party login and posts the result to a subject the caller holds. loadThirdLoginInfo
 * creates that PublishSubject, and showSelection then starts an AuthFlow that requests a token
 * from AccountApi, passes it through the hook's authorize step, checks the returned key/value
 * result and forwards the login response to the subject. A single static activeFlow holds the
 * current flow. A flow that completes, fails or is cancelled unsubscribes and asks its owner to
 * clear it. Most methods first ask PatchProxy about changeQuickRedirect and, on a redirect,
 * delegate to accessDispatch and skip their own body.
 */
package com.drarevel.account.auth;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.drarevel.account.R;
import com.drarevel.account.AccountManager;
import com.drarevel.account.exception.AuthException;
import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.net.AccountApi;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.net.common.ApiTransformers;
import com.drarevel.account.utils.Preconditions;
import com.drarevel.account.auth.hook.AlipayAuthHook;
import com.drarevel.account.auth.hook.AuthSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.Set;

public final class AlipayLogin extends AbstractAuthLogin {

    /**
     * Passed to the PatchProxy.isSupport check at the top of each guarded method and constructor
     * in AlipayLogin, which decides whether the body runs or the call goes to
     * PatchProxy.accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so it is shared by every AlipayLogin instance and only the most recent flow is kept.
     * It is set in showSelection and set to null by clearActiveFlow, which resetFlow,
     * dismissLoading and showSelection itself call.
     */
    private static AuthFlow activeFlow;

    /**
     * Gets the activity in the constructor, a callback and authInfo in startAuth, and is released
     * in onCancel.
     */
    private AlipayAuthHook hook;
    /**
     * Stays null until loadThirdLoginInfo runs. The flow emits into it, and dismissLoading ends it
     * with an error.
     */
    private rx.subjects.PublishSubject<MYResponse<MYThirdLoginVo>> resultSubject;

    /**
     * Static bridge so AuthFlow, holding only an owner reference, can reach the private
     * clearActiveFlow.
     */
    public static void resetFlow(AlipayLogin login) {
        login.clearActiveFlow();
    }

    /**
     * Static bridge that lets the OnSubscribe built in AuthFlow.buildAuthObservable call the
     * private startAuth.
     */
    public static void dispatchAuth(AlipayLogin login, String authInfo, rx.Subscriber subscriber) {
        login.startAuth(authInfo, subscriber);
    }

    public AlipayLogin(Activity activity, AlipayAuthHook hook) {
        super(activity);
        // When PatchProxy reports a redirect here, the patched code runs and the two assignments
        // below are skipped.
        if (PatchProxy.isSupport(new Object[]{activity, hook}, this, changeQuickRedirect, false, "ace8b4cb14b0c969f31f87f53bd22fca", 6917529027641081856L, new Class[]{Activity.class, AlipayAuthHook.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, hook}, this, changeQuickRedirect, false, "ace8b4cb14b0c969f31f87f53bd22fca", new Class[]{Activity.class, AlipayAuthHook.class}, Void.TYPE);
            return;
        }
        // The hook is used right away, so a null hook fails at construction rather than later
        // during auth.
        this.hook = hook;
        this.hook.attachActivity(activity);
    }

    @Override
    public rx.Observable<MYResponse<MYThirdLoginVo>> loadThirdLoginInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf205a825c94ab72db0459b642419374", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf205a825c94ab72db0459b642419374", new Class[0], rx.Observable.class);
        }
        this.resultSubject = rx.subjects.PublishSubject.create();
        return this.resultSubject;
    }

    /**
     * Installs the callback before calling authorize so that whatever authorize reports reaches
     * the wrapped Rx subscriber through AuthSubscriber. The 4 is the same value passed to
     * thirdPartyLogin and AuthException in AuthFlow.
     */
    private void startAuth(String authInfo, rx.Subscriber<? super Map<String, String>> subscriber) {
        if (PatchProxy.isSupport(new Object[]{authInfo, subscriber}, this, changeQuickRedirect, false, "e2234dfdc0887c326b782a8813af00d0", 4611686018427387904L, new Class[]{String.class, rx.Subscriber.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{authInfo, subscriber}, this, changeQuickRedirect, false, "e2234dfdc0887c326b782a8813af00d0", new Class[]{String.class, rx.Subscriber.class}, Void.TYPE);
            return;
        }
        this.hook.setCallback(new AuthSubscriber(4, subscriber));
        this.hook.authorize(authInfo);
    }

    @Override
    public synchronized void showSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b899d4a90d2c66301a5aab709085c1d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b899d4a90d2c66301a5aab709085c1d", new Class[0], Void.TYPE);
            return;
        }
        // Fails fast when loadThirdLoginInfo has not been called, because the new flow would have
        // no subject to report to.
        Preconditions.requireNonNull(this.resultSubject, "AlipayLogin::authorize 先执行AlipayLogin::getObservable方法");
        clearActiveFlow();
        activeFlow = new AuthFlow(this);
        activeFlow.subscribe(this.resultSubject);
    }

    @Override
    public void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "338fcacb7e452e83b40e97caeef7f61e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "338fcacb7e452e83b40e97caeef7f61e", new Class[0], Void.TYPE);
        } else {
            this.hook.release();
        }
    }

    private synchronized void clearActiveFlow() {
        activeFlow = null;
    }

    @Override
    public void dismissLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "027959e2853747bf1b5ac117d8da847a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "027959e2853747bf1b5ac117d8da847a", new Class[0], Void.TYPE);
            return;
        }
        if (this.resultSubject != null) {
            this.resultSubject.onError(new AuthException(this.activity.getString(R.string.my_auth_cancel), AuthPlatform.ALIPAY.getType(), 2));
        }
        clearActiveFlow();
    }

    /**
     * Parsed form of the key/value map returned by the auth step. A field stays null when its key
     * or parameter is absent.
     */
    public static final class AuthResult {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String alipayOpenId;
        public String authCode;
        public String memo;
        public String result;
        public String resultCode;
        public String resultStatus;

        /**
         * First copies resultStatus, result and memo from the map, ignoring any other keys. It
         * then splits result on '&' and picks out three parameters by prefix. With keepValue set,
         * result auth_code="ab"&result_code="200" yields authCode ab and resultCode 200.
         */
        public AuthResult(Map<String, String> map, boolean keepValue) {
            if (PatchProxy.isSupport(new Object[]{map, new Byte(keepValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d0e834e202d1a94defa05da7c66500bb", 6917529027641081856L, new Class[]{Map.class, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{map, new Byte(keepValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d0e834e202d1a94defa05da7c66500bb", new Class[]{Map.class, Boolean.TYPE}, Void.TYPE);
                return;
            }
            // A null map leaves all six fields null.
            if (map != null) {
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        this.resultStatus = map.get(key);
                    } else if (TextUtils.equals(key, "result")) {
                        this.result = map.get(key);
                    } else if (TextUtils.equals(key, "memo")) {
                        this.memo = map.get(key);
                    }
                }
                String[] params = this.result.split("&");
                for (String param : params) {
                    // The prefix test omits '=' while stripPrefix removes the prefix with '='. For
                    // example auth_code=xy loses 10 characters and keeps xy.
                    if (param.startsWith("alipay_open_id")) {
                        this.alipayOpenId = extractValue(stripPrefix("alipay_open_id=", param), keepValue);
                    } else if (param.startsWith("auth_code")) {
                        this.authCode = extractValue(stripPrefix("auth_code=", param), keepValue);
                    } else if (param.startsWith("result_code")) {
                        this.resultCode = extractValue(stripPrefix("result_code=", param), keepValue);
                    }
                }
            }
        }

        private String extractValue(String string, boolean keepValue) {
            // Removes at most one leading and one trailing double quote, and only when keepValue
            // is true and the string is non-empty. "200" in quotes becomes 200, and a lone quote
            // character becomes empty.
            if (PatchProxy.isSupport(new Object[]{string, new Byte(keepValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "afd8fd2ee0f8e627e1872b29a0729328", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{string, new Byte(keepValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "afd8fd2ee0f8e627e1872b29a0729328", new Class[]{String.class, Boolean.TYPE}, String.class);
            }
            if (keepValue && !TextUtils.isEmpty(string)) {
                if (string.startsWith("\"")) {
                    // A quote is not a regex metacharacter, so replaceFirst removes exactly the
                    // first literal quote.
                    string = string.replaceFirst("\"", "");
                }
                if (string.endsWith("\"")) {
                    string = string.substring(0, string.length() - 1);
                }
            }
            return string;
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0a8a70b10d222da459c1ebad56cc838", 4611686018427387904L, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0a8a70b10d222da459c1ebad56cc838", new Class[0], String.class);
            }
            return "AuthResult{resultStatus='" + this.resultStatus + "', result='" + this.result + "', memo='" + this.memo + "', resultCode='" + this.resultCode + "', authCode='" + this.authCode + "', alipayOpenId='" + this.alipayOpenId + "'}";
        }

        private String stripPrefix(String prefix, String orig) {
            // Cuts prefix.length() characters without checking that they match the prefix. The
            // caller has already matched the part before '=' with startsWith.
            if (PatchProxy.isSupport(new Object[]{prefix, orig}, this, changeQuickRedirect, false, "786e7606bae0ec544571430321a51b11", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{prefix, orig}, this, changeQuickRedirect, false, "786e7606bae0ec544571430321a51b11", new Class[]{String.class, String.class}, String.class);
            }
            return orig.substring(prefix.length(), orig.length());
        }
    }

    /**
     * One run of the token-to-login pipeline. It holds its Rx subscription and a soft link back to
     * the AlipayLogin that started it, and onCancel tears both down.
     */
    public static final class AuthFlow implements AuthListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A SoftReference, so the flow does not keep its owner strongly reachable. When the
         * reference is cleared, getOwner returns null.
         */
        public SoftReference<AlipayLogin> ownerRef;
        public rx.Subscription subscription;

        public static AlipayLogin ownerOf(AuthFlow flow) {
            return flow.getOwner();
        }

        public AuthFlow(AlipayLogin owner) {
            if (PatchProxy.isSupport(new Object[]{owner}, this, changeQuickRedirect, false, "80a25b02be6270a047801fc4a65d3871", 6917529027641081856L, new Class[]{AlipayLogin.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{owner}, this, changeQuickRedirect, false, "80a25b02be6270a047801fc4a65d3871", new Class[]{AlipayLogin.class}, Void.TYPE);
            } else {
                this.ownerRef = new SoftReference<>(owner);
            }
        }

        /**
         * The chain requests a token on the io scheduler, unwraps it with responseFlatMapper, and
         * runs it through the mapping steps, the first of which gets this flow and the subject. A
         * second responseFlatMapper unwraps the final login response. Every result reaches the
         * subject on an io thread, so subject subscribers must switch threads themselves to touch
         * UI.
         */
        public void subscribe(final rx.subjects.PublishSubject<MYResponse<MYThirdLoginVo>> subject) {
            if (PatchProxy.isSupport(new Object[]{subject}, this, changeQuickRedirect, false, "0571432450677709f1a31ffe1db149ac", 4611686018427387904L, new Class[]{rx.subjects.PublishSubject.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{subject}, this, changeQuickRedirect, false, "0571432450677709f1a31ffe1db149ac", new Class[]{rx.subjects.PublishSubject.class}, Void.TYPE);
                return;
            }
            this.subscription = AccountApi.requestToken().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io()).compose(ApiTransformers.responseFlatMapper()).flatMap(LoginResponseMapper.create(this, subject)).map(LoginMapFunc.getInstance()).flatMap(LoginResultFunc.getInstance()).observeOn(rx.schedulers.Schedulers.io()).flatMap(StringLoginFunc.getInstance()).compose(ApiTransformers.responseFlatMapper()).subscribe(new rx.Subscriber<MYResponse<MYThirdLoginVo>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNext(MYResponse<MYThirdLoginVo> myResponse) {
                    if (PatchProxy.isSupport(new Object[]{myResponse}, this, changeQuickRedirect, false, "4c7a6bb64c3a6581ea9ad964126707c7", 4611686018427387904L, new Class[]{MYResponse.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{myResponse}, this, changeQuickRedirect, false, "4c7a6bb64c3a6581ea9ad964126707c7", new Class[]{MYResponse.class}, Void.TYPE);
                    } else {
                        subject.onNext(myResponse);
                    }
                }

                @Override
                public void onCompleted() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09515a9ef7229ced6568429d7da89a68", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "09515a9ef7229ced6568429d7da89a68", new Class[0], Void.TYPE);
                    } else {
                        // The subject completes before teardown, so its subscribers see the
                        // terminal event before the subscription is dropped.
                        subject.onCompleted();
                        AuthFlow.this.onCancel();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "2a14cd1f5371468de8f241ece0fffb83", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "2a14cd1f5371468de8f241ece0fffb83", new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    // Reports the failure message to AccountManager with an empty second argument
                    // before passing the error to the subject and tearing down.
                    AccountManager.getInstance().report(AlipayLogin.class, "", e.getMessage());
                    subject.onError(e);
                    AuthFlow.this.onCancel();
                }
            });
        }

        @Override
        public void onCancel() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae7293f3584e6bab5f0cd79d1432db69", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae7293f3584e6bab5f0cd79d1432db69", new Class[0], Void.TYPE);
                return;
            }
            if (this.subscription != null && !this.subscription.isUnsubscribed()) {
                this.subscription.unsubscribe();
                this.subscription = null;
            }
            AlipayLogin owner = getOwner();
            if (owner != null) {
                AlipayLogin.resetFlow(owner);
            }
            this.ownerRef = null;
        }

        /**
         * The static methods from here to loginWithAuthCode give outside callers access to the
         * private steps: parsing the map, checking the result, building the auth observable and
         * logging in with the code.
         */
        public static AuthResult parseResult(Map map) {
            return parseResultMap(map);
        }

        public static rx.Observable verifyResult(AuthResult authResult) {
            return checkAuthResult(authResult);
        }

        public static rx.Observable createAuthObservable(AuthFlow flow, rx.subjects.PublishSubject subject, MYResponse response) {
            return flow.buildAuthObservable(subject, response);
        }

        public static rx.Observable loginWithAuthCode(String authCode) {
            return requestAuthInfo(authCode);
        }

        /**
         * Sends the auth code to AccountApi.thirdPartyLogin with the value 4 and the channel that
         * AccountManager currently reports.
         */
        private static rx.Observable requestAuthInfo(String authCode) {
            if (PatchProxy.isSupport(new Object[]{authCode}, null, changeQuickRedirect, true, "0a951a58f52d3a45e9d12e30b3d0859a", 4611686018427387904L, new Class[]{String.class}, rx.Observable.class)) {
                return (rx.Observable) PatchProxy.accessDispatch(new Object[]{authCode}, null, changeQuickRedirect, true, "0a951a58f52d3a45e9d12e30b3d0859a", new Class[]{String.class}, rx.Observable.class);
            }
            return AccountApi.thirdPartyLogin(4, AccountManager.getInstance().getChannel(), authCode);
        }

        private static AuthResult parseResultMap(Map map) {
            if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, "1853c4ca5fac12d5d6534abaa8eb28e1", 4611686018427387904L, new Class[]{Map.class}, AuthResult.class)) {
                return (AuthResult) PatchProxy.accessDispatch(new Object[]{map}, null, changeQuickRedirect, true, "1853c4ca5fac12d5d6534abaa8eb28e1", new Class[]{Map.class}, AuthResult.class);
            }
            // keepValue is true, so quoted parameter values lose their surrounding quotes.
            return new AuthResult(map, true);
        }

        private static rx.Observable checkAuthResult(AuthResult authResult) {
            if (PatchProxy.isSupport(new Object[]{authResult}, null, changeQuickRedirect, true, "a0395a8eabae4d019f228aedfb38cda7", 4611686018427387904L, new Class[]{AuthResult.class}, rx.Observable.class)) {
                return (rx.Observable) PatchProxy.accessDispatch(new Object[]{authResult}, null, changeQuickRedirect, true, "a0395a8eabae4d019f228aedfb38cda7", new Class[]{AuthResult.class}, rx.Observable.class);
            }
            // The check passes only when resultStatus is exactly "9000" and resultCode is exactly
            // "200", and it then emits the auth code. Any other pair, such as "9000" with "404",
            // becomes an AuthException that carries memo, 4 and 0.
            Log.d("OAUTH", "authResult status = " + authResult.resultStatus + ", code = " + authResult.resultCode);
            return (TextUtils.equals(authResult.resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) ? rx.Observable.just(authResult.authCode) : rx.Observable.error(new AuthException(authResult.memo, 4, 0));
        }

        private AlipayLogin getOwner() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6511d58e9e90ff761ccc80082663fc9f", 4611686018427387904L, new Class[0], AlipayLogin.class)) {
                return (AlipayLogin) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6511d58e9e90ff761ccc80082663fc9f", new Class[0], AlipayLogin.class);
            }
            // Returns null after onCancel has cleared ownerRef, or once the referent has been
            // collected.
            if (this.ownerRef != null) {
                return this.ownerRef.get();
            }
            return null;
        }

        /**
         * Deferred, so nothing happens until the observable is subscribed. It then passes
         * response.data to the owner's startAuth as authInfo, and the hook's result reaches that
         * subscriber. When the owner is gone, the error goes to the outer subject rather than to
         * the subscriber.
         */
        private rx.Observable buildAuthObservable(final rx.subjects.PublishSubject<MYResponse<MYThirdLoginVo>> subject, final MYResponse<String> response) {
            if (PatchProxy.isSupport(new Object[]{subject, response}, this, changeQuickRedirect, false, "80b35fb090c9e8cda9999cfa20b56a3c", 4611686018427387904L, new Class[]{rx.subjects.PublishSubject.class, MYResponse.class}, rx.Observable.class)) {
                return (rx.Observable) PatchProxy.accessDispatch(new Object[]{subject, response}, this, changeQuickRedirect, false, "80b35fb090c9e8cda9999cfa20b56a3c", new Class[]{rx.subjects.PublishSubject.class, MYResponse.class}, rx.Observable.class);
            }
            return rx.Observable.create((rx.Observable.OnSubscribe) new rx.Observable.OnSubscribe<Map<String, String>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(rx.Subscriber<? super Map<String, String>> subscriber) {
                    if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, "095b3ccaf9e226594bbdf2a6d41efdb2", 4611686018427387904L, new Class[]{rx.Subscriber.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, "095b3ccaf9e226594bbdf2a6d41efdb2", new Class[]{rx.Subscriber.class}, Void.TYPE);
                        return;
                    }
                    AlipayLogin owner = AuthFlow.this.getOwner();
                    if (owner != null) {
                        AlipayLogin.dispatchAuth(owner, (String) response.data, subscriber);
                    } else {
                        AuthException ex = new AuthException("AlipayLogin对象被回收", 4, 0);
                        subject.onError(ex);
                    }
                }
            });
        }
    }
}
