/*
 * Turns a PhoneRegisterStep1Layout into an RxJava Func1 that maps each incoming Void event to
 * whatever PhoneRegisterStep1Layout.validateRequest returns for that layout, so a click stream can
 * be mapped into step-one validation. Each method first defers to PatchProxy when a replacement is
 * registered and then skips its own body.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class SubmitFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PhoneRegisterStep1Layout presenter;

    public SubmitFunc(PhoneRegisterStep1Layout phoneRegisterStep1Layout) {
        this.presenter = phoneRegisterStep1Layout;
    }

    public static Func1 create(PhoneRegisterStep1Layout phoneRegisterStep1Layout) {
        if (PatchProxy.isSupport(new Object[]{phoneRegisterStep1Layout}, null, changeQuickRedirect, true, "dc98469a7b12cd9446f843474c2e8179", 4611686018427387904L, new Class[]{PhoneRegisterStep1Layout.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{phoneRegisterStep1Layout}, null, changeQuickRedirect, true, "dc98469a7b12cd9446f843474c2e8179", new Class[]{PhoneRegisterStep1Layout.class}, Func1.class);
        }
        return new SubmitFunc(phoneRegisterStep1Layout);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "153e4c7981de44a8f2ed7744cebaff87", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "153e4c7981de44a8f2ed7744cebaff87", new Class[]{Object.class}, Object.class);
        }
        // The argument is cast to Void, so a non-null value of another type throws
        // ClassCastException, while a null event passes unchanged to validateRequest.
        return PhoneRegisterStep1Layout.validateRequest(this.presenter, (Void) obj);
    }
}
