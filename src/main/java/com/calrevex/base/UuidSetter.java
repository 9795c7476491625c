/*
 * Passes a UUID received from an RxJava stream to the statistics library through
 * Statistics.setUUID, using one shared Action1. getInstance returns the instance made in the
 * static initializer. Each method checks PatchProxy.isSupport against quickRedirect and, when a
 * patch is present, calls accessDispatch in place of its own body.
 */
package com.calrevex.base;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UuidSetter implements rx.functions.Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private static UuidSetter INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new UuidSetter();
        }

    }

    public static rx.functions.Action1 getInstance() {
        // Hands out the same object on every call unless a patch supplies a different one.
        return (rx.functions.Action1)(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "", new Class[0], rx.functions.Action1.class) : INSTANCE);
    }

    @Override
    public void call(Object uuid) {
        if (PatchProxy.isSupport(new Object[]{uuid}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uuid}, this, quickRedirect, false, "", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a String throws ClassCastException here; null is passed
            // unchanged to setUUID.
            Statistics.setUUID((String) uuid);
        }
    }
}
