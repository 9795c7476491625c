/*
 * Plain data holders for Bluetooth LE scan results, told apart by a byte tag that each subclass
 * constructor fixes: 0 for beacons, 1 for devices and device details.
 */
package com.meituan.mars.android.collector.provider;

public class BleRecord {

    public byte bletype = 0;//1表示BleDevice信息，0表示BleBeacon信息

    public BleRecord(int type) {
        // The int is narrowed to its low 8 bits, so 257 would be stored as 1; the subclasses shown
        // pass only 0 or 1.
        bletype = (byte) type;
    }

    /**
     * BleBeacon信息类
     */
    public static class BleBeacon extends BleRecord {
        public BleBeacon() {
            super(0);
        }

        /**
         * A separate field from BleDevice.mac, since neither class extends the other; six bytes
         * are preallocated per instance.
         */
        public byte[] mac = new byte[6];
        public short age; // 上次更新的时间
        public short dist; // 距离
        public byte rssi; // 信号强度

        public String uuid;
        public int major;
        public int minor;
        public byte txpower;
        public String name;
    }


    /**
     * BleDevice信息类
     */
    public static class BleDevice extends BleRecord {

        public byte[] mac = new byte[6];

        public String name;

        /**
         * BleDeviceDetail never sets this field, so it keeps the default of 1.
         */
        public byte blesubtype = 1;

        public BleDevice() {
            super(1);
        }

    }

    /**
     * ble设备详情类
     */
    public static class BleDeviceDetail extends BleDevice {

        /**
         * With no declared constructor, BleDevice() runs and sets bletype to 1; unlike the
         * preallocated mac, both address arrays start null.
         */
        public byte[] public_address;
        public byte[] random_address;

        public byte txpower = 0;

        public short flag;
        public String svc_uuid;
        public String manufac_data_content;
        public String svc_data_uuid;
        public String svc_data_content;
        public String uri;
        public String svc_solicitation;
        public short manufac_data_company_code;
        public String le_feature;
        public String local_name;
        public String appearance;
        public short advertise_interval;
        public short slave_connect_interval_min;
        public short slave_connect_interval_max;

    }

}
