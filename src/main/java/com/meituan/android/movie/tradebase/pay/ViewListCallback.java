/*
 * Adapts a PayPresenter into a ViewValueListener whose bind passes the bound view and its value,
 * treated as a List, to the static PayPresenter.onCouponsLoaded. Unlike the activity callbacks, it
 * never casts the presenter to MoviePayActivity; create and bind still go through PatchProxy
 * first.
 */
package com.meituan.android.movie.tradebase.pay;

import android.view.View;

import com.meituan.android.movie.tradebase.common.view.ViewValueListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * @this {@link PayPresenter}
 */
public final class ViewListCallback implements ViewValueListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Passed to onCouponsLoaded exactly as stored, with no cast.
     */
    private final PayPresenter handler;

    public ViewListCallback(PayPresenter handler) {
        this.handler = handler;
    }

    /**
     * Each call yields a new listener holding the given presenter unless a patch supplies one.
     */
    public static ViewValueListener create(PayPresenter handler) {
        if(PatchProxy.isSupport(new Object[]{handler}, null, quickRedirect, true, "53598e1f2f3d8f5af5d1c300029a3074", 4611686018427387904L, new Class[]{PayPresenter.class}, ViewValueListener.class)){
            return (ViewValueListener)PatchProxy.accessDispatch(new Object[]{handler}, null, quickRedirect, true, "53598e1f2f3d8f5af5d1c300029a3074", new Class[]{PayPresenter.class}, ViewValueListener.class);
        }else {
            return new ViewListCallback(handler);
        }
    }

    @Override
    public void bind(View view, Object o) {

        // When patched, both the view and the item go to the patch and onCouponsLoaded is skipped.
        if(PatchProxy.isSupport(new Object[]{view, o}, this, quickRedirect, false, "2e3ed53919ab88cd2f30db3657ff72c7", 4611686018427387904L, new Class[]{View.class, Object.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{view, o}, this, quickRedirect, false, "2e3ed53919ab88cd2f30db3657ff72c7", new Class[]{View.class, Object.class}, Void.TYPE);
        }else {
            // The raw List cast checks only the container type: a non-List value throws
            // ClassCastException, and element types are not checked here.
            PayPresenter.onCouponsLoaded(handler, view, (List) o);
        }
    }
}
