/*
 * Bridges the login step to the seat screen. The activity builds one through lambdaFactory$ with
 * the picked session, its areas response and the chosen area, then passes it to the user manager's
 * login. When login delivers the user, call forwards all four values and the user info to the
 * activity's static showSeatsAfterLogin. The fields are final and set once, so an instance always
 * opens the same area. Each entry point first lets PatchProxy redirect the call.
 */
package com.calbefen.chooseseat;

import com.calbefen.model.show.YPShowsArea;
import com.calbefen.model.show.YPShowsAreasResponse;
import com.calbefen.model.show.YPShowsItem;
import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Action run once user info arrives; it carries the show item, the full areas response and the
 * chosen area so the seat screen can open with all three.
 */
public final class ShowSeatsWithUserInfoAction implements Action1 {
    /**
     * Hot-patch hook shared by the factory and call; each checks it before running its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The area that onAreasLoaded picked: the first area with remaining stock, or else the first
     * area in the list.
     */
    private final YPShowsArea area;
    private final YPShowChooseSeatActivity activity;
    private final YPShowsItem item;
    /**
     * The areas response, which already carries the session's prices from attachPrices.
     */
    private final YPShowsAreasResponse response;

    /**
     * Fields are assigned in a different order than declared; the constructor's parameter order is
     * the one the factory and handler rely on.
     */
    public ShowSeatsWithUserInfoAction(YPShowChooseSeatActivity activity, YPShowsItem item, YPShowsAreasResponse response, YPShowsArea area) {
        this.activity = activity;
        this.item = item;
        this.response = response;
        this.area = area;
    }

    public static Action1 lambdaFactory$(YPShowChooseSeatActivity activity, YPShowsItem item, YPShowsAreasResponse response, YPShowsArea area) {
        // A redirect receives all four captured values in the same order as the constructor.
        if (PatchProxy.isSupport(new Object[]{activity, item, response, area}, null, changeQuickRedirect, true, "ff74fe177f3cd9080f5ee31fd34b64a3", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class, YPShowsItem.class, YPShowsAreasResponse.class, YPShowsArea.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity, item, response, area}, null, changeQuickRedirect, true, "ff74fe177f3cd9080f5ee31fd34b64a3", new Class[]{YPShowChooseSeatActivity.class, YPShowsItem.class, YPShowsAreasResponse.class, YPShowsArea.class}, Action1.class);
        }
        // Without a patch, each call builds a fresh action, so nothing carries over between login
        // attempts.
        return new ShowSeatsWithUserInfoAction(activity, item, response, area);
    }

    @Override // rx.functions.Action1
    public void call(Object userInfo) {
        // Under a patch the seat screen transition is fully replaced, and the return skips the
        // default path.
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, "2ae873f55600b0d5c7a72542e91dd0f4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, false, "2ae873f55600b0d5c7a72542e91dd0f4", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Arguments are passed as activity, item, response, area, then the cast user info; this
        // must match the handler's parameter order.
        YPShowChooseSeatActivity.showSeatsAfterLogin(this.activity, this.item, this.response, this.area, (MYUserInfo) userInfo);
    }
}
