/*
 * Collects the collaborators for a caching proxy through chained setters, each returning the same
 * builder. wrap then builds a CacheInvocationHandler around the target and passes it to
 * createProxy, which makes a java.lang.reflect.Proxy for one interface. A cache store must be set
 * before wrap runs; the serializer, policy and key generator get defaults there, and the error
 * mapper starts as an identity function. Most methods first ask PatchProxy.isSupport, and when it
 * answers true they run PatchProxy.accessDispatch instead of their own body.
 */
package com.meituan.android.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import rx.functions.Func1;

public class CacheBuilder {
    /**
     * Static, so it is shared by all builders, and it is passed to every PatchProxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Required: wrap throws IllegalStateException while this is null.
     */
    private CacheStore cacheStore;

    /**
     * Defaults in wrap to a new CacheInvocationHandler.FallbackHandler when never set.
     */
    private CacheConverter keyGenerator;

    /**
     * May be null after setCachePolicy(null); wrap then substitutes CachePolicy.UNSPECIFIED.
     */
    private CachePolicy cachePolicy;

    /**
     * Defaults in wrap to a new CacheKeyGenerator.
     */
    private Serializer serializer;
    private Func1<Throwable, Throwable> errorMapper;
    /**
     * Zero unless setTimeout is called, and passed unchanged to the handler.
     */
    private long timeoutMillis;

