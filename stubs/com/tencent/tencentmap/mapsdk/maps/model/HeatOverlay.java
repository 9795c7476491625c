/* Stand-in for the Tencent map SDK (com.tencent.tencentmap; not served by any registry): plain value objects that keep what they are given. */
package com.tencent.tencentmap.mapsdk.maps.model;

public class HeatOverlay {
    private static int nextId;
    private final String id = "heat" + (nextId++);
    private boolean removed;

    public String getId() {
        return id;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
