/*
 * Fetches the remote switcher configuration over HTTP on a background thread and hands the "hertz"
 * array, as JSON text, to the waiting callbacks. fetchConfig allows one request at a time. Calls
 * made while a request runs only queue their callback in a shared map, and the running request
 * notifies the whole map once it has a result. requestConfig builds the URL with the app id and
 * version code, reads and gunzips the body, saves the raw JSON to ConfigCache and then notifies.
 * Any thrown exception or error notifies null.
 */
package com.dianping.logreportswitcher.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dianping.logreportswitcher.ConfigCallback;
import com.dianping.logreportswitcher.LogReportSwitcher;
import com.dianping.logreportswitcher.SwitcherConfig;
import com.dianping.logreportswitcher.SwitcherLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ConfigFetcher {
    /**
     * Created lazily on the first call with a non-null config. It is true while a request thread
     * is running.
     */
    private static AtomicBoolean requesting;
    private static String TAG = ConfigFetcher.class.getSimpleName();
    private static boolean useStaging = false;
    /**
     * Holds the callbacks waiting for the current request. Entries are keyed by toString, so two
     * callbacks with equal text keep only the later one. Weak values let an unreferenced callback
     * be collected and skipped.
     */
    private static ConcurrentHashMap<String, WeakReference<ConfigCallback>> callbacks = new ConcurrentHashMap<>();

    /**
     * 网络请求Url：useStaging 时为预发环境，否则为正式环境
     */
    private static String getConfigUrl() {
        // A non-null base URL from this lookup takes precedence over both built-in hosts.
        String standIn = com.dianping.util.ServerStandIn.baseUrl(LogReportSwitcher.getInstance().getContext());
        if (standIn != null) {
            return standIn + "/broker-service/api/config?op=all&v=3&";
        }
        if (useStaging) {
            return "https://config.staging.example/broker-service/api/config?op=all&v=3&";
        }
        return "https://config.example/broker-service/api/config?op=all&v=3&";
    }

    /**
     * fetch config on a background thread and notify the callback.
     */
    public static synchronized void fetchConfig(final SwitcherConfig config, final ConfigCallback callback) {
        // A null config answers the callback at once with null and starts no request.
        if (config == null) {
            if (callback != null) {
                callback.onResult(null);
            }
        } else {
            if (requesting == null) {
                requesting = new AtomicBoolean(false);
            }

            // While a request runs, the callback only joins the queue and is answered by that same
            // request.
            if (requesting.get()) {
                if (callback != null) {
                    callbacks.put(callback.toString(), new WeakReference<ConfigCallback>(callback));
                }
            } else {
                // The worker registers its own callback and clears the flag after requestConfig
                // returns. requestConfig catches every exception and error, so the flag is reset
                // on each outcome.
                if (requesting.compareAndSet(false, true)) {
                    try {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callbacks.put(callback.toString(), new WeakReference<ConfigCallback>(callback));
                                }
                                requestConfig(config);
                                requesting.set(false);
                            }
                        }).start();
                    } catch (Exception e) {
                        // Clears the flag when the thread cannot be started; otherwise no later
                        // fetch could ever begin.
                        requesting.set(false);
                        SwitcherLogger.logError(TAG, e);
                    } catch (AssertionError error) {
                        requesting.set(false);
                        SwitcherLogger.logError(TAG, error);
                    } catch (InternalError error) {
                        requesting.set(false);
                        SwitcherLogger.logError(TAG, error);
                    }
                }
            }
        }
    }

    private static void requestConfig(SwitcherConfig config) {
        HttpURLConnection conn = null;
        Log.e(TAG, "start request config.");
        String url = getConfigUrl();
        Log.i(TAG, "URL Path : " + url);
        // Appends appId, the app's version code and compress=false to the base URL, which already
        // ends with "&".
        String requestUrl = url + "appId=" + config.getAppId() + "&appVersion=" + AppVersionUtils.getVersionCode(LogReportSwitcher.getInstance().getContext()) + "&compress=false";
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            Set<Map.Entry<String, String>> headers = AppUtils.buildHeaders(LogReportSwitcher.getInstance().getContext(), config).entrySet();
            SwitcherLogger.log(TAG, "header:" + headers.toString());
            for (Map.Entry<String, String> header : headers) {
                if (header != null) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            // Reads time out after 15 seconds and connects after 20 seconds. getInputStream below
            // throws for HTTP error statuses, which lands in the catch blocks.
            conn.setReadTimeout(15 * 1000);
            conn.setConnectTimeout(20 * 1000);
            conn.setRequestMethod("GET");
            in = conn.getInputStream();

            int resCode = conn.getResponseCode();
            // The cache is prepared on every completed response, and again in both catch blocks.
            ConfigCache.getInstance().prepare();
            if (resCode / 100 != 2) {
                // Returning here, or on empty gunzipped bytes below, notifies no callbacks, so queued
                // callers stay in the map until a later request notifies them.
                return;
            }

            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while (true) {
                len = in.read(buffer);
                if (len < 0) {
                    break;
                }
                bOut.write(buffer, 0, len);
            }
            byte[] output = bOut.toByteArray();
            // An empty raw body notifies every queued callback with null.
            if (AppVersionUtils.isEmptyBytes(output)) {
                notifyCallbacks(null);
                return;
            }
            output = AppVersionUtils.gunzip(output);

            SwitcherLogger.logInfo("LogReportSwitcher", "1 > fetch config form net");
            if (AppVersionUtils.isEmptyBytes(output)) {
                return;
            }
            // The body is decoded with the platform default charset.
            String content = new String(output);
            resCode = conn.getResponseCode();
            SwitcherLogger.log(TAG, content);
            if (resCode / 100 == 2) {
                SwitcherLogger.log(TAG, content);

                if (TextUtils.isEmpty(content)) {
                    // 返回内容为空，notify null
                    notifyCallbacks(null);
                    return;
                }

                // Malformed JSON throws here before saveConfig runs, so the catch block notifies
                // null instead.
                JSONObject jsonObject = new JSONObject(content);
                ConfigCache.getInstance().saveConfig(content);
                // Only the "hertz" array reaches the callbacks, while the full document goes to
                // the cache.
                String data = jsonObject.optJSONArray("hertz").toString();

                notifyCallbacks(data);
            } else {
                SwitcherLogger.log(TAG, "responseCode:" + resCode);
                notifyCallbacks(null);
            }

        } catch (Exception e) {
            // Any exception or error during the request prepares the cache and answers all queued
            // callbacks with null.
            ConfigCache.getInstance().prepare();
            notifyCallbacks(null);
            SwitcherLogger.logError(TAG, e);
        } catch (Error error) {
            ConfigCache.getInstance().prepare();
            notifyCallbacks(null);
            SwitcherLogger.logError(TAG, error);
        } finally {
            // The stream and connection are released on every path, including the early returns.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (AssertionError e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Calls each live callback once with the same value, skipping cleared weak references. It then
     * empties the map so the next request starts with a fresh queue.
     */
    private static void notifyCallbacks(String config) {
        if (callbacks == null) {
            return;
        }
        Iterator iterator = callbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, WeakReference<ConfigCallback>> entry = (Map.Entry<String, WeakReference<ConfigCallback>>) iterator.next();
            if (entry == null) {
                continue;
            }
            WeakReference<ConfigCallback> callback = entry.getValue();
            if (callback == null || callback.get() == null) {
                continue;
            }
            callback.get().onResult(config);
        }
        callbacks.clear();
    }
}
