/*
 * Log sink taking one entry's id, thread, local and server times, type and text parts.
 */
package dianping.com.nvlinker.stub;

/**
 * The network library's own record of log lines.
 */
public interface ServiceProvider {
    void record(String logId, boolean isMain, long threadId, String threadName, long localTime, long serverTime,
                int type, String[] parts);
}
