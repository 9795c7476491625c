/*
 * Holds one process-wide, softly referenced PendingBlocker that the proxy handler and the blocking
 * screen both consult, so the blocker can be reclaimed once nothing else holds it strongly.
 */
package com.drarevel.fluid.core;

import java.lang.ref.SoftReference;
import java.util.concurrent.atomic.AtomicReference;

public class BlockingDialogHolder extends AtomicReference<SoftReference<PendingBlocker>> {

    private static BlockingDialogHolder current = new BlockingDialogHolder();

    public static void setCurrent(PendingBlocker pendingBlocker) {
        current.set(new SoftReference<PendingBlocker>(pendingBlocker));
    }

    public static boolean hasActive() {
        // True only when a blocker was set, is still reachable, and reports it is not done.
        return current.get() != null && current.get().get() != null && !current.get().get().isDone();
    }

    public static PendingBlocker getCurrent() {
        // Throws NullPointerException if setCurrent was never called, so callers check hasActive
        // first.
        return current.get().get();
    }
}
