/*
 * Unchecked exception whose message is meant for the user: ExceptionHelper.extractMessage searches
 * a cause chain for the first instance of this type with a non-empty message and shows that text.
 * An integer code is stored alongside the message.
 */
package com.drarevel.android.pay.cashier.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ErrorCodeException extends RuntimeException {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int errorCode;

    public ErrorCodeException(String message, int errorCode) {
        super(message);
        if (PatchProxy.isSupport(new Object[]{message, new Integer(errorCode)}, this, changeQuickRedirect, false, "1774dcc77a53553fcbed62947256fd16", 6917529027641081856L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, new Integer(errorCode)}, this, changeQuickRedirect, false, "1774dcc77a53553fcbed62947256fd16", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The code is stored only when no patch handles the constructor; the message is
            // already set by super either way.
            this.errorCode = errorCode;
        }
    }
}
