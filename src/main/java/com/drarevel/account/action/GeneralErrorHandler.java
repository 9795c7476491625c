/*
 * Reports each throwable it sees to AccountManager, then shows the error message of account and
 * account-IO exceptions as a toast and consumes them. Other throwables return false, so
 * ChainHandler.call hands them to the next link. Placed in a chain, it reports every error that
 * reaches it, handled or not.
 */
package com.drarevel.account.action;

import com.drarevel.account.AccountManager;
import com.drarevel.account.exception.AccountException;
import com.drarevel.account.exception.AccountIoException;
import com.drarevel.account.utils.AccountUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GeneralErrorHandler extends ThrowableHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GeneralErrorHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d7ea8a99597190d44935b3feee4032c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d7ea8a99597190d44935b3feee4032c", new Class[0], Void.TYPE);
        }
    }

    @Override
    public boolean canHandle(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "b553b2faf4c4b1655134cecf380073d7", 4611686018427387904L, new Class[]{Throwable.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "b553b2faf4c4b1655134cecf380073d7", new Class[]{Throwable.class}, Boolean.TYPE)).booleanValue();
        }
        // Reporting happens before the type check, so even throwables this handler passes on are
        // logged with their message and a fixed label.
        AccountManager.getInstance().report(GeneralErrorHandler.class, "一般异常处理", t.getMessage());
        if (t instanceof AccountException) {
            // The message is shown as is; unlike AuthErrorHandler there is no fallback text.
            AccountUtils.showShortToast(((AccountException) t).getErrorMessage());
            return true;
        } else if (t instanceof AccountIoException) {
            AccountUtils.showShortToast(((AccountIoException) t).getErrorMessage());
            return true;
        } else {
            return false;
        }
    }
}
