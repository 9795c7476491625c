/*
 * Generic response envelope with a success flag, typed data and an optional error code and
 * message. getError turns the envelope into a RuntimeException that callers can throw, using the
 * code and message from the error object when there is one and a fixed message otherwise.
 */
package com.drarevel.android.pay.cashier.model;

import android.support.annotation.Keep;

import com.drarevel.android.pay.cashier.exception.ErrorCodeException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class Result<T> implements Serializable {

  public static ChangeQuickRedirect changeQuickRedirect;

  public Result() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42391e3d9f1e7ce2886c36e222d9def8", 6917529027641081856L,
        new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42391e3d9f1e7ce2886c36e222d9def8",
          new Class[0], Void.TYPE);
    }
  }

  public boolean success;
  public T data;
  public ErrorMessage error;

  /**
   * success is not checked: with a null error it still returns a plain RuntimeException whose
   * fixed Chinese message asks the user to try again later, and with an error it returns an
   * ErrorCodeException built from message and code.
   */
  public RuntimeException getError() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "243dfd40df61cccf10d2f377a4977da6",
        4611686018427387904L,
        new Class[0], RuntimeException.class)) {
      return (RuntimeException) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "243dfd40df61cccf10d2f377a4977da6", new Class[0], RuntimeException.class);
    } else {
      return error != null ? new ErrorCodeException(error.message, error.code) :
          new RuntimeException("出错了，请稍后重试");
    }
  }

  @Keep
  public static class ErrorMessage {

    public int code;
    public String message;
  }
}
