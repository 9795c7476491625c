/*
 * Validates the shape of API responses: the root must be a JSON object, and an error member is
 * turned into an HttpStatusException before any data is read. The lookup helpers run the same
 * check first, then search for a key at the top level and, when asked, inside a data object.
 */
package com.drarevel.android.net.gsonconvert;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.drarevel.android.net.netutils.exception.HttpStatusException;

import java.io.IOException;

public class JsonResponseUtils {
     public static void checkResponseError(JsonElement jsonElement)
            throws IOException {
        if (!jsonElement.isJsonObject()) {
            IOException e = new IOException("Parse exception converting JSON to object");
            e.initCause(new JsonParseException("Root is not JsonObject"));
            throw e;
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (jsonObject.has("error")) {
            // Only an object-valued error throws; a string or JSON null error value passes this
            // check without an exception.
            throwApiException(jsonObject.get("error"));
        }
    }

    public static void throwApiException(JsonElement error)
            throws HttpStatusException {
        if (error == null) {
            return;
        }
        if (error.isJsonObject()) {
            JsonObject jsonObject = error.getAsJsonObject();
            // A missing code defaults to 400 and a missing message to an empty string, so
            // {"error":{}} becomes status 400 with an empty message.
            int code = 400;
            String message = "";
            if (jsonObject.has("code")) {
                code = jsonObject.get("code").getAsInt();
            }
            if (jsonObject.has("message")) {
                message = jsonObject.get("message").getAsString();
            }
            throw new HttpStatusException(code, message);
        }
    }

    public static JsonElement getElementWithFallback(
            JsonElement jsonElement, String key, boolean fallback)
            throws IOException {
        checkResponseError(jsonElement);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (jsonObject.has(key)) {
            return jsonObject.get(key);
        } else if (fallback && jsonObject.has("data") && jsonObject.get("data").isJsonObject()) {
            JsonObject dataObject = jsonObject.getAsJsonObject("data");
            if (dataObject.has(key)) {
                return dataObject.get(key);
            }
        }

        // Reached when the key is absent from every place searched, which includes the case where
        // data exists but is not an object.
        IOException e = new IOException("Parse exception converting no key: " + key);
        e.initCause(new JsonParseException("JsonElement no key:" + key));
        throw e;
    }

    /**
     * Always searches inside data as a second step.
     */
    public static JsonElement getElement(JsonElement jsonElement, String key) throws IOException {
        return getElementWithFallback(jsonElement, key, true);
    }
}
