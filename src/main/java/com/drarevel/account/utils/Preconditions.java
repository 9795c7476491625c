/*
 * Null-check helper: requireNonNull returns its argument unchanged, or throws
 * NullPointerException. The exception text is String.valueOf(message), so a null message becomes
 * the text "null".
 */
package com.drarevel.account.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Preconditions {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static <T> T requireNonNull(T obj, Object message) {
    if (PatchProxy.isSupport(new Object[]{obj, message}, null, changeQuickRedirect, true, "dd1ee9a798fda3383304d8d4d1f55e32", 4611686018427387904L, new Class[]{Object.class, Object.class}, Object.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{obj, message}, null, changeQuickRedirect, true, "dd1ee9a798fda3383304d8d4d1f55e32", new Class[]{Object.class, Object.class}, Object.class);
    } else {
      if (obj == null) {
        // String.valueOf lets any object serve as the message, without a null check on it.
        throw new NullPointerException(String.valueOf(message));
      }
      return obj;
    }
  }
}
