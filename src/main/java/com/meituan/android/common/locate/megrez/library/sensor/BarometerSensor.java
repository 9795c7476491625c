/*
 * Converts barometer readings to an altitude and keeps the latest one in a static field. A single
 * static SensorEventListener, handed out by getListener, reacts only to events whose sensor type
 * is 6 (Sensor.TYPE_PRESSURE) and stores pressureToAltitude of the first value through
 * setPressure. getPressure returns that stored altitude, so the field named pressure holds a
 * height rather than a pressure.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BarometerSensor {

    /**
     * PatchProxy.isSupport looks here for a replacement implementation; when found, accessDispatch
     * runs it instead of the body that follows.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Holds the last altitude from computeAltitude, in metres, and stays -1000 until the first
     * pressure event arrives.
     */
    private static float pressure;

    private static SensorEventListener listener;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "b54f027c5fc40cf33fdbcf486efb3f1c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "b54f027c5fc40cf33fdbcf486efb3f1c", new Class[0], Void.TYPE);
        } else {
            pressure = -1000;
            listener = new SensorEventListener() {
                public ChangeQuickRedirect quickRedirect;
                @Override
                public void onSensorChanged(SensorEvent sensorEvent) {
                    if (PatchProxy.isSupport(new Object[]{sensorEvent}, this, quickRedirect, false, "100eea2c69451f112872bd7fa8928df3", 4611686018427387904L, new Class[]{SensorEvent.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sensorEvent}, this, quickRedirect, false, "100eea2c69451f112872bd7fa8928df3", new Class[]{SensorEvent.class}, Void.TYPE);
                    } else if (sensorEvent != null && sensorEvent.sensor.getType() == 6) {
                        // For pressure sensors values[0] is atmospheric pressure in hPa, which is
                        // the unit computeAltitude expects.
                        setPressure(pressureToAltitude(sensorEvent.values[0]));
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int i) {
                }
            };
        }
    }

    /**
     * Returns the value it stored so the call can be used inline.
     */
    public static float setPressure(float value) {
        pressure = value;
        return value;
    }

    /**
     * 传入气压值，返回由气压转换的高度
     *
     * @param pressure 气压值
     * @return 由气压转变的高度，即相对高度
     */
    public static float pressureToAltitude(float pressure) {
        return computeAltitude(pressure);
    }

    public static SensorEventListener getListener() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "cc8348b2af516539635b5c5bad52fe07", 4611686018427387904L, new Class[0], SensorEventListener.class) ? (SensorEventListener) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "cc8348b2af516539635b5c5bad52fe07", new Class[0], SensorEventListener.class) : listener;
    }

    public static float getPressure() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "fb3a524a91f4ece387dec542cfdee043", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "fb3a524a91f4ece387dec542cfdee043", new Class[0], Float.TYPE)).floatValue() : pressure;
    }

    /**
     * 根据实测气压和海平面标准气压计算相对海平面的高度
     *
     * @return 根据气压转换的高度，即相对于海平面的高度
     */
    private static float computeAltitude(float pressure) {
        if (PatchProxy.isSupport(new Object[]{new Float(pressure)}, null, quickRedirect, true, "a1022a1dc4ba9997d624b8eea2abd53c", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(pressure)}, null, quickRedirect, true, "a1022a1dc4ba9997d624b8eea2abd53c", new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
        }
        // Barometric formula against a 1013.25 hPa sea-level pressure with exponent 1/5.255:
        // 1013.25 hPa gives 0, and 900 hPa gives 44330 × (1 − 0.8882^0.1903) ≈ 44330 × 0.0223 ≈
        // 989 m.
        return 44330 * (1 - (float) Math.pow(pressure / 1013.25F, 0.19029495120048523));
    }
}
