/*
 * Holds process-wide static settings for the networking layer: the Linker, request builders, URL
 * conversion, config and service providers, and app credentials, context and version data. Each
 * provider getter returns a non-null override field if there is one and otherwise asks
 * defaultProvider. Request builders and URL conversion always go through defaultProvider.
 */
package dianping.com.nvlinker;

import android.content.Context;

import dianping.com.nvlinker.stub.ConfigProvider;
import dianping.com.nvlinker.stub.Linker;
import dianping.com.nvlinker.stub.LinkerCallback;
import dianping.com.nvlinker.stub.RequestBuilder;
import dianping.com.nvlinker.stub.ServiceProvider;
import dianping.com.nvlinker.util.ReflectUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class LinkerConfig {

    private static Factory defaultProvider = new Factory();
    private static Linker linkerOverride;
    public static boolean enabled = false;

    public static Linker getLinker() {
        return linkerOverride != null ? linkerOverride : defaultProvider.getLinker();
    }


    public static RequestBuilder getRequestBuilder() {
        return defaultProvider.getRequestBuilder();
    }

    public static URL toUrl(String urlString) throws MalformedURLException {
        return defaultProvider.toUrl(urlString);
    }

    private static ConfigProvider configOverride;

    // 获取config
    public static ConfigProvider getConfig() {
        return configOverride != null ? configOverride : defaultProvider.getConfig();
    }

    // 通过反射调用config的registerLinkerCallback
    public static void registerLinkerCallback(String key, LinkerCallback callback) {
        // Does nothing when no config is available; otherwise ReflectUtils calls
        // registerLinkerCallback by name with the exact parameter types String and LinkerCallback.
        if (getConfig() != null) {
            ReflectUtils.invokeMethod(getConfig(), "registerLinkerCallback", new Class[]{String.class, LinkerCallback.class}, new Object[]{key, callback});
        }
    }

    private static ServiceProvider serviceOverride;

    // 获取Api service
    public static ServiceProvider getService() {
        return serviceOverride != null ? serviceOverride : defaultProvider.getService();
    }

    /**
     * getKey and getSecret dereference this directly, so it must be set before either is called.
     */
    private static Credentials credentials;
    private static boolean debuggable;
    private static Context context;
    private static int versionCode;
    private static String appVersion;

    // AppKey/AppSecret凭证
    public interface Credentials {
        String getKey();

        String getSecret();
    }

    /**
     * @return 是否为调试模式
     */
    public static boolean isDebuggable() {
        return debuggable;
    }


    public static Context getContext() {
        return context;
    }

    public static String getSecret() {
        return credentials.getSecret();
    }

    public static String getKey() {
        return credentials.getKey();
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getAppVersion() {
        return appVersion;
    }


}
