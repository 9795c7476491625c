/*
 * Input for AccountApi.updateUserInfo. Empty string fields there are left out of the request,
 * while the int fields are always sent.
 */
package com.drarevel.account.model;

import android.support.annotation.Keep;

@Keep
public class MYUserInfoParams {

    public String nickName;
    public int cityId;
    public String avatarUrl;
    public int avatarType;
    public int gender;
    public String email;
    public String birthday;
    public String personalSignature;

}
