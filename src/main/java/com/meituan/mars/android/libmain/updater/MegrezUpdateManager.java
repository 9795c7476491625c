/*
 * Runs at most one jar download at a time, in the background, and only when MegrezFileDownloader
 * reports the local jar as stale. update checks needsUpdate synchronously. startDownload then sets
 * the volatile downloading flag and launches a BackgroundTask: its doInBackground calls download,
 * and its onResult records the new last_update_time on success and clears the flag. BackgroundTask
 * runs doInBackground through BackgroundTaskRunner and passes the result to onResult through
 * BackgroundExecutor. The manager is a singleton reached through UpdateManagerHolder.
 */
package com.meituan.mars.android.libmain.updater;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.BackgroundTaskRunner;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 通过FileDownloader决策是否需要更新, 并且执行下载
 */
public class MegrezUpdateManager {
  public static ChangeQuickRedirect redirect;
  private static final String TAG = MegrezUpdateManager.class.getSimpleName();
  /**
   * True from the moment a download task is launched until its onResult runs. It is volatile
   * because onResult writes it outside the synchronized update call.
   */
  private volatile boolean downloading;

  static {
    if (PatchProxy.isSupport(new Object[]{}, null, redirect, true, "f9ca17f8088603719c8d9b56d92bd3ea", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{}, null, redirect, true, "f9ca17f8088603719c8d9b56d92bd3ea", new Class[]{}, Void.TYPE);
    }
  }

