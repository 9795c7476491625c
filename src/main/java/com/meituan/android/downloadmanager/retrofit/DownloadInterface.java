/*
 * Declares the two HTTP calls that DownloadClient issues, each taking a full URL and a raw Range
 * header value.
 */
package com.meituan.android.downloadmanager.retrofit;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HEAD;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Streaming;
import com.sankuai.meituan.retrofit2.http.Url;

public interface DownloadInterface {
    /**
     * Streaming leaves the body unbuffered so that large files can be read incrementally.
     */
    @GET
    @Streaming
    public Call<ResponseBody> getDownloadBody(@Url String url, @Header("Range") String startEndInfo);

    @HEAD
    public Call<Void> getHeadInfo(@Url String url, @Header("Range") String startEndInfo);
}
