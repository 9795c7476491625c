/*
 * Each constant pairs a numeric type with a display name. getType returns the number, for example
 * 2 for QQ, and getDisplayName returns the label.
 */
package com.drarevel.account.auth;

/**
 * The third-party accounts that can sign in; the type is the one that the login request sends.
 */
public enum AuthPlatform {
    WEIXIN(1, "WeChat"),
    QQ(2, "QQ"),
    WEIBO(3, "Weibo"),
    ALIPAY(4, "Alipay");

    private final int type;
    private final String displayName;

    AuthPlatform(int type, String displayName) {
        this.type = type;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getType() {
        return this.type;
    }
}
