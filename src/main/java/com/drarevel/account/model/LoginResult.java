/*
 * A plain result holder whose one constructor sets all three public fields, with no check tying
 * success to code.
 */
package com.drarevel.account.model;

/**
 * 帐号信息模型：是否成功、当前账号的用户信息和状态码
 */
public class LoginResult {
  public boolean success;
  public MYUserInfo userInfo;
  public int code;

  public LoginResult(boolean success, MYUserInfo userInfo, int code) {
    this.success = success;
    this.userInfo = userInfo;
    this.code = code;
  }
}
