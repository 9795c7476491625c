/*
 * One Gson instance shared by every JSON read and write here.
 */
package com.dianping.titans.service;

import com.google.gson.Gson;

class GsonProvider {
    private static final Gson GSON = new Gson();

    static Gson getGson() {
        return GSON;
    }
}
