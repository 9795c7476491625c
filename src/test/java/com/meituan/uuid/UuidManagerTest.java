/*
 * Checks the device-id content providers through the app's ContentResolver. A uuid is created on
 * the first delegate query, then returned unchanged by later queries, by UuidStore and by the read
 * code. It is kept from an update only when the value is valid. The union and one id providers are
 * checked the same way, each read back after an update. The code passed to buildUri or getUri
 * selects the operation, and every cursor goes through read, which closes it.
 */
package com.meituan.uuid;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.meituan.android.common.unionid.UnionIdProvider;
import com.meituan.android.common.unionid.oneid.cache.OneIdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Device ids: the uuid that UuidManager asks the app's uuid provider for, and the union and one
 * id providers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UuidManagerTest {

    @Test
    public void uuidComesFromTheProviderAndStays() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        // Code 10 creates the uuid on the first query; code 1, used below, only reads what is
        // stored and gives null when nothing is, as the next test shows.
        Uri delegate = MTCommonDataProvider.buildUri(app.getPackageName(), 10);

        String first = read(resolver.query(delegate, null, null, null, null), "uuid");
        // The uuid itself is the failure message, so a rejected value is shown.
        assertTrue(first, UuidUtils.isValidUuid(first));
        assertEquals(first, UuidStore.getInstance().getUuid(app));
        // A second delegate query returns the same value, not a new one.
        assertEquals(first, read(resolver.query(delegate, null, null, null, null), "uuid"));
        assertEquals(first, read(resolver.query(MTCommonDataProvider.buildUri(app.getPackageName(), 1), null, null, null, null), "uuid"));

        // UuidManager's answer is checked only for form, not for equality with the stored uuid.
        assertTrue(UuidUtils.isValidUuid(UuidManager.getInstance().getUuid(app)));
    }

    @Test
    public void providerKeepsOnlyValidUuids() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        // A fresh application has nothing stored, so the read code returns no cursor at all.
        assertNull(resolver.query(MTCommonDataProvider.buildUri(app.getPackageName(), 1), null, null, null, null));

        ContentValues bad = new ContentValues();
        bad.put("uuid", "not-a-uuid");
        // An invalid value changes no row, while a valid one below changes one and becomes the
        // stored uuid.
        assertEquals(0, resolver.update(MTCommonDataProvider.buildUri(app.getPackageName(), 3), bad, null, null));
        ContentValues good = new ContentValues();
        // Thirty-two hex digits without hyphens count as a valid uuid.
        good.put("uuid", "0123456789ABCDEF0123456789ABCDEF");
        assertEquals(1, resolver.update(MTCommonDataProvider.buildUri(app.getPackageName(), 3), good, null, null));
        assertEquals("0123456789ABCDEF0123456789ABCDEF", UuidStore.getInstance().getUuid(app));

        // Both the empty string and a short hyphenated string are rejected.
        assertFalse(UuidUtils.isValidUuid(""));
        assertFalse(UuidUtils.isValidUuid("0123-4567"));
    }

    @Test
    public void unionAndOneIdsAreSavedAndQueried() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        // Code 0 reads and code 1 writes; before any write the read returns null.
        assertNull(resolver.query(UnionIdProvider.getUri(app.getPackageName(), 0), null, null, null, null));
        ContentValues union = new ContentValues();
        union.put("unionid", "u-42");
        assertEquals(1, resolver.update(UnionIdProvider.getUri(app.getPackageName(), 1), union, null, null));
        // A null column makes read take column 0, so these providers are read by position.
        assertEquals("u-42", read(resolver.query(UnionIdProvider.getUri(app.getPackageName(), 0), null, null, null, null), null));

        ContentValues one = new ContentValues();
        one.put("oneid", "o-7");
        assertEquals(1, resolver.update(OneIdProvider.getUri(app.getPackageName(), 1), one, null, null));
        assertEquals("o-7", read(resolver.query(OneIdProvider.getUri(app.getPackageName(), 0), null, null, null, null), null));
    }

    /**
     * Fails the test on a null or empty cursor; otherwise it returns the named column, or column 0
     * when column is null, and closes the cursor in finally even when the assertion fails. A
     * missing column gives index -1, on which getString throws.
     */
    private static String read(Cursor cursor, String column) {
        try {
            assertTrue(cursor != null && cursor.moveToFirst());
            return column == null ? cursor.getString(0) : cursor.getString(cursor.getColumnIndex(column));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
