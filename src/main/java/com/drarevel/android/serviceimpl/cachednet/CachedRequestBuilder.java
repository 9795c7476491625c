/*
 * Wraps a Retrofit service proxy in a cache layer. The constructor sets up a CacheBuilder with a
 * shared store, Gson serialization, the shared error handler and a key generator; setPolicy and
 * setExpiry then adjust that builder, and fetch returns the wrapped proxy. The store and the Gson
 * instance are static, so every builder reads and writes the same store with the same codec, while
 * each CacheBuilder belongs to one instance. The order used by CachedNetServiceProviderImpl is
 * construct, setPolicy, setExpiry, fetch.
 */
package com.drarevel.android.serviceimpl.cachednet;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.CacheExpiry;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.cache.CacheBuilder;
import com.meituan.android.movie.cache.CacheConverter;
import com.meituan.android.movie.cache.CacheKey;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.CacheStore;
import com.meituan.android.movie.cache.DummyCache;
import com.meituan.android.movie.cache.GsonCodec;
import com.meituan.android.movie.cache.Serializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

public class CachedRequestBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the static initializer; CachedNetServiceProviderImpl also hands it to the Retrofit
     * converter.
     */
    protected static Gson gson;
    /**
     * Created by the first initStore call and kept for the process; once set, the context of later
     * builders has no effect on it.
     */
    private static CacheStore sharedStore;
    /**
     * Per-instance cache configuration that the setters change and fetch wraps through.
     */
    private CacheBuilder cache;

    /**
     * Serializer that passes reads and writes to a GsonCodec built on the shared Gson; one lazily
     * created instance is reused by every builder.
     */
    public static final class GsonCacheCodec implements Serializer {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static GsonCacheCodec instance;
        private GsonCodec codec;

        public GsonCacheCodec(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5dbe072b9418c2dddd9aebca52868ff2", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5dbe072b9418c2dddd9aebca52868ff2", new Class[]{Context.class}, Void.TYPE);
            } else {
                // Accessing CachedRequestBuilder.gson triggers the outer class's static
                // initializer, so the Gson is already set here.
                this.codec = new GsonCodec(CachedRequestBuilder.gson);
            }
        }

        @Override
        public Object read(InputStream inputStream, CacheKey cacheKey) throws Exception {
            return PatchProxy.isSupport(new Object[]{inputStream, cacheKey}, this, changeQuickRedirect, false, "d3507f372df02cd56dae811123affc79", 4611686018427387904L, new Class[]{InputStream.class, CacheKey.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{inputStream, cacheKey}, this, changeQuickRedirect, false, "d3507f372df02cd56dae811123affc79", new Class[]{InputStream.class, CacheKey.class}, Object.class) : this.codec.read(inputStream, cacheKey);
        }

        @Override
        public void write(OutputStream outputStream, CacheKey cacheKey, Object value) throws Exception {
            if (PatchProxy.isSupport(new Object[]{outputStream, cacheKey, value}, this, changeQuickRedirect, false, "43b3eaecb1d3dcdf0c70dbd3f87755e0", 4611686018427387904L, new Class[]{OutputStream.class, CacheKey.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{outputStream, cacheKey, value}, this, changeQuickRedirect, false, "43b3eaecb1d3dcdf0c70dbd3f87755e0", new Class[]{OutputStream.class, CacheKey.class, Object.class}, Void.TYPE);
            } else {
                this.codec.write(outputStream, cacheKey, value);
            }
        }

        public static GsonCacheCodec getInstance(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "a4d39a64f1a525b19928aa58fbec4ef8", 4611686018427387904L, new Class[]{Context.class}, GsonCacheCodec.class)) {
                return (GsonCacheCodec) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "a4d39a64f1a525b19928aa58fbec4ef8", new Class[]{Context.class}, GsonCacheCodec.class);
            }
            // Created on the first call and returned unchanged on every later call.
            if (instance == null) {
                instance = new GsonCacheCodec(context);
            }
            return instance;
        }
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "957569a8502fcfa23f025e294294aeba", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "957569a8502fcfa23f025e294294aeba", new Class[0], Void.TYPE);
        } else {
            // Runs once, at the first access to CachedRequestBuilder, before the codec or the
            // Retrofit converter can read the field.
            gson = new Gson();
        }
    }

    /**
     * Returns whatever cache.wrap builds from the interface class and the proxy t, cast to T.
     */
    public <T> T fetch(Class<T> cla, T t) {
        return PatchProxy.isSupport(new Object[]{cla, t}, this, changeQuickRedirect, false, "d61d9690c4da15a41b264c95cc547b4e", 4611686018427387904L, new Class[]{Class.class, Object.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{cla, t}, this, changeQuickRedirect, false, "d61d9690c4da15a41b264c95cc547b4e", new Class[]{Class.class, Object.class}, Object.class) : (T) this.cache.wrap(cla, t);
    }

    public CachedRequestBuilder(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "87d0ebc4ef0f6311de2c16fa5689a33c", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "87d0ebc4ef0f6311de2c16fa5689a33c", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Cache keys carry the user id and city id so entries are kept apart per user and city
        this.cache = new CacheBuilder().setCacheStore(getStore(context)).setCachePolicy(CachePolicy.PREFER_CACHE).setTimeout(Long.parseLong(CacheExpiry.FIVE_MINUTES), TimeUnit.SECONDS).setSerializer(GsonCacheCodec.getInstance(context)).setErrorMapper(NetErrorRetryHandler.getInstance(context)).setKeyGenerator(new CacheConverter() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String convert(CacheKey cacheKey) {
                // The key is buildKey's result followed directly by user id and then city id, with
                // no separator, so base key K, user 42 and city 1 give K421; both providers are
                // looked up on every conversion, so a login or city change alters the keys of
                // later requests.
                return PatchProxy.isSupport(new Object[]{cacheKey}, this, changeQuickRedirect, false, "74114396412168f9743b483083b85129", 4611686018427387904L, new Class[]{CacheKey.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{cacheKey}, this, changeQuickRedirect, false, "74114396412168f9743b483083b85129", new Class[]{CacheKey.class}, String.class) : buildKey(cacheKey) + ((ILoginSession) ServiceProviderLoader.getProvider(context.getApplicationContext(), ILoginSession.class)).getUserId() + ((IEnvironment) ServiceProviderLoader.getProvider(context.getApplicationContext(), IEnvironment.class)).getCityId();
            }
        });
    }

    /**
     * Makes sure the shared store exists, then returns it.
     */
    private CacheStore getStore(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d51387cf52d628cde0ef4ebc32049490", 4611686018427387904L, new Class[]{Context.class}, CacheStore.class)) {
            return (CacheStore) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d51387cf52d628cde0ef4ebc32049490", new Class[]{Context.class}, CacheStore.class);
        }
        initStore(context);
        return sharedStore;
    }

    private void initStore(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9f68e20fa86cca73a41ac48fd9b976ff", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9f68e20fa86cca73a41ac48fd9b976ff", new Class[]{Context.class}, Void.TYPE);
        } else if (sharedStore == null) {
            try {
                // The app's versionCode from PackageManager goes to DiskCache together with the
                // cache directory.
                int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionCode;
                sharedStore = new DiskCache(getCacheDir(context.getApplicationContext(), "drarevel_movie"), versionCode, 16777216L);
            } catch (IOException | IllegalArgumentException | PackageManager.NameNotFoundException unused) {
                // Any of these failures leaves a DummyCache in sharedStore, and since the field is
                // then non-null the disk store is not tried again while the process lives.
                sharedStore = new DummyCache();
            }
        }
    }

    /**
     * A null or empty policy leaves the current one, which is PREFER_CACHE from the constructor
     * unless changed before.
     */
    public CachedRequestBuilder setPolicy(String policy) {
        CachePolicy cachePolicy;
        if (PatchProxy.isSupport(new Object[]{policy}, this, changeQuickRedirect, false, "6ecb574fc9e2881e5ea520a446480883", 4611686018427387904L, new Class[]{String.class}, CachedRequestBuilder.class)) {
            return (CachedRequestBuilder) PatchProxy.accessDispatch(new Object[]{policy}, this, changeQuickRedirect, false, "6ecb574fc9e2881e5ea520a446480883", new Class[]{String.class}, CachedRequestBuilder.class);
        }
        if (!TextUtils.isEmpty(policy)) {
            int policyIndex = -1;
            // The string is first mapped to an index and the index then to a CachePolicy; an
            // unrecognised string keeps the index at -1.
            switch (policy) {
                case "force_network":
                    policyIndex = 0;
                    break;
                case "prefer_network":
                    policyIndex = 1;
                    break;
            }
            switch (policyIndex) {
                case 0:
                    cachePolicy = CachePolicy.STORE_ONLY;
                    break;
                case 1:
                    cachePolicy = CachePolicy.PREFER_NETWORK;
                    break;
                // Any other non-empty string, such as "abc", selects PREFER_CACHE.
                default:
                    cachePolicy = CachePolicy.PREFER_CACHE;
                    break;
            }
            this.cache.setCachePolicy(cachePolicy);
        }
        return this;
    }

    public CachedRequestBuilder setExpiry(String expirySeconds) {
        if (PatchProxy.isSupport(new Object[]{expirySeconds}, this, changeQuickRedirect, false, "6fc296864d66abe1652399c8ff3604ef", 4611686018427387904L, new Class[]{String.class}, CachedRequestBuilder.class)) {
            return (CachedRequestBuilder) PatchProxy.accessDispatch(new Object[]{expirySeconds}, this, changeQuickRedirect, false, "6fc296864d66abe1652399c8ff3604ef", new Class[]{String.class}, CachedRequestBuilder.class);
        }
        // Unlike setPolicy, this always overwrites the timeout, so passing null replaces the
        // constructor default with 300 seconds.
        this.cache.setTimeout(parseExpiry(expirySeconds), TimeUnit.SECONDS);
        return this;
    }

    private long parseExpiry(String expirySeconds) {
        if (PatchProxy.isSupport(new Object[]{expirySeconds}, this, changeQuickRedirect, false, "fec6b016ea321ace56d223e6e6dd7022", 4611686018427387904L, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{expirySeconds}, this, changeQuickRedirect, false, "fec6b016ea321ace56d223e6e6dd7022", new Class[]{String.class}, Long.TYPE)).longValue();
        }
        // "60" gives 60; null, "" or "5m" throw NumberFormatException and give 300; a negative
        // string such as "-1" parses and is returned as it is.
        try {
            return Long.parseLong(expirySeconds);
        } catch (Exception e) {
            return 300L;
        }
    }

    /**
     * Uses the external cache directory when the platform reports one, otherwise the internal one,
     * and creates the named subdirectory inside it.
     */
    private static File getCacheDir(Context context, String dirName) throws IOException {
        File externalCacheDir;
        if (PatchProxy.isSupport(new Object[]{context, dirName}, null, changeQuickRedirect, true, "b1895dce8b136eadc38bdc1ec03aad3e", 4611686018427387904L, new Class[]{Context.class, String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context, dirName}, null, changeQuickRedirect, true, "b1895dce8b136eadc38bdc1ec03aad3e", new Class[]{Context.class, String.class}, File.class);
        }
        try {
            if ((externalCacheDir = context.getExternalCacheDir()) == null) {
                externalCacheDir = context.getCacheDir();
            }
            File file = new File(externalCacheDir, dirName);
            // An existing directory is reused; otherwise mkdirs must succeed, and a plain file at
            // that path fails both checks.
            if (file.isDirectory() || file.mkdirs()) {
                return file;
            }
            throw new IOException("Can not make a directory from either external or internal storage.");
        } catch (Throwable th) {
            throw new IOException(th);
        }
    }
}
