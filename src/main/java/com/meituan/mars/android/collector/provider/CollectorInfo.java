/*
 * Data holder: collectver is static and volatile, so one value is shared by all records and
 * threads, while bles belongs to each instance.
 */
package com.meituan.mars.android.collector.provider;

import java.util.List;

/**
 * What a collector record carries besides the scans packed from JSON: the Bluetooth devices seen,
 * and the version of the collector module that runs (reported with the inertial locator's logs).
 */
public class CollectorInfo {

    /** The running collector module's version; null until a module is loaded. */
    public static volatile String collectver;

    public List<BleRecord> bles;
}
