/*
 * Keeps one process-wide account state: a singleton holds the current user, stores it as Gson JSON
 * in preferences under one key, and collects device, captcha and host values for request
 * parameters. init must run first, because it stores the host config and context that the host
 * getters, the IP and user-agent probes and the version lookup read. Changes to the user go
 * through persistUserInfo, which writes memory and preferences together. Changes are announced as
 * coded AccountEvent values on a PublishSubject, which observeLoginState and observeEvents expose.
 * Avatar, profile and fetch requests are Rx chains whose responses reach private handlers through
 * static bridge methods; each handler runs the caller's callback and then saves the user again.
 */
package com.drarevel.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.drarevel.account.auth.AuthManager;
import com.drarevel.account.auth.AuthPlatform;
import com.drarevel.account.model.LoginResult;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.model.MYUserInfoParams;
import com.drarevel.account.net.AccountApi;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.net.common.AsyncTransformers;
import com.drarevel.account.utils.AccountUtils;
import com.drarevel.account.utils.MiscUtils;
import com.drarevel.account.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * getInstance hands out one shared instance, but the public constructor also allows separate ones;
 * these share only the static patch hook, and the static getContext always reads the singleton's
 * context.
 */
public final class AccountManager {
    /**
     * Static hook passed to each PatchProxy.isSupport check in this class; methods consult it
     * before running their own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created lazily by getInstance under the class lock; null until the first getInstance call.
     */
    private static AccountManager instance;
    public AccountHost config;
    /**
     * One map reused by every getRequestParams call and never cleared, so a key keeps its last
     * non-empty value and callers all share the same object.
     */
    public Map<String, String> params;
    private String appVersion;
    private String captcha;
    private String captchaResponseCode;
    private Context context;
    private String ipAddress;
    private String mobileResponseCode;
    /**
     * Holds only the callback from the latest startRegisterOrFindPassword call; each call replaces
     * the previous one.
     */
    private rx.functions.Action1<LoginResult> resultCallback;
    private String userAgent;
    /**
     * Volatile so a user written on one thread is seen by reads on other threads; null means
     * logged out.
     */
    private volatile MYUserInfo userInfo;
    /**
     * Records that getUserInfo has already tried the stored JSON; only getUserInfo sets it, and
     * nothing resets it.
     */
    private volatile boolean userInfoLoaded;
    private String verifyCode;
    private Gson gson;
    /**
     * A PublishSubject replays nothing, so a subscriber sees only events posted after it
     * subscribed.
     */
    private rx.subjects.PublishSubject<AccountEvent> eventSubject;


