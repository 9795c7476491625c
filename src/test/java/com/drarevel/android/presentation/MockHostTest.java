/*
 * Base for screen tests: it starts a StubServer and points the mock_host property at its host and
 * port before each test, then clears the property before stopping the server after it.
 */
package com.drarevel.android.presentation;

import com.calrevex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;

/**
 * The screen tests that load from the servers' stand-in: the property mock_host points at it
 * while each test runs.
 */
public abstract class MockHostTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("mock_host", server.hostAndPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("mock_host");
        server.stop();
    }
}
