package com.meituan.android.common.performance.statistics.anr;

import android.os.FileObserver;

/**
 * Watches where the system writes its ANR traces; each written traces file is handed to the watch
 * dog, which reads the ANR from it.
 */
public class AnrTracer extends FileObserver {

    private final AnrWatchDog watchDog;
    private final String path;

    /** mask: the FileObserver events to watch, e.g. CLOSE_WRITE (8). */
    public AnrTracer(AnrWatchDog watchDog, String path, int mask) {
        super(path, mask);
        this.watchDog = watchDog;
        this.path = path;
    }

    @Override
    public void onEvent(int event, String file) {
        if (watchDog == null) {
            return;
        }
        String written = file == null ? path : path.endsWith("/") ? path + file : path;
        watchDog.notifyAnr(written);
    }
}
