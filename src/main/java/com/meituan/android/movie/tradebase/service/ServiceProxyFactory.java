/*
 * Builds Retrofit-backed implementations of a service interface T and wraps them in a JDK dynamic
 * proxy whose handler is a DealContract, and exposes the app, login and environment values that
 * requests need. The constructor pulls the environment, login session and common helpers from
 * holders and ServiceProviderLoader, and the getters below read them. The proxy and service
 * methods chain: createProxy calls getDefaultService, which calls getService(false), which calls
 * createService with the shared gson and CachePolicy.UNSPECIFIED. Static helpers feed RxJava
 * chains: getDataExtractor unwraps ApiResult, while injectParams and attachErrorHandler tag errors
 * with the request params.
 */
package com.meituan.android.movie.tradebase.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.fluid.core.DealContract;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.ErrorResponseAdapterFactory;
import com.meituan.android.movie.tradebase.bridge.IMovieCommon;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.bridge.holder.EnvironmentHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieAppContextHolder;
import com.meituan.android.movie.tradebase.model.ApiResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServiceProxyFactory<T> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Shared DataExtractor singleton, set once in the static initializer and returned by
     * getDataExtractor.
     */
    private static rx.functions.Func1 dataExtractor;
    /**
     * Default Gson shared by all instances; services built through getService, getDefaultService,
     * createProxy and createCachedProxy parse with it, so they all get
     * ErrorResponseAdapterFactory.
     */
    private static Gson gson;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "6823eeab0d35845024542effeb5d2101", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "6823eeab0d35845024542effeb5d2101", new Class[0], Void.TYPE);
        } else {
            gson = new GsonBuilder().registerTypeAdapterFactory(new ErrorResponseAdapterFactory()).create();
            // Reads DataExtractor's own singleton, so both statics end up referring to the same
            // Func1.
            dataExtractor = DataExtractor.getInstance();
        }
    }

    private IEnvironment environment;
    private ILoginSession loginSession;
    private IMovieCommon movieCommon;
    private IMovieRetrofitFacade retrofitFacade;
    /**
     * The interface every proxy and service is generated for; its class loader is also the one
     * passed to Proxy.newProxyInstance.
     */
    private Class<T> serviceClass;

    public ServiceProxyFactory(IMovieRetrofitFacade retrofitFacade, Class<T> serviceClass) {
        // When patched, the constructor returns early and none of the instance fields below are
        // assigned, so the replacement must set up whatever the other methods read.
        if (PatchProxy.isSupport(new Object[]{retrofitFacade, serviceClass}, this, quickRedirect, false, "ef71a36c5c99ba81bf9b526f95159322", 6917529027641081856L, new Class[]{IMovieRetrofitFacade.class, Class.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{retrofitFacade, serviceClass}, this, quickRedirect, false, "ef71a36c5c99ba81bf9b526f95159322", new Class[]{IMovieRetrofitFacade.class, Class.class}, Void.TYPE);
            return;
        }
        // The environment, login session and common helpers are looked up once here and reused by
        // the getters below.
        this.environment = EnvironmentHolder.getEnvironment();
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), ILoginSession.class);
        this.movieCommon = (IMovieCommon) ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), IMovieCommon.class);
        this.retrofitFacade = retrofitFacade;
        this.serviceClass = serviceClass;
    }

    public T createProxy() {
        // The proxy implements only serviceClass and sends each call through a DealContract
        // wrapping the default network service and the app context; serviceClass must be an
        // interface or Proxy.newProxyInstance throws IllegalArgumentException.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "275d3a57479aebedf4c5b97c6bde5b85", 4611686018427387904L, new Class[0], Object.class) ? (T) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "275d3a57479aebedf4c5b97c6bde5b85", new Class[0], Object.class) : this.serviceClass.cast(Proxy.newProxyInstance(this.serviceClass.getClassLoader(), new Class[]{this.serviceClass}, new DealContract(getDefaultService(), MovieAppContextHolder.getAppContext().getContext())));
    }

    public T createCachedProxy(boolean storeOnly) {
        // Same wrapping as createProxy, but the wrapped service uses CachePolicy.STORE_ONLY when
        // storeOnly is true and UNSPECIFIED when it is false.
        return PatchProxy.isSupport(new Object[]{new Byte(storeOnly ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "0e8e05c9020963883f54264bab2e6603", 4611686018427387904L, new Class[]{Boolean.TYPE}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{new Byte(storeOnly ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "0e8e05c9020963883f54264bab2e6603", new Class[]{Boolean.TYPE}, Object.class) : this.serviceClass.cast(Proxy.newProxyInstance(this.serviceClass.getClassLoader(), new Class[]{this.serviceClass}, new DealContract(getService(storeOnly), MovieAppContextHolder.getAppContext().getContext())));
    }

    public T createProxyWithGson(Gson customGson) {
        // Wraps a service parsed with customGson instead of the shared gson; the cache policy here
        // is always UNSPECIFIED because storeOnly is passed as false.
        return PatchProxy.isSupport(new Object[]{customGson}, this, quickRedirect, false, "bc86f78fbc6e4c69d6a6c15ed61889d5", 4611686018427387904L, new Class[]{Gson.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{customGson}, this, quickRedirect, false, "bc86f78fbc6e4c69d6a6c15ed61889d5", new Class[]{Gson.class}, Object.class) : this.serviceClass.cast(Proxy.newProxyInstance(this.serviceClass.getClassLoader(), new Class[]{this.serviceClass}, new DealContract(createService(customGson, false), MovieAppContextHolder.getAppContext().getContext())));
    }

    public T createService(Gson customGson, boolean storeOnly) {
        // Maps the flag to a cache policy, e.g. getService(true) calls createService(gson, true),
        // which asks the facade for STORE_ONLY; false asks for UNSPECIFIED.
        return PatchProxy.isSupport(new Object[]{customGson, new Byte(storeOnly ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "c0f083dfeacfd2a6f45e8948efd88ffb", 4611686018427387904L, new Class[]{Gson.class, Boolean.TYPE}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{customGson, new Byte(storeOnly ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "c0f083dfeacfd2a6f45e8948efd88ffb", new Class[]{Gson.class, Boolean.TYPE}, Object.class) : storeOnly ? this.retrofitFacade.forRetrofitService(this.serviceClass, CachePolicy.STORE_ONLY, customGson) : this.retrofitFacade.forRetrofitService(this.serviceClass, CachePolicy.UNSPECIFIED, customGson);
    }

    public T getService(boolean storeOnly) {
        return PatchProxy.isSupport(new Object[]{new Byte(storeOnly ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "f802325a3114e830c1ab7bb9523cb401", 4611686018427387904L, new Class[]{Boolean.TYPE}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{new Byte(storeOnly ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "f802325a3114e830c1ab7bb9523cb401", new Class[]{Boolean.TYPE}, Object.class) : createService(gson, storeOnly);
    }

    public T getDefaultService() {
        // Equivalent to createService(gson, false), the service that createProxy wraps.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c6f298be5a2dce70fbb1b43ff5fc6595", 4611686018427387904L, new Class[0], Object.class) ? (T) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c6f298be5a2dce70fbb1b43ff5fc6595", new Class[0], Object.class) : getService(false);
    }

    public T getPreferCacheService() {
        // Uses the two-argument forRetrofitService with PREFER_CACHE, so unlike createService no
        // Gson is passed here.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "52d4a2e8b1604740214d75e5d5e4922a", 4611686018427387904L, new Class[0], Object.class) ? (T) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "52d4a2e8b1604740214d75e5d5e4922a", new Class[0], Object.class) : this.retrofitFacade.forRetrofitService(this.serviceClass, CachePolicy.PREFER_CACHE);
    }

    public rx.Observable<String> fetchFingerprint() {
        // The fingerprint observable comes from IMovieCommon as is; nothing here subscribes to it.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4a537a802e2016c30c5a06a395641df2", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4a537a802e2016c30c5a06a395641df2", new Class[0], rx.Observable.class) : this.movieCommon.createFingerprint();
    }

    public long getCityId() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b91085687abffad0db2aa14cf6230dc0", 4611686018427387904L, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b91085687abffad0db2aa14cf6230dc0", new Class[0], Long.TYPE)).longValue() : this.movieCommon.cityId();
    }

    public String getCityName() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4965b5872edce125f7391906c248f64e", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4965b5872edce125f7391906c248f64e", new Class[0], String.class) : this.movieCommon.cityName();
    }

    public long getUserId() {
        // User id and token come from the login session found in the constructor, while city,
        // version, client type and order source come from IMovieCommon.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fbcc6576db03f47079eb467b428dbdab", 4611686018427387904L, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fbcc6576db03f47079eb467b428dbdab", new Class[0], Long.TYPE)).longValue() : this.loginSession.getUserId();
    }

    public String getToken() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cfd1f029c23f33d2235fcc8ce22a3996", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cfd1f029c23f33d2235fcc8ce22a3996", new Class[0], String.class) : this.loginSession.getToken();
    }

    public String getVersionName() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d13b801c248c90a1b73fdee302e5a797", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d13b801c248c90a1b73fdee302e5a797", new Class[0], String.class) : this.movieCommon.versionName();
    }

    public int getChannelId() {
        // The cast narrows the environment's channel id to int; if that value is a long, anything
        // past int range keeps only its low 32 bits, e.g. 4294967297 becomes 1.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9c83a9276c1fcae4d1161e325eabe6c3", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9c83a9276c1fcae4d1161e325eabe6c3", new Class[0], Integer.TYPE)).intValue() : (int) this.environment.getChannelId();
    }

    public String getUuid() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c649fa58e2780158209705e80d5b4a52", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c649fa58e2780158209705e80d5b4a52", new Class[0], String.class) : this.environment.getUuid();
    }

    public String getClientType() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "72c5c9c190ba71dddaa9837742794200", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "72c5c9c190ba71dddaa9837742794200", new Class[0], String.class) : this.movieCommon.clientType();
    }

    public String getOrderSource() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "00cd253d6692688927c65f827a069947", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "00cd253d6692688927c65f827a069947", new Class[0], String.class) : this.movieCommon.orderSource();
    }

    public double getLat() {
        // Coordinates are read straight from the environment with no default applied here.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "417d366b7293e23a2c6d3093c5026f95", 4611686018427387904L, new Class[0], Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "417d366b7293e23a2c6d3093c5026f95", new Class[0], Double.TYPE)).doubleValue() : this.environment.getLat();
    }

    public double getLng() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "90c80cfceb90f28f9cee4e8e91be63c7", 4611686018427387904L, new Class[0], Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "90c80cfceb90f28f9cee4e8e91be63c7", new Class[0], Double.TYPE)).doubleValue() : this.environment.getLng();
    }

    /**
     * Edits the caller's map in place, so the map must allow remove; a null map throws
     * NullPointerException.
     */
    public static void removeEmptyValues(Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, quickRedirect, true, "0d21563d453d7ea57255461c743b8fdd", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, null, quickRedirect, true, "0d21563d453d7ea57255461c743b8fdd", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // Keys are collected first and removed in a second loop, because removing from the map
        // while walking its entrySet would throw ConcurrentModificationException for the standard
        // map types.
        ArrayList<String> arrayList = new ArrayList();
        for (Map.Entry entry : map.entrySet()) {
            // TextUtils.isEmpty counts null and "" as empty, so {a=1, b=null, c=""} ends as {a=1},
            // while a value of " " is kept.
            if (TextUtils.isEmpty((CharSequence) entry.getValue())) {
                arrayList.add((String) entry.getKey());
            }
        }
        for (String key : arrayList) {
            map.remove(key);
        }
    }

    //region RxJava内部方法
    public static Object extractData(Object result) {
        // Body behind DataExtractor.call; it returns whatever getData gives back, null included.
        return PatchProxy.isSupport(new Object[]{result}, null, quickRedirect, true, "604e91d96ab64d879e232128c4ff95a9", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{result}, null, quickRedirect, true, "604e91d96ab64d879e232128c4ff95a9", new Class[]{Object.class}, Object.class) : ((ApiResult) result).getData();
    }

    public static <R extends Serializable> rx.functions.Func1<ApiResult<R>, R> getDataExtractor() {
        // Returns the same DataExtractor object on every unpatched call; R only shapes the
        // caller's view of the raw Func1, and the conversion is unchecked.
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "711d5c08f6bfa86838407c4a19c02f27", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "711d5c08f6bfa86838407c4a19c02f27", new Class[0], rx.functions.Func1.class) : dataExtractor;
    }

    public static <T> rx.Observable.Transformer<T, T> injectParams(Object params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, quickRedirect, true, "d5f62492e145df51481521ad36a6f02f", 4611686018427387904L, new Class[]{Object.class}, rx.Observable.Transformer.class)) {
            return (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[]{params}, null, quickRedirect, true, "d5f62492e145df51481521ad36a6f02f", new Class[]{Object.class}, rx.Observable.Transformer.class);
        }
        if (params instanceof Map) {
            Map hashMap = new HashMap((Map) params);
            if (hashMap.containsKey("fingerprint")) {
                hashMap.remove("fingerprint");
            }
            if (hashMap.containsKey("token")) {
                hashMap.remove("fingerprint");
            }
        }
        // The transformer is built around params as given; applying it adds only the error tagging
        // done by attachErrorHandler.
        return ParamsInjector.forTarget(params);
    }

    public static rx.Observable attachErrorHandler(Object target, rx.Observable observable) {
        // doOnError runs the ErrorReporter before the error reaches subscribers and does not
        // swallow it; successful items are untouched.
        return PatchProxy.isSupport(new Object[]{target, observable}, null, quickRedirect, true, "fcfa83af25a33f160f640f466860a0d6", 4611686018427387904L, new Class[]{Object.class, rx.Observable.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{target, observable}, null, quickRedirect, true, "fcfa83af25a33f160f640f466860a0d6", new Class[]{Object.class, rx.Observable.class}, rx.Observable.class) : observable.doOnError(ErrorReporter.forTarget(target));
    }

    public static void reportError(Object target, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{target, throwable}, null, quickRedirect, true, "5ff46a589d736f2cbac9f1ec7b140c78", 4611686018427387904L, new Class[]{Object.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target, throwable}, null, quickRedirect, true, "5ff46a589d736f2cbac9f1ec7b140c78", new Class[]{Object.class, Throwable.class}, Void.TYPE);
        } else {
            // Exceptions.addCause changes the throwable in place, appending an OnNextValue that
            // holds target at the end of its cause chain, so a printed stack trace shows the value
            // the failing request was tagged with.
            rx.exceptions.Exceptions.addCause(throwable, new rx.exceptions.OnErrorThrowable.OnNextValue(target));
        }
    }
    //endregion
}
