/*
 * Installs a process-wide uncaught-exception handler that records each crash's stack trace, passes
 * it to a callback, marks out-of-memory crashes with a flag file and then decides how the process
 * ends. init must run before any crash. It registers the handler once and keeps the earlier
 * default handler so crashes can be chained to it. On a crash, the handler either kills the
 * process, leaves the outcome to the app's filter, or hands the exception to that earlier handler.
 */
package com.dianping.crash;

import android.app.Application;
import android.os.Process;
import android.text.TextUtils;

import com.dianping.anr.ThrowableUtils;
import com.dianping.core.CrashCallback;
import com.dianping.core.CrashInfo;
import com.dianping.utils.CrashLogUtils;
import com.dianping.utils.CrashUtils;

import java.io.File;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

  public Application application;

  /**
   * Default handler captured at the first init. When it is null, crashes that reach this branch
   * end with a process kill.
   */
  public static Thread.UncaughtExceptionHandler defaultHandler;

  private static boolean installed;

  private CrashInfo config;

  /**
   * This field is static, so a later init on any instance replaces the filter the registered
   * handler sees, while application and callback stay per instance.
   */
  private static CrashFilter filter = null;

  public CrashCallback callback;

  public interface CrashFilter {
    boolean accept();
  }

  public void init(Application app, CrashFilter crashFilter, CrashCallback crashCallback) {
    Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
    // Only the first init captures the previous default handler (which may be none), so later
    // calls never chain this handler to itself.
    if (!installed) {
      installed = true;
      defaultHandler = currentHandler;
      Thread.setDefaultUncaughtExceptionHandler(this);
    }
    this.application = app;
    this.filter = crashFilter;
    this.callback = crashCallback;
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    String crashInfo = ThrowableUtils.getStackTraceString(e);

    if (callback != null)
      callback.onCrash(t, crashInfo);

    if (CrashUtils.isEnabled(application))
      CrashLogUtils.saveCrash(application, crashInfo);

    boolean isOutOfMemory = false;

    try {
      isOutOfMemory = isOutOfMemory(e);

      if (isOutOfMemory) {
        // Deleting first ensures a fresh flag file, since createNewFile does nothing when the file
        // already exists.
        File memoryOkFlag = new File(application.getFilesDir(), "out_of_memory");
        memoryOkFlag.delete();
        memoryOkFlag.createNewFile();
      }

    } catch (Throwable throwable) {
      // Failures while writing the flag are only printed, so the finally block still makes its
      // decision.
      throwable.printStackTrace();
    } finally {
      boolean recovered = false;

      if (shouldReport()) {
        recovered = tryRecover();
      }

      // An out-of-memory error takes precedence over the filter, and the filter over chaining.
      // When the filter rejects, only debug builds exit with status 1; otherwise the method
      // returns without ending the process.
      if (isOutOfMemory) {
        // out of memory exception, just kill.
        Process.killProcess(Process.myPid());
      } else if (filter != null && !filter.accept()) {
        // App set filter, not need catch anyway.

        if (CrashUtils.isDebug()) {
          // just abort it.
          System.exit(1);
        }
      } else if (defaultHandler != null) {
        if (shouldReport() && recovered) {
          // reported and recovered, just kill.
          Process.killProcess(Process.myPid());
        } else {
          // ok, pass to default handler.
          defaultHandler.uncaughtException(t, e);
        }
      } else {
        // default handler not found, abort.
        Process.killProcess(Process.myPid());
      }
    }
  }

  /**
   * Applies the first recoverable target among the configured message, the exception class and the
   * application's default target. Returns false when config or application is null.
   */
  private boolean tryRecover() {
    boolean tryRecover = false;
    if (config != null && application != null) {
      if (!TextUtils.isEmpty(config.getMessage()) && CrashUtils.canRecover(application, config.getMessage())) {
        CrashUtils.recover(application, config.getMessage());
        tryRecover = true;
      } else if (config.getExceptionClass() != null &&
                 CrashUtils.canRecover(application, config.getExceptionClass())) {
        CrashUtils.recover(application, config.getExceptionClass());
        tryRecover = true;
      } else if (CrashUtils.canRecover(application, CrashUtils.getDefaultTarget(application))) {
        CrashUtils.recover(application, CrashUtils.getDefaultTarget(application));
        tryRecover = true;
      }
    }
    return tryRecover;
  }

  /**
   * The crash must be fatal, the log must be ready and crash handling must be enabled. The result
   * is then cleared for handled crashes outside debug builds, and for non-recoverable crashes
   * while recovery is blocked.
   */
  private boolean shouldReport() {
    boolean shouldReport = false;
    if (config != null && application != null) {
      shouldReport = config.isFatal() && CrashLogUtils.isReady(application) && CrashUtils.isEnabled(application);
      if (!config.isUnhandled() && !CrashUtils.isDebug()) {
        shouldReport = false;
      }

      if (!config.isRecoverable() && CrashUtils.isRecoverBlocked(application)) {
        shouldReport = false;
      }
    }
    return shouldReport;
  }

  public static boolean isOutOfMemory(Throwable ex) {
    // walks the cause chain, at most 15 levels deep, looking for an OutOfMemoryError
    if (ex == null) {
      return false;
    }
    // Example: an IllegalStateException caused by an OutOfMemoryError advances once and then
    // returns true. A chain longer than 15 throwables returns false.
    int maxDepth = 15;
    Throwable cur = ex;
    Throwable next = cur.getCause();
    for (int i=0;i<maxDepth;i++) {
      if (cur instanceof OutOfMemoryError) {
        return true;
      } else if (next == null) {
        return false;
      } else if (next == cur){
        return false;
      } else {
        cur = next;
        next = cur.getCause();
      }
    }
    return false;
  }
}