    public CacheBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b2c2ef5f73947c965d38775ff11287c3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b2c2ef5f73947c965d38775ff11287c3", new Class[0], Void.TYPE);
        } else {
            // Identity mapper, so errors pass through as they are unless setErrorMapper replaces
            // it.
            this.errorMapper = new Func1<Throwable, Throwable>() {
                @Override
                public Throwable call(Throwable throwable) {
                    return throwable;
                }
            };
        }
    }

    public CacheBuilder setKeyGenerator(CacheConverter cacheKeyGenerator) {
        if (PatchProxy.isSupport(new Object[]{cacheKeyGenerator}, this, changeQuickRedirect, false, "c026f2f51eef86e2308bb863243fa1af", 4611686018427387904L, new Class[]{CacheConverter.class}, CacheBuilder.class)) {
            return (CacheBuilder) PatchProxy.accessDispatch(new Object[]{cacheKeyGenerator}, this, changeQuickRedirect, false, "c026f2f51eef86e2308bb863243fa1af", new Class[]{CacheConverter.class}, CacheBuilder.class);
        }
        // Rejects null with NullPointerException, so a key generator, once set, cannot be cleared
        // back to the default.
        this.keyGenerator = Preconditions.checkNotNull(cacheKeyGenerator);
        return this;
    }

    public CacheBuilder setCacheStore(CacheStore cacheStore) {
        if (PatchProxy.isSupport(new Object[]{cacheStore}, this, changeQuickRedirect, false, "8c8de32b22eaef553ad280e9a5a1b5e0", 4611686018427387904L, new Class[]{CacheStore.class}, CacheBuilder.class)) {
            return (CacheBuilder) PatchProxy.accessDispatch(new Object[]{cacheStore}, this, changeQuickRedirect, false, "8c8de32b22eaef553ad280e9a5a1b5e0", new Class[]{CacheStore.class}, CacheBuilder.class);
        }
        this.cacheStore = Preconditions.checkNotNull(cacheStore);
        return this;
    }

    @Deprecated
    public CacheBuilder setPolicy(CachePolicy cachePolicy) {
        if (PatchProxy.isSupport(new Object[]{cachePolicy}, this, changeQuickRedirect, false, "ff63a2a48db2fb592c1bc0307f2e1c0c", 4611686018427387904L, new Class[]{CachePolicy.class}, CacheBuilder.class)) {
            return (CacheBuilder) PatchProxy.accessDispatch(new Object[]{cachePolicy}, this, changeQuickRedirect, false, "ff63a2a48db2fb592c1bc0307f2e1c0c", new Class[]{CachePolicy.class}, CacheBuilder.class);
        }
        // Delegates so that both setters store to the same field.
        return setCachePolicy(cachePolicy);
    }

    /**
     * Unlike the other setters, this accepts null, which wrap turns into CachePolicy.UNSPECIFIED.
     */
    public CacheBuilder setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    public CacheBuilder setSerializer(Serializer serializer) {
        if (PatchProxy.isSupport(new Object[]{serializer}, this, changeQuickRedirect, false, "70d07eac9098d43ea976abc80ba2b186", 4611686018427387904L, new Class[]{Serializer.class}, CacheBuilder.class)) {
            return (CacheBuilder) PatchProxy.accessDispatch(new Object[]{serializer}, this, changeQuickRedirect, false, "70d07eac9098d43ea976abc80ba2b186", new Class[]{Serializer.class}, CacheBuilder.class);
        }
        this.serializer = Preconditions.checkNotNull(serializer);
        return this;
    }

    public CacheBuilder setTimeout(long duration, TimeUnit timeUnit) {
        if (PatchProxy.isSupport(new Object[]{new Long(duration), timeUnit}, this, changeQuickRedirect, false, "6af8a0755267e916f16364b17b4ac345", 4611686018427387904L, new Class[]{Long.TYPE, TimeUnit.class}, CacheBuilder.class)) {
            return (CacheBuilder) PatchProxy.accessDispatch(new Object[]{new Long(duration), timeUnit}, this, changeQuickRedirect, false, "6af8a0755267e916f16364b17b4ac345", new Class[]{Long.TYPE, TimeUnit.class}, CacheBuilder.class);
        }
        // Stored in milliseconds, so setTimeout(2, TimeUnit.SECONDS) gives 2000. TimeUnit
        // saturates at Long.MAX_VALUE on overflow, and a null unit throws NullPointerException
        // here.
        this.timeoutMillis = timeUnit.toMillis(duration);
        return this;
    }

    public CacheBuilder setErrorMapper(Func1<Throwable, Throwable> mapper) {
        // A null mapper is ignored and the current one kept.
        if (mapper != null) {
            this.errorMapper = mapper;
        }
        return this;
    }

    // Fills in defaults for unset collaborators and wraps the target in a caching proxy.
    public <T> T wrap(Class<T> cls, T target) {
        if (PatchProxy.isSupport(new Object[]{cls, target}, this, changeQuickRedirect, false, "ccb225e29802e1b544a6f91106f979ab", 4611686018427387904L, new Class[]{Class.class, Object.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{cls, target}, this, changeQuickRedirect, false, "ccb225e29802e1b544a6f91106f979ab", new Class[]{Class.class, Object.class}, Object.class);
        }
        // Defaults are written back into the builder's fields, so a later wrap on the same builder
        // reuses those instances.
        if (this.cacheStore == null) {
            throw new IllegalStateException("Cache is not set.");
        }
        if (this.serializer == null) {
            this.serializer = new CacheKeyGenerator();
        }
        if (this.cachePolicy == null) {
            this.cachePolicy = CachePolicy.UNSPECIFIED;
        }
        if (this.keyGenerator == null) {
            this.keyGenerator = new CacheInvocationHandler.FallbackHandler();
        }
        // Each call builds a new handler and a new proxy, capturing the field values as they are
        // at this moment.
        return (T) createProxy(cls, new CacheInvocationHandler(target, this.cachePolicy, this.timeoutMillis, this.errorMapper, this.cacheStore, this.keyGenerator, this.serializer));
    }

    public static <T> T createProxy(Class<T> cls, InvocationHandler invocationHandler) {
        if (PatchProxy.isSupport(new Object[]{cls, invocationHandler}, null, changeQuickRedirect, true, "8ed1a5f3afa335bfb4adffdcfd112d39", 4611686018427387904L, new Class[]{Class.class, InvocationHandler.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{cls, invocationHandler}, null, changeQuickRedirect, true, "8ed1a5f3afa335bfb4adffdcfd112d39", new Class[]{Class.class, InvocationHandler.class}, Object.class);
        }
        // A null interface class fails at cls.isInterface() with NullPointerException. A
        // non-interface fails checkArgument: String.class gives the message "class
        // java.lang.String is not an interface".
        Preconditions.checkNotNull(invocationHandler);
        Preconditions.checkArgument(cls.isInterface(), "%s is not an interface", cls);
        // The proxy implements only cls and is defined in cls's class loader, and every call on it
        // goes to invocationHandler.
        return cls.cast(Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, invocationHandler));
    }
}
