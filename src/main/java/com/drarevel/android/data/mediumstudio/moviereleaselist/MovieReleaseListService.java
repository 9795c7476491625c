/*
 * Declares the release-list HTTP calls as annotated interface methods, each returning an rx
 * Observable of the parsed body. Relative paths resolve against the client's base URL, and the
 * custom-parsing wrappers in this package are the response types of the first three calls and of
 * the box-office call.
 */
package com.drarevel.android.data.mediumstudio.moviereleaselist;

import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model.UpcomingTrailer;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface MovieReleaseListService {
    @GET("mmdb/movie/v3/list/hot.json")
    Observable<OnshowMovieListWithIdWrapper> getOnshowMovieList(@Query("limit") int limit);

    @GET("mmdb/movie/v2/list/rt/order/coming.json")
    Observable<UpcomingMovieListWithIdWrapper> getUpcommingMovieList(@Query("limit") int limit);

    @GET("mmdb/movie/v1/list/wish/order/coming.json")
    Observable<UpcomingExectedMovieList> getMostExpectMovieListRequest(@Query("offset") int offset, @Query("limit") int limit);

    @GET("mmdb/movie/list/info.json")
    Observable<Object> getMovieListById(@Query("headline") String headline, @Query("movieIds") String movieIds);

    /**
     * 获取特定范围的票房数据
     */
    @GET("https://box.example/history/date/box.json?limit=1")
    Observable<BigBoxInfoWrapper> getBoxOfficeData();

    /**
     * 获取UpCommingTrailer的视频列表
     */
    @GET("mmdb/movie/lp/list.json")
    Observable<List<UpcomingTrailer>> getUpComingTrailer();
}
