/*
 * Adapts one AMap instance to the MTMap interface, so SDK callers work with SDK types while AMap
 * does the drawing and event handling. The add methods turn SDK options into AMap options, mostly
 * through GaodeConverter, add them to the shared aMap, and wrap the AMap result in an adapter
 * inside the matching SDK model. Most of them print an exception and return null when it fails.
 * The listener setters work the other way: they install anonymous AMap listeners that rebuild SDK
 * Markers, LatLngs or camera positions from AMap objects before calling the SDK listener. Most
 * methods first ask PatchProxy whether a patch replaces them, and if so they return the dispatched
 * result instead of running their own body.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlayOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.emptymodel.EmptyCameraState;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.GestureListener;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlay;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.Projection;
import com.sankuai.meituan.mapsdk.maps.model.Text;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance wraps exactly one AMap, given at construction. The UiSettings and Projection
 * wrappers are built on demand and then cached per instance, while every other call goes to AMap
 * fresh.
 */
public class GaodeMTMap extends MTMap {
    /**
     * Static redirect slot shared by all instances. It is handed to every PatchProxy guard of the
     * outer class; each anonymous listener below declares its own slot instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once by the constructor and never reassigned. Most methods dereference it without a
     * check, so it must be non-null before any of them is called.
     */
    private AMap aMap;
    /**
     * Null until the first getUiSettings call, then reused for the life of this object.
     */
    private UiSettings uiSettings;
    /**
     * Null until the first getProjection call. After that it keeps the AMap Projection fetched at
     * that moment, so later calls do not ask AMap for a new one.
     */
    private Projection projection;

