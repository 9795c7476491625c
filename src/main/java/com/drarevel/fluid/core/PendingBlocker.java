/*
 * A pending request that the blocking screen dismisses or cancels.
 */
package com.drarevel.fluid.core;

public interface PendingBlocker {
    void dismiss();

    void cancel();

    boolean isDone();
}
