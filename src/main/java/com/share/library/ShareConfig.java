package com.share.library;

/**
 * Supplies app ids, OAuth settings and the default share type for every platform.
 */
public interface ShareConfig {
    String getQqAppId();
    String getWeiboAppId();
    boolean isSsoEnabled();
    String getRedirectUrl();
    String getWeiboScope();
    String getWechatAppId();
    int getDefaultType();
}
