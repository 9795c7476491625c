/*
 * Declares the movie detail screen's HTTP endpoints as Rx Observables: reads of detail, box
 * office, cast, news, tips and comments, and writes for follow, wish, viewed marks, spam reports
 * and comment approval. Each method's annotations place its arguments in the path, query string,
 * form body or headers. The Retrofit-style client converts each reply into the declared model
 * type. Several of those types implement CustomJsonParser and build themselves from the raw JSON,
 * and DoWishResult and DoSpamReportResult do no more than check the reply for an error.
 */
package com.drarevel.android.data.mediumstudio.moviedetail;

import com.drarevel.android.data.mediumstudio.moviedetail.model.DoSpamReportResult;
import com.drarevel.android.data.mediumstudio.moviedetail.model.DoWishResult;
import com.drarevel.android.data.mediumstudio.moviedetail.model.HotCommentKeysWrapper;
import com.drarevel.android.data.mediumstudio.moviedetail.model.IdWrapper;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieActorsWrapper;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieCommentList;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieCommentsWrapper;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieFlags;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieNewsWrapper;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieRecordCount;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieWrapper;
import com.drarevel.android.data.mediumstudio.shortcomment.EditCommentTips;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActorGroupList;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieDetailBox;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieTips;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface MovieDetailService {

    /**
     * movieId fills the {movieId} path segment, while token and refer travel as query parameters.
     * Other calls here send a token as a header instead.
     */
    @GET("mmdb/movie/v5/{movieId}.json")
    Observable<MovieWrapper> getMovieDetail(@Path("movieId") long movieId, @Query("token") String token, @Query("refer") String refer);

    @GET("mmdb/movie/{movieId}/feature/v1/mbox.json")
    Observable<MovieDetailBox> getMovieBox(@Path("movieId") long movieId);

    /**
     * Actor groups come back directly as MovieActorGroupList. The flat cast list below goes
     * through MovieActorsWrapper, which sorts nested data arrays into directors and actors by role
     * code.
     */
    @GET("mmdb//movie/{movieId}/role/celebrities.json")
    Observable<MovieActorGroupList> getMovieActorGroupList(@Path("movieId") long movieId);

    @GET("mmdb/v7/movie/{movieId}/celebrities.json")
    Observable<MovieActorsWrapper> getMovieActorList(@Path("movieId") long movieId);

    /**
     * type and targetId both fill path segments, and timestamp, offset and limit page through the
     * news. The reply is read as MovieNewsWrapper, whose getData hands the newsList to PageBase.
     */
    @GET("sns/news/v3/type/{type}/target/{targetId}.json")
    Observable<MovieNewsWrapper> getNewsSimpleList(@Path("type") int type, @Path("targetId") long movieId, @Query("timestamp") long timestamp, @Query("offset") int offset, @Query("limit") int limit);

    @GET("mmdb/movie/tips/{movieId}/list.json")
    Observable<MovieTips> getMovieTips(@Path("movieId") long movieId);

    /**
     * Follow is a POST with no declared body, so the caller supplies the content-type header
     * value. deleteMovieWatching below undoes it with DELETE on the same path, and both map the
     * reply to IdWrapper.
     */
    @POST("mmdb/user/movie/{movieId}/follow.json")
    Observable<IdWrapper> doMovieWatching(@Path("movieId") long movieId, @Header("content-type") String type);

    @DELETE("mmdb/user/movie/{movieId}/follow.json")
    Observable<IdWrapper> deleteMovieWatching(@Path("movieId") long movieId);

    @FormUrlEncoded
    @POST("mmdb/v1/wish.json")
    Observable<DoWishResult> doMovieWish(@Field("movieId") long movieId);

    @DELETE("mmdb/v1/wish.json")
    Observable<DoWishResult> cancelMovieWish(@Query("movieId") long movieId);

    /**
     * The user's token goes in a header here, not in the query string as in getMovieDetail.
     */
    @GET("review/v1/user/marked/movie/count.json")
    Observable<MovieRecordCount> getRecordCount(@Query("userId") long userId, @Header("token") String token);

    /**
     * Same endpoint and parameters as getMovieComments below, but parsed differently.
     * MovieCommentList keeps comments, hot comments, the caller's own comment and full paging for
     * PageBase, while MovieCommentsWrapper maps data into MovieComments and copies only
     * paging.total.
     */
    @GET("review/v1/comments.json")
    Observable<MovieCommentList> getMovieCommentList(@Query("movieId") long movieId, @Query("userId") long userId, @Query("type") int type , @Query("containSelfComment") boolean containSelfComment,@Query("tag") int tag, @Query("ts") long ts,@Query("offset") int offset, @Query("limit") int limit);

    /**
     * ts carries timestamp, and offset and limit select the page.
     */
    @GET("review/v1/comments.json")
    Observable<MovieCommentsWrapper> getMovieComments(@Query("movieId") long movieId, @Query("userId") long userId, @Query("type") int type, @Query("containSelfComment") boolean containSelfComment, @Query("tag") int tag, @Query("ts") long timestamp, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The reply's data array becomes HotCommentKeysWrapper.hotCommentKeyList, one HotCommentKey
     * per element.
     */
    @GET("review/v1/comments/movie/tag.json")
    Observable<HotCommentKeysWrapper> getHotCommentKeyList(@Query("movieId") long movieId,@Header("token") String token);

    /**
     * needAuthorization is passed as a header value, as is the content-type of this POST, which
     * declares no body. The reply maps to MovieFlags.
     */
    @POST("review/user/movie/{movieId}/viewed.json")
    Observable<MovieFlags> addMovieViewed(@Path("movieId") long movieId, @Header("needAuthorization") boolean needAuthorization, @Header("content-type") String content_type);

    /**
     * The token is a header, while userId and commentId go in the form body. The typed result
     * carries nothing beyond the error check.
     */
    @FormUrlEncoded
    @POST("review/v1/comment/spamreport.json")
    Observable<DoSpamReportResult> doSpamReport(@Header("token") String token, @Field("userId") long userId, @Field("commentId") long commentId);

    @GET("review/v1/comment/movie/rule/tips.json")
    Observable<EditCommentTips> getEditCommentTips(@Header("token") String token, @Query("movieId") long movieId);

    /**
     * Approve and cancel mirror the wish pair: a form field on POST and a query parameter on
     * DELETE, each read as a Boolean.
     */
    @FormUrlEncoded
    @POST("review/v1/comments/approve.json")
    Observable<Boolean> doCommentApprove(@Field("commentId") long commentId);

    @DELETE("review/v1/comments/approve.json")
    Observable<Boolean> cancelCommentApprove(@Query("commentId") long commentId);
}
