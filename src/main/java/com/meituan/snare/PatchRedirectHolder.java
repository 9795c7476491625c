/*
 * Empty holder type that a CrashStatsProvider returns and CrashInfo stores; its constructor only
 * consults PatchProxy.
 */
package com.meituan.snare;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PatchRedirectHolder {
  public static ChangeQuickRedirect patchRedirect;

  public PatchRedirectHolder() {
    // The static patchRedirect is read through this. accessDispatch runs when isSupport returns
    // true, and the constructor does nothing else either way.
    if (PatchProxy.isSupport(new Object[0], this, this.patchRedirect, false, "e83d901453829750486680a842106280", 6917529027641081856L, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, this.patchRedirect, false, "e83d901453829750486680a842106280", new Class[0], void.class);
    }
  }
}
