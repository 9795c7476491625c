/*
 * Method-entry command "this" that copies the receiver of the intercepted call into a Data of type
 * "object". execute stops with an info note when there is no receiver. Otherwise it clones the
 * whole object, or, given an objectPath argument, stores only the value ObjectPathCloner.query
 * finds along that path.
 */
package com.meituan.android.common.holmes.commands.v1.method;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.cloner.ObjectPathCloner;
import com.meituan.android.common.holmes.commands.method.MethodEvent;
import com.meituan.android.common.holmes.commands.method.MethodStartCommand;

import java.util.Map;

/**
 * 获取函数的成员变量
 */
public class MethodThisCommand implements MethodStartCommand {

    @Override
    public Data execute(MethodEvent methodArgs, String requestId, Map<String, String> args) throws Exception {
        Data data = new Data(requestId, "object");
        Object source = methodArgs.getSource();
        if (source == null) {
            data.addInfo("methodArgs.getSource() is null");
            return data;
        }
        String objectPath = args.get("objectPath");
        // An absent or empty objectPath selects the full clone. Any other text goes to the query
        // unchanged, with no index prefix, unlike the args command.
        if (TextUtils.isEmpty(objectPath)) {
            putThis(data, source);
        } else {
            putThisByPath(data, source, objectPath);
        }
        return data;
    }

    /**
     * 存入 this
     * @param data 数据实体
     * @param source this 原始对象
     */
    private void putThis(Data data, Object source) {
        Object thisClone = ObjectPathCloner.clone(source);
        if (thisClone == null) {
            data.addInfo("CloneUtil.clone this is null");
        }
        // The key "this" is written even when cloning yields null, with an info note beside it.
        data.addOriginalObject(getName(), thisClone);
    }

    /**
     * 通过 path 存入 this
     * @param data 数据实体
     * @param source this 原始对象
     * @param objectPath this Path
     * @throws IllegalAccessException clone 异常
     */
    private void putThisByPath(Data data, Object source, String objectPath) throws IllegalAccessException {
        Object thisClone = ObjectPathCloner.query(source, objectPath);
        if (thisClone == null) {
            data.addInfo("CloneUtil.clone this by path is null");
        }
        data.addOriginalObject(getName(), thisClone);
    }

    @Override
    public String getName() {
        return "this";
    }
}
