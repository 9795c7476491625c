/*
 * Contract for commands run when an intercepted method is entered, given the entry event, request
 * id and argument map.
 */
package com.meituan.android.common.holmes.commands.method;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.Command;

import java.util.Map;

public interface MethodStartCommand extends Command {
    Data execute(MethodEvent methodEvent, String requestId, Map<String, String> args) throws Exception;
}
