/*
 * Serializable system notice record with an id, a numeric type, text and two long timestamps; it
 * has no behavior.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 系统公告实体
 */
@Keep
public class MYAnnounce implements Serializable {
    public int noticeId;
    public int noticeType;//见：MYNoticeType
    public String noticeInfo;
    public long createTime;
    public long updateTime;
}
