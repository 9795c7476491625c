/*
 * Keeps one shared monitor service per process, created lazily with double-checked locking from a
 * context and an app id. The default app id lives in a static field: the static initializer sets
 * it to 10, and initAppId can replace it, which only matters before the first getInstance call.
 * Once the instance exists, later app ids and contexts are ignored until releaseInstance clears
 * it. Every method first asks PatchProxy whether a replacement is registered on
 * changeQuickRedirect and, if so, returns that result instead of running its own body.
 */
package com.sankuai.meituan.android.knb.monitor;

import android.content.Context;

import com.dianping.monitor.impl.BaseMonitorService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBWebManager;

/**
 * Singleton API monitor service used by KNB.
 */
public final class HttpApiMonitorService extends BaseMonitorService {
    /**
     * Patch hook passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int WEBVIEW_ERROR_OFFSET = -600;
    public static final int WEBVIEW_SSL_ERROR_OFFSET = -699;
    /**
     * Default app id for the one-argument getInstance.
     */
    private static int meituanAppId;
    private static HttpApiMonitorService mInstance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ade5bd8a027fb0b335931d773e24f6d1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ade5bd8a027fb0b335931d773e24f6d1", new Class[0], Void.TYPE);
        } else {
            meituanAppId = 10;
        }
    }

    /**
     * Uses the current default app id. For example, after initAppId(42) the first call builds the
     * instance with 42, but any call after the instance exists returns it unchanged.
     */
    @Deprecated
    public static HttpApiMonitorService getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "236284bb779b52bf41118d2e0e285573", 4611686018427387904L, new Class[]{Context.class}, HttpApiMonitorService.class)) {
            return (HttpApiMonitorService) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "236284bb779b52bf41118d2e0e285573", new Class[]{Context.class}, HttpApiMonitorService.class);
        }
        return getInstance(context, meituanAppId);
    }

    public static HttpApiMonitorService getInstance(Context context, int appId) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(appId)}, null, changeQuickRedirect, true, "222c3f668996455e1e87a1e215fcf98f", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, HttpApiMonitorService.class)) {
            return (HttpApiMonitorService) PatchProxy.accessDispatch(new Object[]{context, new Integer(appId)}, null, changeQuickRedirect, true, "222c3f668996455e1e87a1e215fcf98f", new Class[]{Context.class, Integer.TYPE}, HttpApiMonitorService.class);
        }
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (mInstance == null) {
            synchronized (HttpApiMonitorService.class) {
                if (mInstance == null) {
                    mInstance = new HttpApiMonitorService(context, appId);
                }
            }
        }
        return mInstance;
    }

    public static void initAppId(int meituanAppId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(meituanAppId)}, null, changeQuickRedirect, true, "f4e6a446ed76a0929d321c4f196abf20", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(meituanAppId)}, null, changeQuickRedirect, true, "f4e6a446ed76a0929d321c4f196abf20", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            HttpApiMonitorService.meituanAppId = meituanAppId;
        }
    }

    /**
     * The next getInstance builds a fresh instance with the app id in force at that time.
     * References already handed out, such as the one ZeusCatMonitor stores, keep pointing at the
     * old object.
     */
    public static void releaseInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cb68fb3bb8456f46eedf0b511c5f2b93", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cb68fb3bb8456f46eedf0b511c5f2b93", new Class[0], Void.TYPE);
        } else {
            mInstance = null;
        }
    }

    /**
     * Public, so callers can also build instances separate from the shared one.
     */
    public HttpApiMonitorService(Context context, int appId) {
        super(context, appId);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(appId)}, this, changeQuickRedirect, false, "d2e22f9d1b2048699f8c4a3e16172424", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(appId)}, this, changeQuickRedirect, false, "d2e22f9d1b2048699f8c4a3e16172424", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        }
    }

    @Override // com.dianping.monitor.impl.BaseMonitorService
    public String getUnionid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a15d804099ecf3325eedeb8428ab17d", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a15d804099ecf3325eedeb8428ab17d", new Class[0], String.class);
        } else if (KNBWebManager.getEnvironment() != null) {
            return KNBWebManager.getEnvironment().getUUID();
        } else {
            return "";
        }
    }

    private int getHttpTunnel(String scheme) {
        if (PatchProxy.isSupport(new Object[]{scheme}, this, changeQuickRedirect, false, "ae38f4ba55d317cc764378bc3d0f20aa", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{scheme}, this, changeQuickRedirect, false, "ae38f4ba55d317cc764378bc3d0f20aa", new Class[]{String.class}, Integer.TYPE)).intValue();
        } else if (!"http".equalsIgnoreCase(scheme) && "https".equalsIgnoreCase(scheme)) {
            return 8;
        } else {
            return 0;
        }
    }
}
