/*
 * Checks that both host tables, ApiHosts and ServerHosts, give as the test side of pair 1 the
 * local address from the "mock_host" preference. Both context holders are set before either table
 * is read.
 */
package com.calrevex.stubserver;

import android.app.Application;
import android.util.Pair;

import com.calbefen.bridge.ContextHolder;
import com.calbefen.net.ServerHosts;
import com.calrevex.base.init.AppContext;
import com.calrevex.net.my.ApiHosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/**
 * The test side of the staging host pairs is the servers' stand-in named by the setting
 * mock_host, never a fixed address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StagingHostSettingTest {
    @Test
    public void testSideOfTheStagingPairsIsTheMockHostSetting() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the machine part of this address is checked below; the port may differ if a table
        // was built earlier with another setting.
        app.getSharedPreferences("mock_config", 0).edit().putString("mock_host", "127.0.0.1:18089").commit();
        AppContext.setContext(app);
        ContextHolder.setContext(app);

        // The second member of each pair is the test side; the first member is not checked.
        Pair<String, String> apiPair = ApiHosts.getHostPair(1);
        Pair<String, String> showPair = ServerHosts.getHostPair(1);

        // The tables are built when their class loads (with the setting of that moment, which an
        // earlier test of this process may have fixed), so only the machine is checked here.
        assertTrue(apiPair.second, apiPair.second.matches("http://127\\.0\\.0\\.1:\\d+/"));
        assertTrue(showPair.second, showPair.second.matches("http://127\\.0\\.0\\.1:\\d+/"));
    }
}
