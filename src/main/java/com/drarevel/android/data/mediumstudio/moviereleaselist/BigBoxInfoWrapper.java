/*
 * Turns a box-office response into a BigBoxInfo subclass by handing the whole element to Gson,
 * with none of the envelope unwrapping the other wrappers do. It is the result type of
 * MovieReleaseListService.getBoxOfficeData, so the response's top-level fields must match the
 * field names of BigBoxInfo directly.
 */
package com.drarevel.android.data.mediumstudio.moviereleaselist;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model.BigBoxInfo;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

@Keep
public class BigBoxInfoWrapper extends BigBoxInfo implements CustomJsonParser<BigBoxInfoWrapper> {


  public static ChangeQuickRedirect changeQuickRedirect;

  public BigBoxInfoWrapper() {

    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bfb86f204d55eb08c96b77bcd3404c65", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bfb86f204d55eb08c96b77bcd3404c65", new Class[0], Void.TYPE);
    }
  }

  @Override
  public BigBoxInfoWrapper customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {

    if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "a2ffaa2b6a92fe302e0a2c549fa3281e", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, BigBoxInfoWrapper.class)) {
      return (BigBoxInfoWrapper) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "a2ffaa2b6a92fe302e0a2c549fa3281e", new Class[]{Gson.class, JsonElement.class}, BigBoxInfoWrapper.class);
    }
    // Gson creates a new object here; the receiver is left untouched and only acts as the entry
    // point for the custom parser.
    return gson.fromJson(jsonElement, BigBoxInfoWrapper.class);
  }
}
