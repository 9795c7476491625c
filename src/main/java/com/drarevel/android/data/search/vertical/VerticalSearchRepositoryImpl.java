/*
 * Implements the search repository over the network layer. The constructor looks up INetService
 * through ServiceProviderLoader, and each search call asks it for a VerticalSearchService with the
 * ForceNetWork policy and zero cache expiry. The two build methods flatten request fields into
 * string query maps, which are passed to the matching GET method. That method's Observable is
 * returned to the caller as is. getInstance keeps one shared instance built from the application
 * context.
 */
package com.drarevel.android.data.search.vertical;

import android.content.Context;

import com.drarevel.android.data.search.vertical.model.MovieHotSearchResult;
import com.drarevel.android.data.search.vertical.model.VerticalSearchResult;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.service.net.CacheExpiry;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class VerticalSearchRepositoryImpl implements VerticalSearchRepository {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile VerticalSearchRepositoryImpl instance;

    public VerticalSearchService searchService;

    private INetService netService;

    public static VerticalSearchRepositoryImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (VerticalSearchRepositoryImpl.class) {
                if (instance == null) {
                    // The application context is stored rather than the caller's, since the static
                    // instance outlives any single screen.
                    instance = new VerticalSearchRepositoryImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public VerticalSearchRepositoryImpl(Context context) {
        super();
        // Must run before createService, which dereferences netService.
        netService = ServiceProviderLoader.getProvider(context, INetService.class);
        searchService = createService(RequestMode.ForceCache.getValue(), CacheExpiry.ZERO);

    }

    private VerticalSearchService createService(String cachePolicy, String cacheExpiry) {
        return netService.create(VerticalSearchService.class, cachePolicy, cacheExpiry);
    }

    @Override
    public Observable<VerticalSearchResult> searchVertical(UseCaseRequest<VerticalSearchExtp> request) {
        return createService(RequestMode.ForceNetWork.getValue(), CacheExpiry.ZERO).getVerticalSearchResult(buildVerticalSearchParams(request));
    }

    @Override
    public Observable<MovieHotSearchResult> searchHot(UseCaseRequest<HotSearchExtp> request) {
        return createService(RequestMode.ForceNetWork.getValue(), CacheExpiry.ZERO).getHotSearchList(buildHotSearchParams(request));
    }

    /**
     * request.ext must be non-null. String.valueOf turns a null cityId or category into the text
     * "null", while a null keyword is stored as a null map value; limit and offset are always "0".
     */
    private Map<String, String> buildHotSearchParams(UseCaseRequest<HotSearchExtp> request) {
        Map<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(request.ext.cityId));
        params.put("keyword", request.ext.keyword);
        params.put("tp", String.valueOf(request.ext.type));
        params.put("cat", String.valueOf(request.ext.category));
        params.put("limit", String.valueOf(0));
        params.put("offset", String.valueOf(0));
        return params;
    }

    private Map<String, String> buildVerticalSearchParams(UseCaseRequest<VerticalSearchRepository.VerticalSearchExtp> request) {
        Map<String, String> params = new HashMap<>();
        params.put("almtype", String.valueOf(request.ext.almType));
        params.put("keyword", request.ext.keyword);
        params.put("stype", request.ext.toStypeJson());
        params.put("refer", String.valueOf(request.ext.refer));
        params.put("iscorrected", request.ext.isCorrected);
        // request.paging must be non-null; its limit and offset drive result paging.
        params.put("limit", String.valueOf(request.paging.getLimit()));
        params.put("offset", String.valueOf(request.paging.getOffset()));
        return params;
    }
}
