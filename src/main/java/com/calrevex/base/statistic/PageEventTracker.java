/*
 * Implements JsBridgeCallback by turning its calls into writes to the Statistics SDK for one page.
 * The constructor derives a page key from the given object once, and both callbacks reuse it:
 * onResponse renames the page under that key, and invoke builds an EventInfo and writes it to the
 * "movie" channel under the same key. The constructor and each method first run a Robust
 * PatchProxy redirect check.
 */
package com.calrevex.base.statistic;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class PageEventTracker implements com.drarevel.android.pay.cashier.bridge.JsBridgeCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Key returned by AppUtil.generatePageInfoKey for the constructor's argument, so every event
     * from this tracker is attributed to that object's page.
     */
    private String pageKey;

    public PageEventTracker(Object obj) {
        // Robust hot-fix hook: a loaded patch replaces this body
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "",
                6917529027641081856L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "",
                    new Class[]{Object.class}, void.class);
            // Returning here stops a patched constructor from also computing the page key.
            return;
        }

        this.pageKey = AppUtil.generatePageInfoKey(obj);
    }

    @Override
    public void onResponse(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "",
                4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "",
                    new Class[]{String.class}, void.class);
        } else

        {
            // data becomes the new page name registered under this page key.
            Statistics.resetPageName(this.pageKey, data);
        }
    }

    @Override
    public void invoke(String vCid, String vBid, String eventType, Map<String, Object> labels) {
        if (PatchProxy.isSupport(new Object[]{vCid, vBid, eventType, labels}, this, patchRedirect, false,
                "", 4611686018427387904L,
                new Class[]{String.class, String.class, String.class, Map.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{vCid, vBid, eventType, labels}, this, patchRedirect, false,
                    "",
                    new Class[]{String.class, String.class, String.class, Map.class}, void.class);
            return;
        }

        // The caller's labels are nested under a single "custom" key instead of being merged at
        // the top level; for example, labels {a=1} are sent as {custom={a=1}}.
        Map<String, Object> val_lab = new HashMap<>(1);
        val_lab.put("custom", labels);

        EventInfo event = new EventInfo();
        event.val_cid = vCid;
        event.val_bid = vBid;
        event.val_lab = val_lab;

        // Only "MV" (model view) and "MC" (click) set the event name; any other type leaves nm at
        // EventInfo's default, and a null eventType throws NullPointerException from the switch.
        switch (eventType) {
            case "MV":
                event.nm = EventName.MODEL_VIEW;
                break;
            case "MC":
                event.nm = EventName.CLICK;
                break;
        }

        // Writing with pageKey ties the event to the page resolved in the constructor.
        Statistics.getChannel("movie").writeEvent(pageKey, event);
    }
}
