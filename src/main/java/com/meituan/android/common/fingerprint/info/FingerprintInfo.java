/*
 * Holds one fingerprint as a set of named items, each bound to a supplier instead of a value.
 * FingerprintManager binds suppliers through the setters. Nothing is read until an item's read
 * method runs, so the cost and any failure of collecting a value fall at serialisation time. An
 * item that was never set stays a null field, which is not the same as an item whose supplier is
 * null.
 */
package com.meituan.android.common.fingerprint.info;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;

/**
 * The items of one fingerprint. Each item keeps the supplier that FingerprintManager set; its value is read
 * when the fingerprint is written out as JSON (FingerItemAdapter), so an item that fails to read is
 * written as null and does not stop the others.
 */
public class FingerprintInfo {

    /**
     * One item of the fingerprint: the supplier of its value.
     */
    public static class FingerItem<T> {
        /**
         * Final and set only by the constructor, so an item never changes its source. To change a
         * value, the owning setter builds a new FingerItem instead.
         */
        private final InfoSupplier<T> supplier;

        public FingerItem(InfoSupplier<T> supplier) {
            // A null supplier is stored as given. The check is left to read.
            this.supplier = supplier;
        }

        /**
         * Reads the value now; null when there is no supplier or it fails.
         */
        public T read() {
            // An item built with a null supplier reads as null here, just like a failing one, so a
            // caller cannot tell the two apart from the result.
            if (supplier == null) {
                return null;
            }
            // Catching Throwable rather than Exception also swallows Errors, such as a
            // NoClassDefFoundError from an API missing on the device, as well as unchecked
            // exceptions. One item's failure then gives null instead of stopping the whole read.
            try {
                // The supplier is called again on each read, with no caching. Reading the same
                // item twice may give two different values, and each read repeats the supplier's
                // work.
                return supplier.get();
            } catch (Throwable ignore) {
                return null;
            }
        }
    }
    /**
     * Each field stays null until its setter runs. Every setter replaces the field with a fresh
     * FingerItem, so calling a setter twice keeps only the last supplier.
     */
    private FingerItem medium;
    private FingerItem serverTime;
    private FingerItem kernelVersion;
    private FingerItem cpuStyle;
    private FingerItem pushToken;
    private FingerItem root;
    private FingerItem iccid;
    private FingerItem buildNumber;
    private FingerItem macAddress;
    private FingerItem brand;
    private FingerItem network;
    private FingerItem buildSerial;
    private FingerItem phoneNumber;
    private FingerItem appDection;
    private FingerItem networkOperator;
    private FingerItem batteryLevel;
    private FingerItem wifimaclist;
    private FingerItem deviceModel;
    private FingerItem dpi;
    private FingerItem cpuFrequency;
    private FingerItem batteryState;
    private FingerItem os;
    private FingerItem basebandVersion;
    private FingerItem imei;
    private FingerItem cellInfoList;
    private FingerItem devicePixels;
    private FingerItem systemVolume;
    private FingerItem localTime;
    private FingerItem bootTime;
    private FingerItem musicHash;
    private FingerItem wifiMacAddress;
    private FingerItem accelerometerInfoList;
    private FingerItem cpuCore;
    private FingerItem imsi;
    private FingerItem imageHashList;
    private FingerItem location;
    private FingerItem nonSystemApp10;
    private FingerItem appCount;
    private FingerItem systemApp10;
    private FingerItem firstLaunchTime;
    private FingerItem installTime;
    private FingerItem locstatus;
    private FingerItem prop;
    private FingerItem roam;
    private FingerItem simstate;
    private FingerItem localizers;
    private FingerItem storage;
    private FingerItem wifiIp;
    private FingerItem buildFingerPrint;
    private FingerItem source;
    private FingerItem uuid;
    private FingerItem business;
    private FingerItem dpid;
    private FingerItem appVersion;
    private FingerItem fingerVersion;
    private FingerItem magic;
    private FingerItem ch;

    /**
     * Fields and setters use the raw FingerItem and InfoSupplier types, so the compiler does not
     * check that a supplier's value type matches the item. Reads here come back as Object.
     */
    public void setMedium(InfoSupplier supplier) {
        medium = new FingerItem(supplier);
    }

    /**
     * Because the value is read at write time, a supplier that reads a clock, as this item or
     * localTime and bootTime may, gives the time of serialisation rather than the time of the
     * setter call.
     */
    public void setServerTime(InfoSupplier supplier) {
        serverTime = new FingerItem(supplier);
    }

    public void setKernelVersion(InfoSupplier supplier) {
        kernelVersion = new FingerItem(supplier);
    }

    public void setCpuStyle(InfoSupplier supplier) {
        cpuStyle = new FingerItem(supplier);
    }

    public void setPushToken(InfoSupplier supplier) {
        pushToken = new FingerItem(supplier);
    }

    public void setRoot(InfoSupplier supplier) {
        root = new FingerItem(supplier);
    }

    public void setIccid(InfoSupplier supplier) {
        iccid = new FingerItem(supplier);
    }

    /**
     * The method name setBuildNnumber does not match the field buildNumber. Callers must use the
     * name exactly as spelled.
     */
    public void setBuildNnumber(InfoSupplier supplier) {
        buildNumber = new FingerItem(supplier);
    }

    /**
     * macAddress, wifiMacAddress and wifimaclist are separate items, each with its own supplier.
     * Setting one never touches the others.
     */
    public void setMacAddress(InfoSupplier supplier) {
        macAddress = new FingerItem(supplier);
    }

    public void setBrand(InfoSupplier supplier) {
        brand = new FingerItem(supplier);
    }

