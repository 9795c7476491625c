/*
 * RxJava predicate that returns a Boolean unchanged, so in the share chain only a true permission
 * result goes on to bitmap capture. One stateless instance is created in the static initializer
 * and handed out by getInstance. call casts the item and forwards it to the activity's
 * identityBoolean bridge.
 */
package com.calrevex.trade;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IdentityBooleanFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static IdentityBooleanFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b77d20e940edb4d77daf0634fa1482f4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b77d20e940edb4d77daf0634fa1482f4", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new IdentityBooleanFunc();
        }
    }

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "78bdc2858bbfcf020afc45c152923952", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "78bdc2858bbfcf020afc45c152923952", new Class[0], rx.functions.Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "4137d31a452b6484b5835a6d578a825c", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "4137d31a452b6484b5835a6d578a825c", new Class[]{Object.class}, Object.class);
        }
        // A false grant stops this click here, so no capture or file write happens without the
        // storage permission being granted.
        return MovieFansMeetingShareActivity.identityBoolean((Boolean) obj);
    }
}
