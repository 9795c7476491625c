package com.meituan.android.common.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.meituan.android.common.fingerprint.encrypt.EncryptUtils;
import com.meituan.android.common.fingerprint.info.CellInfo;
import com.meituan.android.common.fingerprint.info.ConnectWifiInfo;
import com.meituan.android.common.fingerprint.info.FingerprintInfo;
import com.meituan.android.common.fingerprint.info.HashInfoWithNumber;
import com.meituan.android.common.fingerprint.info.InstalledAppManager;
import com.meituan.android.common.fingerprint.info.LocationInfo;
import com.meituan.android.common.fingerprint.info.WifiMacInfo;
import com.meituan.android.common.fingerprint.provider.DataProvider;
import com.meituan.android.common.fingerprint.utils.DeviceUtils;
import com.meituan.android.common.fingerprint.utils.ErrorUtils;
import com.meituan.android.common.fingerprint.utils.FingerItemAdapter;
import com.meituan.android.common.fingerprint.utils.ImageHashUtils;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.android.common.fingerprint.utils.MediaHashUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FingerprintManager {

    public static ChangeQuickRedirect quickRedirect;
    // Cached result of the root check
    private static Integer flagValue;
    private InstalledAppManager manager;
    private Context contextObj;
    private DataProvider sizeProvider;

    public FingerprintManager(Context context, DataProvider dataProvider) {
        if (PatchProxy.isSupport(new Object[]{context, dataProvider}, this, quickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class, DataProvider.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, dataProvider}, this, quickRedirect, false, "", new Class[]{Context.class, DataProvider.class}, Void.TYPE);
            return;
        }
        manager = new InstalledAppManager();
        contextObj = context;
        manager.updateAppList(false);
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        if (!sharedPreferences.contains("firstLaunchTime")) {
            sharedPreferences.edit().putLong("firstLaunchTime", System.currentTimeMillis()).apply();
        }

        sizeProvider = dataProvider;
    }

    private static <T> T callSafely(InfoSupplier<T> infoSupplier) {
        if (PatchProxy.isSupport(new Object[]{infoSupplier}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{InfoSupplier.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{infoSupplier}, null, quickRedirect, true, "", new Class[]{InfoSupplier.class}, Object.class);
        }
        T t = null;
        try {
            t = infoSupplier.get();
        } catch (Throwable ignore) {
        }
        return t;
    }

    /**
     * 获取FingerPrint的材料的数据实体
     *
     * @return 全部FingerPrint的字符串
     */
    public String buildFingerprint() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], String.class);
        }
        try {
            FingerprintInfo fingerprintInfo = new FingerprintInfo();
            fillInfo(fingerprintInfo);
            return encryptInfo(fingerprintInfo, sizeProvider.getEncryptionKey());
        } catch (Throwable th) {
            return ErrorUtils.describe(th);
        }
    }

    public void fillInfo(FingerprintInfo fingerprintInfo) {
        if (PatchProxy.isSupport(new Object[]{fingerprintInfo}, this, quickRedirect, false, "", 6917529027641081856L, new Class[]{FingerprintInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fingerprintInfo}, this, quickRedirect, false, "", new Class[]{FingerprintInfo.class}, Void.TYPE);
            return;
        }
        if (fingerprintInfo == null) {
            return;
        }
        DataProvider dataProvider = this.sizeProvider;
        TelephonyManager telephonyManager = (TelephonyManager) callSafely(ContextInfoGetter.of(this));
        WifiManager wifiManager = (WifiManager) callSafely(SourceDetailSupplier.create(this));
        ConnectivityManager connectivityManager = (ConnectivityManager) callSafely(FirstHolderProvider.create(this));
        fingerprintInfo.setMedium(ValueSupplierC.getInstance());
        fingerprintInfo.setServerTime(ProviderInfoGetter.of(dataProvider));
        fingerprintInfo.setKernelVersion(StaticPropertySupplier.getInstance());
        fingerprintInfo.setCpuStyle(SingletonDSupplier.getInstance());
        fingerprintInfo.setPushToken(ProviderInfoSupplier.create(dataProvider));
        fingerprintInfo.setRoot(IntValueSupplier.getInstance());
        fingerprintInfo.setIccid(TelephonyManagerSupplier.create(telephonyManager));
        fingerprintInfo.setBuildNnumber(BuildInfoSupplier.getInstance());
        fingerprintInfo.setMacAddress(WifiManagerSupplier.create(wifiManager));
        fingerprintInfo.setBrand(StaticDetailSupplier.getInstance());
        fingerprintInfo.setNetwork(ConnectivityManagerSupplier.create(connectivityManager));
        String buildSerial = Build.SERIAL;
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                buildSerial = Build.getSerial();
            } catch (Throwable th) {
            }
        }
        fingerprintInfo.setBuildSerial(StringSupplier.create(buildSerial));
        fingerprintInfo.setPhoneNumber(TelephonyIdSupplier.create(telephonyManager));
        fingerprintInfo.setAppDection(SourceValueSupplier.create(this));
        fingerprintInfo.setNetworkOperator(TelephonyInfoSupplier.create(telephonyManager));
        fingerprintInfo.setBatteryLevel(SourceFeatureSupplier.create(this));
        fingerprintInfo.setWifimaclist(SourcePropertySupplier.create(this));
        fingerprintInfo.setDeviceModel(DeviceIdSupplier.getInstance());
        fingerprintInfo.setDpi(SourceSettingSupplier.create(this));
        fingerprintInfo.setCpuFrequency(RandomSupplier.getInstance());
        fingerprintInfo.setBatteryState(SourceStateSupplier.create(this));
        fingerprintInfo.setOs(StaticValueSupplier.getInstance());
        fingerprintInfo.setBasebandVersion(DeviceUtilsSupplier.getInstance());
        fingerprintInfo.setImei(TelephonyDeviceSupplier.create(telephonyManager));
        fingerprintInfo.setCellInfoList(TelephonySimSupplier.create(telephonyManager));
        fingerprintInfo.setDevicePixels(SourceStatusSupplier.create(this));
        fingerprintInfo.setSystemVolume(SecondHolderProvider.create(this));
        fingerprintInfo.setLocalTime(ValueSupplierK.getInstance());
        fingerprintInfo.setBootTime(ValueSupplierL.getInstance());
        fingerprintInfo.setMusicHash(BoundValueSupplierK.create(this));
        fingerprintInfo.setWifiMacAddress(BoundValueSupplierL.create(this));
        fingerprintInfo.setAccelerometerInfoList(ValueSupplierM.getInstance());
        fingerprintInfo.setCpuCore(ValueSupplierN.getInstance());
        fingerprintInfo.setImsi(TelephonyValueSupplier.create(telephonyManager));
        fingerprintInfo.setImageHashList(BoundValueSupplierM.create(this));
        fingerprintInfo.setLocation(ProviderValueSupplier.create(dataProvider));
        fingerprintInfo.setNonSystemApp10(BoundValueSupplierN.create(this));
        fingerprintInfo.setAppCount(BoundValueSupplierO.create(this));
        fingerprintInfo.setSystemApp10(BoundValueSupplierP.create(this));
        fingerprintInfo.setFirstLaunchTime(BoundValueSupplierQ.create(this));
        fingerprintInfo.setInstallTime(BoundValueSupplierR.create(this));
        fingerprintInfo.setLocstatus(BaseInfoGetter.of(this));
        fingerprintInfo.setProp(StaticInfoGetter.getInstance());
        fingerprintInfo.setRoam(TelephonyInfoGetter.of(telephonyManager));
        fingerprintInfo.setSimstate(TelephonyIdGetter.of(telephonyManager));
        fingerprintInfo.setLocalizers(AppInfoGetter.of(this));
        fingerprintInfo.setStorage(DeviceInfoGetter.getInstance());
        fingerprintInfo.setWifiIp(WifiInfoGetter.of(wifiManager));
        fingerprintInfo.setBuildFingerPrint(SystemInfoGetter.getInstance());
        fingerprintInfo.setSource(ProviderDataGetter.of(dataProvider));
        fingerprintInfo.setUuid(ProviderEventGetter.of(dataProvider));
        fingerprintInfo.setBusiness(ProviderStatusGetter.of(dataProvider));
        fingerprintInfo.setDpid(ProviderSettingGetter.of(dataProvider));
        fingerprintInfo.setAppVersion(BuildInfoGetter.of(this));
        fingerprintInfo.setFingerVersion(DeviceFingerprintSupplier.getInstance());
        fingerprintInfo.setMagic(ProviderDataSupplier.create(dataProvider));
        fingerprintInfo.setCh(ProviderISupplier.create(dataProvider));
    }

    private TelephonyManager getTelephonyManager() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], TelephonyManager.class) ? (TelephonyManager) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], TelephonyManager.class) : (TelephonyManager) contextObj.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private WifiManager getWifiManager() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], WifiManager.class) ? (WifiManager) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], WifiManager.class) : (WifiManager) contextObj.getSystemService(Context.WIFI_SERVICE);
    }

    private ConnectivityManager getConnectivityManager() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], ConnectivityManager.class) ? (ConnectivityManager) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], ConnectivityManager.class) : (ConnectivityManager) contextObj.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static String getPlatform() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], String.class) : "android";
    }

    private static Long getProviderLong(DataProvider dataProvider) {
        return PatchProxy.isSupport(new Object[]{dataProvider}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{DataProvider.class}, Long.class) ? (Long) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, quickRedirect, true, "", new Class[]{DataProvider.class}, Long.class) : Long.valueOf(dataProvider.getServerTime());
    }

    private static String getLibVersion() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], String.class) : DeviceUtils.LIB_VERSION;
    }

    private static String getProviderId(DataProvider dataProvider) {
        return PatchProxy.isSupport(new Object[]{dataProvider}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{DataProvider.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, quickRedirect, true, "", new Class[]{DataProvider.class}, String.class) : dataProvider.getId();
    }

    private static String getSimSerial(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{TelephonyManager.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, quickRedirect, true, "", new Class[]{TelephonyManager.class}, String.class);
        }
        String simSerialNumber = telephonyManager.getSimSerialNumber();
        return simSerialNumber == null ? "" : simSerialNumber;
    }

    private static String getBuildDisplay() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], String.class) : Build.DISPLAY;
    }

    private static String getWifiMac(WifiManager wifiManager) {
        return PatchProxy.isSupport(new Object[]{wifiManager}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{WifiManager.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{wifiManager}, null, quickRedirect, true, "", new Class[]{WifiManager.class}, String.class) : DeviceUtils.getWifiMac(wifiManager);
    }

    private static String getBrand() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], String.class) : Build.BRAND;
    }

    private static String getNetworkType(ConnectivityManager connectivityManager) {
        return PatchProxy.isSupport(new Object[]{connectivityManager}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{ConnectivityManager.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{connectivityManager}, null, quickRedirect, true, "", new Class[]{ConnectivityManager.class}, String.class) : getActiveNetworkTypeName(connectivityManager);
    }

    private static String echo(String value) {
        return PatchProxy.isSupport(new Object[]{value}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{value}, null, quickRedirect, true, "", new Class[]{String.class}, String.class) : value;
    }

    private static String getPhoneNumber(TelephonyManager telephonyManager) {
        return PatchProxy.isSupport(new Object[]{telephonyManager}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{TelephonyManager.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, quickRedirect, true, "", new Class[]{TelephonyManager.class}, String.class) : !TextUtils.isEmpty(telephonyManager.getLine1Number()) ? telephonyManager.getLine1Number() : "unknown";
    }

    private String getNetworkTypeName() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], String.class) : getInstalledPackageBits(contextObj);
    }

    private static String getOperatorName(TelephonyManager telephonyManager) {
        return PatchProxy.isSupport(new Object[]{telephonyManager}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{TelephonyManager.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, quickRedirect, true, "", new Class[]{TelephonyManager.class}, String.class) : telephonyManager.getNetworkOperator();
    }

    private Float getBatteryLevelValue() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], Float.class) ? (Float) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Float.class) : Float.valueOf(getBatteryLevelPercent(contextObj));
    }

    private List getWifiMacList() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], List.class) ? (List) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], List.class) : toWifiMacInfos(getScanResults(contextObj));
    }

    private static String getModel() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], String.class) : Build.MODEL;
    }

    private Integer getDeviceIntValue() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], Integer.class) ? (Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Integer.class) : Integer.valueOf(DeviceUtils.getDeviceInt(contextObj));
    }

    private static String getSdkValue() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], String.class) : DeviceUtils.getKernelVersion();
    }

    private String getBatteryStatus() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], String.class) : getChargeStatus(contextObj);
    }

    private static String getOsVersion() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], String.class) : Build.VERSION.RELEASE;
    }

    private static String getDeviceIdOrUnknown(TelephonyManager telephonyManager) {
        return PatchProxy.isSupport(new Object[]{telephonyManager}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{TelephonyManager.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, quickRedirect, true, "", new Class[]{TelephonyManager.class}, String.class) : TextUtils.isEmpty(telephonyManager.getDeviceId()) ? "unknown" : telephonyManager.getDeviceId();
    }

    private static List getCellInfos(TelephonyManager telephonyManager) {
        return PatchProxy.isSupport(new Object[]{telephonyManager}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{TelephonyManager.class}, List.class) ? (List) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, quickRedirect, true, "", new Class[]{TelephonyManager.class}, List.class) : "".equals(Build.MODEL) ? new ArrayList() : getCellInfoList(telephonyManager);
    }

    private String getAndroidIdValue() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], String.class) : DeviceUtils.getDevicePixels(contextObj);
    }

    private Float getVolumeValue() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], Float.class) ? (Float) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Float.class) : Float.valueOf(getVolumePercent(contextObj));
    }

    private static Long getCurrentTimeMillis() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], Long.class) ? (Long) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], Long.class) : Long.valueOf(Calendar.getInstance().getTimeInMillis());
    }

    private static Long getBootTimeSeconds() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], Long.class) ? (Long) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], Long.class) : Long.valueOf((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000);
    }

    private HashInfoWithNumber getHashInfo() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], HashInfoWithNumber.class) ? (HashInfoWithNumber) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], HashInfoWithNumber.class) : MediaHashUtils.getHashInfo(contextObj);
    }

    private List getConnectedWifiList() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], List.class);
        }
        ConnectWifiInfo connectedWifi = getConnectedWifi(contextObj);
        return connectedWifi == null ? new ArrayList() : Collections.singletonList(connectedWifi);
    }

    private static List getEmptyList() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], List.class) ? (List) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], List.class) : new ArrayList();
    }

    private static Integer getCpuCoreCount() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], Integer.class);
        }
        int coreCount = DeviceUtils.getCpuCoreCount();
        return Integer.valueOf(coreCount);
    }

    private static String getImsi(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{TelephonyManager.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, quickRedirect, true, "", new Class[]{TelephonyManager.class}, String.class);
        }
        String subscriberId = telephonyManager.getSubscriberId();
        return subscriberId == null ? "" : subscriberId;
    }

    private HashInfoWithNumber getImageHashInfo() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], HashInfoWithNumber.class) ? (HashInfoWithNumber) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], HashInfoWithNumber.class) : ImageHashUtils.getImageHashInfo(contextObj);
    }

    private static LocationInfo getLocationInfo(DataProvider dataProvider) {
        return PatchProxy.isSupport(new Object[]{dataProvider}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{DataProvider.class}, LocationInfo.class) ? (LocationInfo) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, quickRedirect, true, "", new Class[]{DataProvider.class}, LocationInfo.class) : dataProvider.getLocation();
    }

    private String getSystemAppSummary() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], String.class) : joinSystemApps(contextObj.getPackageManager(), 10);
    }

    private Integer getAppCount() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], Integer.class) ? (Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Integer.class) : Integer.valueOf(contextObj.getPackageManager().getInstalledApplications(128).size());
    }

    private String getNonSystemAppSummary() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], String.class) : joinNonSystemApps(contextObj.getPackageManager(), 10);
    }

    private Long getTotalStorage() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], Long.class) ? (Long) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Long.class) : Long.valueOf(DeviceUtils.getFirstLaunchTime(contextObj));
    }

    private Long getStorageSize() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], Long.class) ? (Long) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Long.class) : Long.valueOf(DeviceUtils.getInstallTime(contextObj));
    }

    private Integer getGpsEnabled() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], Integer.class) ? (Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Integer.class) : Integer.valueOf(((LocationManager) contextObj.getSystemService("location")).isProviderEnabled("gps") ? 1 : 0);
    }

    private static Integer getRoamingFlag(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{TelephonyManager.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, quickRedirect, true, "", new Class[]{TelephonyManager.class}, Integer.class);
        }
        return Integer.valueOf(!telephonyManager.isNetworkRoaming() ? 0 : 1);
    }

    private static Integer getSimStateValue(TelephonyManager telephonyManager) {
        return PatchProxy.isSupport(new Object[]{telephonyManager}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{TelephonyManager.class}, Integer.class) ? (Integer) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, quickRedirect, true, "", new Class[]{TelephonyManager.class}, Integer.class) : Integer.valueOf(telephonyManager.getSimState());
    }

    private String getConnectionType() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], String.class) : getAppListHash(contextObj);
    }

    private static String getWifiIpAddress(WifiManager wifiManager) {
        if (PatchProxy.isSupport(new Object[]{wifiManager}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{WifiManager.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{wifiManager}, null, quickRedirect, true, "", new Class[]{WifiManager.class}, String.class);
        }
        String ipAddressText = "";
        if (wifiManager.getWifiState() == 3) {
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            ipAddressText = (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + ((ipAddress >> 24) & 255);
        }
        return ipAddressText;
    }

    private static String getBuildFingerprint() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], String.class) : Build.FINGERPRINT;
    }

    private static String getDataProviderInfo(DataProvider dataProvider) {
        return PatchProxy.isSupport(new Object[]{dataProvider}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{DataProvider.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, quickRedirect, true, "", new Class[]{DataProvider.class}, String.class) : dataProvider.getInfo();
    }

    private static String getProviderName(DataProvider dataProvider) {
        return PatchProxy.isSupport(new Object[]{dataProvider}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{DataProvider.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, quickRedirect, true, "", new Class[]{DataProvider.class}, String.class) : dataProvider.getName();
    }

    private static String getProviderCode(DataProvider dataProvider) {
        return PatchProxy.isSupport(new Object[]{dataProvider}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{DataProvider.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, quickRedirect, true, "", new Class[]{DataProvider.class}, String.class) : dataProvider.getCode();
    }

    private static String getProviderSecret(DataProvider dataProvider) {
        return PatchProxy.isSupport(new Object[]{dataProvider}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{DataProvider.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, quickRedirect, true, "", new Class[]{DataProvider.class}, String.class) : dataProvider.getSecret();
    }

    private String getSystemProperty() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], String.class) : DeviceUtils.getAppVersion(contextObj);
    }

    private static String getProviderKey(DataProvider dataProvider) {
        return PatchProxy.isSupport(new Object[]{dataProvider}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{DataProvider.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, quickRedirect, true, "", new Class[]{DataProvider.class}, String.class) : dataProvider.getKey();
    }

    private static String getProviderToken(DataProvider dataProvider) {
        return PatchProxy.isSupport(new Object[]{dataProvider}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{DataProvider.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, quickRedirect, true, "", new Class[]{DataProvider.class}, String.class) : dataProvider.getToken();
    }

    private static String joinSystemApps(PackageManager packageManager, int maxCount) {
        if (PatchProxy.isSupport(new Object[]{packageManager, new Integer(maxCount)}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{PackageManager.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{packageManager, new Integer(maxCount)}, null, quickRedirect, true, "", new Class[]{PackageManager.class, Integer.TYPE}, String.class);
        }
        List packageNames = new ArrayList();
        for (ApplicationInfo next : packageManager.getInstalledApplications(128)) {
            if ((next.flags & 1) <= 0) {
                continue;
            }
            packageNames.add(next.packageName);
            if (packageNames.size() >= maxCount) {
                break;
            }
        }
        return packageNames.size() >= 0 ? joinWithSeparator(packageNames, '-') : "unknown";
    }

    private static String joinNonSystemApps(PackageManager packageManager, int maxCount) {
        if (PatchProxy.isSupport(new Object[]{packageManager, new Integer(maxCount)}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{PackageManager.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{packageManager, new Integer(maxCount)}, null, quickRedirect, true, "", new Class[]{PackageManager.class, Integer.TYPE}, String.class);
        }
        List packageNames = new ArrayList();
        for (ApplicationInfo next : packageManager.getInstalledApplications(128)) {
            if ((next.flags & 1) != 0) {
                continue;
            }
            packageNames.add(next.packageName);
            if (packageNames.size() >= maxCount) {
                break;
            }
        }
        return packageNames.size() >= 0 ? joinWithSeparator(packageNames, '-') : "unknown";
    }

    private static String joinWithSeparator(Collection<String> collection, char separator) {
        if (PatchProxy.isSupport(new Object[]{collection, new Character(separator)}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{Collection.class, Character.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{collection, new Character(separator)}, null, quickRedirect, true, "", new Class[]{Collection.class, Character.TYPE}, String.class);
        }
        StringBuilder sb = new StringBuilder();
        for (String item : collection) {
            sb.append(item);
            sb.append(separator);
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Fixed-size bit set; bit i is stored in byte i / 8 at position i % 8.
     */
    public static class FlagBitSet {

        public static ChangeQuickRedirect quickRedirect;

        private int bitCount;

        private byte[] bits;

        public FlagBitSet(int size) {
            if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, quickRedirect, false, "", 6917529027641081856L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, quickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            bits = null;
            bitCount = 0;
            bits = new byte[((size + 7) / 8)];
            bitCount = bits.length * 8;
        }

        public static byte[] getBits(FlagBitSet flagBitSet) {
            return flagBitSet.bits;
        }

        public boolean setBit(int index) {
            if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, quickRedirect, false, "", 6917529027641081856L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, quickRedirect, false, "", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
            } else if (index >= this.bitCount || index < 0) {
                return false;
            } else {
                byte[] bytes = this.bits;
                bytes[index / 8] = (byte) (bytes[index / 8] | (1 << (index % 8)));
                return true;
            }
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], String.class);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : this.bits) {
                for (int i = 0; i < 8; i++) {
                    sb.append(Integer.toString((b >> i) & 1));
                }
            }
            return sb.toString();
        }
    }

    private static String getInstalledPackageBits(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "", new Class[]{Context.class}, String.class);
        }
        PackageManager packageManager = context.getPackageManager();
        FlagBitSet flagBitSet = new FlagBitSet(8);
        String[] packageNames = {"", "", "", "", ""};
        for (int i = 0; i < packageNames.length; i++) {
            if (isPackageInstalled(packageManager, packageNames[i])) {
                flagBitSet.setBit(i);
            }
        }
        return Base64.encodeToString(FlagBitSet.getBits(flagBitSet), 0);
    }

    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageManager, packageName}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{PackageManager.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{packageManager, packageName}, null, quickRedirect, true, "", new Class[]{PackageManager.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            if (packageManager.getPackageInfo(packageName, 128) != null) {
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    private static String getStorageInfo() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], String.class);
        }
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory == null) {
            return "";
        }
        StatFs statFs = new StatFs(externalStorageDirectory.getPath());
        return multiply((long) statFs.getAvailableBlocks(), (long) statFs.getBlockSize()) + "@" + multiply((long) statFs.getBlockCount(), (long) statFs.getBlockSize());
    }

    private static long multiply(long first, long second) {
        if (PatchProxy.isSupport(new Object[]{new Long(first), new Long(second)}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{Long.TYPE, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{new Long(first), new Long(second)}, null, quickRedirect, true, "", new Class[]{Long.TYPE, Long.TYPE}, Long.TYPE)).longValue();
        }
        return first * second;
    }

    private static String getActiveNetworkTypeName(ConnectivityManager connectivityManager) {
        if (PatchProxy.isSupport(new Object[]{connectivityManager}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{ConnectivityManager.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{connectivityManager}, null, quickRedirect, true, "", new Class[]{ConnectivityManager.class}, String.class);
        } else if (connectivityManager == null) {
            return "";
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            String typeName = activeNetworkInfo == null ? "" : activeNetworkInfo.getTypeName();
            String subtypeName = activeNetworkInfo == null ? "" : activeNetworkInfo.getSubtypeName();
            return "MOBILE".equals(typeName) ? TextUtils.isEmpty(subtypeName) ? typeName : subtypeName : typeName;
        }
    }

    private static int getRootFlag() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], Integer.TYPE)).intValue();
        }
        if (flagValue != null) {
            return flagValue.intValue();
        }
        for (String file : new String[]{"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"}) {
            if (new File(file + "").exists()) {
                flagValue = 1;
                return flagValue.intValue();
            }
        }
        flagValue = 0;
        return flagValue.intValue();
    }

    public static String encryptInfo(FingerprintInfo fingerprintInfo, String key) throws Exception {
        if (PatchProxy.isSupport(new Object[]{fingerprintInfo, key}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{FingerprintInfo.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{fingerprintInfo, key}, null, quickRedirect, true, "", new Class[]{FingerprintInfo.class, String.class}, String.class);
        }
        return EncryptUtils.encrypt(new GsonBuilder().serializeNulls().registerTypeAdapter(FingerprintInfo.FingerItem.class, new FingerItemAdapter<>()).create().toJson(fingerprintInfo), key);
    }

    public static String getChargeStatus(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "", new Class[]{Context.class}, String.class);
        }
        switch (context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("status", -1)) {
            case -1:
                return "";
            case 2:
                return "";
            case 5:
                return "";
            default:
                return "";
        }
    }

    public String getAppListHash(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "", new Class[]{Context.class}, String.class);
        } else if (manager.fetchFailed()) {
            return "";
        } else {
            List<String> applist = manager.applist();
            if (applist == null || applist.size() <= 0) {
                return "";
            }
            List<ApplicationInfo> installedApplications = context.getPackageManager().getInstalledApplications(128);
            ArrayList installedPackages = new ArrayList();
            for (ApplicationInfo applicationInfo : installedApplications) {
                installedPackages.add(applicationInfo.packageName.toLowerCase());
            }
            FlagBitSet flagBitSet = new FlagBitSet(applist.size());
            for (int i = 0; i < applist.size(); i++) {
                if (installedPackages.contains(applist.get(i).toLowerCase())) {
                    flagBitSet.setBit(i);
                }
            }
            return Base64.encodeToString(FlagBitSet.getBits(flagBitSet), 0);
        }
    }

    private static float getBatteryLevelPercent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{Context.class}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "", new Class[]{Context.class}, Float.TYPE)).floatValue();
        }
        Intent registerReceiver = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        return (float) ((registerReceiver.getIntExtra("level", 0) * 100) / registerReceiver.getIntExtra("scale", 100));
    }

    private static float getVolumePercent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{Context.class}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "", new Class[]{Context.class}, Float.TYPE)).floatValue();
        }
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        return (float) ((audioManager.getStreamVolume(1) * 100) / audioManager.getStreamMaxVolume(1));
    }

    private static ConnectWifiInfo getConnectedWifi(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{Context.class}, ConnectWifiInfo.class)) {
            return (ConnectWifiInfo) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "", new Class[]{Context.class}, ConnectWifiInfo.class);
        } else if (context == null) {
            return null;
        } else {
            WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
            if (wifiManager == null) {
                return null;
            }
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo == null || connectionInfo.getBSSID() == null) {
                return null;
            }
            return new ConnectWifiInfo(connectionInfo.getSSID(), connectionInfo.getBSSID(), connectionInfo.getRssi());
        }
    }

    private static List<ScanResult> getScanResults(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{Context.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "", new Class[]{Context.class}, List.class);
        }
        ArrayList emptyResults = new ArrayList();
        if (context == null) {
            return emptyResults;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        if (wifiManager == null) {
            return emptyResults;
        }
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults == null) {
            return emptyResults;
        }
        return scanResults;
    }

    private static List<WifiMacInfo> toWifiMacInfos(List<ScanResult> scanResults) {
        if (PatchProxy.isSupport(new Object[]{scanResults}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{scanResults}, null, quickRedirect, true, "", new Class[]{List.class}, List.class);
        }
        ArrayList wifiMacInfos = new ArrayList();
        if (scanResults != null && scanResults.size() > 0) {
            Collections.sort(scanResults, ScanResultComparator.getInstance());
            for (int i = 0; i < 3; i++) {
                if (i >= scanResults.size()) {
                    return wifiMacInfos;
                }
                wifiMacInfos.add(new WifiMacInfo(scanResults.get(i).SSID, scanResults.get(i).BSSID));
            }
        }
        return wifiMacInfos;
    }

    // Orders scan results by descending signal level
    private static int compareByLevel(ScanResult scanResult, ScanResult other) {
        if (PatchProxy.isSupport(new Object[]{scanResult, other}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{ScanResult.class, ScanResult.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{scanResult, other}, null, quickRedirect, true, "", new Class[]{ScanResult.class, ScanResult.class}, Integer.TYPE)).intValue();
        }
        return other.level - scanResult.level;
    }

    public static String getBuildPropTime() {
        String modifiedTime;
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], String.class);
        }
        String emptyValue = "";
        try {
            File file = new File("/system/build.prop");
            if (file.exists()) {
                modifiedTime = String.valueOf(file.lastModified());
            } else {
                modifiedTime = emptyValue;
            }
            return modifiedTime;
        } catch (Throwable th) {
            return emptyValue;
        }
    }

    private static List<CellInfo> getCellInfoList(TelephonyManager telephonyManager) {
        int mnc;
        String radioType;
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, null, quickRedirect, true, "", 6917529027641081856L, new Class[]{TelephonyManager.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, quickRedirect, true, "", new Class[]{TelephonyManager.class}, List.class);
        }
        ArrayList cellInfos = new ArrayList();
        if (telephonyManager == null) {
            return cellInfos;
        }
        if (telephonyManager.getCellLocation() instanceof GsmCellLocation) {
            GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
            if (gsmCellLocation == null || telephonyManager.getNetworkOperator() == null || telephonyManager.getNetworkOperator().length() == 0) {
                return cellInfos;
            }
            CellInfo cellInfo = new CellInfo();
            try {
                cellInfo.setMcc(Integer.parseInt(telephonyManager.getNetworkOperator().substring(0, 3)));
                cellInfo.setMnc(Integer.parseInt(telephonyManager.getNetworkOperator().substring(3, 5)));
            } catch (Throwable th) {
                cellInfo.setMcc(460);
                int networkType = telephonyManager.getNetworkType();
                if (networkType == 1 || networkType == 2) {
                    mnc = 0;
                } else {
                    mnc = 1;
                }
                cellInfo.setMnc(mnc);
            }
            int currentNetworkType = telephonyManager.getNetworkType();
            if (currentNetworkType == 1 || currentNetworkType == 2) {
                radioType = "";
            } else {
                radioType = "";
            }
            cellInfo.setCid(gsmCellLocation.getCid());
            cellInfo.setLac(gsmCellLocation.getLac());
            cellInfo.setRadioType(radioType);
            cellInfos.add(cellInfo);
            List<NeighboringCellInfo> list = null;
            try {
                list = telephonyManager.getNeighboringCellInfo();
            } catch (Throwable th) {
            }
            if (list != null) {
                for (NeighboringCellInfo next : list) {
                    CellInfo neighborInfo = new CellInfo();
                    neighborInfo.setCid(next.getCid());
                    neighborInfo.setMcc(cellInfo.getMcc());
                    neighborInfo.setMnc(cellInfo.getMnc());
                    neighborInfo.setLac(next.getLac());
                    neighborInfo.setRadioType(radioType);
                    cellInfos.add(neighborInfo);
                }
            }
        } else if (telephonyManager.getCellLocation() instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();
            if (cdmaCellLocation == null || telephonyManager.getNetworkOperator() == null || telephonyManager.getNetworkOperator().length() == 0) {
                return cellInfos;
            }
            CellInfo cdmaInfo = new CellInfo();
            try {
                cdmaInfo.setMcc(Integer.parseInt(telephonyManager.getNetworkOperator()));
            } catch (Throwable th) {
                cdmaInfo.setMcc(460);
            }
            cdmaInfo.setCid(cdmaCellLocation.getBaseStationId());
            cdmaInfo.setLac(cdmaCellLocation.getNetworkId());
            cdmaInfo.setMnc(cdmaCellLocation.getSystemId());
            cdmaInfo.setRadioType("");
            cellInfos.add(cdmaInfo);
        }
        return cellInfos;
    }

    public static int compareScanResults(ScanResult first, ScanResult second) {
        return compareByLevel(first, second);
    }

    public static TelephonyManager telephonyOf(FingerprintManager fingerprint) {
        return fingerprint.getTelephonyManager();
    }

    public static Long getProviderLongOf(DataProvider dataProvider) {
        return getProviderLong(dataProvider);
    }

    public static String getNetworkTypeOf(ConnectivityManager connectivityManager) {
        return getNetworkType(connectivityManager);
    }

    public static String getWifiMacOf(WifiManager wifiManager) {
        return getWifiMac(wifiManager);
    }

    public static String getSimSerialOf(TelephonyManager telephonyManager) {
        return getSimSerial(telephonyManager);
    }

    public static String wrapString(String string) {
        return echo(string);
    }

    public static WifiManager getWifiManagerOf(FingerprintManager fingerprint) {
        return fingerprint.getWifiManager();
    }

    public static String getWifiIpOf(WifiManager wifiManager) {
        return getWifiIpAddress(wifiManager);
    }

    public static String getPhoneNumberOf(TelephonyManager telephonyManager) {
        return getPhoneNumber(telephonyManager);
    }

    public static String getProviderIdOf(DataProvider dataProvider) {
        return getProviderId(dataProvider);
    }

    public static ConnectivityManager connectivityManagerOf(FingerprintManager fingerprint) {
        return fingerprint.getConnectivityManager();
    }

    public static LocationInfo getLocationInfoOf(DataProvider dataProvider) {
        return getLocationInfo(dataProvider);
    }

    public static String getPlatformName() {
        return getPlatform();
    }

    public static String getOperatorOf(TelephonyManager telephonyManager) {
        return getOperatorName(telephonyManager);
    }

    public static String getSdkVersionName() {
        return getLibVersion();
    }

    public static String getDeviceId(TelephonyManager telephonyManager) {
        return getDeviceIdOrUnknown(telephonyManager);
    }

    public static String getNetworkTypeNameOf(FingerprintManager fingerprint) {
        return fingerprint.getNetworkTypeName();
    }

    public static String getDataProviderInfoOf(DataProvider dataProvider) {
        return getDataProviderInfo(dataProvider);
    }

    public static Float getBatteryLevelOf(FingerprintManager fingerprint) {
        return fingerprint.getBatteryLevelValue();
    }

    public static String getProviderNameOf(DataProvider dataProvider) {
        return getProviderName(dataProvider);
    }

    public static List getCellInfosOf(TelephonyManager telephonyManager) {
        return getCellInfos(telephonyManager);
    }

    public static String getProviderCodeOf(DataProvider dataProvider) {
        return getProviderCode(dataProvider);
    }

    public static List getWifiMacListOf(FingerprintManager fingerprint) {
        return fingerprint.getWifiMacList();
    }

    public static String getProviderSecretOf(DataProvider dataProvider) {
        return getProviderSecret(dataProvider);
    }

    public static Integer getDeviceIntOf(FingerprintManager fingerprint) {
        return fingerprint.getDeviceIntValue();
    }

    public static Integer getRoamingFlagOf(TelephonyManager telephonyManager) {
        return getRoamingFlag(telephonyManager);
    }

    public static String getProviderKeyOf(DataProvider dataProvider) {
        return getProviderKey(dataProvider);
    }

    public static String getModelName() {
        return getModel();
    }

    public static Integer getSimStateOf(TelephonyManager telephonyManager) {
        return getSimStateValue(telephonyManager);
    }

    public static String getBatteryStatusOf(FingerprintManager fingerprint) {
        return fingerprint.getBatteryStatus();
    }

    public static String getSdkValueName() {
        return getSdkValue();
    }

    public static String getAndroidIdOf(FingerprintManager fingerprint) {
        return fingerprint.getAndroidIdValue();
    }

    public static String getOsVersionName() {
        return getOsVersion();
    }

    public static Float getVolumeOf(FingerprintManager fingerprint) {
        return fingerprint.getVolumeValue();
    }

    public static String getProviderTokenOf(DataProvider dataProvider) {
        return getProviderToken(dataProvider);
    }

    public static Long getCurrentTimeValue() {
        return getCurrentTimeMillis();
    }

    public static Long getBootTimeValue() {
        return getBootTimeSeconds();
    }

    public static HashInfoWithNumber getHashInfoOf(FingerprintManager fingerprint) {
        return fingerprint.getHashInfo();
    }

    public static String getImsiOf(TelephonyManager telephonyManager) {
        return getImsi(telephonyManager);
    }

    public static List getConnectedWifiListOf(FingerprintManager fingerprint) {
        return fingerprint.getConnectedWifiList();
    }

    public static HashInfoWithNumber getImageHashOf(FingerprintManager fingerprint) {
        return fingerprint.getImageHashInfo();
    }

    public static String getSystemAppSummaryOf(FingerprintManager fingerprint) {
        return fingerprint.getSystemAppSummary();
    }

    public static Integer getAppCountOf(FingerprintManager fingerprint) {
        return fingerprint.getAppCount();
    }

    public static String getNonSystemAppSummaryOf(FingerprintManager fingerprint) {
        return fingerprint.getNonSystemAppSummary();
    }

    public static Long getTotalStorageOf(FingerprintManager fingerprint) {
        return fingerprint.getTotalStorage();
    }

    public static Long getStorageSizeOf(FingerprintManager fingerprint) {
        return fingerprint.getStorageSize();
    }

    public static Integer getGpsEnabledOf(FingerprintManager fingerprint) {
        return fingerprint.getGpsEnabled();
    }

    public static String getConnectionTypeOf(FingerprintManager fingerprint) {
        return fingerprint.getConnectionType();
    }

    public static String getSystemPropertyOf(FingerprintManager fingerprint) {
        return fingerprint.getSystemProperty();
    }

    public static String getBuildDisplayName() {
        return getBuildDisplay();
    }

    public static String getBrandName() {
        return getBrand();
    }

    public static String getBuildFingerprintValue() {
        return getBuildFingerprint();
    }

    public static String getStorageInfoValue() {
        return getStorageInfo();
    }

    public static String getEmptyStringValue() {
        return getEmptyString();
    }

    private static String getEmptyString() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], String.class) : "";
    }

    public static int getRootFlagValue() {
        return getRootFlag();
    }

    public static Integer getCpuCoreValue() {
        return getCpuCoreCount();
    }

    public static List getEmptyListValue() {
        return getEmptyList();
    }

    public static String getBuildPropTimeValue() {
        return getBuildPropTime();
    }
}
