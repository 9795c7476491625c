/*
 * Supplies the AnalyticsProvider and its StatusStore through two LazyValue holders set up in the
 * static initializer, each with a createValue override that builds the object. Building the
 * provider pulls the store from its own holder and a SessionInfo from SessionHolder. The store's
 * constructor reads saved values from the "status" preferences into that same SessionInfo. The
 * provider is handed a LazyHttpClient, an Apache HttpClient whose methods, unless patched, first
 * ensure a delegate exists and then forward to it. That delegate is an OkApacheClient over the
 * OkHttp client that OkHttpClients returns for the "statistics" key, created on first use rather
 * than at construction.
 */
package com.calrevex.base.analyzer;

import com.calrevex.base.LazyValue;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.network.FingerprintHolder;
import com.calrevex.base.network.OkHttpClients;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.apache.OkApacheClient;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

public class AnalyticsLocator {
    /**
     * Holder for the provider; its createValue builds an AnalyticsProvider that depends on the
     * store kept in statusStoreHolder.
     */
    private static LazyValue<AnalyticsProvider> analyticsHolder;
    /**
     * Robust hot-patch slot: when a patch is installed here, PatchProxy.isSupport returns true for
     * the matching method and PatchProxy.accessDispatch runs the patched code in place of the
     * body. Each class in these files except SessionInfo carries such a slot and checks it on
     * entry.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holder for the StatusStore; it is read both by createAnalytics and by callers of
     * getStatusStoreHolder.
     */
    private static LazyValue<AnalyticsProvider.StatusStore> statusStoreHolder;

