/*
 * Base for bridge handlers whose work is done elsewhere. args resolves the call's arguments into P
 * by reflecting on the class's generic supertype. successCallback and failCallback turn a result R
 * into JSON, mark its status and send it to the page. onActivityResult hands one activity result
 * to a listener that the performer registered.
 */
package com.dianping.titans.js;

import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titansmodel.JsonSerializable;
import com.dianping.titansmodel.apimodel.JsonParsable;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A handler whose work an outside performer does: it reads the call's arguments into the model
 * P, and takes the performer's result R back to the page.
 */
public abstract class DelegatedJsHandler<P, R> extends BaseJsHandler implements IJSHandlerDelegate<R> {
    private OnActivityResultListener onActivityResultListener;

    /**
     * The arguments as P: the JSON itself, or a new P read from it.
     */
    @SuppressWarnings("unchecked")
    public P args() {
        JSONObject json = jsBean() == null ? new JSONObject() : jsBean().argsJson;
        Type type = getClass().getGenericSuperclass();
        // Climbs past plain subclasses to the first parameterized supertype and takes its first
        // type argument. For a subclass of CommonJSBPerformerJsHandler, that argument is
        // JSONObject.
        while (type instanceof Class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (type instanceof ParameterizedType) {
            Type p = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (p instanceof Class && JsonParsable.class.isAssignableFrom((Class<?>) p)) {
                try {
                    // P needs an accessible no-argument constructor; any failure to create or
                    // parse it returns null.
                    JsonParsable parsed = (JsonParsable) ((Class<?>) p).newInstance();
                    parsed.parseFromJSON(json);
                    return (P) parsed;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        // The cast is unchecked, so any P that is not a JsonParsable class receives the
        // JSONObject.
        return (P) json;
    }

    protected String getApiVersion() {
        return "1.0.0";
    }

    @Override
    public Context getContext() {
        return jsHost() == null ? null : jsHost().getContext();
    }

    @Override
    public void successCallback(R result) {
        JSONObject json = toJson(result);
        try {
            // A status the result already carries is kept; only a missing or null one becomes
            // success.
            if (!json.has("status") || json.isNull("status")) {
                json.put("status", "success");
            }
        } catch (JSONException ignored) {
        }
        jsCallback(json);
    }

    @Override
    public void failCallback(R result) {
        JSONObject json = toJson(result);
        try {
            // Fail always overwrites any status.
            json.put("status", "fail");
        } catch (JSONException ignored) {
        }
        jsCallback(json);
    }

    /**
     * A JSONObject result is returned as is, so putting a status into it changes the caller's
     * object. Null and other types give a new empty object.
     */
    private static JSONObject toJson(Object result) {
        if (result instanceof JsonSerializable) {
            return ((JsonSerializable) result).writeToJSON();
        }
        if (result instanceof JSONObject) {
            return (JSONObject) result;
        }
        return new JSONObject();
    }

    @Override
    public void setOnActivityResultListener(OnActivityResultListener listener) {
        this.onActivityResultListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnActivityResultListener listener = onActivityResultListener;
        if (listener != null) {
            // The field is cleared before the call, so the listener fires at most once, and a
            // listener registered again during the call is kept.
            onActivityResultListener = null;
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
