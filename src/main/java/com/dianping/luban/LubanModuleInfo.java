/*
 * Gson model for one module's configuration record, stored and read with short serialized keys,
 * plus a partial copier and a lenient comparison of parameter maps.
 */
package com.dianping.luban;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.Map;

public class LubanModuleInfo{
    @SerializedName("t")
    public String timeStamp;
    @SerializedName("d")
    public String dataVersion;
    @SerializedName("d2")
    public String oldVersion;
    @SerializedName("m1")
    public String moduleName;
    @SerializedName("m2")
    public Map<String, String> moduleParam;
    @SerializedName("md5")
    public String md5;

    @SerializedName("m3")
    public String oldMd5;
    @SerializedName("o")
    public int opType;
    @SerializedName("c1")
    public int error;

    @SerializedName("d1")
    public JsonObject data;

    @SerializedName("p")
    public String patch;

    /**
     * Creation time in milliseconds; transient, so Gson neither writes nor reads it.
     */
    transient long time = System.currentTimeMillis();

    @SerializedName("u1")
    public String utm;

    // 深拷贝一份新的obj返回
    LubanModuleInfo deepCopy() {
        LubanModuleInfo obj = new LubanModuleInfo();
        obj.timeStamp = timeStamp;
        obj.dataVersion = dataVersion;
        obj.moduleName = moduleName;
        obj.moduleParam = moduleParam;
        obj.opType = opType;

        obj.md5 = md5;
        obj.moduleParam = moduleParam;
        obj.opType = opType;
        obj.utm = utm;
        if (data != null) {
            obj.data = data.deepCopy();
        }
        return obj;
    }

    /**
     * Null maps count as empty, and a key whose value is empty on either side is skipped, so
     * {cityid:""} and {cityid:"1"} compare equal because both have one entry.
     */
    public static boolean mapIsEquals(Map<String, String> m1, Map<String, String> m2) {
        int size1 = (m1 == null) ? 0 : m1.size();
        int size2 = (m2 == null) ? 0 : m2.size();
        if (size1 != size2) {
            return false;
        } else {
            if (size1 == 0) {
                return true;
            } else {
                Iterator<String> iter = m1.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String val1 = m1.get(key);
                    String val2 = m2.get(key);
                    // 任一值为空时不参与比较
                    if (!TextUtils.isEmpty(val1) && !TextUtils.isEmpty(val2)) {
                        if (!val1.equals(val2))
                            return false;
                    }
                }
                return true;
            }
        }
    }
}
