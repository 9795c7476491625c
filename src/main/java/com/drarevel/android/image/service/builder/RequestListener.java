package com.drarevel.android.image.service.builder;

/**
 * T is the model that was requested and R is the loaded resource.
 */
public interface RequestListener<T, R> {

    /**
     * 已加载完毕
     *
     * @param resource 加载完毕的对象
     * @param model    请求加载的对象
     */
    void onResourceReady(R resource, T model, boolean isFirstResouce, boolean isFromMemoryCache);

    /**
     * 已加载失败
     */
    void onLoadFailed(Exception e, T model, boolean isFirstResouce);
}
