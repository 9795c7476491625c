/*
 * Sends analytics events through the Statistics library. trackClick and trackView only set the
 * event type and hand off to trackEvent, which fills an EventInfo and writes it to a channel
 * chosen by cid. The model and page methods instead write module clicks, module views and page
 * views to the movie channel, keyed by a page-info key built from the page object. Each of those
 * carries a custom JSON object inside its label map. Every public method first checks PatchProxy
 * for a redirect and dispatches to it in place of its own body when one applies. Apart from that
 * redirect field and the log tag, the class keeps no state.
 */
package com.calbefen.statistic;

import android.util.Log;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticTracker {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Used only by trackPageWithParams, to log a JSONException.
     */
    private static String logTag;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "233a0ee5e9e849c25e0ffd447f36cb90", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "233a0ee5e9e849c25e0ffd447f36cb90", new Class[0], Void.TYPE);
        } else {
            logTag = StatisticTracker.class.getSimpleName();
        }
    }

    public StatisticTracker() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "912d39e128474fe838f0c1cf18bb7963", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "912d39e128474fe838f0c1cf18bb7963", new Class[0], Void.TYPE);
        }
    }

    /**
     * Same as trackEvent with event type click. custom may be null or empty, and is then left out
     * of the event.
     */
    public static void trackClick(String cid, String bid, Map<String, Object> custom) {
        if (PatchProxy.isSupport(new Object[]{cid, bid, custom}, null, patchRedirect, true, "56d4149e75bd1da34e20339707265016", 4611686018427387904L, new Class[]{String.class, String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cid, bid, custom}, null, patchRedirect, true, "56d4149e75bd1da34e20339707265016", new Class[]{String.class, String.class, Map.class}, Void.TYPE);
        } else {
            trackEvent(cid, bid, "click", custom);
        }
    }

    /**
     * Same as trackEvent with event type view; custom follows the same null and empty rule.
     */
    public static void trackView(String cid, String bid, Map<String, Object> custom) {
        if (PatchProxy.isSupport(new Object[]{cid, bid, custom}, null, patchRedirect, true, "aaff4cbf0688789809c15f60e4bb6820", 4611686018427387904L, new Class[]{String.class, String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cid, bid, custom}, null, patchRedirect, true, "aaff4cbf0688789809c15f60e4bb6820", new Class[]{String.class, String.class, Map.class}, Void.TYPE);
        } else {
            trackEvent(cid, bid, "view", custom);
        }
    }

    /**
     * cid picks the channel and is stored in val_cid, bid goes to val_bid, and eventType is stored
     * exactly as passed.
     */
    public static void trackEvent(String cid, String bid, String eventType, Map<String, Object> custom) {
        if (PatchProxy.isSupport(new Object[]{cid, bid, eventType, custom}, null, patchRedirect, true, "b5c0ca2ad0c453a48413433001d38369", 4611686018427387904L, new Class[]{String.class, String.class, String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cid, bid, eventType, custom}, null, patchRedirect, true, "b5c0ca2ad0c453a48413433001d38369", new Class[]{String.class, String.class, String.class, Map.class}, Void.TYPE);
        } else {
            EventInfo eventInfo = new EventInfo();
            // Every event built here carries the name MGE; only bid, cid, type and the optional
            // labels vary between calls.
            eventInfo.nm = EventName.MGE;
            eventInfo.val_bid = bid;
            eventInfo.val_cid = cid;
            eventInfo.event_type = eventType;
            // A null or empty map leaves val_lab unset rather than storing an empty map. A
            // non-empty map is stored by reference, not as JSON.
            if (custom != null && custom.size() > 0) {
                eventInfo.val_lab = custom;
            }
            // this page id reports to its own channel
            if ("c_hw1gt8n5".equals(eventInfo.val_cid)) {
                // Exactly one cid value is routed here. Any other cid goes to movie, including
                // null, because equals is called on the literal, so a null cid cannot throw.
                Statistics.getChannel("rediantong").writeEvent(eventInfo);
            } else {
                Statistics.getChannel("movie").writeEvent(eventInfo);
            }
        }
    }

    public static void trackModelClick(Object page, String modelNm, String bid, Map<String, String> custom) {
        if (PatchProxy.isSupport(new Object[]{page, modelNm, bid, custom}, null, patchRedirect, true, "f9366fdeab9653379ecbac44ea2c35be", 4611686018427387904L, new Class[]{Object.class, String.class, String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, modelNm, bid, custom}, null, patchRedirect, true, "f9366fdeab9653379ecbac44ea2c35be", new Class[]{Object.class, String.class, String.class, Map.class}, Void.TYPE);
        } else {
            // Unlike trackEvent, the labels are nested: val_lab holds only the key custom. Its
            // value comes from MapJsonConverter.toJson, so a map {k=v} is sent as custom:
            // {"k":"v"}, and a null or empty map is sent as custom: null.
            Map<String, Object> val_lab = new HashMap<>();
            val_lab.put("custom", MapJsonConverter.toJson(custom));
            // The page object itself is not written: it passes through
            // AppUtil.generatePageInfoKey, and that key goes to writeModelClick along with the
            // module name, labels and bid.
            Statistics.getChannel("movie").writeModelClick(AppUtil.generatePageInfoKey(page), modelNm, val_lab, bid);
        }
    }

    public static void trackModelView(Object page, String modelNm, String bid, Map<String, String> custom) {
        if (PatchProxy.isSupport(new Object[]{page, modelNm, bid, custom}, null, patchRedirect, true, "f99e5b2497ec657e4ed7d140919de53c", 4611686018427387904L, new Class[]{Object.class, String.class, String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, modelNm, bid, custom}, null, patchRedirect, true, "f99e5b2497ec657e4ed7d140919de53c", new Class[]{Object.class, String.class, String.class, Map.class}, Void.TYPE);
        } else {
            // Same label layout and null rule as trackModelClick, written as a module view instead
            // of a click.
            Map<String, Object> val_lab = new HashMap<>();
            val_lab.put("custom", MapJsonConverter.toJson(custom));
            Statistics.getChannel("movie").writeModelView(AppUtil.generatePageInfoKey(page), modelNm, val_lab, bid);
        }
    }

    public static void trackPageView(Object page, String pageName) {
        if (PatchProxy.isSupport(new Object[]{page, pageName}, null, patchRedirect, true, "0599b08a18b81964b24153ffa986e00e", 4611686018427387904L, new Class[]{Object.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, pageName}, null, patchRedirect, true, "0599b08a18b81964b24153ffa986e00e", new Class[]{Object.class, String.class}, Void.TYPE);
        } else {
            Map<String, Object> valLab = new HashMap<>();
            // An empty JSONObject is sent under custom, so the label map has the same shape as the
            // one trackPageWithParams builds.
            valLab.put("custom", new JSONObject());
            Statistics.getChannel("movie").writePageView(AppUtil.generatePageInfoKey(page), pageName, valLab);
        }
    }

    /**
     * params must be non-null. A null map throws NullPointerException at entrySet, which the
     * JSONException catch below does not handle.
     */
    public static void trackPageWithParams(Object page, String pageName, HashMap<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{page, pageName, params}, null, patchRedirect, true, "4c8a400fec56b363ade81edbef0f593d", 4611686018427387904L, new Class[]{Object.class, String.class, HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, pageName, params}, null, patchRedirect, true, "4c8a400fec56b363ade81edbef0f593d", new Class[]{Object.class, String.class, HashMap.class}, Void.TYPE);
        } else {
            // If any put throws JSONException, nothing is sent: control jumps past writePageView
            // to the catch, which only logs.
            try {
                Map<String, Object> val_lab = new HashMap<>();
                JSONObject customJson = new JSONObject();
                // Copies params entry by entry rather than calling MapJsonConverter.toJson, so an
                // empty map still yields {} under custom, never null.
                for (Map.Entry<String,String> entry : params.entrySet()) {
                    customJson.put(entry.getKey(), entry.getValue());
                }
                val_lab.put("custom", customJson);
                Statistics.getChannel("movie").writePageView(AppUtil.generatePageInfoKey(page), pageName, val_lab);
            } catch (JSONException e) {
                Log.i(logTag, e.toString(), e);
            }
        }
    }
}
