/*
 * Unchecked account error that keeps its text in a protected field and, when built with a message
 * and cause, reports itself to AccountManager under the tag "MYException". Each constructor first
 * asks PatchProxy whether a redirect is registered for it. If one is, accessDispatch runs instead
 * of the body, and the assignment and report are skipped.
 */
package com.drarevel.account.exception;

import com.drarevel.account.AccountManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description:基本的异常类型
 */
public class AccountException extends RuntimeException {
    /**
     * Static hook that PatchProxy checks for this class. Subclasses declare their own hook fields
     * under other names.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept apart from Throwable's message and returned by getErrorMessage. The no-argument
     * constructor leaves it null, and subclasses such as ServerException assign it directly.
     */
    protected String message ;
    public AccountException() {
        super();
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b109b2fdb75c6cdaf1d69aa52cae367d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b109b2fdb75c6cdaf1d69aa52cae367d", new Class[0], Void.TYPE);
        }
    }

    public AccountException(String message, Throwable cause) {
        super(message, cause);
        if (PatchProxy.isSupport(new Object[]{message, cause}, this, patchRedirect, false, "ae0837c2349aec4da23cc0f706b8f04b", 6917529027641081856L, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, cause}, this, patchRedirect, false, "ae0837c2349aec4da23cc0f706b8f04b", new Class[]{String.class, Throwable.class}, Void.TYPE);
            return;
        }
        this.message = message;
        AccountManager.getInstance().report(AccountException.class,"MYException", message);

    }

    public String getErrorMessage() {
        return message;
    }
}
