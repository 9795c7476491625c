/*
 * Drives the native inertial positioning engine from the device's motion sensors. The constructor
 * looks up four sensors and builds the sampler and the SensorEventBuffer listener. calibrate
 * initialises the engine with each sampled sensor type and rate. locate sets the start position
 * and registers the listener, and stop unregisters it, empties the buffer and resets the engine.
 * The three engine calls are synchronized on this instance.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.NativeStub;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.model.SensorInfo;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogger;

public class SensorCollector {

	private Sensor accelerometer; // 加速度计
	private Sensor gyroscope; // 陀螺仪
	private Sensor magnetometer; // 磁力计
	private Sensor pressureSensor; // 气压计
	private SensorManager sensorManager;
	private SensorSampler sensorConfig;
	private SensorEventBuffer sensorListener;
	private Handler sensorHandler;
	private boolean paused = false;

	private boolean started = false;
	
	/**
	 * Sensor callbacks are delivered through this handler, so they run on the given looper's
	 * thread. Any of the four sensors may be null when the device lacks it.
	 */
	public SensorCollector(Context context, Looper looper) {
		sensorHandler = new Handler(looper);
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager == null) {
			throw new RuntimeException("cannot obtain SensorManager Object");
		}

		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
		sensorConfig = new SensorSampler(accelerometer, gyroscope, magnetometer, pressureSensor);
		sensorListener = new SensorEventBuffer();
	}

	public synchronized boolean calibrate(final double timeSeconds) {
		boolean ok = false;
		if (sensorConfig != null) {
			// Builds parallel arrays from the sampler's models. For example, keys {0, 2} with
			// sample rates 100 and 50 give type [0, 2] and frequency [100.0, 50.0]. With no models
			// the engine is not initialised and false is returned.
			SparseArray<SensorInfo> sensorArray = SensorSampler.getModels();
			if (sensorArray != null) {
				int[] type = new int[sensorArray.size()];
				double[] frequency = new double[sensorArray.size()];
				for (int i = 0; i < sensorArray.size(); i++) {
					type[i] = sensorArray.keyAt(i);
					frequency[i] = sensorArray.get(type[i]).sampleRate;
				}
				ok = NativeStub.initEngine(timeSeconds, SensorSampler.getSampleCount(), type, frequency);
			}
		}
		return ok;
	}

	public synchronized boolean locate(final double timeSeconds,
			final InertialLocation location) {
		boolean ok = false;
		ErrorDispatcher.reset();
		MegrezLogger.log("sensorcore start" + timeSeconds + 
				" lat:" + location.getLatitude() +
				" lng:" + location.getLongtitude() +
				"heading" + location.getHeading());
		
		boolean locationSet = NativeStub.setLocation(timeSeconds, location);
		// Nothing is registered unless the engine accepts the location and the accelerometer,
		// gyroscope and magnetometer all exist; the barometer is optional.
		if (locationSet && hasRequiredSensors()) {
			ok = locationSet;
			if (!paused) {
				ok = registerSensors() & ok;
			}
			// Empties the buffer and makes it ignore samples at or before the start time and
			// discard its first full batch.
			sensorListener.reset(timeSeconds);
			started = true;
		}
		return ok;
	}

	public synchronized void stop(final double timeSeconds) {
		if (!paused && sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
		sensorListener.clear();
		NativeStub.resetEngine(timeSeconds);
		ErrorDispatcher.reset();
		started = false;
	}
	
	public boolean isStarted() {
		return started;
	}

	private boolean registerSensors() {
		boolean ok = false;

		// 采样配置索引: 0 加速度计, 1 磁力计, 2 陀螺仪, 3 气压计
		if (sensorManager != null) {
			if (accelerometer != null) {
				sensorManager.registerListener(sensorListener, accelerometer,
						sensorConfig.getModel(0).delayUs, sensorHandler);
			}
			if (gyroscope != null) {
				sensorManager.registerListener(sensorListener, gyroscope,
						sensorConfig.getModel(2).delayUs, sensorHandler);
			}
			if (magnetometer != null) {
				sensorManager.registerListener(sensorListener, magnetometer,
						sensorConfig.getModel(1).delayUs, sensorHandler);
			}
			if (pressureSensor != null) {
				sensorManager.registerListener(sensorListener, pressureSensor,
						sensorConfig.getModel(3).delayUs, sensorHandler);
			}
			// Registration results are not checked, so this is true whenever a SensorManager
			// exists.
			ok = true;
		}

		return ok;
	}

	public boolean hasRequiredSensors() {
		return (gyroscope != null && accelerometer != null && magnetometer != null);
	}
}