    public GaodeMTMap(AMap map) {
        // When PatchProxy.isSupport reports a patch for this constructor, accessDispatch runs the
        // patch and the return skips the assignment, so aMap stays null unless the patch sets it.
        // The same guard shape opens most methods below.
        if (PatchProxy.isSupport(new Object[]{map}, this, patchRedirect, false, "9a810d0eedbd8eb1c9168e419b8f2c91", 6917529027641081856L, new Class[]{AMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, patchRedirect, false, "9a810d0eedbd8eb1c9168e419b8f2c91", new Class[]{AMap.class}, Void.TYPE);
            return;
        }
        // Stores the reference as given. Overlays, listeners and camera calls made later all act
        // on this one AMap.
        this.aMap = map;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setPadding(int left, int top, int right, int bottom) {
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public UiSettings getUiSettings() {
        // The patched path must return a UiSettings, because its result is cast and returned
        // directly without the lazy cache being touched.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1fd87881ea80baca398038d1cb1cb0a6", 4611686018427387904L, new Class[0], UiSettings.class)) {
            return (UiSettings) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1fd87881ea80baca398038d1cb1cb0a6", new Class[0], UiSettings.class);
        }
        // Lazy creation: the first call wraps AMap's UiSettings in a UiSettingsAdapter. Later
        // calls return that same object, so changes made through any reference reach the same AMap
        // settings.
        if (this.uiSettings == null) {
            this.uiSettings = new UiSettings(new UiSettingsAdapter(this.aMap.getUiSettings()));
        }
        return this.uiSettings;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public Projection getProjection() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "44a707b6e147021d93340f37d2b847a8", 4611686018427387904L, new Class[0], Projection.class)) {
            return (Projection) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "44a707b6e147021d93340f37d2b847a8", new Class[0], Projection.class);
        }
        // Same lazy pattern as getUiSettings. The ProjectionAdapter is bound to whichever AMap
        // Projection object existed at first use, and it is reused afterwards.
        if (this.projection == null) {
            this.projection = new Projection(new ProjectionAdapter(this.aMap.getProjection()));
        }
        return this.projection;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public com.sankuai.meituan.mapsdk.maps.model.Marker addMarker(MarkerOptions options) {
        // Stays null unless conversion, the AMap add and the null check all succeed, so null is
        // the single failure signal to the caller.
        com.sankuai.meituan.mapsdk.maps.model.Marker meituanMarker = null;
        if (PatchProxy.isSupport(new Object[]{options}, this, patchRedirect, false, "56d2fb5ef410c908e1ae177f4e0ed272", 4611686018427387904L, new Class[]{MarkerOptions.class}, com.sankuai.meituan.mapsdk.maps.model.Marker.class)) {
            return (com.sankuai.meituan.mapsdk.maps.model.Marker) PatchProxy.accessDispatch(new Object[]{options}, this, patchRedirect, false, "56d2fb5ef410c908e1ae177f4e0ed272", new Class[]{MarkerOptions.class}, com.sankuai.meituan.mapsdk.maps.model.Marker.class);
        } else if (options == null) {
            return null;
        } else {
            try {
                // Conversion sits inside the try, so an exception from GaodeConverter is caught
                // just like one from AMap itself.
                com.amap.api.maps.model.MarkerOptions gaodeMarkerOptions = GaodeConverter.toAmapMarkerOptions(options);
                Marker amapMarker = this.aMap.addMarker(gaodeMarkerOptions);
                // AMap may hand back null; wrapping happens only for a real marker, otherwise null
                // is returned.
                if (amapMarker != null) {
                    meituanMarker = new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(amapMarker));
                }
            } catch (Exception e) {
                // The exception is printed and swallowed, and the caller gets null rather than a
                // thrown error.
                e.printStackTrace();
            }
            return meituanMarker;
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public Polyline addPolyline(PolylineOptions options) {
        // Same flow as addMarker: null input, a conversion failure, an AMap failure or a null AMap
        // result all end in a null Polyline.
        Polyline polyline = null;
        if (PatchProxy.isSupport(new Object[]{options}, this, patchRedirect, false, "254873a8bf20942ae9e340f0856268a3", 4611686018427387904L, new Class[]{PolylineOptions.class}, Polyline.class)) {
            return (Polyline) PatchProxy.accessDispatch(new Object[]{options}, this, patchRedirect, false, "254873a8bf20942ae9e340f0856268a3", new Class[]{PolylineOptions.class}, Polyline.class);
        } else if (options == null) {
            return null;
        } else {
            try {
                // The converted options go straight to AMap; the SDK options object is not kept by
                // this class.
                com.amap.api.maps.model.PolylineOptions gaodePolylineOptions = GaodeConverter.toAmapPolylineOptions(options);
                com.amap.api.maps.model.Polyline amapPolyline = this.aMap.addPolyline(gaodePolylineOptions);
                if (amapPolyline != null) {
                    // The returned Polyline controls the AMap line only through the
                    // PolylineAdapter, which holds the AMap object.
                    polyline = new Polyline(new PolylineAdapter(amapPolyline));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return polyline;
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public Circle addCircle(CircleOptions options) {
        // Null unless AMap returns a circle; exceptions from conversion or from adding leave it
        // null.
        Circle circle = null;
        if (PatchProxy.isSupport(new Object[]{options}, this, patchRedirect, false, "aaa1bf135f0a0cb27a6952ebac7d8ace", 4611686018427387904L, new Class[]{CircleOptions.class}, Circle.class)) {
            return (Circle) PatchProxy.accessDispatch(new Object[]{options}, this, patchRedirect, false, "aaa1bf135f0a0cb27a6952ebac7d8ace", new Class[]{CircleOptions.class}, Circle.class);
        } else if (options == null) {
            return null;
        } else {
            try {
                com.amap.api.maps.model.CircleOptions gaodeCircleOptions = GaodeConverter.toAmapCircleOptions(options);
                com.amap.api.maps.model.Circle amapCircle = this.aMap.addCircle(gaodeCircleOptions);
                if (amapCircle != null) {
                    // The SDK Circle forwards to the AMap circle through CircleAdapter.
                    circle = new Circle(new CircleAdapter(amapCircle));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return circle;
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public Polygon addPolygon(PolygonOptions options) {
        // Follows the addMarker pattern, so the caller must treat null as "not added".
        Polygon polygon = null;
        if (PatchProxy.isSupport(new Object[]{options}, this, patchRedirect, false, "8e4b73c8cb8307271e0c0b79dad4f6dd", 4611686018427387904L, new Class[]{PolygonOptions.class}, Polygon.class)) {
            return (Polygon) PatchProxy.accessDispatch(new Object[]{options}, this, patchRedirect, false, "8e4b73c8cb8307271e0c0b79dad4f6dd", new Class[]{PolygonOptions.class}, Polygon.class);
        } else if (options == null) {
            return null;
        } else {
            try {
                com.amap.api.maps.model.PolygonOptions gaodePolygonOptions = GaodeConverter.toAmapPolygonOptions(options);
                com.amap.api.maps.model.Polygon amapPolygon = this.aMap.addPolygon(gaodePolygonOptions);
                if (amapPolygon != null) {
                    // Wrapping happens only for a non-null AMap polygon.
                    polygon = new Polygon(new PolygonAdapter(amapPolygon));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return polygon;
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        // Assigned inside the try; the catch returns early, so it is definitely set whenever the
        // null check below is reached.
        com.amap.api.maps.model.GroundOverlay gaodeGroundOverlay;
        if (PatchProxy.isSupport(new Object[]{options}, this, patchRedirect, false, "95497d5fa54ae21fed9ab17778c8462b", 4611686018427387904L, new Class[]{GroundOverlayOptions.class}, GroundOverlay.class)) {
            return (GroundOverlay) PatchProxy.accessDispatch(new Object[]{options}, this, patchRedirect, false, "95497d5fa54ae21fed9ab17778c8462b", new Class[]{GroundOverlayOptions.class}, GroundOverlay.class);
        } else if (options == null) {
            // Only null options yield null here. The two failure paths below return a placeholder
            // instead.
            return null;
        } else {
            try {
                // Options are converted by GroundOverlayAdapter.toAmapOptions rather than
                // GaodeConverter, and an exception from either step reaches the catch.
                gaodeGroundOverlay = this.aMap.addGroundOverlay(GroundOverlayAdapter.toAmapOptions(options));
            } catch (Exception e) {
                LogUtils.d("GaodeMTMapaddGroundOverlay error: " + e);
                e.printStackTrace();
                // On an exception the caller gets a GroundOverlay backed by an EmptyCameraState
                // instead of null, so code that uses the result directly keeps working.
                return new GroundOverlay(new EmptyCameraState());
            }
            // A null AMap result is logged and mapped to the same EmptyCameraState placeholder as
            // an exception.
            if (gaodeGroundOverlay == null) {
                LogUtils.d("GaodeMTMap addGroundOverlay error: gaodeGroundOverlay is null");
                return new GroundOverlay(new EmptyCameraState());
            }
            // Normal path: the SDK GroundOverlay drives the AMap ground overlay through
            // GroundOverlayAdapter.
            return new GroundOverlay(new GroundOverlayAdapter(gaodeGroundOverlay));
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public HeatOverlay addHeatOverlay(HeatOverlayOptions options) {
        // Remains null if any step of the heat map build or the tile overlay add throws.
        HeatOverlay heatOverlay = null;
        if (PatchProxy.isSupport(new Object[]{options}, this, patchRedirect, false, "8e012e12094ceba43d7ba9c1046db80d", 4611686018427387904L, new Class[]{HeatOverlayOptions.class}, HeatOverlay.class)) {
            return (HeatOverlay) PatchProxy.accessDispatch(new Object[]{options}, this, patchRedirect, false, "8e012e12094ceba43d7ba9c1046db80d", new Class[]{HeatOverlayOptions.class}, HeatOverlay.class);
        } else if (options == null) {
            return null;
        } else {
            try {
                // Colors and start points come from the SDK options and are passed in the same
                // order, so entry i of one lines up with entry i of the other.
                Gradient gradient = new Gradient(options.getColors(), options.getStartPoints());
                TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
                HeatmapTileProvider.Builder heatmapTileProviderBuilder = new HeatmapTileProvider.Builder();
                // Plain points and weighted points are each optional. When both are non-null, both
                // are handed to the same builder.
                if (options.getData() != null) {
                    heatmapTileProviderBuilder.data(GaodeConverter.toAmapLatLngs(options.getData()));
                }
                if (options.getWeightedData() != null) {
                    heatmapTileProviderBuilder.weightedData(GaodeConverter.toAmapWeightedLatLngs(options.getWeightedData()));
                }
                // Radius and gradient are applied last, then build() produces the provider used as
                // the tile source.
                HeatmapTileProvider heatmapTileProvider = heatmapTileProviderBuilder.radius(options.getRadius()).gradient(gradient).build();
                tileOverlayOptions.tileProvider(heatmapTileProvider);
                // A heat overlay is an AMap tile overlay whose tiles come from the provider. The
                // result of addTileOverlay is wrapped in TileOverlayAdapter without a null check.
                heatOverlay = new HeatOverlay(new TileOverlayAdapter(this.aMap.addTileOverlay(tileOverlayOptions)));
            } catch (Exception e) {
                // Any failure is printed and swallowed, and null is returned.
                e.printStackTrace();
            }
            return heatOverlay;
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setMyLocationStyle(com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle myLocationstyle) {
        if (PatchProxy.isSupport(new Object[]{myLocationstyle}, this, patchRedirect, false, "011f053c3487c74d0842cdb6f0d0a6e5", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{myLocationstyle}, this, patchRedirect, false, "011f053c3487c74d0842cdb6f0d0a6e5", new Class[]{com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle.class}, Void.TYPE);
        } else if (myLocationstyle != null) {
            this.aMap.setMyLocationStyle(GaodeConverter.toAmapMyLocationStyle(myLocationstyle));
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public Text addText(TextOptions options) {
        // Null unless the whole convert, add and wrap chain completes without throwing.
        Text text = null;
        if (PatchProxy.isSupport(new Object[]{options}, this, patchRedirect, false, "1fbcb0338c1defba2c0293b043bff68f", 4611686018427387904L, new Class[]{TextOptions.class}, Text.class)) {
            return (Text) PatchProxy.accessDispatch(new Object[]{options}, this, patchRedirect, false, "1fbcb0338c1defba2c0293b043bff68f", new Class[]{TextOptions.class}, Text.class);
        } else if (options == null) {
            return null;
        } else {
            try {
                // Conversion, the AMap add and both wrappers run in one expression inside the try,
                // so a failure at any step leaves text null.
                text = new Text(new TextAdapter(this.aMap.addText(GaodeConverter.toAmapTextOptions(options))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return text;
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public float getMaxZoomLevel() {
        // The patched result comes back boxed as a Float and is unboxed. Otherwise AMap's current
        // limit is returned unchanged.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "05ad71411d7664e6d5f88751bd7a3dee", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "05ad71411d7664e6d5f88751bd7a3dee", new Class[0], Float.TYPE)).floatValue() : this.aMap.getMaxZoomLevel();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public float getMinZoomLevel() {
        // Same pass-through as getMaxZoomLevel, using AMap's lower zoom limit.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "721b0d43aceeac3517a212dc68741425", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "721b0d43aceeac3517a212dc68741425", new Class[0], Float.TYPE)).floatValue() : this.aMap.getMinZoomLevel();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public com.sankuai.meituan.mapsdk.maps.model.LatLng getMapCenter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e3dd883acea9bda951be81741cc856b2", 4611686018427387904L, new Class[0], com.sankuai.meituan.mapsdk.maps.model.LatLng.class)) {
            return (com.sankuai.meituan.mapsdk.maps.model.LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e3dd883acea9bda951be81741cc856b2", new Class[0], com.sankuai.meituan.mapsdk.maps.model.LatLng.class);
        }
        // Null when AMap reports no camera position, so callers must handle a missing center.
        com.sankuai.meituan.mapsdk.maps.model.LatLng resultLatLng = null;
        CameraPosition gaodeCameraPosition = this.aMap.getCameraPosition();
        if (gaodeCameraPosition != null) {
            // Only the target of the camera position is used and converted to an SDK LatLng; zoom,
            // tilt and bearing are ignored.
            resultLatLng = GaodeConverter.toSdkLatLng(gaodeCameraPosition.target);
        }
        return resultLatLng;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public float getZoomLevel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b9d2a2e2d32c52fdb2562f0e43a6cc13", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b9d2a2e2d32c52fdb2562f0e43a6cc13", new Class[0], Float.TYPE)).floatValue();
        }
        // 0.0f is returned when AMap has no camera position, so callers cannot tell that case from
        // a real zoom of 0.
        float resultLevel = 0.0f;
        CameraPosition gaodeCameraPosition = this.aMap.getCameraPosition();
        if (gaodeCameraPosition != null) {
            // Reads the zoom field directly from AMap's camera position, with no conversion or
            // rounding.
            resultLevel = gaodeCameraPosition.zoom;
        }
        return resultLevel;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void moveCamera(CameraUpdate update) {
        if (PatchProxy.isSupport(new Object[]{update}, this, patchRedirect, false, "48a1d932e20e7c8ea6151954629493eb", 4611686018427387904L, new Class[]{CameraUpdate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{update}, this, patchRedirect, false, "48a1d932e20e7c8ea6151954629493eb", new Class[]{CameraUpdate.class}, Void.TYPE);
        } else if (update != null) {
            // The SDK CameraUpdate carries an underlying object that is cast to AMap's
            // CameraUpdate. If it holds any other type, a ClassCastException reaches the caller
            // because nothing here catches it. A null update does nothing.
            this.aMap.moveCamera((com.amap.api.maps.CameraUpdate) update.getCameraUpdate());
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void animateCamera(CameraUpdate update) {
        if (PatchProxy.isSupport(new Object[]{update}, this, patchRedirect, false, "4fff13ea50c158a3ecec8e7a89f94219", 4611686018427387904L, new Class[]{CameraUpdate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{update}, this, patchRedirect, false, "4fff13ea50c158a3ecec8e7a89f94219", new Class[]{CameraUpdate.class}, Void.TYPE);
        } else if (update != null) {
            // Same cast as moveCamera, but AMap animates the move instead of jumping.
            this.aMap.animateCamera((com.amap.api.maps.CameraUpdate) update.getCameraUpdate());
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void animateCamera(CameraUpdate update, final MTMap.CancelableCallback listener) {
        if (PatchProxy.isSupport(new Object[]{update, listener}, this, patchRedirect, false, "8b7b267afe64a48b4f743aa458a655a9", 4611686018427387904L, new Class[]{CameraUpdate.class, MTMap.CancelableCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{update, listener}, this, patchRedirect, false, "8b7b267afe64a48b4f743aa458a655a9", new Class[]{CameraUpdate.class, MTMap.CancelableCallback.class}, Void.TYPE);
        } else if (update != null) {
            // Bridges AMap's animation callback to the SDK callback. The SDK listener may be null,
            // because each callback checks it when AMap fires rather than when the animation
            // starts.
            this.aMap.animateCamera((com.amap.api.maps.CameraUpdate) update.getCameraUpdate(), new AMap.CancelableCallback() {
                // This anonymous class has its own static slot, separate from the outer class's,
                // for its PatchProxy guards.
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.CancelableCallback
                public void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "516bfca7cff12e433c1a4d20e5a54941", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "516bfca7cff12e433c1a4d20e5a54941", new Class[0], Void.TYPE);
                    } else if (listener != null) {
                        // Runs when AMap reports that the animation reached its target.
                        listener.onFinish();
                    }
                }

                @Override // com.amap.api.maps.AMap.CancelableCallback
                public void onCancel() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "18a261161fd812b1769ed9424537797f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "18a261161fd812b1769ed9424537797f", new Class[0], Void.TYPE);
                    } else if (listener != null) {
                        // Runs when AMap reports that the animation was interrupted, for example
                        // by stopAnimation or a newer camera move.
                        listener.onCancel();
                    }
                }
            });
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void animateCamera(CameraUpdate update, long duration, final MTMap.CancelableCallback listener) {
        if (PatchProxy.isSupport(new Object[]{update, new Long(duration), listener}, this, patchRedirect, false, "3e2d17434ae3cc63a246e426acdf67c6", 4611686018427387904L, new Class[]{CameraUpdate.class, Long.TYPE, MTMap.CancelableCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{update, new Long(duration), listener}, this, patchRedirect, false, "3e2d17434ae3cc63a246e426acdf67c6", new Class[]{CameraUpdate.class, Long.TYPE, MTMap.CancelableCallback.class}, Void.TYPE);
        } else if (update != null) {
            // The duration is passed to AMap unchanged, in whatever unit AMap's animateCamera
            // expects; only the callback is bridged, as in the two-argument overload.
            this.aMap.animateCamera((com.amap.api.maps.CameraUpdate) update.getCameraUpdate(), duration, new AMap.CancelableCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.CancelableCallback
                public void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "254bd7cbdd133b59466766b8dbe223cb", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "254bd7cbdd133b59466766b8dbe223cb", new Class[0], Void.TYPE);
                    } else if (listener != null) {
                        // Forwards completion of the timed animation to the SDK listener, if one
                        // was given.
                        listener.onFinish();
                    }
                }

                @Override // com.amap.api.maps.AMap.CancelableCallback
                public void onCancel() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "207d9a7db8a343d7fd685476bdc2ad54", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "207d9a7db8a343d7fd685476bdc2ad54", new Class[0], Void.TYPE);
                    } else if (listener != null) {
                        // Forwards cancellation of the timed animation to the SDK listener, if one
                        // was given.
                        listener.onCancel();
                    }
                }
            });
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void stopAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ca6f4698e1d7907b33c39e0dd8aae054", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ca6f4698e1d7907b33c39e0dd8aae054", new Class[0], Void.TYPE);
        } else {
            // Delegates directly; any animation callback bridged above then reports through AMap.
            this.aMap.stopAnimation();
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setMaxZoomLevel(float maxZoomLevel) {
        if (PatchProxy.isSupport(new Object[]{new Float(maxZoomLevel)}, this, patchRedirect, false, "0ed903d2c99bf5af4cd1266a3fec61b4", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(maxZoomLevel)}, this, patchRedirect, false, "0ed903d2c99bf5af4cd1266a3fec61b4", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            // Passed to AMap as is, with no clamping against the minimum zoom here.
            this.aMap.setMaxZoomLevel(maxZoomLevel);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setMinZoomLevel(float minZoomLevel) {
        if (PatchProxy.isSupport(new Object[]{new Float(minZoomLevel)}, this, patchRedirect, false, "e4ce7c1c5ec69fec14ec6c8618ec73fb", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(minZoomLevel)}, this, patchRedirect, false, "e4ce7c1c5ec69fec14ec6c8618ec73fb", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            // Passed to AMap as is, so the order of min and max calls is left to AMap.
            this.aMap.setMinZoomLevel(minZoomLevel);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setMapType(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, patchRedirect, false, "ef59b906a2cbe7beddec56d965d0864c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, patchRedirect, false, "ef59b906a2cbe7beddec56d965d0864c", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The int goes to AMap unchanged, so callers must use AMap's map-type values.
            this.aMap.setMapType(type);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setMyLocationEnabled(boolean myLocationEnabled) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, only for the patch guard;
        // AMap receives the original boolean.
        if (PatchProxy.isSupport(new Object[]{new Byte(myLocationEnabled ? (byte) 1 : 0)}, this, patchRedirect, false, "6eb577e967949cbd39c28392dfa1ee50", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(myLocationEnabled ? (byte) 1 : 0)}, this, patchRedirect, false, "6eb577e967949cbd39c28392dfa1ee50", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.aMap.setMyLocationEnabled(myLocationEnabled);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setOnMarkerDragListener(final MTMap.OnMarkerDragListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "c9b20c175c429107ae8358a594eb1b97", 4611686018427387904L, new Class[]{MTMap.OnMarkerDragListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "c9b20c175c429107ae8358a594eb1b97", new Class[]{MTMap.OnMarkerDragListener.class}, Void.TYPE);
        } else {
            // A new AMap listener is installed even when the SDK listener is null. AMap drag
            // events are then received and dropped by the null checks below, replacing any earlier
            // listener.
            this.aMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnMarkerDragListener
                public void onMarkerDragStart(Marker marker) {
                    if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "7c5e8072290bcc18a064592b0a05ebee", 4611686018427387904L, new Class[]{Marker.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "7c5e8072290bcc18a064592b0a05ebee", new Class[]{Marker.class}, Void.TYPE);
                    } else if (listener != null) {
                        // Each callback wraps the AMap marker in a fresh MarkerAdapter and Marker.
                        // For one drag, start, move and end therefore deliver different SDK
                        // objects for the same AMap marker.
                        listener.onMarkerDragStart(marker == null ? null : new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                    }
                }

                @Override // com.amap.api.maps.AMap.OnMarkerDragListener
                public void onMarkerDrag(Marker marker) {
                    if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "0dce632cecd086b5df0fc477bc1698e7", 4611686018427387904L, new Class[]{Marker.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "0dce632cecd086b5df0fc477bc1698e7", new Class[]{Marker.class}, Void.TYPE);
                    } else if (listener != null) {
                        // Fires repeatedly while the drag moves, and each call builds a new
                        // wrapper.
                        listener.onMarkerDrag(marker == null ? null : new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                    }
                }

                @Override // com.amap.api.maps.AMap.OnMarkerDragListener
                public void onMarkerDragEnd(Marker marker) {
                    if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "433f74e3e8ef28960007b43b056b5d75", 4611686018427387904L, new Class[]{Marker.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "433f74e3e8ef28960007b43b056b5d75", new Class[]{Marker.class}, Void.TYPE);
                    } else if (listener != null) {
                        // End of the drag; a null AMap marker reaches the listener as null.
                        listener.onMarkerDragEnd(marker == null ? null : new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                    }
                }
            });
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setLocationSource(final com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource locationSource) {
        if (PatchProxy.isSupport(new Object[]{locationSource}, this, patchRedirect, false, "e044eefaae6349a803444afcb74f52f3", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{locationSource}, this, patchRedirect, false, "e044eefaae6349a803444afcb74f52f3", new Class[]{com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource.class}, Void.TYPE);
        } else if (locationSource != null) {
            // A null source is ignored and any earlier AMap source stays set. Otherwise AMap's
            // activate and deactivate are relayed to the SDK source.
            this.aMap.setLocationSource(new LocationSource() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.LocationSource
                public void activate(LocationSource.OnLocationChangedListener locationChangedListener) {
                    // The method reference lets the SDK source push its updates straight into
                    // AMap's OnLocationChangedListener, with no conversion here.
                    if (PatchProxy.isSupport(new Object[]{locationChangedListener}, this, patchRedirect, false, "e0889dc40eb94a7cc939da8bca732dfa", 4611686018427387904L, new Class[]{LocationSource.OnLocationChangedListener.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{locationChangedListener}, this, patchRedirect, false, "e0889dc40eb94a7cc939da8bca732dfa", new Class[]{LocationSource.OnLocationChangedListener.class}, Void.TYPE);
                    } else {
                        // Called when AMap starts location updates: the source tells AMap's listener.
                        locationSource.activate(locationChangedListener::onLocationChanged);
                    }
                }

                @Override // com.amap.api.maps.LocationSource
                public void deactivate() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "634766079e25fd9e3f8b6a5859ea73d6", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "634766079e25fd9e3f8b6a5859ea73d6", new Class[0], Void.TYPE);
                    } else {
                        // Called when AMap stops location updates.
                        locationSource.deactivate();
                    }
                }
            });
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setLocationMarkerIcon(BitmapDescriptor icon) {
        if (PatchProxy.isSupport(new Object[]{icon}, this, patchRedirect, false, "748dac8eeace13c146e294cbf2b53da0", 4611686018427387904L, new Class[]{BitmapDescriptor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{icon}, this, patchRedirect, false, "748dac8eeace13c146e294cbf2b53da0", new Class[]{BitmapDescriptor.class}, Void.TYPE);
        } else if (icon != null && icon.getBitmap() != null) {
            // Builds a new MyLocationStyle that sets only the icon and applies it. Any settings
            // from an earlier setMyLocationStyle call are replaced by this new style's values.
            this.aMap.setMyLocationStyle(new MyLocationStyle().myLocationIcon(BitmapDescriptorFactory.fromBitmap(icon.getBitmap())));
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public com.sankuai.meituan.mapsdk.maps.model.CameraPosition getCameraPosition() {
        // AMap's current position goes straight to GaodeConverter.toSdkCameraPosition, with no
        // null check at this level.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8919c99f0613746a990478000bbd9d38", 4611686018427387904L, new Class[0], com.sankuai.meituan.mapsdk.maps.model.CameraPosition.class) ? (com.sankuai.meituan.mapsdk.maps.model.CameraPosition) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8919c99f0613746a990478000bbd9d38", new Class[0], com.sankuai.meituan.mapsdk.maps.model.CameraPosition.class) : GaodeConverter.toSdkCameraPosition(this.aMap.getCameraPosition());
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setOnMarkerClickListener(final MTMap.OnMarkerClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "3c74878f547faf8c0764fdc030e5aac0", 4611686018427387904L, new Class[]{MTMap.OnMarkerClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "3c74878f547faf8c0764fdc030e5aac0", new Class[]{MTMap.OnMarkerClickListener.class}, Void.TYPE);
        } else {
            // As with marker drag, a null SDK listener still installs an AMap listener, and that
            // listener then reports every click as not handled.
            this.aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnMarkerClickListener
                public boolean onMarkerClick(Marker marker) {
                    if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "23b4c2bd7fd6762e3758dae237a935ce", 4611686018427387904L, new Class[]{Marker.class}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "23b4c2bd7fd6762e3758dae237a935ce", new Class[]{Marker.class}, Boolean.TYPE)).booleanValue();
                    } else if (listener != null) {
                        // The listener's boolean goes back to AMap unchanged, so the SDK listener
                        // decides whether AMap treats the click as consumed. Without a listener,
                        // false is returned.
                        return listener.onMarkerClick(marker == null ? null : new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setOnInfoWindowClickListener(final MTMap.OnInfoWindowClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "1f34dd52c59c5ad1fba5512858bc5490", 4611686018427387904L, new Class[]{MTMap.OnInfoWindowClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "1f34dd52c59c5ad1fba5512858bc5490", new Class[]{MTMap.OnInfoWindowClickListener.class}, Void.TYPE);
        } else {
            // Installed even when the listener is null; in that case info-window clicks are
            // dropped.
            this.aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnInfoWindowClickListener
                public void onInfoWindowClick(Marker marker) {
                    if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "fb1f6302c21b9384b0a74c9b389752e2", 4611686018427387904L, new Class[]{Marker.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "fb1f6302c21b9384b0a74c9b389752e2", new Class[]{Marker.class}, Void.TYPE);
                    } else if (listener != null) {
                        // A fresh SDK Marker wraps the AMap marker whose info window was clicked.
                        listener.onInfoWindowClick(marker == null ? null : new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                    }
                }
            });
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setOnCameraChangeListener(final MTMap.OnCameraChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "b03ff5a7515bf22df6f3df7a4c592619", 4611686018427387904L, new Class[]{MTMap.OnCameraChangeListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "b03ff5a7515bf22df6f3df7a4c592619", new Class[]{MTMap.OnCameraChangeListener.class}, Void.TYPE);
        } else {
            this.aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnCameraChangeListener
                public void onCameraChange(CameraPosition cameraPosition) {
                    // Declared before the guard and assigned only on the non-null branch below.
                    com.sankuai.meituan.mapsdk.maps.model.CameraPosition cameraPositionResult;
                    if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, patchRedirect, false, "a6f17d9d18ea682c56efeadbd49c4190", 4611686018427387904L, new Class[]{CameraPosition.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, patchRedirect, false, "a6f17d9d18ea682c56efeadbd49c4190", new Class[]{CameraPosition.class}, Void.TYPE);
                        return;
                    }
                    if (listener != null) {
                        if (cameraPosition != null) {
                            // A position in progress is converted and delivered through
                            // onCameraChange.
                            cameraPositionResult = GaodeConverter.toSdkCameraPosition(cameraPosition);
                            listener.onCameraChange(cameraPositionResult);
                        } else {
                            // A missing position is reported as a finished change.
                            listener.onCameraChangeFinish(null);
                        }
                    }
                }

                @Override // com.amap.api.maps.AMap.OnCameraChangeListener
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    com.sankuai.meituan.mapsdk.maps.model.CameraPosition cameraPositionResult;
                    if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, patchRedirect, false, "3a608886a2bf91c5f8c9c2da49a3906e", 4611686018427387904L, new Class[]{CameraPosition.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, patchRedirect, false, "3a608886a2bf91c5f8c9c2da49a3906e", new Class[]{CameraPosition.class}, Void.TYPE);
                        return;
                    }
                    if (listener != null) {
                        // A null position is passed on as null instead of being converted, and
                        // onCameraChangeFinish is always called when a listener exists.
                        if (cameraPosition != null) {
                            cameraPositionResult = GaodeConverter.toSdkCameraPosition(cameraPosition);
                        } else {
                            cameraPositionResult = null;
                        }
                        listener.onCameraChangeFinish(cameraPositionResult);
                    }
                }
            });
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setOnMapClickListener(final MTMap.OnMapClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "cea716503a7e616440b5051ab2727504", 4611686018427387904L, new Class[]{MTMap.OnMapClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "cea716503a7e616440b5051ab2727504", new Class[]{MTMap.OnMapClickListener.class}, Void.TYPE);
        } else {
            this.aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnMapClickListener
                public void onMapClick(LatLng latLng) {
                    if (PatchProxy.isSupport(new Object[]{latLng}, this, patchRedirect, false, "49082e798d06f5a04d873859393cfde0", 4611686018427387904L, new Class[]{LatLng.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{latLng}, this, patchRedirect, false, "49082e798d06f5a04d873859393cfde0", new Class[]{LatLng.class}, Void.TYPE);
                    } else if (listener != null) {
                        // Copies latitude and longitude into a new SDK LatLng. An AMap point of
                        // (39.9, 116.4) reaches the listener as LatLng(39.9, 116.4).
                        listener.onMapClick(latLng == null ? null : new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude));
                    }
                }
            });
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setOnMapLongClickListener(final MTMap.OnMapLongClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "b8762a9ffcab6e6861b3abace79280c3", 4611686018427387904L, new Class[]{MTMap.OnMapLongClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "b8762a9ffcab6e6861b3abace79280c3", new Class[]{MTMap.OnMapLongClickListener.class}, Void.TYPE);
        } else {
            this.aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnMapLongClickListener
                public void onMapLongClick(LatLng latLng) {
                    if (PatchProxy.isSupport(new Object[]{latLng}, this, patchRedirect, false, "abff051c9c5c798ce11724a981840379", 4611686018427387904L, new Class[]{LatLng.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{latLng}, this, patchRedirect, false, "abff051c9c5c798ce11724a981840379", new Class[]{LatLng.class}, Void.TYPE);
                    } else if (listener != null) {
                        // Same field-by-field copy as a normal click, delivered through
                        // onMapLongClick.
                        listener.onMapLongClick(latLng == null ? null : new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude));
                    }
                }
            });
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setOnMapTouchListener(final MTMap.OnMapTouchListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "6e7e43387e032b019f6cb066c3a8dfa2", 4611686018427387904L, new Class[]{MTMap.OnMapTouchListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "6e7e43387e032b019f6cb066c3a8dfa2", new Class[]{MTMap.OnMapTouchListener.class}, Void.TYPE);
        } else {
            this.aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnMapTouchListener
                public void onTouch(MotionEvent event) {
                    if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "b64240acd8b2e67b19fa458abc55d90f", 4611686018427387904L, new Class[]{MotionEvent.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "b64240acd8b2e67b19fa458abc55d90f", new Class[]{MotionEvent.class}, Void.TYPE);
                    } else if (listener != null) {
                        // The MotionEvent object from AMap is passed through as is, so the SDK
                        // listener sees AMap's own event instance.
                        listener.onTouch(event);
                    }
                }
            });
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setOnMapLoadedListener(final MTMap.OnMapLoadedListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "73c9c66cd049ca146adc06e73c610edb", 4611686018427387904L, new Class[]{MTMap.OnMapLoadedListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "73c9c66cd049ca146adc06e73c610edb", new Class[]{MTMap.OnMapLoadedListener.class}, Void.TYPE);
        } else {
            this.aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnMapLoadedListener
                public void onMapLoaded() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "02323a3db48bd9fe037a2f6f406baaaa", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "02323a3db48bd9fe037a2f6f406baaaa", new Class[0], Void.TYPE);
                    } else if (listener != null) {
                        // No data to convert; only the load notification is relayed.
                        listener.onMapLoaded();
                    }
                }
            });
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setInfoWindowAdapter(final MTMap.InfoWindowAdapter listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "a6dc3435d1d66b070bac043a190c5e64", 4611686018427387904L, new Class[]{MTMap.InfoWindowAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "a6dc3435d1d66b070bac043a190c5e64", new Class[]{MTMap.InfoWindowAdapter.class}, Void.TYPE);
        } else if (listener != null) {
            this.aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.InfoWindowAdapter
                public View getInfoWindow(Marker marker) {
                    if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "fd6d75c9a0dafbec2d2e77b42d03ee29", 4611686018427387904L, new Class[]{Marker.class}, View.class)) {
                        return (View) PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "fd6d75c9a0dafbec2d2e77b42d03ee29", new Class[]{Marker.class}, View.class);
                    } else if (listener != null) {
                        // The SDK adapter gets a freshly wrapped Marker, and its View, possibly
                        // null, is returned to AMap unchanged.
                        return listener.getInfoWindow(marker != null ? new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)) : null);
                    } else {
                        return null;
                    }
                }

                @Override // com.amap.api.maps.AMap.InfoWindowAdapter
                public View getInfoContents(Marker marker) {
                    if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "f140b5ea0743fd2144753c943c61af72", 4611686018427387904L, new Class[]{Marker.class}, View.class)) {
                        return (View) PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "f140b5ea0743fd2144753c943c61af72", new Class[]{Marker.class}, View.class);
                    } else if (listener != null) {
                        // Same wrapping as getInfoWindow, but it answers AMap's request for the
                        // contents view.
                        return listener.getInfoContents(marker != null ? new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)) : null);
                    } else {
                        return null;
                    }
                }
            });
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public List<com.sankuai.meituan.mapsdk.maps.model.Marker> getMapScreenMarkers() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "45e5f9d52badf4d6d0c4adea73cef89c", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "45e5f9d52badf4d6d0c4adea73cef89c", new Class[0], List.class);
        }
        // Created before the try, so the caller always gets a list: empty when AMap returns null,
        // or partly filled when wrapping fails midway.
        List<com.sankuai.meituan.mapsdk.maps.model.Marker> meituanMarkersResult = new ArrayList<>();
        try {
            List<Marker> gaodeMarkers = this.aMap.getMapScreenMarkers();
            if (gaodeMarkers != null) {
                // One new SDK Marker is created per AMap marker, in AMap's order, so the list
                // order follows AMap's list.
                for (Marker marker : gaodeMarkers) {
                    meituanMarkersResult.add(new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                }
            }
            return meituanMarkersResult;
        } catch (Exception e) {
            // For example, if wrapping the third of five markers throws, the list holding the
            // first two is returned.
            e.printStackTrace();
            return meituanMarkersResult;
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public List<com.sankuai.meituan.mapsdk.maps.model.LatLng> getBounderPoints(com.sankuai.meituan.mapsdk.maps.model.Marker marker) {
        return null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public float getScalePerPixel() {
        // Delegates to AMap; the patched branch unboxes a Float like the zoom getters do.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0f04564f72af2e7ad514838ccb416d53", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0f04564f72af2e7ad514838ccb416d53", new Class[0], Float.TYPE)).floatValue() : this.aMap.getScalePerPixel();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void getMapScreenShot(final MTMap.OnMapScreenShotListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "8ef9a12f4c4dd60ee34e322b88adf987", 4611686018427387904L, new Class[]{MTMap.OnMapScreenShotListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "8ef9a12f4c4dd60ee34e322b88adf987", new Class[]{MTMap.OnMapScreenShotListener.class}, Void.TYPE);
        } else {
            // Installed even for a null listener. Both of AMap's screenshot overloads are
            // forwarded.
            this.aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnMapScreenShotListener
                public void onMapScreenShot(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "c91dab6086a872cd064238dd35cc6f9b", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "c91dab6086a872cd064238dd35cc6f9b", new Class[]{Bitmap.class}, Void.TYPE);
                    } else if (listener != null) {
                        // The Bitmap from AMap goes to the SDK listener as is.
                        listener.onMapScreenShot(bitmap);
                    }
                }

                @Override // com.amap.api.maps.AMap.OnMapScreenShotListener
                public void onMapScreenShot(Bitmap bitmap, int status) {
                    if (PatchProxy.isSupport(new Object[]{bitmap, new Integer(status)}, this, patchRedirect, false, "4045c33da3a3f0970dcd1a21e3bd677d", 4611686018427387904L, new Class[]{Bitmap.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap, new Integer(status)}, this, patchRedirect, false, "4045c33da3a3f0970dcd1a21e3bd677d", new Class[]{Bitmap.class, Integer.TYPE}, Void.TYPE);
                    } else if (listener != null) {
                        // The status int from AMap is forwarded unchanged with the bitmap.
                        listener.onMapScreenShot(bitmap, status);
                    }
                }
            });
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void clear() {
        this.aMap.clear();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setPointToCenter(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y)}, this, patchRedirect, false, "5ccf46cc53f3575ac2672cef750e88d9", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, patchRedirect, false, "5ccf46cc53f3575ac2672cef750e88d9", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Screen coordinates are handed to AMap unchanged.
            this.aMap.setPointToCenter(x, y);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap
    public void setMapGestureListener(final GestureListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "aa1542fb7eecaeaf4994887247811461", 4611686018427387904L, new Class[]{GestureListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "aa1542fb7eecaeaf4994887247811461", new Class[]{GestureListener.class}, Void.TYPE);
        } else {
            // The GestureListener is installed even when it is null. Each AMap gesture callback
            // below calls one fixed GestureListener method, and several of these pairs differ by
            // name, so check the mapping before changing either side.
            this.aMap.setAMapGestureListener(new AMapGestureListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.model.AMapGestureListener
                public void onDoubleTap(float x, float y) {
                    if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "a47f4ca1666a66139057e60e330876b5", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "a47f4ca1666a66139057e60e330876b5", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
                    } else if (listener != null) {
                        // AMap's double tap reaches the listener's onDoubleTap with x and y
                        // unchanged.
                        listener.onDoubleTap(x, y);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public void onSingleTap(float x, float y) {
                    if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "226302f0cfa1b35ed554929648e354f4", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "226302f0cfa1b35ed554929648e354f4", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
                    } else if (listener != null) {
                        // AMap's single tap is delivered to the listener's onScroll, with the tap
                        // coordinates as its two arguments.
                        listener.onScroll(x, y);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public void onFling(float x, float y) {
                    if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "b2c88ea4798b9eb7102b0c3b266c085a", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "b2c88ea4798b9eb7102b0c3b266c085a", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
                    } else if (listener != null) {
                        // AMap's fling reaches the listener's onFling with both values unchanged.
                        listener.onFling(x, y);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public void onScroll(float x, float y) {
                    if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "e9522ff954bb0b5ce02ac5911c9df94c", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "e9522ff954bb0b5ce02ac5911c9df94c", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
                    } else if (listener != null) {
                        // AMap's scroll is delivered to the listener's onLongPress with the same
                        // two floats.
                        listener.onLongPress(x, y);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public void onLongPress(float x, float y) {
                    if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "de457fd40dddf37b032e4019af2531d9", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "de457fd40dddf37b032e4019af2531d9", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
                    } else if (listener != null) {
                        // AMap's long press is delivered to the listener's onDoubleTap with its
                        // coordinates.
                        listener.onDoubleTap(x, y);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public void onDown(float x, float y) {
                    if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "4b7fa891fe0d6217203778a84f3bc0ba", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "4b7fa891fe0d6217203778a84f3bc0ba", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
                    } else if (listener != null) {
                        // AMap's down event is delivered to the listener's onSingleTapConfirmed.
                        listener.onSingleTapConfirmed(x, y);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public void onUp(float x, float y) {
                    if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "0645234d3578b8d31345c040df6c1396", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "0645234d3578b8d31345c040df6c1396", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
                    } else if (listener != null) {
                        // AMap's up event reaches the listener's onUp with x and y unchanged.
                        listener.onUp(x, y);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public void onMapStable() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7c201e16ed79a7f591a26d775dbf1fd2", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7c201e16ed79a7f591a26d775dbf1fd2", new Class[0], Void.TYPE);
                    } else if (listener != null) {
                        // When AMap reports the map stable, the listener's reset is called with no
                        // arguments.
                        listener.reset();
                    }
                }
            });
        }
    }
}
