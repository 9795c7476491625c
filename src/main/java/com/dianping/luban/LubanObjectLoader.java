/*
 * Turns module JSON served by LubanService into typed objects with Gson. Every method reads the
 * module "appconfig" whatever class is passed; they differ in where parameters come from and in
 * what they return when there is no data or parsing fails.
 */
package com.dianping.luban;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过JavaBean读取模块对应的JSON，可按城市参数区分配置。
 */
public class LubanObjectLoader {
    /**
     * Set by LubanService.obtain in debuggable mode or by other package code; when non-null, its
     * value is sent as the "cityid" parameter.
     */
    static CityIdProvider cityIdProvider;
    private static LubanObjectLoader instance;

    public static LubanObjectLoader getInstance() {
        if (instance == null) {
            synchronized (LubanObjectLoader.class) {
                if (instance == null) {
                    instance = new LubanObjectLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null both when the service has no data and when parsing fails.
     */
    public <T> T fetchObject(Map<String, String> parms, Class<T> clz) {
        Gson gson = new Gson();
        try {
            JsonObject jsonObject = LubanService.instance().get(getModuleName(clz), parms);
            if (jsonObject != null) {
                return gson.fromJson(jsonObject, clz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With no data it returns a new instance from the class's no-arg constructor; any exception,
     * including a failed newInstance, gives null.
     */
    public <T> T fetchObjectSupportDefault(Map<String, String> parms, Class<T> clz) {
        Gson gson = new Gson();
        try {
            JsonObject jsonObject = LubanService.instance().get(getModuleName(clz), parms);
            if (jsonObject != null) {
                return gson.fromJson(jsonObject, clz);
            } else {
                return clz.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parameters are built from the city provider only, so without one the service is queried with
     * null parameters; res stays null if an exception occurs.
     */
    public <T> T fetchObjectWithCityId(Class<T> clz) {
        T res = null;
        Gson gson = new Gson();
        Map<String, String> parms = null;
        if (cityIdProvider != null) {
            parms = new HashMap<String, String>();
            parms.put("cityid", cityIdProvider.getCityId());
        }
        try {
            JsonObject jsonObject = LubanService.instance().get(getModuleName(clz), parms);
            if (jsonObject != null) {
                res = gson.fromJson(jsonObject, clz);
            } else {
                res = clz.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Ignores clz and always names the same module.
     */
    private <T> String getModuleName(Class<T> clz) throws NoSuchFieldException, IllegalAccessException {
        return "appconfig"; // 这里直接返回appconfig
    }

    public interface CityIdProvider {
        String getCityId();
    }
}