    public void setNetwork(InfoSupplier supplier) {
        network = new FingerItem(supplier);
    }

    public void setBuildSerial(InfoSupplier supplier) {
        buildSerial = new FingerItem(supplier);
    }

    public void setPhoneNumber(InfoSupplier supplier) {
        phoneNumber = new FingerItem(supplier);
    }

    public void setAppDection(InfoSupplier supplier) {
        appDection = new FingerItem(supplier);
    }

    public void setNetworkOperator(InfoSupplier supplier) {
        networkOperator = new FingerItem(supplier);
    }

    public void setBatteryLevel(InfoSupplier supplier) {
        batteryLevel = new FingerItem(supplier);
    }

    public void setWifimaclist(InfoSupplier supplier) {
        wifimaclist = new FingerItem(supplier);
    }

    public void setDeviceModel(InfoSupplier supplier) {
        deviceModel = new FingerItem(supplier);
    }

    public void setDpi(InfoSupplier supplier) {
        dpi = new FingerItem(supplier);
    }

    public void setCpuFrequency(InfoSupplier supplier) {
        cpuFrequency = new FingerItem(supplier);
    }

    public void setBatteryState(InfoSupplier supplier) {
        batteryState = new FingerItem(supplier);
    }

    public void setOs(InfoSupplier supplier) {
        os = new FingerItem(supplier);
    }

    public void setBasebandVersion(InfoSupplier supplier) {
        basebandVersion = new FingerItem(supplier);
    }

    public void setImei(InfoSupplier supplier) {
        imei = new FingerItem(supplier);
    }

    public void setCellInfoList(InfoSupplier supplier) {
        cellInfoList = new FingerItem(supplier);
    }

    public void setDevicePixels(InfoSupplier supplier) {
        devicePixels = new FingerItem(supplier);
    }

    /**
     * Like every item, this only keeps the supplier passed in. Whatever it returns at read time,
     * or null if it throws, is what the fingerprint carries.
     */
    public void setSystemVolume(InfoSupplier supplier) {
        systemVolume = new FingerItem(supplier);
    }

    public void setLocalTime(InfoSupplier supplier) {
        localTime = new FingerItem(supplier);
    }

    public void setBootTime(InfoSupplier supplier) {
        bootTime = new FingerItem(supplier);
    }

    public void setMusicHash(InfoSupplier supplier) {
        musicHash = new FingerItem(supplier);
    }

    public void setWifiMacAddress(InfoSupplier supplier) {
        wifiMacAddress = new FingerItem(supplier);
    }

    public void setAccelerometerInfoList(InfoSupplier supplier) {
        accelerometerInfoList = new FingerItem(supplier);
    }

    public void setCpuCore(InfoSupplier supplier) {
        cpuCore = new FingerItem(supplier);
    }

    public void setImsi(InfoSupplier supplier) {
        imsi = new FingerItem(supplier);
    }

    public void setImageHashList(InfoSupplier supplier) {
        imageHashList = new FingerItem(supplier);
    }

    public void setLocation(InfoSupplier supplier) {
        location = new FingerItem(supplier);
    }

    public void setNonSystemApp10(InfoSupplier supplier) {
        nonSystemApp10 = new FingerItem(supplier);
    }

    public void setAppCount(InfoSupplier supplier) {
        appCount = new FingerItem(supplier);
    }

    public void setSystemApp10(InfoSupplier supplier) {
        systemApp10 = new FingerItem(supplier);
    }

    public void setFirstLaunchTime(InfoSupplier supplier) {
        firstLaunchTime = new FingerItem(supplier);
    }

    public void setInstallTime(InfoSupplier supplier) {
        installTime = new FingerItem(supplier);
    }

    public void setLocstatus(InfoSupplier supplier) {
        locstatus = new FingerItem(supplier);
    }

    public void setProp(InfoSupplier supplier) {
        prop = new FingerItem(supplier);
    }

    public void setRoam(InfoSupplier supplier) {
        roam = new FingerItem(supplier);
    }

    public void setSimstate(InfoSupplier supplier) {
        simstate = new FingerItem(supplier);
    }

    public void setLocalizers(InfoSupplier supplier) {
        localizers = new FingerItem(supplier);
    }

    public void setStorage(InfoSupplier supplier) {
        storage = new FingerItem(supplier);
    }

    public void setWifiIp(InfoSupplier supplier) {
        wifiIp = new FingerItem(supplier);
    }

    public void setBuildFingerPrint(InfoSupplier supplier) {
        buildFingerPrint = new FingerItem(supplier);
    }

    /**
     * This field belongs to the fingerprint's item list. It has no link to the source fields of
     * the supplier classes.
     */
    public void setSource(InfoSupplier supplier) {
        source = new FingerItem(supplier);
    }

    public void setUuid(InfoSupplier supplier) {
        uuid = new FingerItem(supplier);
    }

    public void setBusiness(InfoSupplier supplier) {
        business = new FingerItem(supplier);
    }

    public void setDpid(InfoSupplier supplier) {
        dpid = new FingerItem(supplier);
    }

    public void setAppVersion(InfoSupplier supplier) {
        appVersion = new FingerItem(supplier);
    }

    public void setFingerVersion(InfoSupplier supplier) {
        fingerVersion = new FingerItem(supplier);
    }

    public void setMagic(InfoSupplier supplier) {
        magic = new FingerItem(supplier);
    }

    /**
     * This is the last item. Field order here is only declaration order, and nothing in this class
     * decides the order in which items are written.
     */
    public void setCh(InfoSupplier supplier) {
        ch = new FingerItem(supplier);
    }
}
