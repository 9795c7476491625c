/*
 * Plain mutable holder for one named report entry and its items.
 */
package com.meituan.android.common.performance.report;

import org.json.JSONArray;

public class ReportItem {
    public String name;
    public JSONArray items = new JSONArray();
    public int count;
    public String content;
    public boolean enabled;
}
