/*
 * An Rx callback bound to one MovieHotsDelegate. of() makes a new instance that holds the
 * delegate, and each call passes the emitted movie with that delegate to openMovieFromList. The
 * delegate attaches it with doOnNext to the adapter's load stream.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class OpenMovieAction implements Action1
{

    /**
     * Set once in the constructor; because of() makes a new action on each call, each action
     * serves only the delegate it was given.
     */
    private final MovieHotsDelegate delegate;

    public OpenMovieAction(MovieHotsDelegate delegate)
    {
        this.delegate = delegate;
    }

    public static Action1 of(MovieHotsDelegate delegate)
    {
        return PatchProxy.isSupport(new Object[]{delegate}, (Object)null, changeQuickRedirect, true, "ac44581e72c45a71dd261fb76b70b1ee", 4611686018427387904L, new Class[]{MovieHotsDelegate.class}, Action1.class) ? (Action1)PatchProxy.accessDispatch(new Object[]{delegate}, (Object)null, changeQuickRedirect, true, "ac44581e72c45a71dd261fb76b70b1ee", new Class[]{MovieHotsDelegate.class}, Action1.class) : new OpenMovieAction(delegate);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void call(Object value)
    {
        if(PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "e23cad631e5f073379d2f44611656c9f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "e23cad631e5f073379d2f44611656c9f", new Class[]{Object.class}, Void.TYPE);
        }
        else
        {
            // A value that is not a Movie throws ClassCastException, and a null one fails in
            // openMovieFromList when its id is read.
            MovieHotsDelegate.openMovieFromList(this.delegate, (Movie)value);
        }
    }
}
