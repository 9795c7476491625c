/*
 * Caches the device UUID in a static field and fetches it when that field is empty. getUuid
 * returns the cached value at once and, if it is null or empty, calls loadUuid, an RxJava pipeline
 * that sets the requesting flag on subscription, runs its work on the io scheduler and delivers
 * the result on the main thread. While the flag is set, further loadUuid calls return without
 * building another pipeline. generateUuid is the synchronous path: it initializes the library
 * UuidManager, reads the UUID and publishes it to AppEnvironment and the push token reporter.
 */
package com.calrevex.base;

import com.calrevex.base.init.AppContext;
import com.calrevex.base.network.OkHttpClients;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.apache.OkApacheClient;

/**
 * uuid管理者
 */
public final class UuidManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    //缓存的uuid
    private static volatile String uuid;
    //是否正在重新请求uuid
    private static volatile boolean requesting;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "afbd664ff9b3c7a252c6f28f33ebd971", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "afbd664ff9b3c7a252c6f28f33ebd971", new Class[0], Void.TYPE);
        } else {
            // Starting empty makes the first getUuid call begin a load.
            uuid = "";
            requesting = false;
        }
    }

    /**
     * 加载uuid，uuid为空时会被调用，此方法会提交异步任务
     */
    private static void loadUuid() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9787e89f93c283e47f8d593e2a77a8c2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9787e89f93c283e47f8d593e2a77a8c2", new Class[0], Void.TYPE);
            return;
        }

        // Returns early while the flag set by BeginUuidRequestAction is still true.
        if (requesting) {
            return;
        }
        // subscribeOn puts the subscribe action and the StringFunc mapping on an io thread, and
        // observeOn hands the result to UuidSetter on the main thread. Errors go to
        // Actions.empty() and are dropped, and doOnTerminate runs NoArgAction after either success
        // or error.
        rx.Observable.just("")
                .doOnSubscribe(BeginUuidRequestAction.getInstance())
                .map(StringFunc.getInstance())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(NoArgAction.getInstance())
                .subscribe(UuidSetter.getInstance(), rx.functions.Actions.empty());
    }

    /**
     * 将请求标识符设为true
     */
    private static void markRequesting() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "45f3fbf8870e3e71f4947b995a44886f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "45f3fbf8870e3e71f4947b995a44886f", new Class[0], Void.TYPE);
            return;
        }

        requesting = true;
    }

    /**
     * 生成uuid，并同步到环境变量和推送服务
     */
    private static String generateUuid(String deviceCode) {
        if (PatchProxy.isSupport(new Object[]{deviceCode}, null, changeQuickRedirect, true, "4af870e8b015fcf1223972c3947e2927", 4611686018427387904L, new Class[]{String.class}, String.class))
            return (String) PatchProxy.accessDispatch(new Object[]{deviceCode}, null, changeQuickRedirect, true, "4af870e8b015fcf1223972c3947e2927", new Class[]{String.class}, String.class);

        // The library manager must be initialized with the HTTP client and UuidProviderHolder
        // before getInstance().getUuid is called below, and all of this runs on the calling
        // thread.
        com.meituan.uuid.UuidManager.init(new OkApacheClient(OkHttpClients.getClient(null)), UuidProviderHolder.getInstance());
        // The result is written to the cache first, then copied to AppEnvironment.uuid and
        // reported as the push token, so all three hold the same value.
        uuid = com.meituan.uuid.UuidManager.getInstance().getUuid(AppContext.getContext());
        AppEnvironment.uuid = uuid;
        new com.dianping.base.push.pushservice.PushTokenReporter(AppContext.getContext()).reportToken(uuid);

        return uuid;
    }

    /**
     * 清除请求标记
     */
    private static void clearRequesting() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c411c7e28e3379c82c76e95a81d9d21c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c411c7e28e3379c82c76e95a81d9d21c", new Class[0], Void.TYPE);
            return;
        }

        requesting = false;
    }

    /**
     * 获取缓存的uuid，为空时触发异步加载
     *
     * @return 返回当前存储的uuid
     */
    public static String getUuid() {
        // When PatchProxy reports a replacement, its value is returned and no load is started.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d651b9e613d2294fa37bbd99bdf74002", 4611686018427387904L, new Class[0], String.class))
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d651b9e613d2294fa37bbd99bdf74002", new Class[0], String.class);

        // 为空时异步加载
        if (uuid == null || "".equals(uuid)) {
            loadUuid();
        }
        return uuid;
    }

    /**
     * 同步生成uuid
     *
     * @return 返回一个uuid
     */
    public static String ensureUuid(String deviceCode) {
        // Runs generateUuid directly on the calling thread and does not check or set the
        // requesting flag.
        return generateUuid(deviceCode);
    }

    /**
     * 开始请求，标记请求中
     */
    public static void beginRequest() {
        // Public wrapper that lets BeginUuidRequestAction set the private flag.
        markRequesting();
    }

    /**
     * 结束请求，标记请求完成
     */
    public static void endRequest() {
        // Clears the flag so that the next getUuid call that finds the cache empty can start a new
        // load.
        clearRequesting();
    }
}
