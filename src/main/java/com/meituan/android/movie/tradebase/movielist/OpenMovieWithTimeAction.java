/*
 * An Rx callback bound to one MovieHotsDelegate. of() makes a new instance that holds the
 * delegate, and each call passes the emitted movie with that delegate to openMovieWithTime, which
 * starts the trailer route. The delegate attaches it with doOnNext to the adapter's retry stream.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class OpenMovieWithTimeAction implements Action1
{

    /**
     * Set once in the constructor; because of() makes a new action on each call, each action
     * serves only the delegate it was given.
     */
    private final MovieHotsDelegate delegate;

    public OpenMovieWithTimeAction(MovieHotsDelegate delegate)
    {
        this.delegate = delegate;
    }

    public static Action1 of(MovieHotsDelegate delegate)
    {
        return PatchProxy.isSupport(new Object[]{delegate}, (Object)null, changeQuickRedirect, true, "5426c49264b0ac3bfc87553ab0d61edf", 4611686018427387904L, new Class[]{MovieHotsDelegate.class}, Action1.class) ? (Action1)PatchProxy.accessDispatch(new Object[]{delegate}, (Object)null, changeQuickRedirect, true, "5426c49264b0ac3bfc87553ab0d61edf", new Class[]{MovieHotsDelegate.class}, Action1.class) : new OpenMovieWithTimeAction(delegate);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void call(Object value)
    {
        if(PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "4512a4abefa181953e53ee2c8613fd32", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "4512a4abefa181953e53ee2c8613fd32", new Class[]{Object.class}, Void.TYPE);
        }
        else
        {
            // A value that is not a Movie throws ClassCastException, and a null one fails in
            // openMovieWithTime when its id is read.
            MovieHotsDelegate.openMovieWithTime(this.delegate, (Movie)value);
        }
    }
}
