/*
 * Coordinates third-party login. init converts the AuthPlatform array into AuthItem hooks once.
 * getAvailableHooks filters those hooks by probing each one against an Activity. login picks a
 * ThirdLoginView implementation from the hook's concrete class and returns that view's Observable.
 * The view in flight is kept in currentLogin so that cancel, onDestroy, onActivityResult and
 * onCancel can reach it, and only onCancel clears it. init must run before login. One shared
 * instance comes from getInstance, and two static helpers send result broadcasts limited to the
 * app's own package.
 */
package com.drarevel.account.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarevel.account.auth.hook.ActivityResultAuthHook;
import com.drarevel.account.auth.hook.AlipayAuthHook;
import com.drarevel.account.auth.hook.AuthHook;
import com.drarevel.account.auth.hook.ResultCheckingAuthHook;
import com.drarevel.account.auth.hook.TokenAuthHook;
import com.drarevel.account.exception.AuthException;
import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.utils.Preconditions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class AuthManager implements AuthListener {
    public static ChangeQuickRedirect changeQuickRedirect;// patch的标记
    /**
     * Null until init runs and set at most once, because later init calls are ignored.
     * getAvailableHooks, findHook and login all read it.
     */
    private AuthItem[] hooks;// 平台
    /**
     * Holds the view created by the latest login call. Each login replaces it, and only onCancel
     * sets it back to null.
     */
    private ThirdLoginView currentLogin;

    /**
     * Sets up no state of its own; the hooks are filled in later by init.
     */
    public AuthManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03a95dbdfb40aafd01aa0754e73b74ba", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03a95dbdfb40aafd01aa0754e73b74ba", new Class[0], Void.TYPE);
        }
    }

    /**
     * Delegates to InstanceHolder, whose static block creates the single instance the first time
     * the holder class is used.
     */
    public static AuthManager getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "672066122e252bcc9354134dec4c7391", 4611686018427387904L, new Class[0], AuthManager.class) ? (AuthManager)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "672066122e252bcc9354134dec4c7391", new Class[0], AuthManager.class) : AuthManager.InstanceHolder.getInstance();
    }

    public void init(AuthPlatform[] auths) {
        if (PatchProxy.isSupport(new Object[]{auths}, this, changeQuickRedirect, false, "2793cc49f09be1212bbaa836d858a5ec", 4611686018427387904L, new Class[]{AuthPlatform[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{auths}, this, changeQuickRedirect, false, "2793cc49f09be1212bbaa836d858a5ec", new Class[]{AuthPlatform[].class}, Void.TYPE);
        } else if (this.hooks == null) {
            this.hooks = this.createHooks(auths);
        }

    }

    public AuthItem[] getAvailableHooks(Activity context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6c784ff8f11da85551308c6576e8e379", 4611686018427387904L, new Class[]{Activity.class}, AuthItem[].class)) {
            return (AuthItem[])PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6c784ff8f11da85551308c6576e8e379", new Class[]{Activity.class}, AuthItem[].class);
        } else if (this.hooks == null) {
            // Before init there is nothing to offer, so an empty array is returned rather than
            // null.
            return new AuthItem[0];
        } else {
            List<AuthItem> available = new ArrayList(this.hooks.length);
            AuthItem[] allHooks = this.hooks;
            int count = allHooks.length;

            for(int index = 0; index < count; ++index) {
                AuthItem hook = allHooks[index];
                AuthHook authHook = hook.getHook();
                // Items whose hook is null are silently dropped from the result.
                if (authHook != null) {
                    // Each hook is attached to the Activity only for the availability check. It is
                    // released right after, whether or not it reported available.
                    authHook.attachActivity(context);
                    if (authHook.isAvailable()) {
                        available.add(hook);
                    }

                    authHook.release();
                }
            }

            // The result keeps init order. For example, with hooks [A, B, C] where only B fails
            // isAvailable, the result is [A, C].
            return (AuthItem[])available.toArray(new AuthItem[available.size()]);
        }
    }

    private AuthItem[] createHooks(AuthPlatform[] auths) {
        return PatchProxy.isSupport(new Object[]{auths}, this, changeQuickRedirect, false, "749808695bee2f29d0b43e2ded184d2c", 4611686018427387904L, new Class[]{AuthPlatform[].class}, AuthItem[].class) ? (AuthItem[])PatchProxy.accessDispatch(new Object[]{auths}, this, changeQuickRedirect, false, "749808695bee2f29d0b43e2ded184d2c", new Class[]{AuthPlatform[].class}, AuthItem[].class) : AuthConverter.mapAuthItems(auths);
    }

    public AuthItem findHook(AuthPlatform platform) {
        if (PatchProxy.isSupport(new Object[]{platform}, this, changeQuickRedirect, false, "598c07110da151b08ee3ebe996228c47", 4611686018427387904L, new Class[]{AuthPlatform.class}, AuthItem.class)) {
            return (AuthItem)PatchProxy.accessDispatch(new Object[]{platform}, this, changeQuickRedirect, false, "598c07110da151b08ee3ebe996228c47", new Class[]{AuthPlatform.class}, AuthItem.class);
        } else if (this.hooks != null && this.hooks.length != 0) {
            AuthItem[] allHooks = this.hooks;
            int count = allHooks.length;

            for(int index = 0; index < count; ++index) {
                AuthItem item = allHooks[index];
                // If two items share a provider, the first in init order wins.
                if (item.getProvider().equals(platform)) {
                    return item;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    public rx.Observable<MYResponse<MYThirdLoginVo>> login(Activity activity, AuthItem serverAuth) {
        if (PatchProxy.isSupport(new Object[]{activity, serverAuth}, this, changeQuickRedirect, false, "0c437e18f52c20087dfda8fd33ae4d14", 4611686018427387904L, new Class[]{Activity.class, AuthItem.class}, rx.Observable.class)) {
            return (rx.Observable)PatchProxy.accessDispatch(new Object[]{activity, serverAuth}, this, changeQuickRedirect, false, "0c437e18f52c20087dfda8fd33ae4d14", new Class[]{Activity.class, AuthItem.class}, rx.Observable.class);
        } else {
            // Fails fast with this message when init has not run.
            Preconditions.requireNonNull(this.hooks, "MYAuthManager::create mHooks == null 先调用init方法");
            // Overwrites any earlier view, so later cancel, onDestroy and activity-result calls
            // reach only this one.
            this.currentLogin = this.createAuthLogin(activity, serverAuth);
            // The Observable comes straight from the chosen view. This method does not subscribe
            // to it, so the login flow starts only when the caller subscribes.
            return this.currentLogin.loadThirdLoginInfo();
        }
    }

    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e49d4cb494e1d4a52d48374a9ddbabb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e49d4cb494e1d4a52d48374a9ddbabb", new Class[0], Void.TYPE);
        } else if (this.currentLogin != null) {
            this.currentLogin.showSelection();
        }

    }

    private ThirdLoginView createAuthLogin(Activity activity, AuthItem hook) {
        if (PatchProxy.isSupport(new Object[]{activity, hook}, this, changeQuickRedirect, false, "f6d9cc4756a62ec45a9155802378038b", 4611686018427387904L, new Class[]{Activity.class, AuthItem.class}, ThirdLoginView.class)) {
            return (ThirdLoginView)PatchProxy.accessDispatch(new Object[]{activity, hook}, this, changeQuickRedirect, false, "f6d9cc4756a62ec45a9155802378038b", new Class[]{Activity.class, AuthItem.class}, ThirdLoginView.class);
        } else {
            AuthHook authHook = hook.getHook();
            // The first matching instanceof wins. If one hook class extends another, the subclass
            // must be tested first, or it would get the superclass's view.
            if (authHook instanceof AlipayAuthHook) {
                return new AlipayLogin(activity, (AlipayAuthHook)authHook);
            } else if (authHook instanceof ResultCheckingAuthHook) {
                return new QqLoginPresenter(activity, (ResultCheckingAuthHook)authHook);
            } else if (authHook instanceof ActivityResultAuthHook) {
                return new WeiboLoginPresenter(activity, (ActivityResultAuthHook)authHook);
            } else if (authHook instanceof TokenAuthHook) {
                return new WeixinLogin(activity, (TokenAuthHook)authHook);
            } else {
                // Any other hook class ends up here, and the exception surfaces from login after
                // the precondition check.
                throw new NoSuchElementException("MYAuthManager::getAuthLogin 不支持该AuthItem类型");
            }
        }
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc1046dee658eb6df4fb53cb2b3795bc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc1046dee658eb6df4fb53cb2b3795bc", new Class[0], Void.TYPE);
        } else if (this.currentLogin != null) {
            this.currentLogin.dismissLoading();
        }

    }

    public void onActivityResult(int requestCode, int responseCode, Intent data, boolean cancelled) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(responseCode), data, new Byte(cancelled ? (byte)1 : 0)}, this, changeQuickRedirect, false, "fae0df583d40016dc16c610b1e729dd4", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(responseCode), data, new Byte(cancelled ? (byte)1 : 0)}, this, changeQuickRedirect, false, "fae0df583d40016dc16c610b1e729dd4", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // Only the Weibo and QQ views consume activity results. Other views, or a null
            // currentLogin, ignore the call.
            if (this.currentLogin != null) {
                if (this.currentLogin instanceof WeiboLoginPresenter) {
                    ((WeiboLoginPresenter)this.currentLogin).onActivityResult(requestCode, responseCode, data, cancelled);
                } else if (this.currentLogin instanceof QqLoginPresenter) {
                    ((QqLoginPresenter)this.currentLogin).onActivityResult(requestCode, responseCode, data, cancelled);
                }
            }

        }
    }

    @Override
    public void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d98d9a965f9afffb93cdc3079d64f89", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d98d9a965f9afffb93cdc3079d64f89", new Class[0], Void.TYPE);
        } else {
            // The field is cleared before the view is notified, so a re-entrant call made during
            // login.onCancel sees null and does nothing.
            ThirdLoginView login = this.currentLogin;
            this.currentLogin = null;
            // A Weixin login is dropped from currentLogin but is not told about the cancel.
            if (login != null && !(login instanceof WeixinLogin)) {
                login.onCancel();
            }

        }
    }

    public static void sendAuthCodeBroadcast(Context context, String code) {
        if (PatchProxy.isSupport(new Object[]{context, code}, null, changeQuickRedirect, true, "f2a6c93f07549984782df0dbedcf2466", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, code}, null, changeQuickRedirect, true, "f2a6c93f07549984782df0dbedcf2466", new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            // Broadcasts with result=true and the code under one action, limited to this app's
            // package by setPackage. sendAuthErrorBroadcast uses the same action with
            // result=false, so a receiver tells the two apart by the boolean result extra.
            Intent intent = new Intent("com.drarevel.account.action.for.authcode.weixin");
            intent.setPackage(context.getPackageName());
            intent.putExtra("result", true);
            intent.putExtra("code", code);
            context.sendBroadcast(intent);
        }
    }

    public static void sendAuthErrorBroadcast(Context context, AuthException e) {
        if (PatchProxy.isSupport(new Object[]{context, e}, null, changeQuickRedirect, true, "11659ea64afe1546d893215cf5622511", 4611686018427387904L, new Class[]{Context.class, AuthException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, e}, null, changeQuickRedirect, true, "11659ea64afe1546d893215cf5622511", new Class[]{Context.class, AuthException.class}, Void.TYPE);
        } else {
            Intent intent = new Intent("com.drarevel.account.action.for.authcode.weixin");
            intent.setPackage(context.getPackageName());
            intent.putExtra("result", false);
            // Every Throwable is Serializable, so this resolves to the Serializable putExtra
            // overload. The broadcast therefore needs any state the exception holds to be
            // serializable as well.
            intent.putExtra("exception", e);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Holder idiom: class initialization runs the static block once, even when several threads
     * make the first call at the same time, so all callers share one AuthManager.
     */
    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static AuthManager INSTANCE;

        static {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3229ad28083202119b2a09def6584914", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3229ad28083202119b2a09def6584914", new Class[0], Void.TYPE);
            } else {
                INSTANCE = new AuthManager();
            }
        }

        public static AuthManager getInstance() {
            return INSTANCE;
        }
    }
}
