/*
 * Gson factory whose adapters turn error-shaped responses into thrown exceptions, either before or
 * after normal parsing. create hands nested member classes, and classes outside the package
 * prefix, to Gson's next adapter. For every other type it returns an adapter that reads the whole
 * value as a JsonElement tree and inspects an "error" object. If that does not throw, the adapter
 * parses the tree through the delegate and checks ApiResult.isSuccessful. Every throwing path
 * first calls logResponseError, which pairs the response with the current thread's requestUrl
 * value. Writing passes straight to the delegate.
 */
package com.meituan.android.movie.tradebase;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.drarevel.fluid.core.FluidBlockingException;
import com.drarevel.fluid.core.FluidParams;
import com.meituan.android.movie.tradebase.log.CodeLoggerHolder;
import com.meituan.android.movie.tradebase.model.ApiResult;
import com.meituan.android.movie.tradebase.model.MovieApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class ErrorResponseAdapterFactory implements TypeAdapterFactory {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Per-thread URL read by logResponseError; on a thread that never set it, ThreadLocal.get
     * returns null and the logged url is null.
     */
    private static ThreadLocal<String> requestUrl;

    static {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e3374ecba10a7444f0a4529001a2d6d7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "e3374ecba10a7444f0a4529001a2d6d7", new Class[0], Void.TYPE);
        } else {
            requestUrl = new ThreadLocal<>();
        }
    }

    public ErrorResponseAdapterFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "55b0c55aa2233ec967cd4fbe54d157c4", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "55b0c55aa2233ec967cd4fbe54d157c4", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static entry point that the anonymous read adapter uses to reach the enclosing factory's
     * private toErrorException.
     */
    public static ServerException createErrorException(ErrorResponseAdapterFactory factory, ApiResult apiResult) {
        return factory.toErrorException(apiResult);
    }

    @Override // com.google.gson.TypeAdapterFactory
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> typeToken) {
        Object[] objArr = {gson, typeToken};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e44eb6ae70488fc702bb2adc46fe9e6", 4611686018427387904L, new Class[]{Gson.class, TypeToken.class}, TypeAdapter.class)) {
            return (TypeAdapter) PatchProxy.accessDispatch(new Object[]{gson, typeToken}, this, quickRedirect, false, "6e44eb6ae70488fc702bb2adc46fe9e6", new Class[]{Gson.class, TypeToken.class}, TypeAdapter.class);
        }
        // getDelegateAdapter skips this factory and gives the adapter Gson would otherwise have
        // chosen, so parsing the tree below does not re-enter this wrapper.
        final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, typeToken);
        Class<? super T> rawType = typeToken.getRawType();
        // Member classes, and types whose name lacks the package prefix, get the delegate
        // unchanged. Only top-level classes in that package are checked for error envelopes.
        if (rawType.isMemberClass() || !rawType.getName().startsWith("com.meituan.android.movie.")) {
            return delegateAdapter;
        }
        // The JsonElement adapter lets read buffer the full value as a tree. The tree can be
        // inspected first and then handed to delegateAdapter.fromJsonTree without reading the
        // stream a second time.
        final TypeAdapter adapter = gson.getAdapter(JsonElement.class);
        // Wrapped with nullSafe, so a JSON null reads as null and a null value writes as null
        // without entering read or write.
        return new TypeAdapter<T>() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void write(JsonWriter jsonWriter, T t) throws IOException {
                Object[] objArr = {jsonWriter, t};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b7bb5d23eaaf50e609fb76ded393326", 4611686018427387904L, new Class[]{JsonWriter.class, Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{jsonWriter, t}, this, quickRedirect, false, "6b7bb5d23eaaf50e609fb76ded393326", new Class[]{JsonWriter.class, Object.class}, Void.TYPE);
                    return;
                }
                delegateAdapter.write(jsonWriter, t);
            }

            @Override
            public T read(JsonReader jsonReader) throws IOException {
                T t;
                Object[] objArr = {jsonReader};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5379e6dc2e615c4ad94af57625f4e9b7", 4611686018427387904L, new Class[]{JsonReader.class}, Object.class)) {
                    return (T) PatchProxy.accessDispatch(new Object[]{jsonReader}, this, quickRedirect, false, "5379e6dc2e615c4ad94af57625f4e9b7", new Class[]{JsonReader.class}, Object.class);
                }
                JsonElement jsonElement = (JsonElement) adapter.read(jsonReader);
                if (jsonElement.isJsonObject()) {
                    JsonObject asJsonObject = jsonElement.getAsJsonObject();
                    // A missing or JSON-null "error" goes straight to normal parsing.
                    if (asJsonObject.has("error") && !asJsonObject.get("error").isJsonNull()) {
                        JsonObject asJsonObject2 = asJsonObject.getAsJsonObject("error");
                        // -1 marks an error object with no "code" key, and it becomes the
                        // ServerException code below.
                        int i = -1;
                        if (asJsonObject2 != null && asJsonObject2.has("code")) {
                            i = asJsonObject2.get("code").getAsInt();
                        }
                        // Code 19000000 with a non-null "attach" object yields a
                        // FluidBlockingException. It holds attach parsed as FluidParams and the
                        // message, or "" when there is no message. With that code but no attach,
                        // handling continues with the message check.
                        if (i == 19000000 && asJsonObject2.has("attach") && !asJsonObject2.get("attach").isJsonNull()) {
                            JsonObject asJsonObject3 = asJsonObject2.getAsJsonObject("attach");
                            if (asJsonObject3 != null) {
                                String asString = asJsonObject2.has("message") ? asJsonObject2.get("message").getAsString() : "";
                                ErrorResponseAdapterFactory.this.logResponseError(jsonElement);
                                throw new FluidBlockingException(new Gson().fromJson(asJsonObject3, FluidParams.class), asString);
                            }
                        }
                        // Example: {"error":{"code":500,"message":"busy"}} throws
                        // ServerException("busy", 500), and {"error":{"message":"busy"}} gives
                        // code -1. For {"error":{"code":500}}, or an empty message, nothing is
                        // thrown here and the value is parsed normally.
                        String asString2 = (asJsonObject2 == null || !asJsonObject2.has("message")) ? null : asJsonObject2.get("message").getAsString();
                        if (!TextUtils.isEmpty(asString2)) {
                            ErrorResponseAdapterFactory.this.logResponseError(jsonElement);
                            throw new ServerException(asString2, i);
                        }
                    }
                }
                T fromJsonTree = delegateAdapter.fromJsonTree(jsonElement);
                // Types that are not ApiResult are returned as parsed. An ApiResult whose
                // isSuccessful is false is logged and converted by toErrorException into a
                // MovieApiException.
                if (fromJsonTree instanceof ApiResult) {
                    ApiResult apiResult = (ApiResult) fromJsonTree;
                    if (!apiResult.isSuccessful()) {
                        ErrorResponseAdapterFactory.this.logResponseError(jsonElement);
                        throw ErrorResponseAdapterFactory.createErrorException(ErrorResponseAdapterFactory.this, apiResult);
                    }
                    t = fromJsonTree;
                } else {
                    t = fromJsonTree;
                }
                return t;
            }
        }.nullSafe();
    }

    /**
     * Logs one entry built as {"url": ..., "response": ...} under the tag "ResponseError". The
     * entry is carried as the message of a ServerException with code 0, and the response tree is
     * embedded as read.
     */
    public void logResponseError(JsonElement jsonElement) {
        Object[] objArr = {jsonElement};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b952a3384dfe3bba52084e9e192c13f3", 4611686018427387904L, new Class[]{JsonElement.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonElement}, this, quickRedirect, false, "b952a3384dfe3bba52084e9e192c13f3", new Class[]{JsonElement.class}, Void.TYPE);
            return;
        }
        String url = requestUrl.get();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("url", url);
        jsonObject.add("response", jsonElement);
        CodeLoggerHolder.getInstance().e(ErrorResponseAdapterFactory.class, "ResponseError", new ServerException(jsonObject.toString(), 0), null);
    }

    /**
     * Builds a MovieApiException from the ApiResult's error code and message, and keeps the
     * ApiResult itself on the exception.
     */
    private ServerException toErrorException(ApiResult apiResult) {
        Object[] objArr = {apiResult};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2285e817d46d269f18e37ac640040eb5", 4611686018427387904L, new Class[]{ApiResult.class}, ServerException.class) ? (ServerException) PatchProxy.accessDispatch(new Object[]{apiResult}, this, quickRedirect, false, "2285e817d46d269f18e37ac640040eb5", new Class[]{ApiResult.class}, ServerException.class) : new MovieApiException(apiResult.getErrorCode(), apiResult.getErrorMessage(), apiResult);
    }
}
