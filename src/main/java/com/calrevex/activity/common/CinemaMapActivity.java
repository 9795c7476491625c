/*
 * Shows one venue on a map and hands navigation off to an installed map app. The venue is a cinema
 * or a theatre, taken from intent extras or from a query URI. onCreate sets up the map, then
 * findViews must run before initViews, because initViews fills the inflated info view and turns it
 * into the marker icon. Navigation starts from a marker tap, which opens a chooser dialog, or from
 * an options-menu item. Both reach toMap, which picks the cinema or theatre coordinates and calls
 * MapNavigator.navigateToMap.
 */
package com.calrevex.activity.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvovia.CityLocation;
import com.calbefen.base.BaseActivity;
import com.calrevex.R;
import com.calrevex.base.UuidManager;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.Cinema;
import com.calrevex.util.MapNavigator;
import com.calbefen.model.theatre.Theatre;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import java.util.List;

public class CinemaMapActivity extends BaseActivity {

    /**
     * Boolean intent extra key; when true, finish() plays a custom exit animation.
     */
    public static final String FROM_USERCARD = "from_usercard";
    private TextView cinemaLocationDesc, cinemaNameInfo;
    private Button cinemaNavigation;
    private View cinemaLocationInfo;
    private MapView mMTMapsView;
    private MTMap mMTMap;

    /**
     * Longitude (x) and latitude (y) of the shown venue, set in initViews; toMap overwrites them
     * with converted values for type 3.
     */
    private Double x;
    private Double y;
    /**
     * Installed navigation apps, read once in onCreate; its order matches mapInfoeName and the
     * dialog's item indices.
     */
    List<MapNavigator.MapApp> routeMaps;
    private Cinema cinema;
    private Theatre theatre;
    private boolean isFromUserSchedule = false;
    /**
     * Scratch coordinates refilled by toMap on each call.
     */
    private Double x1;
    private Double y1;
    /**
     * Parsed with Integer.valueOf when the map SDK is initialized, so it must stay a decimal
     * integer string.
     */
    public static final String APP_ID = "106";

    /**
     * Index of the navigation app chosen in the dialog.
     */
    int selectedMapIndex;
    /**
     * Dialog labels built in onCreate, where index i holds routeMaps.get(i).label, so a dialog
     * choice indexes straight into routeMaps.
     */
    String[] mapInfoeName;

    @Override
    public int getContentView() {
        return R.layout.cinema_map_layout;
    }

    /**
     * Runs before the content view is created, so the map SDK is initialized before the layout's
     * MapView is inflated.
     */
    @Override
    public void initBeforeViewCreate() {
        MapsInitializer.initMapSDK(getApplicationContext(), 2, Integer.valueOf(APP_ID), UuidManager.getUuid(), "");
    }

