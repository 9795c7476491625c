/*
 * Keeps debug settings: which base URL row is selected, and whether mock mode is on for a given
 * uid. A single instance comes from getInstance through a lazily loaded holder, and its
 * constructor picks the default row by finding the production URL in baseUrls. initMockPreferences
 * must run once with a Context before settings are read from or written to SharedPreferences
 * through the inner DebugPreferences; until then setMockEnabled and registerMock only change
 * memory. registerMock stores the uid and calls the mock server's register endpoint through a
 * freshly built Retrofit client, logging the response or error.
 */
package com.drarevel.account.net.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.squareup.okhttp.OkHttpClient;

import java.lang.ref.WeakReference;

public final class MYDebugManager {

    /**
     * Patch hook passed to the PatchProxy calls of the outer class; DebugPreferences passes its
     * own field of the same name instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // baseUrl选项
    private static final String[][] baseUrls = {
            {"https://usercenter.example", "prod环境"},
            {"http://api.staging.example", "staging环境"},
            {"http://api.test.example", "test环境"}
    };
    // 默认的url index
    private int defaultUrlIndex;

    /**
     * Row of baseUrls currently selected. getBaseUrls indexes with it directly, so it must stay
     * within 0 to baseUrls.length - 1 (0 to 2 here) or the lookup throws
     * ArrayIndexOutOfBoundsException. It starts equal to defaultUrlIndex and may be replaced by
     * the stored value when preferences load.
     */
    private int baseUrlType;
    /**
     * Created lazily by initMockPreferences; while it is null, changes to mock settings are not
     * persisted.
     */
    DebugPreferences mockPreferences;

    // mock数据选项
    private boolean mockEnabled;
    /**
     * Last uid passed to registerMock or loaded from preferences; the constructor sets it to an
     * empty string.
     */
    private String mockUid;
    /**
     * Holder idiom: the JVM creates instance when this class is first initialized, which the first
     * getInstance call triggers, so creation is lazy and happens once under class-initialization
     * locking.
     */
    public static final class DebugManagerHolder {
        public static MYDebugManager instance = new MYDebugManager();
    }