    /**
     * Every method that starts with PatchProxy.isSupport runs a patched body through
     * accessDispatch when the check passes, and skips the code that follows it.
     */
    public AccountManager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1508651fe85ec3d71c97cab0dd4b7de0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1508651fe85ec3d71c97cab0dd4b7de0", new Class[0], Void.TYPE);
            return;
        }
        this.params = new HashMap();
        // The string fields start empty rather than null, so putParam skips them until a setter or
        // probe fills them.
        this.ipAddress = "";
        this.captcha = "";
        this.verifyCode = "";
        this.mobileResponseCode = "";
        this.captchaResponseCode = "";
        this.userAgent = "";
        this.eventSubject = rx.subjects.PublishSubject.create();
        // One Gson instance handles both writing and reading the stored user JSON.
        this.gson = new Gson();
        this.userInfoLoaded = false;
    }

    /**
     * Static bridge that lets the anonymous refresh callback reach the private setToken.
     */
    public static void onTokenRefreshed(AccountManager manager, String token) {
        manager.setToken(token);
    }

    public void setMobileResponseCode(String mobileResponseCode) {
        this.mobileResponseCode = mobileResponseCode;
    }

    public String getMobileResponseCode() {
        return this.mobileResponseCode;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    /**
     * The static synchronized method and the inner block lock the same class monitor, which is
     * reentrant, so the second lock adds no extra blocking.
     */
    public static synchronized AccountManager getInstance() {
        synchronized (AccountManager.class) {
            if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "b3b1755995c811d921bb66b8e10506ad", 4611686018427387904L, new Class[0], AccountManager.class)) {
                AccountManager accountManager = (AccountManager) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "b3b1755995c811d921bb66b8e10506ad", new Class[0], AccountManager.class);
                return accountManager;
            }

            if (instance == null) {
                instance = new AccountManager();
            }

            return instance;
        }
    }

    /**
     * Each subscription to the returned observable goes through the OnSubscribe that
     * WeakAccountCallback builds from this manager and the weak reference; nothing happens until
     * something subscribes.
     */
    public rx.Observable<MYUserInfo> observeLoginState(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "db8fbd83ff1632db8c8128acb0f1cc53", 4611686018427387904L, new Class[]{Activity.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "db8fbd83ff1632db8c8128acb0f1cc53", new Class[]{Activity.class}, rx.Observable.class);
        } else {
            // The weak reference keeps the observable from holding the activity alive while the
            // login screen is open.
            WeakReference weakActivity = new WeakReference(activity);
            return rx.Observable.create(WeakAccountCallback.create(this, weakActivity));
        }
    }


    /**
     * Skips everything when the subscriber has already unsubscribed, so no login screen opens for
     * a caller that is gone.
     */
    private void subscribe(WeakReference<Activity> weakActivity, rx.Subscriber<MYUserInfo> subscriber) {
        if (PatchProxy.isSupport(new Object[]{weakActivity, subscriber}, this, patchRedirect, false, "27e4d61e662af68f2025d241b45d52ff", 4611686018427387904L, new Class[]{WeakReference.class, rx.Subscriber.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{weakActivity, subscriber}, this, patchRedirect, false, "27e4d61e662af68f2025d241b45d52ff", new Class[]{WeakReference.class, rx.Subscriber.class}, Void.TYPE);
        } else if (!subscriber.isUnsubscribed()) {
            rx.subjects.PublishSubject<AccountEvent> eventSubject = this.eventSubject;
            // The three forwarders wrap the same subscriber: events go to the handler that applies
            // dispatchEvent's code rules, and errors and completion of the subject are passed
            // straight on.
            rx.functions.Action1 callback = AccountEventHandler.create(subscriber);
            rx.functions.Action1 errorForwarder = ErrorForwarder.create(subscriber);
            // The event subscription is made before the login screen opens, because the subject
            // does not replay and an early result would otherwise be lost. Adding it to the
            // subscriber ends it when the caller unsubscribes.
            subscriber.add(eventSubject.subscribe(callback, errorForwarder, CompletionForwarder.create(subscriber)));
            // Launched last, once the listener above is in place.
            launchLoginActivity(weakActivity);
        }
    }

    /**
     * Besides code 10, the codes posted here are 11 (login required), 12 (logout or clear), 13
     * (profile update) and 14 (notifyUserUpdated). So a profile update posted while a login is
     * pending ends that login observable with AccountException, while 14 leaves it waiting.
     */
    private static void dispatchEvent(rx.Subscriber<MYUserInfo> subscriber, AccountEvent eventKey) {
        if (PatchProxy.isSupport(new Object[]{subscriber, eventKey}, null, patchRedirect, true, "88f3f1a7d768f57b935ef1edfd16bfd4", 4611686018427387904L, new Class[]{rx.Subscriber.class, AccountEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subscriber, eventKey}, null, patchRedirect, true, "88f3f1a7d768f57b935ef1edfd16bfd4", new Class[]{rx.Subscriber.class, AccountEvent.class}, Void.TYPE);
        } else if (eventKey.code == 10) {
            // Code 10 completes the login, code 14 is ignored, any other code fails it.
            subscriber.onNext(eventKey.userInfo);
            subscriber.onCompleted();
        } else if (eventKey.code != 14) {
            // The error carries no code, so a subscriber cannot tell logout, login-required and
            // update events apart.
            subscriber.onError(new AccountException());
        }
    }

    /**
     * Does nothing when the activity has been collected or when no activity in this package
     * handles the login action.
     */
    private void launchLoginActivity(WeakReference<Activity> weakActivity) {
        if (PatchProxy.isSupport(new Object[]{weakActivity}, this, patchRedirect, false, "ed0c2a385400eca8557fa5c1eeb7851b", 4611686018427387904L, new Class[]{WeakReference.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{weakActivity}, this, patchRedirect, false, "ed0c2a385400eca8557fa5c1eeb7851b", new Class[]{WeakReference.class}, Void.TYPE);
            return;
        }
        Activity activity = weakActivity.get();
        if (activity != null) {
            Intent intent = new Intent("com.drarevel.android.intent.action.login");
            // Setting the package limits resolution to this app's own activities.
            intent.setPackage(activity.getPackageName());
            // Checking resolveActivity first keeps startActivity from throwing
            // ActivityNotFoundException when no activity matches.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * asObservable hides the subject, so callers can listen to every event code but cannot post
     * events.
     */
    public rx.Observable<AccountEvent> observeEvents() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7f669d04b9f3ed807450c06fc2bbce5d", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7f669d04b9f3ed807450c06fc2bbce5d", new Class[0], rx.Observable.class) : this.eventSubject.asObservable();
    }

    /**
     * Goes through getUserInfo, so the first call may read and parse the stored JSON.
     */
    public boolean isLoggedIn() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "04bcbaf096ffa6cce8dedaea04ad4d93", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "04bcbaf096ffa6cce8dedaea04ad4d93", new Class[0], Boolean.TYPE)).booleanValue() : getUserInfo() != null;
    }

    /**
     * A missing or empty stored value leaves the result null, which isLoggedIn and getUserId treat
     * as logged out.
     */
    public synchronized MYUserInfo getUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a1a0af7e2643e9119bf259b67c48160a", 4611686018427387904L, new Class[0], MYUserInfo.class)) {
            return (MYUserInfo) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a1a0af7e2643e9119bf259b67c48160a", new Class[0], MYUserInfo.class);
        } else {
            // The flag is set before the preference read, so the stored JSON is parsed at most
            // once. Later changes go only through the userInfo field. Synchronized like persistUserInfo:
            // a read on another thread waits for that first load instead of finding no user, and the
            // load can't put an empty stored copy over a user saved meanwhile.
            if (!this.userInfoLoaded) {
                this.userInfoLoaded = true;
                this.userInfo = this.loadCachedUserInfo();
            }

            return this.userInfo;
        }
    }

    /**
     * A null config throws IllegalArgumentException before any state is touched.
     */
    public void init(AccountHost config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, patchRedirect, false, "21f159efd0c06f0e9470b5b3fe11be18", 4611686018427387904L, new Class[]{AccountHost.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, patchRedirect, false, "21f159efd0c06f0e9470b5b3fe11be18", new Class[]{AccountHost.class}, Void.TYPE);
        } else if (config == null) {
            throw new IllegalArgumentException("请先初始化");
        } else {
            // The context must be stored before the three calls below, because each reads
            // this.context.
            this.context = config.getContext();
            this.config = config;
            this.appVersion = this.getAppVersion();
            this.loadIpAddress();
            this.loadUserAgent();
            // A host that returns null auth methods is given an empty array, so AuthManager is
            // always initialised.
            AuthPlatform[] platforms = config.getAuthMethods();
            if (platforms != null) {
                AuthManager.getInstance().init(platforms);
            } else {
                AuthManager.getInstance().init(new AuthPlatform[0]);
            }

            // Runs last, after config and context are set, so its token check can run with the
            // host fully configured.
            this.refreshTokenIfNeeded();
        }
    }

    /**
     * A null user throws. Otherwise the user is stored, and the UserInfoHandler callback then
     * receives the stored object.
     */
    public void saveUserInfo(final MYUserInfo user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, patchRedirect, false, "84d6caecbbb046692954e5643697ecd5", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, patchRedirect, false, "84d6caecbbb046692954e5643697ecd5", new Class[]{MYUserInfo.class}, Void.TYPE);
        } else if (user == null) {
            throw new IllegalArgumentException("user cannot be null");
        } else {
            rx.functions.Action1 callback = UserInfoHandler.create(this);
            this.persistUserInfo(user, callback);
        }
    }

    /**
     * Posts code 10, which dispatchEvent turns into onNext plus onCompleted for every pending
     * login observable.
     */
    private void postUserInfoEvent(MYUserInfo user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, patchRedirect, false, "742a6acb4baf27ce14cd3cd8d144201e", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, patchRedirect, false, "742a6acb4baf27ce14cd3cd8d144201e", new Class[]{MYUserInfo.class}, Void.TYPE);
        } else {
            AccountEvent event = new AccountEvent(10, user);
            this.eventSubject.onNext(event);
        }
    }

    /**
     * isLoggedIn may load the stored user first; with no user at all this throws
     * IllegalStateException and nothing is written.
     */
    public void updateLoggedInUser(final MYUserInfo user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, patchRedirect, false, "a1175b2072c8ac45dfc9eb09a0d6352f", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, patchRedirect, false, "a1175b2072c8ac45dfc9eb09a0d6352f", new Class[]{MYUserInfo.class}, Void.TYPE);
        } else if (!this.isLoggedIn()) {
            throw new IllegalStateException("User do not login");
        } else {
            rx.functions.Action1 callback = UserInfoUpdater.create(this);
            this.persistUserInfo(user, callback);
        }
    }

    /**
     * Code 13 reaches observeEvents listeners as a profile change, and fails any pending login
     * observable.
     */
    private void postUserInfoChanged(MYUserInfo user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, patchRedirect, false, "b49ef659517d8e740a46d122561d9bab", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, patchRedirect, false, "b49ef659517d8e740a46d122561d9bab", new Class[]{MYUserInfo.class}, Void.TYPE);
        } else {
            AccountEvent event = new AccountEvent(13, user);
            this.eventSubject.onNext(event);
        }
    }

    /**
     * Reads the field directly, not getUserInfo, so before the first load the event carries null.
     * Code 14 is the one code login observables ignore.
     */
    public void notifyUserUpdated() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1d280bb67dcd90b4103c7ae2ba450d11", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1d280bb67dcd90b4103c7ae2ba450d11", new Class[0], Void.TYPE);
        } else {
            AccountEvent event = new AccountEvent(14, this.userInfo);
            this.eventSubject.onNext(event);
        }
    }

    /**
     * Same as storeUserInfo, but throws when nobody is logged in.
     */
    public void saveUserInfoWithCheck(final MYUserInfo user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, patchRedirect, false, "4c7fd9ddf18b28e7f8df3c43f6beb86f", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, patchRedirect, false, "4c7fd9ddf18b28e7f8df3c43f6beb86f", new Class[]{MYUserInfo.class}, Void.TYPE);
        } else {
            this.storeUserInfo(user, true);
        }
    }

    /**
     * A null user is ignored. No callback is passed to persistUserInfo, so no event is posted for
     * this save.
     */
    public void storeUserInfo(final MYUserInfo user, final boolean requireLogin) {
        if (PatchProxy.isSupport(new Object[]{user, requireLogin ? (byte) 1 : 0}, this, patchRedirect, false, "dc452911feffef26337bda7f3619e18d", 4611686018427387904L, new Class[]{MYUserInfo.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user, requireLogin ? (byte) 1 : 0}, this, patchRedirect, false, "dc452911feffef26337bda7f3619e18d", new Class[]{MYUserInfo.class, Boolean.TYPE}, Void.TYPE);
        } else if (user != null) {
            if (requireLogin && !this.isLoggedIn()) {
                throw new IllegalStateException("User do not login");
            }

            if (user != null) {
                this.userInfo = user;
            }

            // persistUserInfo may still copy the stored token into the user when the user's own
            // token is empty.
            this.persistUserInfo(user, null);
        }
    }

    /**
     * Sets only the in-memory field; nothing is written to preferences and no event is posted. If
     * getUserInfo has not run yet, its first call replaces this value with the stored copy.
     */
    public void setUserInfo(MYUserInfo user) {
        this.userInfo = user;
    }

    /**
     * An empty or null number is ignored before the login check, so it never throws.
     */
    public void updateMobile(String mobile) {
        if (PatchProxy.isSupport(new Object[]{mobile}, this, patchRedirect, false, "c378cd73b3227de3fa6891b4bce6c5d5", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mobile}, this, patchRedirect, false, "c378cd73b3227de3fa6891b4bce6c5d5", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(mobile)) {
            if (!this.isLoggedIn()) {
                throw new IllegalStateException("User do not login");
            } else {
                // Changes the current user object in place, so anyone holding that object sees the
                // new number before it is saved. No event is posted.
                this.userInfo.mobile = mobile;
                this.persistUserInfo(this.userInfo, null);
            }
        }
    }

    /**
     * Code 11 carries no user; pending login observables end with AccountException.
     */
    public void notifyLoginRequired() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5301560af3981cbc49921bf810b048b8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5301560af3981cbc49921bf810b048b8", new Class[0], Void.TYPE);
        } else {
            AccountEvent event = new AccountEvent(11, null);
            this.eventSubject.onNext(event);
        }
    }

    /**
     * Does nothing, and posts nothing, when no user is present, so calling it twice posts code 12
     * only once.
     */
    public void logout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "68de253e6766b108b6856ac70ebe6d78", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "68de253e6766b108b6856ac70ebe6d78", new Class[0], Void.TYPE);
        } else {
            if (this.isLoggedIn()) {
                this.userInfo = null;
                this.clearCachedUserInfo();
                AccountEvent event = new AccountEvent(12, null);
                this.eventSubject.onNext(event);
            }

        }
    }

    /**
     * Unlike logout, always clears memory and preferences whether or not a user exists; notify
     * decides whether code 12 is posted.
     */
    public void clearUserInfo(boolean notify) {
        if (PatchProxy.isSupport(new Object[]{notify ? (byte) 1 : 0}, this, patchRedirect, false, "8db6ef77b57128b403d4005fa059e24f", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notify ? (byte) 1 : 0}, this, patchRedirect, false, "8db6ef77b57128b403d4005fa059e24f", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.userInfo = null;
            this.clearCachedUserInfo();
            if (notify) {
                AccountEvent event = new AccountEvent(12, null);
                this.eventSubject.onNext(event);
            }

        }
    }

    /**
     * Clears without posting, so observeEvents listeners are not told about the logout.
     */
    public void logoutSilently() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dc6324ef9ffdd520c675781bbe962f32", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dc6324ef9ffdd520c675781bbe962f32", new Class[0], Void.TYPE);
        } else {
            this.clearUserInfo(false);
        }
    }

    /**
     * Reads the host config directly. This and every other getter that reads config throws
     * NullPointerException before init has stored the host.
     */
    public long getCityId() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "66a79f531d88168e44f50a983ff6654a", 4611686018427387904L, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "66a79f531d88168e44f50a983ff6654a", new Class[0], Long.TYPE)).longValue() : this.config.getUserId();
    }

    public String getFingerprint() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "56f181aaf5d3043b00a2007c655f03a3", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "56f181aaf5d3043b00a2007c655f03a3", new Class[0], String.class) : this.config.getChannel();
    }

    public String getClientType() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "878982a3aef28fcd0ea3136353b90a82", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "878982a3aef28fcd0ea3136353b90a82", new Class[0], String.class) : this.config.getAppName();
    }

    public String getRiskPlatform() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5d61da3612ee2ac8201bef8ba0c78239", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5d61da3612ee2ac8201bef8ba0c78239", new Class[0], String.class) : this.config.getToken();
    }

    public String getUuid() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5ded8ff2d2ff84d276606a60d69a528a", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5ded8ff2d2ff84d276606a60d69a528a", new Class[0], String.class) : this.config.getDeviceId();
    }

    public int getChannel() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9f337a9889ae9c15aa93c186d0a842fe", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9f337a9889ae9c15aa93c186d0a842fe", new Class[0], Integer.TYPE)).intValue() : this.config.getAppVersionCode();
    }

    public double getLatitude() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0f0d6073449c69b554107b6773d42380", 4611686018427387904L, new Class[0], Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0f0d6073449c69b554107b6773d42380", new Class[0], Double.TYPE)).doubleValue() : this.config.getLatitude();
    }

    public double getLongitude() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fa438465b45badd1cc47797c2c10440e", 4611686018427387904L, new Class[0], Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fa438465b45badd1cc47797c2c10440e", new Class[0], Double.TYPE)).doubleValue() : this.config.getLongitude();
    }

    /**
     * Returns 0 when nobody is logged in, so callers can't tell a missing user from a real id of
     * 0.
     */
    public long getUserId() {
        MYUserInfo user = this.getUserInfo();
        return user != null ? user.userId : 0L;
    }

    /**
     * Refills the shared map on each call and returns that same map, not a copy. For example,
     * getCityId returning 0 stores the text "0"; a value that later turns empty keeps its older
     * entry.
     */
    public Map<String, String> getRequestParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f9dc7a177b0fcd759c61b03de77b9c7c", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f9dc7a177b0fcd759c61b03de77b9c7c", new Class[0], Map.class);
        } else {
            // The empty-string prefix turns numbers into text, so numeric values are never skipped
            // by putParam.
            this.putParam("ci", "" + this.getCityId());
            this.putParam("uuid", "" + this.getUuid());
            this.putParam("longitude", "" + this.getLongitude());
            this.putParam("latitude", "" + this.getLatitude());
            this.putParam("version", this.appVersion);
            this.putParam("riskPlatform", "" + this.getRiskPlatform());
            this.putParam("registerChannel", "" + this.getChannel());
            this.putParam("loginChannel", "" + this.getChannel());
            this.putParam("fingerprint", "" + this.getFingerprint());

            // These hold whatever the setters last stored; while still empty they are left out.
            this.putParam("captcha", this.getCaptcha());
            this.putParam("captchaResponseCode", this.getCaptchaResponseCode());
            this.putParam("mobileResponseCode", this.getMobileResponseCode());
            this.putParam("clientType", this.getClientType());

            // With no user the "user" key is not removed, so an id from an earlier call stays in
            // the map.
            MYUserInfo user = this.getUserInfo();
            if (user != null) {
                this.putParam("user", "" + user.userId);
            }

            return this.params;
        }
    }

    /**
     * Only an empty value is skipped; the map is never cleared, so a skipped key keeps any earlier
     * value.
     */
    private void putParam(String key, String v) {
        if (PatchProxy.isSupport(new Object[]{key, v}, this, patchRedirect, false, "2d3af5be59694fc9a787e5ab1d71d488", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, v}, this, patchRedirect, false, "2d3af5be59694fc9a787e5ab1d71d488", new Class[]{String.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty("" + v)) {
            this.params.put(key, v);
        }

    }

    /**
     * Static, and reads the singleton's context: null before init, and a NullPointerException if
     * getInstance has never run.
     */
    public static Context getContext() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "dfcb4eb7b437864aff6f146e128673b5", 4611686018427387904L, new Class[0], Context.class) ? (Context) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "dfcb4eb7b437864aff6f146e128673b5", new Class[0], Context.class) : instance.context;
    }

    /**
     * Synchronized together with getUserInfo, so a save and the first load can't interleave. A
     * null info is ignored, and its callback is not called.
     */
    private synchronized void persistUserInfo(MYUserInfo info, rx.functions.Action1<MYUserInfo> callback) {
        if (PatchProxy.isSupport(new Object[]{info, callback}, this, patchRedirect, false, "84afca3398599f0152d36e4f4945df09", 4611686018427387904L, new Class[]{MYUserInfo.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info, callback}, this, patchRedirect, false, "84afca3398599f0152d36e4f4945df09", new Class[]{MYUserInfo.class, rx.functions.Action1.class}, Void.TYPE);
        } else if (info != null) {
            // When a server response carries no token, the stored token is kept. For example, a
            // profile reply without a token keeps the login token.
            if (TextUtils.isEmpty(info.token)) {
                MYUserInfo cacheUserInfo = this.loadCachedUserInfo();
                if (cacheUserInfo != null) {
                    info.token = cacheUserInfo.token;
                }
            }

            // The field is set before the preference write, so reads in this process see the new
            // user at once.
            this.userInfo = info;
            String value = this.gson.toJson(info);
            // The whole user, token included, is stored as one JSON string under the same key that
            // loadCachedUserInfo reads and clearCachedUserInfo removes.
            PreferenceUtils.putString("my_user_info_model", value);
            // The callback gets the stored object, which may carry the token copied above rather
            // than the one passed in.
            if (callback != null) {
                callback.call(this.userInfo);
            }
        }

    }

    /**
     * Reads preferences on each call and builds a fresh object each time; nothing here is cached.
     */
    private MYUserInfo loadCachedUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9a1ba78e07e5f0ffd17a84270d9fdd1b", 4611686018427387904L, new Class[0], MYUserInfo.class))
            return (MYUserInfo) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9a1ba78e07e5f0ffd17a84270d9fdd1b", new Class[0], MYUserInfo.class);

        String raw = PreferenceUtils.getString("my_user_info_model");
        // An empty or missing value gives null; text that is not valid JSON makes Gson throw
        // JsonSyntaxException.
        return TextUtils.isEmpty(raw) ? null : this.gson.fromJson(raw, MYUserInfo.class);
    }

    private void clearCachedUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c1cba6255fe7f089c58b81465150a925", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c1cba6255fe7f089c58b81465150a925", new Class[0], Void.TYPE);
        } else {
            PreferenceUtils.remove("my_user_info_model");
        }

    }

    /**
     * Any failure, including a missing context, is swallowed and leaves the empty string;
     * versionName itself may be null.
     */
    public String getAppVersion() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3093e9256ecd28d8ea9bb88249f1b602", 4611686018427387904L, new Class[0], String.class))
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3093e9256ecd28d8ea9bb88249f1b602", new Class[0], String.class);

        String version = "";

        try {
            PackageManager packageManager = this.context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(this.context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception ignored) {
        }

        return version;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }

    /**
     * Leaves the empty default when Wi-Fi is off. A null WifiManager or any other failure is also
     * swallowed inside the try.
     */
    private void loadIpAddress() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c06229725773d2e28bd69da367a9d592", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c06229725773d2e28bd69da367a9d592", new Class[0], Void.TYPE);
        } else {
            WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);

            try {
                boolean wifiEnabled = wifiManager.isWifiEnabled();
                if (wifiEnabled) {
                    // The connection's address is an int with the first octet in its lowest byte,
                    // which is the order formatIp expects.
                    int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                    this.ipAddress = this.formatIp(ipAddress);
                }
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Prints the lowest byte first. For example, 0x04030201 gives bytes 1, 2, 3, 4 in that order.
     * Each byte is masked with 255, so the sign that >> carries in from a top byte of 128 or more
     * never shows.
     */
    private String formatIp(int ip) {
        return PatchProxy.isSupport(new Object[]{ip}, this, patchRedirect, false, "a354dbe1166619e62bbd6ca8d5dc70cc", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{ip}, this, patchRedirect, false, "a354dbe1166619e62bbd6ca8d5dc70cc", new Class[]{Integer.TYPE}, String.class) : (ip & 255) + "." + (ip >> 8 & 255) + "." + (ip >> 16 & 255) + "." + (ip >> 24 & 255);
    }

    private void loadUserAgent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "17df45c66447da5937173e00a5f2bde9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "17df45c66447da5937173e00a5f2bde9", new Class[0], Void.TYPE);
        } else {
            // A WebView is built only to read its default user-agent string and is not kept;
            // Android requires it to be created on a thread with a Looper, so init must run on
            // such a thread.
            WebView wv = new WebView(this.context);
            this.userAgent = wv.getSettings().getUserAgentString();
        }

    }

    public String getCaptcha() {
        return this.captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getVerifyCode() {
        return this.verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * Only types 3, 4 and 5 open the screen; any other type is ignored and the stored callback
     * stays unchanged.
     */
    public synchronized <T> void startRegisterOrFindPassword(int type, rx.functions.Action1<LoginResult> callback) {
        if (PatchProxy.isSupport(new Object[]{type, callback}, this, patchRedirect, false, "312a70f817371cd89761f8063e164149", 4611686018427387904L, new Class[]{Integer.TYPE, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, callback}, this, patchRedirect, false, "312a70f817371cd89761f8063e164149", new Class[]{Integer.TYPE, rx.functions.Action1.class}, Void.TYPE);
        } else if (type == 3 || type == 4 || type == 5) {
            // Stored before the activity starts, so the screen can fetch it through
            // getResultCallback.
            this.resultCallback = callback;
            Intent intent = RegisterAndFindPwdActivity.createIntent(this.context, type, 2);
            intent.setFlags(335544320);
            // Started through the singleton's context rather than an activity, and the flags set
            // just above replace any flags the intent already had.
            getContext().startActivity(intent);
        }
    }

    public rx.functions.Action1<LoginResult> getResultCallback() {
        return this.resultCallback;
    }

    /**
     * Static so the request can be built without an instance; the upload itself is done by
     * AccountApi.
     */
    private static rx.Observable createAvatarUpload(File file ){
        if (PatchProxy.isSupport(new Object[]{file}, null, patchRedirect, true, "4d7149e82955e9a9487047c82f088826", 4611686018427387904L, new Class[]{File.class}, rx.Observable.class))
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{file }, null, patchRedirect, true, "4d7149e82955e9a9487047c82f088826", new Class[]{File.class }, rx.Observable.class);
        else
            return AccountApi.uploadAvatar(file );

    }

    /**
     * The file is mapped through FileLoader into a response observable, and
     * AccountUtils.subscribeWithSuccess subscribes with the handler that UserInfoResponseHandler
     * builds from this manager and the callback.
     */
    public void updateAvatar(Activity activity, File avatar, rx.functions.Action1<MYUserInfo> callback) {
        if (PatchProxy.isSupport(new Object[]{activity, avatar, callback}, this, patchRedirect, false, "1e0a2dbe9d72a59809c237a3c4ed2b95", 4611686018427387904L, new Class[]{Activity.class, File.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, avatar, callback}, this, patchRedirect, false, "1e0a2dbe9d72a59809c237a3c4ed2b95", new Class[]{Activity.class, File.class, rx.functions.Action1.class}, Void.TYPE);
        } else {
            rx.Observable pipeline = rx.Observable.just(avatar);
            pipeline = pipeline.flatMap(FileLoader.getInstance());
            rx.functions.Action1 completion = UserInfoResponseHandler.create(this, callback);
            AccountUtils.subscribeWithSuccess(activity, pipeline, completion);
        }

    }

    /**
     * On success the caller's callback runs before the save, so it runs even if updateLoggedInUser
     * then throws because the user has logged out. A null response, or a failure with no error,
     * does nothing.
     */
    private void handleUserInfoResponse(rx.functions.Action1<MYUserInfo> callback, MYResponse<MYUserInfo> response) {
        if (PatchProxy.isSupport(new Object[]{callback, response}, this, patchRedirect, false, "23991b768f0a19fd72273851347d5bac", 4611686018427387904L, new Class[]{rx.functions.Action1.class, MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, response}, this, patchRedirect, false, "23991b768f0a19fd72273851347d5bac", new Class[]{rx.functions.Action1.class, MYResponse.class}, Void.TYPE);
        } else if (response != null && response.success) {
            callback.call(response.data);
            this.updateLoggedInUser(response.data);
        } else if (response != null && response.error != null) {
            // Only the server's message is shown, as a long toast; the callback is not called on
            // failure.
            AccountUtils.showLongToast(response.error.message);
        }

    }

    /**
     * The second parameter is not used; the request is built from the first one only.
     */
    private static rx.Observable createUserInfoUpdate(MYUserInfoParams params, MYUserInfoParams unused) {
        if (PatchProxy.isSupport(new Object[]{params, unused}, null, patchRedirect, true, "2b36c56decd0e6078698e334feb90b05", 4611686018427387904L, new Class[]{MYUserInfoParams.class, MYUserInfoParams.class}, rx.Observable.class))
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{params, unused}, null, patchRedirect, true, "2b36c56decd0e6078698e334feb90b05", new Class[]{MYUserInfoParams.class, MYUserInfoParams.class}, rx.Observable.class);
        else
            return AccountApi.updateUserInfo(params);

    }

    /**
     * UserInfoParamsMapper is built from the params that also seed the chain, so the mapped
     * request uses them. Completion goes to the handler that ResponseUpdater builds.
     */
    public void updateUserInfo(Activity activity, final MYUserInfoParams params, rx.functions.Action1<MYUserInfo> callback) {
        if (PatchProxy.isSupport(new Object[]{activity, params, callback}, this, patchRedirect, false, "9810bde0082c71bf7d0c6c364d9770d1", 4611686018427387904L, new Class[]{Activity.class, MYUserInfoParams.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, params, callback}, this, patchRedirect, false, "9810bde0082c71bf7d0c6c364d9770d1", new Class[]{Activity.class, MYUserInfoParams.class, rx.functions.Action1.class}, Void.TYPE);
        } else {
            rx.Observable pipeline = rx.Observable.just(params);
            pipeline = pipeline.flatMap(UserInfoParamsMapper.create(params));
            rx.functions.Action1 completion = ResponseUpdater.create(this, callback);
            AccountUtils.subscribeWithSuccess(activity, pipeline, completion);
        }

    }

    /**
     * Same success and failure rules as handleUserInfoResponse: callback first, then the save that
     * needs a logged-in user.
     */
    private void handleUpdateResponse(rx.functions.Action1<MYUserInfo> callback, MYResponse<MYUserInfo> response) {
        if (PatchProxy.isSupport(new Object[]{callback, response}, this, patchRedirect, false, "09a8e57b62ef7014139aec9009e516de", 4611686018427387904L, new Class[]{rx.functions.Action1.class, MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, response}, this, patchRedirect, false, "09a8e57b62ef7014139aec9009e516de", new Class[]{rx.functions.Action1.class, MYResponse.class}, Void.TYPE);
        } else if (response != null && response.success) {
            callback.call(response.data);
            this.updateLoggedInUser(response.data);
        } else if (response != null && response.error != null) {
            AccountUtils.showLongToast(response.error.message);
        }

    }

    /**
     * The Integer argument is ignored; the request comes from AccountApi.getLogout.
     */
    private static rx.Observable createUserInfoFetch(Integer ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, null, patchRedirect, true, "1971a9531e304fa0887d097fba9eba0a", 4611686018427387904L, new Class[]{Integer.class}, rx.Observable.class))
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{ignored}, null, patchRedirect, true, "1971a9531e304fa0887d097fba9eba0a", new Class[]{Integer.class}, rx.Observable.class);
        else
            return AccountApi.getLogout();
    }

    /**
     * The seed value 1 only starts the chain; the request comes from the IntegerMapper step.
     */
    public void fetchUserInfo(Activity activity, rx.functions.Action1<MYUserInfo> callback) {
        if (PatchProxy.isSupport(new Object[]{activity, callback}, this, patchRedirect, false, "ef7d17dd79d49957ca3025e23ced3915", 4611686018427387904L, new Class[]{Activity.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, callback}, this, patchRedirect, false, "ef7d17dd79d49957ca3025e23ced3915", new Class[]{Activity.class, rx.functions.Action1.class}, Void.TYPE);
        } else {
            rx.Observable pipeline = rx.Observable.just(Integer.valueOf(1));
            pipeline = pipeline.flatMap(IntegerMapper.getInstance());
            rx.functions.Action1 completion = ResponseNotifier.create(this, callback);
            AccountUtils.subscribeWithSuccess(activity, pipeline, completion);
        }

    }

    /**
     * On success the fetched user is passed to the callback and then saved through
     * updateLoggedInUser, which posts code 13.
     */
    private void handleFetchResponse(rx.functions.Action1<MYUserInfo> callback, MYResponse<MYUserInfo> response) {
        if (PatchProxy.isSupport(new Object[]{callback, response}, this, patchRedirect, false, "95c8459ac34bdee2fa6a1e681f8186a7", 4611686018427387904L, new Class[]{rx.functions.Action1.class, MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, response}, this, patchRedirect, false, "95c8459ac34bdee2fa6a1e681f8186a7", new Class[]{rx.functions.Action1.class, MYResponse.class}, Void.TYPE);
        } else if (response != null && response.success) {
            callback.call(response.data);
            this.updateLoggedInUser(response.data);
        } else if (response != null && response.error != null) {
            AccountUtils.showLongToast(response.error.message);
        }

    }

    /**
     * At most one request every 30 days: the time of the last attempt is stored in preferences,
     * and a missing value counts as 0, so the first run always sends a request.
     */
    private void refreshTokenIfNeeded() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6187983382491070ab3aff253936ed08", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6187983382491070ab3aff253936ed08", new Class[0], Void.TYPE);
            return;
        }


        long tokenRefreshTime = PreferenceUtils.getLong("my_account_token_refresh", 0);

        // 30 days
        long period = 24L * 60 * 60 * 1000 * 30;
        // The long literal keeps the product from overflowing int: 2,592,000,000 ms is more than
        // 2,147,483,647. A clock set backwards gives a negative difference, which also skips the
        // request.
        if (System.currentTimeMillis() - tokenRefreshTime < period) {
            return;
        }

        // The time is written before the request, so a failed request still waits a full period
        // before the next try.
        PreferenceUtils.putLong("my_account_token_refresh", System.currentTimeMillis());

        // AsyncTransformers.asyncTransformer is applied to the request before subscribe; both the
        // success and the error are handled by the anonymous actions below.
        AccountApi.getAgreement()
                .compose(AsyncTransformers.asyncTransformer())
                .subscribe(new rx.functions.Action1<MYResponse>() {
                    // This inner class's own patch hook; it is separate from the outer class's
                    // static one.
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public void call(MYResponse response) {
                        this.handleTokenResponse(response);
                    }

                    // Only a successful response with a non-empty token changes state; any other
                    // response is dropped.
                    public void handleTokenResponse(MYResponse<String> response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "3952b65b1564ca88f4e2154364107158", 4611686018427387904L, new Class[]{MYResponse.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "3952b65b1564ca88f4e2154364107158", new Class[]{MYResponse.class}, Void.TYPE);
                        } else {
                            if (response != null && response.success) {
                                String token = response.data;
                                if (!TextUtils.isEmpty(token)) {
                                    // Goes through the static bridge because setToken is private
                                    // to the outer class.
                                    AccountManager.onTokenRefreshed(AccountManager.this, token);
                                }
                            }

                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        this.handleTokenError(error);
                    }

                    public void handleTokenError(Throwable error) {
                        // Refresh failures are ignored.
                    }
                });
    }

    /**
     * With no user in memory the token is dropped. Reads the field, not getUserInfo, so a user
     * still only in preferences is not updated.
     */
    private void setToken(String token) {
        if (PatchProxy.isSupport(new Object[]{token}, this, patchRedirect, false, "50fcc76fd83c7c6c720eb56db4646afd", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{token}, this, patchRedirect, false, "50fcc76fd83c7c6c720eb56db4646afd", new Class[]{String.class}, Void.TYPE);
        } else if (this.userInfo != null) {
            this.userInfo.token = token;
            // Saves and posts code 13 through updateLoggedInUser, so a token refresh fails any
            // pending login observable.
            this.updateLoggedInUser(this.userInfo);
        }

    }

    public String getCaptchaResponseCode() {
        return this.captchaResponseCode;
    }

    public void setCaptchaResponseCode(String captchaResponseCode) {
        this.captchaResponseCode = captchaResponseCode;
    }

    /**
     * Returns the host's isLoggedIn value, not this manager's own user state.
     */
    public boolean isVerificationEnabled() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fa22d90268f2023c75d58f00bb780629", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fa22d90268f2023c75d58f00bb780629", new Class[0], Boolean.TYPE)).booleanValue() : this.config.isLoggedIn();
    }

    public String getSessionId() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "208c77ef6222bb5727372f501fb4d53e", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "208c77ef6222bb5727372f501fb4d53e", new Class[0], String.class) : this.config.getUserAgent();
    }

    /**
     * Never adds user data to the report.
     */
    public void report(Class<?> clazz, String message, String throwable) {
        if (PatchProxy.isSupport(new Object[]{clazz, message, throwable}, this, patchRedirect, false, "8f27d8c22b1e27775496a16d23965eb4", 4611686018427387904L, new Class[]{Class.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{clazz, message, throwable}, this, patchRedirect, false, "8f27d8c22b1e27775496a16d23965eb4", new Class[]{Class.class, String.class, String.class}, Void.TYPE);
        } else {
            this.reportWithUserInfo(clazz, message, throwable, false);
        }

    }

    /**
     * Does nothing before init, because reports go to the host config.
     */
    public void reportWithUserInfo(Class<?> clazz, String message, String throwable, boolean withingUserInfo) {
        if (PatchProxy.isSupport(new Object[]{clazz, message, throwable, withingUserInfo ? (byte) 1 : 0}, this, patchRedirect, false, "d6922eae7539c2fc3fc98d7e48df3e4c", 4611686018427387904L, new Class[]{Class.class, String.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{clazz, message, throwable, withingUserInfo ? (byte) 1 : 0}, this, patchRedirect, false, "d6922eae7539c2fc3fc98d7e48df3e4c", new Class[]{Class.class, String.class, String.class, Boolean.TYPE}, Void.TYPE);
        } else if (this.config != null) {
            String userInfo;
            if (withingUserInfo) {
                // Reads the field directly; with no user, Gson writes the text null.
                userInfo = this.gson.toJson(this.userInfo);
                // A fixed label followed by the user JSON is added to the end of the throwable
                // text.
                userInfo = ", \u5f53\u524d\u8d26\u53f7\u4fe1\u606f\u4e3a\uff1a" + userInfo;
            } else {
                userInfo = "";
            }

            throwable = throwable + userInfo;
            this.config.report(clazz, message, throwable);
        }

    }

    /**
     * This and the following static methods are bridges that give the helper classes access to
     * private members; each only forwards its arguments.
     */
    public static rx.Observable requestUserInfoUpdate(MYUserInfoParams params, MYUserInfoParams params2) {
        return createUserInfoUpdate(params, params2);
    }

    public static rx.Observable requestAvatarUpload(File file) {
        return createAvatarUpload(file);
    }

    public static rx.Observable requestUserInfoFetch(Integer integer) {
        return createUserInfoFetch(integer);
    }

    /**
     * Posts code 10 for the saved user.
     */
    public static void onUserInfoSaved(AccountManager manager, MYUserInfo user) {
        manager.postUserInfoEvent(user);
    }

    /**
     * Entry point for each subscription to observeLoginState.
     */
    public static void onLoginSubscribe(AccountManager manager, WeakReference weakActivity, rx.Subscriber subscriber) {
        manager.subscribe(weakActivity, subscriber);
    }

    public static void onAvatarUploaded(AccountManager manager, rx.functions.Action1 callback, MYResponse response) {
        manager.handleUserInfoResponse(callback, response);
    }

    /**
     * Applies the event code rules to one login subscriber.
     */
    public static void onAccountEvent(rx.Subscriber subscriber, AccountEvent event) {
        dispatchEvent(subscriber, event);
    }

    public static void onUserInfoUpdated(AccountManager manager, MYUserInfo user) {
        manager.postUserInfoChanged(user);
    }

    public static void onUserInfoUpdateResponse(AccountManager manager, rx.functions.Action1 callback, MYResponse response) {
        manager.handleUpdateResponse(callback, response);
    }

    public static void onUserInfoFetched(AccountManager manager, rx.functions.Action1 callback, MYResponse response) {
        manager.handleFetchResponse(callback, response);
    }

    /**
     * Event posted on the subject; code is one of 10 to 14 as posted in this file, and userInfo is
     * null for codes 11 and 12.
     */
    public static class AccountEvent {
        public static ChangeQuickRedirect patchRedirect;
        public int code;
        public MYUserInfo userInfo;

        public AccountEvent(int code, MYUserInfo user) {
            if (PatchProxy.isSupport(new Object[]{code, user}, this, patchRedirect, false, "9f31c21717e7f023377ecbbf317097c2", 6917529027641081856L, new Class[]{Integer.TYPE, MYUserInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{code, user}, this, patchRedirect, false, "9f31c21717e7f023377ecbbf317097c2", new Class[]{Integer.TYPE, MYUserInfo.class}, Void.TYPE);
            } else {
                this.code = code;
                this.userInfo = user;
            }
        }

        @Override
        public boolean equals(Object other) {
            if (PatchProxy.isSupport(new Object[]{other}, this, patchRedirect, false, "6dd822204b5c9665a651fdc2127271c1", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE))
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{other}, this, patchRedirect, false, "6dd822204b5c9665a651fdc2127271c1", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();

            // Equal when both code and user match through MiscUtils.isEqual; anything that is not
            // an AccountEvent, null included, is unequal.
            if (other instanceof AccountEvent) {
                AccountEvent event = (AccountEvent) other;
                return MiscUtils.isEqual(Integer.valueOf(event.code), Integer.valueOf(this.code)) && MiscUtils.isEqual(event.userInfo, this.userInfo);
            }
            return false;
        }


        @Override
        public int hashCode() {
            // Uses the identity hash, not the two compared fields.
            return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bafde525b1976d61f51bedb9b3cddf02", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bafde525b1976d61f51bedb9b3cddf02", new Class[0], Integer.TYPE)).intValue() : super.hashCode();
        }
    }

    /**
     * Error given to login observables when an event other than 10 or 14 arrives.
     */
    public static class AccountException extends Exception {
    }
}
