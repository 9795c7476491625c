/*
 * Records a sensor's vendor, name, enabled flag and sampling delay, and derives the sampling rate
 * in Hz from that delay.
 */
package com.meituan.android.common.locate.megrez.library.model;

import android.hardware.Sensor;

public class SensorInfo{
    public int delayUs;
    public long sampleRate;
    public String vendor;
    public String name;
    public boolean enabled;

    public SensorInfo(int delayUs, Sensor sensor, boolean enabled) {
        this.delayUs = delayUs;
        this.sampleRate = toRateHz(delayUs);
        this.vendor = sensor.getVendor();
        this.name = sensor.getName();
        this.enabled = enabled;
    }

    // Converts a sampling period in microseconds to a rate in Hz.
    private static int toRateHz(int samplePeriodUs) {
        // For example, 20000 µs gives 0.02 s and so 50 Hz; a zero delay gives float Infinity,
        // which the int cast turns into Integer.MAX_VALUE.
        return (int) (1.0 / ((float) samplePeriodUs / 1e6));
    }

}
