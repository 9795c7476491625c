/*
 * Decides whether records may be sent, with or without a record count.
 */
package com.meituan.android.common.statistics.strategy;

/**
 * Tells whether statistics records may be reported now.
 */
public interface IReportStrategy {

    boolean needReport();

    boolean needReport(int count);
}