    /**
     * Builds a Theatre only when name, address, lat and lng all pass StringUtils.hasContent;
     * otherwise the field keeps its value. Note lng goes to pointx and lat to pointy.
     */
    @Override
    public void parseUri() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String name = uri.getQueryParameter("name");
            String address = uri.getQueryParameter("address");
            String lat = uri.getQueryParameter("lat");
            String lng = uri.getQueryParameter("lng");
            // A query such as ?name=A&address=B&lat=31.2&lng=121.4 yields pointy "31.2" and pointx
            // "121.4".
            if (StringUtils.hasContent(name) && StringUtils.hasContent(address) && StringUtils.hasContent(lat) && StringUtils.hasContent(lng)) {
                Theatre theatre = new Theatre();
                theatre.theatrename = name;
                theatre.address = address;
                theatre.pointx = lng;
                theatre.pointy = lat;
                this.theatre = theatre;
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomTitle(getString(R.string.cinema_map_title));
        // Reading the app list here means apps installed while this screen stays open are not
        // picked up.
        routeMaps = MapNavigator.getInstalledMapApps(this);
        mapInfoeName = new String[routeMaps.size()];
        int i = 0;
        for (MapNavigator.MapApp item : routeMaps) {
            mapInfoeName[i++] = item.label;
        }
        // Read now so finish() can use it even when initViews finishes early.
        isFromUserSchedule = getIntent().getBooleanExtra(FROM_USERCARD, false);
        mMTMapsView = (MapView) findViewById(R.id.mt_maps_view);
        // The MapView needs each lifecycle callback forwarded: onCreate here, and then onResume,
        // onPause, onSaveInstanceState and onDestroy below.
        mMTMapsView.onCreate(savedInstanceState);
        if (mMTMapsView != null) {
            mMTMap = mMTMapsView.getMap();
            mMTMap.setMapType(1);
            mMTMap.setMyLocationEnabled(true);
            mMTMap.setMaxZoomLevel(18);
            mMTMap.setMinZoomLevel(2);
            UiSettings uiSettings = mMTMap.getUiSettings();
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setMyLocationButtonEnabled(true);
            uiSettings.isMyLocationButtonEnabled();
            // findViews inflates the views that initViews fills, so the order matters.
            findViews();
            initViews();
            // theatre is set only during initViews, so this check must come after it; a cinema
            // keeps the default title.
            if (theatre != null) {
                setCustomTitle("\u573a\u9986\u5730\u56fe");
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes onPrepareOptionsMenu run again, so the menu entries reflect routeMaps.
        invalidateOptionsMenu();
        mMTMapsView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMTMapsView.onPause();
    }

    @Override
    public boolean enableSwipe() {
        return false;
    }

    @Override
    public boolean enableActionBarOverlay() {
        return true;
    }

    @Override
    public void onDestroy() {
        mapInfoeName = null;
        // The map view is torn down before super.onDestroy().
        mMTMapsView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMTMapsView.onSaveInstanceState(outState);

    }

    @Override
    public void finish() {
        // The transition override is applied right after super.finish(), which is where Android
        // expects it.
        super.finish();
        if (isFromUserSchedule) {
            overridePendingTransition(0, R.anim.main_to_schedule_out);
        }
    }

    private void findViews() {
        // Inflated without a parent: the view is never attached and serves only as the marker
        // bitmap in initViews.
        cinemaLocationInfo = LayoutInflater.from(this).inflate(R.layout.cinema_location_info, null);
        cinemaNameInfo = cinemaLocationInfo.findViewById(R.id.cinema_name_info);
        cinemaLocationDesc = cinemaLocationInfo.findViewById(R.id.cinema_location_desc);
        cinemaNavigation = cinemaLocationInfo.findViewById(R.id.cinema_navigation);
    }

    /**
     * Resolves the venue in order: cinema extra, theatre extra, URI query (which can replace the
     * theatre), then a MovieCinema extra mapped into a Cinema when no cinema was given. A cinema
     * wins over a theatre everywhere below.
     */
    private void initViews() {
        final Intent intent = getIntent();
        cinema = (Cinema) intent.getSerializableExtra("cinema_model");
        theatre = (Theatre) intent.getSerializableExtra("theatre_model");
        parseUri();
        if (cinema == null) {
            MovieCinema movieCinema = (MovieCinema) intent.getSerializableExtra("movieCinema");
            if (movieCinema != null) {
                cinema = new Cinema();
                cinema.cinemaName = movieCinema.name;
                cinema.address = movieCinema.addr;
                cinema.bpointX = movieCinema.lng;
                cinema.bpointY = movieCinema.lat;
            }
        }
        // With no venue at all, a toast is shown and the screen finishes.
        if ((cinema == null)
                && (theatre == null)) {
            showToast("\u7f3a\u5c11\u53c2\u6570");
            finish();
            return;
        }

        // Cinema coordinates are checked with getDefaultX/Y and theatre ones with getX/Y; a zero
        // in either axis counts as missing.
        if ((cinema != null &&
                (cinema.getDefaultY() == 0 || cinema.getDefaultX() == 0)) ||
                (theatre != null && (theatre.getY() == 0 || theatre.getX() == 0))) {
            showToast("\u5730\u7406\u4f4d\u7f6e\u5750\u6807\u7f3a\u5931");
            finish();
            return;
        }
        if (cinema != null) {
            cinemaNameInfo.setText(cinema.cinemaName);

            cinemaLocationDesc.setText(cinema.address);
        } else if (theatre != null) {
            cinemaNameInfo.setText(theatre.theatrename);
            cinemaLocationDesc.setText(theatre.address);
        }
        if (cinema != null) {
            x = cinema.getX();
            y = cinema.getY();
        } else if (theatre != null) {
            x = theatre.getX();
            y = theatre.getY();
        }
        // LatLng takes latitude first, so y goes before x.
        LatLng ll = new LatLng(y, x);
        MarkerOptions option = new MarkerOptions();
        option.position(ll);
        // The info view becomes the marker image; if that gives no bitmap, a drawable is used
        // instead.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(cinemaLocationInfo);
        if (bitmapDescriptor == null) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.baidu_iamhere);
        }
        option.icon(bitmapDescriptor);
        option.visible(true);
        Marker marker = mMTMapsView.getMap().addMarker(option);
        marker.hideInfoWindow();
        mMTMapsView.getMap().setOnMarkerClickListener(new MTMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // With no map app installed, only a toast is shown and false is returned.
                if (routeMaps.isEmpty() || routeMaps == null) {
                    showToast("\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5730\u56fe\u5e94\u7528");
                    return false;
                }
                // selectedMapIndex is a field, so the dialog reopens with the last choice selected
                // (0 the first time). Only the positive button acts on it.
                new AlertDialog.Builder(CinemaMapActivity.this)
                        .setTitle("\u8bf7\u9009\u62e9\u4e00\u79cd\u5bfc\u822a\u5e94\u7528")
                        .setSingleChoiceItems(mapInfoeName, selectedMapIndex, (dialog, which) -> {
                            selectedMapIndex = which;
                        })
                        .setPositiveButton("\u786e\u8ba4", (dialog, which) -> {
                            // Maps the chosen index to the app's type; tostartMap then routes it
                            // to toMap, which looks the app up again by type.
                            int type = routeMaps.get(selectedMapIndex).type;
                            tostartMap(type);
                        })
                        .setNegativeButton("\u53d6\u6d88", (dialog, which) -> {

                        }).create().show();
                return true;
            }
        });
        findViewById(R.id.btnToBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToMyLocation();
            }
        });

        // Fall back to a fixed center point for city code 310000 when coordinates are missing
        if ((y == 0 || x == 0) && "310000".equals(CityLocation.getCityCode())) {
            Double defaultLng = 121.47494494915009;
            Double defaultLat = 31.234914894041356;
            ll = new LatLng(defaultLat, defaultLng);

        }
        // Zoom is set first and centering second, each as its own animation.
        mMTMap.animateCamera(CameraUpdateFactory.zoomTo(16));
        mMTMap.animateCamera(CameraUpdateFactory.newLatLng(ll));

    }

    /**
     * Centers the camera at zoom 16 on CityLocation's latitude and longitude, not on the venue.
     */
    public void backToMyLocation() {
        checkArg();
        LatLng ll = new LatLng(CityLocation.getLatitude(), CityLocation.getLongitude());
        mMTMap.animateCamera(CameraUpdateFactory.zoomTo(16));
        mMTMap.animateCamera(CameraUpdateFactory.newLatLng(ll));
    }

    private void checkArg() {
        // A null MapView makes this throw a RuntimeException rather than fail later.
        if (mMTMapsView == null) {
            throw new RuntimeException("MapView\u4e3aNULL \u5fc5\u987b\u5148\u8c03\u7528setMapView \u8bbe\u7f6eMapView");
        }
    }

    /**
     * Starts navigation with the map app of the given type (0, 1, 3, 4 or 5).
     */
    final void tostartMap(int type) {
        // Types outside 0, 1, 3, 4 and 5 (for example 2) are ignored.
        switch (type) {
            case 0:
                toMap(0);
                break;
            case 1:
                toMap(1);
                break;
            case 3:
                toMap(3);
                break;
            case 4:
                toMap(4);
                break;
            case 5:
                toMap(5);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the first installed app whose type matches; if none match, nothing happens. Coordinates
     * come from the cinema if present, else from the theatre.
     */
    private void toMap(int type) {
        for (MapNavigator.MapApp mapApp : routeMaps) {
            if (mapApp.type == type) {
                if (cinema != null) {
                    x1 = cinema.getX();
                    y1 = cinema.getY();
                } else if (theatre != null) {
                    x1 = theatre.getX();
                    y1 = theatre.getY();

                }
                // By default these are the getX/getY values, as strings.
                String tempX = String.valueOf(x1);
                String tempY = String.valueOf(y1);
                // Type 3 takes converted coordinates
                if (type == 3) {
                    if (cinema != null) {
                        // For type 3 the default coordinates are converted. convertToBd09 takes
                        // latitude (y) first and gives [longitude, latitude]: index 0 is used as x
                        // and index 1 as y, and both are stored in the fields x and y.
                        x = MapNavigator.convertToBd09(cinema.getDefaultY(), cinema.getDefaultX()).get(0);
                        y = MapNavigator.convertToBd09(cinema.getDefaultY(), cinema.getDefaultX()).get(1);
                    } else if (theatre != null) {
                        x = MapNavigator.convertToBd09(theatre.getDefaultY(), theatre.getDefaultX()).get(0);
                        y = MapNavigator.convertToBd09(theatre.getDefaultY(), theatre.getDefaultX()).get(1);
                    }
                    // For type 3 the converted values replace the defaults and stay in x and y
                    // afterwards.
                    tempX = String.valueOf(x);
                    tempY = String.valueOf(y);
                }
                // Stays empty if neither venue is set.
                String name = "";
                if (cinema != null) {
                    name = cinema.cinemaName;
                } else if (theatre != null) {
                    name = theatre.theatrename;

                }
                // Latitude (tempY) is passed before longitude (tempX).
                MapNavigator.navigateToMap(mapApp, CinemaMapActivity.this, tempY, tempX, name);
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each app entry maps to the type it calls toMap with; the control path always ends in
        // super.
        final int itemId = item.getItemId();
        if (itemId == R.id.menu_map_navigation) {
            // The navigation item itself only shows a toast when no app is installed; otherwise it
            // does nothing here.
            if (routeMaps == null || routeMaps.isEmpty()) {
                showToast("\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5730\u56fe\u5e94\u7528");
            }
        } else if (itemId == R.id.map_baidu) {
            toMap(3);
        } else if (itemId == R.id.map_google) {
            toMap(1);
        } else if (itemId == R.id.map_abc) {
            toMap(0);
        } else if (itemId == R.id.map_sogou) {
            toMap(5);
        } else if (itemId == R.id.map_bar) {
            toMap(4);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // For each installed app of type 0, 1, 3, 4 or 5, its matching menu item is shown and
        // given that app's label. Items with no installed app keep their inflated state.
        if (routeMaps != null && !routeMaps.isEmpty()) {
            for (MapNavigator.MapApp item : routeMaps) {
                if (item.type == 0) {
                    menu.findItem(R.id.map_abc).setVisible(true);
                    menu.findItem(R.id.map_abc).setTitle(item.label);
                } else if (item.type == 1) {
                    menu.findItem(R.id.map_google).setVisible(true);
                    menu.findItem(R.id.map_google).setTitle(item.label);
                } else if (item.type == 3) {
                    menu.findItem(R.id.map_baidu).setVisible(true);
                    menu.findItem(R.id.map_baidu).setTitle(item.label);
                } else if (item.type == 4) {
                    menu.findItem(R.id.map_bar).setVisible(true);
                    menu.findItem(R.id.map_bar).setTitle(item.label);
                } else if (item.type == 5) {
                    menu.findItem(R.id.map_sogou).setVisible(true);
                    menu.findItem(R.id.map_sogou).setTitle(item.label);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cinema_map, menu);
        // The result comes from the superclass call.
        return super.onCreateOptionsMenu(menu);
    }
}
