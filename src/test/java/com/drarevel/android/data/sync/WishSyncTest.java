/*
 * Checks that SyncManager pushes a saved WishSyncData to its observers and stores it per user,
 * using a Session registered as the ILoginSession provider whose userId the test changes between
 * calls. logIn runs before each test and sets user 1. The test saves a wish for movie 88 and waits
 * for it to reach the subscriber. It reads the wish back, switches to user 2 to find nothing, and
 * writes a false wish there. It then switches back to show that user 1's entry is untouched.
 */
package com.drarevel.android.data.sync;

import android.app.Application;
import android.content.Context;

import com.drarevel.android.data.sync.data.WishSyncData;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ProviderRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The wish state that the movie pages share: saved per user, read back by movie id, and handed to
 * every screen that observes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WishSyncTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a field so the test can change userId between saves and loads; the assertions show
     * that SyncManager scopes each record to the id this session reports at the time of the call.
     */
    private final Session session = new Session();

    @Before
    public void logIn() {
        ProviderRegistry.putProvider(ILoginSession.class, session, null);
        // Every test starts as user 1, the owner of the wish saved below.
        session.userId = 1;
    }

    @Test
    public void aSavedWishReachesObserversAndIsReadBackForTheSameUserOnly() throws Exception {
        SyncManager manager = SyncManager.getInstance(app);
        final AtomicReference<WishSyncData> seen = new AtomicReference<>();
        // A count of one lets the test block until the first event arrives; the subscriber records
        // the data before counting down, so seen is set once await returns true.
        final CountDownLatch latch = new CountDownLatch(1);
        Subscription subscription = manager.observe(WishSyncData.class).subscribe(new Action1<WishSyncData>() {
            @Override
            public void call(WishSyncData data) {
                seen.set(data);
                latch.countDown();
            }
        });
        manager.save(new WishSyncData(88, true));
        // events reach observers on the main thread
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Five seconds bounds the wait; if nothing arrives, await returns false and the assertion
        // fails instead of hanging.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals(88, seen.get().movieId);
        // Unsubscribed before the user switch, so the later save of movie 88 for user 2 cannot
        // overwrite seen.
        subscription.unsubscribe();

        // The load key is the movie id as a string: movie 88 is read back as "88".
        assertTrue(manager.load(WishSyncData.class, "88").isWish);
        session.userId = 2;
        // User 2 has saved nothing for movie 88, so load gives null rather than user 1's entry.
        assertNull(manager.load(WishSyncData.class, "88"));
        // Saving false under user 2 must leave user 1's record alone; switching back still reads
        // isWish as true.
        manager.save(new WishSyncData(88, false));
        session.userId = 1;
        assertTrue(manager.load(WishSyncData.class, "88").isWish);
    }

    /**
     * An always logged-in ILoginSession whose user id comes from the field and whose token is
     * "token"; the other getters return null, and init and login do nothing.
     */
    static class Session implements ILoginSession {
        long userId;

        @Override
        public void init(Context context) {
        }

        @Override
        public String getUserName() {
            return null;
        }

        @Override
        public String getNickName() {
            return null;
        }

        @Override
        public String getMobile() {
            return null;
        }

        @Override
        public String getAvatarUrl() {
            return null;
        }

        @Override
        public String getToken() {
            return "token";
        }

        @Override
        public long getUserId() {
            return userId;
        }

        @Override
        public boolean isLogin() {
            return true;
        }

        @Override
        public void login(Context context, LoginCallback callback) {
        }
    }
}
