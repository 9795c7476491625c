/*
 * Wraps the inertial locator engine behind static synchronized entry points. A static callback
 * caches the newest non-null inertial fix in lastLocation and forwards sensor status to
 * LocationDispatcher, while a timer on the background handler pushes that cached fix to the
 * dispatcher every 1000 ms. All operations except setLastLocation first check
 * MegrezInit.isReady(), and do nothing or return false, null or 0 before initialization.
 */
package com.meituan.mars.android.libmain.megrez;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.LocateConfig;
import com.meituan.android.common.locate.megrez.library.MegrezLocator;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.request.LocationCallback;
import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.TimerUtil;
import com.meituan.mars.android.libmain.utils.LogUtils;

public class MegrezManager {
	/**
	 * Written by the engine callback and setLastLocation, cleared by stop, and read by the poller
	 * and getAltitude.
	 */
	private static InertialLocation lastLocation = null;
	private static LocationCallback listener;
	private static TimerUtil poller;

	static {
		// 码眼定位回调
		listener = new LocationCallback() {
			@Override
			public void onLocation(InertialLocation location) {
				// A null fix is dropped, so the previous fix stays cached.
				if (location == null) {
					return;
				}

				LogUtils.d("MegrezManager onDataReceive:" + location.getLatitude() + "," + location.getLongtitude());
				lastLocation = location;
			}

			@Override
			public void onSensorStatus(int sensor) {
				LocationDispatcher.getInstance().onStatus(sensor);
			}
		};

		//码眼轮询
		poller = new TimerUtil(BackgroundExecutor.getInstance().getHandler()).setTask(new Runnable() {
			@Override
			public void run() {
				// Goes through getLastLocation, so the dispatcher receives null when the engine is
				// not ready or no fix has arrived yet.
				LocationDispatcher.getInstance().onInertialLocation(getLastLocation());
			}
		}).setInterval(1000L);
	}

	public synchronized static boolean isRunning() {
		return MegrezInit.isReady();
	}

	/**
	 * megrez运行
	 */
	public synchronized static boolean start(Location location, double heading, int miniVersion) {
		if (!isRunning()) {
			return false;
		}
		LogUtils.d("MegrezManager start");
		// The dispatcher sees the seed location before the engine request is made.
		LocationDispatcher.getInstance().onLocationUpdate(location, heading, miniVersion);

		LocateConfig cfg = new LocateConfig(false,
			500L,
			new LocateConfig.LocationSnapshot(location, heading, miniVersion, 0.0));

		boolean started = MegrezLocator.getInstance().startRequest(cfg, listener);
		LogUtils.d("MegrezManager start" + started);

		// The timer starts even when startRequest returned false.
		poller.start();

		return started;
	}

	/**
	 * megrez停止
	 */
	public synchronized static boolean stop(String source) {
		if (!isRunning()) {
			return false;
		}
		LocationDispatcher.getInstance().onError(source);
		MegrezLocator.getInstance().addListener(listener);
		// After stop, getLastLocation returns null and getAltitude returns 0 until the engine
		// delivers a new fix.
		lastLocation = null;
		poller.stop();
		return true;
	}

	/**
	 * 传感器得到的最后一条数据
	 */
	public synchronized static InertialLocation getLastLocation() {
		if (!isRunning()) {
			return null;
		}
		LogUtils.d("MegrezManager getCurrentLocation");
		InertialLocation location = lastLocation;
		return location;
	}

	/**
	 * 调用被动GPS的结果
	 */
	public static void onPassiveGps(Location location) {
		if (!isRunning()) {
			return;
		}
		LogUtils.d("MegrezManager onPassiveGpsGot:" + location.getLatitude() + "," + location.getLongitude());
		LocationDispatcher.getInstance().onLocation(location);
	}

	/**
	 * Skips the readiness check and returns its argument unchanged.
	 */
	public static InertialLocation setLastLocation(InertialLocation last){
		lastLocation=last;
		return last;
	}

	/**
	 * 获得海拔
	 */
	public static float getAltitude() {
		// Returns 0 when not ready or no fix is cached, which cannot be told apart from a real
		// altitude of 0.
		float ret=0;
		if(isRunning()&&lastLocation!=null){
			ret=(float)lastLocation.getAltitude();
			LogUtils.d("MegrezManager getAltitude:"+ret);
		}
		return ret;
	}
}
