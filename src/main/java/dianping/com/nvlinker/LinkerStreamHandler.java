/*
 * Connects Linker-backed connections to java.net URL handling: openConnection returns an
 * HttpConnection for http URLs and an HttpsConnection for https URLs. Both use the Linker captured
 * when the handler was built.
 */
package dianping.com.nvlinker;

import dianping.com.nvlinker.stub.Linker;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class LinkerStreamHandler extends URLStreamHandler {
    private Linker linker;

    public LinkerStreamHandler() {
        // Read once, so a Linker override set later does not affect this handler.
        linker = LinkerConfig.getLinker();
    }

    @Override
    protected URLConnection openConnection(URL u) throws IOException {
        return createConnection(u);
    }

    @Override
    protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
        // Opening with a Proxy always throws; only the single-argument form returns a connection.
        throw new UnsupportedOperationException("unsupported set proxy operation");
    }

    HttpURLConnection createConnection(URL url) {
        String protocol = url.getProtocol();
        HttpURLConnection connection;
        // Requires an exact lowercase match; any other scheme, such as ftp, throws
        // IllegalArgumentException.
        if (protocol.equals("http")) {
            connection = new HttpConnection(url, linker);
        } else if (protocol.equals("https")) {
            connection = new HttpsConnection(url, linker);
        } else {
            throw new IllegalArgumentException("Unexpected protocol: " + protocol);
        }
        return connection;
    }
}
