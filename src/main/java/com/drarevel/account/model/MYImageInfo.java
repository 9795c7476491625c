/*
 * The serializable captcha image result, pairing the image src with its requestCode.
 */
package com.drarevel.account.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MYImageInfo implements Serializable {
    //需要填表code返回给服务器
    public String requestCode;
    //验证码
    public String src;

}
