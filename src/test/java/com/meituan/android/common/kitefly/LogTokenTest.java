/*
 * Clears AppInfoUtils' static token, formats one Log with no token of its own through
 * LogFormatter, and reads the token field of the first object in the resulting JSON array.
 */
package com.meituan.android.common.kitefly;

import android.app.Application;

import com.meituan.android.common.kitefly.utils.AppInfoUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The log service's uploads carry the app's token, read from the manifest's kitefly_token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogTokenTest {
    @Test
    public void aLogOfAKindWithNoTokenOfItsOwnCarriesTheAppsToken() throws Exception {
        // token is static, so it is cleared here; otherwise the formatter could reuse a value left
        // by an earlier test instead of reading it anew.
        AppInfoUtils.token = null;
        Log log = new Log.Builder("seat map drawn").tag("seat-map").channel("movie").level(2).timestamp(1700000000000L).value(1).build();
        String upload = LogFormatter.formatLog(RuntimeEnvironment.getApplication(), log);
        assertEquals("106", new JSONArray(upload).getJSONObject(0).getString("token"));
    }
}