  public MegrezUpdateManager() {
    if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "5e1d3a7369693d6816179a37ca68622e", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "5e1d3a7369693d6816179a37ca68622e", new Class[]{}, Void.TYPE);
    } else {
      downloading = false;
    }
  }

  public synchronized static MegrezUpdateManager getInstance() {
    if (PatchProxy.isSupport(new Object[]{}, null, redirect, true, "d8502c6faf550b5a4d8ef65b2caf432f", 4611686018427387904L, new Class[]{}, MegrezUpdateManager.class)) {
      return (MegrezUpdateManager) PatchProxy.accessDispatch(new Object[]{}, null, redirect, true, "d8502c6faf550b5a4d8ef65b2caf432f", new Class[]{}, MegrezUpdateManager.class);
    }
    return UpdateManagerHolder.getInstance();
  }

  /**
   * Synchronized on the instance, so two callers cannot both pass the needsUpdate check and the
   * downloading test before the flag is set. A null context is ignored.
   */
  public synchronized void update(final Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "75c59344fedbe7ccc52cb3224c4c3aaa", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "75c59344fedbe7ccc52cb3224c4c3aaa", new Class[]{Context.class}, Void.TYPE);
      return;
    }
    if (context != null) {
      MegrezFileDownloader fileDownloader = MegrezFileDownloader.getInstance();
      if (fileDownloader.needsUpdate(context)) {
        startDownload(context);
      }
    }
  }

  private void startDownload(final Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "5c2de4366c5c86321334d8175699d520", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "5c2de4366c5c86321334d8175699d520", new Class[]{Context.class}, Void.TYPE);
      return;
    }

    LogUtils.d(TAG + " startMegrez need new jar downloading " + downloading);

    // A second call while a task is pending only logs, so downloads never overlap.
    if (downloading) {
      LogUtils.d(TAG + "is downloading, do not start multi times, return");
    } else {
      // Set before the task is queued, so any call made before the background work starts still
      // sees the flag.
      downloading = true;
      BackgroundTask<Boolean> downloadTask = new BackgroundTask<Boolean>() {
        public ChangeQuickRedirect redirect;

        @Override
        public void onResult(Boolean isDownloadSucc) {
          if (PatchProxy.isSupport(new Object[]{isDownloadSucc}, this, redirect, false, "86e556bf4689cec7a111f21969991bf5", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{isDownloadSucc}, this, redirect, false, "86e556bf4689cec7a111f21969991bf5", new Class[]{Boolean.class}, Void.TYPE);
            return;
          }
          // Only a successful download copies update_time into last_update_time, which makes
          // needsUpdate return false afterwards. A failure leaves both timestamps unchanged, so
          // the next update call retries. Example: update_time 500 and last_update_time 300 become
          // 500 and 500.
          if (isDownloadSucc) {
            try {
              Context appContext = context.getApplicationContext();
              final SharedPreferences prefs = UpdaterPrefs.getPreferences(appContext);
              long updateTime = prefs.getLong("update_time", 0);
              prefs.edit().putLong("last_update_time", updateTime).apply();
            } catch (Exception e) {
              LogUtils.log(getClass(), e);
            }
          }
          // Cleared whether or not the download succeeded, so a later update call can start
          // another attempt.
          downloading = false;
        }

        @Override
        public Boolean doInBackground() {
          return downloadJar();
        }

        Boolean downloadJar() {
          if (PatchProxy.isSupport(new Object[0], this, redirect, false, "ea919144988a528d7bd15f6a5133b56e", 4611686018427387904L, new Class[0], Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "ea919144988a528d7bd15f6a5133b56e", new Class[0], Boolean.class);
          }
          MegrezFileDownloader fileDownloader = MegrezFileDownloader.getInstance();
          return fileDownloader.download(context);
        }
      };
      downloadTask.execute();
    }
  }

  /**
   * Two-step async helper: execute runs doInBackground through BackgroundTaskRunner, then posts
   * the result to onResult through BackgroundExecutor. onResult therefore always runs after the
   * background work has finished.
   */
  public static abstract class BackgroundTask<T> {
    public static ChangeQuickRedirect redirect;

    public BackgroundTask() {
      if (PatchProxy.isSupport(new Object[0], this, redirect, false, "d1bf3aa3a1d12bdd91317e31ef7ac8c0", 6917529027641081856L, new Class[0], Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[0], this, redirect, false, "d1bf3aa3a1d12bdd91317e31ef7ac8c0", new Class[0], Void.TYPE);
      }
    }

    public void execute() {
      if (PatchProxy.isSupport(new Object[0], this, redirect, false, "2476c8a33912dc38c074030ee5b17a39", 4611686018427387904L, new Class[0], Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[0], this, redirect, false, "2476c8a33912dc38c074030ee5b17a39", new Class[0], Void.TYPE);
        return;
      }
      BackgroundTaskRunner.getInstance().execute(new Runnable() {
        public ChangeQuickRedirect redirect;

        @Override
        public void run() {
          if (PatchProxy.isSupport(new Object[0], this, redirect, false, "4724cba77c222d00611729952f92842b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "4724cba77c222d00611729952f92842b", new Class[0], Void.TYPE);
            return;
          }
          // The result is kept in a final local so the second Runnable can pass it to onResult.
          final T result = doInBackground();
          BackgroundExecutor.getInstance().execute(new Runnable() {
            public ChangeQuickRedirect redirect;

            @Override
            public void run() {
              if (PatchProxy.isSupport(new Object[0], this, redirect, false, "cf492dea990e826be8bf7b13cd24e6e0", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "cf492dea990e826be8bf7b13cd24e6e0", new Class[0], Void.TYPE);
                return;
              }
              onResult(result);
            }
          });
        }
      });
    }

    public abstract T doInBackground();

    public abstract void onResult(T t);
  }

  /**
   * INSTANCE is created when this holder class is first initialized, which happens on the first
   * getInstance call.
   */
  public static class UpdateManagerHolder {
    public static ChangeQuickRedirect redirect;
    private static final MegrezUpdateManager INSTANCE = new MegrezUpdateManager();

    static {
      if (PatchProxy.isSupport(new Object[]{}, null, redirect, true, "1aca6ed19cf4088e7e5398a9b89fcb72", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{}, null, redirect, true, "1aca6ed19cf4088e7e5398a9b89fcb72", new Class[]{}, Void.TYPE);
      }
    }

    public static MegrezUpdateManager getInstance() {
      return INSTANCE;
    }
  }
}
