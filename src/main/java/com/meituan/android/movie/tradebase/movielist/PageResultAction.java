/*
 * An Rx callback bound to one MovieHotsDelegate. The delegate's constructor subscribes it as the
 * onNext handler of the paginator's results, paired with ErrorLogAction for errors. Each call
 * passes the result with that delegate to onPageResult, which fills the adapter and reports the
 * page view.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.pages.LoadResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PageResultAction implements Action1
{

    /**
     * Set once in the constructor; because of() makes a new action on each call, each action
     * serves only the delegate it was given.
     */
    private final MovieHotsDelegate delegate;

    public PageResultAction(MovieHotsDelegate delegate)
    {
        this.delegate = delegate;
    }

    public static Action1 of(MovieHotsDelegate delegate)
    {
        return PatchProxy.isSupport(new Object[]{delegate}, (Object)null, changeQuickRedirect, true, "7d76a73b9d8416afa158230a9cec701c", 4611686018427387904L, new Class[]{MovieHotsDelegate.class}, Action1.class) ? (Action1)PatchProxy.accessDispatch(new Object[]{delegate}, (Object)null, changeQuickRedirect, true, "7d76a73b9d8416afa158230a9cec701c", new Class[]{MovieHotsDelegate.class}, Action1.class) : new PageResultAction(delegate);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void call(Object value)
    {
        if(PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "a7b009191cb4603cfbcabf832948fc7f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "a7b009191cb4603cfbcabf832948fc7f", new Class[]{Object.class}, Void.TYPE);
        }
        else
        {
            // A value that is not a LoadResult throws ClassCastException; onPageResult then reads
            // result.pageList, so a null result fails there.
            MovieHotsDelegate.onPageResult(this.delegate, (LoadResult)value);
        }
    }
}
