/*
 * Wraps Api with CacheBuilder over FakeServer and the in-memory MemoryStore. Tests call the
 * wrapped methods and read FakeServer's request count, the n value carried by each answer, and the
 * store's contents to tell which calls the cache answered and which went to the network. Each
 * method's @Cache and @Expiration pick its policy, and a method without them takes the builder's
 * policy. setUp builds a fresh server, store and wrapper for every test, so counts start at zero.
 */
package com.meituan.android.movie.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;

/**
 * The response cache: a service's answers are kept and served as its cache policies say. It needs
 * no Android part of the app, so it runs on a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseCacheTest {

    /**
     * The wrapper reads these annotations per method: preferCache keeps entries for 5 minutes, and
     * unannotated relies on the builder's policy.
     */
    public interface Api {
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(value = 5, timeUnit = TimeUnit.MINUTES)
        Observable<Map<String, String>> preferCache(String id);

        @Cache(CachePolicy.PREFER_NETWORK)
        Observable<Map<String, String>> preferNetwork(String id);

        @Cache(CachePolicy.IGNORE_CACHE)
        Observable<Map<String, String>> ignoreCache(String id);

        Observable<Map<String, String>> unannotated(String id);
    }

    /** The network side: counts the requests that are made and answers or fails as told. */
    static final class FakeServer implements Api {
        /**
         * Counts every request, including those failed while down.
         */
        final AtomicInteger requests = new AtomicInteger();
        volatile boolean down;

        private Observable<Map<String, String>> answer(final String id) {
            // defer makes the count rise only on subscription, not when the method is called; the
            // two-requests test relies on this.
            return Observable.defer(() -> {
                requests.incrementAndGet();
                if (down) {
                    return Observable.error(new IOException("network down"));
                }
                Map<String, String> body = new HashMap<>();
                body.put("id", id);
                // n is the count after this request, so the first answer has n "1" and the second
                // "2"; a cached answer keeps the n it had when stored.
                body.put("n", String.valueOf(requests.get()));
                return Observable.just(body);
            });
        }

        public Observable<Map<String, String>> preferCache(String id) { return answer(id); }
        public Observable<Map<String, String>> preferNetwork(String id) { return answer(id); }
        public Observable<Map<String, String>> ignoreCache(String id) { return answer(id); }
        public Observable<Map<String, String>> unannotated(String id) { return answer(id); }
    }

    /** A store in memory, with the write times that the handler reads. */
    static final class MemoryStore implements CacheStore {
        final Map<String, byte[]> data = new HashMap<>();
        final Map<String, Long> written = new HashMap<>();

        public OutputStream openOutputStream(final String key) {
            // Bytes are stored and stamped with a write time only on close, so a stream that is
            // never closed leaves no entry.
            return new ByteArrayOutputStream() {
                @Override
                public void close() {
                    data.put(key, toByteArray());
                    written.put(key, System.currentTimeMillis());
                }
            };
        }

        public InputStream openInputStream(String key) throws IOException {
            // CacheMissException tells the handler that there is no entry for this key.
            if (!data.containsKey(key)) throw new CacheMissException("key : " + key);
            return new ByteArrayInputStream(data.get(key));
        }

        /**
         * The handler compares this write time with the expiration; tests shift it to age an
         * entry.
         */
        public long getLastModified(String key) throws IOException {
            if (!written.containsKey(key)) throw new CacheMissException("key : " + key);
            return written.get(key);
        }

        public void close() {
        }
    }

    private FakeServer server;
    private MemoryStore store;
    private Api api;

    @Before
    public void setUp() {
        server = new FakeServer();
        store = new MemoryStore();
        // UNSPECIFIED as the builder policy means unannotated calls are not cached, as the test
        // below checks.
        api = new CacheBuilder().setCacheStore(store).setCachePolicy(CachePolicy.UNSPECIFIED)
                .setSerializer(new CacheKeyGenerator()).wrap(Api.class, server);
    }

    private static Map<String, String> first(Observable<Map<String, String>> o) {
        // Subscribes and waits for the first item; an error reaches the caller as a
        // RuntimeException whose cause is the original exception.
        return o.toBlocking().first();
    }

    @Test
    public void preferCacheAnswersAFreshEntryWithoutTheNetwork() {
        // The first call goes to the network (n 1), the second is answered from the entry (still n
        // 1), and the count stays 1. Argument 8 makes a new key, so it goes to the network and
        // gets n 2.
        assertEquals("1", first(api.preferCache("7")).get("n"));
        assertEquals("1", first(api.preferCache("7")).get("n"));
        assertEquals(1, server.requests.get());
        // another argument is another entry
        assertEquals("2", first(api.preferCache("8")).get("n"));
    }

    @Test
    public void preferCacheGoesToTheNetworkOnceTheEntryExpired() {
        first(api.preferCache("7"));
        String key = store.written.keySet().iterator().next();
        // Moving the write time back exactly the 5-minute expiration is enough for the entry to
        // count as expired: the next call reaches the network and gets n 2.
        store.written.put(key, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5));
        assertEquals("2", first(api.preferCache("7")).get("n"));
    }

    @Test
    public void preferNetworkAsksEachTimeAndFallsBackToTheStoredAnswer() {
        first(api.preferNetwork("7"));
        // Each call reaches the network: the second gets n 2. The third is request 3 but fails, so
        // the stored answer with n 2 comes back instead of the error.
        assertEquals("2", first(api.preferNetwork("7")).get("n"));
        server.down = true;
        assertEquals("2", first(api.preferNetwork("7")).get("n"));
        assertEquals(3, server.requests.get());
    }

    @Test
    public void ignoreCacheStoresNothingAndPassesTheErrorOn() {
        first(api.ignoreCache("7"));
        // Nothing is stored, so with the server down there is no entry to fall back on.
        assertTrue(store.data.isEmpty());
        server.down = true;
        try {
            first(api.ignoreCache("7"));
            // AssertionError is an Error, not a RuntimeException, so the catch below does not
            // swallow it.
            throw new AssertionError("expected the network error");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof IOException);
        }
    }

    @Test
    public void aMethodWithoutPolicyTakesTheBuildersPolicy() {
        first(api.unannotated("7"));
        // Under UNSPECIFIED the call reached the network and stored nothing. Through the
        // PREFER_CACHE wrapper, with a one-hour timeout, its first call is request 2 and its
        // second comes from the store, so the total stays 2.
        assertTrue(store.data.isEmpty());
        Api cached = new CacheBuilder().setCacheStore(store).setCachePolicy(CachePolicy.PREFER_CACHE)
                .setTimeout(1, TimeUnit.HOURS).wrap(Api.class, server);
        first(cached.unannotated("7"));
        first(cached.unannotated("7"));
        assertFalse(store.data.isEmpty());
        assertEquals(2, server.requests.get());
    }

    @Test
    public void twoRequestsMadeBeforeEitherRunsKeepTheirOwnEntries() {
        Observable<Map<String, String>> seven = api.preferCache("7");
        api.preferCache("8");
        // Only seven is subscribed; the unsubscribed call for 8 made no request. Asking for 8
        // afterwards must give an answer with id 8, not the entry written for 7.
        first(seven);
        assertEquals("8", first(api.preferCache("8")).get("id"));
    }

    @Test
    public void theKeyConverterKeepsEntriesApart() {
        // A one-element array, so the anonymous converter reads the current user while the
        // variable stays effectively final.
        final String[] user = {"u1"};
        Api perUser = new CacheBuilder().setCacheStore(store).setKeyGenerator(new CacheConverter() {
            @Override
            public String convert(CacheKey key) {
                // Adds the user to the key built by buildKey: after the switch to u2 the same call
                // has a new key, so there are two requests and two entries.
                return buildKey(key) + user[0];
            }
        }).wrap(Api.class, server);
        first(perUser.preferCache("7"));
        user[0] = "u2";
        first(perUser.preferCache("7"));
        assertEquals(2, server.requests.get());
        assertEquals(2, store.data.size());
    }
}
