/*
 * Parses one service interface method once, in the constructor, and then turns each call's
 * arguments into a Request and each 2xx body into the result. The constructor resolves the call
 * adapter, then the response converter for the adapter's response type. It then reads the method
 * annotations (HTTP method, path, @Headers, @FormUrlEncoded), builds one ParameterHandler per
 * parameter, and checks the combinations last. Every failure throws IllegalArgumentException
 * naming the interface and the method. At call time toRequest() feeds each argument, in parameter
 * order, through its handler into a new RequestBuilder.
 */
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HEAD;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What one method of a service interface asks for, read once from its annotations: the HTTP
 * method, the path, the fixed headers, how each argument goes into the request, and how the
 * answer is converted and adapted.
 */
final class ServiceMethod {
    /**
     * A path block is a name in braces that starts with a letter and goes on with letters, digits,
     * '_' or '-': "{user_id}" matches, "{1x}" does not.
     */
    private static final Pattern PARAM_URL_REGEX = Pattern.compile("\\{([a-zA-Z][a-zA-Z0-9_-]*)\\}");

    final CallAdapter<?> callAdapter;
    final Converter<ResponseBody, ?> responseConverter;

    private final Retrofit retrofit;
    private final Method method;
    private String httpMethod;
    private String relativeUrl;
    private boolean hasBody;
    private boolean isFormEncoded;
    private final List<Header> headers = new ArrayList<>();
    private Set<String> relativeUrlParamNames = new LinkedHashSet<>();
    private final ParameterHandler[] parameterHandlers;
    private boolean gotUrl;
    private boolean gotBody;

    ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        Annotation[] methodAnnotations = method.getAnnotations();

        Type returnType = method.getGenericReturnType();
        // The adapter and the converter need a concrete type, so a return type that holds a type
        // variable or a wildcard is rejected.
        if (Utils.hasUnresolvableType(returnType)) {
            throw methodError("Method return type must not include a type variable or wildcard: %s", returnType);
        }
        if (returnType == void.class) {
            throw methodError("Service methods cannot return void.");
        }
        try {
            callAdapter = retrofit.callAdapter(returnType, methodAnnotations);
        } catch (RuntimeException e) {
            throw methodError(e, "Unable to create call adapter for %s", returnType);
        }
        Type responseType = callAdapter.responseType();
        // Response is the wrapper, not a body type, so an adapter whose response type is Response
        // itself leaves nothing to convert.
        if (responseType == Response.class) {
            throw methodError("'" + Utils.getRawType(responseType).getName() + "' is not a valid response body type. Did you mean ResponseBody?");
        }
        try {
            // The converter is looked up for the adapter's response type, not for the declared
            // return type.
            responseConverter = retrofit.responseBodyConverter(responseType, methodAnnotations);
        } catch (RuntimeException e) {
            throw methodError(e, "Unable to create converter for %s", responseType);
        }

        // @FormUrlEncoded may come before or after @POST, since isFormEncoded and hasBody are
        // compared only after this loop.
        for (Annotation annotation : methodAnnotations) {
            parseMethodAnnotation(annotation);
        }
        if (httpMethod == null) {
            throw methodError("HTTP method annotation is required (e.g., @GET, @POST, etc.).");
        }
        if (isFormEncoded && !hasBody) {
            throw methodError("FormUrlEncoded can only be specified on HTTP methods with request body (e.g., @POST).");
        }

