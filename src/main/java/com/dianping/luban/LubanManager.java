/*
 * Keeps a local store of remote configuration modules current by batching module requests into
 * encrypted POST requests, applying the server's per-module instructions and acknowledging them.
 * doUpdate runs at construction, on forceUpdate and on return to the foreground; it reads the
 * stored "luban" module's own settings to decide which stored modules are pulled at once and which
 * wait for a delayed pull. getModuleData and enqueueModule both feed ModulePullWorker, one thread
 * that drains its queue into a single request, hands the reply to handleResponse and then calls
 * sendAck. Updated modules go to the ModuleStore and are reported to the listener on the main
 * thread.
 */
package com.dianping.luban;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.logreportswitcher.LogReportSwitcher;
import com.dianping.networklog.LogConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;

/**
 * One instance owns a cached executor for doUpdate, two main-looper handlers and one pull thread
 * whose loop has no exit, so that thread lives as long as the process.
 */
public class LubanManager {
    /**
     * IO线程池
     */
    private ExecutorService executor;
    /**
     * 模块变更监听者
     */
    private ModuleChangeListener updateListener;
    /**
     * 模块拉取Worker
     */
    private ModulePullWorker pullWorker;
    /**
     * 数据存储
     */
    private ModuleStore moduleStore;

    /**
     * 上次全量更新时间
     */
    private volatile long lastUpdateTime;
    /**
     * 偏好设置，用于缓存上次更新时间
     */
    private SharedPreferences prefs;

    /**
     * 主线程handler
     */
    private Handler mainHandler;

    /**
     * 延迟任务执行主线程的handler
     */
    private Handler delayHandler;

    /**
     * 模块更新间隔（秒），超过这个时间才会重新拉取全部模块
     */
    private int queryIntervalSeconds = 60;
 
    /**
     * Pending delayed pull posted on delayHandler; volatile because doUpdate sets it on an
     * executor thread while it is cleared and cancelled on the main thread.
     */
    private volatile Runnable bootDelayTask;
    /**
     * 冷启动后，第一次sync后延迟多少秒才拉取数据
     */
    private int bootDelaySeconds = 10;
    /**
     * 冷启动后，第一次sync后延迟的模块
     */
    private Map<String, LubanModuleInfo> delayedModules = new ConcurrentHashMap<String, LubanModuleInfo>();

    /**
     * 优化更新频率
     */
    private UpdateThrottle refreshThrottle;

    /**
     * 补丁引擎
     */
    private PatchEngine patchEngine;

    /**
     * Static switch that selects the beta base URL and turns on logging of request JSON, raw
     * response JSON and response codes.
     */
    static boolean debugMode = false;

