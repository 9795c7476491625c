/*
 * Records which motion and pressure sensors are present and derives an overall sampling frequency
 * from them. The constructor stores a SensorInfo for each non-null sensor in a static SparseArray
 * under fixed keys, 0 accelerometer, 1 gyroscope, 2 gravity and 3 barometer, then recomputes
 * frequency as the summed rate of enabled entries divided by sampleCount. Because models,
 * frequency and sampleCount are static, every instance shares them: a later instance overwrites
 * the keys it has sensors for and keeps earlier entries for keys whose sensor is null. getModel
 * and the static getters read this shared state.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.model.SensorInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SensorSampler {

    /**
     * When PatchProxy.isSupport finds a replacement implementation here, accessDispatch runs it
     * and the normal body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Static and shared by all instances; keys are the slots chosen in registerSensors, not
     * Android sensor type constants.
     */
    private static SparseArray<SensorInfo> models;

    /**
     * Integer result of updateFrequency; 0 until the first instance is constructed.
     */
    private static int frequency;

    /**
     * Divisor applied to the summed rate in updateFrequency, fixed at 5 here.
     */
    private static int sampleCount;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "d9912f29dee6c9b120a01152e0e667ed", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "d9912f29dee6c9b120a01152e0e667ed", new Class[0], Void.TYPE);
        } else {
            models = new SparseArray<>();
            frequency = 0;
            sampleCount = 5;
        }
    }

    /**
     * Any sensor may be null; it is then simply not registered.
     */
    public SensorSampler(Sensor accelerometer, Sensor gravity, Sensor gyroscope, Sensor barometer) {
        if (PatchProxy.isSupport(new Object[]{accelerometer, gravity, gyroscope, barometer}, this, quickRedirect, false, "00b768ce43f23b1db14251a5fe2a4be6", 6917529027641081856L, new Class[]{Sensor.class, Sensor.class, Sensor.class, Sensor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{accelerometer, gravity, gyroscope, barometer}, this, quickRedirect, false, "00b768ce43f23b1db14251a5fe2a4be6", new Class[]{Sensor.class, Sensor.class, Sensor.class, Sensor.class}, Void.TYPE);
        } else {
            registerSensors(accelerometer, gravity, gyroscope, barometer);
        }
    }

    /**
     * Always returns true, and the constructor ignores the result.
     */
    private boolean registerSensors(Sensor accelerometer, Sensor gravity, Sensor gyroscope, Sensor barometer) {
        if (PatchProxy.isSupport(new Object[]{accelerometer, gravity, gyroscope, barometer}, this, quickRedirect, false, "14ca03c984c588b70df319e7e9875d5b", 4611686018427387904L, new Class[]{Sensor.class, Sensor.class, Sensor.class, Sensor.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{accelerometer, gravity, gyroscope, barometer}, this, quickRedirect, false, "14ca03c984c588b70df319e7e9875d5b", new Class[]{Sensor.class, Sensor.class, Sensor.class, Sensor.class}, Boolean.TYPE)).booleanValue();
        }
        if (accelerometer != null) {
            models.put(0, new SensorInfo(10000, accelerometer, true));
        }
        if (gravity != null) {
            models.put(2, new SensorInfo(10000, gravity, true));
        }
        if (gyroscope != null) {
            models.put(1, new SensorInfo(20000, gyroscope, true));
        }
        if (barometer != null) {
            models.put(3, new SensorInfo(200000, barometer, false));
        }
        // Recomputed after all puts so the total reflects the final contents of the shared array,
        // including entries from earlier instances.
        updateFrequency();
        return true;
    }

    private void updateFrequency() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9f2590efd9ec0f77efd41856192bfbce", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9f2590efd9ec0f77efd41856192bfbce", new Class[0], Void.TYPE);
            return;
        }
        // Reset before summing so that repeated calls do not accumulate.
        frequency = 0;
        int count = models.size();
        // Indexing with valueAt visits every stored entry regardless of its key.
        for (int i = 0; i < count; i++) {
            SensorInfo sensorInfo = models.valueAt(i);
            if (sensorInfo.enabled) {
                frequency += periodToHz(sensorInfo.delayUs);
            }
        }
        // Integer division truncates; e.g. enabled entries with delayUs 10000, 10000 and 20000
        // give 100 + 100 + 50 = 250 Hz, and 250 / 5 = 50.
        frequency /= sampleCount;
    }

    public SensorInfo getModel(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, quickRedirect, false, "53ec9fa3955d68e733a35988f188612f", 4611686018427387904L, new Class[]{Integer.TYPE}, SensorInfo.class)) {
            return (SensorInfo)PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, quickRedirect, false, "53ec9fa3955d68e733a35988f188612f", new Class[]{Integer.TYPE}, SensorInfo.class);
        }
        // Returns null when no sensor was stored under that key.
        return models.get(type);
    }

    public static SparseArray<SensorInfo> getModels() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "d8e9aede7557e3c5c0a74def1533aa10", 4611686018427387904L, new Class[0], SparseArray.class)) {
            return (SparseArray)PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "d8e9aede7557e3c5c0a74def1533aa10", new Class[0], SparseArray.class);
        }
        // Returns the shared array itself, so changes made through it affect getModel and the next
        // frequency computation.
        return models;
    }

    /**
     * @param period in microseconds
     * @return frequency in Hz
     */
    private static int periodToHz(long period) {
        if (PatchProxy.isSupport(new Object[]{new Long(period)}, null, quickRedirect, true, "bf63c1e0a2b35bba3882fa60a3eb5dfb", 4611686018427387904L, new Class[]{Long.TYPE}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{new Long(period)}, null, quickRedirect, true, "bf63c1e0a2b35bba3882fa60a3eb5dfb", new Class[]{Long.TYPE}, Integer.TYPE)).intValue();
        }
        // Converts microseconds to seconds, inverts and truncates toward zero: 10000 µs gives 100,
        // 200000 µs gives 5, and 3000 µs gives 333. A period of 0 yields infinity, which the int
        // cast turns into Integer.MAX_VALUE.
        return (int) (1.0 / ((float)period / 1000000.0));
    }

    public static int getFrequency() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "0246182964f7ff01d70b2db0923d0036", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "0246182964f7ff01d70b2db0923d0036", new Class[0], Integer.TYPE)).intValue();
        }
        // Reflects only the last updateFrequency run.
        return frequency;
    }

    public static int getSampleCount() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "8e905535f90ca22fb00677c89cd952cd", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "8e905535f90ca22fb00677c89cd952cd", new Class[0], Integer.TYPE)).intValue();
        }
        return sampleCount;
    }
}
