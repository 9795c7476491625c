/*
 * Singleton facade over LubanManager that serves module JSON, queues module updates and passes
 * module-change notices to listeners registered per module name. init must be called first with an
 * Application: it fills static fields (context, app id, union id callback, URL factory, app
 * version) that the private constructor and the package read, and instance() throws if the context
 * was never set. obtain() can run init itself from LinkerConfig when that reports a debuggable
 * build. Reads and update requests return early when LogReportSwitcher has disabled "luban", which
 * is enabled by default.
 */
package com.dianping.luban;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dianping.logreportswitcher.LogReportSwitcher;
import com.google.gson.JsonObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import dianping.com.nvlinker.LinkerConfig;
import dianping.com.nvlinker.stub.ConfigProvider;
import dianping.com.nvlinker.stub.LinkerCallback;

/**
 * 
 * 实现<code>ConfigProvider</code>的<code>LubanService</code>类。
 * 
 * 本类提供了单例服务，内部以键值对（K, V）的形式管理各模块数据。
 * 
 * 该类提供多种方法（<code>get</code>/<code>getObj</code>）获取指定模块的JSON数据。一旦模块数据有更新，
 * 会调用注册在LubanService中的所有观察者的onModuleUpdated()方法。
 * 
 * 需要在使用Luban Service前先调用init()方法初始化，传入的Context必须是Application。
 *
 */
public class LubanService implements ConfigProvider {

    public static interface UnionIdCallback {
        public String getUnionId();
    }

    /**
     * Lets the host app control how request URLs are built; the three-argument init falls back to
     * new URL.
     */
    public static interface UrlFactory {
        public URL createUrl(String urlStr) throws MalformedURLException;
    }

    static UnionIdCallback unionidCallback;
    static UrlFactory urlFactory;
    private static boolean inited = false;
    private ModuleChangeListener listener;
    static int appId;

    static String appVersion;
    static Application context;

    private static volatile LubanService instance = null;
    private LubanManager dataManager = null;

    /**
     * Maps a module name to its listeners; CopyOnWriteArrayList lets notification iterate while
     * other threads register or remove listeners.
     */
    private final Map<String, List<LinkerCallback>> changeListeners = new ConcurrentHashMap<String, List<LinkerCallback>>();

    /**
     * Throws unless init stored a context; the manager's updates then go through the listener
     * below to the callbacks registered for that module.
     */
    private LubanService() {
        if (context != null) {
            dataManager = new LubanManager(context);
        } else {
            throw new RuntimeException("please init luban first!");
        }

        listener = new ModuleChangeListener() {
            @Override
            public void onModuleUpdated(String moduleName, JsonObject data) {
                List<LinkerCallback> callbacks = changeListeners.get(moduleName);
                if (callbacks != null) {
                    for (LinkerCallback callback: callbacks) {
                        callback.onModuleUpdated(moduleName, data);
                    }
                }
            }
        };
        dataManager.setUpdateListener(listener);
    }

    /**
     * Double-checked lazy creation; the volatile field makes the constructed instance visible to
     * other threads.
     */
    public static LubanService instance() {
        if (instance == null) {
            synchronized(LubanService.class) {
                if (instance == null) {
                    instance = new LubanService();
                }
            }
        }
        return instance;
    }

    /**
     * If already initialized it just returns the instance; otherwise it self-initializes only in a
     * debuggable LinkerConfig, also installing a city provider, and returns null in any other
     * case.
     */
    private static LubanService obtain() {
        if (!inited) {
            if (LinkerConfig.isDebuggable()) {
                init(LinkerConfig.getContext(), LinkerConfig.getVersionCode(), new UnionIdCallback() {
                    @Override
                    public String getUnionId() {
                        return LinkerConfig.getKey();
                    }
                }, new UrlFactory() {
                    @Override
                    public URL createUrl(String urlStr) throws MalformedURLException {
                        return LinkerConfig.toUrl(urlStr);
                    }
                });
                LubanObjectLoader.cityIdProvider = new LubanObjectLoader.CityIdProvider() {
                    @Override
                    public String getCityId() {
                        return LinkerConfig.getSecret();
                    }
                };
            } else {
                return null;
            }
        }
        return instance();
    }

    public static void init(Context context, int appId, UnionIdCallback unionidCallback) {
        init(context, appId, unionidCallback, new UrlFactory() {
            @Override
            public URL createUrl(String urlStr) throws MalformedURLException {
                return new URL(urlStr);
            }
        });
    }

    /**
     * Only the first call has effect, later calls are ignored even with different arguments; a
     * non-Application context or a null callback or factory throws before any state is set, and
     * appVersion falls back to "1.0" when the lookup fails or is empty.
     */
    public static void init(Context context, int appId, UnionIdCallback unionidCallback, UrlFactory urlFactory) {
        if (!inited) {
            if (context instanceof Application) {
                if (unionidCallback != null && urlFactory != null) {
                    inited = true;
                } else {
                    throw new RuntimeException("unionidCallback or urlFactory can not be null.");
                }
            } else {
                throw new RuntimeException("context must be application instance.");
            }
            LubanService.context = (Application) context;
            LubanService.appId = appId;
            LubanService.unionidCallback = unionidCallback;
            LubanService.urlFactory = urlFactory;

            String version = "1.0";
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            appVersion = TextUtils.isEmpty(version) ? "1.0" : version;
        }
    }

