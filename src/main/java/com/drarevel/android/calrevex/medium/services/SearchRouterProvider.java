/*
 * Implements SearchRouter by mapping each search result type to an implicit VIEW Intent, reusing
 * CalrevexRouterProvider.createImplicitIntent so the scheme, authority and query encoding match
 * that router. Each method takes a bare id or keyword instead of a params object and pairs it with
 * a fixed key. When PatchProxy reports a patch for a method, the patch's result is returned
 * instead. init stores nothing, so an instance is usable without calling it.
 */
package com.drarevel.android.calrevex.medium.services;

import android.content.Context;
import android.content.Intent;

import com.drarevel.android.presentation.SearchRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchRouterProvider implements SearchRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchRouterProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46aa41904ffc41e854fcd6e6cec587e3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46aa41904ffc41e854fcd6e6cec587e3", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void init(Context context) {
    }

    /**
     * cinemaId 12 gives path movie/poicinema with query cinemaId=12.
     */
    @Override // com.drarevel.android.presentation.SearchRouter
    public Intent cinema(long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, this, changeQuickRedirect, false, "cdc6312901996d142246a5dcf500ee02", 4611686018427387904L, new Class[]{Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, this, changeQuickRedirect, false, "cdc6312901996d142246a5dcf500ee02", new Class[]{Long.TYPE}, Intent.class);
        }
        return CalrevexRouterProvider.createImplicitIntent("movie/poicinema", "cinemaId", String.valueOf(cinemaId));
    }

    @Override // com.drarevel.android.presentation.SearchRouter
    public Intent cinemaOfMovie(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "7b3d5ac91d0e7d158c0683e39c428fe0", 4611686018427387904L, new Class[]{Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "7b3d5ac91d0e7d158c0683e39c428fe0", new Class[]{Long.TYPE}, Intent.class);
        }
        // Same route and key as CalrevexRouterProvider.movieDetailBuy, so both entry points open the
        // same cinema list.
        return CalrevexRouterProvider.createImplicitIntent("movie/movie_cinemalist", "movieId", String.valueOf(movieId));
    }

    /**
     * Sends only id, unlike CalrevexRouterProvider.movieDetail, which also adds the title as nm;
     * the path is the same in both.
     */
    @Override // com.drarevel.android.presentation.SearchRouter
    public Intent movieDetail(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "b1943ef68d6b09a3eb7048ad0cf7f8e8", 4611686018427387904L, new Class[]{Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "b1943ef68d6b09a3eb7048ad0cf7f8e8", new Class[]{Long.TYPE}, Intent.class);
        }
        return CalrevexRouterProvider.createImplicitIntent("movie/moviedetail", "id", String.valueOf(movieId));
    }

    /**
     * Same path and key as CalrevexRouterProvider.newsDetail, built here from a bare long.
     */
    @Override // com.drarevel.android.presentation.SearchRouter
    public Intent newsDetail(long newsId) {
        if (PatchProxy.isSupport(new Object[]{new Long(newsId)}, this, changeQuickRedirect, false, "2a6856e4fcbb5b0605b64c65ea067b9f", 4611686018427387904L, new Class[]{Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(newsId)}, this, changeQuickRedirect, false, "2a6856e4fcbb5b0605b64c65ea067b9f", new Class[]{Long.TYPE}, Intent.class);
        }
        return CalrevexRouterProvider.createImplicitIntent("sns/newsdetail", "id", String.valueOf(newsId));
    }

    /**
     * Same path and key as CalrevexRouterProvider.actorDetail.
     */
    @Override // com.drarevel.android.presentation.SearchRouter
    public Intent actorDetail(long actorId) {
        if (PatchProxy.isSupport(new Object[]{new Long(actorId)}, this, changeQuickRedirect, false, "68b543d72337de63a1c50d60a74a88b9", 4611686018427387904L, new Class[]{Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(actorId)}, this, changeQuickRedirect, false, "68b543d72337de63a1c50d60a74a88b9", new Class[]{Long.TYPE}, Intent.class);
        }
        return CalrevexRouterProvider.createImplicitIntent("actor/detail", "id", String.valueOf(actorId));
    }

    /**
     * searchType is sent as stype and keyword under keyword; appendQueryParameter percent-encodes
     * the keyword, so "a b" becomes a%20b in the URI.
     */
    @Override // com.drarevel.android.presentation.SearchRouter
    public Intent searchSecondary(int searchType, String keyword) {
        if (PatchProxy.isSupport(new Object[]{new Integer(searchType), keyword}, this, changeQuickRedirect, false, "0d52744dc102bd25e79a9f8ee7cd68bd", 4611686018427387904L, new Class[]{Integer.TYPE, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Integer(searchType), keyword}, this, changeQuickRedirect, false, "0d52744dc102bd25e79a9f8ee7cd68bd", new Class[]{Integer.TYPE, String.class}, Intent.class);
        }
        return CalrevexRouterProvider.createImplicitIntent("search/all_secondary", "stype", String.valueOf(searchType), "keyword", keyword);
    }
}
