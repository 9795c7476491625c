/*
 * Declares every map operation and every listener the app uses, in one form for all vendors. Each
 * vendor's MTMap subclass gives the bodies. Camera moves arrive as CameraUpdate objects built by
 * CameraUpdateFactory, and those carry the object of the vendor that factory was built for, so an
 * update is meant for a map of that same vendor.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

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
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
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

import java.util.List;

/**
 * The map as the app uses it, the same for every vendor: each vendor's adapter (BaiduMTMap,
 * GaodeMTMap) does the work.
 */
public abstract class MTMap {

    /**
     * Two callbacks, one while the camera changes and one when it has finished, each with the
     * camera position at that moment.
     */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    /**
     * Gives the tapped point as a LatLng, not as screen pixels.
     */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    /**
     * Returns a boolean to the map; what that result does depends on the vendor's subclass.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * Three drag callbacks, each given the dragged marker.
     */
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /**
     * Receives the raw MotionEvent, not a map coordinate.
     */
    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    /**
     * Besides the clicked marker, reports a size and a position as four plain ints.
     */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int width, int height, int x, int y);
    }

    /**
     * Two ways to supply a view for a marker's info window: the whole window, or only its
     * contents.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /**
     * Passed to animateCamera, which ends a move in either onFinish or onCancel.
     */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /**
     * An implementer only has to write the one-argument form; a caller using the two-argument form
     * reaches it through the default method below.
     */
    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        /** A map that tells a status with the shot; the status is not looked at by default. */
        default void onMapScreenShot(Bitmap bitmap, int status) {
            onMapScreenShot(bitmap);
        }
    }

    /**
     * Applies a CameraUpdate made by CameraUpdateFactory; the vendor's subclass unwraps it through
     * getCameraUpdate.
     */
    public abstract void moveCamera(CameraUpdate cameraUpdate);

    public abstract void clear();

    public abstract void setOnCameraChangeListener(MTMap.OnCameraChangeListener onCameraChangeListener);

    public abstract void setOnMapClickListener(MTMap.OnMapClickListener onMapClickListener);

    public abstract void setMyLocationEnabled(boolean myLocationEnabled);

    public abstract void setLocationSource(LocationSource locationSource);

    public abstract void setLocationMarkerIcon(BitmapDescriptor bitmapDescriptor);

    public abstract CameraPosition getCameraPosition();

    public abstract void setOnMarkerClickListener(MTMap.OnMarkerClickListener onMarkerClickListener);

    public abstract void setOnMapLoadedListener(MTMap.OnMapLoadedListener onMapLoadedListener);

    /**
     * Each add method takes an options object and returns the model object that wraps the vendor's
     * new overlay.
     */
    public abstract Marker addMarker(MarkerOptions markerOptions);

    public abstract Polyline addPolyline(PolylineOptions polylineOptions);

    public abstract Circle addCircle(CircleOptions circleOptions);

    public abstract Polygon addPolygon(PolygonOptions polygonOptions);

    public abstract GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions);

    public abstract float getMaxZoomLevel();

    public abstract float getMinZoomLevel();

    public abstract LatLng getMapCenter();

    public abstract float getZoomLevel();

    /**
     * Three overloads: without a callback, with a CancelableCallback, and with a duration in
     * milliseconds as well.
     */
    public abstract void animateCamera(CameraUpdate cameraUpdate);

    public abstract void animateCamera(CameraUpdate cameraUpdate, MTMap.CancelableCallback cancelableCallback);

    public abstract void animateCamera(CameraUpdate cameraUpdate, long durationMs, MTMap.CancelableCallback cancelableCallback);

    public abstract void stopAnimation();

    public abstract void setMapType(int mapType);

    public abstract void setOnMapLongClickListener(MTMap.OnMapLongClickListener onMapLongClickListener);

    public abstract void setOnMapTouchListener(MTMap.OnMapTouchListener onMapTouchListener);

    public abstract void setOnMarkerDragListener(MTMap.OnMarkerDragListener onMarkerDragListener);

    public abstract void setOnInfoWindowClickListener(MTMap.OnInfoWindowClickListener onInfoWindowClickListener);

    public abstract void setInfoWindowAdapter(MTMap.InfoWindowAdapter infoWindowAdapter);

    /**
     * Returns the markers the map counts as being on screen, as Marker objects.
     */
    public abstract List<Marker> getMapScreenMarkers();

    public abstract void setPadding(int left, int top, int right, int bottom);

    /**
     * Returns the UiSettings that forwards control and gesture switches to the vendor's settings.
     */
    public abstract UiSettings getUiSettings();

    /**
     * Returns the Projection used for screen and earth conversions.
     */
    public abstract Projection getProjection();

    public abstract HeatOverlay addHeatOverlay(HeatOverlayOptions heatOverlayOptions);

    public abstract void setMyLocationStyle(MyLocationStyle myLocationStyle);

    public abstract Text addText(TextOptions textOptions);

    public abstract float getScalePerPixel();

    /**
     * The shot is delivered to the listener rather than returned.
     */
    public abstract void getMapScreenShot(MTMap.OnMapScreenShotListener onMapScreenShotListener);

    /**
     * Zoom limits set here pair with getMaxZoomLevel and getMinZoomLevel above.
     */
    public abstract void setMaxZoomLevel(float zoomLevel);

    public abstract void setMinZoomLevel(float zoomLevel);

    public abstract void setPointToCenter(int x, int y);

    public abstract void setMapGestureListener(GestureListener gestureListener);

    /**
     * Returns a list of LatLng points for the given marker.
     */
    public abstract List<LatLng> getBounderPoints(Marker marker);
}
