/*
 * Method-exit command "lua_method_end" that runs the Lua command with the request id and
 * arguments, plus three values from the exit event: the intercepted call's receiver, its argument
 * array and its return value.
 */
package com.meituan.android.common.holmes.commands.method;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.HolmesCommands;

import java.util.Map;

public class LuaMethodEndCommand implements MethodEndCommand {
    @Override
    public String getName() {
        return "lua_method_end";
    }

    @Override
    public Data execute(MethodExitEvent methodExitEvent, String requestId, Map<String, String> args) throws Exception {
        Data data = HolmesCommands.runLuaCommand(
                requestId,
                args,
                methodExitEvent.getSource(),
                methodExitEvent.getArgs(),
                methodExitEvent.getResult()
                ) ;
        return  data;
    }
}
