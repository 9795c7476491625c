/*
 * Holds the shared state for statistics: page names and labels by page key, channels by name, a
 * bounded queue of pending JSON records and a single reporting thread. Channels call record, which
 * stamps each event with its channel, page data, uuid, app version and time, queues it, then calls
 * flush. flush does nothing while getReportUri is null. Otherwise the reporting thread posts a
 * snapshot of the queue as one JSON array, and it removes those records only when
 * NetworkController.report returns true. enableMock and setMockUri also flush, so records held
 * back earlier go out once an address exists.
 */
package com.meituan.android.common.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.network.NetworkController;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Page and event statistics: pages register their names and labels under a page key, channels
 * write events, and every event becomes a JSON record that is queued and posted to the report
 * address (set through setMockUri while the mock is enabled) on a worker thread.
 */
public final class Statistics {

    public static final String DEFAULT_CHANNEL = "default";
    /** Records kept while none can be sent; the oldest goes first when the queue is full. */
    static final int MAX_PENDING = 500;

    /**
     * Set once by init and used only to read the app version. record leaves out app_version while
     * it is null.
     */
    private static volatile Context sContext;
    private static volatile String sUuid;
    private static volatile boolean sMockEnabled;
    private static volatile Uri sMockUri;
    private static final Map<String, String> sPageNames = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> sPageLabs = new ConcurrentHashMap<>();
    private static final Map<String, Channel> sChannels = new ConcurrentHashMap<>();
    /**
     * Every access holds its own monitor, because ArrayDeque is not thread-safe and both callers
     * and the reporting thread use it.
     */
    private static final ArrayDeque<JSONObject> sPending = new ArrayDeque<>();
    /**
     * A single thread, so reports run one after another in the order they were submitted and never
     * overlap.
     */
    private static final ExecutorService sReporter = Executors.newSingleThreadExecutor();

    private Statistics() {
    }

    public static synchronized void init(Context context) {
        // Only the first non-null context counts, and later calls are ignored. The application
        // context is preferred so that no activity is held, with the given context as the fallback
        // when getApplicationContext returns null.
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
    }

    public static Channel getChannel() {
        return getChannel(DEFAULT_CHANNEL);
    }

    public static Channel getChannel(String name) {
        // Null and empty names both map to "default", so getChannel("") and getChannel() return
        // the same Channel.
        String key = TextUtils.isEmpty(name) ? DEFAULT_CHANNEL : name;
        Channel channel = sChannels.get(key);
        if (channel == null) {
            // The lock and the second lookup make two racing first calls for one name share a
            // single Channel, instead of each keeping its own.
            synchronized (sChannels) {
                channel = sChannels.get(key);
                if (channel == null) {
                    channel = new Channel(key);
                    sChannels.put(key, channel);
                }
            }
        }
        return channel;
    }

    /** Registers a page; an empty name keeps the name that the page already has. */
    public static void addPageInfo(String pageKey, String pageName) {
        if (pageKey == null) {
            return;
        }
        // Example: addPageInfo("k", "Home") followed by addPageInfo("k", "") keeps "Home". A first
        // call with null stores "".
        if (!TextUtils.isEmpty(pageName) || !sPageNames.containsKey(pageKey)) {
            sPageNames.put(pageKey, pageName == null ? "" : pageName);
        }
    }

    public static void resetPageName(String pageKey, String pageName) {
        if (pageKey != null) {
            // Unlike addPageInfo, this always overwrites, so a null or empty name sets the page
            // name to "".
            sPageNames.put(pageKey, pageName == null ? "" : pageName);
        }
    }

    public static void setVallab(String pageKey, Map<String, Object> vallab) {
        if (pageKey == null) {
            return;
        }
        if (vallab == null) {
            sPageLabs.remove(pageKey);
        } else {
            // The map is copied, so changes the caller makes afterwards do not reach later
            // records.
            sPageLabs.put(pageKey, new HashMap<>(vallab));
        }
    }

    public static String getPageName(String pageKey) {
        return pageKey == null ? null : sPageNames.get(pageKey);
    }

    public static void setUUID(String uuid) {
        sUuid = uuid;
    }

    public static void enableMock() {
        sMockEnabled = true;
        flush();
    }

    public static void disableMock() {
        sMockEnabled = false;
    }

    public static void setMockUri(Uri uri) {
        sMockUri = uri;
        flush();
    }

    /** Where records are posted: the mock address while the mock is on, otherwise nowhere. */
    public static Uri getReportUri() {
        return sMockEnabled ? sMockUri : null;
    }

