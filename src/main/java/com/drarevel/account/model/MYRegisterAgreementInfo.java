/*
 * A plain @Keep holder of a numeric code, a message and string data.
 */
package com.drarevel.account.model;

import android.support.annotation.Keep;

@Keep
public class MYRegisterAgreementInfo {

    public int code;
    public String msg;
    public String data;

}
