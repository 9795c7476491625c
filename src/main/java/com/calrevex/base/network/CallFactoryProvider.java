/*
 * Picks the RawCall.Factory that requests go through: either a transport factory looked up under
 * the name "oknv" or an OkHttp factory built from OkHttpClients.getClient(null). Each is wrapped
 * in MockCallFactory, so every call gets common parameters and headers added. Both sit in static
 * LazyValue holders set up in the static block. getCallFactory chooses between them from
 * AppEnvironment and a SharedPreferences flag, which setSharkEnabled writes and isSharkEnabled
 * reads.
 */
package com.calrevex.base.network;

import android.util.Log;

import com.calrevex.base.LazyValue;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class CallFactoryProvider {
    /**
     * Every method of this class, the static block included, first asks PatchProxy.isSupport
     * whether this field redirects it; if it does, the method returns what
     * PatchProxy.accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String tag;
    private static LazyValue<RawCall.Factory> sharkFactoryHolder;
    private static LazyValue<RawCall.Factory> okhttpFactoryHolder;

    static {
        // When this block is redirected, tag and both holders are never assigned and stay null.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "aa5fe53dffe5a0489fd5eb2a89d16e27", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "aa5fe53dffe5a0489fd5eb2a89d16e27", new Class[0], Void.TYPE);
        } else {
            tag = CallFactoryProvider.class.getSimpleName();
            sharkFactoryHolder = new LazyValue<RawCall.Factory>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.calrevex.base.LazyValue
                public RawCall.Factory createValue() {
                    return createSharkFactory();
                }

                public RawCall.Factory createSharkFactory() {
                    // Requests through the "oknv" factory pass through MockCallFactory first,
                    // which adds query parameters and token headers and, when enabled, the
                    // mock-server rewrite.
                    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c697fc3940a320ca1e16525441055754", 4611686018427387904L, new Class[0], RawCall.Factory.class) ? (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c697fc3940a320ca1e16525441055754", new Class[0], RawCall.Factory.class) : MockCallFactory.wrap(TransportCallFactories.getFactory("oknv"));
                }
            };
            okhttpFactoryHolder = new LazyValue<RawCall.Factory>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.calrevex.base.LazyValue
                public RawCall.Factory createValue() {
                    return createOkHttpFactory();
                }

                public RawCall.Factory createOkHttpFactory() {
                    // The same wrapping around an OkHttp-backed factory; this one is also the
                    // fallback when the transport factory cannot be obtained.
                    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23931b3d9dfc94f8bb0f7e9b1e253a5a", 4611686018427387904L, new Class[0], RawCall.Factory.class) ? (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23931b3d9dfc94f8bb0f7e9b1e253a5a", new Class[0], RawCall.Factory.class) : MockCallFactory.wrap(OkHttpCallFactory.create(OkHttpClients.getClient(null)));
                }
            };
        }
    }

    public CallFactoryProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e952d9dfd5d74e2e9be921051d8036e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e952d9dfd5d74e2e9be921051d8036e", new Class[0], Void.TYPE);
        }
    }

    public static RawCall.Factory getCallFactory() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "18b1e70d5008fb2fe23614e7edfa3692", 4611686018427387904L, new Class[0], RawCall.Factory.class)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "18b1e70d5008fb2fe23614e7edfa3692", new Class[0], RawCall.Factory.class);
        }
        // The order of the test matters: when AppEnvironment is not enabled, the preference is
        // never read. Example: enabled with the flag false gives OkHttp; enabled with the flag
        // never written reads the default true and tries the transport factory.
        if (!AppEnvironment.getInstance().isEnabled() || isSharkEnabled()) {
            try {
                Log.e("callFactory", "shark Factory");
                return sharkFactoryHolder.getValue();
            } catch (Exception ex) {
                // Any exception from getting the transport factory is logged at info level, and
                // the OkHttp factory is returned in its place.
                Log.i(tag, ex.toString(), ex);
                return okhttpFactoryHolder.getValue();
            }
        } else {
            Log.e("callFactory", "okhttp Factory");
            return okhttpFactoryHolder.getValue();
        }
    }

    public static boolean isSharkEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a542193b9ea31b26ed8c2cfbe0c9fc5b", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a542193b9ea31b26ed8c2cfbe0c9fc5b", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The flag is read on every call, so a change takes effect on the next getCallFactory; a
        // missing key counts as true.
        return AppContext.getContext().getSharedPreferences("sp_shark_config", 0).getBoolean("drama_shark_enable", true);
    }

    public static void setSharkEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "e37b5024527649a7d831679475420c47", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "e37b5024527649a7d831679475420c47", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following isSharkEnabled already sees the value.
        AppContext.getContext().getSharedPreferences("sp_shark_config", 0).edit().putBoolean("drama_shark_enable", enabled).apply();
    }
}
