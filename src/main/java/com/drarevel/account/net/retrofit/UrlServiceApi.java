/*
 * Declares a single GET that fetches the registration-agreement configuration JSON from the
 * configuration host, with the caller's map appended as query parameters.
 */
package com.drarevel.account.net.retrofit;

import com.drarevel.account.model.MYRegisterAgreementInfo;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface UrlServiceApi {

    @GET("/gwapp/api/appConstant/lion.json")
    Observable<MYRegisterAgreementInfo> getRegisterAgreementUrl(@QueryMap Map<String, String> map);

}
