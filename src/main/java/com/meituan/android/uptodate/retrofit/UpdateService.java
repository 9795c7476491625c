/*
 * Retrofit interface for the single version-check request: a GET to appupdate/check whose six
 * arguments become the appkey, type, package, param, offset and length query parameters, with the
 * reply parsed into VersionInfoBean.
 */
package com.meituan.android.uptodate.retrofit;

import com.meituan.android.uptodate.model.VersionInfoBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The update server's version check.
 */
public interface UpdateService {

    @GET("appupdate/check")
    Call<VersionInfoBean> checkVersion(@Query("appkey") String appKey, @Query("type") int versionType,
                                       @Query("package") String packageName, @Query("param") String param,
                                       @Query("offset") long fileOffset, @Query("length") long fileLength);
}
