/*
 * Sends HttpURLConnection-style requests through the Linker passed to the constructor. Callers set
 * the method, headers and timeouts, and write a body into an in-memory buffer. The first
 * getInputStream or getResponseCode call builds a request with LinkerConfig.getRequestBuilder,
 * runs it synchronously, follows redirects itself and keeps the result in the response field. All
 * response accessors, header lookups and getErrorStream read only that stored Response, so they
 * return null or -1 until one of those two calls has run.
 */
package dianping.com.nvlinker;

import android.text.TextUtils;

import dianping.com.nvlinker.stub.Linker;
import dianping.com.nvlinker.stub.RequestBuilder;
import dianping.com.nvlinker.stub.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HttpURLConnection facade that buffers headers and body locally and sends nothing until
 * getInputStream or getResponseCode runs, then answers from the single buffered Response.
 */
public class HttpConnection extends HttpURLConnection {
    /**
     * Runs each built request synchronously; LinkerStreamHandler passes in the linker it read from
     * LinkerConfig.
     */
    private Linker linker;
    private ByteArrayOutputStream requestBody;
    /**
     * Holds one value per name, so a later add for the same name replaces the earlier value
     * instead of appending to it.
     */
    private HashMap<String, String> requestHeaders;
    private Response response;
    private InputStream responseStream;
    private Map<String, List<String>> responseHeaders;
    /**
     * Set before the request is sent, so each instance makes one exchange, and an exchange that
     * fails is not retried by later calls.
     */
    private boolean executed = false;
    /**
     * The larger of the connect and read timeouts set so far, sent as the request's only timeout.
     */
    private int timeout;

    public HttpConnection(URL url, Linker linker) {
        super(url);
        this.linker = linker;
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
        super.setRequestMethod(method);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        addRequestProperty(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        // A null key is ignored and a null value deletes the header; setRequestProperty also comes
        // through here, so set and add behave the same.
        if (key == null) {
            return;
        }
        if (requestHeaders == null) {
            requestHeaders = new HashMap<String, String>();
        }
        if (value == null) {
            requestHeaders.remove(key);
        } else {
            requestHeaders.put(key, value);
        }
    }

    @Override
    public void setConnectTimeout(int timeout) {
        super.setConnectTimeout(timeout);
        // Keeps the maximum: setConnectTimeout(5000) then setReadTimeout(10000) leaves 10000, and
        // a later setConnectTimeout(3000) does not lower it.
        this.timeout = this.timeout > timeout ? this.timeout : timeout;
    }

    @Override
    public void setReadTimeout(int timeout) {
        super.setReadTimeout(timeout);
        this.timeout = this.timeout > timeout ? this.timeout : timeout;
    }

    @Override
    public String getRequestProperty(String key) {
        return key != null && requestHeaders != null ? requestHeaders.get(key) : null;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        // The buffer is copied with toByteArray when the request runs, so bytes written after
        // getInputStream or getResponseCode are never sent.
        if (requestBody == null) {
            requestBody = new ByteArrayOutputStream();
        }
        return requestBody;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (!executed) {
            executed = true;
            // follow redirects, switching to GET without a body
            boolean redirect;
            int redirectionCount = 0;
            String url = this.url.toString();
            String method = getRequestMethod();
            ByteArrayOutputStream body = this.requestBody;
            do {
                redirect = false;
                RequestBuilder builder = LinkerConfig.getRequestBuilder()
                        .url(url)
                        .method(method)
                        .headers(requestHeaders)
                        .timeout(timeout);
                if (body != null) {
                    builder.input(new ByteArrayInputStream(body.toByteArray()));
                }

                response = linker.execSync(builder.build());
                // Only a 3xx code (302 / 100 == 3) with a non-empty Location header redirects; a
                // 3xx without one ends the loop and is kept as the response.
                if (getInstanceFollowRedirects() && response != null && response.statusCode() / 100 == 3 && response.headers() != null) {
                    String location = response.headers().get("Location");
                    if (!TextUtils.isEmpty(location)) {
                        // Location is resolved against the URL of the previous hop, so a relative
                        // path keeps that hop's scheme and host.
                        url = new URL(new URL(url), location).toString();
                        redirectionCount++;
                        // The seventh redirect throws, so at most six are followed; response then
                        // holds the last 3xx, which getResponseCode still reports.
                        if (redirectionCount > 6) {
                            throw new IOException("too many redirects.");
                        }
                        redirect = true;
                        body = null;
                        method = "GET";
                    }
                }
            } while (redirect);
        }
        if (response != null && response.result() != null) {
            if (response.statusCode() >= 400) {
                // url here is the field holding the original URL, not the last redirect target;
                // the error body is still available from getErrorStream.
                throw new FileNotFoundException(url.toString());
            } else if (responseStream == null) {
                // Created once and cached, so repeated calls return the same stream, which may
                // already be partly read.
                responseStream = new ByteArrayInputStream(response.result());
            }
            return responseStream;
        }
        // Reached when the Linker gave no response or a response without a result body.
        throw new IOException("error to get response.");
    }

    @Override
    public InputStream getErrorStream() {
        // Each call returns a new stream over the same bytes; null when the error response has no
        // body, as HttpURLConnection does.
        return response != null && response.statusCode() >= 400 && response.result() != null ? new ByteArrayInputStream(response.result()) : null;
    }

    @Override
    public int getResponseCode() throws IOException {
        if (!executed) {
            try {
                // The IOException is swallowed when a response exists, so a 404 that makes
                // getInputStream throw FileNotFoundException still returns 404 here.
                getInputStream();
            } catch (IOException e) {
                if (response == null) {
                    throw e;
                }
            }
        }
        // Gives -1 when an earlier call already ran and produced no response.
        return response != null ? response.statusCode() : -1;
    }

    @Override
    public int getContentLength() {
        return super.getContentLength();
    }

    @Override
    public String getResponseMessage() throws IOException {
        // The unsupported accessors throw an unchecked exception instead of returning null.
        throw new UnsupportedOperationException("unsupported operation!");
    }

    @Override
    public String getHeaderField(int pos) {
        throw new UnsupportedOperationException("unsupported operation!");
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        if (response == null || response.headers() == null) {
            return null;
        }
        // Built once from the Response's single-valued map by wrapping each value in a one-element
        // list; later calls return the same map.
        if (responseHeaders == null) {
            responseHeaders = new HashMap<String, List<String>>();
            for (String key : response.headers().keySet()) {
                List<String> values = new ArrayList<String>();
                values.add(response.headers().get(key));
                responseHeaders.put(key, values);
            }
        }
        return responseHeaders;
    }

    @Override
    public String getHeaderField(String key) {
        if (response == null || response.headers() == null || key == null) {
            return null;
        }
        // Case-insensitive linear scan; if two keys differ only in case, the one the map yields
        // first wins.
        for (String headerKey : response.headers().keySet()) {
            if (headerKey.equalsIgnoreCase(key)) {
                return response.headers().get(headerKey);
            }
        }
        return null;
    }

    @Override
    public String getHeaderFieldKey(int pos) {
        throw new UnsupportedOperationException("unsupported operation!");
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        super.setInstanceFollowRedirects(followRedirects);
    }
}
