/*
 * Declares the short-comment endpoints: a user's movie comments (list, read, post, edit, delete),
 * approvals of comments and replies, and reply paging, posting, deleting and reporting, plus
 * counts and a QR code. Reply writes and deleteMovieComment send a token header; the other writes
 * carry none here.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import com.drarevel.android.common.model.MovieComment;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints for short comments and their replies; every call returns an rx Observable
 * that does nothing until subscribed.
 */
public interface ShortCommentService {

    /**
     * offset and limit page the list; for example, offset 20 and limit 10 ask for items 21 to 30.
     */
    @GET("review/v1/user/comments.json")
    Observable<UserShortCommentList> getUserShortComments(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * The user's own comment on a movie, with the same query as the movie's comment list.
     */
    @GET("review/v1/comment/mine.json")
    Observable<MovieComment> getMyShortComment(@Query("movieId") long movieId, @Query("userId") long userId, @Query("type") int type, @Query("containSelfComment") boolean containSelfComment, @Query("tag") int tag, @Query("ts") long ts, @Query("offset") int offset, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("review/v1/comment/movie/{movieId}.json")
    Observable<EditShortCommentResult> uploadMovieComment(@Path("movieId") long movieId, @Field("content") String content, @Field("tag") int tag, @Field("score") int score);

    @FormUrlEncoded
    @PUT("review/v1/comment/movie/{movieId}.json")
    Observable<EditShortCommentResult> modifyMovieComment(@Path("movieId") long movieId, @Field("content") String content, @Field("tag") int tag, @Field("score") int score);

    /**
     * The id goes in the path and the token in a header, because this DELETE has no form body.
     */
    @DELETE("review/v1/comment/{commentId}.json")
    Observable<EditShortCommentResult> deleteMovieComment(@Path("commentId") long commentId, @Header("token") String token);

    @GET("review/v1/user/{userId}/marked/count.json")
    Observable<RecordCountWrap> getUserRecordCount(@Path("userId") long userId);

    @GET("review/v1/comment/{commentId}.json")
    Observable<MovieComment> getMovieCommentInfo(@Path("commentId") long commentId, @Query("targetId") long targetId);

    /**
     * Both values are path segments: type T and id 5 give mmdb/qrcode/T/5.json.
     */
    @GET("mmdb/qrcode/{type}/{id}.json")
    Observable<MovieQrCodeWrap> getWeichatQrcode(@Path("type") String type, @Path("id") long id);

    /**
     * Approve and cancel share one path and differ only in method and in whether commentId is a
     * form field or a query parameter.
     */
    @FormUrlEncoded
    @POST("review/v1/comments/approve.json")
    Observable<Boolean> doCommentApprove(@Field("commentId") long commentId);

    /**
     * Form fields need a request body, which this DELETE lacks, so the id goes into the query
     * string instead.
     */
    @DELETE("review/v1/comments/approve.json")
    Observable<Boolean> cancelCommentApprove(@Query("commentId") long commentId);

    @FormUrlEncoded
    @POST("review/v1/replies/approve.json")
    Observable<Boolean> doCommentReplyApprove(@Header("token") String token, @Field("replyId") long replyId);

    @DELETE("review/v1/replies/approve.json")
    Observable<Boolean> cancelCommentReplyApprove(@Header("token") String token, @Query("replyId") long replyId);

    /**
     * Paging uses both timestamp and offset, so the same timestamp goes with every page of one list.
     */
    @GET("review/v1/comments/{commentId}/replies.json")
    Observable<GetCommentsReplies> getCommentsReplies(@Path("commentId") long commentId, @Query("ts") long timestamp, @Query("offset") int offset, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("review/v1/comments/{commentId}/replies.json")
    Observable<PostCommentsReplies> postCommentsReplies(@Header("token") String token, @Path("commentId") long commentId, @Field("content") String content, @Field("refId") long replyToId);

    @DELETE("review/v1/replies/{replyId}.json")
    Observable<DeleteCommentsReplies> deleteCommentsReplies(@Header("token") String token, @Path("replyId") long replyId);

    /**
     * Both the comment id and the reply id are sent, so the report names the reply inside its
     * comment.
     */
    @FormUrlEncoded
    @POST("review/v1/replies/spamreport.json")
    Observable<PostReplySpam> postReplySpam(@Header("token") String token, @Field("commentId") long commentId, @Field("replyId") long replyId);
}
