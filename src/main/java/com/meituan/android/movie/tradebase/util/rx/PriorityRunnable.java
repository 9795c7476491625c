/*
 * Wraps a Runnable so that, when run, it first raises the current thread's priority through
 * RxSchedulers.NamedThreadFactory.runWithRaisedPriority and then runs the wrapped task.
 * NamedThreadFactory passes each new thread's body through wrap, so the whole thread runs at the
 * raised priority.
 */
package com.meituan.android.movie.tradebase.util.rx;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PriorityRunnable implements Runnable {
    /**
     * redirect info *
     */
    public static ChangeQuickRedirect patchRedirect;
    private final Runnable delegate;

    public PriorityRunnable(Runnable delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a new PriorityRunnable around delegate unless a PatchProxy redirect supplies the
     * result; a null delegate fails only when run is called.
     */
    public static Runnable wrap(Runnable delegate) {
        return PatchProxy.isSupport(new Object[]{delegate}, null, patchRedirect, true,
                "5d880f481dfcae33617fb0b3375d0d0f", 4611686018427387904L,
                new Class[]{Runnable.class}, Runnable.class) ? (Runnable) PatchProxy.accessDispatch(
                new Object[]{delegate}, null, patchRedirect, true,
                "5d880f481dfcae33617fb0b3375d0d0f", new Class[]{Runnable.class},
                Runnable.class) : new PriorityRunnable(delegate);
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                "c103ed20e8902516f937760597d5b10c", 4611686018427387904L,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "c103ed20e8902516f937760597d5b10c", new Class[0], Void.TYPE);
            return;
        }
        RxSchedulers.NamedThreadFactory.runWithRaisedPriority(this.delegate);
    }
}
