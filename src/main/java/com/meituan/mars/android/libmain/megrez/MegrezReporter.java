/*
 * Turns locator events into JSON log lines written to Alog under the "Megrez" tag, each built from
 * a LogRecord with a run-state label. Passive GPS fixes are not written at once: onLocation queues
 * them in a queue capped at 30, and the next onLocationUpdate flushes them ahead of its own start
 * record. The enabled flag gates all handlers that act, and fillSatelliteInfo adds sensor names
 * for start and log records.
 */
package com.meituan.mars.android.libmain.megrez;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.MegrezLocator;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.model.SensorInfo;
import com.meituan.mars.android.collector.provider.CollectorInfo;
import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 码眼上报
 */
public class MegrezReporter implements MegrezListener {

	private CappedQueue cache;

	/**
	 * Checked at the start of each acting handler; false makes them no-ops but leaves already
	 * cached records in place.
	 */
	public boolean enabled = true;

	public MegrezReporter() {
		this.cache = new CappedQueue(30);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	private boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Copies name and vendor from the engine's sensor records, with key 0 as accelerometer, 1 as
	 * magnetometer, 2 as gyroscope and 3 as barometer; a missing key leaves its field null, and
	 * toJson then omits it.
	 */
	private static void fillSatelliteInfo(LogRecord recorder) {
		if (MegrezLocator.getInstance() == null || recorder == null) {
			return;
		}
		SparseArray<SensorInfo> sensors = MegrezLocator.EngineHelper.getSensorRecords();
		if (sensors != null) {
			SensorInfo sensor = sensors.get(0);
			if (sensor != null) {
				recorder.accelerometer = sensor.name + " " + sensor.vendor;
			}
			sensor = sensors.get(2);
			if (sensor != null) {
				recorder.gyroscope = sensor.name + " " + sensor.vendor;
			}
			sensor = sensors.get(1);
			if (sensor != null) {
				recorder.magnetometer = sensor.name + " " + sensor.vendor;
			}
			sensor = sensors.get(3);
			if (sensor != null) {
				recorder.barometer = sensor.name + " " + sensor.vendor;
			}
		}
	}

	@Override
	public void onStop() {
		if (isEnabled()) {
			// Records the current elapsedRealtime as the clock's start time.
			ElapsedClock.reset();
		}
	}

	@Override
	public void onLog(String msg) {
		if (isEnabled() && !TextUtils.isEmpty(msg)) {
			LogRecord recorder = new LogRecord();
			recorder.runState = "SdkStop";
			recorder.content = msg;
			fillSatelliteInfo(recorder);
			Alog.writeLog("Megrez", recorder.toJson());
		}
	}

	@Override
	public void onLocationUpdate(Location location, double heading, int screenOrientation) {
		if (isEnabled() && location != null) {
			// Flushing first keeps queued GPS records ahead of this start record in the log.
			flushCache(); // Write out previously cached reports first.
			LogRecord recorder = new LogRecord();
			recorder.runState = "MegStart";
			recorder.position = new LogRecord.Position();
			recorder.position.latitude = location.getLatitude();
			recorder.position.longitude = location.getLongitude();
			recorder.position.direction = heading;
			fillSatelliteInfo(recorder);
			Alog.writeLog("Megrez", recorder.toJson());
		}
	}

	private void flushCache() {
		try {
			// Iterates a clone of the entries; on any exception clear is skipped, so records
			// already written would be written again on the next flush.
			LinkedList<LogRecord> recorders = (LinkedList) cache.getEntries().clone();
			for (LogRecord recorder : recorders) {
				Alog.writeLog("Megrez", recorder.toJson());
			}
			cache.clear();
		} catch (Throwable t) {
			LogUtils.log(t);
		}
	}

	@Override
	public void onError(String msg) {
		if (isEnabled() && !TextUtils.isEmpty(msg)) {
			LogRecord recorder = new LogRecord();
			recorder.runState = "MegStop";
			recorder.content = msg;
			Alog.writeLog("Megrez", recorder.toJson());
		}
	}

	@Override
	public void onWarning(String msg) {
		if (isEnabled() && !TextUtils.isEmpty(msg)) {
			LogRecord recorder = new LogRecord();
			recorder.runState = "DefaultSt";
			recorder.message = msg;
			Alog.writeLog("Megrez", recorder.toJson());
		}
	}

	@Override
	public void onInertialLocation(InertialLocation location) {
		if (isEnabled() && location != null) {
			LogRecord recorder = new LogRecord();
			recorder.runState = "Running";
			recorder.position = new LogRecord.Position();
			recorder.position.latitude = location.getLatitude();
			recorder.position.longitude = location.getLongtitude();
			recorder.position.direction = location.getHeading();
			recorder.position.altitude = (float) location.getAltitude();
			// A motion type of -1 leaves motion null, so no Mot key is written; other codes map
			// through motionTypeName, e.g. 2 gives "Vehicle" and 7 gives "Default".
			if (location.getMotionType() != -1) {
				recorder.position.motion = motionTypeName(location.getMotionType());
			}
			Alog.writeLog("Megrez", recorder.toJson());
		}
	}

	private static String motionTypeName(int type) {
		switch (type) {
			case 0: return "Motionless";
			case 1: return "Person";
			case 2: return "Vehicle";
		}
		return "Default";
	}

	@Override
	public void onStatus(int status) {
	}

	@Override
	public void onLocation(Location location) {
		if (isEnabled() && location != null) {
			LogRecord recorder = new LogRecord();
			recorder.runState = "GpsListening";
			recorder.position = new LogRecord.Position();
			recorder.position.latitude = location.getLatitude();
			recorder.position.longitude = location.getLongitude();
			recorder.position.direction = (double) location.getBearing();
			recorder.position.velocity = location.getSpeed();
			// Queued rather than written; flushCache writes it on the next onLocationUpdate.
			this.cache.push(recorder);
		}
	}

	public static class LogRecord {

		/**
		 * Static, so each new record overwrites it and every record serializes the most recently
		 * built value.
		 */
		public static String version;

		public String accelerometer;

		public String barometer;

		public String magnetometer;

		public String gyroscope;

		public String time;

		public String runState;

		public String tag;

		public String message;

		public String content;

		public Position position;

		private String buildVersion() {
			String defaultVersion = "1.4.1.6";
			// An empty so version yields the default alone; a so version "X" yields the default
			// followed by ".X".
			return TextUtils.isEmpty(MegrezInit.getSoVersion()) ? defaultVersion : (defaultVersion + "." + MegrezInit.getSoVersion());
		}

		public LogRecord() {
			version = buildVersion();
			try {
				// On a formatting failure time stays null, and toJson omits the Time key.
				this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
			} catch (Throwable t) {
				this.time = null;
			}
		}

		/**
		 * putOpt skips null values, so only the fields that were set appear; position fields go
		 * into a nested Pos object while Mot sits beside it at top level. On JSONException the
		 * error is logged and null is returned to the caller.
		 */
		public String toJson() {
			JSONObject json = new JSONObject();
			try {
				json.putOpt("Time", this.time);
				json.putOpt("Ver", version);
				json.putOpt("CoVer", CollectorInfo.collectver);
				json.putOpt("RunSt", this.runState);
				json.putOpt("Acc", this.accelerometer);
				json.putOpt("Gyr", this.gyroscope);
				json.putOpt("Mag", this.magnetometer);
				json.putOpt("Baro", this.barometer);
				json.putOpt("Con", this.content);
				json.putOpt("Mes", this.message);
				json.putOpt("Tag", this.tag);
				if (this.position != null) {
					JSONObject pos = new JSONObject();
					pos.putOpt("Lat", this.position.latitude);
					pos.putOpt("Lng", this.position.longitude);
					pos.putOpt("Dir", this.position.direction);
					pos.putOpt("Alt", this.position.altitude);
					pos.putOpt("Vel", this.position.velocity);
					json.putOpt("Pos", pos);
					json.putOpt("Mot", this.position.motion);
				}
				return json.toString();
			} catch (JSONException e) {
				LogUtils.log(getClass(), e);
			}
			return null;
		}

		public static class Position {
			/**
			 * Boxed types let unset coordinates stay null, so putOpt leaves them out of Pos.
			 */
			public Double latitude;

			public Double longitude;

			public Double direction;

			public Float altitude;

			public Float velocity;

			public String motion = null;
		}
	}

	public static class ElapsedClock {

		private static long startTime;

		public static void reset() {
			startTime = SystemClock.elapsedRealtime();
		}
	}
}
