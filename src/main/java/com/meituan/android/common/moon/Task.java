/*
 * Callback stored by name through LuaBridge.register; receives varargs parameters and returns a
 * Result.
 */
package com.meituan.android.common.moon;

public interface Task<Params, Result> {
    /**
     * Execute task
     *
     * @param params 参数
     * @return 处理结果
     */
    Result execute(Params... params);
}
