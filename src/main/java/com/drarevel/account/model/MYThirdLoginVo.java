/*
 * Extends the user info with an authorization code and an action flag that hasBindMobile reads.
 */
package com.drarevel.account.model;

import android.support.annotation.Keep;

/**
 * 第三方登录API返回结果
 */
@Keep
public class MYThirdLoginVo extends MYUserInfo {

  public String authorizeEncryptCode;
  // 当前手机号是否已被占用，已被绑定账号
  public int actionCode;

  /**
   * This is true only when actionCode is exactly 1; any other value, including the default 0,
   * gives false.
   */
  public boolean hasBindMobile() {
    return this.actionCode == 1;
  }
}
