/*
 * Turns a response body into a typed object in several steps. The body is decoded with the charset
 * from its content type, parsed into a JSON tree and checked for an error object. The tree then
 * goes to a CustomJsonParser when the target type implements that interface, or else to Gson after
 * an optional unwrapping of a data field. The error check runs in fromResponseBody and again in
 * fromJsonElement, which is public for callers that already hold a parsed tree.
 */
package com.drarevel.android.net.gsonconvert;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GsonResponseBodyConverter<T> implements Converter {
    @Override
    public Object convert(Object value) throws IOException {
        return fromResponseBody((ResponseBody) value);
    }

    private Gson gson;
    private TypeAdapter<T> adapter;
    private Type type;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    private final static Pattern typePattern =
            Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    private static final Pattern paramPattern =
            Pattern.compile(";\\s*(?:" + "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)=(?:" +
                    "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)|" + "\"([^\"]*)\"" + "))?");


    private static final Charset defaultCharset = Charset.forName("UTF-8");

    private static final JsonParser jsonParser = new JsonParser();

    public T fromResponseBody(ResponseBody value) throws IOException {

        InputStream inputStream = null;
        InputStreamReader reader = null;
        try {
            inputStream = value.source();
            // A content type that does not start with a type/subtype pair, or that has no charset
            // parameter, is decoded as UTF-8.
            reader = new InputStreamReader(inputStream, parseCharset(value.contentType()));
            JsonElement jsonTree = jsonParser.parse(reader);
            // Error responses throw here before any custom parser runs, so a CustomJsonParser only
            // sees root objects with no error key.
            JsonResponseUtils.checkResponseError(jsonTree);
            Class customParserType = getRawCustomClass(type);
            if (customParserType != null) {
                return parseWithCustomParser(customParserType, jsonTree);
            }
            return fromJsonElement(jsonTree);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * The target class is instantiated through its no-argument constructor for each response, and
     * instantiation failures are rethrown as IOExceptions that name the class.
     */
    private T parseWithCustomParser(Class customParserType, JsonElement jsonTree) throws IOException {
        try {
            return (T) ((CustomJsonParser) customParserType.newInstance())
                    .customJsonParse(gson, jsonTree);
        } catch (InstantiationException e) {
            throw new IOException(customParserType.getSimpleName() + ":the instance cannot be created!", e);
        } catch (IllegalAccessException e) {
            throw new IOException(customParserType.getSimpleName() + ":the default constructor is not visible!");
        }
    }

    private Charset parseCharset(String contentType) {
        Charset charset = defaultCharset;
        Matcher typeMatcher = typePattern.matcher(contentType);
        if (typeMatcher.lookingAt()) {
            String type = typeMatcher.group(1);
            String subtype = typeMatcher.group(2);

            Matcher parameterMatcher = paramPattern.matcher(contentType);

            String parameterCharset = null;

            // Parse parameters, extracting only the charset parameter.
            for (int pos = typeMatcher.end(); pos < contentType.length(); pos = parameterMatcher.end()) {
                // Each pass matches one parameter starting where the previous one ended. For
                // text/html; charset=utf-8 the first pass reads name charset and value utf-8 from
                // group 2, while a quoted value such as "utf-8" arrives in group 3 instead.
                parameterMatcher.region(pos, contentType.length());
                // Any text after the type that is not a well-formed parameter makes the whole
                // header fall back to UTF-8 instead of failing.
                if (!parameterMatcher.lookingAt()) {
                    return defaultCharset;
                }
                String name = parameterMatcher.group(1);

                // Parameters other than charset are skipped, and so is a bare semicolon, which
                // matches with no name.
                if (name == null || !name.equalsIgnoreCase("charset")) continue;

                String parameter = parameterMatcher.group(2) != null ? parameterMatcher.group(2)
                        : parameterMatcher.group(3);

                // A repeated charset is accepted when its values are equal ignoring case;
                // differing values throw.
                if (parameterCharset != null && !parameter.equalsIgnoreCase(parameterCharset)) {
                    throw new IllegalArgumentException("Multiple different charsets: " + contentType);
                }

                parameterCharset = parameter;
            }
            // A charset name that the runtime does not support makes Charset.forName throw.
            charset = TextUtils.isEmpty(parameterCharset)?defaultCharset:Charset.forName(parameterCharset);
        }

        return charset;
    }

    /**
     * Generic types are checked by their raw class, so a parameterized type whose raw class
     * implements CustomJsonParser still selects the custom path.
     */
    private Class getRawCustomClass(Type type) {
        Class rawType = $Gson$Types.getRawType(type);
        if (CustomJsonParser.class.isAssignableFrom(rawType)) {
            return rawType;
        }
        return null;
    }

    public T fromJsonElement(JsonElement jsonTree) throws IOException {
        JsonResponseUtils.checkResponseError(jsonTree);
        return fromDataElement(jsonTree, type);
    }

    // Unwraps "data" unless the response is paged, in which case the whole object is parsed.
    private T fromDataElement(JsonElement jsonTree, Type type) {
        JsonObject jsonObject = jsonTree.getAsJsonObject();
        JsonElement dataElement = jsonObject;
        // An object with no data member is also mapped whole onto the target type.
        if (jsonObject.has("data") && !jsonObject.has("paging")) {
            dataElement = jsonObject.get("data");
        }
        return gson.fromJson(dataElement, type);
    }
}
