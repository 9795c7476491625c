/*
 * Serves as the error-state click listener for a MovieLoadingLayoutBase, forwarding each click to
 * ByMovieCinemaListPage.onErrorLayoutClick along with the page from create. Unlike the Action1
 * classes here, onClick receives a typed argument, so no cast is needed before forwarding.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements the nested OnErrorLayoutClickListener interface rather than an RxJava action, so it
 * is handed to code that expects that listener type instead of being subscribed to an Observable.
 */
public final class LoadingLayoutAction implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
    public static ChangeQuickRedirect redirectSlot;
    private final ByMovieCinemaListPage fragment;

    public LoadingLayoutAction(final ByMovieCinemaListPage fragment) {
        this.fragment = fragment;
    }

    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(final ByMovieCinemaListPage fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirectSlot, true, "7a2d2dd4f548505d56b31230c19b2883", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class)) {
            return (MovieLoadingLayoutBase.OnErrorLayoutClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirectSlot, true, "7a2d2dd4f548505d56b31230c19b2883", new Class[]{ByMovieCinemaListPage.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class);
        } else {
            return new LoadingLayoutAction(fragment);
        }
    }

    @Override
    public void onClick(final MovieLoadingLayoutBase arg) {
        if (PatchProxy.isSupport(new Object[]{arg}, this, redirectSlot, false, "9f0a29962e246bb6141a19f4f6cbf30e", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arg}, this, redirectSlot, false, "9f0a29962e246bb6141a19f4f6cbf30e", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            // The clicked layout is passed through unchanged, including when it is null.
            ByMovieCinemaListPage.onErrorLayoutClick(fragment, arg);
        }
    }
}
