/*
 * Holds one process-wide instance that turns a ConfigRequest into a blocking HTTP call and a
 * listener callback. dispatch calls fetch, which builds the query and runs the call on the calling
 * thread. A good answer is written to SharedPreferences, together with its poll setting, before
 * the listener hears of it; a failed one falls back on what was written earlier. service() builds
 * the Retrofit client lazily and rebuilds it whenever the computed server address changes, so
 * switching mock or base URL takes effect on the next request.
 */
package com.meituan.android.common.horn;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the config of a key from the config server and keeps the last one. A request's listener
 * gets the fetched config, or the kept one when the server can't be reached, or (false, null) when
 * there is neither. While Horn's mock is on (Horn.mockEnabled), the server is the servers'
 * stand-in on this machine: the setting mock_host (preferences mock_config, else the system
 * property mock_host); it goes there too while the app's mock route is on (ServerStandIn), else
 * where setBaseUrl points.
 */
public class HornManager {

    /** The answer of the server to a posted report. */
    public static class ResponseStatus {
        /**
         * The status code from the server's answer.
         */
        public int status;
    }

    /**
     * One preferences file holds each key's config text under the key, and its poll ticks under
     * the key plus POLL_SUFFIX; for example, key feed stores its ticks under feed__poll.
     */
    static final String PREFS = "horn_config_cache";
    static final String POLL_SUFFIX = "__poll";

    /**
     * Used only when neither the mock setting nor ServerStandIn gives an address; setBaseUrl
     * replaces it.
     */
    private static volatile String baseUrl = "https://portal-portm.example/";
    /**
     * Volatile for the double-checked creation in getInstance.
     */
    private static volatile HornManager instance;

    private final Context context;
    private final RawCall.Factory callFactory;
    private final SharedPreferences cache;
    private volatile HornService service;
    /**
     * The address the cached service was built for; service() compares against it to tell when to
     * rebuild.
     */
    private volatile String serviceUrl;

    private HornManager(Context context, RawCall.Factory callFactory) {
        this.context = context;
        this.callFactory = callFactory;
        this.cache = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context and call factory are used; later calls get the same instance
     * whatever they pass.
     */
    public static HornManager getInstance(Context context, RawCall.Factory callFactory) {
        if (instance == null) {
            synchronized (HornManager.class) {
                if (instance == null) {
                    instance = new HornManager(context, callFactory);
                }
            }
        }
        return instance;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
        if (instance != null) {
            // Dropping the client forces service() to rebuild it on the next request, even if the
            // computed address is unchanged.
            instance.service = null;
        }
    }

    /** Makes the client; requests dispatched before start build it on first use. */
    public void start() {
        service();
    }

    private String serverUrl() {
        if (Horn.mockEnabled) {
            // The preference wins over the system property, which in turn wins over the built-in
            // host.
            String fallback = System.getProperty("mock_host", "127.0.0.1:8080");
            return "http://" + context.getSharedPreferences("mock_config", 0).getString("mock_host", fallback) + "/";
        }
        // A non-null route from ServerStandIn takes precedence over baseUrl and gets the trailing
        // slash that a Retrofit base URL needs.
        String standIn = com.dianping.util.ServerStandIn.baseUrl(context);
        return standIn != null ? standIn + "/" : baseUrl;
    }

    private HornService service() {
        String url = serverUrl();
        HornService current = service;
        // Two threads arriving together may each build a client; the one stored last stays.
        if (current == null || !url.equals(serviceUrl)) {
            serviceUrl = url;
            // Without an injected call factory, a URLConnection one with 15 000 ms timeouts is
            // used.
            current = new Retrofit.Builder()
                    .baseUrl(url)
                    .callFactory(callFactory != null ? callFactory : UrlConnectionCallFactory.create(15 * 1000, 15 * 1000))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(HornService.class);
            service = current;
        }
        return current;
    }

    /**
     * Runs on the caller's thread and blocks for the network call. Example: with no network and
     * nothing cached, the listener gets (false, null). With no network but an earlier fetch of the
     * same key, it gets (true, that text).
     */
    public void dispatch(ConfigRequest request) {
        if (request == null || TextUtils.isEmpty(request.key)) {
            return;
        }
        String fetched = fetch(request);
        if (fetched != null) {
            // apply writes asynchronously, so the listener is notified without waiting for the
            // disk write.
            cache.edit().putString(request.key, fetched).apply();
            readPollInterval(request.key, fetched);
            notifyListener(request, true, fetched);
            return;
        }
        String kept = cache.getString(request.key, null);
        notifyListener(request, kept != null, kept);
    }

    /** How many poll ticks go by between two fetches of the key (its config's "pollTicks"); 0 is none. */
    public int getRetryLimit(String key) {
        // Zero until a config carrying pollTicks has been fetched for this key.
        return cache.getInt(key + POLL_SUFFIX, 0);
    }

    private String fetch(ConfigRequest request) {
        Map<String, Object> query = new HashMap<>();
        if (request.params != null) {
            // Caller params go in first, so the fixed entries below overwrite any param of the
            // same name; a param named key, for example, is replaced by request.key.
            query.putAll(request.params);
        }
        query.put("key", request.key);
        query.put("os", "android");
        query.put("package", context.getPackageName());
        // The uuid entry is left out while Horn.uuid is empty.
        if (!TextUtils.isEmpty(Horn.uuid)) {
            query.put("uuid", Horn.uuid);
        }
        Map<String, String> headers = new HashMap<>();
        try {
            Response<ResponseBody> response = service().loadBabelConfig(query, headers).execute();
            // Only status 200 with a body counts as a fetched config; any other code is logged and
            // treated like a network failure.
            if (response != null && response.code() == 200 && response.body() != null) {
                return response.body().string();
            }
            HornLogger.errorLog("HORN_DEBUG", "fetch " + request.key + ": " + (response == null ? "no response" : response.code()));
        } catch (Throwable t) {
            HornLogger.errorLog("HORN_DEBUG", "fetch " + request.key + ": " + t);
        }
        return null;
    }

    private void readPollInterval(String key, String config) {
        try {
            // A config without pollTicks stores 0, clearing an earlier setting; one that isn't a
            // JSON object leaves the stored value as it was.
            int ticks = new org.json.JSONObject(config).optInt("pollTicks", 0);
            cache.edit().putInt(key + POLL_SUFFIX, ticks).apply();
        } catch (Exception e) {
            // a config that isn't a JSON object has no poll setting
        }
    }

    /**
     * Exceptions from the listener are logged rather than thrown, so a failing listener can't undo
     * the cache write that came before it.
     */
    private static void notifyListener(ConfigRequest request, boolean hasData, String data) {
        if (request.listener != null) {
            try {
                request.listener.onChanged(hasData, data);
            } catch (Throwable t) {
                HornLogger.errorLog("HORN_DEBUG", "listener " + request.key + ": " + t);
            }
        }
    }
}
