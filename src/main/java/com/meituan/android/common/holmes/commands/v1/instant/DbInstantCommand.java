/*
 * Instant command "instant_db" that runs the given SQL against a named database through
 * SqlScanner. It stores the returned row maps in a Data of type "db".
 */
package com.meituan.android.common.holmes.commands.v1.instant;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.instant.InstantCommand;
import com.meituan.android.common.holmes.scanner.SqlScanner;

import java.util.Map;

/**
 * 查询 DB 的指令
 */
public class DbInstantCommand implements InstantCommand {

    @Override
    public String getName() {
        return "instant_db";
    }

    @Override
    public Data execute(String requestId, Map<String, String> args) throws Exception {
        Data data = new Data(requestId, "db");
        // Each missing input ends the command early with an info message, not an error. The checks
        // run in the order map, dbName, dbSql.
        if (args == null) {
            data.addInfo("db args is null");
            return data;
        }
        String dbName = args.get("dbName");
        String dbSql = args.get("dbSql");
        String dbType = args.get("dbType");
        // 未指定类型时默认为 "0"
        if (TextUtils.isEmpty(dbType)) {
            dbType = "0";
        }
        if (TextUtils.isEmpty(dbName)) {
            data.addInfo("db name is null");
            return data;
        }
        if (TextUtils.isEmpty(dbSql)) {
            data.addInfo("db sql command is null");
            return data;
        }
        // dbType is passed on unchecked; only its empty case is replaced.
        data.setMapList(SqlScanner.querySql(dbName, dbSql, dbType));
        return data;
    }
}
