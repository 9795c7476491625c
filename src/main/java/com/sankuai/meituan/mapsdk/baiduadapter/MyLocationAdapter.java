/*
 * Drives the Baidu map's my-location layer from the SDK's location types. It keeps the BaiduMap,
 * the last MyLocationConfiguration it applied, an optional CallbackRegistry and the current
 * LocationSource. setIcon builds on the stored configuration and keeps its mode, direction flag
 * and colors, while setStyle replaces it outright through toConfiguration, so a setStyle after
 * setIcon drops that icon unless the style carries one. setLocationSource activates a source whose
 * reports are kept as lastLocation.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.CallbackRegistry;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;

public class MyLocationAdapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Optional; while it is null, setMyLocationEnabled only toggles the map layer.
     * setLocationListener replaces it without clearing callbacks held by the previous registry.
     */
    private CallbackRegistry locationListener;
    private BaiduMap baiduMap;
    /**
     * The last configuration pushed to the map. It is null before any setIcon or setStyle and
     * after setStyle(null); setIcon reads it to keep the settings it does not change.
     */
    private MyLocationConfiguration configuration;

    public MyLocationAdapter(final BaiduMap baiduMap) {
        if (PatchProxy.isSupport(new Object[]{baiduMap}, this, patchRedirect, false, "ebd7eae879f202ccffb9c67f5517ff33", 6917529027641081856L, new Class[]{BaiduMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baiduMap}, this, patchRedirect, false, "ebd7eae879f202ccffb9c67f5517ff33", new Class[]{BaiduMap.class}, Void.TYPE);
        } else {
            this.baiduMap = baiduMap;
        }
    }

    public void setMyLocationEnabled(final boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, patchRedirect, false, "f2d655c889e401ce2d5e84a7f50bcac8", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, patchRedirect, false, "f2d655c889e401ce2d5e84a7f50bcac8", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // The map layer is toggled before the registry is touched, so it changes even when no
            // registry is set.
            this.baiduMap.setMyLocationEnabled(enable);
            if (this.locationListener != null) {
                if (enable) {
                    // Each enabling call adds another empty callback instance, so enabling twice
                    // adds two; a disabling call runs clearCallbacks.
                    this.locationListener.addCallback(new CallbackRegistry.Callback() {});
                } else {
                    this.locationListener.clearCallbacks();
                }
            }
        }
    }

    public void setLocationListener(final CallbackRegistry callbacks) {
        this.locationListener = callbacks;
    }

    public void setIcon(final BitmapDescriptor icon) {
        if (PatchProxy.isSupport(new Object[]{icon}, this, patchRedirect, false, "8a245afbb4ca2a34772bd4a315a9e4b7", 4611686018427387904L, new Class[]{BitmapDescriptor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{icon}, this, patchRedirect, false, "8a245afbb4ca2a34772bd4a315a9e4b7", new Class[]{BitmapDescriptor.class}, Void.TYPE);
        } else if (icon != null) {
            final com.baidu.mapapi.map.BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(icon.getBitmap());
            if (this.configuration == null) {
                // With no prior configuration, the icon starts one in NORMAL mode with direction
                // off.
                this.configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, bitmapDescriptor);
            } else {
                // Rebuilds from the stored configuration, copying its mode, direction flag and
                // both accuracy-circle colors, so only the icon changes.
                this.configuration = new MyLocationConfiguration(this.configuration.locationMode, this.configuration.enableDirection, bitmapDescriptor, this.configuration.accuracyCircleFillColor, this.configuration.accuracyCircleStrokeColor);
            }
            this.baiduMap.setMyLocationConfiguration(this.configuration);
        }
    }

    public void setStyle(final MyLocationStyle style) {
        if (PatchProxy.isSupport(new Object[]{style}, this, patchRedirect, false, "d346af2bd0faa2f7e61f5e4b4da08456", 4611686018427387904L, new Class[]{MyLocationStyle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{style}, this, patchRedirect, false, "d346af2bd0faa2f7e61f5e4b4da08456", new Class[]{MyLocationStyle.class}, Void.TYPE);
        } else {
            // A null style yields a null configuration, which is stored and passed to the map as
            // is; the next setIcon then starts again from NORMAL with direction off.
            this.configuration = this.toConfiguration(style);
            this.baiduMap.setMyLocationConfiguration(this.configuration);
        }
    }

    /**
     * Maps the SDK style's type, colors and icon to a Baidu configuration. Traced: type 1 gives
     * NORMAL with direction on, type 2 gives NORMAL with direction off, and type 5 or -1 falls
     * through to COMPASS with direction on.
     */
    private MyLocationConfiguration toConfiguration(final MyLocationStyle zhStyle) {
        if (PatchProxy.isSupport(new Object[]{zhStyle}, this, patchRedirect, false, "73bcd56a47ffefb5e0d1df5b5747122a", 4611686018427387904L, new Class[]{MyLocationStyle.class}, MyLocationConfiguration.class)) {
            return (MyLocationConfiguration) PatchProxy.accessDispatch(new Object[]{zhStyle}, this, patchRedirect, false, "73bcd56a47ffefb5e0d1df5b5747122a", new Class[]{MyLocationStyle.class}, MyLocationConfiguration.class);
        }
        if (zhStyle == null) {
            return null;
        }
        // Type 2 is a plain marker without direction; 0 follows, 1 stays normal, any other type uses the compass mode
        final int myLocationType = zhStyle.getMyLocationType();
        final boolean enableDirection;
        final String modeName;
        if (myLocationType == 2) {
            // The mode is chosen as a string here and turned back into the enum by valueOf below.
            modeName = MyLocationConfiguration.LocationMode.NORMAL.toString();
            enableDirection = false;
        } else if (myLocationType == 0) {
            modeName = MyLocationConfiguration.LocationMode.FOLLOWING.toString();
            enableDirection = true;
        } else if (myLocationType == 1) {
            modeName = MyLocationConfiguration.LocationMode.NORMAL.toString();
            enableDirection = true;
        } else {
            modeName = MyLocationConfiguration.LocationMode.COMPASS.toString();
            enableDirection = true;
        }
        final int radiusFillColor = zhStyle.getRadiusFillColor();
        final int strokeColor = zhStyle.getStrokeColor();
        final BitmapDescriptor myLocationIcon = zhStyle.getMyLocationIcon();
        // A style without an icon gives a null Baidu icon instead of keeping the one setIcon last
        // applied.
        final com.baidu.mapapi.map.BitmapDescriptor baiduIcon = myLocationIcon == null ? null : BitmapDescriptorFactory.fromBitmap(myLocationIcon.getBitmap());
        return new MyLocationConfiguration(MyLocationConfiguration.LocationMode.valueOf(modeName), enableDirection, baiduIcon, radiusFillColor, strokeColor);
    }

    /**
     * The active source; setLocationSource deactivates it before storing a replacement.
     */
    private com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource locationSource;
    /**
     * The latest location reported to a listener registered by setLocationSource. It is null until
     * the first report and is not cleared when the source changes.
     */
    private android.location.Location lastLocation;

    /**
     * The source that tells the user's position; the previous one is deactivated.
     */
    public void setLocationSource(com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource source) {
        if (this.locationSource != null) {
            this.locationSource.deactivate();
        }
        this.locationSource = source;
        // Passing null only deactivates the old source, and lastLocation keeps its last value.
        if (source != null) {
            source.activate(new com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(android.location.Location location) {
                    // Writes the outer field directly on each report; no other method changes it.
                    lastLocation = location;
                }
            });
        }
    }

    /**
     * Returns the stored value without querying the source.
     */
    public android.location.Location getLastLocation() {
        return lastLocation;
    }
}
