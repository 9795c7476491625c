/*
 * Reply model for a spam report. It holds no fields, so parsing only runs the response through
 * JsonResponseUtils.checkResponseError and then returns this same instance as the success value.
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
public class DoSpamReportResult implements CustomJsonParser<DoSpamReportResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DoSpamReportResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "600f2709c996758dd20644256e70af7c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "600f2709c996758dd20644256e70af7c", new Class[0], Void.TYPE);
        }
    }

    /**
     * The outcome depends on checkResponseError. If it returns normally, the empty receiver is
     * returned unchanged.
     */
    @Override
    public DoSpamReportResult customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        // The method body below runs only when PatchProxy.isSupport returns false. Otherwise the
        // value from accessDispatch is returned in its place, cast to this type.
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "fb17ea9c2242802f849fa1c39acc3742", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, DoSpamReportResult.class)) {
            return (DoSpamReportResult) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "fb17ea9c2242802f849fa1c39acc3742", new Class[]{Gson.class, JsonElement.class}, DoSpamReportResult.class);
        }
        JsonResponseUtils.checkResponseError(jsonElement);
        return this;
    }
}
