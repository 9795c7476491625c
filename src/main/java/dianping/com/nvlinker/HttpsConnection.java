/*
 * Wraps an inner HttpConnection built from the same URL and Linker and passes request setup,
 * execution and response reads on to it. HTTPS requests therefore take the same buffered path as
 * plain HTTP, sent on the first read. connect, disconnect, usingProxy and the SSL accessors are
 * answered here with fixed values. All settings land in the delegate's fields, not in this
 * object's inherited ones.
 */
package dianping.com.nvlinker;

import dianping.com.nvlinker.stub.Linker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

public class HttpsConnection extends HttpsURLConnection {
    /**
     * Owns all request and response state; every forwarded call reads or writes this instance.
     */
    private HttpConnection delegate;

    protected HttpsConnection(URL url, Linker linker) {
        super(url);
        delegate = new HttpConnection(url, linker);
    }

    @Override
    public String getCipherSuite() {
        // This null and the empty certificate arrays below are constant answers that do not depend
        // on the exchange.
        return null;
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return new Certificate[0];
    }

    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return new Certificate[0];
    }

    @Override
    public void disconnect() {

    }

    @Override
    public boolean usingProxy() {
        return false;
    }

    @Override
    public void connect() throws IOException {

    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        // Forwarded instead of calling super, because the delegate builds the request from its own
        // method field.
        delegate.setRequestMethod(method);
    }

    @Override
    public void setRequestProperty(String field, String newValue) {
        delegate.setRequestProperty(field, newValue);
    }

    @Override
    public void addRequestProperty(String field, String newValue) {
        delegate.addRequestProperty(field, newValue);
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        // Forwarded so the delegate applies its rule of keeping the larger of the two timeouts.
        delegate.setConnectTimeout(timeoutMillis);
    }

    @Override
    public void setReadTimeout(int timeoutMillis) {
        delegate.setReadTimeout(timeoutMillis);
    }

    @Override
    public String getRequestProperty(String field) {
        return delegate.getRequestProperty(field);
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return delegate.getOutputStream();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return delegate.getInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        return delegate.getErrorStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        return delegate.getResponseCode();
    }

    @Override
    public int getContentLength() {
        return delegate.getContentLength();
    }

    @Override
    public String getResponseMessage() throws IOException {
        // The delegate throws UnsupportedOperationException here, as it does for both positional
        // header accessors.
        return delegate.getResponseMessage();
    }

    @Override
    public String getHeaderField(int pos) {
        return delegate.getHeaderField(pos);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return delegate.getHeaderFields();
    }

    @Override
    public String getHeaderField(String key) {
        return delegate.getHeaderField(key);
    }

    @Override
    public String getHeaderFieldKey(int pos) {
        return delegate.getHeaderFieldKey(pos);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        // Must be forwarded together with the setter: the delegate's redirect loop reads its own
        // flag, and the forwarded setter leaves this object's inherited flag unchanged.
        return delegate.getInstanceFollowRedirects();
    }
}
