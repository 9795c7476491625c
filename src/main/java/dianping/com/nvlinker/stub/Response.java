/*
 * Result of a request: status code, header map and raw body bytes.
 */
package dianping.com.nvlinker.stub;

import java.util.HashMap;

/**
 * An answer of the network library.
 */
public interface Response {
    int statusCode();

    HashMap<String, String> headers();

    byte[] result();
}
