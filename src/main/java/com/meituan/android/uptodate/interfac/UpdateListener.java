/*
 * Declares how the update flow talks to the app. onUpdateEvent carries one of the TYPE_ codes
 * together with the version it concerns. showInstallTip answers the install question for a
 * finished download. onDownloadProgress reports the running count against the total.
 */
package com.meituan.android.uptodate.interfac;

import com.meituan.android.uptodate.model.VersionInfo;

/**
 * The app's side of an update: UpdateManager tells it what to show.
 */
public interface UpdateListener {

    int TYPE_DOWNLOADED = 2;
    int TYPE_UPDATE_FOUND = 3;
    int TYPE_DOWNLOAD_START = 4;
    int TYPE_DOWNLOAD_DONE = 5;
    int TYPE_DOWNLOAD_RESUME = 6;
    int TYPE_DOWNLOAD_CANCELLED = 7;
    int TYPE_DOWNLOAD_FAILED = 8;
    int TYPE_DOWNLOAD_TIMEOUT = 9;
    int TYPE_NO_STORAGE = 10;
    int TYPE_NO_INSTALL_FILE = 11;
    int TYPE_INSTALL_FAILED = 12;

    /** One of the TYPE_ events, with the version it concerns. */
    void onUpdateEvent(int type, VersionInfo info);

    /** True when a finished download is offered for install (TYPE_DOWNLOADED) rather than installed at once. */
    boolean showInstallTip();

    void onDownloadProgress(long downloaded, long total);
}
