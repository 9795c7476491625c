/*
 * Wraps one immutable okhttp3.HttpUrl per instance. parse and resolve return null instead of
 * throwing, and host and toString read the wrapped URL. The Builder forwards each part to OkHttp's
 * builder and also splits a host:port string.
 */
package com.sankuai.meituan.retrofit2;

/**
 * A URL built from its parts, for code that moves a request to another host. The parts are
 * checked and encoded by OkHttp's HttpUrl.
 */
public final class HttpUrl {
    private final okhttp3.HttpUrl url;

    private HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    /** The URL, or null when it is not a well-formed http or https URL. */
    public static HttpUrl parse(String url) {
        // okhttp3.HttpUrl.parse returns null for malformed input, and null input is answered with
        // null before reaching it.
        okhttp3.HttpUrl parsed = url == null ? null : okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }

    /** The link resolved against this URL, or null when it can't be. */
    public HttpUrl resolve(String link) {
        okhttp3.HttpUrl resolved = url.resolve(link);
        return resolved == null ? null : new HttpUrl(resolved);
    }

    public String host() {
        return url.host();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class Builder {
        private final okhttp3.HttpUrl.Builder builder = new okhttp3.HttpUrl.Builder();

        public Builder scheme(String scheme) {
            builder.scheme(scheme);
            return this;
        }

        /** A host, or a host:port pair. */
        public Builder host(String host) {
            // Splits only when the text after the last colon is all digits and that colon comes
            // after any ']'. So 'example:8080' gives host example and port 8080, '[::1]' stays a
            // host because its last colon lies before ']', and '[::1]:80' splits into '[::1]' and
            // 80.
            int colon = host.lastIndexOf(':');
            if (colon > 0 && host.indexOf(']') < colon && host.substring(colon + 1).matches("\\d+")) {
                builder.host(host.substring(0, colon));
                // parseInt throws NumberFormatException for a digit string too long for an int,
                // and OkHttp's port rejects values outside 1 to 65535.
                builder.port(Integer.parseInt(host.substring(colon + 1)));
            } else {
                builder.host(host);
            }
            return this;
        }

        public Builder port(int port) {
            builder.port(port);
            return this;
        }

        public Builder encodedPath(String encodedPath) {
            builder.encodedPath(encodedPath);
            return this;
        }

        /** The query, already encoded, without its '?'; null for none. */
        public Builder query(String encodedQuery) {
            builder.encodedQuery(encodedQuery);
            return this;
        }

        public HttpUrl build() {
            // OkHttp's build throws when the scheme or host was never set.
            return new HttpUrl(builder.build());
        }
    }
}
