package com.meituan.android.common.locate.megrez.library.model;

public class SensorSample {
	public double timeSeconds;
	public int type;
	public float[] values;

	public SensorSample(double timestamp, int type, float[] values) {
		// Example: 1500000000 ns becomes 1.5 s.
		timeSeconds = Math.pow(10, -9) * timestamp;
		this.type = type;
		this.values = values;
	}

	/**
	 * Converts the stored timestamp, kept in seconds, back to nanoseconds.
	 *
	 * @return Timestamp in nanoseconds
	 */
	public long getTimestampNanos() {
		// The double round trip and truncation may return a value slightly off the original
		// nanoseconds.
		return (long)(timeSeconds * Math.pow(10, 9));
	}
}
