/*
 * A queue entry for the writer thread; type picks which record field is read.
 */
package com.dianping.networklog;

/**
 * One job of the writer thread.
 */
class LogTask {
    enum Type {
        WRITE, SEND, FLUSH
    }

    Type type;
    WriteRecord writeRecord;
    SendRecord sendRecord;
}
