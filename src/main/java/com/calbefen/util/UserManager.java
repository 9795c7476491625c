/*
 * Fronts the shared AccountManager: one lazily held UserManager answers login state, user id,
 * mobile and token from it and starts logins. loginWithCallbacks subscribes to the account's
 * login-state observable, sending each emitted user info through UserInfoCallback to notifySuccess
 * and errors to ErrorActionWrapper. The getters that read user info give an empty string or a new
 * blank MYUserInfo when the account has none. Each method first defers to PatchProxy when a
 * replacement is registered on changeQuickRedirect.
 */
package com.calbefen.util;

import android.app.Activity;

import com.drarevel.account.AccountManager;
import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in the constructor from AccountManager.getInstance(); every query below goes through it.
     */
    public AccountManager account;
    /**
     * Built in the static block; getInstance returns its getValue(), and createInstance below is
     * what constructs the UserManager.
     */
    private static LazyValue<UserManager> instanceHolder;
    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "36f41328569ebf010f3dd836380629a4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "36f41328569ebf010f3dd836380629a4", new Class[0], Void.TYPE);
        } else  {
            instanceHolder = new LazyValue<UserManager>() {
                // Separate hook for the anonymous holder, consulted only by createInstance.
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public UserManager createInstance() {
                    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "39737a32f16a932a6fcdb6f45a2d4557", 4611686018427387904L, new Class[0], UserManager.class) ? (UserManager)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "39737a32f16a932a6fcdb6f45a2d4557", new Class[0], UserManager.class) : new UserManager();
                }
            };
        }

    }

    public UserManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd0656d5197094ee4bbaa9e1cd129e0c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd0656d5197094ee4bbaa9e1cd129e0c", new Class[0], Void.TYPE);
        } else {
            this.account = AccountManager.getInstance();
        }


    }

    /**
     * Returns the holder's value, so all callers share the instance it keeps.
     */
    public static UserManager getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "67ecf33c527bf329a3989a7dbc64ec4b", 4611686018427387904L, new Class[0], UserManager.class) ? (UserManager)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "67ecf33c527bf329a3989a7dbc64ec4b", new Class[0], UserManager.class) : instanceHolder.getValue();
    }

    public boolean isLoggedIn() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a9f33d4790ff44009d91f040d8b7f06", 4611686018427387904L, new Class[0], Boolean.TYPE) ? (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a9f33d4790ff44009d91f040d8b7f06", new Class[0], Boolean.TYPE) : this.account.isLoggedIn();
    }

    public String getMobile() {
        // getUserInfo is called twice; with no user info the result is an empty string, which
        // looks the same as an empty mobile.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e05849c76b152d09172feeb8346893e9", 4611686018427387904L, new Class[0], String.class) ? (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e05849c76b152d09172feeb8346893e9", new Class[0], String.class) : (this.account.getUserInfo() != null ? this.account.getUserInfo().mobile : "");
    }

    public long getUserId() {
        // Delegates straight to the account, with no check for missing user info.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ae21e30ac8c653bbccaa03e291d81ed", 4611686018427387904L, new Class[0], Long.TYPE) ? (Long)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ae21e30ac8c653bbccaa03e291d81ed", new Class[0], Long.TYPE) : this.account.getUserId();
    }

    public String getToken() {
        // Same pattern as getMobile, for the token.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95e7839277ec04eaa494e32c1f69f5cd", 4611686018427387904L, new Class[0], String.class) ? (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95e7839277ec04eaa494e32c1f69f5cd", new Class[0], String.class) : (this.account.getUserInfo() != null ? this.account.getUserInfo().token : "");
    }

    public void login(Activity activity, Action1<MYUserInfo> onSuccess) {
        if (PatchProxy.isSupport(new Object[]{activity, onSuccess}, this, changeQuickRedirect, false, "4c224b82419b9dcbc8104a6403ad4f46", 4611686018427387904L, new Class[]{Activity.class, Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, onSuccess}, this, changeQuickRedirect, false, "4c224b82419b9dcbc8104a6403ad4f46", new Class[]{Activity.class, Action1.class}, Void.TYPE);
        } else {
            // Passing null as the error action means errors reach ErrorActionWrapper with nothing
            // to notify.
            this.loginWithCallbacks(activity, onSuccess, null);
        }
    }

    public void loginWithCallbacks(Activity activity, Action1<MYUserInfo> onSuccess, Action1<String> onError) {
        if (PatchProxy.isSupport(new Object[]{activity, onSuccess, onError}, this, changeQuickRedirect, false, "522a087da74b890bb976efa8f7434192", 4611686018427387904L, new Class[]{Activity.class, Action1.class, Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, onSuccess, onError}, this, changeQuickRedirect, false, "522a087da74b890bb976efa8f7434192", new Class[]{Activity.class, Action1.class, Action1.class}, Void.TYPE);
        } else {
            // Each emission of observeLoginState reaches onSuccess as a MYUserInfo; the
            // Subscription returned by subscribe is not kept here.
            this.account.observeLoginState(activity).subscribe(UserInfoCallback.wrap(onSuccess), ErrorActionWrapper.wrap(onError));
        }

    }

    /**
     * Delivers the info only when a callback is present; a null callback drops it.
     */
    public static void notifySuccess(Action1 callback, MYUserInfo info) {
        if (PatchProxy.isSupport(new Object[]{callback, info}, null, changeQuickRedirect, true, "503615eb8a42abc40f25ba58730efa5a", 4611686018427387904L, new Class[]{Action1.class, MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, info}, null, changeQuickRedirect, true, "503615eb8a42abc40f25ba58730efa5a", new Class[]{Action1.class, MYUserInfo.class}, Void.TYPE);
        } else if (callback != null) {
            callback.call(info);
        }

    }

    /**
     * The Throwable is not forwarded; a present callback receives an empty string instead.
     */
    public static void notifyFailure(Action1 callback, Throwable err) {
        if (PatchProxy.isSupport(new Object[]{callback, err}, null, changeQuickRedirect, true, "d1ed02bbc3a402e6339fed61d1c4cfdf", 4611686018427387904L, new Class[]{Action1.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, err}, null, changeQuickRedirect, true, "d1ed02bbc3a402e6339fed61d1c4cfdf", new Class[]{Action1.class, Throwable.class}, Void.TYPE);
        } else if (callback != null) {
            callback.call("");
        }
    }

    /**
     * On the local path this does not return null: with no account info it returns a new blank
     * MYUserInfo, which is not stored, so each such call yields a fresh object.
     */
    public MYUserInfo getUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c83a026ab9e5e7ef8ed7062fdb23e210", 4611686018427387904L, new Class[0], MYUserInfo.class)) {
            return (MYUserInfo)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c83a026ab9e5e7ef8ed7062fdb23e210", new Class[0], MYUserInfo.class);
        } else {
            MYUserInfo info;
            if ((info = this.account.getUserInfo()) == null) {
                info = new MYUserInfo();
            }

            return info;
        }
    }
}
