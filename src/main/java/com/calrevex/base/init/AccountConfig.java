/*
 * Supplies the account module, through AccountHost, with values taken from the host app: the
 * context from AppContext, location and a timestamp from AppEnvironment, a built fingerprint, a
 * few fixed constants, and error reporting through Codelog. Most methods first ask
 * PatchProxy.isSupport whether to redirect. When it says yes, they return
 * PatchProxy.accessDispatch's result instead of running their own body. getToken, getDeviceId,
 * getAppName, getAppVersionCode and isLoggedIn have no such check and always run their body. The
 * constructor stores servicePhone, which only getUserAgent reads, and sets up the debug mock
 * preferences.
 */
package com.calrevex.base.init;

import android.content.Context;
import android.text.TextUtils;

import com.calrevex.base.network.FingerprintHolder;
import com.calrevex.base.util.AppEnvironment;
import com.drarevel.account.AccountHost;
import com.drarevel.account.net.common.MYDebugManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 账户模块配置参数
 */

public class AccountConfig implements AccountHost {

    /**
     * Static redirect handle passed to every PatchProxy call in this class; nothing in this file
     * assigns it, so whether a call is redirected depends entirely on PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor; may be null or empty, which getUserAgent treats the same way.
     */
    private String servicePhone;

    public AccountConfig(String servicePhone) {
        if (PatchProxy.isSupport(new Object[]{servicePhone}, this, changeQuickRedirect, false, "135c599f6d480dc735b3d008b7a91aaf", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{servicePhone}, this, changeQuickRedirect, false, "135c599f6d480dc735b3d008b7a91aaf", new Class[]{String.class}, Void.TYPE);
        } else {
            this.servicePhone = servicePhone;
            // Reads AppContext.getContext() at construction time, so the mock preferences are
            // initialised with whatever context AppContext holds when this object is built.
            MYDebugManager.getInstance().initMockPreferences(AppContext.getContext());
        }
    }

    @Override
    public Context getContext() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35df2d2ecf9b9f66f19912572919e777", 4611686018427387904L, new Class[0], Context.class) ? (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35df2d2ecf9b9f66f19912572919e777", new Class[0], Context.class) : AppContext.getContext();
    }

    @Override
    public long getUserId() {
        // The value handed back as the user id is AppEnvironment's timestamp, not a stored account
        // id, so it can differ from one call to the next.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cecdc4e2c5c561dc6e4bf111167886ad", 4611686018427387904L, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cecdc4e2c5c561dc6e4bf111167886ad", new Class[0], Long.TYPE)).longValue() : AppEnvironment.getInstance().getTimestamp();
    }

    @Override
    public String getToken() {
        // Fixed value with no PatchProxy check, so it cannot be redirected and every caller gets
        // the same token.
        return "43";
    }

    @Override
    public String getDeviceId() {
        // Reads the static AppEnvironment.uuid field directly on each call, so a later change to
        // that field shows up here.
        return AppEnvironment.uuid;
    }

    @Override
    public String getChannel() {
        // Builds a new fingerprint string on every call from FingerprintHolder's current
        // fingerprint.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31db111014b67e625efbf2dae7deac02", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31db111014b67e625efbf2dae7deac02", new Class[0], String.class) : FingerprintHolder.getFingerprint().buildFingerprint();
    }

    @Override
    public String getAppName() {
        return "android";
    }

    @Override
    public int getAppVersionCode() {
        // Constant version code, returned without any PatchProxy check.
        return 80001;
    }

    @Override
    public double getLatitude() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3aa98a1ec55e4c2384d54a2831642507", 4611686018427387904L, new Class[0], Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3aa98a1ec55e4c2384d54a2831642507", new Class[0], Double.TYPE)).doubleValue() : AppEnvironment.getInstance().getLatitude();
    }

    @Override
    public double getLongitude() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e180871f3280cd647dabe192cc6f53d6", 4611686018427387904L, new Class[0], Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e180871f3280cd647dabe192cc6f53d6", new Class[0], Double.TYPE)).doubleValue() : AppEnvironment.getInstance().getLongitude();
    }

    @Override
    public boolean isLoggedIn() {
        // Reflects AppEnvironment.enabled at call time; no account state is kept in this class.
        return AppEnvironment.enabled;
    }

    @Override
    public String getUserAgent() {
        // TextUtils.isEmpty covers both null and "", so either value of servicePhone yields the
        // fixed fallback string and a non-empty one is returned unchanged.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8f8d6ea55d187189ee55b8d72c9d588", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8f8d6ea55d187189ee55b8d72c9d588", new Class[0], String.class) : !TextUtils.isEmpty(servicePhone) ? servicePhone : "4000000000";
    }

    @Override
    public com.drarevel.account.auth.AuthPlatform[] getAuthMethods() {
        // Allocates a new array on each call, so callers may modify it; the order is WEIXIN,
        // WEIBO, QQ, ALIPAY.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9360233fe1ac1b9f786a705315ed854", 4611686018427387904L, new Class[0], com.drarevel.account.auth.AuthPlatform[].class) ? (com.drarevel.account.auth.AuthPlatform[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9360233fe1ac1b9f786a705315ed854", new Class[0], com.drarevel.account.auth.AuthPlatform[].class) : new com.drarevel.account.auth.AuthPlatform[]{com.drarevel.account.auth.AuthPlatform.WEIXIN, com.drarevel.account.auth.AuthPlatform.WEIBO, com.drarevel.account.auth.AuthPlatform.QQ, com.drarevel.account.auth.AuthPlatform.ALIPAY};
    }

    @Override
    public void report(Class tag, String s1, String s2) {
        if (PatchProxy.isSupport(new Object[]{tag, s1, s2}, this, changeQuickRedirect, false, "755c2fab63092e2baa57bfbce36b6dce", 4611686018427387904L, new Class[]{Class.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, s1, s2}, this, changeQuickRedirect, false, "755c2fab63092e2baa57bfbce36b6dce", new Class[]{Class.class, String.class, String.class}, Void.TYPE);
        } else {
            // Passes the tag class and both strings to Codelog.error unchanged; every report is
            // logged at error level regardless of content.
            com.dianping.codelog.Codelog.error(tag, s1, s2);
        }
    }
}
