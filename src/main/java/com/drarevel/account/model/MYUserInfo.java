/*
 * A serializable holder of public account fields, used as the response data of most AccountApi
 * calls, extended by MYThirdLoginVo and carried by LoginResult. @Keep stops code shrinking from
 * removing the class, so its public fields stay available. The numeric fields default to 0 and the
 * strings to null when a response leaves them out.
 */
package com.drarevel.account.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 登录API返回结果
 */
@Keep
public class MYUserInfo implements Serializable {

    public long userId;
    public String userName;
    public String originalId;
    public String openId;
    public String unionId;
    public String token;
    public String responseCode;
    public String mobile;
    public String email;
    public int gender;
    public String birthday;
    public String avatarUrl;
    public int avatarType;
    public String nickName;
    public String personalSignature;
    public long growthValue;
    public int growthLevel;
    public long cityId;
    public int id;
}
