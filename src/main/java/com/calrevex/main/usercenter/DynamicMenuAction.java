/*
 * Success callback subscribed by UserCenterPresenter.loadMenu. Each emitted menu is cast to
 * MYDynamicNode and sent through the static UserCenterPresenter.handleMenu to the presenter's
 * private handler.
 */
package com.calrevex.main.usercenter;

import com.calrevex.model.json.MYDynamicNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicMenuAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect redirectInfo;
    private final UserCenterPresenter presenter;

    public DynamicMenuAction(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new action bound to presenter, unless PatchProxy.isSupport accepts the call and
     * accessDispatch supplies it.
     */
    public static rx.functions.Action1 create(UserCenterPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirectInfo, true, "9f9e4dbd9ba91aa066f3a7f5f3a70ed2", 4611686018427387904L, new Class[]{UserCenterPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirectInfo, true, "9f9e4dbd9ba91aa066f3a7f5f3a70ed2", new Class[]{UserCenterPresenter.class}, rx.functions.Action1.class);
        }
        return new DynamicMenuAction(presenter);
    }

    @Override
    public void call(Object menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, redirectInfo, false, "e7cea77e57137028678acc5cdfbbe336", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{menu}, this, redirectInfo, false, "e7cea77e57137028678acc5cdfbbe336", new Class[]{Object.class}, void.class);
            return;
        }
        // A null menu passes the cast and is then ignored by handleMenu, which also ignores
        // unsuccessful menus and calls made while no listener is set.
        UserCenterPresenter.handleMenu(presenter, (MYDynamicNode) menu);
    }
}
