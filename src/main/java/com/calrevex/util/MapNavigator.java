/*
 * Opens a coordinate in an installed map app and converts between Baidu bd09 and GCJ-02
 * coordinates. getInstalledMapApps probes each entry of the static mapApps table through
 * PackageManager, writes icon and installed onto those shared MapApp objects and returns the ones
 * present. navigateToMap chooses a URI scheme by MapApp.type, builds an Intent restricted where
 * possible to that app's package, and starts it from the given Activity. URI and package lookup
 * failures are logged, not thrown.
 */
package com.calrevex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图导航，调用android设备已安装的地图app打开地图位置
 *
 */
public class MapNavigator {
	private static final String TAG = MapNavigator.class.getSimpleName();

	/** 定义可能调用的地图的app信息，未填充的位置为null */
	private static MapApp[] mapApps = new MapApp[5];

	static {
		// Only slots 0 and 1 are filled; the other three stay null, and this order is the order in
		// which getInstalledMapApps returns apps.
		MapApp baidu = new MapApp();
		baidu.type = 3;// 百度地图
		baidu.label = "百度地图";
		baidu.packageName = "com.baidu.BaiduMap";
		mapApps[0] = baidu;
		MapApp gaode = new MapApp();
		gaode.type = 0;// 高德地图
		gaode.label = "高德地图";
		gaode.packageName = "com.autonavi.minimap";
		mapApps[1] = gaode;
	}

	/**
	 * 打开地图并定位到其坐标上。
	 * @param app 要调用的地图app
	 * @param activity 用于启动地图的activity
	 * @param lat 坐标纬度
	 * @param lon 坐标经度
	 * @param loc 坐标描述
	 */
	public static void navigateToMap(MapApp app, Activity activity, String lat, String lon, String loc){
		Intent intent = null;
		// type 3 selects Baidu's baidumap scheme, type 1 a generic geo URI, and any other value,
		// including Amap's 0, the androidamap scheme.
		if(app.type == 3){//百度地图
			try {
				if (app.useCurrentLocation) {
					//调用百度地图「定位到当前位置 -> 目的地」打开地图并导航
					StringBuilder sbUri = new StringBuilder();
					sbUri.append("baidumap://map/direction?");
					// Origin is LocationHelper's current fix; coord_type=bd09ll declares every
					// point in Baidu coordinates.
					sbUri.append("origin=").append(LocationHelper.getLatitude()).append(",").append(LocationHelper.getLongitude());//当前位置
					sbUri.append("&destination=name:").append(loc).append("|latlng:").append(lat).append(",").append(lon);
					sbUri.append("&coord_type=bd09ll&mode=driving&src=andr.baidu.openAPIdemo");
					intent = Intent.parseUri(sbUri.toString(), 0);
				} else {
					//在地图上标注目的地
					StringBuilder sbUri = new StringBuilder();
					sbUri.append("baidumap://map/geocoder?");
					sbUri.append("location=").append(lat).append(",").append(lon);
					sbUri.append("&src=andr.baidu.openAPIdemo");
					intent = Intent.parseUri(sbUri.toString(), 0);
				}
			} catch (URISyntaxException e) {
				// A malformed URI leaves intent null, so nothing is started.
				Log.i(TAG, e.toString(), e);
			}
		} else if(app.type == 1){
			// 使用geo uri打开地图
			Uri uri = Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon + "(" + loc +")&z=18");
			intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				intent.setPackage(app.packageName);
			} catch (Exception e) {
				Log.i(TAG, e.toString(), e);
			}
		}else{
			//高德地图
			final String sourceApplication = "示例应用";
			final String locEncoded = loc;
			final String kind = "0";
			Uri uri = Uri.parse("androidamap://viewMap?" +
					"sourceApplication=" + sourceApplication +
					"&poiname=" + locEncoded +
					"&lat=" + lat +
					"&lon=" + lon +
					"&dev=" + kind);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				intent.setPackage(app.packageName);
			} catch (Exception e) {
				Log.i(TAG, e.toString(), e);
			}
		}
		if (intent != null) {
			//地图
			activity.startActivity(intent);// 启动调用
		}
	}

	public static List<MapApp> getInstalledMapApps(Context context) {
		List<MapApp> installedMapApps = new ArrayList<MapApp>();
		PackageManager packageManager = context.getPackageManager();
		// A missing package makes getPackageInfo throw NameNotFoundException, and a null slot
		// throws on ma.packageName; both are caught and the loop moves on.
		for(MapApp ma : mapApps){
			try {
				PackageInfo info = packageManager.getPackageInfo(ma.packageName, PackageManager.GET_ACTIVITIES);
				CommonUtil.log(TAG, "package info === " + info.packageName);
				// Written onto the shared static MapApp, so the values persist across calls; this
				// method only ever sets installed to true.
				ma.icon = packageManager.getApplicationIcon(ma.packageName);
				ma.installed = true;
				installedMapApps.add(ma);
			} catch (Exception e) {
				Log.i(TAG, e.toString(), e);
			}
		}

		return installedMapApps;
	}

    /**
	 * 百度地图使用的是自己的坐标系(baidu)<br/>
	 * 高德地图定位返回的是 gcj02 坐标.<br/>
	 * 使用定位的结果调用百度地图api直接在百度地图上标注的坐标位置会发生偏移，需要进行坐标转换。<br/>
	 */
	public static List<Double> BD09ToGCJ02(double x, double y){
		// Passes y as longitude and x as latitude to convertToBd09 and returns its [lon, lat]
		// list.
		return convertToBd09(y, x);
	}

    /**
     * Applies a polar perturbation, then fixed shifts of 0.0065 and 0.006, returning [lon, lat].
     * Example: (0, 0) gives z = 0, so the result is [0.0065, 0.006].
     */
    public static List<Double> convertToBd09(double lon, double lat){
    	double x_pi = Math.PI * 3000.0 / 180.0;
    	List<Double> bdLonLat = new ArrayList<Double>();
    	Double bdLon = new Double(0);
    	Double bdLat = new Double(0);
        double z = Math.sqrt(lon*lon + lat*lat) + 0.00002 * Math.sin(lon * x_pi);
        double theta = Math.atan2(lon, lat) + 0.000003 * Math.cos(lat * x_pi);
        bdLon = z * Math.cos(theta) + 0.0065;
        bdLat = z * Math.sin(theta) + 0.006;
        bdLonLat.add(bdLon);
        bdLonLat.add(bdLat);
        return bdLonLat;
    }

    //bd09转gcj02
    public static double[] bd09ToGcj02(double bdLon, double bdLat) {
        // Undoes the 0.0065 and 0.006 shifts, then the perturbation, returning [lon, lat].
        // Example: (0.0065, 0.006) gives x = y = 0 and z = 0, so the result is [0, 0].
        double[] gg = new double[2];
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        gg[0] = z * Math.cos(theta);
        gg[1] = z * Math.sin(theta);
        return gg;
    }

	/**
	 * 可调用的地图app信息
	 */
	public static class MapApp{
		public int type;
		public String label;
		public String packageName;
		public Drawable icon;
		public boolean installed;
		/** 是否从当前位置导航到目的地，否的话则只标注出目的地 */
		public boolean useCurrentLocation = false;
	}
}
