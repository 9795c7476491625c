/*
 * Method-entry command "args" that copies the intercepted call's arguments into a Data of type
 * "object". With no objectPath argument, every argument is cloned and stored under keys args[0],
 * args[1] and so on. With one, a single argument is picked by index and queried along a path.
 */
package com.meituan.android.common.holmes.commands.v1.method;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.cloner.ObjectPathCloner;
import com.meituan.android.common.holmes.commands.method.MethodEvent;
import com.meituan.android.common.holmes.commands.method.MethodStartCommand;

import java.util.Map;

/**
 * 获取函数入参
 */
public class MethodArgsCommand implements MethodStartCommand {
    @Override
    public Data execute(MethodEvent methodArgs, String requestId, Map<String, String> args) throws Exception {
        Data data = new Data(requestId, "object");
        Object[] argsArr = methodArgs.getArgs();
        // A null array ends early. An empty array falls through and produces no entries.
        if (argsArr == null) {
            data.addInfo("This method has no args.");
            return data;
        }
        String objectPath = args.get("objectPath");
        if (TextUtils.isEmpty(objectPath)) {
            putAllArgs(argsArr, data);
        } else {
            putArgByPath(data, argsArr, objectPath);
        }
        return data;
    }

    /**
     * 通过 Path 往 Data 中存入克隆后的参数
     * @param data 数据实体
     * @param argsArr 原始参数数组
     * @param objectPath 获取参数的 Path
     * @throws IllegalAccessException clone 发生的异常
     */
    private void putArgByPath(Data data, Object[] argsArr, String objectPath) throws IllegalAccessException {
        // The path has the form index->path and is split at the first arrow only. For example,
        // "1->user.name" gives index 1 and path "user.name". An index outside the array throws.
        String[] split = objectPath.split("->", 2);
        int index = Integer.parseInt(split[0]);
        String path = split[1];
        Object arg = argsArr[index];
        Object ret = ObjectPathCloner.query(arg, path);
        if (ret == null) {
            data.addInfo("CloneUtil.clone args[" + index + "] by path is null");
        }
        // The result is stored under the single key "args", even when it is null.
        data.addOriginalObject("args", ret);
    }

    /**
     * 将所有入参存入 Data 实体
     * @param argsArr 原始入参数组
     * @param data 数据实体
     */
    private void putAllArgs(Object[] argsArr, Data data) {
        for (int i = 0; i < argsArr.length; i++) {
            Object arg = argsArr[i];
            String key = getName() + "[" + i + "]";
            // Null arguments are stored as null with an info note and never reach the cloner.
            if (arg == null) {
                data.addInfo(key + " is null");
                data.addOriginalObject(key, null);
                continue;
            }
            Object argClone = ObjectPathCloner.clone(arg);
            if (argClone == null) {
                // A failed clone is noted, but its null is still stored, so every index gets an
                // entry.
                data.addInfo("CloneUtil.clone args[" + i + "] is null");
            }
            data.addOriginalObject(key, argClone);
        }
    }

    @Override
    public String getName() {
        return "args";
    }
}
