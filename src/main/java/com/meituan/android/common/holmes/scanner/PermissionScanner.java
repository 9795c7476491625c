/*
 * Reports whether the host app currently holds one named permission, or every permission its
 * manifest requests, as a map from permission name to the string "true" or "false". It reads the
 * context from HolmesContext, so that context must be set before any call.
 */
package com.meituan.android.common.holmes.scanner;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meituan.android.common.holmes.HolmesContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Permissions scan util.
 */
public class PermissionScanner {

    /**
     * Check permissions.
     *
     * @param permission permission name, if this param is empty, this method would scan the all permissions.
     * @return a map, which includes the permission and true or false.
     */
    public static Map<String, String> checkPermissions(String permission) {
        if (HolmesContext.getContext() == null) {
            throw new RuntimeException("context is null");
        }
        Map<String, String> permissionMap = new HashMap<>();
        if (!TextUtils.isEmpty(permission)) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED; the name is checked even if the
            // manifest does not request it.
            permissionMap.put(permission, String.valueOf(ContextCompat.checkSelfPermission(HolmesContext.getContext(), permission) == 0));
        } else {
            PackageInfo pi = null;
            PackageManager pm = HolmesContext.getContext().getPackageManager();
            try {
                // GET_PERMISSIONS is needed for requestedPermissions to be filled in; a failed
                // lookup ends in the exception below rather than an empty map.
                pi = pm.getPackageInfo(HolmesContext.getContext().getPackageName(), PackageManager.GET_PERMISSIONS);
            } catch (PackageManager.NameNotFoundException e) {
                //ignore
            }
            if (pi == null) {
                throw new RuntimeException("PackageInfo is null");
            }
            String[] array = pi.requestedPermissions;
            if (array == null) {
                throw new RuntimeException("no permissions");
            }
            for (String s : array) {
                // Null or empty entries in the requested list are skipped, and duplicate names
                // collapse into one map entry.
                if (!TextUtils.isEmpty(s)) {
                    permissionMap.put(s, String.valueOf(ContextCompat.checkSelfPermission(HolmesContext.getContext(), s) == 0));
                }
            }
        }
        return permissionMap;
    }
}
