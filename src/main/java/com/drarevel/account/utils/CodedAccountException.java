/*
 * Account exception that exposes an integer code, which CodedRuntimeException reads when it is the
 * cause.
 */
package com.drarevel.account.utils;

import com.drarevel.account.exception.AccountException;

public class CodedAccountException extends AccountException {
  private int code;

  public int getCode() {
    return this.code;
  }
}
