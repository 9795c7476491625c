/*
 * Instant command "instant_permission" that stores PermissionScanner's result map in a Data of
 * type "permission".
 */
package com.meituan.android.common.holmes.commands.v1.instant;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.instant.InstantCommand;
import com.meituan.android.common.holmes.scanner.PermissionScanner;

import java.util.Map;

/**
 * 查询权限指令
 */
public class PermissionInstantCommand implements InstantCommand {
    @Override
    public String getName() {
        return "instant_permission";
    }

    @Override
    public Data execute(String requestId, Map<String, String> args) throws Exception {
        Data data = new Data(requestId, "permission");
        // A null argument map or a missing permissionName passes null to the scanner instead of
        // stopping early, unlike the other instant commands.
        data.setResultMap(PermissionScanner.checkPermissions(args != null ? args.get("permissionName") : null));
        return data;
    }
}
