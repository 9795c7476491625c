/*
 * Hands the callback the files record_0 to record_9, in that order, from a collector folder under
 * getFilesDir, and always ends with onScanFinished.
 */
package com.meituan.mars.android.collector.utils;

import android.content.Context;

import com.meituan.mars.android.collector.LocationCollector;

import java.io.File;

/**
 * Walks the collector's record files: a fixed set of slots in the app's files folder, each handed
 * to the callback whether it exists yet or not (the recorder creates a missing one, the reporter
 * skips it), then tells the callback that the walk is over.
 */
public class CollectorFileScanner {

    static final int SLOTS = 10;

    public interface FileCallback {
        void onHaveFile(File file);

        void onScanFinished();
    }

    private FileCallback fileCallback;

    public void setFileCallback(FileCallback callback) {
        this.fileCallback = callback;
    }

    public void scan() {
        // Read once, so the whole scan reports to one callback even if setFileCallback runs
        // meanwhile. With no callback set, not even onScanFinished is called.
        FileCallback callback = fileCallback;
        if (callback == null) {
            return;
        }
        Context context = LocationCollector.getContext();
        // Before LocationCollector.start there is no context, and if the folder cannot be created
        // no slot is handed out. onScanFinished still follows in both cases.
        if (context != null) {
            File dir = new File(context.getFilesDir(), "collector");
            if (dir.isDirectory() || dir.mkdirs()) {
                for (int i = 0; i < SLOTS; i++) {
                    callback.onHaveFile(new File(dir, "record_" + i));
                }
            }
        }
        callback.onScanFinished();
    }
}
