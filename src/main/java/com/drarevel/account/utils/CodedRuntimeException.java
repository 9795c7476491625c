/*
 * Unchecked exception that pairs a message with an integer code. getCode returns the exception's
 * own code, or, when that is zero, the code of a CodedAccountException cause. Both the constructor
 * and getCode defer to the Robust patch hook when a patch claims them.
 */
package com.drarevel.account.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CodedRuntimeException extends RuntimeException {
  public static ChangeQuickRedirect changeQuickRedirect;
  private int code;

  public CodedRuntimeException(String detailMessage, int code) {
    super(detailMessage);
    // super must run first, so the message is always stored before the patch check; only when no
    // patch claims the constructor is the code recorded here.
    if (!PatchProxy.isSupport(new Object[]{detailMessage, new Integer(code)}, this, changeQuickRedirect, false, "ab2650320301e86dc6c26ee50bac26ec", 6917529027641081856L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
      this.code = code;
    } else {
      PatchProxy.accessDispatch(new Object[]{detailMessage, new Integer(code)}, this, changeQuickRedirect, false, "ab2650320301e86dc6c26ee50bac26ec", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
    }
  }

  public int getCode() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5116cc6cea67a81c167fdf2caacd488d", 4611686018427387904L, new Class[0], Integer.TYPE)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5116cc6cea67a81c167fdf2caacd488d", new Class[0], Integer.TYPE)).intValue();
    } else if (this.code != 0) {
      return this.code;
    } else {
      // Fall back to the code carried by the cause
      Throwable cause = this.getCause();
      // Zero counts as having no code of its own. Example: own code 0 and a CodedAccountException
      // cause holding 5 gives 5. Any other cause, or no cause, gives 0.
      return cause instanceof CodedAccountException ? ((CodedAccountException) cause).getCode() : 0;
    }
  }
}
