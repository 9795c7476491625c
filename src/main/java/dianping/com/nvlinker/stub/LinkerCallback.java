/*
 * Listener that receives a module's name and its new JSON data.
 */
package dianping.com.nvlinker.stub;

import com.google.gson.JsonObject;

/**
 * Hears that a config module has new data.
 */
public interface LinkerCallback {
    void onModuleUpdated(String moduleName, JsonObject data);
}
