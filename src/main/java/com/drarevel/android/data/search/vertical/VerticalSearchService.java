/*
 * Declares the Retrofit-style HTTP endpoints for search. Each method sends a GET to its relative
 * path with every map entry as a query parameter and emits the parsed response through an
 * Observable. The repository calls the vertical list and hot movie methods with maps it builds
 * itself.
 */
package com.drarevel.android.data.search.vertical;

import com.drarevel.android.data.search.vertical.model.MovieHotSearchResult;
import com.drarevel.android.data.search.vertical.model.MovieSearchResult;
import com.drarevel.android.data.search.vertical.model.NewsSearchInfo;
import com.drarevel.android.data.search.vertical.model.VerticalSearchResult;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface VerticalSearchService {

    @GET("/mmdb/search/integrated/keyword/v1/list.json")
    Observable<VerticalSearchResult> getVerticalSearchResult(@QueryMap Map<String, String> params);

    @GET("/mmdb/search/integrated/keyword/list.json")
    Observable<MovieSearchResult<NewsSearchInfo>> getVerticalSearchNewsList(@QueryMap Map<String, String> params);

    @GET("/mmdb/search/movie/hotmovie/list.json")
    Observable<MovieHotSearchResult> getHotSearchList(@QueryMap Map<String, String> params);

}
