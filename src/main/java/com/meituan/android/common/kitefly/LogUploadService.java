/*
 * Declares the retrofit call that uploads logs: postLogData sends the given request body as a POST
 * to api/kitefly/upload and yields a call that returns a StatusResponse.
 */
package com.meituan.android.common.kitefly;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * The report server's log upload; the body is the gzipped logs.
 */
public interface LogUploadService {

    @POST("api/kitefly/upload")
    Call<StatusResponse> postLogData(@Body RequestBody body);
}
