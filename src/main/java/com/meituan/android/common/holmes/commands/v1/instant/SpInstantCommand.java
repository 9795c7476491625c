/*
 * Instant command "instant_sp" that reads a SharedPreferences file by name through
 * PreferenceScanner. It stores the result map in a Data of type "sp".
 */
package com.meituan.android.common.holmes.commands.v1.instant;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.instant.InstantCommand;
import com.meituan.android.common.holmes.scanner.PreferenceScanner;

import java.util.Map;

/**
 * 查询 Sp 指令
 */
public class SpInstantCommand implements InstantCommand {
    @Override
    public String getName() {
        return "instant_sp";
    }

    @Override
    public Data execute(String requestId, Map<String, String> args) throws Exception {
        Data data = new Data(requestId, "sp");
        if (args == null) {
            data.addInfo("SharedPreferences args is null");
            return data;
        }
        String spFile = args.get("spFileName");
        String spKey = args.get("spKey");
        // Only the file name is required. spKey may be null or empty and is passed to
        // PreferenceScanner as is.
        if (TextUtils.isEmpty(spFile)) {
            data.addInfo("SharedPreferences fileName is null");
            return data;
        }
        data.setResultMap(PreferenceScanner.readPreferences(spFile, spKey));
        return data;
    }
}