    public static boolean isInited() {
        return inited;
    }

    /**
     * Refreshes only when the flag actually changes; it goes through instance(), so it throws if
     * init has not stored a context.
     */
    public static void setBetaEnv(boolean enabled) {
        if (LubanManager.debugMode != enabled) {
            LubanManager.debugMode = enabled;
            instance().dataManager.forceUpdate();
        }
    }

    static Handler statHandler;
    public static void setHandler(Handler handler) {
        LubanService.statHandler = handler;
    }

    /**
     * When disabled it returns an empty JsonObject rather than null, so callers get no values
     * instead of a null result.
     */
    public JsonObject get(String moduleName, Map<String, String> parms) {
        if (!LogReportSwitcher.getInstance().isEnabled("luban",true)) { // 默认处于开启状态
            return new JsonObject(); // 返回空json数据
        }
        return dataManager.getModuleData(moduleName, parms);
    }

    /**
     * Posts an empty message to the registered handler two seconds later; with no handler set it
     * does nothing.
     */
    static void notifyX() {
        if (statHandler != null) {
            Message msg = Message.obtain();
            statHandler.sendMessageDelayed(msg , 2 * 1000);
        }
    }

    /**
     * Only "appconfig" gets the "cityid" parameter, and only when a city provider is set; other
     * modules are read with null parameters.
     */
    @Override
    public JsonObject get(String moduleName) {
        Map<String, String> params = null;
        if (moduleName != null && moduleName.equals("appconfig") && LubanObjectLoader.cityIdProvider != null) {
            params = new HashMap<String, String>();
            params.put("cityid", LubanObjectLoader.cityIdProvider.getCityId());
        }
        return get(moduleName, params);
    }

    /**
     * Queues the module for fetching in the manager; nothing happens while "luban" is disabled.
     */
    public void update(String moduleName, Map<String, String> parms) {
        if (!LogReportSwitcher.getInstance().isEnabled("luban",true)) { // 默认处于开启状态
            return;
        }
        dataManager.enqueueModule(moduleName, parms);
    }

    public List<LubanModuleInfo> getAll() {
        return dataManager.getAllModules();
    }

    /**
     * Creates the module's list on first use, and the contains check stops the same listener being
     * added twice.
     */
    public void registerChangeListener(String moduleName, ModuleChangeListener listener) {
        if (listener == null || moduleName == null) return;
        List<LinkerCallback> callbacks = changeListeners.get(moduleName);
        if (callbacks == null) {
            callbacks = new CopyOnWriteArrayList<LinkerCallback>();
            changeListeners.put(moduleName, callbacks);
        }
        if (!callbacks.contains(listener))
            callbacks.add(listener);
    }

    /**
     * Removes the listener but leaves its possibly empty list in the map.
     */
    public void unregisterChangeLinsener(String moduleName, ModuleChangeListener listener) {
        if (listener == null || moduleName == null) return;
        List<LinkerCallback> callbacks = changeListeners.get(moduleName);
        if (callbacks != null)
            callbacks.remove(listener);
    }

    private void registerLinkerCallback(String moduleName, LinkerCallback listener) {
        if (listener == null || moduleName == null) return;
        List<LinkerCallback> callbacks = changeListeners.get(moduleName);
        if (callbacks == null) {
            callbacks = new CopyOnWriteArrayList<LinkerCallback>();
            changeListeners.put(moduleName, callbacks);
        }
        if (!callbacks.contains(listener))
            callbacks.add(listener);
    }

    private void unregisterLinkerCallback(String moduleName, LinkerCallback listener) {
        if (listener == null || moduleName == null) return;
        List<LinkerCallback> callbacks = changeListeners.get(moduleName);
        if (callbacks != null)
            callbacks.remove(listener);
    }

    public <T> T getObj(Map<String, String> parms, Class<T> clz) {
        return LubanObjectLoader.getInstance().fetchObject(parms, clz);
    }

    public <T> T getObjSupportDefault(Map<String, String> parms, Class<T> clz) {
        return LubanObjectLoader.getInstance().fetchObjectSupportDefault(parms, clz);
    }

    /**
     * Same call as getObj(Class): both use the city parameter and return a new default instance
     * when there is no data.
     */
    public <T> T getObjSupportDefault(Class<T> clz) {
        return LubanObjectLoader.getInstance().fetchObjectWithCityId(clz);
    }

    public <T> T getObj(Class<T> clz) {
        return LubanObjectLoader.getInstance().fetchObjectWithCityId(clz);
    }

    /**
     * Ignores clz and always names the same module.
     */
    private <T> String getModule(Class<T> clz) throws NoSuchFieldException, IllegalAccessException {
        return "appconfig";
    }

    public void setBackgroundMode(boolean b) {
        dataManager.onForegroundChanged(b);
    }
}
