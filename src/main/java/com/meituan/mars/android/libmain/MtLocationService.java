/*
 * Holds the settings a host supplies for location requests: auth key, uuid, user id, network
 * requester, context and which city id type to request. It hands the configured instance to
 * MtLocationManager. Callers fill it through the nested Builder, whose setters forward to this
 * class's private setters on one shared instance; build() then passes that instance to
 * MtLocationManager.setLocationService and returns it. Of the setters only setUserid is public,
 * and besides storing the id it may start an offline data download when a stored preference
 * enables offline use. Many methods check PatchProxy first and delegate to a registered patch
 * instead of running their body.
 */
package com.meituan.mars.android.libmain;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.offline.OfflineLocator;
import com.meituan.mars.android.libmain.offline.OfflineUserDataDownloader;
import com.meituan.mars.android.libmain.provider.CellInfo;
import com.meituan.mars.android.libmain.provider.CellTowerProvider;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.updater.UpdaterPrefs;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MtLocationService {
    /**
     * Accepted values of requestCityId; a new instance starts with the no-city-id value.
     */
    public static final int REQUEST_CITYID_TYPE_NO_CITYID = 0;
    public static final int REQUEST_CITYID_TYPE_DIANPING_CITYID = 2;
    public static final int REQUEST_CITYID_TYPE_MEITUAN_CITYID = 1;

    public static final String GPS = "mars";
    public static final String NETWORK = "network";
    public static final String GEARS = "gears";
    public static final String BOTH = "both";

    private static final String TAG = MtLocationService.class.getSimpleName() + " ";

    public static ChangeQuickRedirect changeQuickRedirect;

    private String authKey;

    // requestCityId is used for requesting your dianping cityid or meituan cityid.
    private int requestCityId;

    /**
     * Stored as given, including null, and passed by setUserid to the offline downloader.
     */
    private NetworkRequester networkRequester;
    private String uuid;

    // userid is used for users to download offlineData
    private String userid;

    /**
     * Application context from the builder. It stays null until setContext receives a non-null
     * value, and setUserid reads it for preferences, the offline locator and cell info.
     */
    private Context context;

    public MtLocationService() {
        // Robust hot-patch dispatch; fields are only initialized when no patch handles the call
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d209b0ca9a98c8aee6faa13b1836516d",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "d209b0ca9a98c8aee6faa13b1836516d", new Class[0], void.class);
        } else {
            // Empty defaults mean the string getters return an empty string, not null, when the
            // builder never sets these values or is given only empty ones.
            authKey = "";
            requestCityId = REQUEST_CITYID_TYPE_NO_CITYID;
            uuid = "";
            userid = "";
        }
    }

    private void setContext(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                "7e11e12149e824cb07acbe52df675319", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "7e11e12149e824cb07acbe52df675319", new Class[]{Context.class}, void.class);
        } else if (context != null) {
            // Keeps the application context rather than the one passed in, so an Activity or other
            // short-lived context given to the builder is not retained by this object.
            this.context = context.getApplicationContext();
        } else {
            // On null the previous value is kept (null on a fresh builder), and only a debug line
            // is logged.
            LogUtils.d("MtLocationService context is null");
        }
    }

    public Context getContext() {
        return context;
    }

    private void setAuthKey(String authKey) {
        if (PatchProxy.isSupport(new Object[]{authKey}, this, changeQuickRedirect, false,
                "f856ba85578de8e57e7e55f338a4d0af", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{authKey}, this, changeQuickRedirect, false,
                    "f856ba85578de8e57e7e55f338a4d0af", new Class[]{String.class}, void.class);
        } else if (!TextUtils.isEmpty(authKey)) {
            // Reached only for a non-empty key; null or empty input leaves the earlier key or the
            // empty default in place.
            this.authKey = authKey;
        }
    }

    public String getAuthKey() {
        return authKey;
    }

    private void setUuid(String uuid) {
        if (PatchProxy.isSupport(new Object[]{uuid}, this, changeQuickRedirect, false,
                "bf6b46acb5b635d8d5029657b227103c", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{uuid}, this, changeQuickRedirect, false,
                    "bf6b46acb5b635d8d5029657b227103c", new Class[]{String.class}, void.class);
        } else if (!TextUtils.isEmpty(uuid)) {
            // Same rule as the auth key: null or empty input is ignored.
            this.uuid = uuid;
        }
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Public, so the user id can be supplied after build(). It depends on the context already set
     * through the builder, since every lookup below passes that field.
     */
    public void setUserid(final String userid) {
        if (PatchProxy.isSupport(new Object[]{userid}, this, changeQuickRedirect, false,
                "6e1cb4d03e306a1efa45655ed2e14323", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{userid}, this, changeQuickRedirect, false,
                    "6e1cb4d03e306a1efa45655ed2e14323", new Class[]{String.class}, void.class);
            // A patched call returns here, so neither the field update nor the download runs
            // locally.
            return;
        }
        if (!TextUtils.isEmpty(userid)) {
            this.userid = userid;
        }
        // A download is attempted only when the stored useOffline preference is true; when the
        // preference is absent, it reads as false.
        if (UpdaterPrefs.getPreferences(context).getBoolean("useOffline", false)) {
            // If the offline locator reports a user run in progress, the download is skipped and
            // only logged.
            if (OfflineLocator.getInstance(context).getUserRunning()) {
                LogUtils.d("MtLocationService offline seeking,stop downloading");
            } else {
                String mac;
                // The first cell's mac is sent with the download. A null or empty list leaves mac
                // null, so with no cells the call becomes downloadOfflineData(requester, userid,
                // null).
                List<CellInfo> cellInfos = CellTowerProvider.getInstance(context).getCellInfos();
                if (cellInfos == null || cellInfos.size() == 0) {
                    mac = null;
                } else {
                    mac = cellInfos.get(0).mac;
                }
                // Tests the parameter, not the field. Calling setUserid with an empty string after
                // a valid id keeps the stored id but starts no download.
                if (!TextUtils.isEmpty(userid)) {
                    LogUtils.d("MtLocationService  userid is: " + userid);
                    // Uses the requester given to the builder, which is null if
                    // setNetworkRequester was never called.
                    OfflineUserDataDownloader.getInstance(context).downloadOfflineData(getNetworkRequester(), userid, mac);
                }
            }
        }
    }

    public String getUserid() {
        return userid;
    }

    // this method is used for setting network requester;
    private void setNetworkRequester(NetworkRequester requester) {
        // No null or empty check, unlike the string setters.
        this.networkRequester = requester;
    }

    public NetworkRequester getNetworkRequester() {
        return networkRequester;
    }

    // these methods is used for setting and getting requestCityId config
    private void setRequestCityIdType(int requestCityIdType) {
        // Stored unchecked, so an int other than the three REQUEST_CITYID_TYPE constants passes
        // through as is.
        this.requestCityId = requestCityIdType;
    }

    public int getRequestCityIdType() {
        return requestCityId;
    }

    public MtLocationManager getLocationManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0dfaa2e422b3d9624cefe0e2d77d6d2c",
                4611686018427387904L, new Class[0], MtLocationManager.class)) {
            return (MtLocationManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "0dfaa2e422b3d9624cefe0e2d77d6d2c", new Class[0], MtLocationManager.class);
        }
        // Returns MtLocationManager.getInstance() without reading this instance's fields; the link
        // between the two is made in Builder.build().
        return MtLocationManager.getInstance();
    }

    /**
     * Each Builder wraps one MtLocationService created in its constructor. Every setter changes
     * that same object and returns the builder for chaining.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Still referenced after build(), so setters called on the builder afterwards keep
         * changing the service that was handed to MtLocationManager.
         */
        private MtLocationService locationService;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "4fd9634d62dc3c3b61234d034977adfc", 6917529027641081856L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "4fd9634d62dc3c3b61234d034977adfc", new Class[0], void.class);
            } else {
                locationService = new MtLocationService();
            }
        }

        public Builder setContext(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                    "16324a17e2853fa47451223c1b87f1d4", 4611686018427387904L, new Class[]{Context.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                        "16324a17e2853fa47451223c1b87f1d4", new Class[]{Context.class}, Builder.class);
            }
            // Goes through the service's private setter, so the null check and the
            // application-context conversion apply.
            locationService.setContext(context);
            return this;
        }

        public Builder setAuthKey(String authKey) {
            if (PatchProxy.isSupport(new Object[]{authKey}, this, changeQuickRedirect, false,
                    "1e66d5c0da820fface7d6577245da3dc", 4611686018427387904L, new Class[]{String.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{authKey}, this, changeQuickRedirect, false,
                        "1e66d5c0da820fface7d6577245da3dc", new Class[]{String.class}, Builder.class);
            }
            locationService.setAuthKey(authKey);
            return this;
        }

        public Builder setRequestCityId(int requestCityId) {
            if (PatchProxy.isSupport(new Object[]{new Integer(requestCityId)}, this, changeQuickRedirect, false,
                    "db2af53d7856fe0750ef076863352002", 4611686018427387904L, new Class[]{int.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Integer(requestCityId)}, this,
                        changeQuickRedirect, false, "db2af53d7856fe0750ef076863352002", new Class[]{int.class},
                        Builder.class);
            }
            // Any int is forwarded; no range check happens on this path.
            locationService.setRequestCityIdType(requestCityId);
            return this;
        }

        public Builder setNetworkRequester(NetworkRequester requester) {
            if (PatchProxy.isSupport(new Object[]{requester}, this, changeQuickRedirect, false,
                    "6eef468652896ebada086d3f0f1a9b74", 4611686018427387904L, new Class[]{NetworkRequester.class},
                    Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{requester}, this, changeQuickRedirect, false,
                        "6eef468652896ebada086d3f0f1a9b74", new Class[]{NetworkRequester.class}, Builder.class);
            }
            locationService.setNetworkRequester(requester);
            return this;
        }

        public Builder setUuid(String uuid) {
            if (PatchProxy.isSupport(new Object[]{uuid}, this, changeQuickRedirect, false,
                    "21f005c8d1fdf512fc9bc40f160ab5eb", 4611686018427387904L, new Class[]{String.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{uuid}, this, changeQuickRedirect, false,
                        "21f005c8d1fdf512fc9bc40f160ab5eb", new Class[]{String.class}, Builder.class);
            }
            locationService.setUuid(uuid);
            return this;
        }

        public MtLocationService build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "a1040a0a31bbafc572b9f5b9c32f9290", 4611686018427387904L, new Class[0], MtLocationService.class)) {
                return (MtLocationService) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "a1040a0a31bbafc572b9f5b9c32f9290", new Class[0], MtLocationService.class);
            }
            // Registers before returning. Calling build() again passes the same instance to
            // setLocationService again and returns it.
            MtLocationManager.setLocationService(locationService);
            return locationService;
        }
    }
}
