/*
 * Provides one shared RxJava Action1 that casts each item to Throwable and passes it to
 * AccountDialogs.reportThrowable. The singleton is created in the static initializer and handed
 * out by getInstance. Each step first offers the call to the Robust patch hook.
 */
package com.drarevel.account.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ThrowableAction implements Action1 {
  /**
   * Robust patch hook checked by the initializer, getInstance and call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Stateless singleton; sharing it across subscriptions is what getInstance provides.
   */
  private static ThrowableAction instance;

  static {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8f9793e58a8b01d37fae6fd35e79b891", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8f9793e58a8b01d37fae6fd35e79b891", new Class[0], Void.TYPE);
    } else {
      // Created once at class load, unless a patch claims the initializer.
      instance = new ThrowableAction();
    }
  }

  public static Action1 getInstance() {
    return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "395919522ac79098ee1fc6cbc2f4ab0e", 4611686018427387904L, new Class[0], Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "395919522ac79098ee1fc6cbc2f4ab0e", new Class[0], Action1.class) : instance;
  }

  @Override
  public void call(Object throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "e47394c1d5e10b0e7d0af961bac32bae", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "e47394c1d5e10b0e7d0af961bac32bae", new Class[]{Object.class}, Void.TYPE);
    } else {
      // Any item that is not a Throwable fails this cast with ClassCastException.
      AccountDialogs.reportThrowable((Throwable) throwable);
    }
  }
}
