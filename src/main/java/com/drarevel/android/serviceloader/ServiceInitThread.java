/*
 * A daemon thread that loads the service config file off the caller's thread, by calling
 * ServiceProviderLoader.initConfig with the application context.
 */
package com.drarevel.android.serviceloader;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//服务开启线程类
public class ServiceInitThread extends Thread {
    public static ChangeQuickRedirect patchRedirect;
    private Context appContext;

    public ServiceInitThread(Context appContext) {
        super("MovieServiceLoader Init");
        if (PatchProxy.isSupport(new Object[]{appContext}, this, patchRedirect, false, "e435089e62228bc0fc0aaaa52ca89b1d", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appContext}, this, patchRedirect, false, "e435089e62228bc0fc0aaaa52ca89b1d", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // setDaemon must be called before start(), which is why it is in the constructor.
        setDaemon(true);
        // Keeping the application context rather than the one passed in stops the thread from
        // holding, say, an Activity. A null argument throws NullPointerException here.
        this.appContext = appContext.getApplicationContext();
    }

    // 服务开启线程，调用loadConfigMap方法
    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c93d56fae63e8c00811a5f9dd8d90464", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c93d56fae63e8c00811a5f9dd8d90464", new Class[0], Void.TYPE);
            return;
        }
        // The thread was built without a Runnable, so this does nothing.
        super.run();
        //启动服务，最终调用ServiceConfig里的方法loadConfigMap
        try {
            // Errors are swallowed so a failed load ends the thread quietly; later lookups still
            // call loadConfigMap themselves.
            ServiceProviderLoader.initConfig(appContext);
        } catch (Throwable ignored) {

        }
    }
}
