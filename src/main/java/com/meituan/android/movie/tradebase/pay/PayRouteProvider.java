/*
 * Holds one shared Routable instance, built in the static initializer and handed out by
 * getInstance. The class adds no members of Routable itself, so that interface leaves nothing
 * abstract for it to implement. The initializer and getInstance each check PatchProxy.isSupport
 * first and use PatchProxy.accessDispatch when it reports true.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.route.Routable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * PayRouteProvider.java
 * Routable 单例.
 */
public final class PayRouteProvider implements Routable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 静态实例, 静态初始化被补丁接管时不创建.
     */
    private static PayRouteProvider INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "d8bf5d6310629474ba727af546d7ad99", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "d8bf5d6310629474ba727af546d7ad99", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new PayRouteProvider();
        }
    }

    /**
     * 取得静态实例.
     *
     * @return Routable
     */
    public static Routable getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "99bc30f8aef9e194cd79d3527233c148", 4611686018427387904L, new Class[0], Routable.class)) {
            return (Routable) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "99bc30f8aef9e194cd79d3527233c148", new Class[0], Routable.class);
        }
        // Returns null if the static initializer took its redirect branch, since INSTANCE is
        // assigned nowhere else.
        return INSTANCE;
    }
}
