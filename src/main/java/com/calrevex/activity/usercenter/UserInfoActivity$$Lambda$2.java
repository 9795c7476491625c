/*
 * Provides a single shared Action1 that casts each received value to Throwable and passes it to
 * the static UserInfoActivity._lambda$initData$180. Both call and lambdaFactory$ defer to
 * PatchProxy first whenever changeQuickRedirect holds a matching redirect.
 */
package com.calrevex.activity.usercenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserInfoActivity$$Lambda$2 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the static initializer, or left null when a redirect handles that initializer.
     */
    private static final UserInfoActivity$$Lambda$2 instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "665ead1d84ff639cf601124dfb244d3c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "665ead1d84ff639cf601124dfb244d3c", new Class[0], Void.TYPE);
            instance = null;
        } else {
            instance = new UserInfoActivity$$Lambda$2();
        }
    }

    public static Action1 lambdaFactory$() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9a18ad935ed901954fe38bdbef6b182b", 4611686018427387904L, new Class[0], Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9a18ad935ed901954fe38bdbef6b182b", new Class[0], Action1.class);
        }
        return instance;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c0d2c83fe1c335ddfd9e8748e6664d4c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c0d2c83fe1c335ddfd9e8748e6664d4c", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast expects a Throwable or null. Any other value makes call throw
        // ClassCastException before the activity sees it.
        UserInfoActivity._lambda$initData$180((Throwable) obj);
    }
}
