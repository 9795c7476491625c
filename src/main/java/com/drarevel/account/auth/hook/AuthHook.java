package com.drarevel.account.auth.hook;

import android.app.Activity;

/**
 * Lifecycle contract for one third-party login: attachActivity first, then setCallback, then
 * authorize; release drops the held state.
 */
public interface AuthHook<P, R> {

    /**
     * 将当前 Activity 关联到第三方平台 SDK
     *
     * @param currentActivity 当前 activity
     */
    void attachActivity(Activity currentActivity);

    /**
     * 设置当前的回调
     *
     * @param callback 回调
     */
    void setCallback(AuthSubscriber<R> callback);

    /**
     * 唤起第三方 SDK 的授权获取 Activity
     *
     * @param authRequest 参数
     */
    void authorize(P authRequest);

    /**
     * 当前第三方是否安装且 SDK 可用
     *
     * @return true/false
     */
    boolean isAvailable();

    void release();
}
