/*
 * Method-entry command "lua_method_start" that runs the Lua command with the request id and
 * arguments, plus the receiver and argument array of the intercepted call. The start event carries
 * no return value.
 */
package com.meituan.android.common.holmes.commands.method;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.HolmesCommands;

import java.util.Map;

public class LuaMethodStartCommand implements MethodStartCommand {
    @Override
    public String getName() {
        return "lua_method_start";
    }

    @Override
    public Data execute(MethodEvent methodEvent, String requestId, Map<String, String> args) throws Exception {
        Data data = HolmesCommands.runLuaCommand(
                requestId,
                args,
                methodEvent.getSource(),
                methodEvent.getArgs()
        ) ;
        return  data;
    }
}
