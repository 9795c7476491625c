/*
 * Lazily builds one FingerprintManager for the process and supplies the app data it asks for
 * through a nested DataProvider. getFingerprintClient creates the manager on first use from
 * ContextHolder's context and a new FingerprintInfoProvider, using double-checked locking on the
 * class over a volatile field. The provider answers queries either with fixed strings or by
 * reading the bridges on every call: the base bridge for the UUID and push token, the location
 * bridge for coordinates, and a server clock for time. The constructors and the methods that read
 * live values first ask PatchProxy, and return the dispatched result instead of running their own
 * body when a redirect applies.
 */
package com.calbefen.net;

import com.calbefen.bridge.BridgeFactory;
import com.calbefen.bridge.ContextHolder;
import com.meituan.android.common.fingerprint.info.LocationInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintClient {

    /**
     * Redirect handle passed to the PatchProxy checks of the outer class; the nested provider
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FingerprintClient() {
        // Apart from the patch check, the constructor has no body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e4fd5eeac0de4c66492b209553d6e73", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e4fd5eeac0de4c66492b209553d6e73", new Class[0], Void.TYPE);
        }
    }

    /**
     * Volatile is needed for double-checked locking, so that a thread reading this field outside
     * the lock never sees a reference to a manager whose construction is not yet visible.
     */
    private static volatile com.meituan.android.common.fingerprint.FingerprintManager fingerprintInstance;

    public static com.meituan.android.common.fingerprint.FingerprintManager getFingerprintClient() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d26a224f00ffcc4fee7ab218be063839", 4611686018427387904L, new Class[0], com.meituan.android.common.fingerprint.FingerprintManager.class)) {
            return (com.meituan.android.common.fingerprint.FingerprintManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d26a224f00ffcc4fee7ab218be063839", new Class[0], com.meituan.android.common.fingerprint.FingerprintManager.class);
        }
        // The outer check skips the lock once the manager exists. The inner check stops two
        // threads that both saw null from each building a manager.
        if (fingerprintInstance == null) {
            synchronized (FingerprintClient.class) {
                if (fingerprintInstance == null) {
                    // The context and provider passed on this first successful call are the only
                    // ones ever used, because later calls return the stored instance.
                    fingerprintInstance = new com.meituan.android.common.fingerprint.FingerprintManager(ContextHolder.getContext(), new FingerprintInfoProvider());
                }
            }
        }
        return fingerprintInstance;
    }

    /**
     * Supplies the manager's data queries. Each call recomputes the live values, so a changed
     * UUID, token or location shows up on the next query.
     */
    public static class FingerprintInfoProvider implements com.meituan.android.common.fingerprint.provider.DataProvider {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FingerprintInfoProvider() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57830315fed3d924bcd71472577b303c", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57830315fed3d924bcd71472577b303c", new Class[0], Void.TYPE);
            }
        }

        @Override
        public long getServerTime() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc1d9e8399d0736f8b01b1cb9fd10b6e", 4611686018427387904L, new Class[0], Long.TYPE)) {
                return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc1d9e8399d0736f8b01b1cb9fd10b6e", new Class[0], Long.TYPE)).longValue();
            } else {
                // Time comes from com.meituan.android.time.ServerTime rather than
                // System.currentTimeMillis().
                return com.meituan.android.time.ServerTime.currentTimeMillis();
            }
        }

        @Override
        public String getId() {
            return "YOUR_APP_ID";
        }

        @Override
        public String getInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68e5af4e62b1162b95b4152cf2fd04ae", 4611686018427387904L, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68e5af4e62b1162b95b4152cf2fd04ae", new Class[0], String.class);
            } else {
                // Delegates to the base bridge on each call instead of caching the UUID.
                return BridgeFactory.getBaseBridge().getUUID();
            }
        }

        @Override
        public String getName() {
            return "DP";
        }

        @Override
        public String getCode() {
            return "DP";
        }

        @Override
        public String getSecret() {
            return "DP";
        }

        @Override
        public String getKey() {
            return "kwBq8snI";
        }

        @Override
        public String getToken() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f15d822126edd78b588304790ebbbe41", 4611686018427387904L, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f15d822126edd78b588304790ebbbe41", new Class[0], String.class);
            } else {
                // The push token is read fresh each time, so a token that arrives after startup is
                // still reported.
                return BridgeFactory.getBaseBridge().getPushToken();
            }
        }

        @Override
        public String getEncryptionKey() {
            return "calrevex";
        }

        @Override
        public LocationInfo getLocation() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8870f4925af01f5781ffc0ad8609959", 4611686018427387904L, new Class[0], LocationInfo.class)) {
                return (LocationInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8870f4925af01f5781ffc0ad8609959", new Class[0], LocationInfo.class);
            } else {
                // Builds a new LocationInfo on every call from the location bridge's current
                // latitude and longitude.
                return new LocationInfo(BridgeFactory.getLocationBridge().getLat(), BridgeFactory.getLocationBridge().getLng());
            }
        }
    }
}
