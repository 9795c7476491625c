/*
 * Route callback that, when navigate receives a result code, calls MoviePayActivity.runIfOk with
 * the Action0 given at creation and that code. It holds no presenter, only the action to run.
 * create and navigate both check PatchProxy.isSupport first and use PatchProxy.accessDispatch
 * instead of their body when it reports true.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

/**
 * PayRouteCallback.java
 * 路由回调, 把结果码交给 PayPresenter 处理.
 *
 */
public final class PayRouteCallback implements RouteNavigator {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 操作.
     */
    private final Action0 action;

    /**
     * 构造器.
     *
     * @param action 操作
     */
    public PayRouteCallback(Action0 action) {
        // The action is kept as given: a null action is stored without a check and handed to
        // runIfOk as null.
        this.action = action;
    }

    /**
     * 创建实例.
     *
     * @param action 操作
     * @return RouteNavigator
     */
    public static RouteNavigator create(Action0 action) {
        if (PatchProxy.isSupport(new Object[]{action}, null, quickRedirect, true, "4bd35e66fbb8ec9c18059fcb5aeb5fe5", 4611686018427387904L, new Class[]{Action0.class}, RouteNavigator.class)) {
            return (RouteNavigator) PatchProxy.accessDispatch(new Object[]{action}, null, quickRedirect, true, "4bd35e66fbb8ec9c18059fcb5aeb5fe5", new Class[]{Action0.class}, RouteNavigator.class);
        }
        return new PayRouteCallback(action);
    }

    /**
     * @see RouteNavigator#navigate(int)
     */
    @Override
    public void navigate(int code) {
        // The int code is boxed for the argument array, with Integer.TYPE recording its primitive
        // type.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code)}, this, quickRedirect, false, "38399b900d6e2596d93ab7b1ccb6f43e", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code)}, this, quickRedirect, false, "38399b900d6e2596d93ab7b1ccb6f43e", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            MoviePayActivity.runIfOk(action, code);
        }
    }
}
