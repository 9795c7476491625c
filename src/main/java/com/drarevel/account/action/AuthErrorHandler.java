/*
 * Turns an AuthException into a short toast and marks it consumed, so the chain inherited through
 * ThrowableHandler stops there; any other throwable is left for the next handler. The toast text
 * comes from the exception, with a string resource as the fallback, which is why a Context is
 * kept.
 */
package com.drarevel.account.action;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.account.R;
import com.drarevel.account.exception.AuthException;
import com.drarevel.account.utils.AccountUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AuthErrorHandler extends ThrowableHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to resolve the fallback string resource at toast time.
     */
    private Context context;

    public AuthErrorHandler(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "02c8cc29246f3c2821d16d8ac7d06cf8", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "02c8cc29246f3c2821d16d8ac7d06cf8", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.context = context;
        }
    }

    @Override
    public boolean canHandle(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "f40713fca6c79b0573c61946fb0863f5", 4611686018427387904L, new Class[]{Throwable.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "f40713fca6c79b0573c61946fb0863f5", new Class[]{Throwable.class}, Boolean.TYPE)).booleanValue();
        }
        if (t instanceof AuthException) {
            String message = ((AuthException) t).getErrorMessage();
            // An empty or null error message falls back to the generic auth-login failure string
            // instead of showing a blank toast.
            if (TextUtils.isEmpty(message)) {
                AccountUtils.showShortToast(context.getString(R.string.my_failed_to_login_by_auth));
            } else {
                AccountUtils.showShortToast(message);
            }
            return true;
        }
        return false;
    }
}
