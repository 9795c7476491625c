/*
 * Supplies one shared dialog cancel listener that passes every cancel event to
 * AuthLoginActivity.onDialogCancel. The instance is built in the static initializer when the class
 * loads and is returned by getInstance, so every dialog it is registered on shares the same
 * stateless object. Each method first asks PatchProxy whether a hot patch is installed through
 * changeQuickRedirect; if one is, the patched code runs and the body below is skipped.
 */
package com.drarevel.account.auth;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AuthCancelListener implements DialogInterface.OnCancelListener
{
    /**
     * Set by the patch runtime; while it holds no patch, the isSupport checks fail and the plain
     * code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static AuthCancelListener INSTANCE;

    static
    {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "dee2b3b771af909c0c77b7cb0da3dd2a", 4611686018427387904L,
                new Class[0], void.class))
        {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "dee2b3b771af909c0c77b7cb0da3dd2a", new Class[0],
                    void.class);
        }
        else
        {
            INSTANCE = new AuthCancelListener();
        }
    }

    /**
     * Returns the object created at class load, so repeated calls give the same listener.
     */
    public static DialogInterface.OnCancelListener getInstance()
    {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2aa126beb6bb1aea92ffe191694fa697",
                4611686018427387904L, new Class[0], DialogInterface.OnCancelListener.class))
        {
            return (DialogInterface.OnCancelListener) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "2aa126beb6bb1aea92ffe191694fa697", new Class[0], DialogInterface.OnCancelListener.class);
        }
        return INSTANCE;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "cdea16a7be47a910f03cb16de584535c",
                4611686018427387904L, new Class[]{DialogInterface.class}, void.class))
        {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "cdea16a7be47a910f03cb16de584535c",
                    new Class[]{DialogInterface.class}, void.class);
        }
        else
        {
            // The dialog is passed on unchanged, so the activity decides what a cancel means for
            // the login flow.
            AuthLoginActivity.onDialogCancel(dialogInterface);
        }
    }
}
