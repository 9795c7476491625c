package com.meituan.mars.android.libmain.locator;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.MtLocationService;
import com.meituan.mars.android.libmain.locator.gears.cache.GearsCache;
import com.meituan.mars.android.libmain.locator.gears.cache.GearsCacheEntry;
import com.meituan.mars.android.libmain.locator.gears.trigger.TriggerEvents;
import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.offline.OfflineDataDownloader;
import com.meituan.mars.android.libmain.offline.OfflineLocator;
import com.meituan.mars.android.libmain.provider.AppListUploader;
import com.meituan.mars.android.libmain.provider.AppPackageInfo;
import com.meituan.mars.android.libmain.provider.BeaconInfoProvider;
import com.meituan.mars.android.libmain.provider.CellInfo;
import com.meituan.mars.android.libmain.provider.CellTowerProvider;
import com.meituan.mars.android.libmain.provider.ConfigProvider;
import com.meituan.mars.android.libmain.provider.LastLocation;
import com.meituan.mars.android.libmain.provider.LocationCache;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.provider.SimCardInfoProvider;
import com.meituan.mars.android.libmain.provider.SnifferReporter;
import com.meituan.mars.android.libmain.provider.TelephonyProvider;
import com.meituan.mars.android.libmain.provider.TrackRecorder;
import com.meituan.mars.android.libmain.provider.WifiInfoProvider;
import com.meituan.mars.android.libmain.updater.ClientInfo;
import com.meituan.mars.android.libmain.updater.UpdaterPrefs;
import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.BackgroundTaskRunner;
import com.meituan.mars.android.libmain.utils.GzipUtils;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.mars.android.libmain.utils.StreamUtils;
import com.meituan.mars.android.libmain.utils.TimerUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GearsLocator
 * 真正地构建请求对象 与 通信，获取定位结果
 */
public class GearsLocator extends BaseLocator {


    private long lastRequestTime = 0;
    private TriggerEvents trigger;

    private LocateTimer timer = new LocateTimer();
    private volatile boolean requesting = false;
    private RequestConfig requestConfig;
    private GearsCache cache;
    private RequestBuilder requestBuilder;

    public GearsLocator(Context context, MtLocationManager manager) {
        super(context, manager);

        MtLocationService service = MtLocationManager.getService();
        requestConfig = new RequestConfig(service);
        trigger = new TriggerEvents(context, this);
        cache = new GearsCache(context);
        try {
            cache.load();
        } catch (Exception e) {
            LogUtils.log(e);
        }

        requestBuilder = new RequestBuilder(context);
    }

    @Override
    public void start() {
        super.start();
        trigger.start();
        // 系统一启动就应该触发定位
        requestLocation(false);
    }

    @Override
    public void stop() {
        super.stop();
        trigger.stop();
    }

    public void onSignalChange() {
        LogUtils.d("GearsLocator onSignalChange");
        requestLocation(false);
    }

    public void onAutoLoc() {
        LogUtils.d("GearsLocator onAutoLoc");
        requestLocation(true);
    }

    public void onTimeOut() {
        LogUtils.d("GearsLocator onTimeOut");
        requestLocation(false);
    }

