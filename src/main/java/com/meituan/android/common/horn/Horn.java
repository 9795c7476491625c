/*
 * Subscribes callers to remote configuration by key and routes every request through one
 * background thread. init stores the application context, creates the dispatcher, and queues the
 * uuid fetch and the dispatcher start. subscribe reuses one Horn per key from HornRegistry and
 * sends a normal request. Each Horn also listens to up to three event sources and turns each event
 * into a request tagged with its source. A one-time sync runs once a uuid is known and the app
 * check passes.
 */
package com.meituan.android.common.horn;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.uuid.UuidManager;
import com.sankuai.common.utils.ProcessUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Horn {
    private static Context context;
    private static HornManager dispatcher;
    private static HornPushManager pushManager;
    /**
     * Set from the result of HornFetcher sync, so a sync that returns false is tried again on the
     * next syncNow call.
     */
    private static boolean synced = false;
    public static volatile String uuid;
    public static volatile boolean debugEnabled = false;
    public static volatile boolean mockEnabled = false;
    private static volatile boolean initialized = false;
    private static final byte[] lock = new byte[0];

    /**
     * Single thread, so queued work runs in submission order: the uuid fetch and dispatcher start
     * queued by init come before any request queued by subscribe, which requires init to have
     * finished.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static SharedPreferences preferences;

    private String key;
    private Map<String, Object> params;
    private ChangeListener listener;

    public static Context getContext() {
        return context;
    }

    public static HornManager getDispatcher() {
        return dispatcher;
    }


    public static void triggerPush(Horn horn, Map map) {
        horn.sendPush(map);
    }

    public static void syncNow() {
        syncIfReady();
    }

    public static void triggerPoll(Horn horn) {
        horn.sendPoll();
    }

    public static void triggerSharkPush(Horn horn, Map map) {
        horn.sendSharkPush(map);
    }

    /**
     * 初始化Horn
     */
    public static void init(Context appContext) {
        // Repeat calls and null contexts are ignored; initialized is set only at the end, after
        // the background tasks are queued.
        if(initialized || appContext == null){
            return;
        }
        Context applicationContext = appContext.getApplicationContext();
        // Falls back to the passed context when it has no application context.
        appContext = applicationContext==null? appContext: applicationContext;
        // A context stored earlier is kept, so the dispatcher is created with the first one.
        if(context == null){
            context = appContext;
        }
        dispatcher = HornManager.getInstance(context, null);
        // Outside the main process pushManager stays null, so Horn instances there skip the poll
        // registration.
        if(ProcessUtils.isMainProcess(context)){
            pushManager = HornPushManager.getInstance(context);
        }
        fetchUuid();
        startDispatch();
        initialized = true;
    }

    private static void fetchUuid(){
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try{
                        // Runs off the caller's thread; once the uuid is stored, syncNow may
                        // perform the one-time sync. A failure is printed and leaves uuid as it
                        // was.
                        uuid = UuidManager.getInstance().getUuid(getContext());
                        syncNow();
                    }catch(Throwable t){
                        t.printStackTrace();
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 订阅
     */
    public static void subscribe(String key, ChangeListener listener) {
        // Calls made before init are dropped, and the listener is never called.
        if (!initialized) {
            return;
        }
        // The Horn for a key is shared, so a later subscribe replaces its listener and params for
        // every event source of that key.
        Horn horn = HornRegistry.getInstance(key);
        horn.listener = listener;
        horn.key = key;
        horn.params = new HashMap<>();
        if (horn != null) {
            horn.sendNormal();
        }
    }

    /**
     * 订阅
     */
    public static void subscribeWithParams(String key, ChangeListener listener, Map<String, Object> params) {
        if (!initialized) {
            return;
        }
        // A null map is replaced by an empty one; a given map is used as is and receives the
        // horn_source entry on each request.
        if (null == params) {
            params = new HashMap<>();
        }

        Horn horn = HornRegistry.getInstance(key);
        horn.listener = listener;
        horn.key = key;
        horn.params = params;

        if (horn != null) {
            horn.sendNormal();
        }
    }

    public static void loadDebugFlags(Context context){
        try{
            // The lock guards lazy creation of the preferences; any failure is swallowed and the
            // flags keep their current values.
            synchronized(lock) {
                if(preferences==null) {
                    preferences = context.getSharedPreferences("HORN_DEBUG", Context.MODE_PRIVATE);
                }
                debugEnabled = preferences.getBoolean("horn_debug", false);
                mockEnabled = preferences.getBoolean("horn_mock", false);
            }
        } catch(Throwable t){

        }

    }

    public Horn(String key) {
        // One listener per event source: HornFetcher events only when AppInfo allows, push service
        // events always, and poll events only when pushManager exists. Each listener calls back
        // into this instance.
        if(AppInfo.isEnabled(context)){
            HornFetcher.getInstance().register(key, new EventListener() {
                @Override
                public void onEvent(int event, String extra, Map<String, Object> attachments) {
                    triggerSharkPush(Horn.this, attachments);
                }
            });
        }
        HornPushService.register(key, new EventListener() {
            @Override
            public void onEvent(int event, String extra, Map<String, Object> attachments) {
                triggerPush(Horn.this, attachments);
            }
        });
        if(pushManager!=null) {
            pushManager.register(key, new EventListener() {
                @Override
                public void onEvent(int event, String extra, Map<String, Object> attachments) {
                    triggerPoll(Horn.this);
                }
            });
        }

        try{
            // Queued on the shared thread, so the flag load and the sync attempt run after tasks
            // queued earlier.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    loadDebugFlags(getContext());
                    syncNow();
                }
            });
        } catch(Throwable t){

        }

    }

    private static void startDispatch() {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    getDispatcher().start();
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * The dispatcher receives requests only on the executor thread; if execute throws, the
     * exception is ignored and the request is dropped.
     */
    private void dispatchRequest(final ConfigRequest config) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    getDispatcher().dispatch(config);
                }
            });
        } catch (Exception ignored) {
        }
    }

    private void sendPush(Map<String, Object> event) {
        ConfigRequest.RequestBuilder builder = new ConfigRequest.RequestBuilder(context);
        // Each send writes its source tag into the shared params map, overwriting the previous
        // tag, before building the request; the push and shark push variants also attach the event
        // map.
        params.put("horn_source", "push");
        builder.setParams(params).setListener(listener).setKey(key).setPushData(event);
        dispatchRequest(builder.build());
    }

    private void sendPoll() {
        ConfigRequest.RequestBuilder builder = new ConfigRequest.RequestBuilder(context);
        params.put("horn_source", "poll");
        builder.setParams(params).setListener(listener).setKey(key);
        ConfigRequest config = builder.build();
        dispatchRequest(config);
    }

    private void sendNormal() {
        ConfigRequest.RequestBuilder builder = new ConfigRequest.RequestBuilder(context);
        params.put("horn_source", "normal");
        builder.setParams(params).setListener(listener).setKey(key);
        ConfigRequest config = builder.build();
        dispatchRequest(config);
    }


    private void sendSharkPush(Map<String, Object> event) {
        ConfigRequest.RequestBuilder builder = new ConfigRequest.RequestBuilder(context);
        params.put("horn_source", "sharkpush");
        builder.setParams(params).setPushData(event).setKey(key).setListener(listener);
        ConfigRequest config = builder.build();
        dispatchRequest(config);
    }

    /**
     * uuid就绪后触发一次同步
     */
    private static void syncIfReady(){
        // Example: while the uuid fetch is pending, uuid is empty and this returns; after the
        // fetch sets it, the next call syncs unless AppInfo disables it or an earlier sync
        // returned true.
        if(TextUtils.isEmpty(uuid)||synced || !AppInfo.isEnabled(context)) {
            return;
        }
        synced = HornFetcher.getInstance().sync();
    }

}
