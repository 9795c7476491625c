/*
 * A Codelog output: open prepares it, and info and error each write one line with its level and
 * tag.
 */
package com.dianping.codelog.Appender;

/**
 * Where Codelog writes a line: the console, or the log file.
 */
public interface Appender {
    void open();

    void info(String level, String tag, String msg);

    void error(String level, String tag, String msg);
}