    /**
     * The worker thread is started before the first doUpdate is posted, so the modules doUpdate
     * enqueues have a running consumer.
     */
    LubanManager(Context context) {
        patchEngine = new PatchEngine();
        mainHandler = new Handler(Looper.getMainLooper());
        moduleStore = new LocalModuleStore(context);
        delayHandler = new Handler(Looper.getMainLooper());
        //cachedThreadPool
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "luban_exec_service");
            }
        });
        pullWorker = new ModulePullWorker();
        // Holds the last full-update time so the interval check in doUpdate survives process
        // restarts.
        prefs = context.getSharedPreferences("luban_update_time_cache", Context.MODE_PRIVATE);
        new Thread(pullWorker).start();

        refreshThrottle = new UpdateThrottle();
        // The first full update runs on an executor thread, keeping store reads and preference I/O
        // off the caller's thread.
        scheduleUpdate();
    }

    private void scheduleUpdate() {
        //first we check whether to do full update.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doUpdate();
            }
        });
    }

    void forceUpdate() {
        // Zeroing the time makes doUpdate reload it from prefs, and setting waiting makes the
        // isWaiting check in doUpdate pass even when the interval has not yet elapsed.
        lastUpdateTime = 0;
        pullWorker.waiting = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doUpdate();
            }
        });
    }


    private void doUpdate() {
        // The whole update is skipped when the "luban" switch is off; true is passed as its
        // default.
        if (!LogReportSwitcher.getInstance().isEnabled("luban", true)) {
            return;
        }
         // The persisted time is read only while the in-memory value is still zero, that is on the
         // first run or after forceUpdate.
         if (lastUpdateTime == 0) {
            lastUpdateTime = prefs.getLong("luban_update_time_cache", 0L);
         }
        // With queryIntervalSeconds at 60, a full update starts only when more than 60000 ms have
        // passed since the last one, or when the worker reports it is waiting.
        if (System.currentTimeMillis() - lastUpdateTime > queryIntervalSeconds * 1000 ||pullWorker.isWaiting()) {
            lastUpdateTime = System.currentTimeMillis();
            prefs.edit().putLong("lastUpdateAllTime", lastUpdateTime).apply();
            // getModuleData returns null when no "luban" module with null params is stored and
            // queues a pull for it instead, so a first run keeps all default settings and pulls
            // only already stored modules.
            JsonObject json = getModuleData("luban", null);
            List<String> bootModules = null;
            List<String> bootDelayModules = null;
            if (json != null) {
                Gson gson = new Gson();
                bootModules = gson.fromJson(json.getAsJsonArray("bootModules"), new TypeToken<List<String>>() {
                }.getType());
                bootDelayModules = gson.fromJson(json.getAsJsonArray("bootDelayModules"), new TypeToken<List<String>>() {
                }.getType());
                // A missing value gives 1, which the next line raises to the 10-second floor; a
                // value of 25 stays 25.
                bootDelaySeconds = json.has("bootDelaySeconds") ? json.get("bootDelaySeconds").getAsInt() : 1;
                bootDelaySeconds = bootDelaySeconds < 10 ? 10 : bootDelaySeconds;
                // A missing value gives 30, and anything below 30 is raised to 30 seconds.
                queryIntervalSeconds = json.has("bootQueryInterval") ? json.get("bootQueryInterval").getAsInt() : 30;
                queryIntervalSeconds = queryIntervalSeconds < 30 ? 30 : queryIntervalSeconds;
                if (json.has("configRefreshInterval")) {
                    // The setting is in seconds and converted to milliseconds, e.g. 120 becomes
                    // 120000; the throttle keeps it in a static field.
                    refreshThrottle.setMinRefreshInterval(json.get("configRefreshInterval").getAsInt() * 1000);
                }
            }

            // Each boot module gets a fresh info object that carries the stored version,
            // timestamp, params and utm but no data, so the request tells the server what the
            // client already holds.
            List<LubanModuleInfo> doPullModules = new ArrayList<LubanModuleInfo>();
            if (bootModules != null) {
                for (String module : bootModules) {
                    LubanModuleInfo newModule = new LubanModuleInfo();
                    newModule.moduleName = module;
                    LubanModuleInfo oldInfo = moduleStore.getModule(module);
                    if (oldInfo != null) {
                        newModule.dataVersion = oldInfo.dataVersion;
                        newModule.timeStamp = oldInfo.timeStamp;
                        newModule.moduleParam = oldInfo.moduleParam;
                        newModule.utm = oldInfo.utm;
                    }
                    doPullModules.add(newModule);
                }
            }

            // Every other stored module is re-requested: boot modules are skipped because they
            // were added above, data is cleared so it is not sent, and modules named in
            // bootDelayModules are held back for the delayed pull.
            List<LubanModuleInfo> oldModules = moduleStore.getAllModules();
            if (oldModules.size() > 0) {
                for (LubanModuleInfo info : oldModules) {
                    if (bootModules != null && bootModules.contains(info.moduleName)) {
                        continue;
                    }
                    info.data = null;
                    if (bootDelayModules != null && bootDelayModules.contains(info.moduleName)) {
                        delayedModules.put(info.moduleName, info);
                    }else{
                        doPullModules.add(info);
                    }
                }
            }

            if(doPullModules.size()>0) {
                pullWorker.enqueueAll(doPullModules);
            }

            // Held modules are pulled together after bootDelaySeconds on the main looper, e.g. 10
            // seconds becomes a 10000 ms delay.
            if(!delayedModules.isEmpty()){
                bootDelayTask = new Runnable() {
                    @Override
                    public void run() {
                        Log.d("luban-->", "bootDelayPullModuleRunnable start run.");
                        // The values are copied into a new list before clearing, because the map
                        // is emptied right after.
                        pullWorker.enqueueAll(new ArrayList<LubanModuleInfo>(delayedModules.values()));
                        delayedModules.clear();
                        bootDelayTask = null;
                    }
                };
                delayHandler.postDelayed(bootDelayTask, bootDelaySeconds * 1000);
            }
        }

    }

    /**
     * 增加更新任务，加入拉取队列
     * @param moduleName 模块名字
     * @param moduleParam 模块参数
     */
    void enqueueModule(String moduleName, Map<String, String> moduleParam){
        // A module still waiting in delayedModules with equal params is pulled now with its held
        // info; once no delayed modules remain, the posted task is cancelled.
        LubanModuleInfo oldInfo = delayedModules.get(moduleName);
        if(!(oldInfo!=null && LubanModuleInfo.mapIsEquals(moduleParam,oldInfo.moduleParam))){
            oldInfo = null;
        }else {
            delayedModules.remove(moduleName);
            if (delayedModules.isEmpty()&&bootDelayTask!=null) {
                delayHandler.removeCallbacks(bootDelayTask);
            }
        }
        // Otherwise a new request is built, and the stored version, timestamp and utm are reused
        // only when the stored params equal the requested ones, so a changed param set is
        // requested without them.
        if (oldInfo == null) {
            oldInfo = new LubanModuleInfo();
            oldInfo.moduleName = moduleName;
            LubanModuleInfo tmp = moduleStore.getModule(moduleName);
            if (tmp != null && LubanModuleInfo.mapIsEquals(moduleParam, tmp.moduleParam)) {
                oldInfo.dataVersion = tmp.dataVersion;
                oldInfo.timeStamp = tmp.timeStamp;
                oldInfo.utm = tmp.utm;
            }
            oldInfo.moduleParam = moduleParam;
        }
        // The worker drops this request when an entry for the same module with equal params is
        // already pending.
        pullWorker.enqueue(oldInfo);
    }

    /**
     * 获取本地模块数据，本地没有参数匹配的数据时加入拉取队列
     * @param moduleName 模块名
     * @param moduleParam 其它参数
     * @return 模块内容
     */
    JsonObject getModuleData(String moduleName, Map<String, String> moduleParam){
        // Stored data is returned only when the stored params equal the requested ones; otherwise
        // the result is null and a pull is queued. A hit also lets the throttle decide whether a
        // refresh is due.
        LubanModuleInfo info = moduleStore.getModule(moduleName);
        JsonObject data = null;
        if (info == null || LubanModuleInfo.mapIsEquals(info.moduleParam, moduleParam) == false) {
            enqueueModule(moduleName, moduleParam);
        } else {
            refreshThrottle.refreshModule(moduleName, moduleParam);
            data = info.data;
        }
        return data;
    }

    List<LubanModuleInfo> getAllModules(){
        return moduleStore.getAllModules();
    }

    private void handleResponse(byte[] inputData, byte[] encryptKey) throws Exception {
        // The reply is decrypted with the same key that encrypted this request's body.
        String json = PayloadCrypto.decrypt(inputData, encryptKey);
        Gson gson = new Gson();
        final JsonParser parser = new JsonParser();
        // The reply is first read as a generic map to pick out "m", then re-serialized and bound
        // to typed module objects.
        Map<String, Object> mapFromJson = gson.fromJson(json,
                new TypeToken<Map<String, Object>>() {
                }.getType());
        final Type type = new TypeToken<List<LubanModuleInfo>>() {
        }.getType();

        Gson realGson = new GsonBuilder()
                .registerTypeAdapter(type, new JsonDeserializer<List<LubanModuleInfo>>() {

                    @Override
                    public List<LubanModuleInfo> deserialize(JsonElement elem, Type type,
                                                             JsonDeserializationContext context) throws JsonParseException {

                        // For each item with a "d1" string, the string is parsed into a JSON
                        // object in place and an "md5" property is added from the short hash of
                        // the raw string, before default Gson binding runs.
                        if (elem.isJsonArray()) {
                            JsonParser parser = new JsonParser();
                            JsonArray arr = (JsonArray) elem;
                            for (int i = 0; i < arr.size(); i++) {
                                JsonObject o_item = arr.get(i).getAsJsonObject();
                                if (o_item.has("d1")) {
                                    String d1_value = o_item.get("d1").getAsString();
                                    o_item.add("d1", parser.parse(d1_value).getAsJsonObject());
                                    o_item.addProperty("md5", Md5Util.shortMd5(d1_value));
                                }
                            }
                        }
                        return new Gson().fromJson(elem, type);
                    }
                }).create();

        if (LubanManager.debugMode)
            Log.d("luban_data", "Raw:  " + gson.toJson(mapFromJson.get("m")));

        List<LubanModuleInfo> modules = realGson.fromJson(gson.toJson(mapFromJson.get("m")), type);

        // Entries without a name or version are not applied, but they are still cleared and
        // included in the acknowledgement.
        for (LubanModuleInfo module : modules) {
            if (module.moduleName != null && module.dataVersion != null) {
                //mark refreshed
                refreshThrottle.markRefreshed(module.moduleName);

                if (module.opType == 0) {
                    //notModify
                    LubanModuleInfo old = moduleStore.getModule(module.moduleName);
                    // The stored copy is kept only if it exists, has an md5 and data, its data
                    // still hashes to that md5, and its version equals the server's; otherwise it
                    // is removed and pulled again in full.
                    if (old == null || old.md5 == null || old.data == null || !old.md5.equals(Md5Util.shortMd5(old.data.toString())) || !module.dataVersion.equals(old.dataVersion)) {
                        moduleStore.removeModule(module.moduleName);
                        enqueueModule(module.moduleName, module.moduleParam);
                    }
                } else if (module.opType == 1) {
                    // Full data is stored and reported; a missing payload sets error -1, which
                    // travels back in the acknowledgement.
                    if(module.data!=null){
                        storeAndNotify(module);
                    }else{
                        module.error = -1;
                    }
                } else if (module.opType == 2) {
                    // The server asked for this module to be removed from the store.
                    moduleStore.removeModule(module.moduleName);
                } else if (module.opType == 5) {

                    // A patch needs a complete stored copy; without one the module is pulled in
                    // full instead.
                    LubanModuleInfo old = moduleStore.getModule(module.moduleName);
                    if (old == null || old.md5 == null || old.data == null) {
                        enqueueModule(module.moduleName,module.moduleParam);
                    }else {
                        if(!TextUtils.isEmpty(module.patch)) {
                            module.oldVersion = old.dataVersion;
                            try {
                                List<PatchEngine.PatchOperation> json_patch = patchEngine.parsePatch(module.patch);
                                if (json_patch.size() > 0) {
                                    // The patch is applied to the stored JSON text; the result is
                                    // parsed and its short hash must equal the server's oldMd5.
                                    // Otherwise the error is -5, an empty patch list gives -3, any
                                    // throwable gives -4 and a missing patch gives -2.
                                    Object[] results = patchEngine.applyPatch((LinkedList<PatchEngine.PatchOperation>) json_patch, old.data.toString());
                                    module.data = (new JsonParser()).parse((String) results[0]).getAsJsonObject();
                                    String md5 = Md5Util.shortMd5(module.data.toString());
                                    if(module.oldMd5.equals(md5)) {
                                        module.md5 = md5;
                                        storeAndNotify(module);
                                    }else {
                                        module.error = -5;
                                    }
                                } else {
                                    module.error = -3;
                                }
                            } catch (Throwable e) {
                                module.error = -4;
                            }
                        }else {
                            module.error = -2;
                        }
                    }
                }
            }
            // Payload, patch and params are cleared so they are not sent back in the
            // acknowledgement.
            module.data = null;
            module.patch = null;
            module.moduleParam = null;
        }
        // The acknowledgement is sent on the worker thread after every module is handled, before
        // run calls notifyX.
        sendAck(modules);
    }

    /**
     * Name and data are captured in locals because handleResponse clears module.data right after
     * this call, before a posted callback would run.
     */
    private void storeAndNotify(final LubanModuleInfo updated) {
        if (updated.data != null) {
            moduleStore.putModule(updated.moduleName,updated);
            final JsonObject data = updated.data;
            final String moduleName = updated.moduleName;
            if (updateListener != null) {
                //在主线程回调监听者
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        updateListener.onModuleUpdated(moduleName, data);
                    }
                });

            }
        }
    }

    private void runOnMain(Runnable runnable) {
        // Runs inline when already on the main thread; otherwise posts to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper())
            runnable.run();
        else {
            mainHandler.post(runnable);
        }
    }

    void setUpdateListener(ModuleChangeListener listener) {
        this.updateListener = listener;
    }

    /**
     * Collects module requests from any thread and sends them as one batch per wake-up; preModules
     * holds at most one entry per module name and is cleared after every attempt.
     */
    public class ModulePullWorker implements Runnable {

        private BlockingQueue<LubanModuleInfo> queue = new LinkedBlockingQueue<LubanModuleInfo>();
        private Map<String, LubanModuleInfo> preModules = new ConcurrentHashMap<String, LubanModuleInfo>();
        /**
         * When backoffSeconds is above zero, run sleeps that many seconds before draining;
         * resetBackoff zeroes both counters.
         */
        private int failureCount = 0;
        private int backoffSeconds = 0;
        /**
         * True only while run sleeps in the backoff wait; forceUpdate also sets it so doUpdate
         * proceeds.
         */
        private volatile boolean waiting = false;

        private ModulePullWorker() {
        }

        /**
         * notifyAll under the monitor ends either the backoff wait or the idle wait, and backoff
         * is reset first so the woken loop does not sleep again.
         */
        private void wakeWorker() {
            resetBackoff();
            synchronized (this) {
                notifyAll();
            }
        }

        boolean isWaiting() {
            return waiting;
        }

        private void resetBackoff() {
            backoffSeconds = 0;
            failureCount = 0;
        }

        /**
         * A request matching a pending entry's params is not queued, but the worker is woken in
         * both cases.
         */
        void enqueue(LubanModuleInfo info) {
            if (info != null) {
                LubanModuleInfo old = preModules.get(info.moduleName);
                if (old == null || !LubanModuleInfo.mapIsEquals(old.moduleParam, info.moduleParam)) {
                    queue.add(info);
                }
                wakeWorker();
            }
        }

        /**
         * Entries without a module name are skipped; the worker is woken once for the whole list.
         */
        void enqueueAll(List<LubanModuleInfo> infos) {
            if (infos != null) {
                for (LubanModuleInfo info : infos) {
                    if (info.moduleName != null) {
                        LubanModuleInfo old = preModules.get(info.moduleName);
                        if (old == null || !LubanModuleInfo.mapIsEquals(old.moduleParam, info.moduleParam)) {
                            queue.add(info);
                        }
                    }
                }
                wakeWorker();
            }
        }

        @Override
        public void run() {
            while (true) {
                if (backoffSeconds > 0) {
                    synchronized (this) {
                        try {
                            waiting = true;
                            wait(backoffSeconds * 1000);
                            waiting = false;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                LubanModuleInfo info = null;
                // Draining the queue: an entry replaces the pending one for its module when there
                // is none, when it has a newer time, or when its params differ. For two requests
                // for one module with equal params and time, the second is dropped.
                while (true) {
                    info = queue.poll();
                    if (info == null) {
                        break;
                    } else {
                        LubanModuleInfo preInfo = preModules.get(info.moduleName);
                        if (preInfo == null || preInfo.time < info.time || !LubanModuleInfo.mapIsEquals(preInfo.moduleParam, info.moduleParam)) {
                            info.data = null;
                            preModules.put(info.moduleName, info);
                        } else {
                            continue;
                        }
                    }
                }
                final Collection<LubanModuleInfo> collection = preModules.values();
                // With nothing to send, the thread sleeps until enqueue or enqueueAll wakes it.
                if (collection.isEmpty()) {
                    synchronized (this) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        Log.d("luban-->","start pull data, modules size:"+collection.size());
                        StringBuilder urlBuilder = new StringBuilder(getBaseUrl() + "/luban/luban.bin?");
                        urlBuilder.append("a=").append(LubanService.appId)
                                .append("&a1=")
                                .append(URLEncoder.encode(LubanService.appVersion))
                                .append("&s=")
                                .append("2")
                                .append("&u=")
                                .append(URLEncoder.encode(LubanService.unionidCallback.getUnionId()))
                                .append("&p=1")
                                .append("&t=0");
                        Gson gson = new Gson();
                        final Map<String, Object> map = new HashMap<String, Object>();
                        map.put("m", collection);
                        // A fresh key is made for each request and passed to handleResponse, so
                        // each reply is decrypted with its own request's key.
                        byte[] encryptKey = PayloadCrypto.generateKey();
                        if (LubanManager.debugMode)
                            Log.d("luban_data", "request:  " + gson.toJson(map));
                        urlBuilder.append("&k=").append(PayloadCrypto.getKeyParam());
                        Log.d("luban-->","start pull data, url "+ urlBuilder.toString());
                        byte[] data = PayloadCrypto.encrypt(gson.toJson(map), encryptKey);
                        HttpURLConnection conn = null;
                        try {
                            URL u = LubanService.urlFactory.createUrl(urlBuilder.toString());
                            conn = (HttpURLConnection) u.openConnection();
                            conn.setRequestMethod("POST");
                            conn.setRequestProperty("Content-Type", "application/octet-stream");
                            OutputStream os = conn.getOutputStream();
                            os.write(data);
                            os.close();
                            int resposneCode = conn.getResponseCode();
                            if (LubanManager.debugMode)
                                Log.d("luban_data", "resp code" + resposneCode);
                            // The body is read and handled only on 200; any other code is dropped,
                            // and backoff is reset in both cases.
                            if (resposneCode == 200) {
                                InputStream is = null;
                                try {
                                    is = conn.getInputStream();
                                    ByteArrayOutputStream outputStream =
                                            new ByteArrayOutputStream();
                                    byte[] dataBuffer = new byte[4096];
                                    int nRead;
                                    // The body is read in 4096-byte chunks until end of stream.
                                    while ((nRead = is.read(dataBuffer)) != -1) {
                                        outputStream.write(dataBuffer, 0, nRead);
                                    }

                                    byte[] inputData = outputStream.toByteArray();
                                    handleResponse(inputData, encryptKey);
                                    LubanService.notifyX();
                                } finally {
                                    if (is != null)
                                        is.close();
                                }
                            }
                            resetBackoff();
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogConfig.log("luban pull data failed ->error:" + e, 12);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogConfig.log("luban sdk encrypt data error.", 12);
                    }
                    // The batch is cleared after every attempt, successful or not, so a failed
                    // module is sent again only when it is requested again.
                    preModules.clear();
                }
            }
        }
    }

    /**
     * The acknowledgement is plain JSON, not encrypted; only the first byte of a 200 reply is
     * read, and failures are only logged.
     */
    private void sendAck(List<LubanModuleInfo> modules) {
        HttpURLConnection conn = null;
        InputStream in = null;
        final Map<String, Object> ack = new HashMap<String, Object>();
        ack.put("a", String.valueOf(LubanService.appId));
        ack.put("a1", LubanService.appVersion);
        ack.put("s", "2.1.22");
        ack.put("p", "1");
        ack.put("u", LubanService.unionidCallback.getUnionId());
        ack.put("m", modules);
        try {
            URL u = LubanService.urlFactory.createUrl(getBaseUrl()+"/luban/ackluban.bin");
            conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream os = conn.getOutputStream();
            Gson gson = new Gson();
            String json = gson.toJson(ack);
            os.write(json.getBytes());
            os.close();
            int resposneCode = conn.getResponseCode();
            if (resposneCode == 200) {
                in = conn.getInputStream();
                in.read();
                LogConfig.log("luban-> ack finish.", 12);
            } else {
                LogConfig.log("luban-> ack failed. code=" + resposneCode, 12);
            }
        } catch (IOException e) {
            LogConfig.log("luban-> ack failed. err:" + e, 12);
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    private String getBaseUrl() {
        // debugMode selects which host both the pull and the acknowledgement requests go to.
        if (LubanManager.debugMode)
            return "https://mapi-beta.example";
        else
            return "https://mapi.example";
    }

    void onForegroundChanged(boolean isBackground) {
        // Only the return to the foreground triggers an update, and the interval check in doUpdate
        // still decides whether anything is pulled.
        if (!isBackground) {
            Log.d("luban-->", "app run in foreground,start update all module.");
            scheduleUpdate();
        }
    }
}
