/*
 * Each write builds an EventInfo and hands it, with an optional page key, to Statistics.record,
 * which adds the channel name and page data. writePageView sets nm to PAGE_VIEW and event_type to
 * "view". The model writes use CLICK with "click", or MODEL_VIEW with "view". The shorter
 * overloads pass null for the page key or the cid.
 */
package com.meituan.android.common.statistics.channel;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;

import java.util.Map;

/**
 * A named stream of statistics records (one for each business line). Every write becomes one
 * record that Statistics queues and reports.
 */
public class Channel {

    /**
     * Written into every record as its category. getChannel stores channels under this same name.
     */
    private final String name;

    public Channel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void writeEvent(EventInfo eventInfo) {
        writeEvent(null, eventInfo);
    }

    public void writeEvent(String pageKey, EventInfo eventInfo) {
        // A null event is dropped here, so record never receives one.
        if (eventInfo == null) {
            return;
        }
        Statistics.record(this, pageKey, eventInfo);
    }

    public void writePageView(String pageKey, String pageName, Map<String, Object> lab) {
        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.PAGE_VIEW;
        // A non-null pageName goes into val_cid, and record keeps it over the registered name. A
        // null one lets record fill val_cid from the name registered for pageKey.
        eventInfo.val_cid = pageName;
        eventInfo.event_type = "view";
        eventInfo.val_lab = lab;
        writeEvent(pageKey, eventInfo);
    }

    public void writeModelClick(String pageKey, String bid, Map<String, Object> lab) {
        writeModelClick(pageKey, bid, lab, null);
    }

    public void writeModelClick(String pageKey, String bid, Map<String, Object> lab, String cid) {
        writeEvent(pageKey, model(EventName.CLICK, "click", bid, lab, cid));
    }

    public void writeModelView(String pageKey, String bid, Map<String, Object> lab) {
        writeModelView(pageKey, bid, lab, null);
    }

    public void writeModelView(String pageKey, String bid, Map<String, Object> lab, String cid) {
        writeEvent(pageKey, model(EventName.MODEL_VIEW, "view", bid, lab, cid));
    }

    private static EventInfo model(EventName nm, String type, String bid, Map<String, Object> lab, String cid) {
        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = nm;
        eventInfo.val_bid = bid;
        eventInfo.val_cid = cid;
        eventInfo.event_type = type;
        eventInfo.val_lab = lab;
        return eventInfo;
    }
}
