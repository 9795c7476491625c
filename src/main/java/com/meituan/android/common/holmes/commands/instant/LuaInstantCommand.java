/*
 * Instant command "lua_instant" that passes the request id and argument map unchanged to
 * HolmesCommands.runLuaCommand and returns its Data.
 */
package com.meituan.android.common.holmes.commands.instant;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.HolmesCommands;

import java.util.Map;

public class LuaInstantCommand implements InstantCommand {
    @Override
    public String getName() {
        return "lua_instant";
    }

    @Override
    public Data execute(String requestId, Map<String, String> args) throws Exception {
        return HolmesCommands.runLuaCommand(requestId, args);
    }
}
