/*
 * Declares the GET endpoint for a page of wish movies selected by offset and limit. It sends the
 * token, city id as ci, uuid and user id as further query parameters.
 */
package com.drarevel.android.data.mediumstudio.mine;

import com.drarevel.android.data.mediumstudio.mine.model.WishMoviesWrapper;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface UserWishService {
    @GET("mmdb/v1/wish/mine.json")
    Observable<WishMoviesWrapper> getUserWishs(@Query("offset") int offset, @Query("limit") int limit, @Query("token") String token, @Query("ci") int cityId, @Query("uuid") String uuid, @Query("userid") long userId);
}
