/*
 * Carries one string, tn, shared by the four UnionPayParam fields of SubmitPayResult.
 */
package com.drarevel.android.pay.cashier.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class UnionPayParam implements Serializable {
    public String tn;
}
