/*
 * Bridges the Rx success stream of the announcement request to UserCenterPresenter. loadAnnounce
 * subscribes an instance of this action, and each response is cast to MYAnnounceResponse and
 * passed to the static UserCenterPresenter.handleAnnounce, which calls the private handler.
 */
package com.calrevex.main.usercenter;

import com.zenvovia.model.MYAnnounceResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnnounceAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect redirectInfo;
    private final UserCenterPresenter presenter;

    public AnnounceAction(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new action bound to presenter, unless PatchProxy.isSupport accepts the call and
     * accessDispatch supplies it.
     */
    public static rx.functions.Action1 create(UserCenterPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirectInfo, true, "8a31e6bbfbb51d8c95418ba9cec259a1", 4611686018427387904L, new Class[]{UserCenterPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirectInfo, true, "8a31e6bbfbb51d8c95418ba9cec259a1", new Class[]{UserCenterPresenter.class}, rx.functions.Action1.class);
        }
        return new AnnounceAction(presenter);
    }

    @Override
    public void call(Object response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, redirectInfo, false, "aff620a28f5b3b61e0336d459cba4085", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, redirectInfo, false, "aff620a28f5b3b61e0336d459cba4085", new Class[]{Object.class}, void.class);
            return;
        }
        // A value that is not a MYAnnounceResponse throws ClassCastException here; null passes the
        // cast and is then dropped by the null check in handleAnnounce.
        UserCenterPresenter.handleAnnounce(presenter, (MYAnnounceResponse) response);
    }
}
