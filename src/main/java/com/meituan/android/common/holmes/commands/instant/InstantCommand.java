/*
 * Contract for commands run right away on request: each takes a name and a string argument map and
 * returns a Data result, passing any exception up to the caller.
 */
package com.meituan.android.common.holmes.commands.instant;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.Command;

import java.util.Map;

public interface InstantCommand extends Command {
    /**
     * 执行指令
     * @param name 指令名称
     * @param args 指令依赖参数
     * @return 指令执行结果
     * @throws Exception 上抛异常
     */
    Data execute(String name, Map<String, String> args) throws Exception;
}
