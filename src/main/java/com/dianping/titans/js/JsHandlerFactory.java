/*
 * Maps each bridge method name to a handler class name and, for every call, makes a fresh handler
 * by reflection, giving it the host and the call before the caller runs it. Names rather than
 * classes are stored, so the map can list classes that are not loadable at run time;
 * createJsHandler returns null for those. Every read and write of the two static collections
 * happens under the class lock, while reflection and delivery to pages run outside it. A host
 * receives publish only from addHost until removeHost or until it is garbage collected.
 */
package com.dianping.titans.js;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.lang.ref.WeakReference;

/**
 * The registry of bridge methods: the name that the page calls, to the handler class that does
 * it. The container's own methods are in place from the start; an app adds its own with
 * registerJsHandler. It also knows the live pages, so that a publish reaches each of them.
 */
public class JsHandlerFactory {
    /**
     * Maps a method name to a fully qualified class name; a later put of the same name replaces
     * the earlier one, built-in entries included.
     */
    private static final Map<String, String> HANDLERS = new HashMap<String, String>();
    /**
     * Weak references keep this static list from holding a page's host alive; cleared entries stay
     * in the list until removeHost runs, and publish skips them.
     */
    private static final List<WeakReference<JsHost>> HOSTS = new ArrayList<WeakReference<JsHost>>();

    static {
        String p = "com.dianping.titans.js.jshandler.";
        HANDLERS.put("publish", p + "PublishJsHandler");
        HANDLERS.put("subscribe", p + "SubscribeJsHandler");
        HANDLERS.put("unsubscribe", p + "UnsubscribeJsHandler");
        HANDLERS.put("toast", p + "ToastJsHandler");
        HANDLERS.put("store", p + "StoreJsHandler");
        HANDLERS.put("retrieve", p + "RetrieveJsHandler");
        HANDLERS.put("remove", p + "RemoveJsHandler");
        HANDLERS.put("setStorage", p + "SetStorageJsHandler");
        HANDLERS.put("popTo", p + "PopToJsHandler");
        HANDLERS.put("sendSMS", p + "SendSMSJsHandler");
        HANDLERS.put("setBackgroundColor", p + "SetBackgroundColorJsHandler");
        HANDLERS.put("setTitle", p + "SetTitleJsHandler");
        HANDLERS.put("setHtmlTitle", p + "SetHtmlTitleJsHandler");
        HANDLERS.put("setImageTitle", p + "SetImageTitleJsHandler");
        HANDLERS.put("setLLButton", p + "SetLLButtonJsHandler");
        HANDLERS.put("setLRButton", p + "SetLRButtonJsHandler");
        HANDLERS.put("setRLButton", p + "SetRLButtonJsHandler");
        HANDLERS.put("setRRButton", p + "SetRRButtonJsHandler");
        HANDLERS.put("setSearchBar", p + "SetSearchBarJsHandler");
        HANDLERS.put("removeTitleBarElement", p + "RemoveTitleBarElementJsHandler");
        HANDLERS.put("shark", p + "SharkJsHandler");
        HANDLERS.put("registerServiceWorker", p + "RegisterServiceWorkerJsHandler");
        HANDLERS.put("unregisterServiceWorker", p + "UnregisterServiceWorkerJsHandler");
        HANDLERS.put("updateWebBundle", p + "UpdateWebBundleJsHandler");
        HANDLERS.put("updateWebBundles", p + "UpdateWebBundlesJsHandler");
        // These entries name classes under a second package; for any of them that is not on the
        // class path, createJsHandler returns null.
        String a = "com.dianping.titansadapter.js.";
        HANDLERS.put("stopLocating", a + "StopLocatingJsHandler");
        HANDLERS.put("uploadPhoto", a + "UploadPhotoJsHandler");
        HANDLERS.put("uploadMedia", a + "UploadMediaJsHandler");
        HANDLERS.put("login", a + "LoginJsHandler");
        HANDLERS.put("logout", a + "LogoutJsHandler");
        HANDLERS.put("getUserInfo", a + "GetUserInfoJsHandler");
        HANDLERS.put("pay", a + "PayJsHandler");
        HANDLERS.put("share", a + "ShareJsHandler");
        HANDLERS.put("bind", a + "BindJsHandler");
        HANDLERS.put("playVoice", a + "PlayVoiceJsHandler");
        HANDLERS.put("getFingerprint", a + "GetFingerprintJsHandler");
        HANDLERS.put("previewImage", a + "PreviewImageJsHandler");
        HANDLERS.put("downloadImage", a + "DownloadImageJsHandler");
        HANDLERS.put("chooseImage", a + "ChooseImageJsHandler");
        HANDLERS.put("getLocation", a + "GetLocationJsHandler");
        HANDLERS.put("getCityInfo", a + "GetCityInfoJsHandler");
    }

    /**
     * Stores only the class name; the class needs an accessible no-argument constructor, because
     * createJsHandler builds it with newInstance. A null cls throws here.
     */
    public static synchronized void registerJsHandler(String method, Class<? extends BaseJsHandler> cls) {
        HANDLERS.put(method, cls.getName());
    }

    /**
     * Checks the map alone, so it returns true for a name whose class fails to load or construct,
     * even though createJsHandler still returns null for it.
     */
    public static synchronized boolean hasJsHandler(String method) {
        return HANDLERS.containsKey(method);
    }

    /**
     * A new handler of the call for the host, or null when no handler of that name can be had.
     */
    public static BaseJsHandler createJsHandler(JsHost host, JsBean bean) {
        String name;
        // Only the lookup holds the lock; class loading and construction run outside it.
        synchronized (JsHandlerFactory.class) {
            name = HANDLERS.get(bean.method);
        }
        if (name == null) {
            return null;
        }
        try {
            // Every call gets a new instance, so the fields of a handler belong to one call only.
            BaseJsHandler handler = (BaseJsHandler) Class.forName(name).newInstance();
            handler.setJsHost(host);
            handler.setJsBean(bean);
            return handler;
        } catch (Throwable e) {
            return null;
        }
    }

    public static synchronized void addHost(JsHost host) {
        // Nothing checks for duplicates: a host added twice gets each publish twice, and one
        // removeHost drops both entries.
        HOSTS.add(new WeakReference<JsHost>(host));
    }

    public static synchronized void removeHost(JsHost host) {
        Iterator<WeakReference<JsHost>> it = HOSTS.iterator();
        while (it.hasNext()) {
            JsHost h = it.next().get();
            // Also prunes entries whose host has been collected, which is the only place such
            // entries leave the list.
            if (h == null || h == host) {
                it.remove();
            }
        }
    }

    /**
     * Delivers {action, data} to the subscribers of the action in every live page.
     */
    public static void publish(JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing action becomes "" and missing data becomes null; for example,
        // {"action":"a","data":5} reaches every live host as publish("a", 5).
        String action = json.optString("action");
        Object data = json.opt("data");
        // Live hosts are copied under the lock and called after it is released, so a host whose
        // publish leads to addHost or removeHost cannot change the list during iteration, and no
        // page work holds the lock.
        List<JsHost> hosts = new ArrayList<JsHost>();
        synchronized (JsHandlerFactory.class) {
            for (WeakReference<JsHost> ref : HOSTS) {
                JsHost h = ref.get();
                if (h != null) {
                    hosts.add(h);
                }
            }
        }
        // The boolean each host returns is ignored, so a page with no subscriber is simply passed
        // over.
        for (JsHost h : hosts) {
            h.publish(action, data);
        }
    }
}
