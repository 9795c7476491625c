/*
 * Lets a response type parse its own JSON tree with Gson instead of the default data unwrapping.
 */
package com.drarevel.android.net.gsonconvert;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;

/**
 * http请求单独解析部分接口接口
 */
public interface CustomJsonParser<T> {

    T customJsonParse(Gson gson, JsonElement jsonElement) throws IOException;

}
