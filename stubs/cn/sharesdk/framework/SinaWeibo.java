/* Stand-in for the ShareSDK framework (cn.sharesdk; not served by any registry): the Weibo
 * platform's name, as ShareSDK.getPlatform takes it. */
package cn.sharesdk.framework;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
