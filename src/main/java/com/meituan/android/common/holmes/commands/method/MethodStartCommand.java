package com.meituan.android.common.holmes.commands.method;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.Command2;

import java.util.Map;

public interface MethodStartCommand extends Command2 {
    Data execute(MethodEvent methodEvent, String requestId, Map<String, String> args) throws Exception;
}
