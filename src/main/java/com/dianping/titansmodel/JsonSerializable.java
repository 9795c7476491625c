package com.dianping.titansmodel;

import org.json.JSONObject;

/**
 * JSON 序列化
 *
 */
public interface JsonSerializable {
    /**
     * 写到 JSON 对象
     */
    JSONObject writeToJSON();
}
