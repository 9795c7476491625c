/*
 * Keeps one process-wide FingerprintManager and feeds it the values it reads through a
 * DataProvider. getFingerprint builds the manager on its first call from the application context
 * and a new DefaultFingerprintProvider. It then returns that same object to every later caller,
 * using double-checked locking on the class. The provider returns fixed literals for most getters
 * and reads live values for server time, token, location and uuid each time it is asked. Several
 * methods first offer the call to PatchProxy; when a patch is registered in changeQuickRedirect,
 * it runs and its result is returned instead of the body below.
 */
package com.calrevex.base.network;

import com.calrevex.base.UuidManager;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.android.common.fingerprint.info.LocationInfo;
import com.meituan.android.common.fingerprint.provider.DataProvider;
import com.meituan.android.time.ServerTime;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Volatile so that a thread which sees a non-null value without taking the lock also sees a
   * fully constructed manager; the double-checked locking in getFingerprint depends on this.
   */
  private static volatile FingerprintManager fingerprint;

  /**
   * Supplies the fixed identifiers, server time, location and uuid that FingerprintManager reads when
   * building the fingerprint.
   */
  public static class DefaultFingerprintProvider implements DataProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getName, getKey, getSecret, getCode, getId and getEncryptionKey each return a fixed literal,
     * so they are identical on every call and device; the other getters read state at call time.
     */
    @Override
    public String getName() {
      return "DP";
    }

    @Override
    public long getServerTime() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ebb344ec4559a99d42bd2689c840496e", 4611686018427387904L, new Class[0], long.class)) {
        return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ebb344ec4559a99d42bd2689c840496e", new Class[0], long.class)).longValue();
      }
      // Reads ServerTime.currentTimeMillis on each call, not System.currentTimeMillis, so every
      // request for the time gets a fresh reading.
      return ServerTime.currentTimeMillis();
    }

    @Override
    public String getKey() {
      return "kwBq8snI";
    }

    @Override
    public String getToken() {
      // Passed through unchanged, so whatever AppEnvironment.customData holds at call time, null
      // included, is what the manager receives.
      return AppEnvironment.customData;
    }

    @Override
    public LocationInfo getLocation() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cfbf4e06657bd47a1d6b3f6bc8d0adba", 4611686018427387904L, new Class[0], LocationInfo.class)) {
        return (LocationInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cfbf4e06657bd47a1d6b3f6bc8d0adba", new Class[0], LocationInfo.class);
      }
      // A new LocationInfo is built on every call, so it carries whatever latitude and longitude
      // AppEnvironment holds at that moment rather than values captured when the provider was
      // created.
      return new LocationInfo(AppEnvironment.getInstance().getLatitude(), AppEnvironment.getInstance().getLongitude());
    }

    @Override
    public String getSecret() {
      return "DP";
    }

    @Override
    public String getCode() {
      return "DP";
    }

    public DefaultFingerprintProvider() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7d9d13538454df1edb3f4400e43bd3a", 6917529027641081856L, new Class[0], Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7d9d13538454df1edb3f4400e43bd3a", new Class[0], Void.TYPE);
      }
    }

    @Override
    public String getId() {
      return "609328129";
    }

    @Override
    public String getEncryptionKey() {
      return "calrevex";
    }

    @Override
    public String getInfo() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "450f0689b3af4237e480b1adeeaf72e9", 4611686018427387904L, new Class[0], String.class)) {
        return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "450f0689b3af4237e480b1adeeaf72e9", new Class[0], String.class);
      }
      // Uses com.calrevex.base.UuidManager, which is a different class from the
      // com.meituan.uuid.UuidManager that UnionIdMonitor asks for its fallback id.
      return UuidManager.getUuid();
    }
  }

  public FingerprintHolder() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32f1716bd4264a6aaaf084e7d20bbc1d", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32f1716bd4264a6aaaf084e7d20bbc1d", new Class[0], Void.TYPE);
    }
  }

  /**
   * Returns one shared FingerprintManager built lazily on first use; later calls return the same
   * instance.
   */
  public static FingerprintManager getFingerprint() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8f49451069e712ae8d66a5048a6ac871", 4611686018427387904L, new Class[0], FingerprintManager.class)) {
      return (FingerprintManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8f49451069e712ae8d66a5048a6ac871", new Class[0], FingerprintManager.class);
    } else if (fingerprint != null) {
      // Fast path: once the manager exists, callers return here without taking the lock.
      return fingerprint;
    } else {
      // Double-checked locking: the second null test inside the lock stops two racing threads from
      // each building a FingerprintManager.
      synchronized (FingerprintHolder.class) {
        if (fingerprint == null) {
          fingerprint = new FingerprintManager(AppContext.getContext(), new DefaultFingerprintProvider());
        }
      }
      return fingerprint;
    }
  }
}
