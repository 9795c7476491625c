/*
 * Stores form pairs already encoded, in the order they were added, and rebuilds the encoded bytes
 * on demand. contentLength and writeTo both go through encoded(), so the reported length always
 * matches what is written. name and value decode a stored pair back to plain text. The Builder
 * decides per pair whether to encode it (add) or store it as given (addEncoded).
 */
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A form body, application/x-www-form-urlencoded: name=value pairs joined by '&', each name and
 * value form-encoded (a space is '+').
 */
public final class FormBody extends RequestBody {
    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final List<String> encodedNames;
    private final List<String> encodedValues;

    private FormBody(List<String> encodedNames, List<String> encodedValues) {
        // The builder's lists are copied, so adding to the builder after build() does not change
        // this body.
        this.encodedNames = Collections.unmodifiableList(new ArrayList<>(encodedNames));
        this.encodedValues = Collections.unmodifiableList(new ArrayList<>(encodedValues));
    }

    public int size() {
        return encodedNames.size();
    }

    public String encodedName(int index) {
        return encodedNames.get(index);
    }

    public String name(int index) {
        return decode(encodedName(index));
    }

    public String encodedValue(int index) {
        return encodedValues.get(index);
    }

    public String value(int index) {
        return decode(encodedValue(index));
    }

    @Override
    public String contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public long contentLength() {
        // Counts UTF-8 bytes, not characters: text encoded by add is pure ASCII, but an unencoded
        // 'é' passed to addEncoded counts as 2.
        return encoded().length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(encoded());
    }

    /**
     * Rebuilt on every call, so contentLength followed by writeTo encodes twice. Pairs (a, 1) and
     * (b, x y) added with add give a=1&b=x+y, and zero pairs give an empty array.
     */
    private byte[] encoded() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < encodedNames.size(); i++) {
            if (i > 0) {
                sb.append('&');
            }
            sb.append(encodedNames.get(i)).append('=').append(encodedValues.get(i));
        }
        return sb.toString().getBytes(UTF_8);
    }

    /**
     * Uses URLEncoder's form encoding, in which a space becomes '+' and letters, digits and . - *
     * _ stay as they are. Java always supports UTF-8, so the AssertionError is not reached, while
     * a null name or value throws NullPointerException.
     */
    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A malformed escape such as a lone '%' makes URLDecoder throw IllegalArgumentException, and
     * the stored text is then returned undecoded instead of failing.
     */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public static final class Builder {
        private final List<String> names = new ArrayList<>();
        private final List<String> values = new ArrayList<>();

        /** Adds a pair given as plain text; both are form-encoded here. */
        public Builder add(String name, String value) {
            names.add(encode(name));
            values.add(encode(value));
            return this;
        }

        /** Adds a pair that is already form-encoded. */
        public Builder addEncoded(String name, String value) {
            // Stored without any check, so whatever escaping the caller did is written out as is.
            names.add(name);
            values.add(value);
            return this;
        }

        public FormBody build() {
            // The body copies the lists, so one builder can go on adding pairs and build again.
            return new FormBody(names, values);
        }
    }
}
