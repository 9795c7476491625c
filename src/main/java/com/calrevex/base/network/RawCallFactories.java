/*
 * Chooses the RawCall.Factory used for requests. One candidate is built on the "oknv" transport
 * factory and the other on an OkHttp client; each is wrapped by SigningMockCallFactory and
 * produced on demand by its own LazyValue. getCallFactory decides from AppEnvironment and a
 * shark_enable flag in private SharedPreferences, which setSharkEnabled writes and isSharkEnabled
 * reads. It falls back to the OkHttp factory when getting the other one throws.
 */
package com.calrevex.base.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.calrevex.base.LazyValue;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * RawCall factories.
 */
public final class RawCallFactories {
    public static ChangeQuickRedirect patchRedirect;

    private static final String className = RawCallFactories.class.getSimpleName();

    /**
     * createValue forwards to createSharkFactory, which runs its own PatchProxy check before
     * building.
     */
    private static final LazyValue<RawCall.Factory> sharkFactoryHolder = new LazyValue<RawCall.Factory>() {
        public ChangeQuickRedirect patchRedirect;

        @Override
        public RawCall.Factory createValue() {
            return createSharkFactory();

        }

        public RawCall.Factory createSharkFactory() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "89fc84d6585a3c021956451d29aa355d", 4611686018427387904L, new Class[0], RawCall.Factory.class)) {
                return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "89fc84d6585a3c021956451d29aa355d", new Class[0], RawCall.Factory.class);
            }
            // If an exception from this build reaches getCallFactory through getValue,
            // getCallFactory falls back to the OkHttp factory.
            return SigningMockCallFactory.create(TransportCallFactories.getFactory("oknv"));
        }
    };

    private static final LazyValue<RawCall.Factory> okHttpFactoryHolder = new LazyValue<RawCall.Factory>() {
        public ChangeQuickRedirect patchRedirect;

        @Override
        public RawCall.Factory createValue() {
            return createOkHttpFactory();

        }

        public RawCall.Factory createOkHttpFactory() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "599e5c18bd9ef0b0d163812f2dca3850", 4611686018427387904L, new Class[0], RawCall.Factory.class)) {
                return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "599e5c18bd9ef0b0d163812f2dca3850", new Class[0], RawCall.Factory.class);
            }
            // This factory serves both as the chosen factory and as the fallback when the shark
            // factory fails.
            return SigningMockCallFactory.create(OkHttpCallFactory.create(OkHttpClients.getClient(null)));
        }
    };

    public RawCallFactories() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e8b70b7c908d644f749ecf077b9fc6b5", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e8b70b7c908d644f749ecf077b9fc6b5", new Class[0], void.class);
        }
    }

    /**
     * Gets call factory.
     *
     * @return the call factory
     */
    public static RawCall.Factory getCallFactory() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "85ffcc4ffb8ae032103c1b18af62f764", 4611686018427387904L, new Class[0], RawCall.Factory.class)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "85ffcc4ffb8ae032103c1b18af62f764", new Class[0], RawCall.Factory.class);
        }
        // The OkHttp factory is returned only when AppEnvironment is enabled and shark_enable is
        // false; in every other case the shark factory is tried first, including when
        // AppEnvironment is disabled and the flag is false.
        if (AppEnvironment.getInstance().isEnabled() && !isSharkEnabled()) {
            // Logged at error level on every call, naming the factory chosen.
            Log.e("callFactory", "okhttp Factory");
            return okHttpFactoryHolder.getValue();
        }
        try {
            Log.e("callFactory", "shark Factory");
            return sharkFactoryHolder.getValue();
        } catch (Exception e) {
            Log.i(className, e.toString(), e);
            return okHttpFactoryHolder.getValue();
        }
    }

    public static boolean isSharkEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "6fd067a527f1578242bff5be885c7de0", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "6fd067a527f1578242bff5be885c7de0", new Class[0], Boolean.TYPE)).booleanValue();
        }
        SharedPreferences sp = AppContext.getContext().getSharedPreferences("sp_shark_config", Context.MODE_PRIVATE);
        // Defaults to true when the key has never been written, so the shark factory stays the
        // first choice until setSharkEnabled(false) is called.
        return sp.getBoolean("shark_enable", true);
    }

    public static void setSharkEnabled(boolean isEnabled) {
        // The boolean is passed to the patch dispatch boxed as a Byte of 1 or 0.
        if (PatchProxy.isSupport(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "ac2ff11e4644bb16152e45ed0b6867cc", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "ac2ff11e4644bb16152e45ed0b6867cc", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        SharedPreferences sp = AppContext.getContext().getSharedPreferences("sp_shark_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later isSharkEnabled calls in this process see the new value.
        edit.putBoolean("shark_enable", isEnabled).apply();
    }
}
