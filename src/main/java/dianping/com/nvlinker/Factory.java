/*
 * Holds the four network-library objects passed to register and builds URLs that route through
 * that library once it is ready. register stores all four, each getter returns whatever was stored
 * last, and toUrl installs a custom stream handler only when the global LinkerConfig switch is on
 * and both a linker and a request builder are present.
 */
package dianping.com.nvlinker;

import dianping.com.nvlinker.stub.ConfigProvider;
import dianping.com.nvlinker.stub.Linker;
import dianping.com.nvlinker.stub.RequestBuilder;
import dianping.com.nvlinker.stub.ServiceProvider;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * What the network library hands the linker when it starts (register); until then there is
 * none of it, and urls are plain ones.
 */
public class Factory {
    /**
     * Volatile, so a thread calling the getters or toUrl sees the references that register most
     * recently wrote on another thread.
     */
    private volatile Linker linker;
    private volatile RequestBuilder requestBuilder;
    private volatile ConfigProvider config;
    private volatile ServiceProvider service;

    public void register(Linker linker, RequestBuilder requestBuilder, ConfigProvider config, ServiceProvider service) {
        this.linker = linker;
        this.requestBuilder = requestBuilder;
        this.config = config;
        this.service = service;
    }

    public Linker getLinker() {
        return linker;
    }

    public RequestBuilder getRequestBuilder() {
        return requestBuilder;
    }

    public ConfigProvider getConfig() {
        return config;
    }

    public ServiceProvider getService() {
        return service;
    }

    /**
     * A url whose connections go through the network library when the linker is on and there is
     * one, a plain url otherwise.
     */
    public URL toUrl(String urlString) throws MalformedURLException {
        // The handler is fixed when the URL is created, so later changes to LinkerConfig.enabled
        // or a later register call do not affect URLs already returned.
        if (LinkerConfig.enabled && linker != null && requestBuilder != null) {
            return new URL(null, urlString, new LinkerStreamHandler());
        }
        return new URL(urlString);
    }
}
