/*
 * Native writer hooks that are switched off: isAvailable always returns false and create always
 * returns null.
 */
package com.dianping.networklog;

/**
 * The native writer. Its library is not part of this build, so it is never available and the
 * Java writer (LogWriter) writes the files.
 */
class CLoganProtocol {

    static boolean isAvailable() {
        return false;
    }

    static LogProtocol create() {
        return null;
    }
}
