/*
 * Logs errors that an Rx stream hands to it. The single shared instance is passed as an onError
 * callback, and each call forwards the value to MovieHotsDelegate.logError.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorLogAction implements Action1
{

    /**
     * Built once in the static initializer; getInstance hands back this same object on every call
     * rather than making a new one.
     */
    private static ErrorLogAction INSTANCE;

    public static Action1 getInstance()
    {
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, "2801f2b67c0e7b7351189a617bdd5903", 4611686018427387904L, new Class[0], Action1.class) ? (Action1)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, "2801f2b67c0e7b7351189a617bdd5903", new Class[0], Action1.class) : INSTANCE;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    static
    {
        if(PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, "e227810609c31e1904779c3943470957", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, "e227810609c31e1904779c3943470957", new Class[0], Void.TYPE);
        }
        else
        {
            // The instance is created here only when no patch takes over the static initializer.
            INSTANCE = new ErrorLogAction();
        }
    }

    @Override
    public void call(Object value)
    {
        if(PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "d55379134d2b46aa6483917bf2d7e594", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "d55379134d2b46aa6483917bf2d7e594", new Class[]{Object.class}, Void.TYPE);
        }
        else
        {
            // The cast assumes the value is a Throwable, which holds when this object is used as
            // an error callback; a value of any other type throws ClassCastException.
            MovieHotsDelegate.logError((Throwable)value);
        }
    }
}
