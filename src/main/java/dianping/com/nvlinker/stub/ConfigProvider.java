/*
 * Lookup of remote configuration, returning one JSON object per module name.
 */
package dianping.com.nvlinker.stub;

import com.google.gson.JsonObject;

/**
 * The remote config: a module's data by name.
 */
public interface ConfigProvider {
    JsonObject get(String moduleName);
}
