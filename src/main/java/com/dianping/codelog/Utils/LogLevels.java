/*
 * Integer indices for the two log levels, error and normal, in that order.
 */
package com.dianping.codelog.Utils;

public class LogLevels {
    protected static final int ERROR = 0;
    protected static final int NORMAL = 1;
    protected static final int [] LEVELS = {LogLevels.ERROR, LogLevels.NORMAL};
}
