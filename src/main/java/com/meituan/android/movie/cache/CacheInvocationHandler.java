/*
 * Gives a target object's methods a disk cache when they are declared to return an rx.Observable;
 * other methods return the target's result unchanged. For each Observable call, invoke builds a
 * fresh handler holding that request's policy, storage key and arguments, then chains the deferred
 * observables built by that copy. Each value travels as a CacheResult tagged 1 when it comes from
 * the source or 2 when read from storage. A value from the source is written back, tagged on the
 * value if it is a CacheableResult, and unwrapped. Storage and serializer failures are logged and
 * treated as misses, so the subscriber sees an error only after the stale-entry fallback also
 * yields nothing.
 */
package com.meituan.android.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Dynamic-proxy handler that delegates every call to target and, for methods returning rx.Observable, wraps
 * the result in a cache layer: fresh cache first, then the network, then a stale cache entry as a
 * last resort.
 */
public final class CacheInvocationHandler implements InvocationHandler {

    /**
     * Adds nothing to CacheConverter except a package-private constructor, so it can only be
     * created from inside this package.
     */
    public static final class FallbackHandler extends CacheConverter {
        FallbackHandler() {
        }
    }

    /**
     * Static hook that every PatchProxy.isSupport guard in this class checks; when a guard passes,
     * the call goes through accessDispatch and the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives every proxied call through Method.invoke, whatever its return type.
     */
    public Object target;
    public CachePolicy cachePolicy;
    /**
     * Copied into each RequestPolicy; whether an entry counts as expired is decided by the
     * policy's getTtl in isExpired.
     */
    public long ttlMillis;
    /**
     * Applied to each error before wrapWithFallback passes it on to the subscriber.
     */
    private rx.functions.Func1<Throwable, Throwable> errorMapper;
    /**
     * Keyed by the string that buildKey makes, for reading, writing and last-modified lookups.
     */
    public CacheStore storage;
    /**
     * Turns a CacheKey into the storage key string.
     */
    public CacheConverter converter;
    /**
     * Reads and writes entry bodies, and is given the same CacheKey that the storage key was built
     * from.
     */
    public Serializer serializer;
    /**
     * Per-request state (key, error, args, requestPolicy) is held in these fields, so invoke gives
     * each observable request its own handler copy whose deferred observables read them.
     */
    public volatile String key;
    public volatile Throwable error;
    public volatile Object[] args;
    public volatile RequestPolicy requestPolicy;

