/*
 * Hands out the share settings in effect: a caller-assigned customConfig when one is set,
 * otherwise a built-in default created once in the static initializer. Every method body here
 * first asks PatchProxy whether a patch registered through changeQuickRedirect handles the call;
 * if so, the call is dispatched to it and its result returned in place of the body.
 */
package com.share.library;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareConfigProvider {
    /**
     * Set by the host app and read on every getConfig call, so assigning it later switches all
     * subsequent lookups to it, and setting it back to null restores the default.
     */
    public static ShareConfig customConfig;
    private static ShareConfig defaultConfig;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShareConfig getConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "56b10f6bd1683e05be50e68a6228e4be", 4611686018427387904L, new Class[0], ShareConfig.class)) {
            return (ShareConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "56b10f6bd1683e05be50e68a6228e4be", new Class[0], ShareConfig.class);
        }
        return customConfig != null ? customConfig : defaultConfig;
    }

    static {
        // When a patch takes over this block, defaultConfig is not assigned here, and getConfig
        // returns null until customConfig is set.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "140d08d32cd879eca4e8389aac800afe", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "140d08d32cd879eca4e8389aac800afe", new Class[0], Void.TYPE);
        } else {
            defaultConfig = new ShareConfig() {
                @Override
                public String getQqAppId() {
                    return "YOUR_QQ_APP_ID";
                }

                @Override
                public String getWeiboAppId() {
                    return "YOUR_WEIBO_APP_KEY";
                }

                @Override
                public String getRedirectUrl() {
                    return "http://m.shareapp.example";
                }

                @Override
                public String getWeiboScope() {
                    return "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
                }

                @Override
                public String getWechatAppId() {
                    return "YOUR_WECHAT_APP_ID";
                }

                @Override
                public boolean isSsoEnabled() {
                    return false;
                }

                @Override
                public int getDefaultType() {
                    return 0;
                }

                // Zero means no resource, per ShareConfig, so WeChat link cards get no fallback
                // thumbnail and Weibo shares no fallback image under the default settings.
                @Override
                public int getShareIconResId() {
                    return 0;
                }

                @Override
                public int getDefaultImageRes() {
                    return 0;
                }
            };
        }
    }
}
