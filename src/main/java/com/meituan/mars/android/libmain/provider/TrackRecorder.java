/*
 * Keeps a rolling history of the last 30 valid locations and writes it as a JSON "tracks" array
 * into a payload. Constructing a TrackRecorder subscribes a listener to LocationReporter, and that
 * listener passes each location through recordLocation into one static list; appendTracks reads
 * the same list. Adding and reading both lock on the list itself, so no point can be added while
 * the array is being built. Each TrackPoint saves the coordinates rounded to six decimals, the
 * provider, an inside/outside-China flag and two clock readings from which ages are later
 * computed.
 */
package com.meituan.mars.android.libmain.provider;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新轨迹点
 */
public class TrackRecorder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the oldest point first. It is shared by all instances and guarded by synchronizing on
     * the list object.
     */
    private static ArrayList<TrackPoint> trackList;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "79beda0a9b186e550d43833f0984b1b1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "79beda0a9b186e550d43833f0984b1b1", new Class[0], Void.TYPE);
        } else {
            trackList = new ArrayList<>();
        }
    }

    public TrackRecorder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9db2f42cb19aa6209c9b905c000bbb45", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9db2f42cb19aa6209c9b905c000bbb45", new Class[0], Void.TYPE);
        } else {
            // This is the only place a listener is registered, so points arrive automatically only
            // after an instance has been created. recordLocation can also be called directly.
            LocationReporter.getInstance().addListener(new LocationReporter.LocationListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLocationChanged(MtLocation location) {
                    if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "12f9d5ed9a178357cf8059abf31d37dd", 4611686018427387904L, new Class[]{MtLocation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "12f9d5ed9a178357cf8059abf31d37dd", new Class[]{MtLocation.class}, Void.TYPE);
                        return;
                    }

                    recordLocation(location);
                }
            });
        }
    }

    /**
     * 在此记录所有地点
     */
    public static void recordLocation(Location location) {
        // Every location, whether it comes from the listener or from a direct call, goes through
        // the same validity check and the same 30-point cap.
        addTrackPoint(location);
    }

    /**
     * 有效位置加入轨迹列表
     */
    private static void addTrackPoint(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, null, changeQuickRedirect, true, "9954fdb125774ac9fe6e3e0b430a1d38", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, null, changeQuickRedirect, true, "9954fdb125774ac9fe6e3e0b430a1d38", new Class[]{Location.class}, Void.TYPE);
            return;
        }

        synchronized (trackList) {
            // An invalid location leaves the list unchanged.
            if (LocationUtils.isValidLocation(location)) {
                // Testing for exactly 30 is enough because this is the only place that adds, one
                // point at a time under the lock, so the size never goes past 30. Example: with 30
                // points, the one at index 0 is removed and the new point becomes index 29.
                if (trackList.size() == 30) { // 满30个点时删掉最早一个
                    trackList.remove(0);
                }
                trackList.add(new TrackPoint(location));
                LogUtils.d("setTrackPoints current mTrackList size: " + trackList.size());
            }
        }
    }


    /**
     * 将轨迹并入报文
     */
    public static void appendTracks(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, null, changeQuickRedirect, true, "c240cf9ae63cde5aed4b9f40e6caeb7b", 4611686018427387904L, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, null, changeQuickRedirect, true, "c240cf9ae63cde5aed4b9f40e6caeb7b", new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }

        // Iterating under the same lock as addTrackPoint keeps the list from changing mid-loop,
        // which would otherwise throw ConcurrentModificationException.
        synchronized (trackList) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (TrackPoint item : trackList) {
                    JSONObject trackObj = new JSONObject();
                    trackObj.put("track_ver", "3");
                    trackObj.put("lat", item.latitude);
                    trackObj.put("lon", item.longitude);
                    trackObj.put("provider", item.provider);
                    trackObj.put("sub_provider", item.subProvider);
                    trackObj.put("accu", item.accuracy);
                    // age is the wall-clock time since the fix was taken, based on the location's
                    // own timestamp. For example, a fix stamped 5,500 ms before now gives 5500.
                    trackObj.put("age", System.currentTimeMillis() - item.time);
                    // use_age counts from when the point was recorded here, on the monotonic
                    // clock, so changes to the system time do not affect it.
                    trackObj.put("use_age", SystemClock.elapsedRealtime() - item.elapsedRealtime);
                    trackObj.put("coord_type", item.coordType);
                    jsonArray.put(trackObj);
                }
                // The array is attached only after every point has been serialized. If a put
                // throws inside the loop, "tracks" is not set at all.
                jsonObject.put("tracks", jsonArray);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Holds the values copied from one fix. Fields keep their defaults (0 or null) when the
     * location is null or reading it fails partway.
     */
    public static class TrackPoint {
        public double latitude;
        public double longitude;
        public String provider;
        public String subProvider;
        public float accuracy;
        public long time;
        public long elapsedRealtime;
        public int coordType; // 境外为0，境内为1

        TrackPoint(Location location) {
            if (location == null) {
                LogUtils.d("init trackpoint location is null");
            } else {
                try {
                    this.latitude = location.getLatitude();
                    this.longitude = location.getLongitude();

                    // 取小数点后6位
                    BigDecimal latDec = new BigDecimal(this.latitude);
                    BigDecimal lonDec = new BigDecimal(this.longitude);

                    // Rounds half-up to 6 decimal places. Example: 116.3974448 becomes 116.397445.
                    this.latitude = latDec.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
                    this.longitude = lonDec.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
                    this.provider = location.getProvider();
                    Bundle extras = location.getExtras();
                    if (extras != null) {
                        this.subProvider = extras.getString("from");
                    }
                    // The flag is computed from the rounded coordinates, so it matches the values
                    // that are sent.
                    this.coordType = LocationUtils.outOfChina(latitude, longitude) ? 0 : 1;

                    this.accuracy = location.getAccuracy();
                    this.time = location.getTime();
                    // This is the time of recording on the monotonic clock, not the fix's own
                    // time; appendTracks subtracts it to get use_age.
                    this.elapsedRealtime = SystemClock.elapsedRealtime();

                } catch (Throwable e) {
                    // A failure keeps the fields already set and leaves the rest at their
                    // defaults. The point is still created and added to the list.
                    LogUtils.d("init trackpoint exception: " + e.getMessage());
                }
            }
        }
    }
}
