/*
 * Turns custom tracking calls into CustomEntity records and queues them on the inherited cache
 * under the "Customize" category. track passes straight to dispatch, which filters out incomplete
 * input before building the entity. init sets that category on the cache after the base setup.
 * Both reporting-timing checks return the SimpleStatisticsReporter answer unchanged.
 */
package com.meituan.android.common.performance.statistics.customize;

import android.text.TextUtils;

import com.meituan.android.common.performance.statistics.SimpleStatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class CustomizeReporter extends SimpleStatisticsReporter {
    public static ChangeQuickRedirect patchRedirect;

    public CustomizeReporter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d4e7e10fbdecafc31105406a56eac5db", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d4e7e10fbdecafc31105406a56eac5db", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "71b366160dbb5f564ab7d110ea75a0ae", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "71b366160dbb5f564ab7d110ea75a0ae", new Class[0], Void.TYPE);
            return;
        }
        // Base setup runs first, then this class sets its category on the inherited cache.
        super.init();
        cache.setCategory("Customize");
    }

    @Override
    public boolean shouldReportNow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d586ef399d504a4a714099788ddbf713", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d586ef399d504a4a714099788ddbf713", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Adds nothing to the base decision unless a patch handles the call; shouldReportOnStop
        // below works the same way.
        return super.shouldReportNow();
    }

    @Override
    public boolean shouldReportOnStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "197c826a2a9fa36f741e14ee269eef4d", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "197c826a2a9fa36f741e14ee269eef4d", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return super.shouldReportOnStop();
    }

    public void track(String type, Map<String, Object> metrics, Map<String, Object> tags) {
        if (PatchProxy.isSupport(new Object[]{type, metrics, tags}, this, patchRedirect, false, "ee0d969d477f50b883b3898bdbb29ecb", 6917529027641081856L, new Class[]{String.class, Map.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, metrics, tags}, this, patchRedirect, false, "ee0d969d477f50b883b3898bdbb29ecb", new Class[]{String.class, Map.class, Map.class}, Void.TYPE);
        } else {
            // No checks happen here; all filtering of the input is done in dispatch.
            dispatch(type, metrics, tags);
        }
    }

    private void dispatch(String type, Map<String, Object> metrics, Map<String, Object> tags) {
        if (PatchProxy.isSupport(new Object[]{type, metrics, tags}, this, patchRedirect, false, "7c7a87a771a33869e93fbb62dfd99378", 6917529027641081856L, new Class[]{String.class, Map.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, metrics, tags}, this, patchRedirect, false, "7c7a87a771a33869e93fbb62dfd99378", new Class[]{String.class, Map.class, Map.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(type) && metrics != null) {
            // A fresh entity per call holds the caller's maps as passed, not copies, so later
            // changes to those maps show in the record until it is serialized.
            CustomEntity customEntity = new CustomEntity();
            customEntity.setType(type);
            customEntity.setMetrics(metrics);
            customEntity.setTags(tags);
            cache.offer(customEntity);
        }
    }
}
