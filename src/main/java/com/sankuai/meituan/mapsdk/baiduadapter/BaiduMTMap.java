/*
 * Adapts a Baidu BaiduMap to the MTMap interface: camera, overlay, listener and location calls are
 * translated through MapSdkAdapter and the various adapter classes into Baidu calls, and Baidu
 * callbacks are converted back into MTMap model types before they reach the caller's listeners.
 * Markers are tracked in overlayManager, which maps Baidu markers back to their Marker wrappers
 * for click and drag events and records which adapter owns the single info window shown at a time.
 * Raw touches reach a GestureDetector through the Baidu touch listener, and its callbacks,
 * together with up events and map load, are relayed to an optional GestureListener. Apart from the
 * static accessors and setMapGestureListener, each method first asks PatchProxy whether a redirect
 * is registered for it on changeRedirect; if so, the call is dispatched there and the body below
 * is skipped. The constructor must assign baiduMap before initListeners runs, since the default
 * listeners it installs register straight on that map.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.emptymodel.EmptyCameraState;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.GestureListener;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlay;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.Projection;
import com.sankuai.meituan.mapsdk.maps.model.Text;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

public class BaiduMTMap extends MTMap {
    /**
     * Redirect handle passed to every PatchProxy.isSupport and accessDispatch call in this class;
     * when PatchProxy reports support for a method, the body after the check is skipped and the
     * dispatched result is returned instead.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * The Baidu map that every call is forwarded to; it is set in the constructor and never
     * replaced in this class.
     */
    private BaiduMap baiduMap;
    /**
     * Created on the first getProjection call and reused afterwards, so it keeps wrapping the
     * projection object obtained at that time.
     */
    private Projection projection;
    /**
     * Built lazily by getUiSettings from mapContext and then cached.
     */
    private UiSettings uiSettings;
    /**
     * Supplies the Context for marker adapters and backs the UiSettings and Projection adapters.
     */
    private BaiduMapViewWrapper mapContext;
    private Context context;
    /**
     * The Baidu click wrapper most recently registered by setOnMarkerClickListener, kept so it can
     * be removed from baiduMap before a replacement is set.
     */
    private BaiduMap.OnMarkerClickListener markerClickListener;
    /**
     * Receives all my-location calls (enable, source, icon, style); it is built over baiduMap in
     * the constructor.
     */
    private MyLocationAdapter locationDelegate;
    /**
     * Tracks the marker adapters, translates Baidu markers back to Marker wrappers, and remembers
     * which adapter currently owns the info window; clear() empties it together with the map.
     */
    public BaiduMarkerManager overlayManager;
    /**
     * Fed every touch by the installed touch listener; its derived gestures land in
     * GestureDetectorListener.
     */
    private GestureDetector gestureDetector;
    /**
     * Optional; it stays null until setMapGestureListener is called, and each relay checks it for
     * null before use.
     */
    private GestureListener mapGestureListener;

    /**
     * Static accessor used by the anonymous listeners and GestureDetectorListener to read the
     * gesture listener at event time, so a listener set after registration is still seen.
     */
    public static GestureListener getMapGestureListener(BaiduMTMap baiduMTMap) {
        return baiduMTMap.mapGestureListener;
    }

    /**
     * Static accessor that gives the touch listener the detector created in the constructor.
     */
    public static GestureDetector getGestureDetector(BaiduMTMap baiduMTMap) {
        return baiduMTMap.gestureDetector;
    }

    public BaiduMTMap(BaiduMapViewWrapper baiduMapViewWrapper, BaiduMap baiduMap, Context context) {
        if (PatchProxy.isSupport(new Object[]{baiduMapViewWrapper, baiduMap, context}, this, changeRedirect, false, "aba0092f670d94e0b398db5d12a06a45", 6917529027641081856L, new Class[]{BaiduMapViewWrapper.class, BaiduMap.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baiduMapViewWrapper, baiduMap, context}, this, changeRedirect, false, "aba0092f670d94e0b398db5d12a06a45", new Class[]{BaiduMapViewWrapper.class, BaiduMap.class, Context.class}, Void.TYPE);
            return;
        }
        // The detector is created without a Context. GestureDetectorListener reads the gesture
        // listener lazily, so the detector can be built before mapGestureListener exists.
        this.gestureDetector = new GestureDetector(new GestureDetectorListener());
        this.overlayManager = new BaiduMarkerManager();
        this.baiduMap = baiduMap;
        this.mapContext = baiduMapViewWrapper;
        this.context = context;
        // MyLocationAdapter receives the field assigned just above, so baiduMap must be set first.
        this.locationDelegate = new MyLocationAdapter(this.baiduMap);
        // Runs last because each setter it calls registers on baiduMap and the marker-click
        // wrapper reads overlayManager; if it ran earlier, baiduMap would still be null.
        initListeners();
    }

    /**
     * Installs no-op caller listeners through the public setters, so the Baidu-side wrappers are
     * registered from the start. As a result, touches reach gestureDetector, map load resets the
     * gesture listener, marker clicks can open info windows and drags refresh them, even if the
     * caller never sets its own listeners.
     */
    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "bf2ae1f5c0de164618d6c8c56f0cf13a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "bf2ae1f5c0de164618d6c8c56f0cf13a", new Class[0], Void.TYPE);
            return;
        }
        // Returning false leaves the click unconsumed, so the wrapper opens the marker's info
        // window when it is enabled.
        setOnMarkerClickListener(new MTMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });
        setOnMarkerDragListener(new MTMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
            }
        });
        setOnMapTouchListener(new MTMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
            }
        });
        setOnMapLoadedListener(new MTMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
            }
        });
    }

    /**
     * Applies the update at once, with no animation. The object held by the CameraUpdate is cast
     * directly to a Baidu MapStatusUpdate, so it must already be one. A null update is ignored.
     */
    @Override
    public void moveCamera(CameraUpdate cameraUpdate) {
        if (PatchProxy.isSupport(new Object[]{cameraUpdate}, this, changeRedirect, false, "49cdf17a4117c04836c745baef401511", 4611686018427387904L, new Class[]{CameraUpdate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cameraUpdate}, this, changeRedirect, false, "49cdf17a4117c04836c745baef401511", new Class[]{CameraUpdate.class}, Void.TYPE);
        } else if (cameraUpdate != null) {
            this.baiduMap.setMapStatus((MapStatusUpdate) cameraUpdate.getCameraUpdate());
        }
    }

    @Override
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "5557b0584061cc891497bbddce6c2871", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "5557b0584061cc891497bbddce6c2871", new Class[0], Void.TYPE);
            return;
        }
        // Overlays are removed first, then the manager's records, so the manager no longer holds
        // adapters for the markers just removed from the map.
        this.baiduMap.clear();
        this.overlayManager.clearInfos();
    }

    /**
     * A null listener is ignored, which leaves any Baidu status listener set earlier in place.
     * Only progress and finish events are forwarded, each converted by toCameraPosition; both
     * start callbacks do nothing.
     */
    @Override
    public void setOnCameraChangeListener(final MTMap.OnCameraChangeListener onCameraChangeListener) {
        if (PatchProxy.isSupport(new Object[]{onCameraChangeListener}, this, changeRedirect, false, "cda8f90a0aed421aab1a9198550f77b2", 4611686018427387904L, new Class[]{MTMap.OnCameraChangeListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onCameraChangeListener}, this, changeRedirect, false, "cda8f90a0aed421aab1a9198550f77b2", new Class[]{MTMap.OnCameraChangeListener.class}, Void.TYPE);
        } else if (onCameraChangeListener != null) {
            // The forwarded callbacks use the same toCameraPosition conversion as
            // getCameraPosition, so listener values and polled values have the same form.
            this.baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                public ChangeQuickRedirect changeRedirect;

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                    if (PatchProxy.isSupport(new Object[]{mapStatus}, this, changeRedirect, false, "59ff0e30510ba258df90654728127f9a", 4611686018427387904L, new Class[]{MapStatus.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{mapStatus}, this, changeRedirect, false, "59ff0e30510ba258df90654728127f9a", new Class[]{MapStatus.class}, Void.TYPE);
                    } else {
                        onCameraChangeListener.onCameraChange(MapSdkAdapter.MapStatusAdapter.toCameraPosition(mapStatus));
                    }
                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    if (PatchProxy.isSupport(new Object[]{mapStatus}, this, changeRedirect, false, "b31eee0f05a1ad857ca1a71fd2691419", 4611686018427387904L, new Class[]{MapStatus.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{mapStatus}, this, changeRedirect, false, "b31eee0f05a1ad857ca1a71fd2691419", new Class[]{MapStatus.class}, Void.TYPE);
                    } else {
                        onCameraChangeListener.onCameraChangeFinish(MapSdkAdapter.MapStatusAdapter.toCameraPosition(mapStatus));
                    }
                }
            });
        }
    }

    /**
     * Unlike the camera setter, a null listener still replaces the Baidu click listener; after
     * that, map clicks are converted and then dropped. POI taps return false and never reach the
     * caller.
     */
    @Override
    public void setOnMapClickListener(final MTMap.OnMapClickListener onMapClickListener) {
        if (PatchProxy.isSupport(new Object[]{onMapClickListener}, this, changeRedirect, false, "44743fb32ba9e9287f4dd71d8d75639c", 4611686018427387904L, new Class[]{MTMap.OnMapClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onMapClickListener}, this, changeRedirect, false, "44743fb32ba9e9287f4dd71d8d75639c", new Class[]{MTMap.OnMapClickListener.class}, Void.TYPE);
            return;
        }
        this.baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void onMapClick(LatLng latLng) {
                if (PatchProxy.isSupport(new Object[]{latLng}, this, changeRedirect, false, "82e57e2e42b3170a3c8a74227e4b94ad", 4611686018427387904L, new Class[]{LatLng.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{latLng}, this, changeRedirect, false, "82e57e2e42b3170a3c8a74227e4b94ad", new Class[]{LatLng.class}, Void.TYPE);
                    return;
                }
                com.sankuai.meituan.mapsdk.maps.model.LatLng convertedLatLng = MapSdkAdapter.LatLngAdapter.toSankuaiLatLng(latLng);
                if (onMapClickListener != null) {
                    onMapClickListener.onMapClick(convertedLatLng);
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * Delegates to MyLocationAdapter; the location source, icon and style setters below delegate
     * to it in the same way.
     */
    @Override
    public void setMyLocationEnabled(boolean myLocationEnabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(myLocationEnabled ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "f07ac3f980787c458a15e76570720022", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(myLocationEnabled ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "f07ac3f980787c458a15e76570720022", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.locationDelegate.setMyLocationEnabled(myLocationEnabled);
        }
    }

    @Override
    public void setLocationSource(LocationSource locationSource) {
        if (PatchProxy.isSupport(new Object[]{locationSource}, this, changeRedirect, false, "3c424997bc5b1e5293e89c050c330d92", 4611686018427387904L, new Class[]{LocationSource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{locationSource}, this, changeRedirect, false, "3c424997bc5b1e5293e89c050c330d92", new Class[]{LocationSource.class}, Void.TYPE);
        } else {
            this.locationDelegate.setLocationSource(locationSource);
        }
    }

    @Override
    public void setLocationMarkerIcon(BitmapDescriptor bitmapDescriptor) {
        if (PatchProxy.isSupport(new Object[]{bitmapDescriptor}, this, changeRedirect, false, "327baa9a3c1e8cd36b2afdd5bcad5e6d", 4611686018427387904L, new Class[]{BitmapDescriptor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmapDescriptor}, this, changeRedirect, false, "327baa9a3c1e8cd36b2afdd5bcad5e6d", new Class[]{BitmapDescriptor.class}, Void.TYPE);
        } else {
            this.locationDelegate.setIcon(bitmapDescriptor);
        }
    }

    /**
     * Reads the live Baidu map status on each call and converts it to a CameraPosition.
     */
    @Override
    public CameraPosition getCameraPosition() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "8e78d93ca9762c9a0443dab7f38411bf", 4611686018427387904L, new Class[0], CameraPosition.class) ? (CameraPosition) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "8e78d93ca9762c9a0443dab7f38411bf", new Class[0], CameraPosition.class) : MapSdkAdapter.MapStatusAdapter.toCameraPosition(this.baiduMap.getMapStatus());
    }

    /**
     * Wraps the caller's listener in a Baidu listener that handles only markers known to
     * overlayManager. The caller may consume the click; if it does not, the wrapper opens the
     * marker's info window.
     */
    @Override
    public void setOnMarkerClickListener(final MTMap.OnMarkerClickListener onMarkerClickListener) {
        if (PatchProxy.isSupport(new Object[]{onMarkerClickListener}, this, changeRedirect, false, "b8552bf9e38290d7897794b356176ad1", 4611686018427387904L, new Class[]{MTMap.OnMarkerClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onMarkerClickListener}, this, changeRedirect, false, "b8552bf9e38290d7897794b356176ad1", new Class[]{MTMap.OnMarkerClickListener.class}, Void.TYPE);
            return;
        }
        BaiduMap.OnMarkerClickListener baiduListener = new BaiduMap.OnMarkerClickListener() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public boolean onMarkerClick(com.baidu.mapapi.map.Marker marker) {
                if (PatchProxy.isSupport(new Object[]{marker}, this, changeRedirect, false, "a4d05e0082d49d6706bbba0313e5889f", 4611686018427387904L, new Class[]{com.baidu.mapapi.map.Marker.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, changeRedirect, false, "a4d05e0082d49d6706bbba0313e5889f", new Class[]{com.baidu.mapapi.map.Marker.class}, Boolean.TYPE)).booleanValue();
                }
                // Translates the Baidu marker into its registered Marker wrapper. A marker the
                // manager does not contain returns false at once, so the caller's listener is not
                // invoked for it.
                Marker clickedMarker = BaiduMTMap.this.overlayManager.findInfoForModel(marker);
                if (!BaiduMTMap.this.overlayManager.containsMarker(clickedMarker)) {
                    return false;
                }
                // With no caller listener the click counts as unconsumed. Example: if the caller
                // returns false and the marker has info windows enabled, showInfoWindow runs and
                // false goes back to Baidu; if the caller returns true, no window is opened.
                boolean onMarkerClick = onMarkerClickListener != null ? onMarkerClickListener.onMarkerClick(BaiduMTMap.this.overlayManager.findInfoForModel(marker)) : false;
                if (!onMarkerClick && clickedMarker.isInfoWindowEnable()) {
                    clickedMarker.showInfoWindow();
                }
                return onMarkerClick;
            }
        };
        // The previous wrapper is removed before the new one is registered and recorded, so
        // markerClickListener always names the wrapper set last.
        if (this.markerClickListener != null) {
            this.baiduMap.removeMarkerClickListener(this.markerClickListener);
        }
        this.baiduMap.setOnMarkerClickListener(baiduListener);
        this.markerClickListener = baiduListener;
    }

    /**
     * The caller's callback runs before the gesture listener is reset. A null caller listener
     * still installs the Baidu callback, so the reset still happens.
     */
    @Override
    public void setOnMapLoadedListener(final MTMap.OnMapLoadedListener onMapLoadedListener) {
        if (PatchProxy.isSupport(new Object[]{onMapLoadedListener}, this, changeRedirect, false, "a821d9d0eb09011efbe8a7c754c4e9da", 4611686018427387904L, new Class[]{MTMap.OnMapLoadedListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onMapLoadedListener}, this, changeRedirect, false, "a821d9d0eb09011efbe8a7c754c4e9da", new Class[]{MTMap.OnMapLoadedListener.class}, Void.TYPE);
            return;
        }
        this.baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void onMapLoaded() {
                if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "d31dc161944e2af2d2cdc4371e5810c4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "d31dc161944e2af2d2cdc4371e5810c4", new Class[0], Void.TYPE);
                    return;
                }
                if (onMapLoadedListener != null) {
                    onMapLoadedListener.onMapLoaded();
                }
                // The gesture listener is reset each time Baidu reports the map as loaded, after
                // the caller has been told.
                if (BaiduMTMap.getMapGestureListener(BaiduMTMap.this) != null) {
                    BaiduMTMap.getMapGestureListener(BaiduMTMap.this).reset();
                }
            }
        });
    }

    /**
     * Returns null for null options or when Baidu returns no marker. Otherwise the Baidu marker,
     * the original options and this map go into a BaiduMarkerAdapter, and the returned Marker
     * wraps that adapter.
     */
    @Override
    public Marker addMarker(MarkerOptions markerOptions) {
        if (PatchProxy.isSupport(new Object[]{markerOptions}, this, changeRedirect, false, "181d046f479febe6352318f0f543d6a9", 4611686018427387904L, new Class[]{MarkerOptions.class}, Marker.class)) {
            return (Marker) PatchProxy.accessDispatch(new Object[]{markerOptions}, this, changeRedirect, false, "181d046f479febe6352318f0f543d6a9", new Class[]{MarkerOptions.class}, Marker.class);
        }
        if (markerOptions == null) {
            return null;
        }
        // The addOverlay result is cast to a Baidu Marker because the options from toBaiduOptions
        // describe a marker.
        com.baidu.mapapi.map.Marker marker = (com.baidu.mapapi.map.Marker) this.baiduMap.addOverlay(BaiduMarkerAdapter.toBaiduOptions(markerOptions));
        if (marker == null) {
            return null;
        }
        return new Marker(new BaiduMarkerAdapter(marker, markerOptions, this, this.mapContext.getContext()));
    }

    /**
     * Conversion and addOverlay errors are caught, printed and turned into a null result. The
     * original options are kept in the BaiduPolyline alongside the Baidu object.
     */
    @Override
    public Polyline addPolyline(PolylineOptions polylineOptions) {
        if (PatchProxy.isSupport(new Object[]{polylineOptions}, this, changeRedirect, false, "73a5b9da912899b96f0a971a5b2ebb7f", 4611686018427387904L, new Class[]{PolylineOptions.class}, Polyline.class)) {
            return (Polyline) PatchProxy.accessDispatch(new Object[]{polylineOptions}, this, changeRedirect, false, "73a5b9da912899b96f0a971a5b2ebb7f", new Class[]{PolylineOptions.class}, Polyline.class);
        } else if (polylineOptions == null) {
            return null;
        } else {
            try {
                com.baidu.mapapi.map.PolylineOptions baiduPolyline = MapSdkAdapter.OverlayAdapter.toBaiduPolyline(polylineOptions);
                // A cast failure here is also an Exception, so it too ends in the catch with a
                // null result.
                return new Polyline(new BaiduPolyline((com.baidu.mapapi.map.Polyline) this.baiduMap.addOverlay(baiduPolyline), polylineOptions));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Null options return null. This method has no exception handling, so a failure in
     * toBaiduCircle or addOverlay propagates to the caller.
     */
    @Override
    public Circle addCircle(CircleOptions circleOptions) {
        if (PatchProxy.isSupport(new Object[]{circleOptions}, this, changeRedirect, false, "365f3159773d3beb4564f352608b4855", 4611686018427387904L, new Class[]{CircleOptions.class}, Circle.class)) {
            return (Circle) PatchProxy.accessDispatch(new Object[]{circleOptions}, this, changeRedirect, false, "365f3159773d3beb4564f352608b4855", new Class[]{CircleOptions.class}, Circle.class);
        } else if (circleOptions != null) {
            return new Circle(new CircleAdapter((com.baidu.mapapi.map.Circle) this.baiduMap.addOverlay(MapSdkAdapter.OverlayAdapter.toBaiduCircle(circleOptions))));
        } else {
            return null;
        }
    }

    /**
     * Uses the same null and error handling as addPolyline, but only the Baidu polygon goes into
     * PolygonAdapter, not the options.
     */
    @Override
    public Polygon addPolygon(PolygonOptions polygonOptions) {
        if (PatchProxy.isSupport(new Object[]{polygonOptions}, this, changeRedirect, false, "6c3271af66d9aeb74401e262a5b32333", 4611686018427387904L, new Class[]{PolygonOptions.class}, Polygon.class)) {
            return (Polygon) PatchProxy.accessDispatch(new Object[]{polygonOptions}, this, changeRedirect, false, "6c3271af66d9aeb74401e262a5b32333", new Class[]{PolygonOptions.class}, Polygon.class);
        } else if (polygonOptions == null) {
            return null;
        } else {
            try {
                com.baidu.mapapi.map.PolygonOptions baiduPolygon = MapSdkAdapter.OverlayAdapter.toBaiduPolygon(polygonOptions);
                return new Polygon(new PolygonAdapter((com.baidu.mapapi.map.Polygon) this.baiduMap.addOverlay(baiduPolygon)));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Null options return null. A conversion or add failure, or a null overlay from Baidu, is
     * logged and returns a GroundOverlay around an EmptyCameraState, so callers get a non-null
     * object in those cases.
     */
    @Override
    public GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) {
        if (PatchProxy.isSupport(new Object[]{groundOverlayOptions}, this, changeRedirect, false, "b91be5126fcaf17d2852009fc57f7ea7", 4611686018427387904L, new Class[]{GroundOverlayOptions.class}, GroundOverlay.class)) {
            return (GroundOverlay) PatchProxy.accessDispatch(new Object[]{groundOverlayOptions}, this, changeRedirect, false, "b91be5126fcaf17d2852009fc57f7ea7", new Class[]{GroundOverlayOptions.class}, GroundOverlay.class);
        } else if (groundOverlayOptions == null) {
            return null;
        } else {
            com.baidu.mapapi.map.GroundOverlay groundOverlay;
            try {
                com.baidu.mapapi.map.GroundOverlayOptions convertOptions = GroundOverlayAdapter.convertOptions(groundOverlayOptions);
                groundOverlay = (com.baidu.mapapi.map.GroundOverlay) this.baiduMap.addOverlay(convertOptions);
            } catch (Exception e) {
                LogUtils.error("BaiduMTMapaddGroundOverlay error: " + e);
                e.printStackTrace();
                return new GroundOverlay(new EmptyCameraState());
            }
            if (groundOverlay == null) {
                LogUtils.error("BaiduMTMapaddGroundOverlay error: baiduGroundOverlay==null");
                return new GroundOverlay(new EmptyCameraState());
            }
            GroundOverlayAdapter groundOverlayAdapter = new GroundOverlayAdapter(groundOverlay);
            return new GroundOverlay(groundOverlayAdapter);
        }
    }

    /**
     * Both zoom bounds are read straight from the Baidu map on each call, so they reflect the
     * latest setMaxAndMinZoomLevel.
     */
    @Override
    public float getMaxZoomLevel() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "5db305a943b4d09129e5d7e133ba8274", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "5db305a943b4d09129e5d7e133ba8274", new Class[0], Float.TYPE)).floatValue() : this.baiduMap.getMaxZoomLevel();
    }

    @Override
    public float getMinZoomLevel() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "69e8f6b021964bf6da1b20612d901114", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "69e8f6b021964bf6da1b20612d901114", new Class[0], Float.TYPE)).floatValue() : this.baiduMap.getMinZoomLevel();
    }

    /**
     * The center of the current Baidu map status, converted to the MTMap LatLng type.
     */
    @Override
    public com.sankuai.meituan.mapsdk.maps.model.LatLng getMapCenter() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "2ffff361c2886907eb753aeb2aa77631", 4611686018427387904L, new Class[0], com.sankuai.meituan.mapsdk.maps.model.LatLng.class) ? (com.sankuai.meituan.mapsdk.maps.model.LatLng) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "2ffff361c2886907eb753aeb2aa77631", new Class[0], com.sankuai.meituan.mapsdk.maps.model.LatLng.class) : MapSdkAdapter.MapStatusAdapter.toSankuaiLatLng(this.baiduMap.getMapStatus());
    }

    /**
     * A null map status is logged and reported as zoom 0.
     */
    @Override
    public float getZoomLevel() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "d1ba9f10c7cc9fe9a17491cae76b8ee3", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "d1ba9f10c7cc9fe9a17491cae76b8ee3", new Class[0], Float.TYPE)).floatValue();
        }
        MapStatus mapStatus = this.baiduMap.getMapStatus();
        if (mapStatus != null) {
            return mapStatus.zoom;
        }
        LogUtils.error("BaiduMTMap getZoomLevel() error: BaiduMap.getMapStatus() == null");
        return 0.0f;
    }

    /**
     * Ignored when either the update or the object it wraps is null. Otherwise the update is
     * converted by toMapStatusUpdate and animated with no duration given.
     */
    @Override
    public void animateCamera(CameraUpdate cameraUpdate) {
        if (PatchProxy.isSupport(new Object[]{cameraUpdate}, this, changeRedirect, false, "8bdf96caafa322b37fd0a14364b3fd46", 4611686018427387904L, new Class[]{CameraUpdate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cameraUpdate}, this, changeRedirect, false, "8bdf96caafa322b37fd0a14364b3fd46", new Class[]{CameraUpdate.class}, Void.TYPE);
        } else if (cameraUpdate != null && cameraUpdate.getCameraUpdate() != null) {
            this.baiduMap.animateMapStatus(MapSdkAdapter.CameraUpdateAdapter.toMapStatusUpdate(cameraUpdate));
        }
    }

    /**
     * Animates through the one-argument overload and never calls the callback. The warning is
     * logged on every call, whether or not the update was applied.
     */
    @Override
    public void animateCamera(CameraUpdate cameraUpdate, MTMap.CancelableCallback cancelableCallback) {
        if (PatchProxy.isSupport(new Object[]{cameraUpdate, cancelableCallback}, this, changeRedirect, false, "ba4ad752bbd3e8d66b88d3896bfb0460", 4611686018427387904L, new Class[]{CameraUpdate.class, MTMap.CancelableCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cameraUpdate, cancelableCallback}, this, changeRedirect, false, "ba4ad752bbd3e8d66b88d3896bfb0460", new Class[]{CameraUpdate.class, MTMap.CancelableCallback.class}, Void.TYPE);
            return;
        }
        animateCamera(cameraUpdate);
        LogUtils.warn("BaiduMTMap animateCamera(CameraUpdate, CancelableCallback) 使用百度地图时，会忽略CancelableCallback参数。");
    }

    /**
     * The callback is never invoked, and the duration is cast to int for Baidu. For example, 300L
     * becomes 300, while values beyond Integer.MAX_VALUE keep only their low 32 bits. The warning
     * is logged even when a null update skips the animation.
     */
    @Override
    public void animateCamera(CameraUpdate cameraUpdate, long durationMs, MTMap.CancelableCallback cancelableCallback) {
        if (PatchProxy.isSupport(new Object[]{cameraUpdate, new Long(durationMs), cancelableCallback}, this, changeRedirect, false, "b61ef78e3637a8cca860b92b1dbca61b", 4611686018427387904L, new Class[]{CameraUpdate.class, Long.TYPE, MTMap.CancelableCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cameraUpdate, new Long(durationMs), cancelableCallback}, this, changeRedirect, false, "b61ef78e3637a8cca860b92b1dbca61b", new Class[]{CameraUpdate.class, Long.TYPE, MTMap.CancelableCallback.class}, Void.TYPE);
            return;
        }
        if (!(cameraUpdate == null || cameraUpdate.getCameraUpdate() == null)) {
            this.baiduMap.animateMapStatus(MapSdkAdapter.CameraUpdateAdapter.toMapStatusUpdate(cameraUpdate), (int) durationMs);
        }
        LogUtils.warn("BaiduMTMap animateCamera(CameraUpdate, long, CancelableCallback) 使用百度地图时，会忽略CancelableCallback参数,并且使用int类型的durationMs");
    }

    /**
     * Only logs an error; no animation is stopped.
     */
    @Override
    public void stopAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "691e75e2db0dfc415e1152e30209c13f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "691e75e2db0dfc415e1152e30209c13f", new Class[0], Void.TYPE);
        } else {
            LogUtils.error("BaiduMTMap stopAnimation() 百度地图不支持此操作。");
        }
    }

    /**
     * Traffic is switched on only for 4 and off for every other value. Only 1 and 2 change the
     * Baidu base type, and they are passed through unchanged. Example: 4 enables traffic and keeps
     * the current base type; 3 disables traffic and changes nothing else.
     */
    @Override
    public void setMapType(int mapType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(mapType)}, this, changeRedirect, false, "d342e5eef70007acfca1ece110fda922", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(mapType)}, this, changeRedirect, false, "d342e5eef70007acfca1ece110fda922", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.baiduMap.setTrafficEnabled(mapType == 4);
        if (mapType == 1) {
            this.baiduMap.setMapType(1);
        } else if (mapType == 2) {
            this.baiduMap.setMapType(2);
        }
    }

    /**
     * A null listener is ignored, which leaves any earlier Baidu long-click listener in place.
     * Otherwise each long click is converted to the MTMap LatLng and forwarded.
     */
    @Override
    public void setOnMapLongClickListener(final MTMap.OnMapLongClickListener onMapLongClickListener) {
        if (PatchProxy.isSupport(new Object[]{onMapLongClickListener}, this, changeRedirect, false, "7c7fc05fbaf2a83655690a6c801439b1", 4611686018427387904L, new Class[]{MTMap.OnMapLongClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onMapLongClickListener}, this, changeRedirect, false, "7c7fc05fbaf2a83655690a6c801439b1", new Class[]{MTMap.OnMapLongClickListener.class}, Void.TYPE);
        } else if (onMapLongClickListener != null) {
            this.baiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
                public ChangeQuickRedirect changeRedirect;

                @Override
                public void onMapLongClick(LatLng latLng) {
                    if (PatchProxy.isSupport(new Object[]{latLng}, this, changeRedirect, false, "0acc9d379e97739e9c5fd3e38a8f1415", 4611686018427387904L, new Class[]{LatLng.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{latLng}, this, changeRedirect, false, "0acc9d379e97739e9c5fd3e38a8f1415", new Class[]{LatLng.class}, Void.TYPE);
                    } else {
                        onMapLongClickListener.onMapLongClick(MapSdkAdapter.LatLngAdapter.toSankuaiLatLng(latLng));
                    }
                }
            });
        }
    }

    /**
     * Each touch goes to the caller first. An up event (action 1, MotionEvent.ACTION_UP) is then
     * reported to the gesture listener, and last the event is fed to gestureDetector.
     */
    @Override
    public void setOnMapTouchListener(final MTMap.OnMapTouchListener onMapTouchListener) {
        if (PatchProxy.isSupport(new Object[]{onMapTouchListener}, this, changeRedirect, false, "d585f25ce935ae6b696d8bf44290ee9c", 4611686018427387904L, new Class[]{MTMap.OnMapTouchListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onMapTouchListener}, this, changeRedirect, false, "d585f25ce935ae6b696d8bf44290ee9c", new Class[]{MTMap.OnMapTouchListener.class}, Void.TYPE);
            return;
        }
        this.baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeRedirect, false, "71cd3e6a288331bb9a8da228e4e2530d", 4611686018427387904L, new Class[]{MotionEvent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeRedirect, false, "71cd3e6a288331bb9a8da228e4e2530d", new Class[]{MotionEvent.class}, Void.TYPE);
                    return;
                }
                if (onMapTouchListener != null) {
                    onMapTouchListener.onTouch(motionEvent);
                }
                // onUp is sent before the detector sees the same up event, so the gesture listener
                // receives onUp ahead of any fling the detector recognises from that event.
                if (motionEvent.getAction() == 1 && BaiduMTMap.getMapGestureListener(BaiduMTMap.this) != null) {
                    BaiduMTMap.getMapGestureListener(BaiduMTMap.this).onUp(motionEvent.getX(), motionEvent.getY());
                }
                // This is the only place gestureDetector receives events, so every
                // GestureDetectorListener callback depends on this Baidu touch listener being
                // installed.
                BaiduMTMap.getGestureDetector(BaiduMTMap.this).onTouchEvent(motionEvent);
            }
        });
    }

    /**
     * Each drag callback maps the Baidu marker back through overlayManager before forwarding it. A
     * null caller listener still installs the wrapper, so the info-window refresh during drags
     * keeps working.
     */
    @Override
    public void setOnMarkerDragListener(final MTMap.OnMarkerDragListener onMarkerDragListener) {
        if (PatchProxy.isSupport(new Object[]{onMarkerDragListener}, this, changeRedirect, false, "e62a49075ea364dfddba5bb180400a4b", 4611686018427387904L, new Class[]{MTMap.OnMarkerDragListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onMarkerDragListener}, this, changeRedirect, false, "e62a49075ea364dfddba5bb180400a4b", new Class[]{MTMap.OnMarkerDragListener.class}, Void.TYPE);
            return;
        }
        this.baiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void onMarkerDrag(com.baidu.mapapi.map.Marker marker) {
                if (PatchProxy.isSupport(new Object[]{marker}, this, changeRedirect, false, "00937dc13da74112da9b9bdf3ff684ba", 4611686018427387904L, new Class[]{com.baidu.mapapi.map.Marker.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{marker}, this, changeRedirect, false, "00937dc13da74112da9b9bdf3ff684ba", new Class[]{com.baidu.mapapi.map.Marker.class}, Void.TYPE);
                    return;
                }
                if (onMarkerDragListener != null) {
                    onMarkerDragListener.onMarkerDrag(BaiduMTMap.this.overlayManager.findInfoForModel(marker));
                }
                // After the caller sees the move, an open info window is refreshed on each drag
                // step; closed windows are left alone.
                BaiduMarkerAdapter markerAdapter = BaiduMTMap.this.overlayManager.findInfo(marker);
                if (markerAdapter.isInfoWindowVisible()) {
                    markerAdapter.refreshInfoWindow();
                }
            }

            @Override
            public void onMarkerDragEnd(com.baidu.mapapi.map.Marker marker) {
                if (PatchProxy.isSupport(new Object[]{marker}, this, changeRedirect, false, "0e733acffcc67b25da365eb15d59d852", 4611686018427387904L, new Class[]{com.baidu.mapapi.map.Marker.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{marker}, this, changeRedirect, false, "0e733acffcc67b25da365eb15d59d852", new Class[]{com.baidu.mapapi.map.Marker.class}, Void.TYPE);
                } else if (onMarkerDragListener != null) {
                    onMarkerDragListener.onMarkerDragEnd(BaiduMTMap.this.overlayManager.findInfoForModel(marker));
                }
            }

            @Override
            public void onMarkerDragStart(com.baidu.mapapi.map.Marker marker) {
                if (PatchProxy.isSupport(new Object[]{marker}, this, changeRedirect, false, "e1b42276f317aadf310fde26e312a047", 4611686018427387904L, new Class[]{com.baidu.mapapi.map.Marker.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{marker}, this, changeRedirect, false, "e1b42276f317aadf310fde26e312a047", new Class[]{com.baidu.mapapi.map.Marker.class}, Void.TYPE);
                } else if (onMarkerDragListener != null) {
                    onMarkerDragListener.onMarkerDragStart(BaiduMTMap.this.overlayManager.findInfoForModel(marker));
                }
            }
        });
    }

    /**
     * Info-window click handling lives in overlayManager, and so does content creation for the
     * next setter; both setters only hand the objects over.
     */
    @Override
    public void setOnInfoWindowClickListener(MTMap.OnInfoWindowClickListener onInfoWindowClickListener) {
        if (PatchProxy.isSupport(new Object[]{onInfoWindowClickListener}, this, changeRedirect, false, "014fe280b96c4fafb162e597750b6d09", 4611686018427387904L, new Class[]{MTMap.OnInfoWindowClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onInfoWindowClickListener}, this, changeRedirect, false, "014fe280b96c4fafb162e597750b6d09", new Class[]{MTMap.OnInfoWindowClickListener.class}, Void.TYPE);
        } else {
            this.overlayManager.setInfoWindowClickListener(onInfoWindowClickListener);
        }
    }

    @Override
    public void setInfoWindowAdapter(MTMap.InfoWindowAdapter infoWindowAdapter) {
        if (PatchProxy.isSupport(new Object[]{infoWindowAdapter}, this, changeRedirect, false, "9c571074bc991289adb912cd74f610b4", 4611686018427387904L, new Class[]{MTMap.InfoWindowAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{infoWindowAdapter}, this, changeRedirect, false, "9c571074bc991289adb912cd74f610b4", new Class[]{MTMap.InfoWindowAdapter.class}, Void.TYPE);
        } else {
            this.overlayManager.setInfoWindowAdapter(infoWindowAdapter);
        }
    }

    /**
     * Builds a new list on each call. Each tracked marker adapter whose position lies inside the
     * visible bounds and which is visible is wrapped in a fresh Marker. Example: of three tracked
     * markers, one off screen and one hidden, the list holds one.
     */
    @Override
    public List<Marker> getMapScreenMarkers() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "fb4af93499ca01c8129ab34b444973d0", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "fb4af93499ca01c8129ab34b444973d0", new Class[0], List.class);
        }
        // The bounds come from the cached projection's visible region at the moment of the call.
        LatLngBounds latLngBounds = getProjection().getVisibleRegion().getLatLngBounds();
        ArrayList markers = new ArrayList();
        for (BaiduMarkerAdapter baiduMarkerAdapter : this.overlayManager.listInfos()) {
            if (latLngBounds.contains(baiduMarkerAdapter.getPosition()) && baiduMarkerAdapter.isVisible()) {
                markers.add(new Marker(baiduMarkerAdapter));
            }
        }
        return markers;
    }

    /**
     * Only logs a warning; no padding is applied.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeRedirect, false, "372ce354f63fc700e88e014d967cd6c3", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeRedirect, false, "372ce354f63fc700e88e014d967cd6c3", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            LogUtils.warn("百度地图暂不支持setPadding()方法。");
        }
    }

    /**
     * Created once from mapContext and returned on every later call.
     */
    @Override
    public UiSettings getUiSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "f467a48b3a10083201849436f1b897b2", 4611686018427387904L, new Class[0], UiSettings.class)) {
            return (UiSettings) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "f467a48b3a10083201849436f1b897b2", new Class[0], UiSettings.class);
        }
        if (this.uiSettings == null) {
            this.uiSettings = new UiSettings(new UiSettingsAdapter(this.mapContext));
        }
        return this.uiSettings;
    }

    /**
     * The Baidu projection is captured on the first call, and the same Projection is returned
     * afterwards; getMapScreenMarkers and setPointToCenter go through it.
     */
    @Override
    public Projection getProjection() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "54123a221f5727c5c06eaf1dca66d3e7", 4611686018427387904L, new Class[0], Projection.class)) {
            return (Projection) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "54123a221f5727c5c06eaf1dca66d3e7", new Class[0], Projection.class);
        }
        if (this.projection == null) {
            this.projection = new Projection(new ProjectionAdapter(this.baiduMap.getProjection(), this.mapContext));
        }
        return this.projection;
    }

    /**
     * Null options return null. Otherwise the built HeatMap is added to the map and the same
     * instance is wrapped, so the returned overlay controls what was added.
     */
    @Override
    public HeatOverlay addHeatOverlay(HeatOverlayOptions heatOverlayOptions) {
        if (PatchProxy.isSupport(new Object[]{heatOverlayOptions}, this, changeRedirect, false, "e39d47312f62c314785335d0bfaeb769", 4611686018427387904L, new Class[]{HeatOverlayOptions.class}, HeatOverlay.class)) {
            return (HeatOverlay) PatchProxy.accessDispatch(new Object[]{heatOverlayOptions}, this, changeRedirect, false, "e39d47312f62c314785335d0bfaeb769", new Class[]{HeatOverlayOptions.class}, HeatOverlay.class);
        } else if (heatOverlayOptions == null) {
            return null;
        } else {
            HeatMap build = MapSdkAdapter.HeatMapAdapter.toHeatMapBuilder(heatOverlayOptions).build();
            this.baiduMap.addHeatMap(build);
            return new HeatOverlay(new HeatMapAdapter(build));
        }
    }

    @Override
    public void setMyLocationStyle(MyLocationStyle myLocationStyle) {
        if (PatchProxy.isSupport(new Object[]{myLocationStyle}, this, changeRedirect, false, "db3d21d59bdd2de63f0db363f94e10f1", 4611686018427387904L, new Class[]{MyLocationStyle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{myLocationStyle}, this, changeRedirect, false, "db3d21d59bdd2de63f0db363f94e10f1", new Class[]{MyLocationStyle.class}, Void.TYPE);
        } else {
            this.locationDelegate.setStyle(myLocationStyle);
        }
    }

    /**
     * Null options, or options that toBaiduText converts to null, return null. Otherwise the Baidu
     * text added to the map is wrapped.
     */
    @Override
    public Text addText(TextOptions textOptions) {
        if (PatchProxy.isSupport(new Object[]{textOptions}, this, changeRedirect, false, "46235bf58f4298b825beb66cb7fbb49e", 4611686018427387904L, new Class[]{TextOptions.class}, Text.class)) {
            return (Text) PatchProxy.accessDispatch(new Object[]{textOptions}, this, changeRedirect, false, "46235bf58f4298b825beb66cb7fbb49e", new Class[]{TextOptions.class}, Text.class);
        } else if (textOptions != null) {
            com.baidu.mapapi.map.TextOptions baiduText = MapSdkAdapter.OverlayAdapter.toBaiduText(textOptions);
            if (baiduText != null) {
                com.baidu.mapapi.map.Text text = (com.baidu.mapapi.map.Text) this.baiduMap.addOverlay(baiduText);
                BaiduTextAdapter baiduTextAdapter = new BaiduTextAdapter(text);
                return new Text(baiduTextAdapter);
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Inverts the number of pixels that one meter covers at the equator to get meters per pixel.
     * Example: if 1 m spans 0.25 px, the result is 4.0.
     */
    @Override
    public float getScalePerPixel() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "af21eabded4b66e1fb8290ffe5aa8024", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "af21eabded4b66e1fb8290ffe5aa8024", new Class[0], Float.TYPE)).floatValue() : 1.0f / this.baiduMap.getProjection().metersToEquatorPixels(1.0f);
    }

    /**
     * A null listener means no snapshot is requested. Otherwise the bitmap from Baidu's callback
     * is handed on unchanged.
     */
    @Override
    public void getMapScreenShot(final MTMap.OnMapScreenShotListener onMapScreenShotListener) {
        if (PatchProxy.isSupport(new Object[]{onMapScreenShotListener}, this, changeRedirect, false, "603a2129d29deec860ee6bd96fbb1fda", 4611686018427387904L, new Class[]{MTMap.OnMapScreenShotListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onMapScreenShotListener}, this, changeRedirect, false, "603a2129d29deec860ee6bd96fbb1fda", new Class[]{MTMap.OnMapScreenShotListener.class}, Void.TYPE);
        } else if (onMapScreenShotListener != null) {
            this.baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                public ChangeQuickRedirect changeRedirect;

                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeRedirect, false, "c0449e0281d3b85e4cd4af04269166ee", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeRedirect, false, "c0449e0281d3b85e4cd4af04269166ee", new Class[]{Bitmap.class}, Void.TYPE);
                    } else {
                        onMapScreenShotListener.onMapScreenShot(bitmap);
                    }
                }
            });
        }
    }

    /**
     * The new maximum is passed as given, while the current minimum read back from Baidu is
     * clamped before both are set together. Example: a maximum of 18 with a current minimum of 2.5
     * sets 18 and 3.0.
     */
    @Override
    public void setMaxZoomLevel(float maxZoomLevel) {
        if (PatchProxy.isSupport(new Object[]{new Float(maxZoomLevel)}, this, changeRedirect, false, "2ebc68f88a5451b2a4ca98d0e1c6a0d0", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(maxZoomLevel)}, this, changeRedirect, false, "2ebc68f88a5451b2a4ca98d0e1c6a0d0", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        // keep the current minimum zoom within the range 3..21
        float minZoomLevel = this.baiduMap.getMinZoomLevel();
        if (minZoomLevel < 3.0f) {
            minZoomLevel = 3.0f;
        } else if (minZoomLevel > 21.0f) {
            minZoomLevel = 21.0f;
        }
        this.baiduMap.setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
    }

    /**
     * Mirror of setMaxZoomLevel: the new minimum is passed as given and the current maximum is
     * clamped. Example: a minimum of 5 with a current maximum of 22 sets 21 and 5.
     */
    @Override
    public void setMinZoomLevel(float minZoomLevel) {
        if (PatchProxy.isSupport(new Object[]{new Float(minZoomLevel)}, this, changeRedirect, false, "3a46b7fab495812bda305787ffdbe7d6", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(minZoomLevel)}, this, changeRedirect, false, "3a46b7fab495812bda305787ffdbe7d6", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        // keep the current maximum zoom within the range 3..21
        float maxZoomLevel = this.baiduMap.getMaxZoomLevel();
        if (maxZoomLevel < 3.0f) {
            maxZoomLevel = 3.0f;
        } else if (maxZoomLevel > 21.0f) {
            maxZoomLevel = 21.0f;
        }
        this.baiduMap.setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
    }

    /**
     * Turns the screen pixel (x, y) into a LatLng through getProjection and animates the camera to
     * center on it. A point near the top edge therefore becomes the middle of the view.
     */
    @Override
    public void setPointToCenter(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y)}, this, changeRedirect, false, "9033cdffd7ee1826fdf07324123bce5f", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeRedirect, false, "9033cdffd7ee1826fdf07324123bce5f", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Goes through animateCamera, so the move is animated rather than applied at once.
            animateCamera(CameraUpdateFactory.newLatLng(getProjection().fromScreenLocation(new Point(x, y))));
        }
    }

    /**
     * Not routed through PatchProxy. The stored listener is read at event time by the static
     * accessor, so it can be set or replaced at any point.
     */
    @Override
    public void setMapGestureListener(GestureListener gestureListener) {
        this.mapGestureListener = gestureListener;
    }

    /**
     * Returns a new empty list for every marker, including null.
     */
    @Override
    public List<com.sankuai.meituan.mapsdk.maps.model.LatLng> getBounderPoints(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeRedirect, false, "c31b95e8b4977ed6ecca8369c430d06e", 4611686018427387904L, new Class[]{Marker.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{marker}, this, changeRedirect, false, "c31b95e8b4977ed6ecca8369c430d06e", new Class[]{Marker.class}, List.class);
        }
        return new ArrayList(0);
    }

    /**
     * Records the adapter as the current info-window owner before Baidu shows the window, so the
     * manager and the map agree on which marker's window is open.
     */
    public void showInfoWindow(BaiduMarkerAdapter baiduMarkerAdapter, InfoWindow infoWindow) {
        if (PatchProxy.isSupport(new Object[]{baiduMarkerAdapter, infoWindow}, this, changeRedirect, false, "1fac224741597e6c9ead1f4274b2ec5c", 4611686018427387904L, new Class[]{BaiduMarkerAdapter.class, InfoWindow.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baiduMarkerAdapter, infoWindow}, this, changeRedirect, false, "1fac224741597e6c9ead1f4274b2ec5c", new Class[]{BaiduMarkerAdapter.class, InfoWindow.class}, Void.TYPE);
            return;
        }
        this.overlayManager.setCurrentInfo(baiduMarkerAdapter);
        this.baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Clears the manager's current owner, then hides Baidu's window, mirroring showInfoWindow.
     */
    public void hideInfoWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "2d225f5c28d4bf811ce8283b7dc658ee", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "2d225f5c28d4bf811ce8283b7dc658ee", new Class[0], Void.TYPE);
            return;
        }
        this.overlayManager.setCurrentInfo((BaiduMarkerAdapter) null);
        this.baiduMap.hideInfoWindow();
    }

    /**
     * Receives the gestures that gestureDetector derives from touches and relays each one, with
     * the event's screen coordinates or values, to mapGestureListener when it is set. Every
     * callback returns false, and the touch listener discards the detector's result anyway.
     */
    public class GestureDetectorListener extends GestureDetector.SimpleOnGestureListener {
        public ChangeQuickRedirect changeRedirect;

        public GestureDetectorListener() {
            if (PatchProxy.isSupport(new Object[]{BaiduMTMap.this}, this, changeRedirect, false, "332395a5d39f1f79cb5a850809d9bede", 6917529027641081856L, new Class[]{BaiduMTMap.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{BaiduMTMap.this}, this, changeRedirect, false, "332395a5d39f1f79cb5a850809d9bede", new Class[]{BaiduMTMap.class}, Void.TYPE);
            }
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeRedirect, false, "6c80155fec38f64bb11de5e26ddc466a", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeRedirect, false, "6c80155fec38f64bb11de5e26ddc466a", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
            }
            if (BaiduMTMap.getMapGestureListener(BaiduMTMap.this) != null) {
                BaiduMTMap.getMapGestureListener(BaiduMTMap.this).onDown(motionEvent.getX(), motionEvent.getY());
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent firstEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
            if (PatchProxy.isSupport(new Object[]{firstEvent, moveEvent, new Float(velocityX), new Float(velocityY)}, this, changeRedirect, false, "6b8d6a0b2be29413fb02fa8ae3679734", 4611686018427387904L, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{firstEvent, moveEvent, new Float(velocityX), new Float(velocityY)}, this, changeRedirect, false, "6b8d6a0b2be29413fb02fa8ae3679734", new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)).booleanValue();
            }
            // velocityX and velocityY are in pixels per second, as GestureDetector reports them.
            if (BaiduMTMap.getMapGestureListener(BaiduMTMap.this) != null) {
                BaiduMTMap.getMapGestureListener(BaiduMTMap.this).onFling(velocityX, velocityY);
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeRedirect, false, "853c3b447347b9f5d12c61421576344c", 4611686018427387904L, new Class[]{MotionEvent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeRedirect, false, "853c3b447347b9f5d12c61421576344c", new Class[]{MotionEvent.class}, Void.TYPE);
            } else if (BaiduMTMap.getMapGestureListener(BaiduMTMap.this) != null) {
                // The position reported is that of the press that lasted long enough to count as a
                // long press.
                BaiduMTMap.getMapGestureListener(BaiduMTMap.this).onLongPress(motionEvent.getX(), motionEvent.getY());
            }
        }

        @Override
        public boolean onScroll(MotionEvent firstEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
            if (PatchProxy.isSupport(new Object[]{firstEvent, moveEvent, new Float(distanceX), new Float(distanceY)}, this, changeRedirect, false, "c6d61a0489b6dd2b9b5eac50980336b5", 4611686018427387904L, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{firstEvent, moveEvent, new Float(distanceX), new Float(distanceY)}, this, changeRedirect, false, "c6d61a0489b6dd2b9b5eac50980336b5", new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)).booleanValue();
            }
            // distanceX and distanceY are the change since the previous scroll callback (previous
            // minus current), so they are positive when the finger moves left or up.
            if (BaiduMTMap.getMapGestureListener(BaiduMTMap.this) != null) {
                BaiduMTMap.getMapGestureListener(BaiduMTMap.this).onScroll(distanceX, distanceY);
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeRedirect, false, "ce5ef6ce065b060e1813d6e80b36deaa", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeRedirect, false, "ce5ef6ce065b060e1813d6e80b36deaa", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
            }
            if (BaiduMTMap.getMapGestureListener(BaiduMTMap.this) != null) {
                BaiduMTMap.getMapGestureListener(BaiduMTMap.this).onDoubleTap(motionEvent.getX(), motionEvent.getY());
            }
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeRedirect, false, "37e75b2abf43ed4b42f6748f3de5a8da", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeRedirect, false, "37e75b2abf43ed4b42f6748f3de5a8da", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
            }
            // Sent only after the detector has ruled out a second tap, so a double tap produces
            // onDoubleTap rather than two single taps.
            if (BaiduMTMap.getMapGestureListener(BaiduMTMap.this) != null) {
                BaiduMTMap.getMapGestureListener(BaiduMTMap.this).onSingleTapConfirmed(motionEvent.getX(), motionEvent.getY());
            }
            return false;
        }
    }
}