    static {
        // When a patch claims the static initializer, the patched code runs instead of this block,
        // so the two holders are assigned only in the else branch.
        if (PatchProxy.isSupport(new Object[0], (Object) null, quickRedirect, true, "341d16a0153457f99b6993ccabdbb691", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object) null, quickRedirect, true, "341d16a0153457f99b6993ccabdbb691", new Class[0], Void.TYPE);
        } else {
            // The store is built from the fingerprint held by FingerprintHolder, the application
            // context from AppContext and the SessionInfo from SessionHolder; its constructor
            // copies the saved msid into that SessionInfo.
            statusStoreHolder = new LazyValue<AnalyticsProvider.StatusStore>() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public AnalyticsProvider.StatusStore createValue() {
                    return createStatusStore();
                }

                public AnalyticsProvider.StatusStore createStatusStore() {
                    return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "612737e313726ed61f6881c4103444a3", 4611686018427387904L, new Class[0], AnalyticsProvider.StatusStore.class) ? (AnalyticsProvider.StatusStore) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "612737e313726ed61f6881c4103444a3", new Class[0], AnalyticsProvider.StatusStore.class) : new AnalyticsProvider.StatusStore(FingerprintHolder.getFingerprint(), AppContext.getContext(), SessionHolder.getInstance());
                }
            };
            // The provider is wired with a new LazyHttpClient, so no OkHttp client is fetched
            // until its first request or params lookup.
            analyticsHolder = new LazyValue<AnalyticsProvider>() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public AnalyticsProvider createValue() {
                    return createAnalytics();
                }

                public AnalyticsProvider createAnalytics() {
                    // The StatusStore comes from its own holder rather than being built here, so
                    // the provider receives the object that holder yields; the cast is needed
                    // because getStatusStoreHolder returns a raw LazyValue.
                    return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b2ea38408ff135a4fe11fdc00c98ffef", 4611686018427387904L, new Class[0], AnalyticsProvider.class) ? (AnalyticsProvider) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b2ea38408ff135a4fe11fdc00c98ffef", new Class[0], AnalyticsProvider.class) : new AnalyticsProvider(new LazyHttpClient(), SessionHolder.getInstance(), (AnalyticsProvider.StatusStore) getStatusStoreHolder().getValue());
                }
            };
        }
    }

    /**
     * Exposes the store holder with a raw LazyValue type, so callers must cast getValue() to
     * AnalyticsProvider.StatusStore, as createAnalytics does.
     */
    public static LazyValue getStatusStoreHolder() {
        return statusStoreHolder;
    }

    /**
     * Returns what analyticsHolder yields unless a patch supplies the provider; this getValue call
     * is where createAnalytics, and through it the store holder, can run.
     */
    public static AnalyticsProvider getAnalytics() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, quickRedirect, true, "a3b0fea13988890f010631e2e7e3ad7f", 4611686018427387904L, new Class[0], AnalyticsProvider.class)) {
            return (AnalyticsProvider) PatchProxy.accessDispatch(new Object[0], (Object) null, quickRedirect, true, "a3b0fea13988890f010631e2e7e3ad7f", new Class[0], AnalyticsProvider.class);
        }
        return analyticsHolder.getValue();
    }

    /**
     * Apache HttpClient facade that defers creating its real client. Each of its ten methods,
     * unless patched, calls ensureDelegate and then forwards its arguments unchanged to delegate,
     * returning null if delegate is still null afterwards.
     */
    public static class LazyHttpClient implements HttpClient {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Null until ensureDelegate first assigns it; public, so it can also be read or set from
         * outside this class.
         */
        public HttpClient delegate;

        /**
         * Does nothing beyond the patch check, so creating this object does not fetch an OkHttp
         * client.
         */
        public LazyHttpClient() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4ec0ebee9f9dddfd8e5ff8ed399faf8d", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4ec0ebee9f9dddfd8e5ff8ed399faf8d", new Class[0], Void.TYPE);
            }
        }

        /**
         * Double-checked creation: the unlocked null test skips the lock once delegate is set, and
         * the second test inside synchronized(this) stops a thread that waited on the lock from
         * building a second client after another thread already assigned one.
         */
        private void ensureDelegate() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "06c76ba74b3e3b40f3655ade93d624e6", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "06c76ba74b3e3b40f3655ade93d624e6", new Class[0], Void.TYPE);
            } else if (this.delegate == null) {
                synchronized (this) {
                    if (this.delegate == null) {
                        // OkApacheClient adapts the OkHttp client registered under "statistics" to
                        // the Apache HttpClient interface that the analytics core is given.
                        this.delegate = new OkApacheClient(OkHttpClients.getClient("statistics"));
                    }
                }
            }
        }

        @Override
        public HttpParams getParams() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a8d6f86a07232a3efd2e2906203bc793", 4611686018427387904L, new Class[0], HttpParams.class)) {
                return (HttpParams) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a8d6f86a07232a3efd2e2906203bc793", new Class[0], HttpParams.class);
            }
            ensureDelegate();
            // Covers the case where delegate is still unset after ensureDelegate, such as a
            // patched ensureDelegate that does not assign it; the caller then receives null
            // instead of an exception.
            return this.delegate != null ? this.delegate.getParams() : null;
        }

        @Override
        public ClientConnectionManager getConnectionManager() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "87ccbc57aa899f987143e67c29c82cff", 4611686018427387904L, new Class[0], ClientConnectionManager.class)) {
                return (ClientConnectionManager) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "87ccbc57aa899f987143e67c29c82cff", new Class[0], ClientConnectionManager.class);
            }
            ensureDelegate();
            return this.delegate != null ? this.delegate.getConnectionManager() : null;
        }

        @Override
        public HttpResponse execute(HttpUriRequest httpUriRequest) throws IOException, ClientProtocolException {
            if (PatchProxy.isSupport(new Object[]{httpUriRequest}, this, quickRedirect, false, "5d5ad4626cb0a95fdd690df4e871da79", 4611686018427387904L, new Class[]{HttpUriRequest.class}, HttpResponse.class)) {
                return (HttpResponse) PatchProxy.accessDispatch(new Object[]{httpUriRequest}, this, quickRedirect, false, "5d5ad4626cb0a95fdd690df4e871da79", new Class[]{HttpUriRequest.class}, HttpResponse.class);
            }
            ensureDelegate();
            // Example: the first execute on a new LazyHttpClient finds delegate null, builds the
            // OkApacheClient, then sends the request through it; later calls go straight to
            // forwarding.
            return this.delegate != null ? this.delegate.execute(httpUriRequest) : null;
        }

        @Override
        public HttpResponse execute(HttpUriRequest httpUriRequest, HttpContext httpContext) throws IOException, ClientProtocolException {
            if (PatchProxy.isSupport(new Object[]{httpUriRequest, httpContext}, this, quickRedirect, false, "937d11a6bad06c11ddd975db323b9f57", 4611686018427387904L, new Class[]{HttpUriRequest.class, HttpContext.class}, HttpResponse.class)) {
                return (HttpResponse) PatchProxy.accessDispatch(new Object[]{httpUriRequest, httpContext}, this, quickRedirect, false, "937d11a6bad06c11ddd975db323b9f57", new Class[]{HttpUriRequest.class, HttpContext.class}, HttpResponse.class);
            }
            ensureDelegate();
            return this.delegate != null ? this.delegate.execute(httpUriRequest, httpContext) : null;
        }

        @Override
        public HttpResponse execute(HttpHost httpHost, HttpRequest httpRequest) throws IOException, ClientProtocolException {
            if (PatchProxy.isSupport(new Object[]{httpHost, httpRequest}, this, quickRedirect, false, "f1ab3e94be15355acb6a8e6849d4c51c", 4611686018427387904L, new Class[]{HttpHost.class, HttpRequest.class}, HttpResponse.class)) {
                return (HttpResponse) PatchProxy.accessDispatch(new Object[]{httpHost, httpRequest}, this, quickRedirect, false, "f1ab3e94be15355acb6a8e6849d4c51c", new Class[]{HttpHost.class, HttpRequest.class}, HttpResponse.class);
            }
            ensureDelegate();
            return this.delegate != null ? this.delegate.execute(httpHost, httpRequest) : null;
        }

        @Override
        public HttpResponse execute(HttpHost httpHost, HttpRequest httpRequest, HttpContext httpContext) throws IOException, ClientProtocolException {
            if (PatchProxy.isSupport(new Object[]{httpHost, httpRequest, httpContext}, this, quickRedirect, false, "6ab853f6da68ba72b8340f32a6d5d03e", 4611686018427387904L, new Class[]{HttpHost.class, HttpRequest.class, HttpContext.class}, HttpResponse.class)) {
                return (HttpResponse) PatchProxy.accessDispatch(new Object[]{httpHost, httpRequest, httpContext}, this, quickRedirect, false, "6ab853f6da68ba72b8340f32a6d5d03e", new Class[]{HttpHost.class, HttpRequest.class, HttpContext.class}, HttpResponse.class);
            }
            ensureDelegate();
            return this.delegate != null ? this.delegate.execute(httpHost, httpRequest, httpContext) : null;
        }

        @Override
        public <T> T execute(HttpUriRequest httpUriRequest, ResponseHandler<? extends T> responseHandler) throws IOException, ClientProtocolException {
            if (PatchProxy.isSupport(new Object[]{httpUriRequest, responseHandler}, this, quickRedirect, false, "566a9927d90ca84187959e091bc563de", 4611686018427387904L, new Class[]{HttpUriRequest.class, ResponseHandler.class}, Object.class)) {
                // The patched result comes back typed as Object, so it is cast unchecked to the
                // caller's T.
                return (T) PatchProxy.accessDispatch(new Object[]{httpUriRequest, responseHandler}, this, quickRedirect, false, "566a9927d90ca84187959e091bc563de", new Class[]{HttpUriRequest.class, ResponseHandler.class}, Object.class);
            }
            ensureDelegate();
            // The response handler is passed through as is, so turning the response into T is left
            // to the delegate and the handler.
            return this.delegate != null ? this.delegate.execute(httpUriRequest, responseHandler) : null;
        }

        @Override
        public <T> T execute(HttpUriRequest httpUriRequest, ResponseHandler<? extends T> responseHandler, HttpContext httpContext) throws IOException, ClientProtocolException {
            if (PatchProxy.isSupport(new Object[]{httpUriRequest, responseHandler, httpContext}, this, quickRedirect, false, "cb8f2516130245953f85a78120ea0b8e", 4611686018427387904L, new Class[]{HttpUriRequest.class, ResponseHandler.class, HttpContext.class}, Object.class)) {
                return (T) PatchProxy.accessDispatch(new Object[]{httpUriRequest, responseHandler, httpContext}, this, quickRedirect, false, "cb8f2516130245953f85a78120ea0b8e", new Class[]{HttpUriRequest.class, ResponseHandler.class, HttpContext.class}, Object.class);
            }
            ensureDelegate();
            return this.delegate != null ? this.delegate.execute(httpUriRequest, responseHandler, httpContext) : null;
        }

        @Override
        public <T> T execute(HttpHost httpHost, HttpRequest httpRequest, ResponseHandler<? extends T> responseHandler) throws IOException, ClientProtocolException {
            if (PatchProxy.isSupport(new Object[]{httpHost, httpRequest, responseHandler}, this, quickRedirect, false, "2da1034df41588a9a65b310d628a36de", 4611686018427387904L, new Class[]{HttpHost.class, HttpRequest.class, ResponseHandler.class}, Object.class)) {
                return (T) PatchProxy.accessDispatch(new Object[]{httpHost, httpRequest, responseHandler}, this, quickRedirect, false, "2da1034df41588a9a65b310d628a36de", new Class[]{HttpHost.class, HttpRequest.class, ResponseHandler.class}, Object.class);
            }
            ensureDelegate();
            return this.delegate != null ? this.delegate.execute(httpHost, httpRequest, responseHandler) : null;
        }

        @Override
        public <T> T execute(HttpHost httpHost, HttpRequest httpRequest, ResponseHandler<? extends T> responseHandler, HttpContext httpContext) throws IOException, ClientProtocolException {
            if (PatchProxy.isSupport(new Object[]{httpHost, httpRequest, responseHandler, httpContext}, this, quickRedirect, false, "5a33825fae32242d908295cf166eee5a", 4611686018427387904L, new Class[]{HttpHost.class, HttpRequest.class, ResponseHandler.class, HttpContext.class}, Object.class)) {
                return (T) PatchProxy.accessDispatch(new Object[]{httpHost, httpRequest, responseHandler, httpContext}, this, quickRedirect, false, "5a33825fae32242d908295cf166eee5a", new Class[]{HttpHost.class, HttpRequest.class, ResponseHandler.class, HttpContext.class}, Object.class);
            }
            ensureDelegate();
            // Same ensure-then-forward pattern as the other overloads; host, request, handler and
            // context all reach the delegate unchanged.
            return this.delegate != null ? this.delegate.execute(httpHost, httpRequest, responseHandler, httpContext) : null;
        }
    }
}