    public CacheInvocationHandler(Object target, CachePolicy cachePolicy, long ttlMillis, rx.functions.Func1<Throwable, Throwable> errorMapper, CacheStore storage, CacheConverter converter, Serializer serializer) {
        // When the patch guard dispatches, none of the field assignments below run.
        if (PatchProxy.isSupport(new Object[]{target, cachePolicy, new Long(ttlMillis), errorMapper, storage, converter, serializer}, this, changeQuickRedirect, false, "ba4abd7df4b1fc40f7484733c51b08f8", 6917529027641081856L, new Class[]{Object.class, CachePolicy.class, Long.TYPE, rx.functions.Func1.class, CacheStore.class, CacheConverter.class, Serializer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target, cachePolicy, new Long(ttlMillis), errorMapper, storage, converter, serializer}, this, changeQuickRedirect, false, "ba4abd7df4b1fc40f7484733c51b08f8", new Class[]{Object.class, CachePolicy.class, Long.TYPE, rx.functions.Func1.class, CacheStore.class, CacheConverter.class, Serializer.class}, Void.TYPE);
            return;
        }
        this.target = Preconditions.checkNotNull(target);
        this.cachePolicy = cachePolicy;
        this.ttlMillis = ttlMillis;
        this.storage = Preconditions.checkNotNull(storage);
        this.converter = Preconditions.checkNotNull(converter);
        this.serializer = Preconditions.checkNotNull(serializer);
        // cachePolicy and errorMapper are stored as given, without the null check that the other
        // collaborators get.
        this.errorMapper = errorMapper;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, "08b983a90917c1ba3ae18a7892a2af60", 4611686018427387904L, new Class[]{Object.class, Method.class, Object[].class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, "08b983a90917c1ba3ae18a7892a2af60", new Class[]{Object.class, Method.class, Object[].class}, Object.class);
        }
        logEvent(method.getName());
        // The target method runs right away for every call, before the return type is checked, so
        // the source Observable already exists before any cache read; an exception thrown by the
        // target comes out of Method.invoke wrapped in InvocationTargetException.
        Object returnType = method.invoke(this.target, args);
        // The test uses the declared return type, so a method declared as Observable or any
        // subclass of it is cached, whatever the runtime object is.
        if (rx.Observable.class.isAssignableFrom(method.getReturnType())) {
            // The copy keeps this handler's shared fields free of per-request state, so calls
            // running at the same time cannot overwrite each other's key or error.
            final CacheInvocationHandler call = new CacheInvocationHandler(this.target, this.cachePolicy, this.ttlMillis, this.errorMapper, this.storage, this.converter, this.serializer);
            call.requestPolicy = new RequestPolicy(method, this.cachePolicy, this.ttlMillis);
            // requestPolicy has to be set first because the key is built from it together with the
            // arguments.
            call.key = call.buildKey(call.requestPolicy, args);
            call.args = args;
            // concat subscribes to the source only if the fresh-cache observable completes without
            // emitting, and first() stops after one item; if neither emits, first() fails. The
            // error is recorded before onErrorResumeNext subscribes expiredObservable, which reads
            // it back. Example: a fresh entry yields CacheResult(data, 2) and the source is never
            // subscribed; if there is no entry and the source fails, the stale entry is read, and
            // if that is missing the recorded error is emitted.
            return call.wrapWithFallback(rx.Observable.concat(call.unexpiredObservable(), ((rx.Observable<Object>) returnType).map(call.toResultObservable())).first().doOnError(new rx.functions.Action1<Throwable>() {
                @Override
                public void call(Throwable error) {
                    storeError(error);
                }

                // Stores the failure on the per-request copy so that expiredObservable, which runs
                // next, can re-emit it.
                public void storeError(Throwable error) {
                    call.error = error;
                }
            }).onErrorResumeNext(call.expiredObservable()).map(call.extractValue()));
        }
        return returnType;
    }

    /**
     * Deferred through Observable.create, so the storage read happens at subscription time on the
     * subscribing thread, not while invoke builds the chain.
     */
    private rx.Observable<CacheResult> unexpiredObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3eec3ed4d7cd3b268dc12423af7163ac", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3eec3ed4d7cd3b268dc12423af7163ac", new Class[0], rx.Observable.class);
        }
        return rx.Observable.create(new rx.Observable.OnSubscribe<CacheResult>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(rx.Subscriber<? super CacheResult> subscriber) {
                if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, "9881734e71491e2a1d7cd2232b2c4f23", 4611686018427387904L, new Class[]{rx.Subscriber.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, "9881734e71491e2a1d7cd2232b2c4f23", new Class[]{rx.Subscriber.class}, Void.TYPE);
                } else if (CacheInvocationHandler.this.requestPolicy.shouldReadUnexpired()) {
                    // A null result, whether from a miss, an expired entry or a read error, makes
                    // this complete empty, which lets concat move on to the source.
                    CacheResult cacheResult = CacheInvocationHandler.this.readUnexpired();
                    if (cacheResult != null) {
                        subscriber.onNext(cacheResult);
                    }
                    subscriber.onCompleted();
                } else {
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Tags each value from the source with origin 1 so that extractValue knows to save it and
     * markOriginOf marks it as coming from the network.
     */
    private rx.functions.Func1<Object, CacheResult> toResultObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d12a0edbe7d2abb5eebc95d17466c879", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d12a0edbe7d2abb5eebc95d17466c879", new Class[0], rx.functions.Func1.class);
        }
        return new rx.functions.Func1<Object, CacheResult>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CacheResult call(Object t) {
                if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "58b8dcbd0dff89fe4243452e3f559d5d", 4611686018427387904L, new Class[]{Object.class}, CacheResult.class)) {
                    return (CacheResult) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "58b8dcbd0dff89fe4243452e3f559d5d", new Class[]{Object.class}, CacheResult.class);
                }
                return new CacheResult(t, 1);
            }
        };
    }

    /**
     * Runs only as the onErrorResumeNext fallback, after the error field has been set.
     */
    private rx.Observable<CacheResult> expiredObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44b9c4ad609d529929bc4f765e4e62ff", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44b9c4ad609d529929bc4f765e4e62ff", new Class[0], rx.Observable.class);
        }
        return rx.Observable.create(new rx.Observable.OnSubscribe<CacheResult>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(rx.Subscriber<? super CacheResult> subscriber) {
                if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, "9c65bac37899343a50c5ac69f46d3276", 4611686018427387904L, new Class[]{rx.Subscriber.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, "9c65bac37899343a50c5ac69f46d3276", new Class[]{rx.Subscriber.class}, Void.TYPE);
                } else {
                    // If the policy forbids stale reads, the recorded error is emitted without
                    // touching storage.
                    if (!CacheInvocationHandler.this.requestPolicy.shouldReadExpired()) {
                        subscriber.onError(CacheInvocationHandler.this.error);
                    } else {
                        // Reads the entry without any age check, so an entry of any age is
                        // accepted here.
                        CacheResult cacheResult = CacheInvocationHandler.this.readExpired();
                        if (cacheResult != null) {
                            subscriber.onNext(cacheResult);
                        } else {
                            subscriber.onError(CacheInvocationHandler.this.error);
                        }
                    }
                    // Called on both the success and the error paths.
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Runs last in the chain, for both cached and source results, before wrapWithFallback forwards
     * the value.
     */
    private rx.functions.Func1<CacheResult, Object> extractValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26cea3e02eee6f321dc62b6f77613a2c", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26cea3e02eee6f321dc62b6f77613a2c", new Class[0], rx.functions.Func1.class);
        }
        return new rx.functions.Func1<CacheResult, Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call(CacheResult cacheResult) {
                if (PatchProxy.isSupport(new Object[]{cacheResult}, this, changeQuickRedirect, false, "14c2e2ae62ef6912a598c21bda9751e2", 4611686018427387904L, new Class[]{CacheResult.class}, Object.class)) {
                    return PatchProxy.accessDispatch(new Object[]{cacheResult}, this, changeQuickRedirect, false, "14c2e2ae62ef6912a598c21bda9751e2", new Class[]{CacheResult.class}, Object.class);
                }
                // Only origin 1, the source, is written, so values read from storage are never
                // written back.
                if (cacheResult.origin == 1 && CacheInvocationHandler.this.requestPolicy.shouldSave()) {
                    // writeRecord swallows its own failures, so a failed save still delivers the
                    // value.
                    CacheInvocationHandler.this.writeRecord(cacheResult);
                }
                // Marking happens after the save, so the origin set here is not part of what the
                // serializer wrote.
                CacheInvocationHandler.this.markOriginOf(cacheResult);
                return cacheResult.data;
            }
        };
    }

    /**
     * Origin 1 marks the value as coming from the network and 2 as coming from disk; any other
     * origin or a value that is not a CacheableResult is left unchanged.
     */
    private void markOriginOf(CacheResult cacheResult) {
        if (PatchProxy.isSupport(new Object[]{cacheResult}, this, changeQuickRedirect, false, "e2d9f274d9acbf394c3825a71de7df64", 4611686018427387904L, new Class[]{CacheResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cacheResult}, this, changeQuickRedirect, false, "e2d9f274d9acbf394c3825a71de7df64", new Class[]{CacheResult.class}, Void.TYPE);
        } else if (cacheResult.data != null && (cacheResult.data instanceof CacheableResult)) {
            if (cacheResult.origin == 1) {
                ((CacheableResult) cacheResult.data).setOriginFrom(CacheableResult.CacheOrigin.NET);
            } else if (cacheResult.origin == 2) {
                ((CacheableResult) cacheResult.data).setOriginFrom(CacheableResult.CacheOrigin.DISK);
            }
        }
    }

    /**
     * Returns a CacheResult with origin 2 only when the entry exists, is younger than the TTL and
     * deserializes; every other case gives null.
     */
    private CacheResult readUnexpired() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07fabed5e269ae9f48f80a754a66901e", 4611686018427387904L, new Class[0], CacheResult.class)) {
            return (CacheResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07fabed5e269ae9f48f80a754a66901e", new Class[0], CacheResult.class);
        }
        logEvent("Restore Unexpired Record");
        try {
            // A store with no entry may throw here, as DummyCache does; that lands in the catch
            // and counts as a miss.
            if (!isExpired(this.requestPolicy, this.storage.getLastModified(this.key))) {
                return readFromStorage();
            }
            return null;
        } catch (Throwable e) {
            logError(e);
            return null;
        }
    }

    /**
     * Unlike readUnexpired, the last-modified time is not checked.
     */
    private CacheResult readExpired() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4cd3a05888343105c312bda020853ba5", 4611686018427387904L, new Class[0], CacheResult.class)) {
            return (CacheResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4cd3a05888343105c312bda020853ba5", new Class[0], CacheResult.class);
        }
        logEvent("Restore Expired Record");
        return readFromStorage();
    }

    /**
     * Shared by both read paths; any failure to open or deserialize is logged and turned into
     * null.
     */
    private CacheResult readFromStorage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6fcf83e4bf8e66f4c7fe6309e0db133a", 4611686018427387904L, new Class[0], CacheResult.class)) {
            return (CacheResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6fcf83e4bf8e66f4c7fe6309e0db133a", new Class[0], CacheResult.class);
        }
        InputStream stream = null;
        try {
            stream = this.storage.openInputStream(this.key);
            // The serializer gets the CacheKey rebuilt from the request's policy and arguments,
            // matching the one used when writing.
            return new CacheResult(this.serializer.read(stream, new CacheKey(this.requestPolicy, this.args)), 2);
        } catch (Throwable th) {
            logError(th);
            return null;
        } finally {
            // Runs even when openInputStream threw, in which case stream is still null and
            // closeQuietly skips it.
            closeQuietly(stream);
        }
    }

    /**
     * Write errors are logged and dropped so that the caller's value is still returned.
     */
    private void writeRecord(CacheResult cacheResult) {
        if (PatchProxy.isSupport(new Object[]{cacheResult}, this, changeQuickRedirect, false, "ec11a26f80f05e1bca623d40a5e8c5ad", 4611686018427387904L, new Class[]{CacheResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cacheResult}, this, changeQuickRedirect, false, "ec11a26f80f05e1bca623d40a5e8c5ad", new Class[]{CacheResult.class}, Void.TYPE);
            return;
        }
        logEvent("Save Record");
        OutputStream out = null;
        try {
            out = this.storage.openOutputStream(this.key);
            this.serializer.write(out, new CacheKey(this.requestPolicy, this.args), cacheResult.data);
        } catch (Throwable e) {
            logError(e);
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Any clock difference of at least the TTL, or a timestamp in the future, counts as expired.
     * Example with TTL 60000: lastModified = now − 59999 is fresh, now − 60000 is expired, and now
     * + 1000 is also expired.
     */
    private static boolean isExpired(RequestPolicy policy, long lastModifiedAt) {
        if (PatchProxy.isSupport(new Object[]{policy, new Long(lastModifiedAt)}, null, changeQuickRedirect, true, "f8e927ef5c6422474782b4f99a6dbdd8", 4611686018427387904L, new Class[]{RequestPolicy.class, Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{policy, new Long(lastModifiedAt)}, null, changeQuickRedirect, true, "f8e927ef5c6422474782b4f99a6dbdd8", new Class[]{RequestPolicy.class, Long.TYPE}, Boolean.TYPE)).booleanValue();
        }
        long cacheTime = System.currentTimeMillis();
        if (cacheTime - lastModifiedAt >= policy.getTtl() || lastModifiedAt > cacheTime) {
            return true;
        }
        return false;
    }

    /**
     * The same policy and arguments always go through the converter the same way, so identical
     * calls share one storage entry.
     */
    private String buildKey(RequestPolicy policy, Object[] args) {
        if (PatchProxy.isSupport(new Object[]{policy, args}, this, changeQuickRedirect, false, "ed5da3bbe39bafcc1a0d80a3d1c7ec66", 4611686018427387904L, new Class[]{RequestPolicy.class, Object[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{policy, args}, this, changeQuickRedirect, false, "ed5da3bbe39bafcc1a0d80a3d1c7ec66", new Class[]{RequestPolicy.class, Object[].class}, String.class);
        }
        return this.converter.convert(new CacheKey(policy, args));
    }

    // No-op unless replaced through a hot patch.
    private static void logEvent(String event) {
        if (PatchProxy.isSupport(new Object[]{event}, null, changeQuickRedirect, true, "dca4ce30e2779b7aff4cb638909487e7", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, null, changeQuickRedirect, true, "dca4ce30e2779b7aff4cb638909487e7", new Class[]{String.class}, Void.TYPE);
        }
    }

    // No-op unless replaced through a hot patch.
    private static void logError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "fc4c9491b699d0e57bba7179e07a1632", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "fc4c9491b699d0e57bba7179e07a1632", new Class[]{Throwable.class}, Void.TYPE);
        }
    }

    /**
     * Null is ignored; checked exceptions from close are swallowed while runtime exceptions still
     * propagate.
     */
    private static void closeQuietly(Closeable stream) {
        if (PatchProxy.isSupport(new Object[]{stream}, null, changeQuickRedirect, true, "0c6b985b19646d31bf26f917d9d0ad2e", 4611686018427387904L, new Class[]{Closeable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stream}, null, changeQuickRedirect, true, "0c6b985b19646d31bf26f917d9d0ad2e", new Class[]{Closeable.class}, Void.TYPE);
            return;
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resubscribes to source once per subscriber and forwards items, errors and completion only
     * while that subscriber is still subscribed; errors go through errorMapper first.
     */
    private rx.Observable wrapWithFallback(final rx.Observable source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "2daec2e7b5b84ec2149ad2ea59e3ceae", 4611686018427387904L, new Class[]{rx.Observable.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "2daec2e7b5b84ec2149ad2ea59e3ceae", new Class[]{rx.Observable.class}, rx.Observable.class);
        }
        return rx.Observable.create(new rx.Observable.OnSubscribe<Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(final rx.Subscriber<? super Object> subscriber) {
                if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, "f00e9b2153bf0f737f2b5ff500ff63a6", 4611686018427387904L, new Class[]{rx.Subscriber.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, "f00e9b2153bf0f737f2b5ff500ff63a6", new Class[]{rx.Subscriber.class}, Void.TYPE);
                } else if (!subscriber.isUnsubscribed()) {
                    source.subscribe(new rx.functions.Action1<Object>() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void call(Object x) {
                            if (PatchProxy.isSupport(new Object[]{x}, this, changeQuickRedirect, false, "61d60078c4c7aa5cf95102b3c2110799", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{x}, this, changeQuickRedirect, false, "61d60078c4c7aa5cf95102b3c2110799", new Class[]{Object.class}, Void.TYPE);
                            } else if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(x);
                            }
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void call(Throwable throwable) {
                            forwardError(throwable);
                        }

                        // The mapped Throwable, not the original, is what reaches the subscriber.
                        public void forwardError(Throwable throwable) {
                            if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "ae0f5219140ea1fb4bf349c0db5c37fd", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "ae0f5219140ea1fb4bf349c0db5c37fd", new Class[]{Throwable.class}, Void.TYPE);
                            } else if (!subscriber.isUnsubscribed()) {
                                try {
                                    // An rx.exceptions.OnErrorNotImplementedException thrown while delivering the error is
                                    // dropped so it does not escape the error callback.
                                    subscriber.onError((Throwable) CacheInvocationHandler.this.errorMapper.call(throwable));
                                } catch (rx.exceptions.OnErrorNotImplementedException e) {
                                }
                            }
                        }
                    }, new rx.functions.Action0() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void call() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e82231fea273d48186ab090d6ba535ea", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e82231fea273d48186ab090d6ba535ea", new Class[0], Void.TYPE);
                            } else if (!subscriber.isUnsubscribed()) {
                                subscriber.onCompleted();
                            }
                        }
                    });
                }
            }
        });
    }
}
