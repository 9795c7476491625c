/*
 * Adapts an RxJava Action1 to UserInfoActivity: each instance keeps one activity and, when a
 * subscription emits, casts the item to AccountManager.AccountEvent and hands it to the activity's
 * _lambda$initData$179. Every method first asks the Robust PatchProxy whether a patch covers it,
 * and runs its own body only when none does.
 */
package com.calrevex.activity.usercenter;

import com.drarevel.account.AccountManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserInfoActivity$$Lambda$1 implements Action1 {
    /**
     * Robust hook shared by all instances; when it carries a patch for a method, isSupport returns
     * true and accessDispatch runs the patch in place of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receiver of every event; fixed in the constructor and never reassigned.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$1(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    private static Action1 get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "5d149ca7f252e5dfade7aae3f1187478", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "5d149ca7f252e5dfade7aae3f1187478", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$1(userInfoActivity);
    }

    /**
     * Each call builds a new wrapper, so two calls with the same activity give two distinct
     * Action1 objects; a patch may return its own Action1 instead.
     */
    public static Action1 lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "d7e1150c4a0c8642844815b8d1d66726", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "d7e1150c4a0c8642844815b8d1d66726", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$1(userInfoActivity);
    }

    /**
     * The cast is unchecked, so an emitted object of another type raises ClassCastException here,
     * while null passes the cast unchanged.
     */
    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "ec0cd21bbb8a84b68787a5e9e9fdaf97", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "ec0cd21bbb8a84b68787a5e9e9fdaf97", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        this.arg$1._lambda$initData$179((AccountManager.AccountEvent) obj);
    }
}
