/*
 * Routes messages from a web page into the app. showJsAlert passes JSON-looking alert text to
 * dispatchJsMessage, which reads the "type" field and calls the handler for "city", "getCity",
 * "share" or "getAppLocation". Handlers that reply to the page need the receiver to implement
 * JsPageCallback or LocationCallback, and are silently skipped otherwise. A city selection is
 * stored app-wide through LocationHelper and announced by a broadcast. A message with no "type" is
 * treated as share data for Gson, and parse errors are only logged, never thrown.
 */
package com.calrevex.util.url;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.calrevex.base.util.AlipayConfig;
import com.calrevex.util.AppContextHolder;
import com.calrevex.util.LocationHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsMessageDispatcher {

    /**
     * A page's alert(message): a message of the page (a JSON object) goes on to the activity's
     * callbacks; any other shows as a dialog over the activity, with an OK button.
     */
    public static void showJsAlert(android.app.Activity activity, String message) {
        // message must be non-null because of trim. Text that starts with "{" but is not valid
        // JSON is only logged by dispatchJsMessage and shows no dialog.
        if (activity instanceof JsCallback && message.trim().startsWith("{")) {
            dispatchJsMessage((JsCallback) activity, message);
            return;
        }
        new android.app.AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void dispatchJsMessage(JsCallback dispatcher, String message) {
        // Null or empty input is dropped before any parsing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            JSONObject jsonMessage = new JSONObject(message);
            if (jsonMessage.has("type")) {
                // Types match case-insensitively, so "GETCITY" works; an unknown type does
                // nothing.
                String type = jsonMessage.getString("type");
                if ("city".equalsIgnoreCase(type)) {
                    // Runs for any receiver because it only writes app state; a missing or
                    // non-object "data" arrives as null and is ignored.
                    handleCitySelected(getJsonObject(jsonMessage, "data"));
                } else if ("getCity".equalsIgnoreCase(type)) {
                    if (dispatcher instanceof JsPageCallback) {
                        sendCityInfo((JsPageCallback) dispatcher);
                    }
                } else if ("share".equalsIgnoreCase(type)) {
                	if (dispatcher instanceof JsPageCallback) {
                        handleShareData((JsPageCallback)dispatcher, getJsonObject(jsonMessage,"data"));
                    }
                 } else if ("getAppLocation".equalsIgnoreCase(type)) {
                	if (dispatcher instanceof LocationCallback) {
                		notifyAppLocation((LocationCallback) dispatcher);
                	}
                 } 
            } else {
            	// no type: the whole message is share info
            	if (dispatcher instanceof JsPageCallback) {
            		// isNull is false here, so an empty or "{}" message never clears the page's
            		// share info, unlike the "share" type.
            		parseShareInfo((JsPageCallback) dispatcher, message, false);
            	}
            }
        } catch (JSONException e) {
        	Log.i(":YPJsStandard", e.toString(), e);
        }
    }
    
	private static void notifyAppLocation(LocationCallback callback) {
		if (com.meituan.robust.PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "5183db4a2f8c975491e49049990ff203", 4611686018427387904L, new Class[]{LocationCallback.class}, Void.TYPE)) {
			com.meituan.robust.PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "5183db4a2f8c975491e49049990ff203", new Class[]{LocationCallback.class}, Void.TYPE);
		} else {
			// Joins the two AlipayConfig values with a single comma, with no escaping.
			callback.getAppLocation(AlipayConfig.getTicketId() + ","+ AlipayConfig.getTradeNo());
		}
	}

	/**
	 * Returns null instead of throwing when key is absent or its value is not a JSON object;
	 * object itself must be non-null.
	 */
	public static JSONObject getJsonObject(JSONObject object, String key) {
		 if (com.meituan.robust.PatchProxy.isSupport(new Object[]{object, key}, null, changeQuickRedirect, true, "c6ff89c515cb21255c4134290f37faa5", 4611686018427387904L, new Class[]{JSONObject.class, String.class}, JSONObject.class)){
	            return (JSONObject) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{object, key}, null, changeQuickRedirect, true, "c6ff89c515cb21255c4134290f37faa5", new Class[]{JSONObject.class, String.class}, JSONObject.class);
	        }
		JSONObject value = null;
		try {
			value = object.getJSONObject(key);
		} catch (JSONException e) {
			Log.i(":YPJsStandard", e.toString(), e);
		}
		return value;
	}
	
	private static void handleShareData(JsPageCallback dispatcher, JSONObject data) {
		if (data != null) {
			// An empty data object becomes "{}", which parseShareInfo treats the same as missing
			// data.
			parseShareInfo(dispatcher, data.toString(), true);
		} else {
			parseShareInfo(dispatcher, null, true);
		}
	}

    private static void sendCityInfo(JsPageCallback dispatcher) {
        if (dispatcher == null) {
            return;
        }
        // "id" comes from getBizId and "name" from getOrderId; a failed put is logged and the
        // object is sent as far as it was filled.
        JSONObject jsonObject = new JSONObject();
        try {
        	jsonObject.put("id", AlipayConfig.getBizId());
			jsonObject.put("name", AlipayConfig.getOrderId());
		} catch (JSONException e) {
			Log.i(":YPJsStandard", e.toString(), e);
		}
		dispatcher.updateJsCity(jsonObject);
    }

    public static void handleCitySelected(JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            // "id", "name" and "pinyin" must all be present, or the JSONException skips saving; id
            // and name must also be non-empty.
            String cityId = data.getString("id");
            String cityName = data.getString("name");
            data.getString("pinyin");
            if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(cityName)) {
                saveCity(cityName, cityId);
            }
        } catch (JSONException e) {
            Log.i(":YPJsStandard", e.toString(), e);
        }
    }
    public static void saveCity(String cityName, String cityId) {
    	if (com.meituan.robust.PatchProxy.isSupport(new Object[]{cityName, cityId}, null, changeQuickRedirect, true, "277b395817db77c11bce9af07d6ca381", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
			com.meituan.robust.PatchProxy.accessDispatch(new Object[]{cityName, cityId}, null, changeQuickRedirect, true, "277b395817db77c11bce9af07d6ca381", new Class[]{String.class, String.class}, Void.TYPE);
			return;
    	}
    	// Every value is stored before the broadcast is sent, and the city id is written twice, as
    	// city id and as drama city id.
    	LocationHelper.saveCityName(AppContextHolder.appContext, cityName);
		LocationHelper.saveCityId(AppContextHolder.appContext, cityId);
		LocationHelper.saveDramaCityId(AppContextHolder.appContext, cityId);
		AppContextHolder.appContext
				.sendBroadcast(new Intent().setAction("change_setting_change"));
		AlipayConfig.setAuthorized(true);
	}

	private static void parseShareInfo(JsPageCallback dispatcher, String data, boolean isNull) {
		if (dispatcher == null) {
			return;
		}
		// Empty text, "{}" and "null" in any case count as no share info. With isNull true the
		// page's info is cleared by passing null; otherwise nothing happens.
		if (TextUtils.isEmpty(data) || "{}".equalsIgnoreCase(data)
				|| "null".equalsIgnoreCase(data)) {
			if(isNull)
				dispatcher.updateShareInfo(null);
		} else {
			Gson gson = new Gson();
			YPUrlH5Info info;
			try {
				// Malformed JSON returns without calling the callback, so any earlier share info
				// stays in place.
				info = gson.fromJson(data, YPUrlH5Info.class);
			} catch (JsonSyntaxException e) {
				Log.i(":YPJsStandard", e.toString(), e);
				return;
			}
			dispatcher.updateShareInfo(info);
		}
	}
	
/**
 * Read by the PatchProxy guards in notifyAppLocation, getJsonObject and saveCity.
 */
public static ChangeQuickRedirect changeQuickRedirect;
}
