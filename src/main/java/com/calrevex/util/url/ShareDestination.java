/*
 * Lists the targets a share can be sent to, including an unknown one.
 */
package com.calrevex.util.url;

/**
 * Where a share goes.
 */
public enum ShareDestination {
    SHARE_DEST_UNKOWN,
    SHARE_DEST_SINA,
    SHARE_DEST_WEIXIN,
    SHARE_DEST_FRIEND_GROUP,
    SHARE_DEST_QQ,
    SHARE_DEST_QZONE,
    SHARE_DEST_SAVE
}
