/*
 * Puts a Robolectric application where the app's start-up code expects it: both context holders
 * are given it, and AccountManager is initialised with an AccountHost made by
 * java.lang.reflect.Proxy. The proxy keeps no state and answers every call from the method's
 * return type alone. Tests call initWithNoUser once, before anything asks the account module for
 * its host.
 */
package com.calrevex.base;

import android.app.Application;

import com.drarevel.account.AccountHost;
import com.drarevel.account.AccountManager;

import java.lang.reflect.Proxy;

/**
 * What the app's start (CalrevexApp) sets up before any screen: the context holders, and the account
 * module with the app as its host, here with no user logged in.
 */
public final class TestAccounts {
    private TestAccounts() {
    }

    public static void initWithNoUser(final Application app) {
        com.calrevex.base.init.AppContext.setContext(app);
        com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder.setContext(app);
        AccountManager.getInstance().init((AccountHost) Proxy.newProxyInstance(AccountHost.class.getClassLoader(),
                new Class<?>[]{AccountHost.class}, (proxy, method, args) -> {
                    // Each answer follows the return type: the application for Context, false or
                    // zero for the primitives listed, an empty string for String, and null for
                    // anything else, void included. A primitive type not listed, such as float,
                    // would get null, and the proxy call would throw NullPointerException.
                    Class<?> type = method.getReturnType();
                    if (type == android.content.Context.class) {
                        return app;
                    }
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == long.class) {
                        return 0L;
                    }
                    if (type == int.class) {
                        return 0;
                    }
                    if (type == double.class) {
                        return 0d;
                    }
                    return type == String.class ? "" : null;
                }));
    }
}
