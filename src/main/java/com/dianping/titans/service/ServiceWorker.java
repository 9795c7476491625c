/*
 * Lets one page serve its sub-resource requests from an offline cache. setCurrentUrl records the
 * page URL and whether offline use is turned off for it; getOffResponse asks ServiceWorkerManager
 * for the first rule that matches, tries the disk cache, and falls back to a network download. A
 * downloaded 2xx body is wrapped in SWInputStream so that a body read to its end is written back
 * to the cache. register and unregister check a scope against the current page and the https
 * scheme before passing it to the manager. A file served from the cache holds a ResourceRWGuarder
 * read mark, and LocalOffStream releases it on close.
 */
package com.dianping.titans.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.android.knb.KNBConfig;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class ServiceWorker {

    private volatile String mCurrentUrl;

    /**
     * The only scheme register accepts for a scope.
     */
    private static final String[] WORKER_SCHEMES = {"https"};

    // 当前页面 URL 带 offline=0 时不使用离线资源
    private volatile boolean enablePageOffline = true;

    public ServiceWorker() {
    }

    public void setCurrentUrl(String url) {
        mCurrentUrl = url;
        Uri uri = Uri.parse(url);
        enablePageOffline = uri != null && uri.isHierarchical() && !"0".equals(uri.getQueryParameter("offline"));
    }

    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    public OffResponse getOffResponse(String url) {
        OffResponse response = null;
        try {
            final long ts = System.currentTimeMillis();
            // Requires API 21 or higher, a non-empty url and a page set through setCurrentUrl;
            // otherwise the result is null.
            if (Build.VERSION.SDK_INT >= 21 && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(mCurrentUrl)) {
                // The remote switch counts as on when the config has no value for it.
                boolean enable = enablePageOffline && KNBConfig.getBooleanConfig("switch_using_offline", true);
                if (enable) {
                    Pair<String, ServiceConfig> p = ServiceWorkerManager.getInstance().getFirstMatchedConfig(url, mCurrentUrl);
                    if (p == null) {
                        if (ServiceWorkerManager.DEBUG) {
                            Log.d("knb_sw", "gor url: " + url + " no matched config");
                        }
                    } else {
                        if (ServiceWorkerManager.DEBUG) {
                            Log.d("knb_sw", "gor url: " + url + " scope: " + p.first + " config: " + p.second);
                        }
                        ServiceConfig rule = p.second;
                        // An exclude rule returns null, just as when no rule matches.
                        if (!rule.isExclude()) {
                            CacheManager.getInstance().visitScope(p.first);

                            // The defaults set here stand for a cache hit; downloadOffResponse
                            // overwrites err and errMsg with the server's values.
                            response = new OffResponse();
                            response.encoding = "UTF-8";
                            response.errMsg = "Cache OK";
                            String mime = rule.getMime();
                            if (TextUtils.isEmpty(mime)) {
                                mime = Util.getDefaultMime(url);
                            }
                            response.mime = mime;
                            response.scope = p.first;

                            // A miss always triggers a synchronous download on the calling thread.
                            // If that download fails before a body arrives, the response is still
                            // returned, with data left unset.
                            boolean cache = getCacheResponse(url, rule, response);
                            if (!cache) {
                                downloadOffResponse(url, rule, response);
                            }
                            reportOffInfo2ServerIfNeed(url, ts, cache, response);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (KNBWebManager.isDebug()) {
                throw new RuntimeException(e);
            }
            response = null;
        }
        return response;
    }

    /**
     * Runs only when ServiceWorkerManager.DEBUG is set. It makes a blocking POST of a JSON summary
     * of this hit or miss, and any failure, including a missing package, is only logged.
     */
    private void reportOffInfo2ServerIfNeed(String url, long ts, boolean cache, OffResponse response) {
        if (ServiceWorkerManager.DEBUG) {
            try {
                ServiceWorkerManager swm = ServiceWorkerManager.getInstance();
                Retrofit retrofit = swm.getRetrofit();

                JSONObject entity = new JSONObject();
                entity.put("url", url);
                entity.put("ts", ts);
                entity.put("type", response.mime);
                entity.put("scope", response.scope);
                entity.put("group", TextUtils.isEmpty(response.group) ? "default" : response.group);

                entity.put("offline", cache);

                Context context = swm.getContext();
                String pkg = context.getPackageName();
                PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
                entity.put("appVersion", info.versionName);
                entity.put("app", pkg);

                entity.put("os", "Android");
                entity.put("osVersion", Build.VERSION.RELEASE);

                entity.put("titansxVersion", "11.14.12");

                KNBWebManager.IEnvironment env = KNBWebManager.getEnvironment();
                if (env == null) {
                    Log.e("knb_sw", "no environment to debug");
                } else {
                    String uuid = env.getUUID();
                    // Falls back to the device id when the UUID is empty.
                    entity.put("uuid", TextUtils.isEmpty(uuid) ? env.getDeviceId() : uuid);

                    Api api = retrofit.create(Api.class);
                    Log.d("knb_sw", "off info report code: "
                            + api.postJSON("http://bundle-admin.example/api/admin/debug", entity).execute().code());
                }
            } catch (Throwable e) {
                Log.e("knb_sw", null, e);
            }
        }
    }

    /**
     * Lower-casing keys makes a later merge replace an earlier value whatever its case:
     * "Content-Type" from the cache is replaced by "content-type" from the rule.
     */
    private void mergeHeaderWithLowerCaseKey(Map<String, String> from, Map<String, String> to) {
        if (from != null && !from.isEmpty() && to != null) {
            for (Map.Entry<String, String> entry : from.entrySet()) {
                to.put(entry.getKey().toLowerCase(), entry.getValue());
            }
        }
    }

    private boolean getCacheResponse(String url, ServiceConfig rule, OffResponse response) {
        boolean success = false;
        // The same key names the file inside the scope directory and the cache row, and with
        // noQuery it ignores the query.
        final String key = FileUtil.getCacheKey(url, rule.isNoQuery());
        final String scope = rule.scope;
        CacheManager cm = CacheManager.getInstance();
        CacheInfo info = cm.getCacheInfo(scope, key);
        // A missing or expired entry just returns false, which leads to a download; the stale row
        // is not removed here.
        if (info != null && rule.isValid(info)) {
            boolean lock = false;
            try {
                File file = new File(FileUtil.getScopeDir(scope), key);
                // The read mark must be taken before the file is served. If the file is gone or
                // the mark is refused, the cache row is removed and the result is false.
                if (file.exists() && ResourceRWGuarder.checkAndSetRead(key, true)) {
                    success = true;
                    lock = true;
                    // 统计数据
                    info.hitCount++;
                    cm.saveCacheInfo(info);

                    Map<String, String> headers = new HashMap<>();
                    // Header 的 key 统一转为小写
                    mergeHeaderWithLowerCaseKey(info.headers, headers);
                    // 先合并缓存信息（保证首次请求的Header不会丢失）
                    // 然后动态配置部分可以按照需要覆盖或者添加字段
                    mergeHeaderWithLowerCaseKey(rule.getHeaders(),headers);
                    // 如果仍然没有则尝试添加默认值
                    if (headers.isEmpty()) {
                        mergeHeaderWithLowerCaseKey(Util.getDefaultHeaders(url), headers);
                    }
                    // 添加标识
                    headers.put("x-titansx-link","offline");

                    response.headers = headers;
                    // From here LocalOffStream owns the read mark and releases it on close.
                    response.data = new LocalOffStream(file);
                    response.err = 200;
                    response.size = file.length();
                    response.group = info.group;
                } else {
                    cm.removeCacheInfo(scope, key);
                }
            } catch (Throwable e) {
                if (ServiceWorkerManager.DEBUG) {
                    Log.e("knb_sw", null, e);
                }
                // The mark is released only if it was taken; lock is set before the stream opens,
                // so a FileNotFoundException still releases it.
                response.data = null;
                if (lock) {
                    ResourceRWGuarder.checkAndSetRead(key, false);
                }
                success = false;
            }
        }
        return success;
    }

    private void downloadOffResponse(final String url, final ServiceConfig rule, final OffResponse response) {
        final Map<String, String> cacheHeaders = new HashMap<>();
        long ts = -1L;
        InputStream stream = null;

        ServiceWorkerManager manager = ServiceWorkerManager.getInstance();
        try {
            Api api = manager.getRetrofit().create(Api.class);
            // A synchronous Retrofit call. Any exception leaves stream null, so no data is
            // attached.
            Response<ResponseBody> resp = api.load(url).execute();
            response.err = resp.code();
            String msg = resp.message();
            response.errMsg = (msg==null) ? "unknown" : msg;

            ResponseBody body = resp.body();
            if (body != null) {
                // This time, taken once the response arrives, becomes the cache stamp that isValid
                // measures maxAge from.
                ts = System.currentTimeMillis();

                List<Header> headers = resp.headers();
                if (headers != null) {
                    for (Header header : headers) {
                        // Header names keep the server's casing, and a repeated name keeps only
                        // its last value.
                        cacheHeaders.put(header.getName(), header.getValue());
                    }
                }
                response.headers = cacheHeaders;

                stream = body.source();
                response.size = body.contentLength();
            }
        } catch (Throwable e) {
            if (ServiceWorkerManager.DEBUG) {
                Log.e("knb_sw", "retrofitDownload", e);
            }
        }

        if (stream != null) {
            // A non-2xx body, such as a 404 or 304, is passed through as is and never cached.
            if (response.err < 200 || response.err >= 300) {
                response.data = stream;
            } else {
                final long cacheStamp = ts;
                final String scope = rule.scope;
                final boolean noQuery = rule.isNoQuery();
                // 远端请求 仅当数据被完整读完后才写入缓存
                response.data = new SWInputStream(stream, null, new SWInputStream.OnCloseListener() {

                    // Built when the listener is created, so it holds the download time and the
                    // headers collected above.
                    CacheInfo cacheInfo = new CacheInfo.Builder()
                            .scope(scope)
                            .url(url, noQuery)
                            .headers(cacheHeaders)
                            .stamp(cacheStamp)
                            .build();

                    @Override
                    public void onClose(boolean complete, ByteArrayOutputStream out) {
                        if (complete) {
                            // The first download served counts as one hit in the saved entry.
                            cacheInfo.hitCount++;
                            InputStream is = new ByteArrayInputStream(out.toByteArray());
                            OffResManager.write2cacheWithCloseStream(is, cacheInfo);
                        }
                    }
                });
            }
        }
    }

    public void register(String scope, String configUrl, IRegisterListener listener) {
        if (TextUtils.isEmpty(mCurrentUrl)) {
            if (listener != null) {
                listener.onResult(scope, IRegisterListener.ERR_INNER, "main doc null");
            }
        } else if (!TextUtils.isEmpty(scope) && mCurrentUrl.startsWith(scope)) {
            if (TextUtils.isEmpty(configUrl)) {
                if (listener != null) {
                    listener.onResult(scope, IRegisterListener.ERR_CONFIG_URL, "configure url empty");
                }
            } else {
                try {
                    Uri uri = Uri.parse(scope);
                    String scheme = uri.getScheme();
                    boolean forbid = true;
                    for (String mScheme : WORKER_SCHEMES) {
                        if (mScheme.equals(scheme)) {
                            forbid = false;
                            break;
                        }
                    }
                    if (forbid) {
                        if (listener != null) {
                            listener.onResult(scope, IRegisterListener.ERR_SCHEME, "scheme forbidden");
                        }
                        return;
                    }
                    ServiceWorkerManager.getInstance().register(scope, configUrl, listener);
                } catch (Exception e) {
                    if (ServiceWorkerManager.DEBUG) {
                        Log.e("knb_sw", "register, err", e);
                    }
                    if (listener != null) {
                        listener.onResult(scope, IRegisterListener.ERR_INNER, e.getMessage());
                    }
                }
            }
        } else {
            if (listener != null) {
                listener.onResult(scope, IRegisterListener.ERR_SCOPE, "scope illegal");
            }
        }
    }

    public void unregister(String scope) {
        if (!TextUtils.isEmpty(scope)) {
            ServiceWorkerManager.getInstance().unregister(scope);
        }
    }

    /**
     * The codes passed to onResult; every caller here checks the listener for null first.
     */
    public interface IRegisterListener {
        /**
         * inner error
         */
        int ERR_INNER = -1;
        int ERR_SUCCEED = 0;
        int ERR_SCOPE = 1;
        int ERR_CONFIG_URL = 2;
        int ERR_SCHEME = 3;
        int ERR_CONFIG_EMPTY = 4;

        void onResult(String scope, int code, String reason);
    }

    public static class LocalOffStream extends FileInputStream {

        File file;
        /**
         * Ensures the read mark is released only once, even if close is called more than once.
         */
        AtomicBoolean read = new AtomicBoolean(false);

        LocalOffStream(File file) throws FileNotFoundException {
            super(file);
            this.file = file;
        }

        @Override
        public void close() throws IOException {
            super.close();
            if (read.compareAndSet(false, true)) {
                // The file name is the cache key, because getCacheResponse creates the file as the
                // key inside the scope directory, so this releases the same mark it took.
                ResourceRWGuarder.checkAndSetRead(file.getName(), false);
            }
        }
    }
}
