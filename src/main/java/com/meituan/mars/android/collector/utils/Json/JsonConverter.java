/*
 * Converts Java objects to JSON text and back. It uses the package's own JsonWriter and
 * JsonDecoder first, with Gson as the backup, loaded by class name through reflection. toJson
 * writes with JsonWriter and, when logging is on, compares its text with Gson's output; if writing
 * throws, the error is logged and reported and Gson's output is returned instead. fromJson
 * tokenizes with JsonLexer, decodes with JsonDecoder and turns to Gson on any Throwable. Every
 * method first asks PatchProxy.isSupport and, when that is true, returns what accessDispatch gives
 * instead of running its own body.
 */
package com.meituan.mars.android.collector.utils.Json;

import android.text.TextUtils;

import com.meituan.mars.android.collector.utils.ClassLoaderHelper;
import com.meituan.mars.android.libmain.utils.CrashReporter;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

public class JsonConverter{

    /**
     * Shared by all instances; PatchProxy receives it at the start of each method to decide
     * whether that method's body is replaced.
     */
    public static ChangeQuickRedirect patchRedirect;

    public JsonConverter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6cf48a2d193a8a0c4ae39c3a435babc0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6cf48a2d193a8a0c4ae39c3a435babc0", new Class[0], Void.TYPE);
        }
    }

    public String toJson(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "1768141bb42960f2dd99959a22045618", 4611686018427387904L, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "1768141bb42960f2dd99959a22045618", new Class[]{Object.class}, String.class);
        }
        // Null input gives null before either serializer runs, so Gson never sees it.
        if (value==null){
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            JsonWriter jsonWriter = new JsonWriter();
            jsonWriter.appendValue(sb, value);
            String ret = sb.toString();
            // Runs on the exact text about to be returned; it only logs and returns at once when
            // logging is off.
            verifyAgainstGson(ret, value);
            return ret;
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
            CrashReporter.reportThrowable(e);
        }
        return toJsonWithGson(value);
    }

    public <T> T fromJson(String json, Class clazz) {
        if (PatchProxy.isSupport(new Object[]{json, clazz}, this, patchRedirect, false, "5aaabcb8dd4e9fd4d30be025d97069d9", 4611686018427387904L, new Class[]{String.class, Class.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, clazz}, this, patchRedirect, false, "5aaabcb8dd4e9fd4d30be025d97069d9", new Class[]{String.class, Class.class}, Object.class);
        }
        Object ret = null;
        // Empty or null text, or a null target class, returns null before any parsing.
        if (TextUtils.isEmpty(json) || clazz == null) {
            return null;

        }
        try {
            JsonLexer lexer = new JsonLexer(json);
            JsonDecoder jsonDecoder = new JsonDecoder(lexer);
            // A null token makes readValue pull the first token from the lexer itself; the null
            // field means there is no declared generic type to consult for list elements.
            ret = jsonDecoder.readValue(clazz,null, null);
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
            CrashReporter.reportThrowable(e);
            ret = fromJsonWithGson(json, clazz);
        }
        return (T) ret;
    }

    public String toJsonWithGson(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "60bec58978eaee3e8e0e732540151140", 4611686018427387904L, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "60bec58978eaee3e8e0e732540151140", new Class[]{Object.class}, String.class);
        }
        try {
            // Gson is created by name through ClassLoaderHelper, so nothing here refers to Gson
            // types directly; a fresh instance is made on each call.
            Object gsonInstance = ClassLoaderHelper
                    .newInstance("com.google.gson.Gson");
            // getDeclaredMethod looks only at methods declared on the Gson class itself, matching
            // the exact (Object) parameter list.
            Method method = gsonInstance.getClass().getDeclaredMethod("toJson", Object.class);
            return (String) method.invoke(gsonInstance, value);
        }catch (Throwable e){
            // Every failure here, from a missing class to an exception inside Gson's toJson,
            // becomes null for the caller.
            return null;
        }

    }

    public <T> T fromJsonWithGson(String json, Class<T> clazz) {
        if (PatchProxy.isSupport(new Object[]{json, clazz}, this, patchRedirect, false, "7464de86a7d8a25aa2c43c6b30cf45fe", 4611686018427387904L, new Class[]{String.class, Class.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, clazz}, this, patchRedirect, false, "7464de86a7d8a25aa2c43c6b30cf45fe", new Class[]{String.class, Class.class}, Object.class);
        }
        try {

            Object gsonInstance = ClassLoaderHelper
                    .newInstance("com.google.gson.Gson");
            // Picks the fromJson(String, Class) overload by its exact parameter types.
            Method method = gsonInstance.getClass().getDeclaredMethod("fromJson", String.class, Class.class);
            return (T) method.invoke(gsonInstance, json, clazz);
        } catch (Throwable e) {
            return null;
        }

    }

    private void verifyAgainstGson(String json, Object value) {
        if (PatchProxy.isSupport(new Object[]{json, value}, this, patchRedirect, false, "ee60db6ef87ae711ba54a65a1655126c", 4611686018427387904L, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json, value}, this, patchRedirect, false, "ee60db6ef87ae711ba54a65a1655126c", new Class[]{String.class, Object.class}, Void.TYPE);
            return;
        }
        // The check costs a second full serialization, so it only happens when logging is enabled.
        if (!LogUtils.isLogEnabled() || !LogUtils.isLogEnabled()){
            return;
        }
        String gsonJson = toJsonWithGson(value);
        if (TextUtils.isEmpty(gsonJson)) {
            LogUtils.d("cannot found gson library,no test equal");
            return;
        }
        // gson 进行比较
        boolean isEqual = TextUtils.equals(gsonJson, json);
        LogUtils.d("simplejson and gson str is equal:" + isEqual);
        if (!isEqual) {
            LogUtils.d("Exception:simplejson and gson not equals");
            LogUtils.d("simplejson str is "+ json);
            LogUtils.d("gson str is "+ gsonJson);
        }
    }

}
