/*
 * Central crash dispatcher. register adds a handler entry and, on its first call, installs a Java
 * and a JNI crash listener, both of which call dispatch. dispatch bumps a per-type counter in the
 * "snareStatus" preferences, gives the crash one random UUID and walks a snapshot of the
 * registered entries. Each entry's interceptor may veto the report; otherwise a CrashInfo goes to
 * the entry's reporter. register must run before any crash so that appContext is set for the
 * counter write.
 */
package com.meituan.snare;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.snare.core.CrashHandler;
import com.meituan.snare.core.ExceptionListener;
import com.meituan.snare.core.JNIExceptionCatcher;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.UUID;

public class SnareCore {

  /**
   * Added to under lock and read through a clone in notifyHandlers.
   */
  private static ArrayList<SnareHandlerEntry> handlers = new ArrayList<SnareHandlerEntry>();

  private static final Object lock = new Object();

  private static boolean initialized = false;

  /**
   * Taken from the first registered entry and never replaced; used for the counter preferences.
   */
  private static Context appContext;

  /**
   * The hooks pass 1 for Java crashes and 2 for JNI crashes. Other values pass through, but only 1
   * and 2 are counted in snareStatus.
   */
  public static void dispatch(final int type, final Thread thread, final Throwable throwable) {
    notifyHandlers(type, thread, throwable);
  }

  public static void register(SnareHandlerEntry entry) {
    // Hooks go in before the entry is added. installHooks is class-synchronized and sets
    // initialized first, so any later register skips it.
    installHooks();
    synchronized (lock) {
      handlers.add(entry);
      if (appContext == null) {
        appContext = entry.getContext().getApplicationContext();
      }
    }
  }

  private static synchronized void installHooks() {
    if (initialized) {
      return;
    }
    initialized = true;

    new CrashHandler().setExceptionListener(
        new ExceptionListener() {

          @Override
          public void onException(Thread t, Throwable e) {
            dispatch(1, t, e);
          }
        }
    );
    new JNIExceptionCatcher().register(new ExceptionListener() {
      @Override
      public void onException(Thread t, Throwable e) {
        dispatch(2, t, e);
      }
    });
  }

  private static synchronized void notifyHandlers(int type, Thread t, Throwable e) {
    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    // A snapshot, so the loop sees a fixed list even if register adds entries during dispatch.
    ArrayList<SnareHandlerEntry> currentHandlers = (ArrayList<SnareHandlerEntry>) handlers.clone();
    incrementCount(appContext, type);
    // One id per crash, shared by every handler's CrashInfo and printed so logs can be matched to
    // it.
    String id = UUID.randomUUID().toString();
    System.out.println("Crash GUID: " + id);
    System.out.println("Crash type: " + e.getClass().getName());
    for (SnareHandlerEntry entry : currentHandlers) {
      boolean shouldContinue = true;
      CrashInterceptor interceptor = entry.getInterceptor();
      if (interceptor != null) {
        shouldContinue = interceptor.handleCrash(type, t, e, entry);
      }
      // A false from the interceptor skips only this entry; later entries still run.
      if (!shouldContinue) {
        continue;
      }
      // For the limit interceptor, every handler's name and toString are appended to the status it
      // wrote, for example "type:1;...;allHandler:a[x],b[y];".
      if (interceptor instanceof CrashLimitInterceptor) {
        String status = entry.lastStatus.get();
        StringBuilder sb = new StringBuilder();
        if (status != null && status.length() > 0) {
          sb.append(status);
        }
        sb.append("allHandler:");
        for (int i = 0; i < currentHandlers.size(); i++) {
          sb.append(currentHandlers.get(i).getName())
              .append("[")
              .append(currentHandlers.get(i))
              .append("]");
          if (i < currentHandlers.size() - 1) {
            sb.append(",");
          }
        }
        sb.append(";");
        entry.lastStatus.set(sb.toString());
      }
      reportTo(entry, type, sw.toString(), id);
    }
  }

  /**
   * Entries without a reporter get nothing, and stats stay null when no provider is set.
   */
  private static void reportTo(SnareHandlerEntry entry, int type, String exceptionInfo, String id) {
    CrashReporter reporter = entry.getReporter();
    if (reporter != null) {
      CrashStatsProvider statsProvider = entry.getStatsProvider();
      PatchRedirectHolder stats = null;
      if (statsProvider != null) {
        stats = statsProvider.getStats(entry);
      }
      // The stack trace text is passed as exceptionInfo and the UUID as reportId.
      CrashInfo crashInfo = new CrashInfo(type, exceptionInfo, id, stats, entry.lastStatus.get());
      reporter.report(crashInfo);
    }
  }

  private static void incrementCount(Context context, int type) {
    SharedPreferences prefs = getStatusPrefs(context);
    String crashCountName = getExceptionKey(type);
    if (!TextUtils.isEmpty(crashCountName)) {
      // Missing keys start at 0, so the first Java crash stores 1 under java_exception_count.
      int count = prefs.getInt(crashCountName, 0) + 1;
      prefs.edit().putInt(crashCountName, count).commit();
    }
  }

  private static String getExceptionKey(int type) {
    String crashCountName = null;
    switch (type) {
      case 1:
        crashCountName = "java_exception_count";
        break;
      case 2:
        crashCountName = "jni_exception_count";
        break;
      default:
        break;
    }
    return crashCountName;
  }

  private static SharedPreferences getStatusPrefs(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("snareStatus", Context.MODE_PRIVATE);
    return prefs;
  }

}
