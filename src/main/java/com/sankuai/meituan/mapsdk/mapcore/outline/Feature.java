/*
 * Holds one Geometry for an outline feature, and GeoJson keeps a list of these. The constructor
 * only runs a patch dispatch when PatchProxy supports it. Otherwise it leaves geometry null until
 * setGeometry is called.
 */
package com.sankuai.meituan.mapsdk.mapcore.outline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Feature {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Geometry geometry;

    public Feature() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f4d25d33018b7299c56e18b40817721b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4d25d33018b7299c56e18b40817721b", new Class[0], Void.TYPE);
        }
    }

    public Geometry getGeometry() {
        return this.geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }
}
