/*
 * Runtime exception pairing a server message with an int code, which getErrorCode returns as
 * stored and which ErrorCodeException and the response adapters read.
 */
package com.meituan.android.movie.tradebase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ServerException extends RuntimeException {
    public static ChangeQuickRedirect quickRedirect;
    private int errorCode;

    public ServerException(String message, int code) {
        super(message);
        Object[] objArr = {message, Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "152e7addb75823223acde4274a0a0fd6", 6917529027641081856L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, Integer.valueOf(code)}, this, quickRedirect, false, "152e7addb75823223acde4274a0a0fd6", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.errorCode = code;
        }
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
