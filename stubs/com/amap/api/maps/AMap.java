/* Stand-in for the Gaode (AMap) map SDK (com.amap.api.maps; not served by any registry): a plain map that keeps its state and draws nothing. */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Overlay;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The map of a MapView: its camera, the objects added to it and the listeners set on it. Camera
 * moves and animations take effect at once and are told to the camera listener.
 */
public class AMap {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;
    private int mapType = 1;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private boolean loaded;
    private int centerX = -1;
    private int centerY = -1;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerDragListener markerDragListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapTouchListener mapTouchListener;
    private InfoWindowAdapter infoWindowAdapter;
    private AMapGestureListener gestureListener;

    AMap(View view) {
        this.view = view;
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    void loaded() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        }
    }

    void save(Bundle out) {
        if (out != null) {
            out.putDouble("amap.lat", camera.target.latitude);
            out.putDouble("amap.lng", camera.target.longitude);
            out.putFloat("amap.zoom", camera.zoom);
        }
    }

    void restore(Bundle in) {
        if (in != null && in.containsKey("amap.zoom")) {
            camera = new CameraPosition(new LatLng(in.getDouble("amap.lat"), in.getDouble("amap.lng")), in.getFloat("amap.zoom"), 0f, 0f);
        }
    }

    private <T extends Overlay> T add(T overlay) {
        overlays.add(overlay);
        return overlay;
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(options));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(options));
    }

    public Circle addCircle(CircleOptions options) {
        return add(new Circle(options));
    }

    public Polygon addPolygon(PolygonOptions options) {
        return add(new Polygon(options));
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        return add(new GroundOverlay(options));
    }

    public Text addText(TextOptions options) {
        return add(new Text(options));
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return add(new TileOverlay(options));
    }

    /** Removes every object added. */
    public void clear() {
        for (Overlay o : overlays) {
            o.remove();
        }
        overlays.clear();
    }

    /** The markers that are shown (not removed, visible) and whose position lies on the view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> result = new ArrayList<>();
        for (Iterator<Overlay> it = overlays.iterator(); it.hasNext(); ) {
            Overlay o = it.next();
            if (o.isRemoved()) {
                it.remove();
            } else if (o instanceof Marker && o.isVisible() && ((Marker) o).getPosition() != null
                    && getProjection().getVisibleRegion().latLngBounds.contains(((Marker) o).getPosition())) {
                result.add((Marker) o);
            }
        }
        return result;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition to = update.change.apply(this, camera);
        float zoom = Math.max(minZoom, Math.min(maxZoom, to.zoom));
        camera = new CameraPosition(to.target, zoom, to.tilt, to.bearing);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /**
     * The change takes effect at once, with one change call and one finish call to the camera
     * listener. AMap's own animateCamera moves the camera over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250L, callback);
    }

    /**
     * durationMs is ignored and onFinish runs before this returns. In AMap the callback comes when
     * the animation ends, or onCancel comes if it is stopped.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Animations end at once here, so there is none to stop. */
    public void stopAnimation() {
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = Math.min(MAX_ZOOM, zoom);
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = Math.max(MIN_ZOOM, zoom);
    }

    /** Metres that one pixel spans at the camera's target. */
    public float getScalePerPixel() {
        return (float) (156543.03392 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom));
    }

    /**
     * The type is only stored and nothing is drawn differently, unlike AMap, which switches its
     * map tiles.
     */
    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                // This listener drops every location it is given, so no position is ever shown,
                // while AMap draws the location it is passed.
                locationSource.activate(location -> { });
            } else {
                locationSource.deactivate();
            }
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** The screen point that the camera's target sits on. */
    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    /** Draws the view (which shows no map) into a bitmap of its size. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        if (listener == null) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width()), Math.max(1, height()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        listener.onMapScreenShot(bitmap);
    }

    /**
     * Apart from the camera and map-loaded listeners, the listeners set here are only kept and
     * never called. AMap calls them on taps, drags and gestures.
     */
    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListener = listener; }
    public void setOnMapLoadedListener(OnMapLoadedListener listener) { mapLoadedListener = listener; }
    public void setOnMarkerDragListener(OnMarkerDragListener listener) { markerDragListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }
    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }
    public void setOnMapLongClickListener(OnMapLongClickListener listener) { mapLongClickListener = listener; }
    public void setOnMapTouchListener(OnMapTouchListener listener) { mapTouchListener = listener; }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public void setAMapGestureListener(AMapGestureListener listener) { gestureListener = listener; }
}
