package com.drarevel.android.domain.base.providers;

import rx.g;

/**
 * Supplies the rx schedulers used for the main thread and for IO work.
 */
public interface ObservableProvider {
    g getMainScheduler();
    g getIoScheduler();
}
