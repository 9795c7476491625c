/*
 * Runs an app update through one singleton whose calls must come in order. checkVersion fetches a
 * VersionInfo, showUpdate stores it if it is newer, startDownload fetches that version's apk and
 * keeps its path, and install hands that path to the system installer. Each step reads what the
 * step before it left in the volatile fields, so a step called too early does nothing or reports a
 * missing file. Events reach the single UpdateListener through dispatch, together with the stored
 * version, and release clears both the version and the path.
 */
package com.meituan.android.uptodate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.meituan.android.downloadmanager.DownloadManager;
import com.meituan.android.downloadmanager.callback.DownloadCallback;
import com.meituan.android.uptodate.download.VersionInfoDownloadTask;
import com.meituan.android.uptodate.interfac.UpdateListener;
import com.meituan.android.uptodate.interfac.VersionCallback;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.android.uptodate.util.UpdateUtils;

import java.io.File;

/**
 * The app's update: asks the update server for the newest version, tells the app's listener what
 * to show, downloads the new apk through DownloadManager and hands it to the installer.
 */
public final class UpdateManager {

    /** The authority of the app's file provider (UpdateFileProvider) that shares the apk with the installer. */
    public static final String FILE_PROVIDER_SUFFIX = ".update.fileprovider";
    static final String REPORT_TYPE = "update";

    private static volatile UpdateManager instance;

    private final Context context;
    private volatile boolean debug;
    private volatile UpdateListener listener;
    private volatile VersionInfo versionInfo;
    private volatile String appKey;
    private volatile String apkPath;

    private UpdateManager(Context context) {
        // The application context is kept where there is one, so the long-lived singleton never
        // holds an activity.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static UpdateManager getInstance(Context context) {
        // Double-checked locking on the volatile field builds one instance; only the first
        // caller's context is used, and later contexts are ignored.
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager(context);
                }
            }
        }
        return instance;
    }

    /** Debug checks go to the update server's test address. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Asks the server for the newest version of this app; the callback gets the answer on the main
     * thread, or null when the check failed.
     */
    public void checkVersion(int versionCode, String channel, String appKey, int userId, long timestamp, boolean clearCache, final VersionCallback callback) {
        // Kept for startDownload, which passes it to DownloadManager.
        this.appKey = appKey;
        new VersionInfoDownloadTask(context, versionCode, context.getPackageName(), appKey, 0L, 0L, clearCache, debug) {
            @Override
            protected void onPostExecute(VersionInfo info) {
                if (callback != null) {
                    callback.onVersionInfo(info);
                }
            }
        }.execute();
    }

    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void removeUpdateListener() {
        this.listener = null;
    }

    /** Offers the found version to the app when the server says it is newer: its listener shows the update dialog. */
    public void showUpdate(VersionInfo info, String appKey) {
        // A null or not-newer answer leaves the earlier stored version in place and sends no
        // event.
        if (info == null || !info.isUpdated) {
            return;
        }
        this.versionInfo = info;
        this.appKey = appKey;
        dispatch(UpdateListener.TYPE_UPDATE_FOUND);
    }

    /**
     * Downloads the offered version's apk; in the background no progress is shown. Nothing happens
     * when no version was offered.
     */
    public void startDownload(final boolean background, String uuid) {
        // Read once into a final local, so the callbacks keep using this version even if
        // showUpdate or release changes the field during the download.
        final VersionInfo info = versionInfo;
        if (info == null || TextUtils.isEmpty(info.appurl)) {
            return;
        }
        if (!UpdateUtils.isStorageWritable()) {
            dispatch(UpdateListener.TYPE_NO_STORAGE);
            return;
        }
        // getExternalFilesDir gives null when shared storage is unavailable, and the app's
        // internal files directory is used instead.
        File dir = context.getExternalFilesDir("update");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "update");
        }
        // In the background, the start, resume, progress and success-done events are left out.
        if (!background) {
            dispatch(UpdateListener.TYPE_DOWNLOAD_START);
        }
        DownloadManager.getInstance(context).startTask(info.appurl, dir.getAbsolutePath(), appKey, REPORT_TYPE, new DownloadCallback() {
            @Override
            public void onStart(long totalBytes) {
                if (!background) {
                    dispatch(UpdateListener.TYPE_DOWNLOAD_RESUME);
                }
            }

            @Override
            public void onProgress(long receivedBytes, long totalBytes) {
                UpdateListener current = listener;
                if (!background && current != null) {
                    current.onDownloadProgress(receivedBytes, totalBytes);
                }
            }

            @Override
            public void onSuccess(String filePath) {
                apkPath = filePath;
                // Passes the downloaded version's name to UpdateUtils.storeParam, or an empty
                // string when the server gave none.
                UpdateUtils.storeParam(context, info.versionname == null ? "" : info.versionname);
                if (!background) {
                    dispatch(UpdateListener.TYPE_DOWNLOAD_DONE);
                }
                UpdateListener current = listener;
                // A listener that wants an install tip gets TYPE_DOWNLOADED, even for a background
                // download. Otherwise a foreground download installs at once, and a background one
                // stops here with its path kept for a later install call.
                if (current != null && current.showInstallTip()) {
                    dispatch(UpdateListener.TYPE_DOWNLOADED);
                } else if (!background) {
                    install(context);
                }
            }

            @Override
            public void onFail() {
                // Failure and timeout always send DONE first and then the specific event, whether
                // the download runs in the background or not.
                dispatch(UpdateListener.TYPE_DOWNLOAD_DONE);
                dispatch(UpdateListener.TYPE_DOWNLOAD_FAILED);
            }

            @Override
            public void onTimeout() {
                dispatch(UpdateListener.TYPE_DOWNLOAD_DONE);
                dispatch(UpdateListener.TYPE_DOWNLOAD_TIMEOUT);
            }
        });
    }

    /** Stops the running download; it resumes from where it stopped when started again. */
    public void cancelDownload() {
        VersionInfo info = versionInfo;
        // The download is paused by its URL, and the cancel event is sent only when there was a
        // URL to pause.
        if (info != null && !TextUtils.isEmpty(info.appurl)) {
            DownloadManager.getInstance(context).pauseTask(info.appurl);
            dispatch(UpdateListener.TYPE_DOWNLOAD_CANCELLED);
        }
    }

    /** Hands the downloaded apk to the system installer. */
    public void install(Context from) {
        String path = apkPath;
        File apk = path == null ? null : new File(path);
        if (apk == null || !apk.exists()) {
            dispatch(UpdateListener.TYPE_NO_INSTALL_FILE);
            return;
        }
        try {
            Uri uri;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(from, from.getPackageName() + FILE_PROVIDER_SUFFIX, apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets the installer start from a non-activity context, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        } catch (Exception e) {
            dispatch(UpdateListener.TYPE_INSTALL_FAILED);
        }
    }

    /** Forgets the offered version and the downloaded apk. */
    public void release() {
        versionInfo = null;
        apkPath = null;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    private void dispatch(int type) {
        // Read once into a local, so a listener removed on another thread between the check and
        // the call cannot cause a NullPointerException. The version passed may be null after
        // release.
        UpdateListener current = listener;
        if (current != null) {
            current.onUpdateEvent(type, versionInfo);
        }
    }
}