    /**
     * A record written by a web page through the JS bridge: {"category": channel, "nm", "val_bid",
     * "val_cid", "event_type", "val_lab"}. Answers a JSON object, or null when the data is unusable.
     */
    public static String JsToNative(String data) {
        try {
            JSONObject json = new JSONObject(data);
            EventInfo eventInfo = new EventInfo();
            // A missing nm falls back to MGE. The name is upper-cased before the lookup, so
            // "page_view" matches PAGE_VIEW, and any unknown name also becomes MGE.
            String nm = json.optString("nm", EventName.MGE.name());
            try {
                eventInfo.nm = EventName.valueOf(nm.toUpperCase());
            } catch (IllegalArgumentException e) {
                eventInfo.nm = EventName.MGE;
            }
            eventInfo.val_bid = json.optString("val_bid", null);
            eventInfo.val_cid = json.optString("val_cid", null);
            eventInfo.event_type = json.optString("event_type", null);
            JSONObject lab = json.optJSONObject("val_lab");
            if (lab != null) {
                Map<String, Object> map = new HashMap<>();
                Iterator<String> keys = lab.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values are kept as org.json returns them, so nested values stay JSONObject
                    // or JSONArray instances inside the label map.
                    map.put(key, lab.get(key));
                }
                eventInfo.val_lab = map;
            }
            // A missing category writes to the default channel. An empty one does too, because
            // getChannel maps empty names to "default".
            getChannel(json.optString("category", DEFAULT_CHANNEL)).writeEvent(eventInfo);
            JSONObject result = new JSONObject();
            result.put("nm", eventInfo.nm.name());
            return result.toString();
        } catch (Exception e) {
            LogUtil.e("statistics", "Statistics - JsToNative: " + e.getMessage(), e);
            return null;
        }
    }

    /** Turns one write of a channel into a record: the event, its channel, page, uuid and time. */
    public static void record(Channel channel, String pageKey, EventInfo eventInfo) {
        try {
            JSONObject record = eventInfo.toJson();
            record.put("category", channel.getName());
            if (pageKey != null) {
                record.put("page_key", pageKey);
                // The page name is looked up when the record is made, so a later rename does not
                // change records already queued.
                String pageName = sPageNames.get(pageKey);
                if (!TextUtils.isEmpty(pageName)) {
                    record.put("page_name", pageName);
                    // The page name fills val_cid only when the event has none, so an explicit cid
                    // wins. Example: writeModelClick("k", "b1", null) with page "k" named "Home"
                    // yields val_cid "Home".
                    if (eventInfo.val_cid == null) {
                        record.put("val_cid", pageName);
                    }
                }
                Map<String, Object> vallab = sPageLabs.get(pageKey);
                if (vallab != null) {
                    record.put("page_lab", new JSONObject(vallab));
                }
            }
            // uuid is null until setUUID is called. org.json's put with a null value removes the
            // key, so such records carry no uuid.
            record.put("uuid", sUuid);
            if (sContext != null) {
                record.put("app_version", AppUtil.getVersionName(sContext));
            }
            record.put("tm", System.currentTimeMillis());
            synchronized (sPending) {
                // Example: with 500 records queued, a new one first drops the oldest, so the queue
                // never holds more than MAX_PENDING.
                if (sPending.size() >= MAX_PENDING) {
                    sPending.pollFirst();
                }
                sPending.addLast(record);
            }
            // Every record triggers a send attempt. Without a report address it stays queued.
            flush();
        } catch (Exception e) {
            LogUtil.e("statistics", "Statistics - record: " + e.getMessage(), e);
        }
    }

    /** Number of records waiting to be sent. */
    public static int pendingCount() {
        synchronized (sPending) {
            return sPending.size();
        }
    }

    private static void flush() {
        if (getReportUri() == null) {
            return;
        }
        sReporter.execute(new Runnable() {
            @Override
            public void run() {
                List<JSONObject> sent;
                synchronized (sPending) {
                    // The copy is taken under the lock and the network call runs outside it, so a
                    // slow report never blocks record.
                    sent = new ArrayList<>(sPending);
                }
                if (sent.isEmpty()) {
                    return;
                }
                try {
                    // Only a true result removes the sent records. A false result or an exception
                    // keeps them queued for the next flush.
                    if (NetworkController.report(new JSONArray(sent).toString())) {
                        synchronized (sPending) {
                            for (JSONObject record : sent) {
                                // Removal covers only the records in the snapshot, so records
                                // queued while the report was running stay in the queue.
                                sPending.remove(record);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e("statistics", "Statistics - report: " + e.getMessage(), e);
                }
            }
        });
    }
}
