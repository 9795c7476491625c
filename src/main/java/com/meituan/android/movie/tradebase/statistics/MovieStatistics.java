/*
 * Sends movie analytics events to the "movie" channel of the Statistics library and looks up
 * display text for bid keys. Every method first asks PatchProxy.isSupport whether a redirect
 * applies; if so, it returns what accessDispatch gives and skips its own body. The event helpers
 * either build an EventInfo or call the channel's model click/view writers. They pass label maps
 * through StatisticsParamFilter so that recognised keys stay at the top level and all others go
 * under "custom". getText fills the static bidMap lazily on first use: a class named by a theme
 * attribute supplies a map through reflection, and then two fixed entries are added.
 */
package com.meituan.android.movie.tradebase.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class MovieStatistics {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class; nothing in this
     * class assigns it.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Shared key-to-bid map, null until the first getText call loads it; later calls see it
     * non-null and reuse it without reloading.
     */
    public static HashMap<String, String> bidMap;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "57ed4a5e3edc25fee77e96115b005d49", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "57ed4a5e3edc25fee77e96115b005d49", new Class[0], Void.TYPE);
        } else {
            // Without a redirect the map starts null, which is what makes the first getText call
            // load it.
            bidMap = null;
        }
    }

    /**
     * Returns the copywriter text for key, falling back to the bid mapped to key. The map is
     * loaded once, on first use, using this context's theme.
     */
    public static String getText(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeRedirect, true, "e7778b5d2ce9c5f0a2429bd6ae5d95dd", 4611686018427387904L, new Class[]{Context.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeRedirect, true, "e7778b5d2ce9c5f0a2429bd6ae5d95dd", new Class[]{Context.class, String.class}, String.class);
        }
        // loadBidMap must run before initBidMap, because initBidMap writes into the map that
        // loadBidMap returns; the two fixed entries replace any same keys from the reflected map.
        if (bidMap == null) {
            bidMap = loadBidMap(context);
            initBidMap();
        }
        // Only reachable with null if a redirected loadBidMap returned null; the caller then gets
        // an empty string instead of a lookup.
        if (bidMap == null) {
            return "";
        }
        // The bid found in bidMap is handed to the copywriter lookup as the alternative value; a
        // key absent from bidMap passes null there.
        return CopyWriterManager.getInstance().getCopyWriterStringOr(key, bidMap.get(key));
    }

    /**
     * Builds the bid map from the class named by the theme's statisticMapPath attribute, or
     * returns an empty map when no class name is set or the reflective calls fail.
     */
    private static HashMap<String, String> loadBidMap(Context context) {
        HashMap<String, String> hashMap;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "7ff94abf1a41d3d5b9f399c5a6732e07", 4611686018427387904L, new Class[]{Context.class}, HashMap.class)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "7ff94abf1a41d3d5b9f399c5a6732e07", new Class[]{Context.class}, HashMap.class);
        }
        HashMap<String, String> hashMap2 = new HashMap<>();
        String readStatisticMapPath = readStatisticMapPath(context);
        // TextUtils.isEmpty treats both null (attribute not set in the theme) and "" as missing,
        // so no reflection is attempted.
        if (TextUtils.isEmpty(readStatisticMapPath)) {
            return hashMap2;
        }
        // 通过主题属性中配置的类名，反射调用其 initMap() 取得映射表
        Class<?> cls = null;
        try {
            cls = Class.forName(readStatisticMapPath);
        } catch (Exception e) {
        }
        try {
            // The target class needs a no-argument constructor; setAccessible lets a non-public
            // one be used.
            Constructor<?> declaredConstructor = cls.getDeclaredConstructor(new Class[0]);
            declaredConstructor.setAccessible(true);
            // initMap must be a public no-argument method, since getMethod only finds public ones;
            // its result is cast to HashMap without checking the entry types.
            hashMap = (HashMap) cls.getMethod("initMap", new Class[0]).invoke(declaredConstructor.newInstance(new Object[0]), new Object[0]);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e2) {
            // A missing constructor or method, or an exception thrown inside initMap, leaves an
            // empty map rather than failing getText.
            hashMap = new HashMap<>();
        }
        return hashMap;
    }

    /**
     * Adds two fixed key-to-bid entries to the already loaded bidMap, so it must only be called
     * after bidMap has been assigned.
     */
    private static void initBidMap() {
        if (!PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "70ef1e0061df96ed7fa56d72d7fe4125", 4611686018427387904L, new Class[0], Void.TYPE)) {
            bidMap.put("BID_MOVIE_SHOW_CLICK_FLOW_LAYOUT_SWITCH", "b_b8pbttbj");
            bidMap.put("BID_MOVIE_SHOW_VIEW_SHOW_FLOW_LAYOUT", "b_yu82e2sf");
        } else {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "70ef1e0061df96ed7fa56d72d7fe4125", new Class[0], Void.TYPE);
        }
    }

    private static String readStatisticMapPath(Context context) {
        // Reads the statisticMapPath string from the context's current theme through the
        // MovieStatisticMapPath styleable; the theme decides which class loadBidMap instantiates.
        return PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "bb8e7c7a727b8157ab4a1e87a512afd5", 4611686018427387904L, new Class[]{Context.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "bb8e7c7a727b8157ab4a1e87a512afd5", new Class[]{Context.class}, String.class) : context.getTheme().obtainStyledAttributes(R.styleable.MovieStatisticMapPath).getString(R.styleable.MovieStatisticMapPath_statisticMapPath);
    }

    /**
     * Click event with labels, sent through sendEvent with event type "click".
     */
    public static void sendClick(String bid, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{bid, map}, null, changeRedirect, true, "d883ce6b49fa157d3fec7b195d70d234", 4611686018427387904L, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bid, map}, null, changeRedirect, true, "d883ce6b49fa157d3fec7b195d70d234", new Class[]{String.class, Map.class}, Void.TYPE);
        } else {
            sendEvent(bid, "click", map);
        }
    }

    /**
     * Click event with no labels, so sendEvent leaves val_lab unset.
     */
    public static void sendClick(String bid) {
        if (PatchProxy.isSupport(new Object[]{bid}, null, changeRedirect, true, "9d4368d821271a2f0b51b7d3347d3755", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bid}, null, changeRedirect, true, "9d4368d821271a2f0b51b7d3347d3755", new Class[]{String.class}, Void.TYPE);
        } else {
            sendEvent(bid, "click", null);
        }
    }

    /**
     * View event with no labels, sent with event type "view".
     */
    public static void sendView(String bid) {
        if (PatchProxy.isSupport(new Object[]{bid}, null, changeRedirect, true, "a611ef8dfb2111c8db55afbf5a3c6416", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bid}, null, changeRedirect, true, "a611ef8dfb2111c8db55afbf5a3c6416", new Class[]{String.class}, Void.TYPE);
        } else {
            sendEvent(bid, "view", null);
        }
    }

    /**
     * View event with labels, which are filtered by sendEvent before sending.
     */
    public static void sendView(String bid, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{bid, map}, null, changeRedirect, true, "d9c04fee3b4a220aaa8812a83aaf488a", 4611686018427387904L, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bid, map}, null, changeRedirect, true, "d9c04fee3b4a220aaa8812a83aaf488a", new Class[]{String.class, Map.class}, Void.TYPE);
        } else {
            sendEvent(bid, "view", map);
        }
    }

    /**
     * Builds an MGE EventInfo carrying the bid and event type and writes it to the "movie"
     * channel. For example, {"movie_id":7,"src":"list"} becomes val_lab
     * {"movie_id":7,"custom":{"src":"list"}}.
     */
    public static void sendEvent(String bid, String eventType, Map<String, Object> map) {
        Map<String, Object> filterParams;
        if (PatchProxy.isSupport(new Object[]{bid, eventType, map}, null, changeRedirect, true, "8a423d6f69f4a1aa8da21fbc45ecf31a", 4611686018427387904L, new Class[]{String.class, String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bid, eventType, map}, null, changeRedirect, true, "8a423d6f69f4a1aa8da21fbc45ecf31a", new Class[]{String.class, String.class, Map.class}, Void.TYPE);
            return;
        }
        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        eventInfo.val_bid = bid;
        eventInfo.event_type = eventType;
        // val_lab is only set when the map has entries and filtering returns a map; a null or
        // empty map sends the event with no labels.
        if (!(map == null || map.size() <= 0 || (filterParams = StatisticsParamFilter.getInstance().filterParams(map)) == null)) {
            eventInfo.val_lab = filterParams;
        }
        Statistics.getChannel("movie").writeEvent(eventInfo);
    }

    /**
     * Writes an ORDER event with event type "click" and the given cid. Its label map holds only
     * order_id and bypasses StatisticsParamFilter, so there is no "custom" entry. Any exception
     * while building or writing the event is swallowed, so the caller never sees a failure.
     */
    public static void sendOrderEvent(String bid, String orderId, String cid) {
        if (!PatchProxy.isSupport(new Object[]{bid, orderId, cid}, null, changeRedirect, true, "385006561bc9e97220a80c82596e7b0d", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            try {
                Channel channel = Statistics.getChannel("movie");
                EventInfo eventInfo = new EventInfo();
                eventInfo.nm = EventName.ORDER;
                eventInfo.val_bid = bid;
                eventInfo.event_type = "click";
                eventInfo.val_lab = new HashMap();
                eventInfo.val_cid = cid;
                eventInfo.val_lab.put("order_id", orderId);
                channel.writeEvent(eventInfo);
            } catch (Exception e) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{bid, orderId, cid}, null, changeRedirect, true, "385006561bc9e97220a80c82596e7b0d", new Class[]{String.class, String.class, String.class}, Void.TYPE);
        }
    }

    /**
     * Sends a model click for the page key through the channel's own writer rather than an
     * EventInfo; a null map is passed on as null params.
     */
    public static void sendModelClick(String pageKey, String bid, Map<String, Object> map) {
        Map<String, Object> filterParams;
        if (PatchProxy.isSupport(new Object[]{pageKey, bid, map}, null, changeRedirect, true, "002a71c51cf2a10f924d3b184faa5ba0", 4611686018427387904L, new Class[]{String.class, String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageKey, bid, map}, null, changeRedirect, true, "002a71c51cf2a10f924d3b184faa5ba0", new Class[]{String.class, String.class, Map.class}, Void.TYPE);
            return;
        }
        Channel channel = Statistics.getChannel("movie");
        if (map == null) {
            filterParams = null;
        } else {
            // An empty map also becomes null here, because filterParams returns null for empty
            // input.
            filterParams = StatisticsParamFilter.getInstance().filterParams(map);
        }
        channel.writeModelClick(pageKey, bid, filterParams);
    }

    /**
     * Same filtering as sendModelClick, but writes a model view and forwards cid to the channel.
     */
    public static void sendModelViewWithCid(String pageKey, String bid, Map<String, Object> map, String cid) {
        Map<String, Object> filterParams;
        if (PatchProxy.isSupport(new Object[]{pageKey, bid, map, cid}, null, changeRedirect, true, "1c2d237a106f6e905fb770a2a8f641f9", 4611686018427387904L, new Class[]{String.class, String.class, Map.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageKey, bid, map, cid}, null, changeRedirect, true, "1c2d237a106f6e905fb770a2a8f641f9", new Class[]{String.class, String.class, Map.class, String.class}, Void.TYPE);
            return;
        }
        Channel channel = Statistics.getChannel("movie");
        if (map == null) {
            filterParams = null;
        } else {
            filterParams = StatisticsParamFilter.getInstance().filterParams(map);
        }
        channel.writeModelView(pageKey, bid, filterParams, cid);
    }

    /**
     * Like sendModelClick, but uses the writeModelClick overload that also takes cid.
     */
    public static void sendModelClickWithCid(String pageKey, String bid, Map<String, Object> map, String cid) {
        Map<String, Object> filterParams;
        if (PatchProxy.isSupport(new Object[]{pageKey, bid, map, cid}, null, changeRedirect, true, "7a96747815265b94be7f6e1fd45b096c", 4611686018427387904L, new Class[]{String.class, String.class, Map.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageKey, bid, map, cid}, null, changeRedirect, true, "7a96747815265b94be7f6e1fd45b096c", new Class[]{String.class, String.class, Map.class, String.class}, Void.TYPE);
            return;
        }
        Channel channel = Statistics.getChannel("movie");
        if (map == null) {
            filterParams = null;
        } else {
            filterParams = StatisticsParamFilter.getInstance().filterParams(map);
        }
        channel.writeModelClick(pageKey, bid, filterParams, cid);
    }
}
