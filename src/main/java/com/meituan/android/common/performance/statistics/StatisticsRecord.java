/*
 * Base type for entries queued in a reporter's cache. toJson returns null here, so a subtype such
 * as LoadingTimeRecord must override it to supply a payload.
 */
package com.meituan.android.common.performance.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class StatisticsRecord {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JSONObject toJson() {
        return null;
    }

    public StatisticsRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e6ba740b02df8bd4c13b3f63ac423644", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e6ba740b02df8bd4c13b3f63ac423644", new Class[0], Void.TYPE);
        }
    }
}
