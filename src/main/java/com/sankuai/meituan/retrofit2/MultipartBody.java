/*
 * Keeps an immutable list of parts and a boundary chosen in the Builder, a random UUID by default,
 * and writes them in multipart layout. write() is the single serializer: writeTo streams the real
 * bodies, while contentLength runs it against a CountingStream that skips bodies and adds their
 * declared lengths. Both therefore follow the same byte layout. Each Part carries its own header
 * list, and Part.createFormData builds the Content-Disposition header for form fields and files.
 */
package com.sankuai.meituan.retrofit2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A multipart body (RFC 2046): parts with their own headers, separated by a boundary that the
 * media type names.
 */
public final class MultipartBody extends RequestBody {
    /** The form type, multipart/form-data, that file uploads use. */
    public static final String FORM = "multipart/form-data";
    /** The default type when none is set. */
    public static final String MIXED = "multipart/mixed";

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Line ends in the multipart format are CRLF, and DASHDASH opens each boundary line and also
     * closes the final one.
     */
    private static final byte[] CRLF = {'\r', '\n'};
    private static final byte[] DASHDASH = {'-', '-'};

    private final String type;
    private final String boundary;
    private final List<Part> parts;

    private MultipartBody(String type, String boundary, List<Part> parts) {
        this.type = type;
        this.boundary = boundary;
        // Copied from the builder, so adding parts after build() does not change this body.
        this.parts = Collections.unmodifiableList(new ArrayList<>(parts));
    }

    public String boundary() {
        return boundary;
    }

    public List<Part> parts() {
        return parts;
    }

    @Override
    public String contentType() {
        // The boundary goes into the media type so the receiver can find the part separators, as
        // in multipart/form-data; boundary=abc.
        return type + "; boundary=" + boundary;
    }

    @Override
    public long contentLength() {
        // If any part's length is unknown (negative), the total is unknown too and -1 is reported.
        for (Part part : parts) {
            if (part.body.contentLength() < 0) {
                return -1L;
            }
        }
        try {
            // A dry run of write that counts headers and separators byte for byte and adds each
            // declared body length. The count equals what writeTo emits as long as each body
            // writes exactly its declared length. One part with no headers or content type, a
            // 5-byte body and boundary 'b' gives 5 + 19 + 2 + 5 + 2 + 7 = 40.
            CountingStream counter = new CountingStream();
            write(counter, false);
            return counter.count;
        } catch (IOException e) {
            return -1L;
        }
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        write(out, true);
    }

    /** Writes the parts; when withBodies is false, only counts their declared lengths. */
    private void write(OutputStream out, boolean withBodies) throws IOException {
        // Each part is written as --boundary CRLF, its own headers, Content-Type and
        // Content-Length from the body when known, a blank line, then the body and CRLF. After the
        // last part comes --boundary-- CRLF.
        byte[] boundaryBytes = boundary.getBytes(UTF_8);
        for (Part part : parts) {
            out.write(DASHDASH);
            out.write(boundaryBytes);
            out.write(CRLF);
            for (Header header : part.headers) {
                out.write((header.getName() + ": " + header.getValue()).getBytes(UTF_8));
                out.write(CRLF);
            }
            String contentType = part.body.contentType();
            if (contentType != null) {
                out.write(("Content-Type: " + contentType).getBytes(UTF_8));
                out.write(CRLF);
            }
            // A negative (unknown) length leaves out the Content-Length line; the counting run
            // never gets here with one, because contentLength returns -1 first.
            long length = part.body.contentLength();
            if (length >= 0) {
                out.write(("Content-Length: " + length).getBytes(UTF_8));
                out.write(CRLF);
            }
            out.write(CRLF);
            // In counting mode, out is always the CountingStream from contentLength, so the cast
            // holds, and the body's bytes are never produced there.
            if (withBodies) {
                part.body.writeTo(out);
            } else {
                ((CountingStream) out).count += length;
            }
            out.write(CRLF);
        }
        out.write(DASHDASH);
        out.write(boundaryBytes);
        out.write(DASHDASH);
        out.write(CRLF);
    }

    /**
     * Discards bytes and only totals them; both write forms add to count, and
     * OutputStream.write(byte[]) goes through the array form.
     */
    private static final class CountingStream extends OutputStream {
        long count;

        @Override
        public void write(int b) {
            count++;
        }

        @Override
        public void write(byte[] b, int off, int len) {
            count += len;
        }
    }

    public static final class Part {
        private final List<Header> headers;
        private final RequestBody body;

        private Part(List<Header> headers, RequestBody body) {
            // The list is kept as given; the private constructor is called only from
            // createFormData, which builds a fresh list.
            this.headers = headers;
            this.body = body;
        }

        /** A form-data part; filename is left out of the disposition when null. */
        public static Part createFormData(String name, String filename, RequestBody body) {
            if (name == null) {
                throw new NullPointerException("name == null");
            }
            if (body == null) {
                throw new NullPointerException("body == null");
            }
            // For name 'file' and filename 'a.png' this gives form-data; name="file";
            // filename="a.png".
            StringBuilder disposition = new StringBuilder("form-data; name=");
            appendQuoted(disposition, name);
            if (filename != null) {
                disposition.append("; filename=");
                appendQuoted(disposition, filename);
            }
            List<Header> headers = new ArrayList<>();
            headers.add(new Header("Content-Disposition", disposition.toString()));
            return new Part(headers, body);
        }

        public RequestBody body() {
            return body;
        }

        /**
         * Wraps the value in quotes and percent-escapes line feed, carriage return and double
         * quote, so a name cannot end the quoted string or the header line; a"b becomes "a%22b".
         * Other characters, including non-ASCII ones, are kept and then written as UTF-8 by write.
         */
        private static void appendQuoted(StringBuilder target, String key) {
            target.append('"');
            for (int i = 0; i < key.length(); i++) {
                char ch = key.charAt(i);
                switch (ch) {
                    case '\n':
                        target.append("%0A");
                        break;
                    case '\r':
                        target.append("%0D");
                        break;
                    case '"':
                        target.append("%22");
                        break;
                    default:
                        target.append(ch);
                        break;
                }
            }
            target.append('"');
        }
    }

    public static final class Builder {
        private final String boundary;
        private String type = MIXED;
        private final List<Part> parts = new ArrayList<>();

        public Builder() {
            // A random UUID string as the boundary makes it unlikely to occur inside any part's
            // content.
            this(UUID.randomUUID().toString());
        }

        /**
         * The boundary is not checked here, so it must not occur inside any part's bytes.
         */
        public Builder(String boundary) {
            this.boundary = boundary;
        }

        /** Sets the multipart type, e.g. FORM; it must be a multipart/... type. */
        public Builder setType(String type) {
            // Only the prefix is checked, so multipart/related passes while text/plain is rejected
            // with IllegalArgumentException.
            if (type == null || !type.startsWith("multipart/")) {
                throw new IllegalArgumentException("multipart != " + type);
            }
            this.type = type;
            return this;
        }

        public Builder addPart(Part part) {
            if (part == null) {
                throw new NullPointerException("part == null");
            }
            parts.add(part);
            return this;
        }

        public MultipartBody build() {
            // Refused here so that write never produces a body made only of the closing boundary.
            if (parts.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            return new MultipartBody(type, boundary, parts);
        }
    }
}
