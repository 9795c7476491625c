package com.sankuai.meituan.mapsdk.maps;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.sankuai.meituan.mapsdk.gaodeadapter.GaodeConverter;
import com.sankuai.meituan.mapsdk.mapcore.area.AreaUtil;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation;
import com.sankuai.meituan.mapsdk.tencentadapter.MapModelConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Shows a cinema on a map and moves the camera to it, as the cinema map screen does, through the
 * map layer and its Baidu adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapViewTest {

    @Test
    public void aCinemaMarkerAndTheCameraMovingToIt() {
        MapView mapView = openMap(2);
        assertEquals(2, mapView.getMapType());

        MTMap map = mapView.getMap();
        map.setMaxZoomLevel(18);
        map.setMinZoomLevel(2);
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        assertTrue(map.getUiSettings().isMyLocationButtonEnabled());

        LatLng cinema = new LatLng(31.2349, 121.4749);
        TextView label = new TextView(mapView.getContext());
        label.setText("Cinema");
        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(label);
        assertNotNull(icon);
        Marker marker = map.addMarker(new MarkerOptions().position(cinema).icon(icon).title("Cinema"));
        assertEquals("Cinema", marker.getTitle());
        assertEquals(cinema.latitude, marker.getPosition().latitude, 1e-6);

        map.animateCamera(CameraUpdateFactory.zoomTo(16));
        map.animateCamera(CameraUpdateFactory.newLatLng(cinema));
        CameraPosition camera = map.getCameraPosition();
        assertEquals(16f, camera.zoom, 0.001f);
        assertEquals(cinema.latitude, camera.target.latitude, 1e-6);
        assertEquals(cinema.longitude, camera.target.longitude, 1e-6);

        // zoom stays within the limits the map was given
        map.animateCamera(CameraUpdateFactory.zoomTo(30));
        assertEquals(18f, map.getCameraPosition().zoom, 0.001f);
        mapView.onDestroy();
    }

    @Test
    public void aTapOnABaiduPinWithoutAnIconShowsItsInfoWindow() {
        MapView mapView = openMap(2);
        Marker marker = mapView.getMap().addMarker(new MarkerOptions().position(new LatLng(31.2349, 121.4749)).title("Cinema"));
        com.baidu.mapapi.map.BaiduMap baiduMap = ((com.baidu.mapapi.map.AbstractMapView) mapView.getChildAt(0)).getMap();
        baiduMap.performMarkerClick((com.baidu.mapapi.map.Marker) marker.getPlatformMarker());
        assertNotNull(baiduMap.getInfoWindow());
        assertTrue(marker.isInfoWindowShown());
        mapView.onDestroy();
    }

    @Test
    public void aTiltedBaiduCameraReadsBackItsTilt() {
        MapView mapView = openMap(2);
        MTMap map = mapView.getMap();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(31.2349, 121.4749), 15, 40, 0)));
        assertEquals(40f, map.getCameraPosition().tilt, 0.001f);
        mapView.onDestroy();
    }

    @Test
    public void theGaodeAdapterMovesTheCameraAndAMarker() {
        MapView mapView = openMap(0);
        assertEquals(0, mapView.getMapType());

        MTMap map = mapView.getMap();
        LatLng cinema = new LatLng(31.2349, 121.4749);
        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(31.0, 121.0)).title("Cinema"));
        // a translation ends with the marker at its target and tells its listener both ends
        final int[] told = new int[1];
        TranslateAnimation move = new TranslateAnimation(cinema);
        move.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart() { told[0]++; }
            public void onAnimationEnd() { told[0]++; }
        });
        marker.startAnimation(move);
        assertEquals(2, told[0]);
        assertEquals(cinema.longitude, marker.getPosition().longitude, 1e-6);

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(cinema, 15));
        assertEquals(15f, map.getCameraPosition().zoom, 0.001f);
        assertEquals(cinema.latitude, map.getCameraPosition().target.latitude, 1e-6);
        mapView.onDestroy();
    }

    @Test
    public void noBoundsConvertToNoBounds() {
        assertNull(GaodeConverter.toSdkBounds(null));
    }

    @Test
    public void noCameraPositionConvertsToNoCameraPosition() {
        assertNull(MapModelConverter.toTencentCameraPosition(null));
    }

    /** A map view of the given type (2 Baidu, 0 Gaode) on a page of its own, created as a screen creates it. */
    private static MapView openMap(int mapType) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapsInitializer.initMapSDK(activity.getApplicationContext(), mapType, 106, "uuid-1", "");
        MapView mapView = new MapView(activity);
        mapView.onCreate(null);
        return mapView;
    }

    @Test
    public void areaOfAPoint() {
        assertEquals(AreaUtil.AREA_MAINLAND, AreaUtil.getAreaType(new LatLng(31.23, 121.47)));
        assertEquals(AreaUtil.AREA_ABROAD, AreaUtil.getAreaType(new LatLng(48.85, 2.35)));
    }

    @Test
    public void coordinatesBetweenDatumsAndDistances() {
        double[] gcj = CoordinateConverter.wgs84togcj02(121.4737, 31.2304);
        double[] back = CoordinateConverter.gcj02towgs84(gcj[0], gcj[1]);
        assertTrue(Math.abs(gcj[0] - 121.4737) > 1e-3);
        assertEquals(121.4737, back[0], 1e-4);
        assertEquals(31.2304, back[1], 1e-4);
        float d = MapUtils.calculateLineDistance(new LatLng(31.0, 121.0), new LatLng(32.0, 121.0));
        assertEquals(111195f, d, 200f);
    }
}
