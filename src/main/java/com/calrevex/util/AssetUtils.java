/*
 * Loads a text file from the app's assets and parses a JSON string into an MYCityResponse with
 * Gson. The text from readAssetText is suited to be passed on to parseCityResponse. Both methods
 * log failures and return an empty string or null rather than throwing, so callers must check the
 * result.
 */
package com.calrevex.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.calrevex.base.city.MYCityResponse;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetUtils {
    private static final String TAG = AssetUtils.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    public AssetUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ea4c8ce7d7f0e18c216c594d2656463", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ea4c8ce7d7f0e18c216c594d2656463", new Class[0], Void.TYPE);
        }
    }

    /**
     * Lines are appended without their terminators, so an asset holding "a\nb" reads as "ab". That
     * is harmless for JSON but changes any text where line breaks matter.
     */
    public static String readAssetText(Context context, String path) {
        if (PatchProxy.isSupport(new Object[]{context, path}, null, changeQuickRedirect, true, "e2e65bf576ca7945756b0c9924a88caa", 4611686018427387904L, new Class[]{Context.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, path}, null, changeQuickRedirect, true, "e2e65bf576ca7945756b0c9924a88caa", new Class[]{Context.class, String.class}, String.class);
        }
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(assetManager.open(path)));
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
        } catch (Exception e) {
            // On any failure, such as a missing asset or a read error, the text gathered so far is
            // returned. For a file that cannot be opened this is the empty string.
            Log.i(TAG, e.toString(), e);
        }
        return sb.toString();
    }

    public static MYCityResponse parseCityResponse(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, true, "f9133d84d3ee8b92f2ac6096a8b6c80d", 4611686018427387904L, new Class[]{String.class}, MYCityResponse.class)) {
            return (MYCityResponse) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, true, "f9133d84d3ee8b92f2ac6096a8b6c80d", new Class[]{String.class}, MYCityResponse.class);
        }
        try {
            // Gson returns null for empty input, so updateData then throws NullPointerException.
            // That exception is caught below, and the method returns null just as it does for
            // malformed JSON.
            MYCityResponse response = (MYCityResponse) new Gson().fromJson(json, MYCityResponse.class);
            // updateData runs on the parsed object before it is returned, so callers always
            // receive it after that step.
            response.updateData();
            return response;
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
            return null;
        }
    }
}
