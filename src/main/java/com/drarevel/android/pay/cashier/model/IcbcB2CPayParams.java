/*
 * Final serializable holder for interfaceName, interfaceVersion, tranData, merSignMsg and merCert,
 * all kept as strings.
 */
package com.drarevel.android.pay.cashier.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
final public class IcbcB2CPayParams implements Serializable {

    public String interfaceName;
    public String interfaceVersion;
    public String tranData;
    public String merSignMsg;
    public String merCert;
}
