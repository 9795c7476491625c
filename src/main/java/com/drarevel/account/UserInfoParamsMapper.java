/*
 * Func1 that holds one MYUserInfoParams captured at creation. It combines that object with each
 * incoming MYUserInfoParams by calling AccountManager.requestUserInfoUpdate. The result of that
 * call is returned as the mapped value.
 */
package com.drarevel.account;

import com.drarevel.account.model.MYUserInfoParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoParamsMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Goes first in requestUserInfoUpdate; the incoming value goes second, so swapping them
     * changes which object fills which slot.
     */
    private final MYUserInfoParams params;

    public UserInfoParamsMapper(MYUserInfoParams userInfoParams) {
        this.params = userInfoParams;
    }

    public static rx.functions.Func1 create(MYUserInfoParams userInfoParams) {
        // Each unpatched call returns a new mapper bound to the given params.
        return PatchProxy.isSupport(new Object[]{userInfoParams}, null, changeQuickRedirect, true, "a7b93a9eab7277d3d7e957e84c5018d7", 4611686018427387904L, new Class[]{MYUserInfoParams.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{userInfoParams}, null, changeQuickRedirect, true, "a7b93a9eab7277d3d7e957e84c5018d7", new Class[]{MYUserInfoParams.class}, rx.functions.Func1.class) : new UserInfoParamsMapper(userInfoParams);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // An incoming value that is not a MYUserInfoParams throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "8b5a00697bec24bb69eacea868db58ee", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "8b5a00697bec24bb69eacea868db58ee", new Class[]{Object.class}, Object.class) : AccountManager.requestUserInfoUpdate(this.params, (MYUserInfoParams) obj);
    }
}
