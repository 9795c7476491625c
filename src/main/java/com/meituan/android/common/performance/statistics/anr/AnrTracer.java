/*
 * Watches a path with FileObserver and passes every event it receives to the watch dog as a file
 * name.
 */
package com.meituan.android.common.performance.statistics.anr;

import android.os.FileObserver;

import java.io.File;

/**
 * Watches where the system writes its ANR traces; each written traces file's name is handed to the
 * watch dog, which reads the ANR from that file under /data/anr/.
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
        // When the event carries no file name, the last segment of the watched path is used. The
        // event code is not checked, so every event that the mask lets through sends a
        // notification.
        String written = file == null ? new File(path).getName() : file;
        watchDog.notifyAnr(written);
    }
}
