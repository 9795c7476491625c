/*
 * Runs one shared manager per process that keeps resource-matching rules for each scope in a
 * SQLite table. It hands out one ServiceWorker per WebView and writes cached resources to scope
 * folders on disk. Creating the manager builds a Retrofit client and at once fetches a global rule
 * list in the background, which is stored under the GlobalConfig scope. register and unregister
 * replace a scope's rows in one transaction, and unregister also drops cache records and offline
 * files. getFirstMatchedConfig resolves a request by path prefix over scopes, then by host over
 * rules, and falls back to the global rules.
 */
package com.dianping.titans.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.sankuai.meituan.android.knb.KNBConfig;
import com.sankuai.meituan.android.knb.KNBRuntime;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class ServiceWorkerManager {
    public static final String TAG = "knb_sw";

    /**
     * Gates every log call in this class; volatile so a change made on one thread is seen by
     * worker threads.
     */
    public static volatile boolean DEBUG = false;

    private static final String SW_SERVICE_CONFIG_TB_NAME = "s_config";
    private static final String SW_SERVICE_CONFIG_COL_SCOPE = "scope";
    private static final String SW_SERVICE_CONFIG_COL_URL = "url";
    private static final String SW_SERVICE_CONFIG_COL_FILE = "file";
    private static final String SW_SERVICE_CONFIG_COL_MIME = "mime";
    private static final String SW_SERVICE_CONFIG_COL_HEADERS = "headers";
    private static final String SW_SERVICE_CONFIG_COL_MAX_AGE = "maxAge";
    private static final String SW_SERVICE_CONFIG_COL_EXCLUDE = "exclude";
    private static final String SW_SERVICE_CONFIG_COL_NO_QUERY = "noQuery";
    private static final String SW_SERVICE_CONFIG_COL_HASH = "hash";

    /**
     * The table has no unique key besides id, so a scope may own many rows, and nothing stops
     * duplicates; updateServiceConfig avoids them by deleting a scope's rows before inserting.
     * Booleans are kept as 0/1 integers that default to 0.
     */
    static final String CREATE_SERVICE_CONFIG_TB_SQL = "CREATE TABLE IF NOT EXISTS " + SW_SERVICE_CONFIG_TB_NAME + " ( "
            + "id  integer PRIMARY KEY autoincrement , "
            + SW_SERVICE_CONFIG_COL_SCOPE + " text not null , "
            + SW_SERVICE_CONFIG_COL_URL + " text , "
            + SW_SERVICE_CONFIG_COL_FILE + " text , "
            + SW_SERVICE_CONFIG_COL_MIME + " text , "

            + SW_SERVICE_CONFIG_COL_HEADERS + " text , "
            + SW_SERVICE_CONFIG_COL_MAX_AGE + " integer not null default 0 , "
            + SW_SERVICE_CONFIG_COL_EXCLUDE + " integer not null default 0 , "
            + SW_SERVICE_CONFIG_COL_NO_QUERY + " integer not null default 0 , "

            + SW_SERVICE_CONFIG_COL_HASH + " text " + "); ";

    /**
     * Leaves out id; rows are read back through getColumnIndex by name, so the order of this array
     * does not matter.
     */
    private static String[] getAllServiceConfigColumn() {
        return new String[]{SW_SERVICE_CONFIG_COL_SCOPE, SW_SERVICE_CONFIG_COL_URL,
                SW_SERVICE_CONFIG_COL_FILE, SW_SERVICE_CONFIG_COL_MIME, SW_SERVICE_CONFIG_COL_HEADERS,
                SW_SERVICE_CONFIG_COL_MAX_AGE, SW_SERVICE_CONFIG_COL_EXCLUDE, SW_SERVICE_CONFIG_COL_NO_QUERY, SW_SERVICE_CONFIG_COL_HASH};
    }

    private static final String URL_RETROFIT_BASE = "http://api.example";
    private static final String URL_GLOBAL_CONFIG = "http://config.example/knb/sw/global";
    private static final String SCOPE_GLOBAL_CONFIG = "GlobalConfig";
    /**
     * Volatile so the double-checked locking in createInstance never exposes a half-built instance
     * to another thread.
     */
    private static volatile ServiceWorkerManager sSWM = null;

    private Context mContext;
    private Retrofit mRetrofit;
    /**
     * Weak keys let an entry disappear once its WebView is no longer reachable. The map is not
     * synchronized itself, so every access holds workerLock.
     */
    private final Map<WebView, ServiceWorker> mWorkers = new WeakHashMap<>();
    private final Object workerLock = new Object();

    /**
     * Double-checked creation: init runs inside the lock, so the global-config request is sent
     * once per instance. A null context leaves the instance unset, and the method returns false.
     * KNBConfig is initialised on every call until it reports it is ready, even when the instance
     * already existed.
     */
    static boolean createInstance(Context context) {
        if (sSWM == null) {
            synchronized (ServiceWorkerManager.class) {
                if (sSWM == null && context != null) {
                    sSWM = new ServiceWorkerManager(context);
                    sSWM.init();
                }
            }
        }

        if (!KNBConfig.hasInited()) {
            KNBConfig.init(context);
        }

        return sSWM != null;
    }

    /**
     * Returns null until createInstance has succeeded; unlike the public overload it never creates
     * anything.
     */
    static ServiceWorkerManager getInstance() {
        return sSWM;
    }

    /**
     * Lazily creates the manager from the given context, returning null if creation fails, for
     * example when the context is null.
     */
    public static ServiceWorkerManager getInstance(Context context) {
        if (sSWM == null) {
            if (!createInstance(context)) {
                return null;
            }
        }
        return sSWM;
    }

    /**
     * Returns the same ServiceWorker for the same WebView until it is destroyed or collected. A
     * null WebView, or a failed creation, yields null and logs a stack trace when DEBUG is on.
     */
    public static ServiceWorker getServiceWorker(WebView webview) {
        ServiceWorker worker;
        if (webview != null && createInstance(webview.getContext())) {
            ServiceWorkerManager manager = ServiceWorkerManager.getInstance();
            synchronized (manager.workerLock) {
                worker = manager.mWorkers.get(webview);
                if (worker == null) {
                    worker = new ServiceWorker();
                    manager.mWorkers.put(webview, worker);
                }
            }
        } else {
            worker = null;
            if (DEBUG) {
                Log.e(TAG, "state error", new Exception());
            }
        }
        return worker;
    }

    /**
     * Does nothing if the manager was never created. Otherwise, before the mapping is dropped, it
     * saves scope usage and starts a space clean on every call, so each WebView teardown also
     * triggers cache housekeeping.
     */
    public static void destroyServiceWorker(WebView webview) {
        if (webview != null) {
            ServiceWorkerManager manager = ServiceWorkerManager.getInstance();
            if (manager != null) {
                CacheManager.getInstance().saveScopeUsage();
                OffResManager.triggerSpaceClean(manager.getContext());
                synchronized (manager.workerLock) {
                    manager.mWorkers.remove(webview);
                }
            }
        }
    }

    private ServiceWorkerManager(Context context) {
        // Holds the application context, so a manager that lives for the whole process does not
        // keep an Activity alive.
        mContext = context.getApplicationContext();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(URL_RETROFIT_BASE)
                .callFactory(UrlConnectionCallFactory.create())
                .addConverterFactory(new Converter.Factory() {

                    // Handles only JSONObject request bodies. Returning null for any other type
                    // makes Retrofit ask the next factory, Gson. This factory is added first so
                    // that Gson does not claim JSONObject.
                    @Override
                    public Converter<JSONObject, RequestBody> requestBodyConverter(Type type,
                                                                                   Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
                        if (type == JSONObject.class) {
                            return new Converter<JSONObject, RequestBody>() {
                                @Override
                                public RequestBody convert(JSONObject value) throws IOException {
                                    // A null JSONObject becomes an empty body rather than the text
                                    // "null".
                                    byte[] bytes = value == null ? new byte[0] : value.toString().getBytes("UTF-8");
                                    RequestBody body = RequestBodyBuilder.build(bytes,
                                            "application/json; charset=UTF-8");
                                    return body;
                                }
                            };
                        }
                        return null;
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson())).build();
    }

    /**
     * The fetch is asynchronous, and a failure is only logged; the shown code never retries.
     */
    private void init() {
        Api api = mRetrofit.create(Api.class);
        Call<List<ServiceConfig>> call = api.getServiceConfig(URL_GLOBAL_CONFIG);
        call.enqueue(new Callback<List<ServiceConfig>>() {
            @Override
            public void onResponse(final Call<List<ServiceConfig>> call, Response<List<ServiceConfig>> response) {
                try {
                    final List<ServiceConfig> configs = response.body();
                    if (configs == null) {
                        return;
                    }
                    // The database write is moved to the thread pool. sSWM is read again there
                    // because the callback runs later.
                    KNBRuntime.getRuntime().executeOnThreadPool(new Runnable() {
                        @Override
                        public void run() {
                            if (ServiceWorkerManager.sSWM != null) {
                                ServiceWorkerManager.sSWM.register(SCOPE_GLOBAL_CONFIG, configs);
                            }
                        }
                    });
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.e(TAG, "swm global onResponse", e);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ServiceConfig>> call, Throwable throwable) {
                if (DEBUG) {
                    Log.e(TAG, "swm onFailure", throwable);
                }
            }
        });

        // A space clean also runs once at start-up, apart from the per-WebView clean in
        // destroyServiceWorker.
        OffResManager.triggerSpaceClean(mContext);
    }

    /**
     * Returns false when the switch_using_offline config is off or the scope is empty; otherwise
     * it returns true after storing the rows. Any throwable is rethrown in debug builds and turned
     * into false in others. Passing null configs only clears the scope.
     */
    public boolean register(String scope, List<ServiceConfig> configs) {
        boolean ret;
        try {
            if (ret = KNBConfig.getBooleanConfig("switch_using_offline", true)) {
                if (DEBUG) {
                    Log.d(TAG, "rg: " + scope + " - " + configs, new Exception());
                }
                if (ret = !TextUtils.isEmpty(scope)) {
                    updateServiceConfig(scope, configs);
                }
            }
        } catch (Throwable ex) {
            ret = false;
            if (KNBWebManager.isDebug()) {
                throw ex;
            }
        }
        return ret;
    }

    /**
     * Fetches the rules from configUrl with a blocking call on a pool thread, then stores them.
     * The listener gets code 4 when the body is null, 0 after register has been called, and -1
     * with the exception message on any failure. A null listener is allowed.
     */
    void register(final String scope, final String configUrl, final ServiceWorker.IRegisterListener listener) {
        KNBRuntime.getRuntime().executeOnThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    Api api = mRetrofit.create(Api.class);
                    Call<List<ServiceConfig>> call = api.getServiceConfig(configUrl);
                    List<ServiceConfig> configs = call.execute().body();
                    if (configs == null) {
                        if (listener != null) {
                            listener.onResult(scope, 4, "no config found");
                        }
                    } else {
                        register(scope, configs);
                        if (listener != null) {
                            listener.onResult(scope, 0, "succeed");
                        }
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.e(TAG, "register.run, ", e);
                    }
                    if (listener != null) {
                        listener.onResult(scope, -1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Clears a scope completely: its rule rows, its cache records, and, asynchronously, its
     * offline files. It keeps the same switch and empty-scope checks as register, but it never
     * rethrows.
     */
    public boolean unregister(final String scope) {
        boolean ret = false;
        try {
            if (ret = KNBConfig.getBooleanConfig("switch_using_offline", true)) {
                if (DEBUG) {
                    Log.d(TAG, "ur: " + scope, new Exception());
                }
                if (ret = !TextUtils.isEmpty(scope)) {
                    updateServiceConfig(scope, null);

                    CacheManager.getInstance().removeAllScopeCacheInfo(scope);
                    OffResManager.clearScopeAsync(scope);
                }
            }
        } catch (Throwable ex) {
            // ignore
        }
        return ret;
    }

    /**
     * Flow: check the switch, scope, key and stream; copy the stream to scopeDir/key while holding
     * the write guard; then save the CacheInfo. Returns false, and does not record the info, if
     * the path escapes the scope folder, the guard is busy or the copy fails.
     */
    public boolean putCache(CacheInfo info, InputStream input) {
        boolean ret = false;
        if (KNBConfig.getBooleanConfig("switch_using_offline", true) && info != null) {
            String scope = info.scope;
            String key = info.key;
            if (DEBUG) {
                Log.d(TAG, "pc: " + info, new Exception());
            }
            if (!TextUtils.isEmpty(scope) && !TextUtils.isEmpty(key) && input != null) {
                boolean setRG = false;
                CacheManager cm = CacheManager.getInstance();
                try {
                    File dir = FileUtil.getScopeDir(scope);
                    File file = new File(dir, key);
                    // Rejects keys that resolve outside the scope folder. For example, with dir
                    // /d/s and key "../t/f" the canonical target is /d/t/f, which does not start
                    // with "/d/s/".
                    if (!isInsideDir(dir, file)) {
                        return false;
                    }

                    // Claims the write guard for this key; if it cannot be claimed, nothing is
                    // written and false is returned.
                    setRG = ResourceRWGuarder.checkAndSetWrite(key, false, true);
                    if (setRG) {
                        FileUtil.copyStreamWithClose(input, new FileOutputStream(file));
                    } else {
                        return false;
                    }

                } catch (Throwable e) {
                    if (KNBWebManager.isDebug()) {
                        throw new RuntimeException(e);
                    }
                    return false;
                } finally {
                    // The guard is released only when this call claimed it, so a failed claim
                    // never frees another writer's guard.
                    if (setRG) {
                        ResourceRWGuarder.checkAndSetWrite(key, true, false);
                    }
                }
                try {
                    // A stamp of 0 is treated as unset and replaced with the current time before
                    // the record is saved.
                    if (info.stamp == 0) {
                        info.stamp = System.currentTimeMillis();
                    }
                    cm.saveCacheInfo(info);
                    ret = true;
                } catch (Throwable ex) {
                    ret = false;
                    if (KNBWebManager.isDebug()) {
                        throw ex;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * The base gets a trailing separator so that a sibling folder sharing a prefix does not pass.
     * With base /d/s, the target /d/s2/f starts with "/d/s" but not with "/d/s/", so it fails. A
     * file equal to dir also fails. A null dir falls back to the canonical working directory.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = (dir != null ? dir : new File("")).getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    Retrofit getRetrofit() {
        return mRetrofit;
    }

    Context getContext() {
        return mContext;
    }

    /**
     * Returns each distinct scope once, sorted in descending text order, which
     * getFirstMatchedConfig relies on. Returns an empty list if the cursor is null.
     */
    private List<String> getSortedScopeList() {
        SQLiteDatabase db = SWDBHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.query(true, SW_SERVICE_CONFIG_TB_NAME, new String[]{SW_SERVICE_CONFIG_COL_SCOPE}, null, null,
                null, null, SW_SERVICE_CONFIG_COL_SCOPE + " DESC", null);
        if (cursor == null) {
            return Collections.emptyList();
        }
        List<String> list = new LinkedList<>();
        int colScope = cursor.getColumnIndex(SW_SERVICE_CONFIG_COL_SCOPE);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(colScope));
        }
        cursor.close();

        if (DEBUG) {
            Log.d(TAG, "ssl: " + list);
        }
        return list;
    }

    /**
     * Returns the rules of one scope, ordered by the file column descending, which sets the order
     * in which getFirstMatchedConfig tries them. Headers are read back from the JSON text written
     * by getServiceConfigContentValues.
     */
    private List<ServiceConfig> getSortedServiceConfig(String scope) {
        SQLiteDatabase db = SWDBHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.query(SW_SERVICE_CONFIG_TB_NAME, getAllServiceConfigColumn(),
                SW_SERVICE_CONFIG_COL_SCOPE + "=?", new String[]{scope}, null, null,
                SW_SERVICE_CONFIG_COL_FILE + " DESC", null);
        if (cursor == null) {
            return Collections.emptyList();
        }
        List<ServiceConfig> list = new LinkedList<>();
        final int COL_SCOPE = cursor.getColumnIndex(SW_SERVICE_CONFIG_COL_SCOPE);
        final int COL_URL = cursor.getColumnIndex(SW_SERVICE_CONFIG_COL_URL);
        final int COL_FILE = cursor.getColumnIndex(SW_SERVICE_CONFIG_COL_FILE);
        final int COL_MIME = cursor.getColumnIndex(SW_SERVICE_CONFIG_COL_MIME);
        final int COL_HEADERS = cursor.getColumnIndex(SW_SERVICE_CONFIG_COL_HEADERS);
        final int COL_MAX_AGE = cursor.getColumnIndex(SW_SERVICE_CONFIG_COL_MAX_AGE);
        final int COL_EXCLUDE = cursor.getColumnIndex(SW_SERVICE_CONFIG_COL_EXCLUDE);
        final int COL_NO_QUERY = cursor.getColumnIndex(SW_SERVICE_CONFIG_COL_NO_QUERY);
        final int COL_HASH = cursor.getColumnIndex(SW_SERVICE_CONFIG_COL_HASH);
        while (cursor.moveToNext()) {
            ServiceConfig sc = new ServiceConfig();
            sc.scope = cursor.getString(COL_SCOPE);
            sc.urlRegular = cursor.getString(COL_URL);
            sc.file = cursor.getString(COL_FILE);
            sc.mime = cursor.getString(COL_MIME);
            sc.headers = Util.fromJson(cursor.getString(COL_HEADERS), Map.class);
            sc.maxAge = cursor.getInt(COL_MAX_AGE);
            sc.exclude = cursor.getInt(COL_EXCLUDE) != 0;
            sc.noQuery = cursor.getInt(COL_NO_QUERY) != 0;
            sc.hash = cursor.getString(COL_HASH);

            list.add(sc);
        }
        cursor.close();

        if (DEBUG) {
            Log.d(TAG, "ssc: " + list);
        }
        return list;
    }

    /**
     * Stores the headers map as JSON text and the booleans as 1/0, the form getSortedServiceConfig
     * reads back.
     */
    private ContentValues getServiceConfigContentValues(ServiceConfig c) {
        ContentValues cv = new ContentValues();
        cv.put(SW_SERVICE_CONFIG_COL_SCOPE, c.scope);
        cv.put(SW_SERVICE_CONFIG_COL_URL, c.urlRegular);
        cv.put(SW_SERVICE_CONFIG_COL_FILE, c.file);
        cv.put(SW_SERVICE_CONFIG_COL_MIME, c.mime);

        cv.put(SW_SERVICE_CONFIG_COL_HEADERS, Util.toJsonString(c.headers));
        cv.put(SW_SERVICE_CONFIG_COL_MAX_AGE, c.maxAge);
        cv.put(SW_SERVICE_CONFIG_COL_EXCLUDE, c.exclude ? 1 : 0);
        cv.put(SW_SERVICE_CONFIG_COL_NO_QUERY, c.noQuery ? 1 : 0);
        cv.put(SW_SERVICE_CONFIG_COL_HASH, c.hash);
        return cv;
    }

    /**
     * Delete and insert run in one transaction, so readers see either the old rows or the full new
     * set. Rules with no scope take this scope; a rule carrying another scope is inserted under
     * that scope, though only this scope was cleared. The method always returns true.
     */
    private boolean updateServiceConfig(String scope, List<ServiceConfig> configs) {
        if (DEBUG) {
            Log.d(TAG, "usc: " + scope + "\n" + configs);
        }
        SQLiteDatabase db = SWDBHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(SW_SERVICE_CONFIG_TB_NAME, SW_SERVICE_CONFIG_COL_SCOPE + "=?",
                    new String[]{scope});
            if (configs != null) {
                for (ServiceConfig c : configs) {
                    if (TextUtils.isEmpty(c.scope)) {
                        c.scope = scope;
                    }
                    db.insert(SW_SERVICE_CONFIG_TB_NAME, null, getServiceConfigContentValues(c));
                }
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            if (DEBUG) {
                Log.e(TAG, null, e);
                return true;
            }
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Picks a rule for a request: scopes that are a prefix of path, then rules that match host,
     * and then the global rules. Descending order puts a longer scope before its own prefix, so
     * "/a/b" is tried before "/a" and the most specific scope wins. path must not be null.
     */
    Pair<String, ServiceConfig> getFirstMatchedConfig(String host, String path) {
        List<String> scopes = getSortedScopeList();
        // Walks backwards so that removing an item does not shift the items still to be checked.
        for (int i = scopes.size() - 1; i >= 0; i--) {
            String scope = scopes.get(i);
            if (!path.startsWith(scope)) {
                scopes.remove(i);
            }
        }
        for (String scope : scopes) {
            List<ServiceConfig> configs = getSortedServiceConfig(scope);
            for (ServiceConfig c : configs) {
                if (c.match(host)) {
                    return Pair.create(scope, c);
                }
            }
        }
        // Reached only when no scoped rule matched; returns null if no global rule matches either.
        List<ServiceConfig> configs = getSortedServiceConfig(SCOPE_GLOBAL_CONFIG);
        for (ServiceConfig config : configs) {
            if (config.match(host)) {
                return Pair.create(SCOPE_GLOBAL_CONFIG, config);
            }
        }
        return null;
    }

    /**
     * Maps a scope to the hashes whose offline bundle should be dropped. Access is synchronized on
     * the map itself.
     */
    private final Map<String, List<String>> invalidScopeRes = new HashMap<>();

    /**
     * Replaces any earlier list for the scope. An empty scope is ignored, and a null list is
     * stored but later skipped.
     */
    public void setInvalidScopeRes(String scope, List<String> hashes) {
        if (!TextUtils.isEmpty(scope)) {
            synchronized (invalidScopeRes) {
                invalidScopeRes.put(scope, hashes);
            }
        }
    }

    /**
     * Copies the map under the lock so the loop runs without holding it. Entries are never
     * removed, so each later call checks them again.
     */
    public void cleanInvalidScopeRes() {
        final Map<String, List<String>> invalidInfos;
        synchronized (invalidScopeRes) {
            invalidInfos = new HashMap<>(invalidScopeRes);
        }
        for (Map.Entry<String, List<String>> invalidInfo : invalidInfos.entrySet()) {
            final String scope = invalidInfo.getKey();
            final List<String> areaList = invalidInfo.getValue();
            KNBRuntime.getRuntime().executeOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    OffBundleInfo bundleInfo = OffResManager.getOffBundleInfo(scope);
                    // Unregisters the scope only when its current bundle's hash is in the list; a
                    // missing bundle or a null list leaves it as it is.
                    if (bundleInfo != null && areaList != null && areaList.contains(bundleInfo.hash)) {
                        unregister(scope);
                    }
                }
            });
        }
    }
}
