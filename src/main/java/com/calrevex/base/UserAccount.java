/*
 * Wraps the shared AccountManager behind one lazily made instance, turning its login, profile and
 * event stream into callbacks and app-wide broadcasts. Every method first asks
 * PatchProxy.isSupport whether quickRedirect holds a replacement for it. If so, accessDispatch
 * runs that replacement and its result is returned; otherwise the body written here runs. The
 * public static dispatch and report methods forward to the private ones, so code outside the class
 * can reach them. listenForUpdates is what turns account events into broadcasts.
 */
package com.calrevex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.drarevel.account.AccountManager;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.model.MYUserInfoParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserAccount {
    /**
     * The replacement table that PatchProxy.isSupport consults. Every method passes it along with
     * its own arguments and argument types.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static String logTag;
    /**
     * getInstance reads the single instance through getValue; createValue below builds it.
     */
    private static LazyValue<UserAccount> instanceHolder;
    /**
     * Set once in the constructor; every unpatched method delegates to it.
     */
    public AccountManager userManager;

    static {
        // When a replacement for the static setup exists, it runs instead, and logTag and
        // instanceHolder are then left null.
        if (PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            logTag = UserAccount.class.getSimpleName();
            instanceHolder = new LazyValue<UserAccount>() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public UserAccount createValue() {
                    return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], UserAccount.class)?(UserAccount)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], UserAccount.class):new UserAccount();
                }
            };
        }
    }

    public static UserAccount getInstance() {
        // Returns the lazily created instance, which needs the static block to have set
        // instanceHolder.
        return (UserAccount)(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[0], UserAccount.class)?(UserAccount)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "", new Class[0], UserAccount.class):instanceHolder.getValue());
    }

    public UserAccount() {
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Binds to AccountManager's shared instance, so every UserAccount sees the same login
            // state.
            this.userManager = AccountManager.getInstance();
        }
    }

    public boolean isLoggedIn() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Boolean.TYPE)).booleanValue():this.userManager.isLoggedIn();
    }

    public String getMobile() {
        // With no stored user info this returns an empty string instead of null; otherwise it
        // returns the stored mobile.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], String.class)?(String)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], String.class):this.userManager.getUserInfo() != null?this.userManager.getUserInfo().mobile:"";
    }

    public long getUserId() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Long.TYPE)?((Long)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Long.TYPE)).longValue():this.userManager.getUserId();
    }

    public String getToken() {
        // Same rule as getMobile: the stored token, or an empty string when there is no user info.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], String.class)?(String)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], String.class):this.userManager.getUserInfo() != null?this.userManager.getUserInfo().token:"";
    }

    public int getRequestCode() {
        // Unlike the other methods, this is not routed through PatchProxy, so it always returns
        // 100.
        return 100;
    }

    public void login(Activity activity) {
        if(PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "", new Class[]{Activity.class}, Void.TYPE);
        } else {
            // Both shorter login overloads pass null callbacks down to the three-argument one, and
            // the notify methods skip null callbacks.
            this.login(activity, (rx.functions.Action1)null);
        }
    }

    public void login(Activity activity, rx.functions.Action1<MYUserInfo> onSuccess) {
        if(PatchProxy.isSupport(new Object[]{activity, onSuccess}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Activity.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, onSuccess}, this, quickRedirect, false, "", new Class[]{Activity.class, rx.functions.Action1.class}, Void.TYPE);
        } else {
            this.login(activity, onSuccess, (rx.functions.Action1)null);
        }
    }

    public void login(Activity activity, rx.functions.Action1<MYUserInfo> onSuccess, rx.functions.Action1<String> onError) {

        if(PatchProxy.isSupport(new Object[]{activity, onSuccess, onError}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Activity.class, rx.functions.Action1.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, onSuccess, onError}, this, quickRedirect, false, "", new Class[]{Activity.class, rx.functions.Action1.class, rx.functions.Action1.class}, Void.TYPE);
        } else {
            // Login starts by subscribing to AccountManager's login-state stream for this
            // activity. The returned subscription is not kept, so the login can't be cancelled
            // from here.
            this.userManager.observeLoginState(activity).subscribe(UserInfoCallback.wrap(onSuccess), ErrorCallback.wrap(onError));
        }
    }

    private static void notifySuccess(rx.functions.Action1<MYUserInfo> callback, MYUserInfo userInfo) {
        if(PatchProxy.isSupport(new Object[]{callback, userInfo}, (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[]{rx.functions.Action1.class, MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, userInfo}, (Object)null, quickRedirect, true, "", new Class[]{rx.functions.Action1.class, MYUserInfo.class}, Void.TYPE);
        } else if(callback != null) {
            callback.call(userInfo);
        }

    }

    /**
     * Skips a null callback in the same way notifySuccess does.
     */
    private static void notifyFailure(rx.functions.Action1<String> callback, Throwable error) {

        if(PatchProxy.isSupport(new Object[]{callback, error}, (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[]{rx.functions.Action1.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, error}, (Object)null, quickRedirect, true, "", new Class[]{rx.functions.Action1.class, Throwable.class}, Void.TYPE);
        } else if(callback != null) {
            callback.call("");
        }

    }

    public rx.Observable<AccountManager.AccountEvent> observeLoginState() {
        // Returns AccountManager's event stream as is; listenForUpdates subscribes to it.
        return (rx.Observable)(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], rx.Observable.class)?(rx.Observable)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], rx.Observable.class):this.userManager.observeEvents());
    }

    public void uploadAvatar(Activity activity, File avatarFile, rx.functions.Action1<MYUserInfo> callback) {
        if(PatchProxy.isSupport(new Object[]{activity, avatarFile, callback}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Activity.class, File.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, avatarFile, callback}, this, quickRedirect, false, "", new Class[]{Activity.class, File.class, rx.functions.Action1.class}, Void.TYPE);
        } else {
            // The activity, file and callback are handed to AccountManager unchanged.
            this.userManager.updateAvatar(activity, avatarFile, callback);
        }
    }

    public void updateUserInfo(Activity activity, MYUserInfoParams param, rx.functions.Action1<MYUserInfo> callback) {

        if(PatchProxy.isSupport(new Object[]{activity, param, callback}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Activity.class, MYUserInfoParams.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, param, callback}, this, quickRedirect, false, "", new Class[]{Activity.class, MYUserInfoParams.class, rx.functions.Action1.class}, Void.TYPE);
        } else {
            // The activity, params and callback are handed to AccountManager unchanged.
            this.userManager.updateUserInfo(activity, param, callback);
        }
    }

    public void fetchUserInfo(Activity activity, rx.functions.Action1<MYUserInfo> callback) {
        if(PatchProxy.isSupport(new Object[]{activity, callback}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Activity.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, callback}, this, quickRedirect, false, "", new Class[]{Activity.class, rx.functions.Action1.class}, Void.TYPE);
        } else {
            // The activity and callback are handed to AccountManager unchanged.
            this.userManager.fetchUserInfo(activity, callback);
        }
    }

    public MYUserInfo getUserInfo() {
        MYUserInfo userInfo;
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], MYUserInfo.class)) {
            userInfo = (MYUserInfo)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], MYUserInfo.class);
        } else {
            // Never returns null. With no stored info it makes an empty MYUserInfo, which is not
            // stored in AccountManager, so changes to it don't last.
            userInfo = this.userManager.getUserInfo();
            if(userInfo == null) {
                userInfo = new MYUserInfo();
            }
        }
        return userInfo;
    }

    public void clearUserInfo() {
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Clearing the user info is a logout through AccountManager; sendOutInfoBroadcast with
            // clear set uses this too.
            this.userManager.logout();
        }
    }

    public String getResponseJson() {
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], String.class);
        } else if(TextUtils.isEmpty(this.userManager.getMobileResponseCode())) {
            return "";
        } else {
            // With a response code present, the result is a one-key object such as
            // {"responseCode":"x"}.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("responseCode", this.userManager.getMobileResponseCode());
            } catch (JSONException e) {
                Log.i(logTag, e.toString(), e);
            }

            return jsonObject.toString();
        }
    }

    public void openAccountPage(Activity context, String msg, String left, String right) {
        if(PatchProxy.isSupport(new Object[]{context, msg, left, right}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Activity.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, msg, left, right}, this, quickRedirect, false, "", new Class[]{Activity.class, String.class, String.class, String.class}, Void.TYPE);
        } else {
            // Shows msg in AccountDialogs' error dialog on this activity.
            com.drarevel.account.utils.AccountDialogs.showErrorMessage(context, msg);
        }
    }

    public void sendUpdateInfoBroadcast(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
        } else {
            Intent intent = new Intent();
            // The action string is the only contract with receivers; the intent carries no extras.
            intent.setAction("ACTION_UPDATE_INFO");
            context.sendBroadcast(intent);
        }
    }

    public void sendOutInfoBroadcast(Context context, boolean clear) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch call.
        if(PatchProxy.isSupport(new Object[]{context, new Byte((byte)(clear?1:0))}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte((byte)(clear?1:0))}, this, quickRedirect, false, "", new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
        } else {
            if(clear) {
                // Logout happens before the broadcast, so receivers already see the user logged
                // out.
                this.clearUserInfo();
            }

            Intent intent = new Intent();
            intent.setAction("ACTION_OUT_INFO");
            context.sendBroadcast(intent);
        }
    }

    public void listenForUpdates(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Each call adds a subscription that is neither kept nor cancelled here, so events
            // reach AccountLoginAction once per call. Errors go to ThrowableAction.
            this.observeLoginState().subscribe(AccountLoginAction.create(this, context), ThrowableAction.getInstance());
        }
    }

    /**
     * Only codes 10 and 12 act. Code 10 broadcasts ACTION_REFRESH_INFO, and code 12 sends
     * ACTION_OUT_INFO without a logout; any other code sends nothing.
     */
    private void handleStateChange(Context context, AccountManager.AccountEvent event) {
        if(PatchProxy.isSupport(new Object[]{context, event}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, AccountManager.AccountEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, event}, this, quickRedirect, false, "", new Class[]{Context.class, AccountManager.AccountEvent.class}, Void.TYPE);
        } else if(event.code == 10) {
            Intent intent = new Intent();
            intent.setAction("ACTION_REFRESH_INFO");
            context.sendBroadcast(intent);
        } else if(event.code == 12) {
            this.sendOutInfoBroadcast(context, false);
        }

    }

    // Errors from the account event stream are ignored.
    private static void logError(Throwable e) {
        if(PatchProxy.isSupport(new Object[]{e}, (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, (Object)null, quickRedirect, true, "", new Class[]{Throwable.class}, Void.TYPE);
        }

    }

    /**
     * Forwards to the private handleStateChange of the given instance, which must not be null.
     */
    public static void dispatchStateChange(UserAccount instance, Context context, AccountManager.AccountEvent event) {
        instance.handleStateChange(context, event);
    }

    public static void reportError(Throwable e) {
        logError(e);
    }

    /**
     * Forwards to notifySuccess, so a null callback is skipped there.
     */
    public static void dispatchSuccess(rx.functions.Action1<MYUserInfo> callback, MYUserInfo result) {
        notifySuccess(callback, result);
    }

    /**
     * Forwards to notifyFailure, which also skips a null callback.
     */
    public static void dispatchFailure(rx.functions.Action1<String> callback, Throwable error) {
        notifyFailure(callback, error);
    }
}
