/*
 * Wraps a ready BufferedSource as an OkHttp response body, taking content type and length from a
 * separate Headers object rather than from the stream. StatsInterceptor builds one around a
 * gzip-decoding source after removing the encoding and length headers, so contentLength then
 * reports -1 and readers consume the stream to its end. The static parseContentLength is shared
 * with StatsInterceptor for reading raw Content-Length values.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class SourceResponseBody extends ResponseBody {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Only Content-Type and Content-Length are read from these headers, and nothing checks that
     * they match the bytes the source yields.
     */
    private Headers headers;
    /**
     * Handed back unchanged by source(), so whoever reads the body consumes this stream directly.
     */
    private BufferedSource source;

    public SourceResponseBody(Headers headers, BufferedSource source) {
        // When PatchProxy.isSupport returns true, the call is forwarded to
        // PatchProxy.accessDispatch with the same arguments and the code below is skipped; every
        // method in these files opens with this same check.
        if (PatchProxy.isSupport(new Object[]{headers, source}, this, patchRedirect, false, "9a74d9060acb9157a914b10f78892c66", 6917529027641081856L, new Class[]{
                Headers.class,
                BufferedSource.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{headers, source}, this, patchRedirect, false, "9a74d9060acb9157a914b10f78892c66", new Class[]{
                    Headers.class,
                    BufferedSource.class
            }, Void.TYPE);
            return;
        }
        this.headers = headers;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "916f0fcef4ac2d3e9872aa183971f889", 4611686018427387904L, new Class[0], MediaType.class)) {
            return (MediaType) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "916f0fcef4ac2d3e9872aa183971f889", new Class[0], MediaType.class);
        }
        // A missing Content-Type header gives null rather than a parsed type.
        String contentType = headers.get("Content-Type");
        return contentType != null ? MediaType.parse(contentType) : null;
    }

    @Override
    public long contentLength() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e1412cc0595e7a0b8d6c82d6f7a67b64", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e1412cc0595e7a0b8d6c82d6f7a67b64", new Class[0], Long.TYPE);
        }
        return headerContentLength(headers);
    }

    private static long headerContentLength(final Headers headers) {
        if (PatchProxy.isSupport(new Object[]{headers}, null, patchRedirect, true, "52610da94de185c95b7eeb59e14c07c4", 4611686018427387904L, new Class[]{
                Headers.class
        }, Long.TYPE)) {
            return (long) PatchProxy.accessDispatch(new Object[]{headers}, null, patchRedirect, true, "52610da94de185c95b7eeb59e14c07c4", new Class[]{
                    Headers.class
            }, Long.TYPE);
        }
        return parseContentLength(headers.get("Content-Length"));
    }

    /**
     * Missing and unparsable values both give -1: null gives -1, "1024" gives 1024, and "12kb"
     * makes Long.parseLong throw, which is caught and gives -1. A numeric negative such as "-5"
     * passes through as -5.
     */
    public static long parseContentLength(final String value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, patchRedirect, true, "d6e2c60a1efb0956f065b05cceb7900e", 4611686018427387904L, new Class[]{
                String.class
        }, Long.TYPE)) {
            return (long) PatchProxy.accessDispatch(new Object[]{value}, null, patchRedirect, true, "d6e2c60a1efb0956f065b05cceb7900e", new Class[]{
                    String.class
            }, Long.TYPE);
        }
        try {
            return (value == null) ? -1L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
