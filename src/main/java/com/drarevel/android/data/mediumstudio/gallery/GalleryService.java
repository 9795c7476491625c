/*
 * Declares Retrofit-style GET endpoints for photo lists and photo type lists, two keyed by a
 * celebrity id and two by a movie id. Each braced placeholder is filled from the matching @Path
 * argument, each @Query argument becomes a query parameter, and every response arrives as an
 * Observable of a wrapper model.
 */
package com.drarevel.android.data.mediumstudio.gallery;

import com.drarevel.android.data.mediumstudio.gallery.model.PhotoInfosWrap;
import com.drarevel.android.data.mediumstudio.gallery.model.PhotoTypesWrap;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface GalleryService {

    @GET("mmdb/v7/celebrity/{celebrityId}/photos.json")
    Observable<PhotoInfosWrap> getCelebrityPhotoListByType(@Path("celebrityId") long celebrityId, @Query("type") int type);

    @GET("mmdb/celebrity/{celebrityId}/photos/types.json")
    Observable<PhotoTypesWrap> getCelebrityPhotoTypes(@Path("celebrityId") long celebrityId);

    @GET("mmdb/movie/photos/{movieId}/list.json")
    Observable<PhotoInfosWrap> getMoviePhotoListByType(@Path("movieId") long movieId, @Query("type") int type, @Query("subjectType") int subjectType);

    @GET("mmdb/movie/photos/{movieId}/types.json")
    Observable<PhotoTypesWrap> getMoviePhotoTypeList(@Path("movieId") long movieId, @Query("subjectType") int subjectType);
}
