/*
 * A plain mutable holder with public fields and no logic. Unset strings stay null and unset int
 * codes stay 0, so a reader cannot tell an omitted code from an explicit zero.
 */
package com.drarevel.account.model;

/**
 * The form of one login, register, bind or password request; AccountApi puts the fields that each
 * call sends into its request map.
 */
public class LoginRequest {
    public String mobile;
    public String mobileValidCode;
    public String password;
    public String newPassword;
    public String userName;
    public String nickName;
    public String captcha;
    public String ticket;
    public String loginToken;
    public String sessionToken;
    public String authorizeEncryptCode;
    public int type;
    public int codeType;
    public int loginType;
    public int accountType;
    public int bizType;
}