    private void requestLocation(boolean isAutoLocate) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastRequestTime < 1000) {
            LogUtils.d("GearsLocator interval too short,no request.");
            return;
        }
        if (requesting) {
            LogUtils.d("GearsLocator is posting,no request");
            return;
        }
        requesting = true;
        lastRequestTime = now;
        if (!LocationUtils.isNetworkConnected(context)) {
            LogUtils.d("GearsLocator network unconnected!");
        }
        requestConfig.refresh();
        locateAsync(isAutoLocate, true);
    }

    // 不延时了 特殊错误码重试
    private void retryLocate() {
        locateAsync(false, false);
    }


    public void locateAsync(boolean isAutoLocate, boolean isgzipped) {
        // 把此次定位任务放到后台线程中执行
        BackgroundTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LocateInput locateInput = requestBuilder.createLocateInput();
                LogUtils.d("GearsLocator ------before doRealRequest: " + System.currentTimeMillis());
                MtLocation location = fetchLocation(isAutoLocate, isgzipped, locateInput);
                LogUtils.d("GearsLocator ------before request Offline: " + System.currentTimeMillis());
                if (UpdaterPrefs.getPreferences(context).getBoolean("useOffline", false)) {
                    location = mergeOffline(location, locateInput);
                }
                LogUtils.d("GearsLocator ------after request Offline: " + System.currentTimeMillis());
                requesting = false;
                dispatchLocation(location);
            }
        });
    }

    private MtLocation mergeOffline(MtLocation location, LocateInput locateInput) {
        if (((locateInput.wifiList == null || locateInput.wifiList.size() == 0) &&
                locateInput.connectedWifi == null)
                && locateInput.cellList != null && locateInput.cellList.size() > 0) {
            MtLocation offlineLocation = OfflineLocator.getInstance(context).getOfflineUserLocation
                    (locateInput.cellList, locateInput.wifiList);
            if (offlineLocation != null) {
                if (location.getStatusCode() != 0) {
                    return offlineLocation;
                }
                double distance = LocationUtils.meterDistanceBetweenPoints(location
                        .getLatitude(), location.getLongitude(), offlineLocation
                        .getLatitude(), offlineLocation.getLongitude());
                if (distance < 2000) {
                    LogUtils.d("GearsLocator offlineUserLocation is used");
                    LocationUtils.addRegeo2Location(offlineLocation);
                    return offlineLocation;
                }
            }
        }
        return location;
    }

    public MtLocation fetchLocation(boolean isAutoLocate, boolean isgzipped, LocateInput locateInput) {
        MtLocation location;
        Location validCache = cache.get(locateInput);
        if (validCache != null) {
            LogUtils.d("GearsLocator hit valid Cached!!,return location");
            location = new MtLocation(validCache, 0);
            location.setTime(System.currentTimeMillis());
            return location;
        }
        LogUtils.d("GearsLocator no cache hitted");

        JSONObject holder = new JSONObject();
        if (!requestBuilder.fillRequest(holder, isAutoLocate, locateInput)) {
            SnifferReporter.appendError("no request no enough signal");
            location = new MtLocation(2);
            return location;
        }

        LogUtils.d("holder string: " + holder.toString());

        byte[] output;
        if (isgzipped) {
            output = encodeBody(holder.toString());
        } else {
            output = holder.toString().getBytes();
        }

        String responseContent;
        try {
            if (requestConfig.networkRequester != null) {
                responseContent = sendGearsRequest(isgzipped, output);
            } else {
                responseContent = sendPost(isgzipped, output);
            }
        } catch (SocketException e) {
            SnifferReporter.appendError("retrofit socketException " + e.getMessage());
            return new MtLocation(14, e.getMessage());
        } catch (IOException e) {
            SnifferReporter.appendError("retrofit ioexception " + e.getMessage());
            return new MtLocation(4, e.getMessage());
        } catch (Throwable e) {
            SnifferReporter.appendError("retrofit request error " + e.getMessage());
            return new MtLocation(4, e.getMessage());
        }

        location = parseResponse(responseContent, locateInput);
        cacheLocation(location, locateInput);
        return location;
    }

    private String sendGearsRequest(boolean isgzipped, byte[] output) throws IOException {
        if (requestConfig.networkRequester == null) {
            return null;
        }
        return isgzipped ? requestConfig.networkRequester.sendGearsWithGzipped(output, requestConfig.userId, requestConfig.uuid) : requestConfig
                .networkRequester.sendGearsWithPlain(output, requestConfig.userId, requestConfig.uuid);
    }

    private String sendPost(boolean isgzipped, byte[] output) throws IOException {
        return postHttp(output, isgzipped);
    }

    private String postHttp(byte[] data, boolean isgzipped) throws IOException, SocketException {
        LogUtils.d("GearsLocator post URI: " + "https://api.locate.example/locate/v2/sdk/loc?");
        URL mURL = new URL("https://api.locate.example/locate/v2/sdk/loc?");
        HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        if (isgzipped) {
            conn.setRequestProperty("gzipped", "1");
            conn.setRequestProperty("encryptv", "1");
        } else {
            conn.setRequestProperty("encryptv", "0");
        }
        conn.connect();
        InputStream in = new ByteArrayInputStream(data);
        OutputStream out = conn.getOutputStream();
        StreamUtils.copy(in, out);
        out.close();
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return StreamUtils.readString(conn.getInputStream());
        } else {
            throw new IOException("response code not 200");
        }
    }

    public void cacheLocation(final Location location, final LocateInput locateInput) {
        if (!LocationUtils.isValidLocation(location)) {
            return;
        }
        BackgroundTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                GearsCacheEntry entry = new GearsCacheEntry(locateInput,
                        location);
                addToCache(location, entry, locateInput);
                LocationUtils.addGeoHashFromGears(context, location);
                downloadOfflineData(location);
            }
        });
    }

    private void addToCache(Location loc, GearsCacheEntry entry, LocateInput locateInput) {
        LogUtils.d("GearsLocator addToCache");
        cache.put(locateInput, entry);
        Bundle extra = loc.getExtras();
        if (extra != null && extra.getBundle("cgiCoord") != null) {
            cache.put(locateInput, entry.cgiEntry());
        }
    }

    private void downloadOfflineData(Location loc) {
        final MtLocation location = new MtLocation(loc, 0);
        BackgroundTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (UpdaterPrefs.getPreferences(context).getBoolean("useOffline", false)) {
                    // 如果正在seeking，不下载offline data
                    if (OfflineLocator.getInstance(context).getOfflineRunning()) {
                        LogUtils.d("GearsLocator offline seeking,stop downloading");
                    } else {
                        try {
                            List<CellInfo> cellList = CellTowerProvider.getInstance(context).getCellInfos();
                            //优先以MainCell作为mainCity
                            String mainCity = cellList == null || cellList.size() == 0 ? null : cellList.get(0)
                                    .city;
                            OfflineDataDownloader.getInstance(context).onLocationGot(requestConfig.networkRequester, location, mainCity);
                        } catch (Exception e) {
                            LogUtils.d("OfflineDataDownloader onLocationGot exception: " + e.getMessage());
                        }
                    }
                }
            }
        });
    }

    private MtLocation parseResponse(String responseStr, LocateInput locateInput) {
        if (TextUtils.isEmpty(responseStr)) {
            return new MtLocation(5);
        }
        LogUtils.d("response str is: " + responseStr);
        JSONObject res;
        try {
            res = new JSONObject(responseStr);
        } catch (JSONException e) {
            LogUtils.log(e);
            SnifferReporter.appendError("handle response JsonException" + e.getMessage() + responseStr);
            return new MtLocation(5);
        }
        if (res.has("error")) {
            try {
                JSONObject evo = res.getJSONObject("error");
                if (evo.getInt("code") == 400) {
                    Alog.writeEncoded("GearsLocator", "server decode error");
                    retryLocate();
                }
            } catch (JSONException e) {
                SnifferReporter.appendError("handle response JsonException" + e.getMessage() + responseStr);
                LogUtils.log(e);
            }
            return new MtLocation(6);
        }
        try {
            int statusCode = res.getInt("code");
            if (statusCode == 6 || statusCode == 7) {
                Alog.writeEncoded("GearsLocator", "server error");
                SnifferReporter.appendError("server error or auth failed" + "statusCode: " + statusCode);
                return new MtLocation(6, "server code" + statusCode);
            } else if (statusCode != 0) {
                return new MtLocation(6, "server code" + statusCode);
            }
        } catch (Throwable e) {
            SnifferReporter.appendError("handle response error" + e.getMessage() + responseStr);
            LogUtils.log(e);
        }

        try {
            JSONObject data = res.getJSONObject("data");
            JSONObject coords = data.optJSONObject("coords");
            if (coords == null) {
                return new MtLocation(5);
            }

            Location gears = new Location("gears");
            gears.setLatitude(coords.getDouble("lat"));
            gears.setLongitude(coords.getDouble("lng"));
            if (coords.has("altitude")) {
                gears.setAltitude(coords.optDouble("altitude"));
            }
            gears.setAccuracy(Double.valueOf(coords.getDouble("accuracy")).intValue());
            gears.setTime(System.currentTimeMillis());
            Bundle extra = new Bundle();
            extra.putString("locationID", data.optString("locationID", ""));
            extra.putString("locationType", "mars");
            extra.putDouble("gpslat", coords.has("gpslat") ? coords.getDouble("gpslat") : 0);
            extra.putDouble("", coords.has("") ? coords.getDouble("") : 0);
            extra.putString("fromWhere", coords.has("fromWhere") ? coords.getString
                    ("fromWhere") : "");
            extra.putInt("loctype", coords.has("loctype") ? coords.getInt("loctype") : 0);
            LogUtils.d("Gears gps coordinates: " + extra.getDouble("gpslat") +
                    " " + extra
                            .getDouble(""));
            JSONObject cgiCoords = data.optJSONObject("cgiCoords");
            if (cgiCoords != null) {
                Bundle cgiCoord = new Bundle();
                cgiCoord.putDouble("lng", cgiCoords.getDouble("lng"));
                cgiCoord.putDouble("lat", cgiCoords.getDouble("lat"));
                cgiCoord.putDouble("", cgiCoords.getDouble(""));
                cgiCoord.putDouble("gpslat", cgiCoords.getDouble("gpslat"));
                cgiCoord.putFloat("accuracy", (float) cgiCoords.getDouble("radius"));
                extra.putBundle("cgiCoord", cgiCoord);
            }
            JSONObject address = data.optJSONObject("address");
            if (address != null) {
                extra.putString("address", "country: " + address.optString("country", "")
                        + "province: " + address.optString("province", "") + " district: " + address
                        .optString("district", "") + " city: " + address.optString("city", "") + " detail: " + address.optString("detail", ""));
                extra.putString("country", address.optString("country", ""));
                extra.putString("province", address.optString("province", ""));
                extra.putString("district", address.optString("district", ""));
                extra.putString("city", address.optString("city", ""));
                extra.putString("detail", address.optString("detail", ""));

            }
            extra.putLong("cityid_mt", data.optLong("cityid_mt", -1));
            extra.putLong("cityid_dp", data.optLong("cityid_dp", -1));
            extra.putString("", data.optString("", ""));
            try {
                extra.putString("indoor", data.getString("indoor"));
            } catch (Exception e) {
                LogUtils.d("Gears Locator get indoors failed " + e.getMessage());
            }
            JSONObject mall = data.optJSONObject("mall");
            if (mall != null) {
                extra.putString("", mall.optString("", ""));
                extra.putString("idtype", mall.optString("idtype", ""));
                extra.putString("name", mall.optString("name", ""));
                extra.putString("weight", mall.optString("weight", ""));

                extra.putString("malltype", String.valueOf(mall.optInt(
                        "malltype".substring(4, 8))));
                extra.putString("floor", mall.optString("floor", ""));
            }
                JSONObject object = data.optJSONObject("extras");
                if (object != null) {
                    try {
                        applyServerConfig(object.getString(""));
                    } catch (Exception e) {
                        LogUtils.log(e);
                    }

                }
            if (TextUtils.isEmpty(extra.getString("from"))) {
                extra.putString("from", "post");
            }
            extra.putParcelableArrayList("wifiInfo", locateInput.wifiList);
            extra.putParcelable("connectWifi", locateInput.connectedWifi);
            LastLocation lastLocation = requestBuilder.getLastLocation();
            lastLocation.accuracy = gears.getAccuracy();
            lastLocation.latitude = extra.getDouble("gpslat");
            lastLocation.longitude = extra.getDouble("");
            lastLocation.time = gears.getTime();
            lastLocation.valid = true;
            gears.setExtras(extra);
            return new MtLocation(gears, 0);

        } catch (Throwable e) {
            LogUtils.log(e);
            SnifferReporter.appendError("handle response error" + e.getMessage() + responseStr);
            return new MtLocation(8);
        }
    }


    /**
     * 服务器返回信息 对 定位行为的 控制
     *
     * @param controlToken
     */
    private void applyServerConfig(String controlToken) {
        if (TextUtils.isEmpty(controlToken)) {
            return;
        }

        int msgLength = controlToken.length();
        if (msgLength < 16) {
            return;
        }

        //多久后再触发一次定位
        int tokenIntervalStart = msgLength - 4;
        try {
            long interval = Integer.parseInt(controlToken.substring(tokenIntervalStart, msgLength)) * 60 * 1000L;
            timer.schedule(interval);
        } catch (Exception e) {
            LogUtils.log(e);
        }

        // cache的 有效期
        int tokenCacheIntervalStart = msgLength - 8;
        int tokenCacheIntervalEnd = msgLength - 4;
        try {
            long cacheOverdue = Integer.parseInt(controlToken.substring(tokenCacheIntervalStart, tokenCacheIntervalEnd)) * 60 * 1000L;
            cache.setOverdue(cacheOverdue);
            LogUtils.d("GearsLocator cacheOverdue : " + cacheOverdue);
        } catch (Exception e) {
            LogUtils.log(e);
        }

        //APPLIST 控制开关
        int tokenUploadAppListStart = msgLength - 9;
        int tokenUploadAppListEnd = msgLength - 8;
        try {
            boolean allow = controlToken.substring(tokenUploadAppListStart, tokenUploadAppListEnd).equals("1");
            requestBuilder.getUploader().setAppListUploadEnabled(allow);
        } catch (Exception e) {
            LogUtils.d("GearsLocator parse uploadAppList exception :" + e.getMessage());
        }

        //采集Jar开关
        int tokenApolloStart = msgLength - 12;
        int tokenApolloEnd = msgLength - 11;
        try {
            boolean enable = controlToken.substring(tokenApolloStart, tokenApolloEnd).equals("1");
            UpdaterPrefs.getPreferences(context).edit().putBoolean("ctrl_enable_collector_jar", enable).apply();
            if (!enable) {
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        com.meituan.mars.android.collector.LocationCollector.stop();
                    }
                });
            }

        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }

        int tokenFirstAutoLocIntervalStart = msgLength - 14;
        int tokenFirstAutoLocIntervalEnd = msgLength - 12;
        try {
            long interval = Integer.parseInt(controlToken.substring(tokenFirstAutoLocIntervalStart, tokenFirstAutoLocIntervalEnd)) * 60 * 1000L;
            timer.schedule(interval);
        } catch (Exception e) {
            LogUtils.d("GearsLocator parse firstAutoLocInterval exception: " + e.getMessage());
        }

        int tokenUseOfflineStart = msgLength - 15;
        int tokenUseOfflineEnd = msgLength - 14;
        try {
            boolean enable = controlToken.substring(tokenUseOfflineStart, tokenUseOfflineEnd).equals("1");
            UpdaterPrefs.getPreferences(context).edit().putBoolean("useOffline", enable).apply();
            LogUtils.d("GearsLocator useOffline: " + enable);
        } catch (Throwable e) {
            LogUtils.d("GearsLocator parse offline exception: " + e.getMessage());
        }

        int tokenUseGpsStart = msgLength - 16;
        int tokenUseGpsEnd = msgLength - 15;
        try {
            boolean enable = controlToken.substring(tokenUseGpsStart, tokenUseGpsEnd).equals("1");
            UpdaterPrefs.getPreferences(context).edit().putBoolean("is_use_gps", enable).apply();
        } catch (Throwable e) {
            LogUtils.d("GearsLocator parse systemLocate exception: " + e.getMessage());
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        timer.cancel();
    }

    private byte[] encodeBody(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        byte[] output;
        try {
            output = content.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.log(e);
            return null;
        }
        for (int i = 0; i < output.length; i++) {
            output[i] = (byte) ((output[i] ^ 0xFF) ^ 0x7F);
        }
        return GzipUtils.gzip(output);
    }


    public class LocateTimer {
        private TimerUtil timerUtil;

        public void cancel() {
            if (timerUtil != null) {
                timerUtil.stop();
            }
        }

        public void schedule(long interval) {
            if (timerUtil == null) {
                timerUtil = new TimerUtil(BackgroundExecutor.getInstance().getHandler());
                timerUtil.setTask(new Runnable() {
                    @Override
                    public void run() {
                        onAutoLoc();
                    }
                });
            }
            timerUtil.setInterval(interval);
            if (!timerUtil.isRunning()) {
                timerUtil.start();
            }
        }
    }

    public static class RequestConfig {
        public NetworkRequester networkRequester;
        public String authKey;
        public String userId;
        public String uuid;
        public int requestCityIdType;
        public MtLocationService service;

        public RequestConfig(MtLocationService service) {
            this.service = service;
            refresh();
        }

        public void refresh() {
            authKey = service.getAuthKey();
            requestCityIdType = service.getRequestCityIdType();
            networkRequester = service.getNetworkRequester();
            userId = service.getUserid();
            uuid = service.getUuid();
        }
    }

    public class RequestBuilder {
        private LastLocation lastLocation;
        private Context context;

        private WifiInfoProvider wifiProvider;
        private CellTowerProvider offlineInfo;
        private BeaconInfoProvider cellProvider;
        private ConfigProvider processInfo;
        private SharedPreferences prefs;

        private TelephonyProvider telephonyProvider;
        private SimCardInfoProvider extraProvider;

        private AppPackageInfo appInfo;
        private int requestId = 0;
        private ClientInfo updaterInfo = new ClientInfo(context);
        private TrackRecorder sensorProvider;
        private AppListUploader uploader;

        public RequestBuilder(Context context) {
            this.context = context;
            appInfo = AppPackageInfo.getInstance(context);
            wifiProvider = WifiInfoProvider.getInstance(context);
            lastLocation = new LastLocation();
            offlineInfo = CellTowerProvider.getInstance(context);
            cellProvider = new BeaconInfoProvider(context);
            processInfo = ConfigProvider.getInstance(context);
            telephonyProvider = new TelephonyProvider(context);
            extraProvider = new SimCardInfoProvider(context, telephonyProvider);
            uploader = new AppListUploader(context);
            sensorProvider = new TrackRecorder();
            prefs = UpdaterPrefs.getPreferences(context);
        }

        public LastLocation getLastLocation() {
            return lastLocation;
        }

        public LocateInput createLocateInput() {
            LocateInput input = new LocateInput();
            input.cellList = offlineInfo.getCellInfos();
            input.wifiList = (ArrayList<ScanResult>) wifiProvider.getScanResults();
            input.hiddenWifi = offlineInfo.getCellKeys();
            input.connectedWifi = wifiProvider.getConnectionInfo();
            input.wifiEnabledFlag = wifiProvider.isWifiEnabled();
            return input;
        }

        public AppListUploader getUploader() {
            return uploader;
        }

        public boolean fillRequest(JSONObject holder, boolean isAutoLocate, LocateInput locateInput) {
            boolean hasAdd = false;
            if (holder == null) {
                return false;
            }

            requestId ++;
            LogUtils.d("GearsLocator post isAutoLocate" + isAutoLocate);
            final long time = SystemClock.elapsedRealtime();
            LogUtils.d("Gears notify post");
            boolean gsmAdded = false, wifiAdded = false, beaconAdded = false;
            try {
                holder.put("version", "2.1.6");
                holder.put("request_address", true);
                holder.put("request_indoor", true);
                holder.put("process_name", processInfo.getProcessName());
                holder.put("appname", appInfo.packageName);
                holder.put("appver", appInfo.versionName);
                holder.put("auth_key", requestConfig.authKey);
                holder.put("model", Build.MODEL);
                holder.put("osver", Build.VERSION.RELEASE);
                holder.put("nettype", wifiProvider.getConnectionInfo() == null ? "mobile" : "wifi");
                holder.put("lackperm", LocationUtils.checkLocateLackPermission(context));
                holder.put("app_bg", LocationUtils
                        .isAppRunningInBackground(context) ? "1" : "0");
                holder.put("roaming", wifiProvider.isRoaming() ? "1" : "0");
                holder.put("wifi_enabled", wifiProvider.isWifiEnabled() ? "1" : "0");

                holder.put("request_cityid", requestConfig.requestCityIdType);
                if (telephonyProvider != null) {
                    holder.put("deviceid", telephonyProvider.getDeviceId(0));
                    holder.put("imsi1", telephonyProvider.getSubscriberId(0));
                    LogUtils.d("IMEI1: " + telephonyProvider.getDeviceId(0));
                    LogUtils.d("IMSI1: " + telephonyProvider.getSubscriberId(0));

                    LogUtils.d("support dual sim？" + telephonyProvider.isDualSim());
                    if (telephonyProvider.isDualSim()) {
                        holder.put("deviceid2", telephonyProvider.getDeviceId(1));
                        holder.put("imsi2", telephonyProvider.getSubscriberId(1));
                        LogUtils.d("IMEI2: " + telephonyProvider.getDeviceId(1));
                        LogUtils.d("IMSI2: " + telephonyProvider.getSubscriberId(1));
                    }
                    if (telephonyProvider.getSlotCount() > 2) {
                        holder.putOpt("deviceid3", telephonyProvider.getDeviceId(2));
                        LogUtils.d("IMEI3: " + telephonyProvider.getDeviceId(2));
                    }
                }
                try{
                    PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
                    holder.put("isScreenOn", pm.isScreenOn() ? 1 : 0);
                } catch (Exception e) {
                    LogUtils.d("isScreenOn exception : " + e.getMessage());
                }

                holder.put("buildserial", Build.SERIAL);
                holder.put("sdkver", updaterInfo.getSdkVersion());
                holder.put("reqid", requestId);
              holder.put("",
                        LocationUtils.checkVPNConnected(context) ? 1 : 0);
                holder.put("request_from", isAutoLocate ? "autoloc" : "");
                gsmAdded = offlineInfo.fillCellInfo(holder, locateInput.cellList);
                //多卡的信息
                if (telephonyProvider.isDualSim() && extraProvider != null) {
                    extraProvider.fillSimInfo(holder, 1);
                }

                wifiAdded = wifiProvider.fillWifiInfo(holder, locateInput.wifiList, locateInput.connectedWifi, locateInput
                        .wifiEnabledFlag);
                if (cellProvider != null) {
                    beaconAdded = cellProvider.fillBeaconInfo(holder);
                }
                LocationCache.Snapshot gps = LocationCache.getLocationSnapshot();
                holder.put("ismock", LocationUtils.isMockGps(context, gps != null ? gps.location : null) ? 1 : 0);
                if (gps != null && gps.location != null) {
                    JSONObject gloc = new JSONObject();
                    gloc.put("glat", gps.location.getLatitude());
                    gloc.put("glon", gps.location.getLongitude());
                    gloc.put("gaccu", gps.location.getAccuracy());
                    gloc.put("gspeed", gps.location.getSpeed());
                    holder.put("gps", gloc);
                }

                if (lastLocation.valid) {
                    JSONObject lloc = new JSONObject();
                    lloc.put("lat", lastLocation.latitude);
                    lloc.put("lon", lastLocation.longitude);
                    lloc.put("accu", lastLocation.accuracy);
                    lloc.put("age", System.currentTimeMillis() - lastLocation.time);
                    holder.put("lastloc", lloc);
                }

                TrackRecorder.appendTracks(holder);
                if (gps != null) {
                    holder.put("gpsage", String.valueOf(SystemClock.elapsedRealtime() - gps.time));
                }

                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                holder.put("", (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) ? "1" : "0");

                JSONObject extras = new JSONObject();
                boolean hasUploadAppList = prefs.getBoolean("upload_access_points", false);
                LogUtils.d("Gears upload_access_points : " + hasUploadAppList);
                if (!hasUploadAppList) {
                    JSONArray accessPoints = wifiProvider.getMemAccessPoints();
                    if (accessPoints != null) {
                        extras.put("mem_access_points", accessPoints);
                        prefs.edit().putBoolean("upload_access_points", true).apply();
                    }
                }
                if (isAutoLocate) {
                    uploader.uploadAppList(extras);
                }
                holder.put("extras", extras);

                if (gsmAdded || wifiAdded) {
                    long elapstime = SystemClock.elapsedRealtime();
                    LogUtils.d("Gears elapstime: " + elapstime);
                    long cgiage = (elapstime - offlineInfo.getLastScanTime()) / 1000;
                    if (cgiage > 127) {
                        cgiage = 127;
                    }
                    holder.put("cgiage", (int) cgiage);

                    long wifiage = (elapstime - wifiProvider.getLastScanTime()) / 1000;
                    if (wifiage > 127) {
                        wifiage = 127;
                    }
                    holder.put("wifiage", (int) wifiage);

                    LogUtils.d("Gears cgiage: " + cgiage);
                    LogUtils.d("Gears wifiage: " + wifiage);
                }
            } catch (JSONException e) {
                LogUtils.log(e);
            }
            hasAdd = beaconAdded || wifiAdded || gsmAdded;
            return hasAdd;
        }

    }

    public static class LocateInput {
        public ArrayList<CellInfo> cellList;
        public ArrayList<ScanResult> wifiList;
        public String[] hiddenWifi;
        public WifiInfo connectedWifi;
        public boolean wifiEnabledFlag;
    }

}
