/*
 * Declares the SNS HTTP API as an interface whose annotated methods the network service turns into
 * requests, each returning an RxJava Observable of the parsed body. Relative paths resolve against
 * the service's base URL, while the two header endpoints give absolute URLs. @Path arguments fill
 * path segments, @Query and @Header add query parameters and headers, and @FormUrlEncoded methods
 * send their @Field arguments as a form body.
 */
package com.drarevel.android.data.sns;

import com.drarevel.android.data.sns.model.Collects;
import com.drarevel.android.data.sns.model.Feeds;
import com.drarevel.android.data.sns.model.HybirdHeaderWrap;
import com.drarevel.android.data.sns.model.NewsComments;
import com.drarevel.android.data.sns.model.NewsDetailWrap;
import com.drarevel.android.data.sns.model.NewsItemList;
import com.drarevel.android.data.sns.model.SuccessWrap;
import com.drarevel.android.data.sns.model.TopicComments;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * 圈子的API
 */
public interface SnsService {
    @GET("sns/feed/unread.json")
    Observable<Integer> getCommunityUnread(@Query("ts") long timestamp);

    @GET("sns/news/v2/{news_id}.json")
    Observable<NewsDetailWrap> getNewsDetail(@Path("news_id") long news_id);

    /**
     * The id is sent twice, once in the path and once as the id query, with the token carried as a
     * header.
     */
    @GET("sns/news/{id}/comments.json")
    Observable<NewsComments> getNewsCommentList(@Path("id") long id, @Query("id")long newsId, @Header("token") String token, @Query("offset")
            int offset, @Query("limit") int limit, @Query("timestamp") long timestamp);

    @GET("sns/news/{id}/comments/hot.json")
    Observable<NewsComments> getNewsHotCommentsList(@Path("id") long id, @Query("id") long newsId, @Header("token") String token, @Query("offset")
            int offset, @Query("limit") int limit, @Query("timestamp") long timestamp);

    /**
     * isCollected, unCollect and collect share one like path and differ by HTTP method; collect
     * sends likeType as a form field with no token, while the other two send it as a query with a
     * token header.
     */
    @GET("ugc/like/{objectId}.json")
    Observable<SuccessWrap> isCollected(@Path("objectId") long id, @Query("likeType") int likeType, @Header("token") String token);

    @DELETE("ugc/like/{objectId}.json")
    Observable<SuccessWrap> unCollect(@Path("objectId") long id, @Query("likeType") int likeType, @Header("token") String token);

    @FormUrlEncoded
    @POST("ugc/like/{objectId}.json")
    Observable<SuccessWrap> collect(@Path("objectId") long id, @Field("likeType") int likeType);

    /**
     * Both path segments come from the caller; SnsRepositoryImpl.loadNewsList fills type from
     * pageIndex and targetId from cursorId.
     */
    @GET("sns/news/v3/type/{type}/target/{targetId}.json")
    Observable<NewsItemList> getNewsSimpleList(@Path("type")int type, @Path("targetId")long targetId, @Query("timestamp")long timestamp, @Query("offset")int offset, @Query("limit")int limit);

    @GET("ugc/like/collect/collects.json")
    Observable<Collects> myCollects(@Query("objectId") long objectId, @Query("likeType") int likeType, @Header("token") String token);

    /**
     * 举报新闻，举报圈子话题，举报圈子话题评论
     * @param type 举报的内容类型
     * @param targetId 需要举报的内容id
     */
    @FormUrlEncoded
    @POST("sns/report.json")
    Observable<String> spamTopicOrTopicCommentOrNewsComment(@Field("type") int type,@Field("targetId") long targetId);

    /**
     * action becomes part of the path, so the repository's add or remove picks the endpoint; the
     * token travels as a form field here, unlike the header used by the like calls.
     */
    @FormUrlEncoded
    @POST("sns/up/{action}.json")
    Observable<SuccessWrap> doSNSApproveAction(@Path("action") String action,
                                   @Field("token") String token,
                                   @Field("upType") int upType, @Field("itemId") long itemId);


    /**
     * The version flag is fixed inside the URL here, while getNewsDetailHeader takes it as a query
     * argument.
     */
    @GET("http://m.sns.example/json/topic/{post_id}?_v_=yes")
    Observable<HybirdHeaderWrap> getTopicDetailHeader(@Path("post_id") long post_id);

    @GET("http://m.sns.example/json/v2/information/{news_id}")
    Observable<HybirdHeaderWrap> getNewsDetailHeader(@Path("news_id") long newId, @Query("_v_") String version);

    @GET("sns/topic/{topicId}/comments.json")
    Observable<TopicComments> getTopicCommentList(@Path("topicId") long topicId, @Query("type") int type, @Query("offset") int offset, @Query("limit") int limit, @Header("token") String token);

    @GET("sns/v6/feed.json")
    Observable<Feeds> getCommunityHomeFeedsNew(@Query("offset") int offset, @Query("limit") int limit, @Query("timestamp") long timestamp);

}
