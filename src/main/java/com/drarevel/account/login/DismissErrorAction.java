/*
 * A stateless RxJava error callback shared as a single instance: call casts the emitted value to
 * Throwable and passes it to the presenter's static reportSecondStepError. Each entry point first
 * asks the Robust patch proxy whether a hot patch covers it, and if one does, the patch runs
 * instead of the body below.
 */
package com.drarevel.account.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lambda 替换.
 */
public final class DismissErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private static final DismissErrorAction INSTANCE;

    static {
        // If a patch covers class initialization, the patch runs and INSTANCE is left null, so
        // getInstance then returns null unless it is patched as well.
        if(PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "d0f54442e3f28213f10127ae31ab9486", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "d0f54442e3f28213f10127ae31ab9486", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new DismissErrorAction();
        }
    }

    /**
     * Callers share one object, which works because the action keeps no state of its own.
     */
    public static rx.functions.Action1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "161aa74c18ddb23f834703174ca147c5", 4611686018427387904L, new Class[0], rx.functions.Action1.class)?(rx.functions.Action1)PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "161aa74c18ddb23f834703174ca147c5", new Class[0], rx.functions.Action1.class):INSTANCE;
    }

    @Override
    public void call(Object value) {
        if(PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "a454c02695a75d69223a804ae50b5aac", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "a454c02695a75d69223a804ae50b5aac", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a Throwable makes the cast throw ClassCastException, while null
            // passes straight through to the presenter.
            LoginStepsPresenter.reportSecondStepError((Throwable)value);
        }
    }
}
