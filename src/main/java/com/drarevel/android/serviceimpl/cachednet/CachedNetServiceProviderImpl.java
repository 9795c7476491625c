/*
 * Serves network interfaces through a cache layer. create lazily builds one shared Retrofit
 * client, keeps one Retrofit proxy per interface, and then wraps that proxy in a fresh
 * CachedRequestBuilder set up with the caller's policy and expiry, so repeated calls share the
 * proxy but each gets its own cache settings. init must run before create, since it allocates the
 * proxy map and stores the application context that both the call factory lookup and the cache
 * builder use.
 */
package com.drarevel.android.serviceimpl.cachednet;

import android.content.Context;

import com.drarevel.android.net.gsonconvert.UnwrappingGsonConverterFactory;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.net.INetService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import java.util.HashMap;
import java.util.Map;

public class CachedNetServiceProviderImpl implements INetService {
    /**
     * When PatchProxy.isSupport reports a redirect through this field, a method hands its
     * arguments to PatchProxy.accessDispatch and skips its own body; the same guard opens each
     * method in these classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Proxies keyed by interface class name; null until init runs, so create before init fails
     * here.
     */
    private Map<String, Object> serviceMap;
    /**
     * Built on the first create call and reused by every later one.
     */
    private Retrofit mRetrofit;
    private Context mContext;

    public CachedNetServiceProviderImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "265b8f3765db45ff21029f8cb5c5a076", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "265b8f3765db45ff21029f8cb5c5a076", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "13aa07e39af1f2cdb0a0ec357367f76e", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "13aa07e39af1f2cdb0a0ec357367f76e", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        serviceMap = new HashMap<>();
        // The application context is stored, so this long-lived service does not keep the caller's
        // Activity alive.
        mContext = context.getApplicationContext();
    }

    @Override
    public <T> T create(Class<T> cla, String policy, String expiry) {

        if (PatchProxy.isSupport(new Object[]{cla, policy, expiry}, this, changeQuickRedirect, false, "440c3503fff35807905d4ca5afd03bea", 4611686018427387904L, new Class[]{Class.class, String.class, String.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{cla, policy, expiry}, this, changeQuickRedirect, false, "440c3503fff35807905d4ca5afd03bea", new Class[]{Class.class, String.class, String.class}, Object.class);
        }
        // The Gson converter shares CachedRequestBuilder's static Gson, and the call factory comes
        // from the ICallFactoryProvider that ServiceProviderLoader returns for the stored context.
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder().addConverterFactory(UnwrappingGsonConverterFactory.create(CachedRequestBuilder.gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl("http://api.example")
                    .callFactory(
                            ((ICallFactoryProvider) ServiceProviderLoader.getProvider(mContext, ICallFactoryProvider.class)).getCallFatory()
                    )
                    .build();
        }

        // Each interface's proxy is created once, stored under its fully qualified class name, and
        // reused on later calls.
        Object obj = serviceMap.get(cla.getName());
        if (obj == null) {
            obj = mRetrofit.create(cla);
            serviceMap.put(cla.getName(), obj);
        }
        // A new builder per call keeps policy and expiry from carrying over between callers; an
        // empty policy keeps PREFER_CACHE and a null or non-numeric expiry becomes 300 seconds.
        CachedRequestBuilder builder = new CachedRequestBuilder(mContext);
        builder.setPolicy(policy);
        builder.setExpiry(expiry);
        return builder.fetch(cla, (T) obj);
    }


}
