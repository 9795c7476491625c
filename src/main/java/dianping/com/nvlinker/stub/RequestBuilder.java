/*
 * Fluent builder whose setters each return a RequestBuilder, so calls chain; build yields an
 * untyped request object for Linker.execSync.
 */
package dianping.com.nvlinker.stub;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Builds a request of the network library.
 */
public interface RequestBuilder {
    RequestBuilder url(String url);

    RequestBuilder method(String method);

    RequestBuilder headers(HashMap<String, String> headers);

    RequestBuilder timeout(int timeout);

    RequestBuilder input(InputStream input);

    Object build();
}
