/*
 * Collects app, identifier, environment, hardware and telephony values from AppUtil into one
 * nested JSON tree at construction, and exposes it through getDeviceInfo. The constructor runs
 * init, which fills the section objects and links them into the root by reference, so the setters,
 * which each write into a section, change what the root returns. getJsonObj fetches the simulated
 * id again if it is empty and adds localId once, under a lock shared by all instances, before
 * handing back the same root object each time. toString serializes the root as it stands, without
 * those additions.
 */
package com.meituan.android.common.unionid.oneid.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsDeviceInfo implements IDeviceInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String APP = "app";
    public static final String APP_NAME = "appName";
    public static final String VERSION = "version";
    public static final String SDK_VERSION = "sdkVersion";
    public static final String USER_ID = "userId";
    public static final String UNION_ID = "unionId";
    public static final String LOCAL_UUID = "localUuid";
    public static final String DPID = "dpid";
    public static final String LOCAL_ID = "localId";
    public static final String REQUIRED_ID = "requiredId";
    public static final String OS = "os";
    public static final String OS_NAME = "osName";
    public static final String OS_VERSION = "osVersion";
    public static final String CLIENT_TYPE = "clientType";
    public static final String IMEI_1 = "imei1";
    public static final String IMEI_2 = "imei2";
    public static final String MEID = "meid";
    public static final String ANDROID_ID = "androidId";
    public static final String ADVERTISING_ID = "advertisingId";
    public static final String BLUETOOTH_MAC = "bluetoothMac";
    public static final String WIFI_MAC = "wifiMac";
    public static final String SERIAL_NUM = "serialNumber";
    public static final String SIMULATE_ID = "simulateId";
    public static final String BRAND = "brand";
    public static final String DEVICE_MODEL = "deviceModel";
    public static final String IMSI = "jntj";
    public static final String ICCID = "jddje";
    public static final String MNO = "nop";
    private static final String TAG = "DeviceInfo";
    private JSONObject mAppInfo;
    private JSONObject mBrandInfo;
    private JSONObject mCommunicationInfo;
    private Context mContext;
    private JSONObject mDeviceInfo;
    private JSONObject mEnvironmentInfo;
    private JSONObject mIdInfo;
    /**
     * Root of the tree returned by getJsonObj; the other JSONObject fields are sections nested
     * inside it.
     */
    private JSONObject mJSONObject;
    private JSONObject mKeyDeviceInfo;
    private JSONObject mSecondDeviceInfo;
    /**
     * Static, so one monitor is shared by all instances; only initJsonObject locks on it.
     */
    private static byte[] mLock;
    /**
     * Set after the first localId attempt; volatile so that other threads see it without taking
     * the lock.
     */
    private volatile boolean mInitComplete = false;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "48c7f305f37943fb60f6ea99288d36e2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "48c7f305f37943fb60f6ea99288d36e2", new Class[0], Void.TYPE);
        } else {
            // An empty byte array serves only as a monitor object.
            mLock = new byte[0];
        }
    }

    public AbsDeviceInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "537bac93fa049e82be5562f47c9876bd", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "537bac93fa049e82be5562f47c9876bd", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The context must be set before init, because every AppUtil call there reads it.
        this.mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a960809b4c31b86f7df980b557773c9a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a960809b4c31b86f7df980b557773c9a", new Class[0], Void.TYPE);
            return;
        }
        // All section objects are created before any put, so the setters can write to them even if
        // filling stops partway.
        this.mJSONObject = new JSONObject();
        this.mAppInfo = new JSONObject();
        this.mIdInfo = new JSONObject();
        this.mEnvironmentInfo = new JSONObject();
        this.mDeviceInfo = new JSONObject();
        this.mKeyDeviceInfo = new JSONObject();
        this.mSecondDeviceInfo = new JSONObject();
        this.mBrandInfo = new JSONObject();
        this.mCommunicationInfo = new JSONObject();
        // Android's JSONObject.put drops the key when the value is null, so any AppUtil call that
        // returns null leaves its key out instead of storing null.
        try {
            this.mAppInfo.put("app", AppUtil.getPackageName(this.mContext));
            this.mAppInfo.put(APP_NAME, AppUtil.getApp(this.mContext));
            this.mAppInfo.put(VERSION, AppUtil.getVersion(this.mContext));
            this.mAppInfo.put(SDK_VERSION, AppUtil.getSdkVersion(this.mContext));
            this.mAppInfo.put("userId", AppUtil.getUserId(this.mContext));
            this.mIdInfo.put("unionId", AppUtil.getUnionId(this.mContext));
            this.mIdInfo.put(LOCAL_UUID, AppUtil.getLocalUUID(this.mContext));
            this.mIdInfo.put(DPID, AppUtil.getDPID(this.mContext));
            this.mEnvironmentInfo.put(OS, AppUtil.getOS(this.mContext));
            this.mEnvironmentInfo.put(OS_NAME, AppUtil.getOSName(this.mContext));
            this.mEnvironmentInfo.put(OS_VERSION, AppUtil.getOSVersion(this.mContext));
            this.mEnvironmentInfo.put(CLIENT_TYPE, AppUtil.getClientType(this.mContext));
            this.mKeyDeviceInfo.put(IMEI_1, AppUtil.getIMEI1(this.mContext));
            this.mKeyDeviceInfo.put(IMEI_2, AppUtil.getIMEI2(this.mContext));
            this.mKeyDeviceInfo.put("meid", AppUtil.getMEID(this.mContext));
            this.mKeyDeviceInfo.put(ANDROID_ID, AppUtil.getAndroidId(this.mContext));
            this.mKeyDeviceInfo.put(ADVERTISING_ID, AppUtil.getAdId(this.mContext));
            this.mSecondDeviceInfo.put(SERIAL_NUM, AppUtil.getSerialNumber(this.mContext));
            this.mSecondDeviceInfo.put(BLUETOOTH_MAC, AppUtil.getBluetoothMac(this.mContext));
            this.mSecondDeviceInfo.put(WIFI_MAC, AppUtil.getWifiMac(this.mContext));
            this.mSecondDeviceInfo.put(SIMULATE_ID, AppUtil.getSimulatedId(this.mContext));
            this.mBrandInfo.put(BRAND, AppUtil.getBrand(this.mContext));
            this.mBrandInfo.put(DEVICE_MODEL, AppUtil.getDeviceModel(this.mContext));
            // The three device sub-objects sit under deviceInfo, giving the tree root, then
            // appInfo, idInfo, environmentInfo, deviceInfo and communicationInfo, with
            // keyDeviceInfo, secondaryDeviceInfo and brandInfo inside deviceInfo.
            this.mDeviceInfo.put("keyDeviceInfo", this.mKeyDeviceInfo);
            this.mDeviceInfo.put("secondaryDeviceInfo", this.mSecondDeviceInfo);
            this.mDeviceInfo.put("brandInfo", this.mBrandInfo);
            this.mCommunicationInfo.put(IMSI, AppUtil.getIMSI(this.mContext));
            this.mCommunicationInfo.put(ICCID, AppUtil.getICCID(this.mContext));
            this.mCommunicationInfo.put(MNO, AppUtil.getMNO(this.mContext));
            // Sections are attached by reference, not copied, so later puts into mAppInfo or the
            // other sections appear in mJSONObject and in its string form.
            this.mJSONObject.put("appInfo", this.mAppInfo);
            this.mJSONObject.put("idInfo", this.mIdInfo);
            this.mJSONObject.put("environmentInfo", this.mEnvironmentInfo);
            this.mJSONObject.put("deviceInfo", this.mDeviceInfo);
            this.mJSONObject.put("communicationInfo", this.mCommunicationInfo);
        } catch (JSONException e) {
            Log.e("DeviceInfo", "init: ", e);
        }
    }

    private void initJsonObject() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f96e8a9c7b6a32dc49c2532b37ea00ed", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f96e8a9c7b6a32dc49c2532b37ea00ed", new Class[0], Void.TYPE);
        } else if (this.mInitComplete) {
        } else {
            // The flag is set even if getLocalId throws, so a failed lookup is not retried and
            // localId stays absent.
            synchronized (mLock) {
                try {
                    // localId is not fetched in init; it is added here on the first getJsonObj
                    // call.
                    this.mIdInfo.put("localId", AppUtil.getLocalId(this.mContext));
                } catch (Exception unused) {
                }
                this.mInitComplete = true;
            }
        }
    }

    public JSONObject getJsonObj() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ebdb865a93a9907b735d8b1b58853a0", 4611686018427387904L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ebdb865a93a9907b735d8b1b58853a0", new Class[0], JSONObject.class);
        }
        try {
            // get throws JSONException when the key is missing, for example after init received
            // null, and that is only logged; an empty string causes one more AppUtil lookup.
            if (TextUtils.isEmpty(this.mSecondDeviceInfo.get(SIMULATE_ID).toString())) {
                this.mSecondDeviceInfo.put(SIMULATE_ID, AppUtil.getSimulatedId(this.mContext));
            }
        } catch (JSONException e) {
            Log.e("DeviceInfo", "getJsonObj: ", e);
        }
        // Runs after the simulated id check, so the tree returned from the first call onward
        // includes localId.
        initJsonObject();
        // Returns the live root rather than a copy, so a caller's changes alter this instance's
        // state.
        return this.mJSONObject;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad645ca4bef98944bb8cf15071886973", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad645ca4bef98944bb8cf15071886973", new Class[0], String.class);
        }
        // Serializes the tree as it stands, so before any getJsonObj call localId is missing; the
        // empty string is returned only when the root is null.
        return this.mJSONObject != null ? this.mJSONObject.toString() : "";
    }

    @Override // com.meituan.android.common.unionid.oneid.model.IDeviceInfo
    public JSONObject getDeviceInfo() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a2cee52ca5831b98e78e909768ebdab", 4611686018427387904L, new Class[0], JSONObject.class) ? (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a2cee52ca5831b98e78e909768ebdab", new Class[0], JSONObject.class) : getJsonObj();
    }

    public void setApp(String app) {
        if (PatchProxy.isSupport(new Object[]{app}, this, changeQuickRedirect, false, "7b46c3ddd060c46e30daeaf921097549", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{app}, this, changeQuickRedirect, false, "7b46c3ddd060c46e30daeaf921097549", new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            // Overwrites the app key in appInfo; a null argument removes it.
            this.mAppInfo.put("app", app);
        } catch (JSONException e) {
            Log.e("DeviceInfo", "setApp: ", e);
        }
    }

    public void setUserId(String userId) {
        if (PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, false, "206bb1c15418a2065a9780ac845a7c47", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userId}, this, changeQuickRedirect, false, "206bb1c15418a2065a9780ac845a7c47", new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            // Writes userId into idInfo, whereas init put it in appInfo, so after this call both
            // sections can hold a userId.
            this.mIdInfo.put("userId", userId);
        } catch (JSONException e) {
            Log.e("DeviceInfo", "setUserId: ", e);
        }
    }

    public void setVersion(String version) {
        if (PatchProxy.isSupport(new Object[]{version}, this, changeQuickRedirect, false, "7e76e23e0d315828aad866d07a2d7476", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{version}, this, changeQuickRedirect, false, "7e76e23e0d315828aad866d07a2d7476", new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            this.mAppInfo.put(VERSION, version);
        } catch (JSONException e) {
            Log.e("DeviceInfo", "setVersion: ", e);
        }
    }

    public void setUnionId(String unionId) {
        if (PatchProxy.isSupport(new Object[]{unionId}, this, changeQuickRedirect, false, "075245a3eb52b08e075a76df81021f8a", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{unionId}, this, changeQuickRedirect, false, "075245a3eb52b08e075a76df81021f8a", new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            this.mIdInfo.put("unionId", unionId);
        } catch (JSONException e) {
            Log.e("DeviceInfo", "setUnionId: ", e);
        }
    }

    public void setLocalUUID(String localUUID) {
        if (PatchProxy.isSupport(new Object[]{localUUID}, this, changeQuickRedirect, false, "a219d29e8f6dbd060bc02809f194d910", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{localUUID}, this, changeQuickRedirect, false, "a219d29e8f6dbd060bc02809f194d910", new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            this.mIdInfo.put(LOCAL_UUID, localUUID);
        } catch (JSONException e) {
            Log.e("DeviceInfo", "setLocalUUID: ", e);
        }
    }

    public void setDpid(String dpid) {
        if (PatchProxy.isSupport(new Object[]{dpid}, this, changeQuickRedirect, false, "c2a5610c3df4215d4b9d04698c0f9419", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dpid}, this, changeQuickRedirect, false, "c2a5610c3df4215d4b9d04698c0f9419", new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            this.mIdInfo.put(DPID, dpid);
        } catch (JSONException e) {
            Log.e("DeviceInfo", "setDpid: ", e);
        }
    }

    public void setAdvertisingId(String advertisingId) {
        if (PatchProxy.isSupport(new Object[]{advertisingId}, this, changeQuickRedirect, false, "7786cd53f500692dbbcef466fae76d6a", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{advertisingId}, this, changeQuickRedirect, false, "7786cd53f500692dbbcef466fae76d6a", new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            this.mKeyDeviceInfo.put(ADVERTISING_ID, advertisingId);
        } catch (JSONException e) {
            Log.e("DeviceInfo", "setAdvertisingId: ", e);
        }
    }

    public void setLocalId(String localId) {
        if (PatchProxy.isSupport(new Object[]{localId}, this, changeQuickRedirect, false, "66b406a4ae0a444efbe61f2daa9e0173", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{localId}, this, changeQuickRedirect, false, "66b406a4ae0a444efbe61f2daa9e0173", new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            // If this runs before the first getJsonObj, initJsonObject later replaces the value
            // with getLocalId's result, or removes it when that result is null.
            this.mIdInfo.put("localId", localId);
        } catch (Exception e) {
            Log.e("DeviceInfo", "setLocalId: ", e);
        }
    }

    public void setRequiredId(int requiredId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requiredId)}, this, changeQuickRedirect, false, "b4eec916b4995b73127fc82b50b42435", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requiredId)}, this, changeQuickRedirect, false, "b4eec916b4995b73127fc82b50b42435", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            // Stored as an int in idInfo under the requiredId key.
            this.mIdInfo.put(REQUIRED_ID, requiredId);
        } catch (Exception e) {
            Log.e("DeviceInfo", "setRequiredId: ", e);
        }
    }

    public void setUuidInSecondaryInfo(String uuid) {
        if (PatchProxy.isSupport(new Object[]{uuid}, this, changeQuickRedirect, false, "b0a3d9b1f0b04ec708dafc69bb62fd22", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uuid}, this, changeQuickRedirect, false, "b0a3d9b1f0b04ec708dafc69bb62fd22", new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            // The uuid key is not filled by init; it exists only after this method or
            // setDpidRequestParameters runs.
            this.mSecondDeviceInfo.put("uuid", uuid);
        } catch (Exception e) {
            Log.e("DeviceInfo", "setUuidInSecondaryInfo: ", e);
        }
    }

    public void setDpidRequestParameters(String uuid, String androidId, String serialNumber, String str4) {
        if (PatchProxy.isSupport(new Object[]{uuid, androidId, serialNumber, str4}, this, changeQuickRedirect, false, "d0db2ea1ae6bc02cc3ca80e01fc7e3a4", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uuid, androidId, serialNumber, str4}, this, changeQuickRedirect, false, "d0db2ea1ae6bc02cc3ca80e01fc7e3a4", new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        try {
            // Sets uuid, replaces androidId and serialNumber with the given values and fetches
            // wifiMac again from AppUtil; an exception partway leaves the earlier puts in place.
            setUuidInSecondaryInfo(uuid);
            this.mKeyDeviceInfo.put(ANDROID_ID, androidId);
            this.mSecondDeviceInfo.put(SERIAL_NUM, serialNumber);
            this.mSecondDeviceInfo.put(WIFI_MAC, AppUtil.getWifiMac(this.mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
