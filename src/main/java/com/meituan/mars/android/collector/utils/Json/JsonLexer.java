/*
 * Hand-written tokenizer. nextToken skips whitespace, then decides from the first character
 * whether it faces punctuation, a string, a literal or a number, and moves pos past what it read.
 * skipValue drives nextToken to pass over a whole value. The instance keeps its position, so it
 * serves one pass over one text.
 */
package com.meituan.mars.android.collector.utils.Json;

/**
 * Splits JSON text into the tokens that JsonDecoder reads: 0 '{', 1 '}', 2 '[', 3 ']', 4 null,
 * 5 number, 6 string (unescaped), 7 boolean, 8 ':', 9 ',', 10 end of input. Text that is no JSON
 * throws IllegalArgumentException.
 */
public class JsonLexer {

    private final String json;
    private int pos;

    public JsonLexer(String json) {
        // A null text is read as empty, so the first token is already end of input.
        this.json = json == null ? "" : json;
    }

    public JsonToken nextToken() {
        while (pos < json.length() && Character.isWhitespace(json.charAt(pos))) {
            pos++;
        }
        if (pos >= json.length()) {
            // pos stays at the end, so every later call returns end of input again.
            return new JsonToken(10, null);
        }
        char c = json.charAt(pos);
        switch (c) {
            case '{':
                pos++;
                return new JsonToken(0, "{");
            case '}':
                pos++;
                return new JsonToken(1, "}");
            case '[':
                pos++;
                return new JsonToken(2, "[");
            case ']':
                pos++;
                return new JsonToken(3, "]");
            case ':':
                pos++;
                return new JsonToken(8, ":");
            case ',':
                pos++;
                return new JsonToken(9, ",");
            case '"':
                return new JsonToken(6, readString());
            default:
                break;
        }
        // Literals are matched by prefix only. "nullx" gives null and then fails on x at the next
        // call, while "nul" throws here.
        if (json.startsWith("null", pos)) {
            pos += 4;
            return new JsonToken(4, "null");
        }
        if (json.startsWith("true", pos)) {
            pos += 4;
            return new JsonToken(7, "true");
        }
        if (json.startsWith("false", pos)) {
            pos += 5;
            return new JsonToken(7, "false");
        }
        if (c == '-' || (c >= '0' && c <= '9')) {
            int start = pos;
            pos++;
            // The number is the longest run of digits, dots, signs and exponent letters, with no
            // check of its form: "-1.5e+3" and "1-2" are each one token.
            while (pos < json.length() && "0123456789.eE+-".indexOf(json.charAt(pos)) >= 0) {
                pos++;
            }
            return new JsonToken(5, json.substring(start, pos));
        }
        throw new IllegalArgumentException("unexpected '" + c + "' at " + pos);
    }

    /** Skips the next value whole: a scalar, or an object or array with all it holds. */
    public void skipValue() {
        int depth = 0;
        // The loop runs at least once, so a scalar, or a stray ':' or ',', is consumed alone. A
        // bracket raises the depth, and the loop runs until the depth falls back to zero; } and ]
        // lower it alike. For [1,{}] the depth goes to 1 at [, 2 at {, 1 at } and 0 at ].
        do {
            JsonToken token = nextToken();
            if (token.type == 0 || token.type == 2) {
                depth++;
            } else if (token.type == 1 || token.type == 3) {
                depth--;
            } else if (token.type == 10) {
                return;
            }
        } while (depth > 0);
    }

    private String readString() {
        StringBuilder sb = new StringBuilder();
        // Skips the opening quote; on return, pos is past the closing one.
        pos++;
        while (pos < json.length()) {
            char c = json.charAt(pos++);
            if (c == '"') {
                return sb.toString();
            }
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            if (pos >= json.length()) {
                // A backslash as the last character leaves the loop and ends in the
                // unterminated-string error.
                break;
            }
            char e = json.charAt(pos++);
            switch (e) {
                case 'n':
                    sb.append('\n');
                    break;
                case 't':
                    sb.append('\t');
                    break;
                case 'r':
                    sb.append('\r');
                    break;
                case 'b':
                    sb.append('\b');
                    break;
                case 'f':
                    sb.append('\f');
                    break;
                case 'u':
                    if (pos + 4 > json.length()) {
                        throw new IllegalArgumentException("bad escape at " + pos);
                    }
                    // Four hex digits become one char. A non-hex digit throws
                    // NumberFormatException, itself an IllegalArgumentException. A character
                    // outside the basic plane arrives as two escapes, one per surrogate.
                    sb.append((char) Integer.parseInt(json.substring(pos, pos + 4), 16));
                    pos += 4;
                    break;
                default:
                    // Any other escaped character stands for itself, which covers an escaped
                    // quote, backslash or slash.
                    sb.append(e);
                    break;
            }
        }
        throw new IllegalArgumentException("unterminated string");
    }
}
