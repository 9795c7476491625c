package com.calrevex.activity.common;

import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.map.AbstractMapView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.calrevex.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.sankuai.meituan.mapsdk.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** A cinema's map, opened by the link the cinema page's router builds: a tap on its pin, with no map app to guide the way, shows the pin's info window. */
@RunWith(RobolectricTestRunner.class)
public class CinemaMapPinTest {
    @Test
    public void aTapOnThePinShowsItsInfoWindow() {
        MovieCinema cinema = new MovieCinema();
        cinema.cinemaId = 12;
        cinema.name = "Star";
        cinema.addr = "1 Main St";
        cinema.lat = 39.91;
        cinema.lng = 116.40;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/map?cinemaId=12")).putExtra("movieCinema", cinema);
        CinemaMapActivity page = Robolectric.buildActivity(CinemaMapActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();
        BaiduMap map = ((AbstractMapView) ((MapView) page.findViewById(R.id.mt_maps_view)).getChildAt(0)).getMap();
        for (Overlay pin : map.getOverlays()) {
            if (pin instanceof Marker) assertFalse(map.performMarkerClick((Marker) pin));
        }
        assertNotNull(map.getInfoWindow());
    }
}
