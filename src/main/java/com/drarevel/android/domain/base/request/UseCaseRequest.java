/*
 * Mutable carrier for one use-case call: cache policy, call payload and paging are public fields,
 * and the fluent setters change this same instance rather than building a new one.
 */
package com.drarevel.android.domain.base.request;

/**
 * ext holds the call-specific parameters; paging is shared and changed in place by
 * PageAccumulator.
 */
public class UseCaseRequest<ExtP> {

    public RequestMode cachePolicy; // 是否使用缓存
    public ExtP ext; // 扩展参数
    public PagingParams paging;

    /**
     * Defaults to PreferCache with a fresh first page of 10 items.
     */
    public UseCaseRequest(ExtP ext) {
        this(RequestMode.PreferCache, ext,new PagingParams());
    }

    /**
     * No argument is checked; a null cachePolicy only shows up where a caller dereferences it, as
     * the release list's load override does with equals.
     */
    public UseCaseRequest(RequestMode cachePolicy, ExtP ext, PagingParams paging) {
        this.cachePolicy = cachePolicy;
        this.ext = ext;
        this.paging = paging;
    }

    /**
     * Returns the raw type, so chained calls lose the ExtP type.
     */
    public UseCaseRequest setExt(ExtP ext){
        this.ext = ext;
        return this;
    }

    public UseCaseRequest setCachePolicy(RequestMode cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }
}
