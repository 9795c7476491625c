/*
 * Method-exit command "return" that copies the intercepted call's return value into a Data of type
 * "object". It stores either a whole clone or the value found along the objectPath argument. A
 * thrown Throwable is recorded as an error first, and the command still goes on to the return
 * value.
 */
package com.meituan.android.common.holmes.commands.v1.method;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.cloner.ObjectPathCloner;
import com.meituan.android.common.holmes.commands.method.MethodEndCommand;
import com.meituan.android.common.holmes.commands.method.MethodExitEvent;

import java.util.Map;

public class MethodReturnCommand implements MethodEndCommand {
    @Override
    public Data execute(MethodExitEvent methodArgs, String requestId, Map<String, String> args) throws Exception {
        Data data = new Data(requestId, "object");
        Throwable throwable = methodArgs.getError();
        if (throwable != null ) {
            data.addError(throwable);
        }
        Object result = methodArgs.getResult();
        // A null result ends the command here with an info note and no "return" entry. Any error
        // has already been added by this point.
        if (result == null) {
            data.addInfo("reflect result is null");
            return data;
        }
        String objectPath = args.get("objectPath");
        if (TextUtils.isEmpty(objectPath)) {
            putReturn(data, result);
        } else {
            putReturnByPath(data, result, objectPath);
        }
        return data;
    }

    /**
     * 存入方法的出参
     * @param data 数据实体
     * @param result 原始的返回值
     */
    private void putReturn(Data data, Object result) {
        Object resultClone = ObjectPathCloner.clone(result);
        if (resultClone == null) {
            data.addInfo("CloneUtil.clone return is null");
        }
        // Stored under "return" even if the clone is null, so the key is present whenever a
        // non-null result reached this point.
        data.addOriginalObject(getName(), resultClone);
    }

    /**
     * 通过 path 存入方法的出参
     * @param data 数据实体
     * @param result 原始的出参值
     * @param objectPath 出参 Path
     * @throws IllegalAccessException clone 过程中出现的异常
     */
    private void putReturnByPath(Data data, Object result, String objectPath) throws IllegalAccessException {
        Object resultClone = ObjectPathCloner.query(result, objectPath);
        if (resultClone == null) {
            data.addInfo("CloneUtil.clone return by path is null");
        }
        // As with the whole clone, a null query result is still written under "return" beside its
        // info note.
        data.addOriginalObject(getName(), resultClone);
    }

    @Override
    public String getName() {
        return "return";
    }
}
