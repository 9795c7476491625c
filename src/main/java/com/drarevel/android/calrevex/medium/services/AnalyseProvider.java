/*
 * Adapts the IAnalyseClient logging interface to the statistics helpers. Both logMge overloads
 * pass a name, with optional filtered parameters, straight to StatisticsHelper.sendClick.
 * advancedLogMge turns a LogEvent into an EventInfo through create and sends it with
 * StatisticsHelper.sendEvent. No state is kept between calls and init does nothing, so the methods
 * can be called in any order. Each method first asks PatchProxy whether a hot patch replaces it
 * and, if one does, hands over the call and skips its own body.
 */
package com.drarevel.android.calrevex.medium.services;

import android.content.Context;
import android.text.TextUtils;

import com.calrevex.base.statistic.StatisticsHelper;
import com.calrevex.base.statistic.StatisticsParamFilter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class AnalyseProvider implements IAnalyseClient {
    /**
     * Static hook that PatchProxy.isSupport reads in each method to decide whether a patch takes
     * over the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AnalyseProvider() {
        // No return follows the dispatch here, so the constructor finishes normally even when a
        // patch runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1260f4c4d1df8bdb7ca9760bc29feeb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1260f4c4d1df8bdb7ca9760bc29feeb", new Class[0], Void.TYPE);
        }
    }

    /**
     * Left empty: this client needs no setup, so the Context is ignored.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Builds an MGE EventInfo. Example: create("", "c1", "b1", null) yields event_type "click",
     * val_cid "c1", val_bid "b1" and no val_lab.
     */
    private EventInfo create(String eventType, String val_cid, String val_bid, Map<String, Object> labs) {
        if (PatchProxy.isSupport(new Object[]{eventType, val_cid, val_bid, labs}, this, changeQuickRedirect, false, "970f541ad0d9a2ddd02ec0bfacb746a2", 4611686018427387904L, new Class[]{String.class, String.class, String.class, Map.class}, EventInfo.class)) {
            return (EventInfo) PatchProxy.accessDispatch(new Object[]{eventType, val_cid, val_bid, labs}, this, changeQuickRedirect, false, "970f541ad0d9a2ddd02ec0bfacb746a2", new Class[]{String.class, String.class, String.class, Map.class}, EventInfo.class);
        }

        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        // A null or empty event type falls back to "click".
        if (TextUtils.isEmpty(eventType)) {
            eventInfo.event_type = "click";
        } else {
            eventInfo.event_type = eventType;
        }

        // val_bid is copied as given, even when null or empty, whereas val_cid below is set only
        // when non-empty and otherwise keeps EventInfo's default.
        eventInfo.val_bid = val_bid;

        if (!TextUtils.isEmpty(val_cid)) {
            eventInfo.val_cid = val_cid;
        }

        // Parameters pass through StatisticsParamFilter only when there is at least one entry; a
        // null or empty map leaves val_lab untouched.
        if (labs != null && labs.size() > 0) {
            eventInfo.val_lab = StatisticsParamFilter.getInstance().filterParams(labs);
        }
        return eventInfo;
    }

    @Override
    public void logMge(String gearmanName) {
        if (PatchProxy.isSupport(new Object[]{gearmanName}, this, changeQuickRedirect, false, "9a36d81d847098795a6841ab8b07f0df", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gearmanName}, this, changeQuickRedirect, false, "9a36d81d847098795a6841ab8b07f0df", new Class[]{String.class}, Void.TYPE);
            return;
        }

        StatisticsHelper.sendClick(gearmanName);
    }

    @Override
    public void logMge(String gearmanName, Map<String, Object> labs) {
        if (PatchProxy.isSupport(new Object[]{gearmanName, labs}, this, changeQuickRedirect, false, "9243329c854cdfb662454bba0cb7d4b6", 4611686018427387904L, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gearmanName, labs}, this, changeQuickRedirect, false, "9243329c854cdfb662454bba0cb7d4b6", new Class[]{String.class, Map.class}, Void.TYPE);
            return;
        }

        // This overload filters labs with no null or size check, and the filtered map is what
        // reaches sendClick.
        Map<String, Object> paramMap = StatisticsParamFilter.getInstance().filterParams(labs);
        StatisticsHelper.sendClick(gearmanName, paramMap);
    }

    @Override
    public void advancedLogMge(LogEvent logEvent) {
        if (PatchProxy.isSupport(new Object[]{logEvent}, this, changeQuickRedirect, false, "a6a16dba486b2d47b330ca981a940689", 4611686018427387904L, new Class[]{LogEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{logEvent}, this, changeQuickRedirect, false, "a6a16dba486b2d47b330ca981a940689", new Class[]{LogEvent.class}, Void.TYPE);
            return;
        }

        // The LogEvent fields map onto create by position: label becomes the event type, category
        // becomes val_cid and action becomes val_bid, so an empty label is sent as a click.
        StatisticsHelper.sendEvent(create(logEvent.getLabel(), logEvent.getCategory(), logEvent.getAction(), logEvent.getParams()));
    }
}
