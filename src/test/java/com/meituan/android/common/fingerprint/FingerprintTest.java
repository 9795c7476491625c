/*
 * Checks fingerprints two ways. The manager from FingerprintHolder must give Base64 text that
 * decodes to whole 16-byte blocks and differs on each build. A FingerprintManager built with the
 * holder's default provider fills a FingerprintInfo, which Gson serializes through
 * FingerItemAdapter so that each item's supplied value becomes one JSON field. The second test
 * reads provider values and device values back from that JSON, and checks that an item whose
 * supplier throws becomes a JSON null without stopping the others.
 */
package com.meituan.android.common.fingerprint;

import android.app.Application;
import android.util.Base64;

import com.calrevex.base.init.AppContext;
import com.calrevex.base.network.FingerprintHolder;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.common.fingerprint.info.FingerprintInfo;
import com.meituan.android.common.fingerprint.utils.FingerItemAdapter;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The fingerprint that the app's FingerprintHolder builds for its requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerprintTest {

    @Test
    public void holderBuildsAnEncryptedFingerprint() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        FingerprintManager fingerprint = FingerprintHolder.getFingerprint();
        String first = fingerprint.buildFingerprint();
        // A result that starts with "error" marks a failed build, and the message then shows it.
        assertFalse(first, first.startsWith("error"));
        byte[] raw = Base64.decode(first, Base64.DEFAULT);
        // The decoded bytes must be more than 256 and a whole number of 16-byte blocks: 272 or 288
        // pass, 260 fails both ways.
        assertTrue(raw.length > 256);
        assertEquals(0, raw.length % 16);
        // A new random IV each time: two fingerprints of the same device differ.
        assertNotEquals(first, fingerprint.buildFingerprint());
    }

    @Test
    public void itemsCarryTheProvidersAndTheDevicesValues() {
        Application app = RuntimeEnvironment.getApplication();
        // Built directly rather than taken from the holder, so the items are filled into a fresh
        // FingerprintInfo.
        FingerprintManager deviceInfo = new FingerprintManager(app, new FingerprintHolder.DefaultFingerprintProvider());
        FingerprintInfo info = new FingerprintInfo();
        deviceInfo.fillInfo(info);
        // A failing item is written as null and does not stop the others.
        info.setCh(new InfoSupplier() {
            @Override
            public Object get() {
                throw new IllegalStateException("no channel");
            }
        });
        // serializeNulls keeps the failed ch item as a JSON null. Without it the key would be
        // absent, json.get("ch") would return null, and isJsonNull would throw instead of passing.
        JsonObject json = JsonParser.parseString(new GsonBuilder().serializeNulls()
                .registerTypeAdapter(FingerprintInfo.FingerItem.class, new FingerItemAdapter<>()).create().toJson(info))
                .getAsJsonObject();

        assertEquals("android", json.get("medium").getAsString());
        assertEquals("609328129", json.get("dpid").getAsString());
        assertEquals("kwBq8snI", json.get("magic").getAsString());
        assertEquals("DP", json.get("source").getAsString());
        // Compared with the manager's own getRootFlagValue, so the check holds whatever value that
        // gives in this environment.
        assertEquals(FingerprintManager.getRootFlagValue(), json.get("root").getAsInt());
        // The expected value comes from preferences under the name passed here; -1 stands for no
        // stored value, so both sides must agree even when none was written.
        assertEquals(app.getSharedPreferences("", 0).getLong("firstLaunchTime", -1), json.get("firstLaunchTime").getAsLong());
        assertTrue(json.get("ch").isJsonNull());
        // wifimaclist must be an array even when it has no entries; cpuCore must be a positive
        // count.
        assertTrue(json.get("wifimaclist").isJsonArray());
        assertTrue(json.get("cpuCore").getAsInt() > 0);
    }
}
