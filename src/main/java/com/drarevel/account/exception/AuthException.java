/*
 * Authentication failure that carries an integer auth type and error code alongside the message.
 * The three shorter constructors delegate through this(...) to the four-argument one, which calls
 * AccountException(message, cause). When no redirect applies, one construction is therefore
 * reported twice: as "MYException" by the parent, then as "MYAuthException" here. The delegation
 * runs before each shorter constructor's own PatchProxy check, so construction is already complete
 * when that check happens. A redirect on the four-argument constructor skips storing authType and
 * errCode, leaving both at 0.
 */
package com.drarevel.account.exception;

import com.drarevel.account.AccountManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AuthException extends AccountException {
    /**
     * Separate from the inherited patchRedirect, which still governs the AccountException
     * constructor that this class calls.
     */
    public static ChangeQuickRedirect patchRedirect14;
    private int authType;
    private int errCode;

    public AuthException(int authType) {
        // Empty message, no cause and errCode 0.
        this("",null,authType,0);
        if (PatchProxy.isSupport(new Object[]{new Integer(authType)}, this, patchRedirect14, false, "029cd493e4d54d723fb39c0034954a04", 6917529027641081856L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(authType)}, this, patchRedirect14, false, "029cd493e4d54d723fb39c0034954a04", new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }
    public AuthException(int authType, int errCode) {
        this("", null,authType,errCode);
        if (PatchProxy.isSupport(new Object[]{new Integer(authType), new Integer(errCode)}, this, patchRedirect14, false, "3bc61ae29dc38b9adb80502c6de357e3", 6917529027641081856L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(authType), new Integer(errCode)}, this, patchRedirect14, false, "3bc61ae29dc38b9adb80502c6de357e3", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        }
    }

    public AuthException(String message,int authType, int errCode) {
        // No cause is passed, so getCause() returns null.
        this(message, null,authType,errCode);
        if (PatchProxy.isSupport(new Object[]{message, new Integer(authType), new Integer(errCode)}, this, patchRedirect14, false, "4ef2513c61f8c3dc43efe46b407f1688", 6917529027641081856L, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, new Integer(authType), new Integer(errCode)}, this, patchRedirect14, false, "4ef2513c61f8c3dc43efe46b407f1688", new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        }
    }

    public AuthException(String message, Throwable cause, int authType,int errCode) {
        super(message, cause);
        if (PatchProxy.isSupport(new Object[]{message, cause, new Integer(authType), new Integer(errCode)}, this, patchRedirect14, false, "42747fd2664112bf2a89d34107f0dce1", 6917529027641081856L, new Class[]{String.class, Throwable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, cause, new Integer(authType), new Integer(errCode)}, this, patchRedirect14, false, "42747fd2664112bf2a89d34107f0dce1", new Class[]{String.class, Throwable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.authType = authType;
        this.errCode = errCode;
        AccountManager.getInstance().report(AuthException.class, "MYAuthException", message);
    }

    @Override // java.lang.Throwable
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect14, false, "b7b4997485c5cba9630c4a7065a384bd", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect14, false, "b7b4997485c5cba9630c4a7065a384bd", new Class[0], String.class);
        }
        // Example: authType 1, errCode 5 and message "denied" give MYAuthException{authType=1,
        // errCode=5, message=denied}. getMessage returns the Throwable message set by the parent
        // constructor.
        return "MYAuthException{authType=" + this.authType + ", errCode=" + this.errCode + ", message=" + getMessage() + "}";
    }
}
