/*
 * Keeps the app's chosen city and latest GPS position in static fields, mirrors them into
 * AlipayConfig and persistent key-value storage, and drives a location service that
 * reverse-geocodes each update. getInstance builds the single instance and runs
 * initLocationService, which configures the location service with an NV-backed network factory and
 * loads the saved city defaults. setCallback stores a weakly held callback and calls startLocating
 * to register a listener. Each update is then geocoded on a new thread, stored, broadcast and
 * handed to the callback, after which stopLocating unregisters the listener. Almost every method
 * first asks PatchProxy whether patchRedirect handles it and, if so, returns the dispatched result
 * instead of running its own body.
 */
package com.calrevex.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.calrevex.CalrevexApp;
import com.calrevex.base.CalrevexLocation;
import com.calrevex.base.UuidManager;
import com.calrevex.base.city.MYCityResponse;
import com.calrevex.base.util.AlipayConfig;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.City;
import com.calrevex.net.KeyUtils;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.MtLocationService;
import com.meituan.mars.android.libmain.defination.ILocationChangeListener;
import com.meituan.mars.android.libmain.geocode.AddressResult;
import com.meituan.mars.android.libmain.geocode.GeoCoderImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class LocationHelper {
    /**
     * Passed to every PatchProxy check in this class; when a check succeeds the method's own body
     * is skipped and PatchProxy.accessDispatch supplies the result.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static String tag;
    private static LocationHelper instance;
    /**
     * Set true by stopLocating and false by startLocating. When a GPS city is known, the geocoding
     * thread returns early while it is true, so a late update still changes gpsCity and address
     * but is neither stored as location nor broadcast.
     */
    private static boolean paused;
    /**
     * User's saved city name, empty after class load; a blank value makes getCityNameWithDefault
     * reload it from storage.
     */
    private static String cityName;
    private static String cityNewCode;
    private static String shortCityName;
    private static String address;
    private static String gpsCityCode;
    private static String cityId;
    private static String dramaCityId;
    /**
     * City name from reverse geocoding of the latest update; unlike the other strings it is not
     * set in the static block, so it starts null.
     */
    private static String gpsCity;
    /**
     * Last update accepted by the listener; null until then, which makes getLongitude, getLatitude
     * and getCoordinates return zeros.
     */
    private static Location location;
    private String authKey;
    /**
     * Context the instance was built with; the worker thread uses it for shared preferences and
     * broadcasts, and initLocationService passes it to the location and network setup.
     */
    private Context context;

    /**
     * Created lazily by startLocating and nulled by stopLocating, so each start after a stop
     * registers a fresh listener object.
     */
    private ILocationChangeListener locationListener;
    /**
     * Held weakly so the helper does not keep the caller alive; if the callback has been collected
     * when an update arrives it is skipped.
     */
    public WeakReference<rx.functions.Action1<CalrevexLocation>> callbackRef;

    /**
     * Static accessor that the anonymous listener and runnable use to reach the instance's
     * context.
     */
    public static Context getContext(LocationHelper locationHelper) {
        return locationHelper.context;
    }

    /**
     * These static setters each return the value they store; the worker thread uses them to
     * publish geocoding results.
     */
    public static Location setLocation(Location location2) {
        location = location2;
        return location2;
    }

    public static String setGpsCity(String gpsCity2) {
        gpsCity = gpsCity2;
        return gpsCity2;
    }

    public static String setAddress(String address2) {
        address = address2;
        return address2;
    }

    public static String setShortCityName(String shortCityName2) {
        shortCityName = shortCityName2;
        return shortCityName2;
    }

    public static String setGpsCityCode(String gpsCityCode2) {
        gpsCityCode = gpsCityCode2;
        return gpsCityCode2;
    }

    static {
    // Unless a redirect takes over class initialisation, the city strings start as empty strings
    // rather than null, so the blank checks in the default getters reload them from storage on
    // first use.
    if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "ba3b4b5b7ecb193ac78fd1d83da3ad7a",
            4611686018427387904L, new Class[0], void.class)) {
        PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "ba3b4b5b7ecb193ac78fd1d83da3ad7a",
                new Class[0], void.class);
    } else {
        tag = LocationHelper.class.getSimpleName();
        paused = false;
        cityName = "";
        cityNewCode = "";
        shortCityName = "";
        gpsCityCode = "";
        cityId = "";
        dramaCityId = "";
    }
}

    public static String getTag() {
        return tag;
    }

    public static String getGpsCity() {
        return gpsCity;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static String getCityName() {
        return cityName;
    }

    public static Location getLocation() {
        return location;
    }

    public static String getAddress() {
        return address;
    }

    public static String getCityNewCode() {
        return cityNewCode;
    }

    /**
     * Only stores the context and auth key; the location service is not configured until
     * initLocationService runs, which getInstance does once.
     */
    public LocationHelper(Context ctxt) {
        if (PatchProxy.isSupport(new Object[] {ctxt}, this, patchRedirect, false, "9adf504819a0247f37ce1e7e684e0fde",
                6917529027641081856L, new Class[] {Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {ctxt}, this, patchRedirect, false,
                    "9adf504819a0247f37ce1e7e684e0fde", new Class[] {Context.class}, void.class);
        } else {
            authKey = "YOUR_LOCATION_AUTH_KEY";
            locationListener = null;
            context = ctxt;
        }
    }

    /**
     * Creates the instance on the first call and keeps that call's context; later calls return the
     * same instance and ignore their argument.
     */
    public static LocationHelper getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, null, patchRedirect, true, "c85af823f98e0402615494886b53fab0",
                4611686018427387904L, new Class[] {Context.class}, LocationHelper.class)) {
            return (LocationHelper) PatchProxy
                    .accessDispatch(new Object[] {context}, null, patchRedirect, true, "c85af823f98e0402615494886b53fab0",
                            new Class[] {Context.class}, LocationHelper.class);
        } else {
            if (instance == null) {
                instance = new LocationHelper(context);
                // Configures the location service right after construction, so the first caller
                // already gets a helper whose defaults are loaded.
                instance.initLocationService();
                // From now on it is the app's location source.
                LocationHelperSource.register(context);
            }
            return instance;
        }
    }

    /**
     * Writes the name to three places: the static field, AlipayConfig's order id and storage under
     * "city_name". getCityNameWithDefault reads back the field and storage, not AlipayConfig.
     */
    public static void saveCityName(Context context, String cityName2) {
        if (PatchProxy.isSupport(new Object[] {context, cityName2}, null, patchRedirect, true,
                "3f8ee5a2ce6cddc52ad267eabfb29ff9", 4611686018427387904L,
                new Class[] {Context.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {context, cityName2}, null, patchRedirect, true,
                    "3f8ee5a2ce6cddc52ad267eabfb29ff9", new Class[] {Context.class, String.class}, void.class);
            // Returning here keeps a redirected call from also running the body below; the other
            // save methods do the same.
            return;
        }
        cityName = cityName2;
        AlipayConfig.setOrderId(cityName);
        PermissionUtil.putString(context, "city_name", cityName);
    }


    /**
     * Mirrors the code into AlipayConfig's payer id and storage under "city_new_code";
     * getCityNewCodeWithDefault prefers the payer id when it is not blank.
     */
    public static void saveCityNewCode(Context context, String cityNewCode) {
        if (PatchProxy.isSupport(new Object[] {context, cityNewCode}, null, patchRedirect, true,
                "3b89a970875651a3597fe06195c59c9e", 4611686018427387904L,
                new Class[] {Context.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {context, cityNewCode}, null, patchRedirect, true,
                    "3b89a970875651a3597fe06195c59c9e", new Class[] {Context.class, String.class}, void.class);
            return;
        }
        // The parameter shadows the static field, hence the class-qualified assignment and read.
        LocationHelper.cityNewCode = cityNewCode;
        AlipayConfig.setPayerId(LocationHelper.cityNewCode);
        PermissionUtil.putString(context, "city_new_code", cityNewCode);
    }


    /**
     * Mirrors the id into AlipayConfig's biz id and storage under "city_id", which getCityId reads
     * back in that order.
     */
    public static void saveCityId(Context context, String cId) {
        if (PatchProxy.isSupport(new Object[] {context, cId}, null, patchRedirect, true,
                "e087d47a5ae2ab1c030e385134b2880e", 4611686018427387904L,
                new Class[] {Context.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {context, cId}, null, patchRedirect, true,
                    "e087d47a5ae2ab1c030e385134b2880e", new Class[] {Context.class, String.class}, void.class);
            return;
        }
        cityId = cId;
        AlipayConfig.setBizId(cityId);
        PermissionUtil.putString(context, "city_id", cityId);
    }


    /**
     * Mirrors the id into AlipayConfig's source tag and storage under "drama_city_id", which
     * getDramaCityId reads back.
     */
    public static void saveDramaCityId(Context context, String dcId) {
        if (PatchProxy.isSupport(new Object[] {context, dcId}, null, patchRedirect, true,
                "a4affebc455c9f8952ce43e2c081e0bb", 4611686018427387904L,
                new Class[] {Context.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {context, dcId}, null, patchRedirect, true,
                    "a4affebc455c9f8952ce43e2c081e0bb", new Class[] {Context.class, String.class}, void.class);
            return;
        }
        dramaCityId = dcId;
        AlipayConfig.setSourceTag(dramaCityId);
        PermissionUtil.putString(context, "drama_city_id", dramaCityId);
    }


    /**
     * Resolution order is AlipayConfig's source tag, then the static field, then storage with
     * default "73". Example: on a fresh start the tag is blank, the field is "" and storage is
     * empty, so "73" is loaded, written to the tag and returned; the next call returns the tag
     * directly. With a null context and a blank field, the blank value is written to the tag and
     * returned.
     */
    public static String getDramaCityId(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, null, patchRedirect, true,
                "bb43192af07401787fcfe08b1d9c7b02", 4611686018427387904L, new Class[] {Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[] {context}, null, patchRedirect, true,
                    "bb43192af07401787fcfe08b1d9c7b02", new Class[] {Context.class}, String.class);
        } else {
            if (StringUtils.isBlankText(AlipayConfig.getSourceTag())) {
                if (StringUtils.isBlankText(dramaCityId) && context != null) {
                    dramaCityId = PermissionUtil.getString(context, "drama_city_id", "73");
                }
                AlipayConfig.setSourceTag(dramaCityId);
            }
            return AlipayConfig.getSourceTag();
        }
    }


    /**
     * Same order as getDramaCityId but over AlipayConfig's biz id and storage key "city_id", with
     * default "10". Example: blank biz id and empty field give "10", which is cached in the field
     * and the biz id.
     */
    public static String getCityId(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, null, patchRedirect, true,
                "94437a10f8866de91b13967a9ae95440", 4611686018427387904L, new Class[] {Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[] {context}, null, patchRedirect, true,
                    "94437a10f8866de91b13967a9ae95440", new Class[] {Context.class}, String.class);
        } else {
            if (StringUtils.isBlankText(AlipayConfig.getBizId())) {
                if (StringUtils.isBlankText(cityId) && context != null) {
                    cityId = PermissionUtil.getString(context, "city_id", "10");
                }
                AlipayConfig.setBizId(cityId);
            }
            return AlipayConfig.getBizId();
        }
    }


    /**
     * Returns the same value as getLocation, but routed through the PatchProxy check.
     */
    public static Location getCachedLocation() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "1e4a615a14ac027b3a18f0917853866b",
                4611686018427387904L, new Class[0], Location.class)) {
            return (Location) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true,
                    "1e4a615a14ac027b3a18f0917853866b", new Class[0], Location.class);
        } else {
            return location;
        }
    }


    /**
     * Unlike the id getters it trusts the static field instead of AlipayConfig, falling back to
     * storage with default "上海". Every call pushes the name into AlipayConfig's order id,
     * replacing the GPS city the worker thread may have put there.
     */
    public static String getCityNameWithDefault(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, null, patchRedirect, true,
                "3fd0d66d3f2e76efa5dcce420bee8e4c", 4611686018427387904L, new Class[] {Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[] {context}, null, patchRedirect, true,
                    "3fd0d66d3f2e76efa5dcce420bee8e4c", new Class[] {Context.class}, String.class);
        } else {
            if (StringUtils.isBlankText(cityName) && context != null) {
                cityName = PermissionUtil.getString(context, "city_name", "上海");
            }
            AlipayConfig.setOrderId(cityName);
            return cityName;
        }
    }

    /**
     * Form for callers without a Context; it uses the application context from CalrevexApp.
     */
    public static String getDefaultCityNewCode() {
        if (PatchProxy.isSupport(new Object[] {}, null, patchRedirect, true, "df890449cd5374048f6f41fbebe6b926",
                4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy
                    .accessDispatch(new Object[] {}, null, patchRedirect, true, "df890449cd5374048f6f41fbebe6b926",
                            new Class[0], String.class);
        } else {
            return getCityNewCodeWithDefault(CalrevexApp.getContext());
        }
    }

    /**
     * 获取默认cityNewCode 公用方法
     */

    public static String getCityNewCodeWithDefault(Context context) {
        // Order is AlipayConfig's payer id, then the static field, then storage with default
        // "310000". The result is cached in both the field and the payer id, so saveCityNewCode is
        // the way to change it later.
        if (PatchProxy
                .isSupport(new Object[] {context}, null, patchRedirect, true, "e108c7cb2981fc4f2c582b7d600c6a63",
                        4611686018427387904L, new Class[] {Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[] {context}, null, patchRedirect, true,
                    "e108c7cb2981fc4f2c582b7d600c6a63", new Class[] {Context.class}, String.class);
        } else {
            if (StringUtils.isBlankText(AlipayConfig.getPayerId())) {
                if (StringUtils.isBlankText(cityNewCode) && context != null) {
                    cityNewCode = PermissionUtil.getString(context, "city_new_code", "310000");
                }
                AlipayConfig.setPayerId(cityNewCode);
            }
            return AlipayConfig.getPayerId();
        }
    }


    /**
     * City name from the last geocoded update, with everything from the first "市" removed by the
     * worker thread; empty until then.
     */
    public static String getShortCityName() {
        if (PatchProxy.isSupport(new Object[] {}, null, patchRedirect, true, "4004a4737783d3ed0655e0dfc3627b61",
                4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy
                    .accessDispatch(new Object[] {}, null, patchRedirect, true, "4004a4737783d3ed0655e0dfc3627b61",
                            new Class[0], String.class);
        } else {
            return shortCityName;
        }
    }


    /**
     * Code that CalrevexApp.getCityCode gave for the GPS city; it is updated even when that code
     * is blank.
     */
    public static String getGpsCityCode() {
        if (PatchProxy.isSupport(new Object[] {}, null, patchRedirect, true, "b1f8a9e5d477a1e270e5a3b745f23080",
                4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy
                    .accessDispatch(new Object[] {}, null, patchRedirect, true, "b1f8a9e5d477a1e270e5a3b745f23080",
                            new Class[0], String.class);
        } else {
            return gpsCityCode;
        }
    }


    /**
     * Returns 0 before any update is accepted, so callers cannot tell a missing position from a
     * real zero coordinate.
     */
    public static double getLongitude() {

        if (PatchProxy.isSupport(new Object[] {}, null, patchRedirect, true, "834a077af9c957a08ffaa3e3e3ac3b17",
                4611686018427387904L, new Class[0], double.class)) {
            return ((Double) PatchProxy
                    .accessDispatch(new Object[] {}, null, patchRedirect, true, "834a077af9c957a08ffaa3e3e3ac3b17",
                            new Class[0], double.class))
                    .doubleValue();
        } else return location != null ? location.getLongitude() : 0;
    }

    public static double getLatitude() {
        if (PatchProxy.isSupport(new Object[] {}, null, patchRedirect, true, "2417007fa1d0d8b825c3c5433fdcc2ce",
                4611686018427387904L, new Class[0], double.class)) {
            return ((Double) PatchProxy
                    .accessDispatch(new Object[] {}, null, patchRedirect, true, "2417007fa1d0d8b825c3c5433fdcc2ce",
                            new Class[0], double.class))
                    .doubleValue();
        } else {
            return location != null ? location.getLatitude() : 0;
        }
    }


    /**
     * Longitude comes first, then latitude; before the first accepted update the result is {0, 0}.
     * A new array is built on each call.
     */
    public static double[] getCoordinates() {
        if (PatchProxy.isSupport(new Object[] {}, null, patchRedirect, true, "a9529f7b44f1620b1c0c130f7c377ab7",
                4611686018427387904L, new Class[0], double[].class)) {
            return (double[]) PatchProxy.accessDispatch(new Object[] {}, null, patchRedirect, true,
                    "a9529f7b44f1620b1c0c130f7c377ab7", new Class[0], double[].class);
        } else {
            return location != null ? new double[] {location.getLongitude(), location.getLatitude()}
                    : new double[] {0, 0};
        }
    }

    /**
     * Builds the location service from the auth key, context, request city id 0, a requester over
     * the NV network factory and the device uuid. It then obtains MtLocationManager, and runs the
     * two default getters so cityNewCode and cityName are loaded from storage before any update
     * arrives.
     */
    public void initLocationService() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ffa5a6994df8278d5ce06c63ab34fa7e",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ffa5a6994df8278d5ce06c63ab34fa7e",
                    new Class[0], void.class);
        } else {
            new MtLocationService.Builder()
                    .setAuthKey(authKey)
                    .setContext(context)
                    .setRequestCityId(0)
                    .setNetworkRequester(new com.meituan.mars.android.network_mt_retrofit.RetrofitNetworkRequester(createNetworkFactory()))
                    .setUuid(UuidManager.getUuid())
                    .build();
            MtLocationManager.getInstance();
            getCityNewCodeWithDefault(context);
            getCityNameWithDefault(context);
        }
    }

    /**
     * Initialises NVGlobal with the context and fixed values, then builds a default NV network
     * service and wraps it in a retrofit call factory for the location service's requests.
     */
    private RawCall.Factory createNetworkFactory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d1d9d7b277b7e73892f08a4f285c761b",
                4611686018427387904L, new Class[0], RawCall.Factory.class)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "d1d9d7b277b7e73892f08a4f285c761b", new Class[0], RawCall.Factory.class);
        } else {
            com.dianping.nvnetwork.NVGlobal.init(context, 10, 200001, "ynb", new com.dianping.nvnetwork.NVGlobal.UnionIdCallback() {
                @Override
                public String unionid() {
                    return null;
                }
            });
            com.dianping.nvnetwork.NVGlobal.setDebug(true);
            NVDefaultNetworkService service = new NVDefaultNetworkService.Builder(context).build();
            return NVNetworkCallFactory.create(service);
        }
    }

    /**
     * Only builds the listener; startLocating registers it. Each update starts its own thread so
     * the geocoding call, which can throw IOException, runs off the thread that delivered the
     * update.
     */
    private void createListener() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1a68279c561535b6223011c3a830996b",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1a68279c561535b6223011c3a830996b",
                    new Class[0], void.class);
        } else {
            locationListener = new ILocationChangeListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onLocationChanged(final MtLocation mtLocation) {
                    if (PatchProxy.isSupport(new Object[] {mtLocation}, this, patchRedirect, false,
                            "eaba09615c094ce168ef2a562ef6af56", 4611686018427387904L,
                            new Class[] {MtLocation.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[] {mtLocation}, this, patchRedirect, false,
                                "eaba09615c094ce168ef2a562ef6af56", new Class[] {MtLocation.class}, void.class);
                    } else {
                        new Thread(new Runnable() {
                            public ChangeQuickRedirect patchRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                                        "2b74ecdb064dddb6d13e1eee7fb74520", 4611686018427387904L, new Class[0],
                                        void.class)) {
                                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                            "2b74ecdb064dddb6d13e1eee7fb74520", new Class[0], void.class);
                                } else {
                                    // A new geocoder is made for every update; none is shared
                                    // between threads.
                                    GeoCoderImpl geoCoder = new GeoCoderImpl();
                                    try {
                                        AddressResult addressResult = geoCoder.getAddress(mtLocation);
                                        // Only a non-null result with error code 0 updates gpsCity
                                        // and address. After a failure or an IOException the
                                        // values from an earlier update stay in place, and the
                                        // steps below use them.
                                        if (addressResult != null && addressResult.getErrorCode() == 0) {
                                            //系统出来的city
                                            setGpsCity(addressResult.getCity());
                                            // City, district and detail are joined with no
                                            // separator.
                                            setAddress(addressResult.getCity() + addressResult.getDistrict()
                                                    + addressResult.getDetail());
                                        }
                                    } catch (IOException e) {
                                        Log.i(getTag(), e.toString(), e);
                                    }

                                    // If no city has ever been resolved, storage and broadcasting
                                    // are skipped and the thread goes straight to stopLocating.
                                    if (StringUtils.hasContent(getGpsCity())) {
                                        // After stopLocating the update is dropped here; this
                                        // return also skips the stopLocating call at the end.
                                        if (isPaused()) {
                                            return;
                                        }
                                        if (StringUtils.hasContent(getGpsCity())) {
                                            //没注销 保存location
                                            setLocation(mtLocation);
                                        }

                                        String city = getGpsCity();
                                        // Example: "上海市" has "市" at index 2, so the city becomes
                                        // "上海"; a name without "市" is used unchanged, and in
                                        // "XX市YY" everything from the first "市" is cut, giving
                                        // "XX".
                                        if (getGpsCity().indexOf("市") >= 0) {
                                            //去掉  市 这个字。
                                            city = getGpsCity().substring(0, getGpsCity().indexOf("市"));
                                        }

                                        // The short name and code are published before the blank
                                        // check below, so gpsCityCode can become blank here.
                                        String cityNewCode = CalrevexApp.getCityCode(city);
                                        setShortCityName(city);
                                        setGpsCityCode(cityNewCode);
                                        // Stops without storing coordinates or broadcasting when
                                        // the saved city name, the GPS city or its code is blank.
                                        // cityName is filled by initLocationService's default
                                        // getter when a context exists. This return also skips
                                        // stopLocating.
                                        if (StringUtils.isBlankText(getCityName()) || StringUtils.isBlankText(city)
                                                || StringUtils.isBlankText(cityNewCode)) {
                                            return;
                                        }

                                        // getLocation returns the update saved above. Coordinates
                                        // are written as decimal strings, for example 121.47
                                        // becomes "121.47", in the private "Calrevex" preferences;
                                        // apply writes them asynchronously.
                                        SharedPreferences settings = getContext(LocationHelper.this)
                                                .getSharedPreferences("Calrevex", 0);
                                        SharedPreferences.Editor editor = settings.edit();
                                        editor.putString("GPS_POINTX", getLocation().getLongitude() + "");
                                        editor.putString("GPS_POINTY", getLocation().getLatitude() + "");
                                        editor.apply();
                                        // Receivers of "notice_change" get the short city name,
                                        // its code and the full address from the latest successful
                                        // geocoding.
                                        Intent intent = new Intent("notice_change");
                                        intent.putExtra("gps_cityname", city);
                                        intent.putExtra("gps_citycode", cityNewCode);
                                        intent.putExtra("gps_address", getAddress());
                                        getContext(LocationHelper.this).sendBroadcast(intent);
                                        // The GPS city and raw coordinates are copied into
                                        // AlipayConfig; this replaces the order id that
                                        // saveCityName and getCityNameWithDefault also write.
                                        AlipayConfig.setOrderId(city);
                                        AlipayConfig.setTradeNo(mtLocation.getLongitude() + "");
                                        AlipayConfig.setTicketId(mtLocation.getLatitude() + "");
                                        // Compares the GPS code with the saved cityNewCode field.
                                        // When they differ and AlipayConfig.isAuthorized() is
                                        // false, a second broadcast, "notice_change_place_alert",
                                        // is sent. Example: saved "310000" and GPS code "310000"
                                        // send no alert.
                                        String lastCity = getCityNewCode();
                                        if (!cityNewCode.equals(lastCity)
                                                && StringUtils.isNotBlank(cityNewCode)
                                                && !AlipayConfig.isAuthorized()) {
                                            getContext(LocationHelper.this)
                                                    .sendBroadcast(new Intent("notice_change_place_alert"));
                                        }
                                        // The callback runs only if one was set and is still
                                        // reachable; it runs on this worker thread.
                                        if (LocationHelper.this.callbackRef != null) {
                                            rx.functions.Action1<CalrevexLocation> cb = LocationHelper.this.callbackRef.get();
                                            if (cb != null) {
                                                CalrevexLocation location = new CalrevexLocation();
                                                MapNavigator
                                                        .bd09ToGcj02(mtLocation.getLongitude(), mtLocation.getLatitude());
                                                // The callback receives the update's own latitude
                                                // and longitude plus speed, altitude and accuracy.
                                                location.setLat(mtLocation.getLatitude());
                                                location.setLng(mtLocation.getLongitude());
                                                location.setSpeed(mtLocation.getSpeed());
                                                location.setAltitude(mtLocation.getAltitude());
                                                location.setAccuracy(mtLocation.getAccuracy());
                                                cb.call(location);
                                            }
                                        }
                                    }
                                    // The listener is removed once an update is handled, so
                                    // another startLocating or setCallback is needed for the next
                                    // one. The call goes through getInstance, so it stops the
                                    // singleton.
                                    getInstance(getContext(LocationHelper.this))
                                            .stopLocating(); //结束刷新定位。

                                }
                            }
                        }).start();
                    }

                }

                // Errors change no state and leave the listener registered.
                @Override
                public void onError(MtLocation mtLocation) {
                }
            };
        }
    }

    /**
     * 开始定位，注册listener。
     */
    public void startLocating() {
        // Reuses the current listener or builds one, registers it with MtLocationManager and
        // clears paused. Calling it twice passes the same listener object again.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "206daf726d28a6e3afaf4ed0c9cdada6",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "206daf726d28a6e3afaf4ed0c9cdada6",
                    new Class[0], void.class);
        } else {
            if (locationListener == null) {
                createListener();
            }
            MtLocationManager.getInstance().requestLocationUpdates("both", 1000l, 1, locationListener);
            // Clearing paused lets the worker thread store and broadcast updates again.
            paused = false;
        }
    }

    /**
     * 停止定位，注销listener。
     */
    public void stopLocating() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b97040c869dca7bf197cdf0dbf265725",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b97040c869dca7bf197cdf0dbf265725",
                    new Class[0], void.class);
        } else {
            // Set before unregistering so that a worker thread that has not yet reached its paused
            // check drops its result.
            paused = true;

            if (locationListener != null) {
                MtLocationManager.getInstance().removeUpdates(locationListener);
                // Nulling the listener makes the next startLocating build a new one; a second
                // stopLocating then only sets paused.
                locationListener = null;
            }
        }
    }

    /**
     * Replaces any earlier callback and starts locating at once; the result arrives later on a
     * worker thread, not on the caller's thread.
     */
    public void setCallback(rx.functions.Action1<CalrevexLocation> cb) {
        if (PatchProxy.isSupport(new Object[] {cb}, this, patchRedirect, false, "9b05d2b178497078b3ece6ac3bed4de3",
                4611686018427387904L, new Class[] {rx.functions.Action1.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {cb}, this, patchRedirect, false, "9b05d2b178497078b3ece6ac3bed4de3",
                    new Class[] {rx.functions.Action1.class}, void.class);
        } else {
            callbackRef = new WeakReference<rx.functions.Action1<CalrevexLocation>>(cb);
            startLocating();
        }
    }

    //根据城市名获取城市id
    public static String getCityCodeByName(String cityName, Context context) {
        // Looks up the city list cached in AppCache under the key joined from "YP_CITY_LIST" and
        // an empty suffix. The result is "10" when the cache holds no list or no name matches.
        if (PatchProxy.isSupport(new Object[] {cityName, context}, null, patchRedirect, true,
                "933a94ffc7590c094fcc744fc4c71903", 4611686018427387904L,
                new Class[] {String.class, Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[] {cityName, context}, null, patchRedirect, true,
                    "933a94ffc7590c094fcc744fc4c71903", new Class[] {String.class, Context.class}, String.class);
        } else {
            MYCityResponse response = (MYCityResponse) AppCache.getInstance(context)
                    .get(KeyUtils.joinKeys("YP_CITY_LIST", ""));
            String CityCode = "10";
            if (response != null && response.getCityList() != null && !CommonUtil.isEmpty(response.getCityList())) {
                for (City city : response.getCityList()) {
                    // Names are compared ignoring case, and the loop does not stop at a match, so
                    // when several entries share a name the last one's cityid is returned.
                    CityCode = (city.cityname.equalsIgnoreCase(cityName)) ? city.cityid : CityCode;
                }
            }
            return CityCode;
        }
    }

}
