/*
 * Holds the captcha request fields; getCaptchaImage reads action, and sendVerifyCode reads all
 * four.
 */
package com.drarevel.account.model;

public class CaptchaParams {
    public String action;
    public String requestCode;
    public String captcha;
    public String mobile;
}
