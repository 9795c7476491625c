/*
 * Provides one shared, stateless Action1 that passes each user info value it receives to the
 * static CaptureActivity.dispatchUserInfo. The instance is created once in the static initializer
 * and returned by getInstance. Each call casts its argument to MYUserInfo, so only that type may
 * be emitted to it.
 */
package com.calrevex.activity.qrcode;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserInfoHandler implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only in the unpatched branch of the static initializer below; getInstance returns
     * this field.
     */
    private static UserInfoHandler INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a646344970f7bd1094044251512427a1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a646344970f7bd1094044251512427a1", new Class[0], Void.TYPE);
        } else {
            // The handler keeps no state, so one instance serves every subscriber.
            INSTANCE = new UserInfoHandler();
        }
    }

    public static Action1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "53cdb7d6ea7b808bea705855cff8cdda", 4611686018427387904L, new Class[0], Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "53cdb7d6ea7b808bea705855cff8cdda", new Class[0], Action1.class) : INSTANCE;
    }

    @Override
    public void call(Object userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, "aeb890ec9052d278874f76323a4cb7ed", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, false, "aeb890ec9052d278874f76323a4cb7ed", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException if the emitted value is not a MYUserInfo.
            CaptureActivity.dispatchUserInfo((MYUserInfo) userInfo);
        }
    }

}
