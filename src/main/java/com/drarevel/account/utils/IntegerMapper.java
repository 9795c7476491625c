/*
 * Supplies one shared RxJava Func1 that maps an Integer to the value returned by
 * AccountDialogs.createUnfreezeRequest. The instance is built in the static initializer and served
 * by getInstance. Each step, including class initialization, first offers the call to the Robust
 * patch hook.
 */
package com.drarevel.account.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class IntegerMapper implements Func1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Single shared mapper; it holds no state, so one instance serves every stream.
   */
  private static IntegerMapper instance;

  static {
    // If a patch claims class initialization, the local assignment is skipped; otherwise the
    // singleton is created once when the class loads.
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "516c0e5cc15d173f1116d42119935672", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "516c0e5cc15d173f1116d42119935672", new Class[0], Void.TYPE);
    } else {
      instance = new IntegerMapper();
    }
  }

  public static Func1 getInstance() {
    return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e5e1ad53b62e7e1627f4d622e86565ae", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e5e1ad53b62e7e1627f4d622e86565ae", new Class[0], Func1.class) : instance;
  }

  @Override
  public Object call(Object code) {
    // The argument is cast to Integer, so any other type throws ClassCastException. The raw Func1
    // type means the compiler does not check this.
    return PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, "eb3505962027e5a88ba6942ec23f558d", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, false, "eb3505962027e5a88ba6942ec23f558d", new Class[]{Object.class}, Object.class) : AccountDialogs.createUnfreezeRequest((Integer) code);
  }
}
