/*
 * Plain holder for an outline version string and the url of that version's GeoJSON; both stay null
 * until set and are not checked.
 */
package com.sankuai.meituan.mapsdk.mapcore.area;

/**
 * The outline config: its version, and where the outline (GeoJSON) of that version is.
 */
public class OutlineConfig {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