    /**
     * Returns the holder's instance unless a patch is registered for this method, in which case
     * the patch's return value is used.
     */
    public static MYDebugManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bc40a66fccaf358032625945bd393171", 4611686018427387904L, new Class[0], MYDebugManager.class)) {
            return (MYDebugManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bc40a66fccaf358032625945bd393171", new Class[0], MYDebugManager.class);
        }
        return DebugManagerHolder.instance;
    }

    /**
     * Makes the production URL's row both the default and the current selection. With the table as
     * written it is found at index 0, so defaultUrlIndex and baseUrlType both become 0. When a
     * patch handles construction, none of these fields are set here, so mockUid stays null.
     */
    public MYDebugManager() {
        // 校验
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "922ac80220d5d2d00a6dde580541d60e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            this.mockEnabled = false;
            this.mockUid = "";
            // The linear search stops at the first match, so if the production URL appeared in two
            // rows the earlier one would win.
            int length = baseUrls.length;
            int defaultUrlIndex = 0;
            boolean hasProd = false;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                } else if (TextUtils.equals("https://usercenter.example", baseUrls[index][0])) {
                    defaultUrlIndex = index;
                    hasProd = true;
                    break;
                } else {
                    index++;
                }
            }
            this.defaultUrlIndex = defaultUrlIndex;
            this.baseUrlType = this.defaultUrlIndex;
            // If no row holds the production URL, the loop ends with hasProd false and
            // construction fails, which also makes the holder's class initialization fail.
            if (!hasProd) {
                throw new IllegalArgumentException("MYDebugManager.BASE_URL_ARRAY中必须包含MYConstants.BASE_URL");
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "922ac80220d5d2d00a6dde580541d60e", new Class[0], Void.TYPE);
        }
    }

    /**
     * Only the first call creates DebugPreferences; later calls, even with another Context, do
     * nothing. That first call also loads stored settings, overwriting mockUid, mockEnabled and
     * baseUrlType, and may start a mock registration if mock mode was saved as on.
     */
    public void initMockPreferences(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c6c09d08089eaece9ab0e3fb8c13c152", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            // 延后执行
            if (this.mockPreferences == null) {
                this.mockPreferences = new DebugPreferences(context);
                this.mockPreferences.loadMockSettings();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c6c09d08089eaece9ab0e3fb8c13c152", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public boolean isMockEnabled() {
        return this.mockEnabled;
    }

    public void setMockEnabled(boolean enabled) {
        if (!PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "7bb33f6da897accef9976745bec3670a", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            // Memory is updated first; before initMockPreferences has run, the new value is kept
            // only in memory.
            this.mockEnabled = enabled;
            if (this.mockPreferences != null) {
                this.mockPreferences.saveMockEnabled(Boolean.valueOf(enabled));
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "7bb33f6da897accef9976745bec3670a", new Class[]{Boolean.TYPE}, Void.TYPE);
        }
    }

    public int getBaseUrlType() {
        return this.baseUrlType;
    }

    public String[] getBaseUrls() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a5534db52b6de8014bcb26297a462212", 4611686018427387904L, new Class[0], String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a5534db52b6de8014bcb26297a462212", new Class[0], String[].class);
        }
        // Returns a copy of the selected row as {url, label}; for example, baseUrlType 1 yields
        // the staging URL and its label. Because the row is cloned and its Strings are immutable,
        // callers cannot alter the table through the result.
        return (String[]) baseUrls[getBaseUrlType()].clone();
    }

    public rx.Observable<ResponseBody> registerMock(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, "a3292d0a084e2ee981091377d0504d9f", 4611686018427387904L, new Class[]{String.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, "a3292d0a084e2ee981091377d0504d9f", new Class[]{String.class}, rx.Observable.class);
        }
        // The uid is recorded and persisted before the request is built, so it is saved even if
        // the request later fails.
        this.mockUid = uid;
        if (this.mockPreferences != null) {
            this.mockPreferences.saveMockUid(uid);
        }
        // The first query argument is a fixed value. The logging hooks run on each response and
        // each error before they reach the subscriber, and the request runs on the io scheduler
        // set up in createMockApi.
        return createMockApi().registerMock("0__0", uid).doOnNext(DebugResponseLogger.getInstance()).doOnError(ThrowableLogAction.getInstance());
    }

    private static void printResponse(ResponseBody responseBody) {
        if (PatchProxy.isSupport(new Object[]{responseBody}, null, changeQuickRedirect, true, "6d97633103c8a80c22f7acd46c715fef", 4611686018427387904L, new Class[]{ResponseBody.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{responseBody}, null, changeQuickRedirect, true, "6d97633103c8a80c22f7acd46c715fef", new Class[]{ResponseBody.class}, Void.TYPE);
        } else if (responseBody != null) {
            String content;
            try {
                content = responseBody.string();
            } catch (java.io.IOException e) {
                content = e.toString();
            }
            Log.e("DEBUG", "doOnNext MYDebugManager::registerMock responce = " + responseBody + ": " + content);
        }
    }

    /**
     * Public entry used by DebugResponseLogger; it has no patch check of its own, but
     * printResponse does.
     */
    public static void logResponse(ResponseBody responseBody) {
        printResponse(responseBody);
    }

    private static void printError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "37f6f63f60b34bd5f2c09f892bbf4c92", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "37f6f63f60b34bd5f2c09f892bbf4c92", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            Log.e("DEBUG", "doOnError MYDebugManager::registerMock e = " + e + ": " + e.getMessage());
        }
    }

    /**
     * Public entry that forwards to printError.
     */
    public static void logError(Throwable e) {
        printError(e);
    }

    private MockApi createMockApi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82128dc3e34ea77be6acc109acb87994", 4611686018427387904L, new Class[0], MockApi.class)) {
            return (MockApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82128dc3e34ea77be6acc109acb87994", new Class[0], MockApi.class);
        }
        // Builds a new Retrofit client and OkHttpClient on every call, with a fixed mock host that
        // does not depend on baseUrlType. Requests from the returned API run on Schedulers.io().
        return new Retrofit.Builder().baseUrl("https://appmock.example").addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(rx.schedulers.Schedulers.io())).callFactory(OkHttpCallFactory.create(new OkHttpClient())).build().create(MockApi.class);
    }

    /**
     * Inner class bound to the manager that created it. It reads and writes the drarevel-account
     * preferences file in private mode (0) under the keys mock-uid, is-mock and base-url-type. It
     * holds the application context weakly, so if that reference is cleared, every load and save
     * is skipped without error.
     */
    public final class DebugPreferences {
        public ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<Context> contextRef;

        public DebugPreferences(Context context) {
            if (!PatchProxy.isSupport(new Object[]{MYDebugManager.this, context}, this, changeQuickRedirect, false, "3fd92863f6980a11f04b99f51bbe6973", 6917529027641081856L, new Class[]{MYDebugManager.class, Context.class}, Void.TYPE)) {
                // The application context is stored rather than the caller's context; a null
                // context throws NullPointerException here.
                this.contextRef = new WeakReference<>(context.getApplicationContext());
            } else {
                PatchProxy.accessDispatch(new Object[]{MYDebugManager.this, context}, this, changeQuickRedirect, false, "3fd92863f6980a11f04b99f51bbe6973", new Class[]{MYDebugManager.class, Context.class}, Void.TYPE);
            }
        }

        public void loadMockSettings() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5575ce6231b3aa53e1155c11649e9c8b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5575ce6231b3aa53e1155c11649e9c8b", new Class[0], Void.TYPE);
                return;
            }
            Context context = this.contextRef.get();
            if (context != null) {
                SharedPreferences preferences = context.getSharedPreferences("drarevel-account", 0);
                String uid = preferences.getString("mock-uid", "");
                boolean enabled = preferences.getBoolean("is-mock", false);
                // A missing base-url-type falls back to defaultUrlIndex, so with nothing stored
                // the production row stays selected.
                int baseUrlType = preferences.getInt("base-url-type", MYDebugManager.this.defaultUrlIndex);
                MYDebugManager.this.mockUid = uid;
                MYDebugManager.this.mockEnabled = enabled;
                MYDebugManager.this.baseUrlType = baseUrlType;
                if (MYDebugManager.this.isMockEnabled()) {
                    // Registration goes through the singleton from getInstance, not this enclosing
                    // instance. It subscribes on the io scheduler and delivers results on the
                    // Android main thread. Because registerMock saves the uid again, the stored
                    // value is rewritten with the one just read.
                    MYDebugManager.getInstance().registerMock(uid).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ResponseBodyLogAction.getInstance(), ThrowableDebugAction.getInstance());
                }
            }
        }

        public void saveMockUid(String uid) {
            if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, "ae9a9c5fd0bbb596af274b83f6aa4998", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, "ae9a9c5fd0bbb596af274b83f6aa4998", new Class[]{String.class}, Void.TYPE);
                return;
            }
            Context context = this.contextRef.get();
            if (context != null) {
                // apply writes in the background and reports no failure to the caller.
                context.getSharedPreferences("drarevel-account", 0).edit().putString("mock-uid", uid).apply();
            }
        }

        public void saveMockEnabled(Boolean enabled) {
            if (PatchProxy.isSupport(new Object[]{enabled}, this, changeQuickRedirect, false, "9897a14f7e271c9f73ed8758f8368bf2", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{enabled}, this, changeQuickRedirect, false, "9897a14f7e271c9f73ed8758f8368bf2", new Class[]{Boolean.class}, Void.TYPE);
                return;
            }
            Context context = this.contextRef.get();
            if (context != null) {
                // The Boolean is unboxed, so a null argument throws NullPointerException.
                context.getSharedPreferences("drarevel-account", 0).edit().putBoolean("is-mock", enabled.booleanValue()).apply();
            }
        }

        private void printResponse(ResponseBody responseBody) {
            if (PatchProxy.isSupport(new Object[]{responseBody}, null, changeQuickRedirect, true, "5545fc88e1e3181b5c726360a959693d", 4611686018427387904L, new Class[]{ResponseBody.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{responseBody}, null, changeQuickRedirect, true, "5545fc88e1e3181b5c726360a959693d", new Class[]{ResponseBody.class}, Void.TYPE);
            }
        }

        public void logResponse(ResponseBody responseBody) {
            printResponse(responseBody);
        }

        private void printError(Throwable e) {
            if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "2381d86406afb52db7b83fcb24d69202", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "2381d86406afb52db7b83fcb24d69202", new Class[]{Throwable.class}, Void.TYPE);
            }
        }

        public void logError(Throwable e) {
            printError(e);
        }
    }

    /**
     * Retrofit interface for the mock server: a GET to /mw/register with the query parameters _
     * and uid, returning the raw body.
     */
    public interface MockApi {
        @GET("/mw/register")
        rx.Observable<ResponseBody> registerMock(@Query("_") String time, @Query("uid") String uid);
    }

}
