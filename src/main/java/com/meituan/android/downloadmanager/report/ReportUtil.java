/*
 * Builds and sends download-manager report events. buildReportMap packs one outcome into a
 * string-keyed map, and sendReport copies a map and passes it to BabelClient.report. The two
 * methods share no state, so a caller can build, extend and send a map in any order.
 */
package com.meituan.android.downloadmanager.report;

import com.meituan.android.common.babel.BabelClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class ReportUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Map<String, Object> buildReportMap(String cause, int result, String reportTyoe, String rawUrl) {
        // When PatchProxy reports a replacement for this static method, the call is forwarded to
        // it and its map is returned instead of running the body below.
        if (PatchProxy.isSupport(new Object[]{cause, new Integer(result), reportTyoe, rawUrl}, null, changeQuickRedirect, true, "b719c4cee98156b972ce9d645c7a1e95", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, String.class, String.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{cause, new Integer(result), reportTyoe, rawUrl}, null, changeQuickRedirect, true, "b719c4cee98156b972ce9d645c7a1e95", new Class[]{String.class, Integer.TYPE, String.class, String.class}, Map.class);
        }
        Map<String, Object> reportMap = new HashMap<>();
        // The int result is autoboxed to Integer. A null cause, type or URL is stored as a null
        // value, which HashMap accepts.
        reportMap.put("result", result);
        reportMap.put("cause", cause); //失败原因
        reportMap.put("reportType", reportTyoe);//上报类型
        reportMap.put("rawUrl", rawUrl);
        return reportMap;
    }

    public static void sendReport(Map<String, Object> reportMap) {
        if (PatchProxy.isSupport(new Object[]{reportMap}, null, changeQuickRedirect, true, "b9bac71e6d837ef88d7432520779662f", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reportMap}, null, changeQuickRedirect, true, "b9bac71e6d837ef88d7432520779662f", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // Copying into a fresh map turns a null argument into an empty report and keeps the
        // caller's own map out of the reporting call.
        Map<String, Object> babelReportMap = new HashMap<>();
        if (reportMap != null) {
            babelReportMap.putAll(reportMap);
        }
        BabelClient.report("update-downloadmanager", "update-downloadmanager", babelReportMap);
    }
}
