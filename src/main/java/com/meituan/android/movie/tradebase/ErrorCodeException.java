/*
 * Runtime exception carrying an int error code and an optional payload object. The three-argument
 * constructor first runs the two-argument one, which stores the message and code, and then sets
 * the public data field. When this exception's own code is 0, getErrorCode falls back to the code
 * of a ServerException cause, so callers read one code whether the server error was thrown
 * directly or wrapped.
 */
package com.meituan.android.movie.tradebase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ErrorCodeException extends RuntimeException {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Zero means the exception has no code of its own; getErrorCode then looks at the cause
     * instead.
     */
    private int errorCode;
    /**
     * Public, and set only by the three-argument constructor; it is null after the two-argument
     * one.
     */
    public Object data;

    public ErrorCodeException(String message, int code) {
        super(message);
        Object[] objArr = {message, Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d8e7297dce96cf5cc29cdd5b2f6d3b0", 6917529027641081856L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, Integer.valueOf(code)}, this, quickRedirect, false, "3d8e7297dce96cf5cc29cdd5b2f6d3b0", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.errorCode = code;
        }
    }

    public ErrorCodeException(String message, int code, Object payload) {
        this(message, code);
        Object[] objArr = {message, Integer.valueOf(code), payload};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8fe3d78c99ba5c73b9eab3c089232e76", 6917529027641081856L, new Class[]{String.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, Integer.valueOf(code), payload}, this, quickRedirect, false, "8fe3d78c99ba5c73b9eab3c089232e76", new Class[]{String.class, Integer.TYPE, Object.class}, Void.TYPE);
        } else {
            this.data = payload;
        }
    }

    public int getErrorCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "94c5da3b791c6d3f97970e3e0f56f571", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "94c5da3b791c6d3f97970e3e0f56f571", new Class[0], Integer.TYPE)).intValue();
        }
        // Example: new ErrorCodeException("x", 0) given initCause(new ServerException("y", 42))
        // returns 42. With code 5 it returns 5 without looking at the cause. With code 0 and no
        // ServerException cause it returns 0. Only the direct cause is checked, never deeper ones.
        int i = this.errorCode;
        if (i != 0) {
            return i;
        }
        Throwable cause = getCause();
        return cause instanceof ServerException ? ((ServerException) cause).getErrorCode() : i;
    }
}
