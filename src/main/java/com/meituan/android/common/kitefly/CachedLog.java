/*
 * Mutable row holder; id is the row id that FlyConfig.deleteLog takes.
 */
package com.meituan.android.common.kitefly;

/**
 * A log as FlyConfig keeps it until it is uploaded: its row id, channel and formatted text.
 */
public class CachedLog {
    public long id;
    public String channel;
    public String content;
}
