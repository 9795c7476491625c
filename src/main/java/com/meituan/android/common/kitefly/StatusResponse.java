/*
 * Gson-mapped holder for a numeric "status" field that stays -1 when absent.
 */
package com.meituan.android.common.kitefly;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @SerializedName("status")
    public int status = -1;

    StatusResponse() {
    }
}
