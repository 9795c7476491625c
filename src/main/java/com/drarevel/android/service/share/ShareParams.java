/*
 * Serializable holder of share fields handed to IShareBridge; every field is public and mutable,
 * type starts at 0 and extras starts null.
 */
package com.drarevel.android.service.share;

import java.io.Serializable;
import java.util.Map;

/**
 * 分享参数设置
 */
public class ShareParams implements Serializable {


    //标题
    public String title;
    //内容文案
    public String content;
    //封面图地址
    public String imageUrl;
    //分享跳转地址
    public String link;
    //跳转微信小程序地址
    public String path;
    public int type = 0;

    //其他参数信息
    public Map<String, Object> extras;
}
