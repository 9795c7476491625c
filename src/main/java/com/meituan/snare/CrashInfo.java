/*
 * Carries one crash report from SnareCore to a CrashReporter: the type, the stack trace text, the
 * per-crash id, optional stats and the handler's status string.
 */
package com.meituan.snare;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CrashInfo {
  public static ChangeQuickRedirect patchRedirect;

  private int type;

  private String message;

  private String stackTrace;

  private PatchRedirectHolder strategy;

  private String extraInfo;

  public CrashInfo(int type, String exceptionInfo, String reportId, PatchRedirectHolder strategy, String extraInfo) {
    // When PatchProxy.isSupport returns true, the arguments go to PatchProxy.accessDispatch and
    // the constructor returns with every field left at its default.
    if (PatchProxy.isSupport(new Object[] {type, exceptionInfo, reportId, strategy, extraInfo}, this, patchRedirect, false, "cc5076a6789643b5c5b17f9f4ce56565", 6917529027641081856L, new Class[]{int.class, String.class, String.class, PatchRedirectHolder.class, String.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[] {type, exceptionInfo, reportId, strategy, extraInfo}, this, patchRedirect, false, "cc5076a6789643b5c5b17f9f4ce56565", new Class[]{int.class, String.class, String.class, PatchRedirectHolder.class, String.class}, void.class);
      return;
    }
    this.type = type;
    // exceptionInfo is stored as message and reportId as stackTrace, so getStackTrace returns
    // whatever was passed as reportId (SnareCore passes the crash UUID).
    this.message = exceptionInfo;
    this.stackTrace = reportId;
    this.strategy = strategy;
    this.extraInfo = extraInfo;
  }

  public int getType() {
    return type;
  }

  public String getMessage() {
    return message;
  }

  public String getStackTrace() {
    return stackTrace;
  }
}
