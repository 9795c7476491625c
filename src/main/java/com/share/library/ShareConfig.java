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

    /** Thumbnail of a WeChat link card when the content has no image; 0 for none. */
    int getShareIconResId();

    /** Image of a Weibo share when the content has none; 0 for none. */
    int getDefaultImageRes();
}
