/*
 * Lists the five kinds of statistics record that can be written.
 */
package com.meituan.android.common.statistics.entity;

/**
 * The kind of a statistics record; its name goes into the record's "nm" field.
 */
public enum EventName {
    MGE,
    ORDER,
    CLICK,
    MODEL_VIEW,
    PAGE_VIEW
}
