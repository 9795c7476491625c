/*
 * Supplies a shared Observer that discards every item and completion and only prints the stack
 * trace of an error, for streams whose useful work happens upstream.
 */
package com.drarevel.android.presentation.base.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observer;

public class SilentSubscriber implements Observer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once in the static block below; the class keeps no per-subscription state, so this
     * one instance can be passed to any number of subscribe calls.
     */
    public static SilentSubscriber instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "afc222228198ccae2fb65ec9179c7063", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "afc222228198ccae2fb65ec9179c7063", new Class[0], Void.TYPE);
        } else {
            instance = new SilentSubscriber();
        }
    }

    public SilentSubscriber() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a5dbaa383d710879a73b5248aa5325c0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a5dbaa383d710879a73b5248aa5325c0", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "5ab48b9d1dd4b60916c0ec1d648cbdcd", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "5ab48b9d1dd4b60916c0ec1d648cbdcd", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // Printing is the only reaction, so an error ends the stream without reaching any UI
            // code.
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(Object o) {

    }
}
