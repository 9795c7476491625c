package com.calrevex.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorCallback implements rx.functions.b {
    public static ChangeQuickRedirect quickRedirect;
    private final rx.functions.b callback;

    public ErrorCallback(rx.functions.b callback) {
        this.callback = callback;
    }

    public static rx.functions.b wrap(rx.functions.b callback) {
        return PatchProxy.isSupport(new Object[]{callback}, (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[]{rx.functions.b.class}, rx.functions.b.class) ? (rx.functions.b)PatchProxy.accessDispatch(new Object[]{callback}, (Object)null, quickRedirect, true, "", new Class[]{rx.functions.b.class}, rx.functions.b.class) : new ErrorCallback(callback);
    }

    @Override
    public void call(Object error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, quickRedirect, false, "", new Class[]{Object.class}, Void.TYPE);
        } else {
            CoordinateTransform.dispatchFailure(this.callback, (Throwable) error);
        }
    }

}
