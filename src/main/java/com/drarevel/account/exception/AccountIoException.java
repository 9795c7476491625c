/*
 * Checked I/O failure for the account code that keeps its own copy of the message. When built with
 * a message, it reports that message to AccountManager under the tag "MYIOException". As in the
 * other account exceptions, a PatchProxy redirect replaces the constructor body.
 */
package com.drarevel.account.exception;

import com.drarevel.account.AccountManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * Description:io异常
 */

public class AccountIoException extends IOException {
    public static ChangeQuickRedirect patchRedirect;
    private String message;
    public AccountIoException() {
        // The no-argument form never reports. Without a redirect it sets the message to an empty
        // string, so getErrorMessage does not return null.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e8d899d5b6945a4f83a6c06af529bd68", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e8d899d5b6945a4f83a6c06af529bd68", new Class[0], Void.TYPE);
        } else {
            this.message = "";
        }
    }

    public AccountIoException(String message) {
        // super(message) also fills Throwable's message, so getMessage and getErrorMessage agree
        // unless a redirect skips the assignment below.
        super(message);
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "71906f823c5e1f527a9e8d63c680573d", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "71906f823c5e1f527a9e8d63c680573d", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.message = message;
        AccountManager.getInstance().report(AccountIoException.class, "MYIOException", message);
    }

    public String getErrorMessage() {
        return message;
    }
}
