/*
 * Exposes the app's UserAccount singleton through the ILoginSession interface. init must run
 * before the getters that read mUserCenter, because init is the only place that field is set.
 * getMobile instead asks UserAccount.getInstance() directly. login resolves an Activity from the
 * given context and relays UserAccount's success and failure callbacks to the caller's
 * LoginCallback. Most methods first let PatchProxy replace their body when a patch is registered.
 */
package com.drarevel.android.calrevex.medium.services;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.calrevex.base.UserAccount;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class UserSessionProvider implements ILoginSession {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by init; every getter except getMobile dereferences it, so calling those getters
     * before init throws a NullPointerException.
     */
    public UserAccount mUserCenter;

    /**
     * Sets up no state; mUserCenter stays null until init runs.
     */
    public UserSessionProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b77212789c376de2bc3a04243fbe92ce", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b77212789c376de2bc3a04243fbe92ce", new Class[0], Void.TYPE);
        }
    }

    @Override // com.drarevel.android.service.login.ILoginSession
    public boolean isLogin() {
        // Delegates to the account holder captured in init.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0284b0e7e49fb1e5a44bcdbb8794684", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0284b0e7e49fb1e5a44bcdbb8794684", new Class[0], Boolean.TYPE)).booleanValue() : this.mUserCenter.isLoggedIn();
    }

    @Override // com.drarevel.android.service.login.ILoginSession
    public String getToken() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e047e50b473e39dfde08bd57b05d09c5", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e047e50b473e39dfde08bd57b05d09c5", new Class[0], String.class) : this.mUserCenter.getToken();
    }

    @Override // com.drarevel.android.service.login.ILoginSession
    public long getUserId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c0fa1bb3c39647deb754db4d93beec3", 4611686018427387904L, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c0fa1bb3c39647deb754db4d93beec3", new Class[0], Long.TYPE)).longValue() : this.mUserCenter.getUserId();
    }

    @Override // com.drarevel.android.service.login.ILoginSession
    public String getNickName() {
        // Reads nickName from the user info that mUserCenter returns; getAvatarUrl and getUserName
        // read the sibling fields the same way.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88cb420a41473ce293c928b79027b1dc", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88cb420a41473ce293c928b79027b1dc", new Class[0], String.class) : this.mUserCenter.getUserInfo().nickName;
    }

    @Override // com.drarevel.android.service.login.ILoginSession
    public String getAvatarUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc3798dd1564e35d0ed9bac56895f8d8", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc3798dd1564e35d0ed9bac56895f8d8", new Class[0], String.class) : this.mUserCenter.getUserInfo().avatarUrl;
    }

    @Override // com.drarevel.android.service.login.ILoginSession
    public String getUserName() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83ab902db2e0348e78949d29c1dbceb6", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83ab902db2e0348e78949d29c1dbceb6", new Class[0], String.class) : this.mUserCenter.getUserInfo().userName;
    }

    @Override // com.drarevel.android.service.login.ILoginSession
    public String getMobile() {
        // Reads the singleton directly, so unlike the other getters it does not depend on init
        // having run.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2fa4b6ddeb378fb0b57fda51ce66c72a", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2fa4b6ddeb378fb0b57fda51ce66c72a", new Class[0], String.class) : UserAccount.getInstance().getMobile();
    }

    /**
     * Starts UserAccount's login from an Activity derived from context. If no Activity can be
     * found, nothing happens and callback is never invoked, neither for success nor for failure.
     * callback may be null, since both handlers check it.
     */
    @Override // com.drarevel.android.service.login.ILoginSession
    public void login(Context context, final ILoginSession.LoginCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, this, changeQuickRedirect, false, "abb422513f1df3d5423f8d46a1493bfd", 4611686018427387904L, new Class[]{Context.class, ILoginSession.LoginCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, this, changeQuickRedirect, false, "abb422513f1df3d5423f8d46a1493bfd", new Class[]{Context.class, ILoginSession.LoginCallback.class}, Void.TYPE);
            return;
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            UserAccount.getInstance().login(activity, new Action1<MYUserInfo>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.functions.Action1
                public void call(MYUserInfo userInfo) {
                    // Only forwards to handleSuccess, which holds the patch check and the null
                    // check on callback.
                    handleSuccess(userInfo);
                }

                public void handleSuccess(MYUserInfo result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "e2cb20df5994f790e323093f5624cfaa", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "e2cb20df5994f790e323093f5624cfaa", new Class[]{MYUserInfo.class}, Void.TYPE);
                    } else if (callback != null) {
                        // The MYUserInfo result is not passed on; the caller only learns that
                        // login succeeded.
                        callback.onLoginSuccess();
                    }
                }
            }, new Action1<String>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.functions.Action1
                public void call(String result) {
                    handleFailure(result);
                }

                public void handleFailure(String result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "99b7a1b5d56602344a8e3639b2cfb256", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "99b7a1b5d56602344a8e3639b2cfb256", new Class[]{String.class}, Void.TYPE);
                    } else if (callback != null) {
                        // The failure string is dropped; the caller only receives onLoginFailure.
                        callback.onLoginFailure();
                    }
                }
            });
        }
    }

    // Unwraps ContextWrappers until an Activity is found
    private Activity getActivity(Context context) {
        // A null context fails every instanceof test and yields null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9e43433a6cb254aacc934ab555e94fde", 4611686018427387904L, new Class[]{Context.class}, Activity.class)) {
            return (Activity) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9e43433a6cb254aacc934ab555e94fde", new Class[]{Context.class}, Activity.class);
        }
        // Fast path for a plain Activity; the loop below would also find it.
        if (context instanceof Activity) {
            return (Activity) context;
        }
        Context current = context;
        // Walks the chain of base contexts. For example, a ContextThemeWrapper around an Activity
        // yields that Activity on the second step. A chain that ends in a context that is not a
        // wrapper, as an Application's does, yields null.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    /**
     * Captures the UserAccount singleton into mUserCenter; this must happen before isLogin,
     * getToken or the other getters that read that field.
     */
    @Override // com.drarevel.android.service.login.ILoginSession
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6d808737bba06762d29626f4bed335d6", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6d808737bba06762d29626f4bed335d6", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.mUserCenter = UserAccount.getInstance();
        }
    }
}
