/*
 * An RxJava Action1 that hands a Throwable to DramaDetailFragment's static handler
 * _lambda$loadDramaDetial$11. call receives an untyped Object and casts it before forwarding. The
 * factory and call each let a Robust patch take over first when PatchProxy.isSupport finds one
 * through the static changeQuickRedirect.
 */
package com.calbefen.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoadDetailErrorAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaDetailFragment fragment;

    public LoadDetailErrorAction(final DramaDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 lambdaFactory$(final DramaDetailFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "32a82f688c4b14b0d2e9cd503b8dfdb7", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "32a82f688c4b14b0d2e9cd503b8dfdb7", new Class[]{DramaDetailFragment.class}, Action1.class);
        }
        return new LoadDetailErrorAction(fragment);
    }

    @Override
    public void call(final Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "4c859266c314724570beaed20147835c", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "4c859266c314724570beaed20147835c", new Class[]{Object.class}, void.class);
        } else {
            DramaDetailFragment._lambda$loadDramaDetial$11(fragment,
                    (Throwable) object);
        }
    }

}
