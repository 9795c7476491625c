/*
 * Provides one shared RxJava Action1 that passes each emitted item, cast to MYResponse, to
 * AccountDialogs.reportResponseError. The singleton is created in the static initializer and
 * returned by getInstance. Each step first defers to the Robust patch hook when a patch claims it.
 */
package com.drarevel.account.utils;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ResponseAction implements Action1 {
  /**
   * Robust patch hook consulted by the initializer, getInstance and call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Stateless singleton, so one instance can be shared by any number of subscriptions.
   */
  private static ResponseAction instance;

  static {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5ad26a744e9755a96b72023192483f9d", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5ad26a744e9755a96b72023192483f9d", new Class[0], Void.TYPE);
    } else {
      // Runs once at class load, unless a patch claims initialization.
      instance = new ResponseAction();
    }
  }

  public static Action1 getInstance() {
    return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "22d5d8d62ef74b18bab3ff96276f3c57", 4611686018427387904L, new Class[0], Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "22d5d8d62ef74b18bab3ff96276f3c57", new Class[0], Action1.class) : instance;
  }

  @Override
  public void call(Object response) {
    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "2d084275de03b7b6dffb79f44426bf0f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "2d084275de03b7b6dffb79f44426bf0f", new Class[]{Object.class}, Void.TYPE);
    } else {
      // The cast means any item that is not a MYResponse throws ClassCastException at this point.
      AccountDialogs.reportResponseError((MYResponse) response);
    }
  }
}
