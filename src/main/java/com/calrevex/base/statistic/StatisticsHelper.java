/*
 * Static entry points that build analytics events and write them to Statistics SDK channels. The
 * click and view helpers supply a type string, "click" or "view", and delegate to the two
 * builders, sendEvent and sendMgeEvent, which create an EventInfo named MGE and attach labels only
 * when there are some. The model-click, model-view and page-view helpers instead call the matching
 * writer on the "movie" channel, nesting labels under a "custom" key, and page views also add the
 * current city id from LocationHolder. Apart from a log tag and Robust's patch redirect slot, the
 * class keeps no state.
 */
package com.calrevex.base.statistic;

import android.util.Log;

import com.calrevex.base.LocationHolder;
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

public final class StatisticsHelper {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Log tag, set in the static initializer to the class's simple name; the page-view helpers log
     * caught exceptions under it.
     */
    private static String TAG;

    static {
        // Robust hot-fix hook: a loaded patch replaces this body
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "", 4611686018427387904L,
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "", new Class[0],
                    void.class);
        } else {
            TAG = StatisticsHelper.class.getSimpleName();
        }
    }

    /**
     * Every member is static, so this public constructor does nothing beyond the patch check.
     */
    public StatisticsHelper() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0],
                    void.class);
        }
    }

    /**
     * The single argument is passed as sendMgeEvent's event_bid parameter, despite its cid name,
     * with type "click" and no labels.
     */
    public static void sendClick(String event_cid){
        if (PatchProxy.isSupport(new Object[]{event_cid}, null, patchRedirect, true, "",
                4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event_cid}, null, patchRedirect, true, "",
                    new Class[]{String.class}, void.class);
        } else

        {
            sendMgeEvent(event_cid, "click", null);
        }
    }

    /**
     * Full click form: it keeps cid and bid apart and delegates to sendEvent with type "click".
     */
    public static void sendClick(String event_cid, String event_bid, Map<String, Object> lab){
        if (PatchProxy.isSupport(new Object[]{event_cid, event_bid, lab}, null, patchRedirect, true, "",
                4611686018427387904L, new Class[]{String.class, String.class, Map.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event_cid, event_bid, lab}, null, patchRedirect, true, "",
                    new Class[]{String.class, String.class, Map.class}, void.class);
        } else

        {
            sendEvent(event_cid, event_bid, "click", lab);
        }
    }

    /**
     * Like the one-argument form but with labels; the cid argument again ends up in val_bid.
     */
    public static void sendClick(String event_cid, Map<String, Object> lab){
        if (PatchProxy.isSupport(new Object[]{event_cid, lab}, null, patchRedirect, true, "",
                4611686018427387904L, new Class[]{String.class, Map.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event_cid, lab}, null, patchRedirect, true, "",
                    new Class[]{String.class, Map.class}, void.class);
        } else

        {
            sendMgeEvent(event_cid, "click", lab);
        }
    }

    /**
     * Same as the three-argument sendClick but with type "view"; the event name stays MGE and only
     * event_type differs.
     */
    public static void sendView(String event_cid, String event_bid, Map<String, Object> lab){
        if (PatchProxy.isSupport(new Object[]{event_cid, event_bid, lab}, null, patchRedirect, true, "",
                4611686018427387904L, new Class[]{String.class, String.class, Map.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event_cid, event_bid, lab}, null, patchRedirect, true, "",
                    new Class[]{String.class, String.class, Map.class}, void.class);
        } else

        {
            sendEvent(event_cid, event_bid, "view", lab);
        }
    }

    /**
     * Builds an MGE event carrying both ids, then picks the channel: "".equals(val_cid) is true
     * only for an empty string, which writes to "rediantong", while null or any non-empty cid
     * writes to "movie".
     */
    public static void sendEvent(String event_cid, String event_bid, String eventType, Map<String, Object> lab){
        if (PatchProxy.isSupport(new Object[]{event_cid, event_bid, eventType, lab}, null, patchRedirect, true,
                "", 4611686018427387904L,
                new Class[]{String.class, String.class, String.class, Map.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event_cid, event_bid, eventType, lab}, null, patchRedirect, true,
                    "",
                    new Class[]{String.class, String.class, String.class, Map.class}, void.class);
        } else

        {
            EventInfo event = new EventInfo();
            event.nm = EventName.MGE;
            event.val_bid = event_bid;
            event.val_cid = event_cid;
            event.event_type = eventType;

            // A null or empty label map leaves val_lab unset, so an empty HashMap is treated the
            // same as null.
            if (lab != null && lab.size() > 0) {
                event.val_lab = lab;
            }

            ("".equals(event.val_cid) ? Statistics.getChannel("rediantong")
                    : Statistics.getChannel("movie")).writeEvent(event);
        }
    }

    /**
     * Builds the same MGE event as sendEvent but sets no cid, so val_cid keeps EventInfo's default
     * and is then routed by the same channel rule.
     */
    public static void sendMgeEvent(String event_bid, String eventType, Map<String, Object> lab){
        if (PatchProxy.isSupport(new Object[]{event_bid, eventType, lab}, null, patchRedirect, true,
                "", 4611686018427387904L,
                new Class[]{String.class, String.class, Map.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event_bid, eventType, lab}, null, patchRedirect, true,
                    "", new Class[]{String.class, String.class, Map.class}, void.class);
        } else

        {
            EventInfo event = new EventInfo();
            event.nm = EventName.MGE;
            event.val_bid = event_bid;
            event.event_type = eventType;

            // Same rule as in sendEvent: labels are attached only when the map has entries.
            if (lab != null && lab.size() > 0) {
                event.val_lab = lab;
            }

            ("".equals(event.val_cid) ? Statistics.getChannel("rediantong")
                    : Statistics.getChannel("movie")).writeEvent(event);
        }
    }

    /**
     * Writes a caller-built event unchanged, applying only the channel rule; event must be
     * non-null because val_cid is read directly.
     */
    public static void sendEvent(EventInfo event){
        if (PatchProxy.isSupport(new Object[]{event}, null, patchRedirect, true, "",
                4611686018427387904L, new Class[]{EventInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event}, null, patchRedirect, true, "",
                    new Class[]{EventInfo.class}, void.class);
        } else

        {
            ("".equals(event.val_cid) ? Statistics.getChannel("rediantong")
                    : Statistics.getChannel("movie")).writeEvent(event);
        }
    }

    /**
     * Converts the string label map with StatisticJsonConverter.toJsonObject, nests it under
     * "custom", and writes a model click on "movie" keyed by the page key that
     * AppUtil.generatePageInfoKey derives from pageUrl.
     */
    public static void sendModelClick(Object pageUrl, String pageInfo, String modelId, Map<String, String> labMap){
        if (PatchProxy.isSupport(new Object[]{pageUrl, pageInfo, modelId, labMap}, null, patchRedirect, true, "",
                4611686018427387904L, new Class[]{Object.class, String.class, String.class, Map.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{pageUrl, pageInfo, modelId, labMap}, null, patchRedirect, true, "",
                    new Class[]{Object.class, String.class, String.class, Map.class}, void.class);
        } else

        {
            Map<String, Object> lab = new HashMap<>();
            lab.put("custom", StatisticJsonConverter.toJsonObject(labMap));
            Statistics.getChannel("movie").writeModelClick(AppUtil.generatePageInfoKey(pageUrl), pageInfo, lab, modelId);
        }
    }

    /**
     * Mirror of sendModelClick that calls writeModelView, with labels shaped the same way.
     */
    public static void sendModelView(Object pageUrl, String pageInfo, String modelId, Map<String, String> labMap){
        if (PatchProxy.isSupport(new Object[]{pageUrl, pageInfo, modelId, labMap}, null, patchRedirect, true, "",
                4611686018427387904L, new Class[]{Object.class, String.class, String.class, Map.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{pageUrl, pageInfo, modelId, labMap}, null, patchRedirect, true, "",
                    new Class[]{Object.class, String.class, String.class, Map.class}, void.class);
        } else

        {
            Map<String, Object> lab = new HashMap<>();
            lab.put("custom", StatisticJsonConverter.toJsonObject(labMap));
            Statistics.getChannel("movie").writeModelView(AppUtil.generatePageInfoKey(pageUrl), pageInfo, lab, modelId);
        }
    }

    /**
     * Page view whose only label is city_id inside "custom"; for example, a city id of 10 gives
     * {custom={"city_id":10}}.
     */
    public static void sendPageView(Object pageUrl, String pageName){
        if (PatchProxy.isSupport(new Object[]{pageUrl, pageName}, null, patchRedirect, true, "",
                4611686018427387904L, new Class[]{Object.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{pageUrl, pageName}, null, patchRedirect, true, "",
                    new Class[]{Object.class, String.class}, void.class);
        } else

        {
            // The catch takes any Exception, including a failure in LocationHolder.getProvider()
            // or in the SDK, and only logs it at info level, so the page view is dropped and the
            // caller does not see the error.
            try {
                HashMap<String, Object> lab = new HashMap<>();
                JSONObject labJson = new JSONObject();
                labJson.put("city_id",   LocationHolder.getProvider().getCityId());
                lab.put("custom", labJson);
                Statistics.getChannel("movie").writePageView(AppUtil.generatePageInfoKey(pageUrl), pageName, lab);
            } catch (Exception e) {
                Log.i(TAG, e.toString(),e);
            }
        }

    }

    /**
     * Copies every caller entry into the JSON object before adding city_id, so a caller key named
     * city_id is overwritten by the current city; a null labMap makes the loop throw, and the
     * general catch logs that.
     */
    public static void sendPageView(Object pageUrl, String pageName, HashMap<String, String> labMap){
        if (PatchProxy.isSupport(new Object[]{pageUrl, pageName, labMap}, null, patchRedirect, true, "",
                4611686018427387904L, new Class[]{Object.class, String.class, HashMap.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{pageUrl, pageName, labMap}, null, patchRedirect, true, "",
                    new Class[]{Object.class, String.class, HashMap.class}, void.class);
        } else

        {
            try {
                HashMap<String, Object> lab = new HashMap<>();
                JSONObject labJson = new JSONObject();
                for (Map.Entry<String, String> entry : labMap.entrySet()) {
                    labJson.put(entry.getKey(), entry.getValue());
                }
                labJson.put("city_id",   LocationHolder.getProvider().getCityId());
                lab.put("custom", labJson);
                Statistics.getChannel("movie").writePageView(AppUtil.generatePageInfoKey(pageUrl), pageName, lab);
            } catch (JSONException e) {
                Log.i(TAG, e.toString(),e);
            } catch (Exception e) {
                Log.i(TAG, e.toString(),e);
            }
        }
    }
}
