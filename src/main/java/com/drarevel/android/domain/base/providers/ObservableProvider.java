/*
 * Supplies the RxJava schedulers that callers use for main and I/O work.
 */
package com.drarevel.android.domain.base.providers;

import rx.Scheduler;

public interface ObservableProvider {
    Scheduler getMainScheduler();
    Scheduler getIoScheduler();
}
