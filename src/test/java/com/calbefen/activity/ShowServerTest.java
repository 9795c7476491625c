package com.calbefen.activity;

import com.calrevex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/**
 * The show pages' tests that load from the servers' stand-in: the property mock_host points at it
 * while each test runs, and paths() lists the paths that reached it.
 */
public abstract class ShowServerTest {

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

    protected List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (StubServer.RecordedRequest request : server.requests()) paths.add(request.path());
        return paths;
    }
}
