/*
 * An RxJava Action1 that passes its item, cast to DramaDetailWrapper, to DramaDetailFragment's
 * static handler _lambda$loadDramaDetial$10. It pairs with LoadDetailErrorAction, which sends a
 * Throwable to the neighbouring handler. The factory and call first check the Robust PatchProxy
 * through the static changeQuickRedirect and run any installed patch instead of the normal body.
 */
package com.calbefen.fragment;

import com.calbefen.model.show.DramaDetailWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoadDetailSuccessAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaDetailFragment fragment;

    public LoadDetailSuccessAction(final DramaDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 lambdaFactory$(final DramaDetailFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "b3ca55a45bb74119daaece6522fc5fc4", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "b3ca55a45bb74119daaece6522fc5fc4", new Class[]{DramaDetailFragment.class}, Action1.class);
        }
        return new LoadDetailSuccessAction(fragment);
    }

    @Override
    public void call(final Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "cbf9e309f6f922010050bdf884d09078", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "cbf9e309f6f922010050bdf884d09078", new Class[]{Object.class}, void.class);
        } else {
            DramaDetailFragment._lambda$loadDramaDetial$10(fragment, (DramaDetailWrapper) object);
        }
    }

}
