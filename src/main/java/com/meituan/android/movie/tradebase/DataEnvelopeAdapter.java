/*
 * Wraps a value in a JSON object under the single key "data" when Gson serializes it through this
 * adapter. Each member first asks PatchProxy.isSupport whether the call should go to
 * PatchProxy.accessDispatch. Only when that check returns false does the local body run, and that
 * local path is the one that creates the static Gson and builds the envelope.
 */
package com.meituan.android.movie.tradebase;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class DataEnvelopeAdapter<T> implements JsonDeserializer<T>, JsonSerializer<T> {
    /**
     * Assigned in the static initializer, and only on the branch where PatchProxy.isSupport
     * returns false; on the other branch it stays null.
     */
    public static Gson gson;
    public static ChangeQuickRedirect quickRedirect;

    static {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "45e7bdb4497cd86c7923533fa4dafac7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "45e7bdb4497cd86c7923533fa4dafac7", new Class[0], Void.TYPE);
        } else {
            gson = new Gson();
        }
    }

    public DataEnvelopeAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89ad61aa9c782d318c18176f5a70b3f5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "89ad61aa9c782d318c18176f5a70b3f5", new Class[0], Void.TYPE);
        }
    }

    @Override // com.google.gson.JsonDeserializer
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return null;
    }

    /**
     * Builds a new JsonObject and stores t's tree form under "data", so a value with a field id=7
     * yields {"data":{"id":7}}. The type and context arguments reach only the PatchProxy check.
     */
    @Override // com.google.gson.JsonSerializer
    public JsonElement serialize(T t, Type type, JsonSerializationContext jsonSerializationContext) {
        Object[] objArr = {t, type, jsonSerializationContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e5f691ea4509298686f80ed9a7e2dd4", 4611686018427387904L, new Class[]{Object.class, Type.class, JsonSerializationContext.class}, JsonElement.class)) {
            return (JsonElement) PatchProxy.accessDispatch(new Object[]{t, type, jsonSerializationContext}, this, quickRedirect, false, "4e5f691ea4509298686f80ed9a7e2dd4", new Class[]{Object.class, Type.class, JsonSerializationContext.class}, JsonElement.class);
        }
        JsonObject jsonObject = new JsonObject();
        // A new default Gson converts t, so type adapters registered on the Gson that invoked this
        // serializer do not apply to t's contents. A null t becomes JSON null inside the envelope,
        // giving {"data":null}.
        jsonObject.add("data", new Gson().toJsonTree(t));
        return jsonObject;
    }
}
