/*
 * An immutable holder of the reporter identity, which Reporter copies into each error report's
 * details.
 */
package com.meituan.android.common.tcreporter;

import java.util.Map;

/**
 * Who reports an error: the reporter's token and version, and tags that go with the report.
 */
public final class ReportOptions {
    private final String token;
    private final String version;
    private final Map<String, Object> tags;

    private ReportOptions(String token, String version, Map<String, Object> tags) {
        this.token = token;
        this.version = version;
        // The tags map is stored as passed, not copied, so later changes by the caller show up in
        // reports.
        this.tags = tags;
    }

    public static ReportOptions build(String token, String version) {
        // Tags stay null here; Reporter skips them when they are null.
        return new ReportOptions(token, version, null);
    }

    public static ReportOptions build(String token, String version, Map<String, Object> tags) {
        return new ReportOptions(token, version, tags);
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, Object> getTags() {
        return tags;
    }
}
