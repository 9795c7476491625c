/*
 * Reply model for adding or removing a wish. It carries no data, so parsing runs the response
 * through JsonResponseUtils.checkResponseError and returns the receiver itself.
 */
package com.drarevel.android.data.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.drarevel.android.net.gsonconvert.JsonResponseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

@Keep
public class DoWishResult implements CustomJsonParser<DoWishResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DoWishResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a122b6ca1505bdbf291a1b3edb3d9e48", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a122b6ca1505bdbf291a1b3edb3d9e48", new Class[0], Void.TYPE);
        }
    }

    /**
     * No field is read from the JSON, so a reply that passes the error check yields this empty
     * instance.
     */
    @Override
    public DoWishResult customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        // If isSupport reports a patch, accessDispatch's result is returned and the error check
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "4037c0632b332f672a1a8624255ba84d", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, DoWishResult.class)) {
            return (DoWishResult) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "4037c0632b332f672a1a8624255ba84d", new Class[]{Gson.class, JsonElement.class}, DoWishResult.class);
        }
        JsonResponseUtils.checkResponseError(jsonElement);
        return this;
    }
}
