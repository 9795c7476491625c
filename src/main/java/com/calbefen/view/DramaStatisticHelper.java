/*
 * Builds analytics events for user actions and sends them to StatisticTracker. Each method puts
 * the current city code from the location bridge into a fresh string map, adds any ids, seat or
 * phone values it was given, and reports the map as a click or, for a list of dramas, as one view
 * event per item. Every method first asks PatchProxy whether a replacement is registered on
 * changeQuickRedirect; when there is one, the call is forwarded to it and the body below does not
 * run. No state is kept between calls, so the methods can be called in any order.
 */
package com.calbefen.view;

import android.support.v4.app.Fragment;

import com.calbefen.bridge.BridgeFactory;
import com.calbefen.chooseunseat.YPUnSeatFragment;
import com.calbefen.model.show.Drama;
import com.calbefen.statistic.StatisticTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DramaStatisticHelper {
    /**
     * Shared redirect hook checked at the top of every method and the constructor; while it holds
     * no replacement, PatchProxy.isSupport returns false and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DramaStatisticHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    public static void onPlayViewClick(boolean selected) {
        // The boolean is passed to the dispatcher boxed as a Byte, 1 for true and 0 for false,
        // alongside Boolean.TYPE as its declared type.
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte)1 : 0)}, (Object)null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte)1 : 0)}, (Object)null, changeQuickRedirect, true, "", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            Map<String, String> params = new HashMap();
            // The city code is read from the bridge on every call, so a change of city shows up in
            // the very next event.
            params.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
            if (selected) {
                // A new YPUnSeatFragment instance is made just to be passed to the tracker as the
                // page the click belongs to.
                StatisticTracker.trackModelClick(new YPUnSeatFragment(), "", "", params);
            } else {
                StatisticTracker.trackModelClick(new YPUnSeatFragment(), "", "", params);
            }

        }
    }

    public static void onPriceViewClick(boolean selected) {
        // Boxes the flag the same way as onPlayViewClick, and the body builds the same city-only
        // map before reporting the click.
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte)1 : 0)}, (Object)null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte)1 : 0)}, (Object)null, changeQuickRedirect, true, "", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            Map<String, String> params = new HashMap();
            params.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
            if (selected) {
                StatisticTracker.trackModelClick(new YPUnSeatFragment(), "", "", params);
            } else {
                StatisticTracker.trackModelClick(new YPUnSeatFragment(), "", "", params);
            }

        }
    }

    public static void onSeatIconClick() {
        if (PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            Map<String, String> params = new HashMap();
            params.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
            // Sends the click with only the city code as its parameter.
            StatisticTracker.trackModelClick(new YPUnSeatFragment(), "", "", params);
        }
    }

    public static void onStockSubmit(String dramaId, String selectSeat) {
        if (PatchProxy.isSupport(new Object[]{dramaId, selectSeat}, (Object)null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dramaId, selectSeat}, (Object)null, changeQuickRedirect, true, "", new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            Map<String, String> params = new HashMap();
            params.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
            // Values go into the map unchanged, so a null id or seat is stored as a null value,
            // which HashMap accepts.
            params.put("dramaid", dramaId);
            params.put("selectseat", selectSeat);
            StatisticTracker.trackModelClick(new YPUnSeatFragment(), "", "", params);
        }
    }

    public static void onStockDialogSubmit(String dramaId, String playId, String selectSeat, String phone) {
        if (PatchProxy.isSupport(new Object[]{dramaId, playId, selectSeat, phone}, (Object)null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dramaId, playId, selectSeat, phone}, (Object)null, changeQuickRedirect, true, "", new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE);
        } else {
            Map<String, String> params = new HashMap();
            params.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
            params.put("dramaid", dramaId);
            // Concatenating with an empty string turns a null playId into the text "null" rather
            // than a null map value; the phone below is handled the same way.
            params.put("playid", playId + "");
            params.put("selectseat", selectSeat);
            params.put("phone", phone + "");
            StatisticTracker.trackModelClick(new YPUnSeatFragment(), "", "", params);
        }
    }

    /**
     * Builds exactly the same five parameters as onStockDialogSubmit and reports them through the
     * same tracker call.
     */
    public static void onStockDialogSubmitClick(String dramaId, String playId, String selectSeat, String phone) {
        if (PatchProxy.isSupport(new Object[]{dramaId, playId, selectSeat, phone}, (Object)null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dramaId, playId, selectSeat, phone}, (Object)null, changeQuickRedirect, true, "", new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE);
        } else {
            Map<String, String> params = new HashMap();
            params.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
            params.put("dramaid", dramaId);
            params.put("playid", playId + "");
            params.put("selectseat", selectSeat);
            params.put("phone", phone + "");
            StatisticTracker.trackModelClick(new YPUnSeatFragment(), "", "", params);
        }
    }

    /**
     * Reports one view event per drama, tagged with that drama's 0-based position; an empty list
     * sends nothing, and the list must not be null because its iterator is taken directly.
     */
    public static void onDramaCategoryView(Fragment fragment, List<Drama> dramas) {
        if (PatchProxy.isSupport(new Object[]{fragment, dramas}, (Object)null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Fragment.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, dramas}, (Object)null, changeQuickRedirect, true, "", new Class[]{Fragment.class, List.class}, Void.TYPE);
        } else {
            int index = 0;

            // The index is advanced in the loop update, so the first drama is sent as "0", the
            // second as "1", and so on.
            for(Iterator iterator = dramas.iterator(); iterator.hasNext(); ++index) {
                Drama drama = (Drama)iterator.next();
                Map<String, String> params = new HashMap();
                params.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
                params.put("drama_id", drama.dramaid);
                params.put("index", Integer.toString(index));
                // Unlike the click methods, this reports a view and uses the fragment supplied by
                // the caller.
                StatisticTracker.trackModelView(fragment, "", "", params);
            }

        }
    }
}
