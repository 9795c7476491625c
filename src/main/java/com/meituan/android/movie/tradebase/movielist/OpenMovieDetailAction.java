/*
 * An Rx callback bound to one MovieHotsDelegate. of() makes a new instance that holds the
 * delegate, and each call passes the emitted movie with that delegate to openMovieDetail. The
 * delegate attaches it with doOnNext to the adapter's cinema-selection stream.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class OpenMovieDetailAction implements Action1
{

    /**
     * Set once in the constructor; because of() makes a new action on each call, each action
     * serves only the delegate it was given.
     */
    private final MovieHotsDelegate delegate;

    public OpenMovieDetailAction(MovieHotsDelegate delegate)
    {
        this.delegate = delegate;
    }

    public static Action1 of(MovieHotsDelegate delegate)
    {
        return PatchProxy.isSupport(new Object[]{delegate}, (Object)null, changeQuickRedirect, true, "3edfc5ca5b82d304867b424db90346e6", 4611686018427387904L, new Class[]{MovieHotsDelegate.class}, Action1.class) ? (Action1)PatchProxy.accessDispatch(new Object[]{delegate}, (Object)null, changeQuickRedirect, true, "3edfc5ca5b82d304867b424db90346e6", new Class[]{MovieHotsDelegate.class}, Action1.class) : new OpenMovieDetailAction(delegate);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void call(Object value)
    {
        if(PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "81dcd5e14775c2759ef799beaee29de3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "81dcd5e14775c2759ef799beaee29de3", new Class[]{Object.class}, Void.TYPE);
        }
        else
        {
            // A value that is not a Movie throws ClassCastException, and a null one fails in
            // openMovieDetail when its id is read.
            MovieHotsDelegate.openMovieDetail(this.delegate, (Movie)value);
        }
    }
}
