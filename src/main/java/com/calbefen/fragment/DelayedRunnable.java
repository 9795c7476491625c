/*
 * Captures a fragment, a name, two ints and a label so the fragment's static handler can run later
 * as a plain Runnable. The values are fixed at construction, so run sees them as they were when
 * the runnable was made, not as they are when it executes. Both the factory and run first check
 * the Robust PatchProxy through the static changeQuickRedirect and, when a patch is present,
 * dispatch to it instead.
 */
package com.calbefen.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DelayedRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaDetailFragment fragment;
    /**
     * All captured fields are final, so running the same instance twice calls the handler twice
     * with identical arguments.
     */
    private final String name;
    private final int position;
    private final int count;
    private final String label;

    public DelayedRunnable(final DramaDetailFragment fragment,
                           final String name,
                           final int position,
                           final int count,
                           final String label) {
        this.fragment = fragment;
        this.name = name;
        this.position = position;
        this.count = count;
        this.label = label;
    }

    /**
     * Takes the same five arguments in the same order as the constructor; an installed patch may
     * supply a different Runnable instead.
     */
    public static Runnable lambdaFactory$(final DramaDetailFragment fragment,
                                          final String name,
                                          final int position,
                                          final int count,
                                          final String label) {
        if (PatchProxy.isSupport(new Object[]{fragment, name, position, count, label}, null, changeQuickRedirect, true, "2a9974774733fa7b9c0ac9f8c3deca44", 4611686018427387904L, new Class[]{DramaDetailFragment.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{fragment, name, position, count, label}, null, changeQuickRedirect, true, "2a9974774733fa7b9c0ac9f8c3deca44", new Class[]{DramaDetailFragment.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Runnable.class);
        }
        return new DelayedRunnable(fragment, name, position, count, label);
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78892e1b4e49ff6711f754fee205a3da", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78892e1b4e49ff6711f754fee205a3da", new Class[0], void.class);
        } else {
            // Argument order must match the handler's parameters (name, position, count, label);
            // swapping position and count would still compile because both are int.
            DramaDetailFragment._lambda$null$14(fragment, name, position, count, label);
        }
    }

}
