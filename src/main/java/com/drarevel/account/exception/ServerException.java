/*
 * Wraps a server ResponseError so it can travel as an exception and be turned back into a
 * ResponseError later. Both constructors start with the implicit no-argument AccountException
 * constructor. Throwable's own message therefore stays null, and the text lives only in the
 * protected message field read by getErrorMessage.
 */
package com.drarevel.account.exception;

import com.drarevel.account.AccountManager;
import com.drarevel.account.net.MYResponseBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ServerException extends AccountException {
    public static ChangeQuickRedirect patchRedirect15;
    private int code ;
    public String source;
    public String requestCode;

    public ServerException(MYResponseBase.ResponseError error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect15, false, "aef936fc383802db24f8d636bb933238", 6917529027641081856L, new Class[]{MYResponseBase.ResponseError.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect15, false, "aef936fc383802db24f8d636bb933238", new Class[]{MYResponseBase.ResponseError.class}, Void.TYPE);
            return;
        }
        // Copies all four fields from error. error must not be null, because its fields are read
        // directly.
        message = error.message ;
        code = error.code ;
        this.source = error.src ;
        requestCode = error.requestCode;
        AccountManager.getInstance().report(ServerException.class,"MYServerException", error.message);
    }

    public ServerException(MYResponseBase.ResponseError error, int code) {
        if (PatchProxy.isSupport(new Object[]{error, new Integer(code)}, this, patchRedirect15, false, "27b0124c74f6e5739da125faadaa69c8", 6917529027641081856L, new Class[]{MYResponseBase.ResponseError.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error, new Integer(code)}, this, patchRedirect15, false, "27b0124c74f6e5739da125faadaa69c8", new Class[]{MYResponseBase.ResponseError.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only the code is kept here, so message, source and requestCode stay null. error.message
        // is still read for the report, so error must not be null.
        this.code = code;
        AccountManager.getInstance().report(ServerException.class,"MYServerException", error.message);
    }

    public MYResponseBase.ResponseError toResponseError() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect15, false, "7b1f76eb291285993ca4440eeea13a9a", 4611686018427387904L, new Class[0], MYResponseBase.ResponseError.class)) {
            return (MYResponseBase.ResponseError) PatchProxy.accessDispatch(new Object[0], this, patchRedirect15, false, "7b1f76eb291285993ca4440eeea13a9a", new Class[0], MYResponseBase.ResponseError.class);
        } else if (code == 0) {
            return null;
        } else {
            MYResponseBase.ResponseError error = new MYResponseBase.ResponseError();
            error.code = code;
            error.message = message;
            error.src = source;
            error.requestCode = requestCode;
            return error;
        }
    }
}
