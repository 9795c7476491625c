/*
 * A serializable holder for a single responseCode string, returned as data by sendSmsCode and
 * sendVerifyCode.
 */
package com.drarevel.account.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MYResponceCodeBean implements Serializable {

    public String responseCode;


}
