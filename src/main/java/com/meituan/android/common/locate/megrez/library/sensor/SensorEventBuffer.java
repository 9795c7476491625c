/*
 * Buffers accelerometer, gyroscope and magnetometer events and sends them to the native engine in
 * time-sorted batches. Every non-empty event is first forwarded to the barometer listener. Once
 * the list holds SensorSampler.getFrequency() samples, it is flushed as parallel arrays. reset
 * sets a drop time and makes the first full batch afterwards be discarded instead of sent.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.meituan.android.common.locate.megrez.library.NativeStub;
import com.meituan.android.common.locate.megrez.library.model.SensorSample;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SensorEventBuffer implements SensorEventListener {
    private ArrayList<SensorSample> sampleBuffer;
    private SensorDataListener listener;
    private double minSampleTime;
    private boolean flushPending;
    private long lastFlushTimestamp;

    public SensorEventBuffer() {
        sampleBuffer = new ArrayList<SensorSample>();
        minSampleTime = 0;
        flushPending = false;
        lastFlushTimestamp = 0;
    }

    public void reset(final double dropTime) {
        sampleBuffer.clear();
        minSampleTime = dropTime;
        flushPending = true;
        lastFlushTimestamp = 0;
    }

    public void clear() {
        sampleBuffer.clear();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorSample sample;
        if (event == null || event.values == null || event.values.length == 0) {
            return;
        }
        
        BarometerSensor.getListener().onSensorChanged(event);
        // The check runs before the current event is added, so with a threshold of 50 the 51st
        // accepted event triggers sending the first 50.
        flushIfFull();
        sample = null;
        // Events stamped before the newest sample of the last sent batch are dropped to keep data
        // in order across batches; pressure events create no sample here.
        if (event.timestamp >= lastFlushTimestamp) {
            // 样本类型: 0 加速度计, 1 磁力计, 2 陀螺仪
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                sample = new SensorSample(event.timestamp, 0, event.values.clone());
            } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                sample = new SensorSample(event.timestamp, 2, event.values.clone());
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                sample = new SensorSample(event.timestamp, 1, event.values.clone());
            }

            if (sample != null) {
                // Samples at or before the reset drop time are ignored, and the listener only sees
                // samples that are also buffered.
                if (sample.timeSeconds <= minSampleTime) {
                    return;
                }

                if (listener != null) {
                    listener.onSample(sample);
                }

                sampleBuffer.add(sample);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void flushIfFull() {
        if (!sampleBuffer.isEmpty() && sampleBuffer.size() >= SensorSampler.getFrequency()) {
            // flushPending is set only by reset, so this discard happens once per reset.
            if (flushPending) {
                flushPending = false;
                sampleBuffer.clear();
            } else {
                sortByTimestamp(sampleBuffer);
                // After sorting, the last sample is the newest; its timestamp becomes the cutoff
                // for late events.
                lastFlushTimestamp =
                        sampleBuffer.get(sampleBuffer.size() - 1).getTimestampNanos();
                boolean sent = sendToNative(sampleBuffer);
                sampleBuffer.clear();
                // The batch is cleared even when the send fails; the failure is only reported
                // through ErrorDispatcher.
                if (!sent) {
                        ErrorDispatcher.reportError(1);
                }
            }
        }
    }

    private boolean sendToNative(ArrayList<SensorSample> samples) {
        // Index i in all three arrays describes the same sample.
        double[] times = new double[samples.size()];
        int[] types = new int[samples.size()];
        Object[] values = new Object[samples.size()];

        for (int i=0; i<samples.size(); i++) {
            times[i] = samples.get(i).timeSeconds;
            types[i] = samples.get(i).type;
            values[i] = samples.get(i).values;
        }

        boolean ok = NativeStub.sendInertialData(times, types, values, samples.size());
        return ok;
    }

    private void sortByTimestamp(List<SensorSample> samples) {
        Collections.sort(samples, new Comparator<SensorSample>() {
            public int compare(SensorSample a, SensorSample b) {
                int result = 0;
                // Sorts ascending by timeSeconds. Equal times compare as 0 and Collections.sort is
                // stable, so those samples keep their arrival order.
                if (a.timeSeconds < b.timeSeconds) {
                    result = -1;
                } else if (a.timeSeconds != b.timeSeconds) {
                    result = 1;
                }
                return result;
            }
        });
    }

    public interface SensorDataListener {
        void onSample(SensorSample sample);
    }
}