        Type[] parameterTypes = method.getGenericParameterTypes();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        parameterHandlers = new ParameterHandler[parameterTypes.length];
        // Set when any parameter is @Field or @FieldMap; a form-encoded method needs at least one.
        boolean gotField = false;
        for (int p = 0; p < parameterTypes.length; p++) {
            ParameterHandler handler = null;
            for (Annotation annotation : parameterAnnotations[p]) {
                // Annotations this package doesn't handle give null and are skipped, so a
                // parameter may carry others next to its one Retrofit annotation.
                ParameterHandler next = parseParameterAnnotation(p, parameterTypes[p], parameterAnnotations[p], annotation);
                if (next == null) {
                    continue;
                }
                if (handler != null) {
                    throw parameterError(p, "Multiple Retrofit annotations found, only one allowed.");
                }
                handler = next;
                gotField |= annotation instanceof Field || annotation instanceof FieldMap;
            }
            if (handler == null) {
                throw parameterError(p, "No Retrofit annotation found.");
            }
            parameterHandlers[p] = handler;
        }
        // The URL must come from the HTTP method annotation or from an @Url parameter; an empty
        // value such as @GET("") leaves relativeUrl null, so the method then needs @Url.
        if (relativeUrl == null && !gotUrl) {
            throw methodError("Missing either @%s URL or @Url parameter.", httpMethod);
        }
        // A form-encoded method without a body has already thrown above, so this rejects @Body on
        // GET, DELETE or HEAD.
        if (!isFormEncoded && !hasBody && gotBody) {
            throw methodError("Non-body HTTP method cannot contain @Body.");
        }
        if (isFormEncoded && !gotField) {
            throw methodError("Form-encoded method must contain at least one @Field.");
        }
    }

    private void parseMethodAnnotation(Annotation annotation) {
        if (annotation instanceof GET) {
            parseHttpMethodAndPath("GET", ((GET) annotation).value(), false);
        } else if (annotation instanceof POST) {
            parseHttpMethodAndPath("POST", ((POST) annotation).value(), true);
        } else if (annotation instanceof PUT) {
            parseHttpMethodAndPath("PUT", ((PUT) annotation).value(), true);
        } else if (annotation instanceof DELETE) {
            parseHttpMethodAndPath("DELETE", ((DELETE) annotation).value(), false);
        } else if (annotation instanceof HEAD) {
            parseHttpMethodAndPath("HEAD", ((HEAD) annotation).value(), false);
            // A HEAD answer has no body, so Void is the only converted type accepted.
            if (!Void.class.equals(callAdapter.responseType())) {
                throw methodError("HEAD method must use Void as response type.");
            }
        } else if (annotation instanceof Headers) {
            String[] headersToParse = ((Headers) annotation).value();
            if (headersToParse.length == 0) {
                throw methodError("@Headers annotation is empty.");
            }
            for (String header : headersToParse) {
                int colon = header.indexOf(':');
                // The colon must split a non-empty name from a non-empty value: "Accept:
                // text/plain" gives name "Accept" and value "text/plain", while ":x" and "X:" are
                // rejected.
                if (colon == -1 || colon == 0 || colon == header.length() - 1) {
                    throw methodError("@Headers value must be in the form \"Name: Value\". Found: \"%s\"", header);
                }
                headers.add(new Header(header.substring(0, colon).trim(), header.substring(colon + 1).trim()));
            }
        } else if (annotation instanceof FormUrlEncoded) {
            // Only a flag here; whether the HTTP method allows a body is checked after all
            // annotations are read.
            isFormEncoded = true;
        }
    }

    private void parseHttpMethodAndPath(String httpMethod, String value, boolean hasBody) {
        if (this.httpMethod != null) {
            throw methodError("Only one HTTP method is allowed. Found: %s and %s.", this.httpMethod, httpMethod);
        }
        this.httpMethod = httpMethod;
        this.hasBody = hasBody;
        // An empty path is allowed and leaves relativeUrl null, to be supplied by an @Url
        // parameter.
        if (value.isEmpty()) {
            return;
        }
        int question = value.indexOf('?');
        // A '?' as the last character leaves no query to check; "items?sort={order}" is rejected,
        // while "items/{id}?sort=asc" passes and {id} is still collected below.
        if (question != -1 && question < value.length() - 1) {
            String queryParams = value.substring(question + 1);
            if (PARAM_URL_REGEX.matcher(queryParams).find()) {
                throw methodError("URL query string \"%s\" must not have replace block. For dynamic query parameters use @Query.", queryParams);
            }
        }
        this.relativeUrl = value;
        Matcher m = PARAM_URL_REGEX.matcher(value);
        // Blocks are collected from the whole value; for "a/{x}/b/{x}" the set holds x once, and
        // one @Path("x") fills both.
        while (m.find()) {
            relativeUrlParamNames.add(m.group(1));
        }
    }

    private ParameterHandler parseParameterAnnotation(int p, Type type, Annotation[] annotations, Annotation annotation) {
        if (annotation instanceof Url) {
            if (gotUrl) {
                throw parameterError(p, "Multiple @Url method annotations found.");
            }
            // Relies on the method annotations having been read before any parameter.
            if (relativeUrl != null) {
                throw parameterError(p, "@Url cannot be used with @%s URL", httpMethod);
            }
            gotUrl = true;
            return new ParameterHandler.RelativeUrl();
        } else if (annotation instanceof Path) {
            // Together with the @Url check above, @Path is rejected in either order: a @Path needs
            // a path template, and a template makes @Url throw.
            if (gotUrl) {
                throw parameterError(p, "@Path parameters may not be used with @Url.");
            }
            Path path = (Path) annotation;
            // The name must be one of the blocks in the path: @Path("id") needs "{id}" in the HTTP
            // method annotation's value.
            if (!relativeUrlParamNames.contains(path.value())) {
                throw parameterError(p, "URL \"%s\" does not contain \"{%s}\".", relativeUrl, path.value());
            }
            return new ParameterHandler.PathParam(path.value(), retrofit.stringConverter(type, annotations), path.encoded());
        } else if (annotation instanceof Query) {
            Query query = (Query) annotation;
            // The string converter is looked up for the element type, so @Query List<Integer>
            // converts each Integer.
            return new ParameterHandler.NamedParam(ParameterHandler.Target.QUERY, query.value(), retrofit.stringConverter(elementType(type), annotations), query.encoded());
        } else if (annotation instanceof QueryMap) {
            checkMap(p, type, "@QueryMap");
            // Map keys and values are later turned into text with toString(), not through a
            // converter.
            return new ParameterHandler.MapParam(ParameterHandler.Target.QUERY, ((QueryMap) annotation).encoded());
        } else if (annotation instanceof com.sankuai.meituan.retrofit2.http.Header) {
            String name = ((com.sankuai.meituan.retrofit2.http.Header) annotation).value();
            // Header values are never treated as already encoded.
            return new ParameterHandler.NamedParam(ParameterHandler.Target.HEADER, name, retrofit.stringConverter(elementType(type), annotations), false);
        } else if (annotation instanceof HeaderMap) {
            checkMap(p, type, "@HeaderMap");
            return new ParameterHandler.MapParam(ParameterHandler.Target.HEADER, false);
        } else if (annotation instanceof Field) {
            // isFormEncoded is already settled here, since method annotations are read before any
            // parameter.
            if (!isFormEncoded) {
                throw parameterError(p, "@Field parameters can only be used with form encoding.");
            }
            Field field = (Field) annotation;
            return new ParameterHandler.NamedParam(ParameterHandler.Target.FIELD, field.value(), retrofit.stringConverter(elementType(type), annotations), field.encoded());
        } else if (annotation instanceof FieldMap) {
            if (!isFormEncoded) {
                throw parameterError(p, "@FieldMap parameters can only be used with form encoding.");
            }
            checkMap(p, type, "@FieldMap");
            return new ParameterHandler.MapParam(ParameterHandler.Target.FIELD, ((FieldMap) annotation).encoded());
        } else if (annotation instanceof Body) {
            if (isFormEncoded) {
                throw parameterError(p, "@Body parameters cannot be used with form encoding.");
            }
            if (gotBody) {
                throw parameterError(p, "Multiple @Body method annotations found.");
            }
            Converter<?, RequestBody> converter;
            try {
                // The body converter sees both the parameter's annotations and the method's
                // annotations.
                converter = retrofit.requestBodyConverter(type, annotations, method.getAnnotations());
            } catch (RuntimeException e) {
                throw parameterError(e, p, "Unable to create @Body converter for %s", type);
            }
            gotBody = true;
            return new ParameterHandler.BodyParam(converter);
        }
        return null;
    }

    /** For an Iterable or array argument, the type of one element; otherwise the type itself. */
    private static Type elementType(Type type) {
        // List<String> gives String and String[] gives String; a raw Iterable type without a type
        // argument is returned unchanged.
        Class<?> raw = Utils.getRawType(type);
        if (Iterable.class.isAssignableFrom(raw) && type instanceof java.lang.reflect.ParameterizedType) {
            return Utils.getParameterUpperBound(0, (java.lang.reflect.ParameterizedType) type);
        }
        if (raw.isArray()) {
            return raw.getComponentType();
        }
        return type;
    }

    private void checkMap(int p, Type type, String what) {
        // Any Map subtype passes; the key and value types are not checked.
        if (!Map.class.isAssignableFrom(Utils.getRawType(type))) {
            throw parameterError(p, what + " parameter type must be Map.");
        }
    }

    /** Builds the request of one call from its arguments. */
    Request toRequest(Object[] args) throws IOException {
        // A new builder per call, so calls on the same method share no request state.
        RequestBuilder requestBuilder = new RequestBuilder(httpMethod, retrofit.baseUrl(), relativeUrl, headers, hasBody, isFormEncoded);
        // Reflection passes null args for a method with no parameters, which counts as zero.
        int argumentCount = args != null ? args.length : 0;
        if (argumentCount != parameterHandlers.length) {
            throw new IllegalArgumentException("Argument count (" + argumentCount + ") doesn't match expected count (" + parameterHandlers.length + ")");
        }
        for (int p = 0; p < argumentCount; p++) {
            // Handlers run in parameter order, so headers, query parameters and fields appear in
            // the order the parameters are declared, and list elements in list order.
            parameterHandlers[p].apply(requestBuilder, args[p]);
        }
        return requestBuilder.build();
    }

    /** Converts a 2xx body into the declared result type. */
    Object toResponse(ResponseBody body) throws IOException {
        return responseConverter.convert(body);
    }

    private RuntimeException methodError(String message, Object... args) {
        return methodError(null, message, args);
    }

    private RuntimeException methodError(Throwable cause, String message, Object... args) {
        message = String.format(message, args);
        // Names the method by its interface's simple name and method name, with the cause kept
        // when there is one.
        return new IllegalArgumentException(message + "\n    for method " + method.getDeclaringClass().getSimpleName() + "." + method.getName(), cause);
    }

    private RuntimeException parameterError(Throwable cause, int p, String message, Object... args) {
        // Parameters are numbered from 1 in messages: p = 0 reads "(parameter #1)".
        return methodError(cause, message + " (parameter #" + (p + 1) + ")", args);
    }

    private RuntimeException parameterError(int p, String message, Object... args) {
        return methodError(message + " (parameter #" + (p + 1) + ")", args);
    }

    /** Puts one argument into the request. */
    abstract static class ParameterHandler {
        abstract void apply(RequestBuilder builder, Object value) throws IOException;

        /** Applies the handler to each element of an Iterable or array, or to the value itself. */
        void applyEach(RequestBuilder builder, Object value) throws IOException {
            // Iterable is checked before arrays; a null value goes to applyOne as it is.
            if (value instanceof Iterable) {
                for (Object element : (Iterable<?>) value) {
                    applyOne(builder, element);
                }
            } else if (value != null && value.getClass().isArray()) {
                // java.lang.reflect.Array handles primitive arrays too, boxing each element, so an
                // int[] of {1, 2} adds two values.
                for (int i = 0, size = Array.getLength(value); i < size; i++) {
                    applyOne(builder, Array.get(value, i));
                }
            } else {
                applyOne(builder, value);
            }
        }

        /**
         * Does nothing by default; only handlers that go through applyEach override it.
         */
        void applyOne(RequestBuilder builder, Object value) throws IOException {
        }

        static final class RelativeUrl extends ParameterHandler {
            @Override
            void apply(RequestBuilder builder, Object value) {
                if (value == null) {
                    throw new NullPointerException("@Url parameter is null.");
                }
                // toString() lets the argument be a String, a java.net.URI or anything else whose
                // text is the URL.
                builder.setRelativeUrl(value.toString());
            }
        }

        static final class PathParam extends ParameterHandler {
            private final String name;
            private final Converter<Object, String> converter;
            private final boolean encoded;

            PathParam(String name, Converter<Object, String> converter, boolean encoded) {
                this.name = name;
                this.converter = converter;
                this.encoded = encoded;
            }

            @Override
            void apply(RequestBuilder builder, Object value) throws IOException {
                if (value == null) {
                    // Unlike query values, a null path value is an error, since the {name} block
                    // would otherwise stay in the URL.
                    throw new IllegalArgumentException("Path parameter \"" + name + "\" value must not be null.");
                }
                builder.addPathParam(name, converter.convert(value), encoded);
            }
        }

        /** Where a named value goes: a query parameter, a header or a form field. */
        enum Target {
            QUERY("Query") {
                @Override
                void add(RequestBuilder builder, String name, String value, boolean encoded) {
                    builder.addQueryParam(name, value, encoded);
                }
            },
            HEADER("Header") {
                @Override
                void add(RequestBuilder builder, String name, String value, boolean encoded) {
                    // The encoded flag is ignored for headers.
                    builder.addHeader(name, value);
                }
            },
            FIELD("Field") {
                @Override
                void add(RequestBuilder builder, String name, String value, boolean encoded) {
                    builder.addFormField(name, value, encoded);
                }
            };

            /**
             * Used in error messages, e.g. "Query map contained null key.".
             */
            private final String label;

            Target(String label) {
                this.label = label;
            }

            abstract void add(RequestBuilder builder, String name, String value, boolean encoded);
        }

        /** @Query, @Header, @Field: one named value, or each element of an Iterable or array. */
        static final class NamedParam extends ParameterHandler {
            private final Target target;
            private final String name;
            private final Converter<Object, String> converter;
            private final boolean encoded;

            NamedParam(Target target, String name, Converter<Object, String> converter, boolean encoded) {
                this.target = target;
                this.name = name;
                this.converter = converter;
                this.encoded = encoded;
            }

            @Override
            void apply(RequestBuilder builder, Object value) throws IOException {
                applyEach(builder, value);
            }

            @Override
            void applyOne(RequestBuilder builder, Object value) throws IOException {
                // A null value, or a null element of a list, adds nothing: @Query("page") Integer
                // page passed as null leaves page out of the URL.
                if (value != null) {
                    target.add(builder, name, converter.convert(value), encoded);
                }
            }
        }

        /** @QueryMap, @HeaderMap, @FieldMap: each entry of a Map whose value is not null. */
        static final class MapParam extends ParameterHandler {
            private final Target target;
            private final boolean encoded;

            MapParam(Target target, boolean encoded) {
                this.target = target;
                this.encoded = encoded;
            }

            @Override
            void apply(RequestBuilder builder, Object value) {
                // A null map adds nothing, while a null key throws and entries with a null value
                // are skipped.
                if (value == null) {
                    return;
                }
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (entry.getKey() == null) {
                        throw new IllegalArgumentException(target.label + " map contained null key.");
                    }
                    if (entry.getValue() != null) {
                        // Keys and values go in as toString() text, in the map's iteration order.
                        target.add(builder, entry.getKey().toString(), entry.getValue().toString(), encoded);
                    }
                }
            }
        }

        static final class BodyParam extends ParameterHandler {
            private final Converter<Object, RequestBody> converter;

            @SuppressWarnings("unchecked")
            BodyParam(Converter<?, RequestBody> converter) {
                this.converter = (Converter<Object, RequestBody>) converter;
            }

            @Override
            void apply(RequestBuilder builder, Object value) throws IOException {
                if (value == null) {
                    throw new IllegalArgumentException("Body parameter value must not be null.");
                }
                RequestBody body;
                try {
                    body = converter.convert(value);
                } catch (IOException | RuntimeException e) {
                    // Converter failures are wrapped in ConversionException with the value's text
                    // and the original cause.
                    throw new com.sankuai.meituan.retrofit2.exception.ConversionException("Unable to convert " + value + " to RequestBody", e);
                }
                builder.setBody(body);
            }
        }
    }
}
