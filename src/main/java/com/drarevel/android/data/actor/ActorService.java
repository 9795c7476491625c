/*
 * Declares the HTTP endpoints behind ActorRepository with retrofit2 annotations: each method's
 * annotation gives a relative path whose braced placeholders are filled from @Path parameters,
 * while @Query, @Header and @Field parameters become query string, header and form body entries.
 * Every call returns an RxJava Observable of the raw response model, which ActorRepository either
 * unwraps or passes through.
 */
package com.drarevel.android.data.actor;

import com.drarevel.android.data.sns.model.NewsItemList;
import com.drarevel.android.data.actor.model.ActorWorks;
import com.drarevel.android.data.actor.model.PhotoInfosWrap;
import com.drarevel.android.data.actor.model.PhotoTypesWrap;
import com.drarevel.android.data.actor.model.RelatedActorList;
import com.drarevel.android.data.actor.model.StateWrap;
import com.drarevel.android.domain.actor.repository.model.ActorHonor;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface ActorService {

    @GET("mmdb/v6/celebrity/{actorId}.json")
    Observable<ActorInfo> getActorInfo(@Path("actorId") long id, @Query("refer") int referMode,@Query("token") String token);

    @GET("mmdb/celebrity/{actorId}/honors.json")
    Observable<ActorHonor> getActorHonor(@Path("actorId") long id);

    /**
     * Both newsType and targetId fill path segments, so together they select the feed; timestamp,
     * offset and limit go out as query parameters.
     */
    @GET("sns/news/v3/type/{type}/target/{targetId}.json")
    Observable<NewsItemList> getSimpleNews(@Path("type")int newsType, @Path("targetId")long targetId, @Query("timestamp")long timestamp, @Query("offset")int offset, @Query("limit")int limit);

    @GET("mmdb/celebrity/{actorId}/relationship.json")
    Observable<RelatedActorList> getActorRelatedActor(@Path("actorId") long id);

    /**
     * Two separate strings are accepted, so a token can be sent both as a query parameter and as a
     * header of the same name.
     */
    @GET("mmdb/celebrity/{actorId}/rank/movies.json")
    Observable<ActorWorks> getActorWorks(@Path("actorId") long id, @Query("offset") int offset, @Query("limit") int limit, @Query("token")String token,@Header("token")String shead);

    @GET("mmdb/v7/celebrity/{celebrityId}/photos.json")
    Observable<PhotoInfosWrap> getCelebrityPhotoListByType(@Path("celebrityId") long id, @Query("type")int picType);

    @GET("mmdb/celebrity/{celebrityId}/photos/types.json")
    Observable<PhotoTypesWrap> getCelebrityPhotoTypes(@Path("celebrityId") long id);

    @FormUrlEncoded
    @POST("mmdb/user/follow/{celebrityId}/changed/state.json")
    Observable<StateWrap> doActorFollow(@Path("celebrityId") long celebrityId, @Field("celebrityId") long celebrityId2, @Field("token") String token, @Header("needAuthorization") boolean bearuth);
}
