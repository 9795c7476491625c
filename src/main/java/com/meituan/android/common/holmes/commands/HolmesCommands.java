/*
 * Keeps a fixed registry of diagnosis commands in three maps: one for commands run at once, and
 * two for commands run at a method's start or end. Each map is keyed by the name the command
 * reports. The static block fills them once when the class loads, and the getters only look up, so
 * an unknown or null name gives null. runLuaCommand is the shared body behind the Lua commands: it
 * checks the function name and the global context, runs one call through the Lua engine, and wraps
 * the answer or error in a text Data for the request.
 */
package com.meituan.android.common.holmes.commands;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.instant.InstantCommand;
import com.meituan.android.common.holmes.commands.instant.LuaInstantCommand;
import com.meituan.android.common.holmes.commands.instant.TraceInstantCommand;
import com.meituan.android.common.holmes.commands.method.LuaMethodEndCommand;
import com.meituan.android.common.holmes.commands.method.LuaMethodStartCommand;
import com.meituan.android.common.holmes.commands.method.MethodEndCommand;
import com.meituan.android.common.holmes.commands.method.MethodStartCommand;
import com.meituan.android.common.holmes.commands.v1.instant.DbInstantCommand;
import com.meituan.android.common.holmes.commands.v1.instant.PermissionInstantCommand;
import com.meituan.android.common.holmes.commands.v1.instant.SpInstantCommand;
import com.meituan.android.common.holmes.commands.v1.method.MethodArgsCommand;
import com.meituan.android.common.holmes.commands.v1.method.MethodReturnCommand;
import com.meituan.android.common.holmes.commands.v1.method.MethodThisCommand;
import com.meituan.android.common.holmes.HolmesContext;
import com.meituan.android.common.moon.LuaCall;
import com.meituan.android.common.moon.LuaEngine;
import com.meituan.android.common.moon.LuaResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The diagnosis commands by name: instant ones run when a config arrives, method ones when a
 * monitored method starts or ends. Lua commands call the Lua function that their "function"
 * argument names.
 */
public final class HolmesCommands {

    /**
     * Plain HashMaps, written only in the static initializer and only read afterwards.
     */
    private static final Map<String, InstantCommand> instantCommands = new HashMap<>();
    private static final Map<String, MethodStartCommand> startCommands = new HashMap<>();
    private static final Map<String, MethodEndCommand> endCommands = new HashMap<>();

    static {
        add(instantCommands, new SpInstantCommand());
        add(instantCommands, new DbInstantCommand());
        add(instantCommands, new PermissionInstantCommand());
        add(instantCommands, new TraceInstantCommand());
        add(instantCommands, new LuaInstantCommand());
        add(startCommands, new MethodArgsCommand());
        add(startCommands, new MethodThisCommand());
        add(startCommands, new LuaMethodStartCommand());
        add(endCommands, new MethodReturnCommand());
        add(endCommands, new LuaMethodEndCommand());
    }

    private HolmesCommands() {
    }

    /**
     * Keyed by getName, so two commands with the same name would leave only the one added last.
     */
    private static <T extends Command> void add(Map<String, T> map, T command) {
        map.put(command.getName(), command);
    }

    public static InstantCommand getInstantCommand(String name) {
        return name == null ? null : instantCommands.get(name);
    }

    public static MethodStartCommand getStartCommand(String name) {
        return name == null ? null : startCommands.get(name);
    }

    public static MethodEndCommand getEndCommand(String name) {
        return name == null ? null : endCommands.get(name);
    }

    /** Calls the Lua function named by args' "function" with the given values; its answer as text. */
    public static Data runLuaCommand(String requestId, Map<String, String> args, Object... values) {
        // The Data is returned on every path, carrying either an error message or the text, so
        // callers need no null check.
        Data data = new Data(requestId, Data.TYPE_TEXT);
        String function = args == null ? null : args.get("function");
        if (function == null || function.length() == 0) {
            data.addError("lua function name is null");
            return data;
        }
        // The engine is built from the context that HolmesContext holds; until that is set, every
        // Lua command reports this error.
        if (HolmesContext.getContext() == null) {
            data.addError("context is null");
            return data;
        }
        // The values are passed on as the Lua function's arguments, in order.
        LuaResult result = LuaEngine.getInstance(HolmesContext.getContext()).execute(new LuaCall.Builder().setName(function).setArgs(values).build());
        if (result == null) {
            data.addError("lua result is null");
        } else if (result.error != null) {
            data.addError(result.error);
        } else {
            // String.valueOf turns a null value into the text null rather than into an error.
            data.setText(String.valueOf(result.value));
        }
        return data;
    }
}
