package com.calbefen.net.state;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Public fields and Serializable, so renaming a field changes the serialized form.
 */
@Keep
public class CellIDInfo implements Serializable {
    //移动国家码,sim卡和网络信息的移动国家代码
    public String mobileCountryCode;
    //移动网络号码
    public String mobileNetworkCode;
    //当前基站的cellId
    // 如果为电信：基站BID cdma（0-65535）,
    // 其　他为小区Cell id GSM (0-65535)
    // UMTS (0-268435455)
    public int cellId;
    // locationAreaCode
    // 如果为电信：基站代码 cdma（0-65535）;
    // 其　他为位置区号码GSM LAC(0-65535)、 UMTS LAC(0-65535)
    public int locationAreaCode;
    //信号强度
    public int signal_strength;
    // 无线网络类型
    public String radioType;
}
